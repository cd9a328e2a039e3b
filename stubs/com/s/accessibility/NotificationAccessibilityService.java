// Stand-in for the notification SDK's NotificationAccessibilityService: the accessibility service
// that watches notifications for the unread badges.
package com.s.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

/**
 * Accessibility service (declared in the manifest under this class name) that tells the launcher
 * to refresh its unread badges whenever a notification is posted.
 */
public class NotificationAccessibilityService extends AccessibilityService {
    /**
     * An app cannot switch an accessibility service on or off itself, so this opens the system's
     * accessibility settings where the user does it.
     */
    public static void enableService(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
            sendBroadcast(new Intent(getPackageName() + ".ACTION_UNREAD_UPDATE_APP"));
        }
    }

    @Override
    public void onInterrupt() {
        // Nothing runs that could be interrupted: events are handled at once.
    }
}
