/*
 * On dialog confirm, saves the seek bar position as the secondary scale, reading progress as
 * hundredths. For example, progress 120 becomes 1.2f. The button index is ignored.
 */
package com.garvinix.note9samsungtheme;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.SeekBar;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

final class FloatSeekBarSaveListener implements DialogInterface.OnClickListener {

    final LauncherSetting settings;
    final Activity activity;
    final SeekBar seekBar;

    FloatSeekBarSaveListener(LauncherSetting setting, Activity preview,
            SeekBar progressBar) {
        settings = setting;
        activity = preview;
        seekBar = progressBar;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The double division keeps the fractional part before the cast to float.
        SettingsStore.setSecondaryScale(activity, (float) (seekBar.getProgress() / 100.0));
    }
}
