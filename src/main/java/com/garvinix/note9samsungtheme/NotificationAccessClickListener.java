/*
 * Handles clicks on the notification checkbox. Checking it while the app's accessibility service
 * is not enabled shows a dialog whose OK button opens the system accessibility settings, and the
 * box is reverted to unchecked. If the service is already enabled, the check stands. Unchecking it
 * calls enableService and ignores any failure.
 */
package com.garvinix.note9samsungtheme;

import android.app.AlertDialog;
import android.preference.Preference;

import com.s.accessibility.NotificationAccessibilityService;
import com.garvinix.note9samsungtheme.util.DialogHelper;
import com.garvinix.note9samsungtheme.util.DisplayUtils;

final class NotificationAccessClickListener extends MyOnPreferenceClickListener {
    final LauncherSetting setting;

    NotificationAccessClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);
        LauncherSetting.onPreferenceClicked(preference);
        if (this.setting.notificationPreference.isChecked()) {
            // The service is named in package/class component form.
            if (!DisplayUtils.isAccessibilityServiceEnabled(this.setting, "com.garvinix.note9samsungtheme/com.s.accessibility.NotificationAccessibilityService")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.setting);
                builder.setTitle(R.string.notification_title);
                builder.setMessage(R.string.notification_tip);
                builder.setPositiveButton(R.string.ok, new AccessibilitySettingsClickListener(this.setting));
                // Cancel gets no listener, so it only closes the dialog.
                builder.setNegativeButton(R.string.cancel, null);
                DialogHelper.showDialog(this.setting, builder);
                // The check from the click is reverted whether or not the user goes on to the
                // settings screen.
                this.setting.notificationPreference.setChecked(false);
            }
        } else {
            try {
                NotificationAccessibilityService.enableService(this.setting);
            } catch (Exception unused) {
            }
        }
        return true;
    }
}
