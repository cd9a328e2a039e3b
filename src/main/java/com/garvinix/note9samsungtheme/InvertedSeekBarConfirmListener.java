/*
 * On dialog confirm, saves the transparency as 255 minus the seek bar progress, so the bar runs
 * opposite to the stored value. For example, progress 0 saves 255 and progress 55 saves 200.
 */
package com.garvinix.note9samsungtheme;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.SeekBar;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

final class InvertedSeekBarConfirmListener implements DialogInterface.OnClickListener {

    final LauncherSetting settings;
    final Activity activity;
    final SeekBar seekBar;

    InvertedSeekBarConfirmListener(LauncherSetting setting, Activity preview,
            SeekBar progressBar) {
        settings = setting;
        activity = preview;
        seekBar = progressBar;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsStore.saveTransparency(activity, 255 - seekBar.getProgress());
    }
}
