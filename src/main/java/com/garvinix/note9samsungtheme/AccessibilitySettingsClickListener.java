/*
 * Dialog button handler that opens the system accessibility settings screen from the
 * LauncherSetting activity. It asks for a result under request code 2001, so the activity receives
 * a callback when the user returns.
 */
package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;
import android.content.Intent;

final class AccessibilitySettingsClickListener implements DialogInterface.OnClickListener {
    final LauncherSetting setting;

    AccessibilitySettingsClickListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.setting.startActivityForResult(new Intent("android.settings.ACCESSIBILITY_SETTINGS"), 2001);
    }
}
