package com.garvinix.note9samsungtheme;

import android.content.Intent;
import android.os.Build;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

/**
 * Handles the image option. The value 99 means the user picks a custom image from the gallery.
 */
final class PickImageChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    PickImageChangeListener(LauncherSetting launcherSetting) {
        this.setting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        LauncherSetting.onPreferenceChanged(preference, obj);
        // The value must be a decimal string, or parsing throws.
        int parseInt = Integer.parseInt((String) obj);
        this.setting.onImageOptionChanged();
        if (parseInt == 99) {
            // The option is stored as 2 and then as 99, so the final stored value is 99.
            SettingsStore.setImageOption(this.setting, "2");
            SettingsStore.setImageOption(this.setting, "99");
            try {
                Intent type = new Intent().setType("image/*");
                // Below API 19 the picker uses GET_CONTENT. From API 19 on it uses PICK.
                if (Build.VERSION.SDK_INT < 19) {
                    type.setAction("android.intent.action.GET_CONTENT");
                } else {
                    type.setAction("android.intent.action.PICK");
                }
                // Request code 1 must match the code the settings screen checks when the picked
                // image returns.
                this.setting.startActivityForResult(Intent.createChooser(type, this.setting.getString(R.string.choose_picture)), 1);
            } catch (Exception unused) {
            }
        }
        return true;
    }
}
