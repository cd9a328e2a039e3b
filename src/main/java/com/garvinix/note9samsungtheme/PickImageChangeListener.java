/*
 * Parses every new image option and reports it to the screen's onImageOptionChanged. Only the
 * value 99 also stores the option and opens a system chooser for an image.
 */
package com.garvinix.note9samsungtheme;

import android.content.Intent;
import android.os.Build;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

final class PickImageChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    PickImageChangeListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.onPreferenceChanged(preference, newValue);
        int option = Integer.parseInt((String) newValue);
        this.setting.onImageOptionChanged();
        if (option == 99) {
            SettingsStore.setImageOption(this.setting, "2");
            // "2" is written first and then overwritten by "99", so "99" is the value left stored.
            SettingsStore.setImageOption(this.setting, "99");
            try {
                Intent intent = new Intent().setType("image/*");
                // Below KitKat the chooser wraps GET_CONTENT, and from KitKat on it wraps PICK.
                // The picked image returns through the screen's onActivityResult with request code
                // 1. Any exception is swallowed, and the change is still accepted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent.setAction("android.intent.action.GET_CONTENT");
                } else {
                    intent.setAction("android.intent.action.PICK");
                }
                this.setting.startActivityForResult(Intent.createChooser(intent, this.setting.getString(R.string.choose_picture)), 1);
            } catch (Exception unused) {
            }
        }
        return true;
    }
}
