/*
 * Shows the seek bar value as a percent, treating progress as out of 255. Integer division
 * truncates: progress 128 gives 12800 / 255 = 50, shown as "50%", and 255 gives "100%". The same
 * text goes to the dialog's view and to the alphaPreference summary.
 */
package com.garvinix.note9samsungtheme;

import android.widget.SeekBar;
import android.widget.TextView;

final class ScaledSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final LauncherSetting settings;
    final TextView valueView;

    ScaledSeekBarListener(LauncherSetting setting, TextView textView) {
        settings = setting;
        valueView = textView;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean isTouch) {
        valueView.setText(progress * 100 / 255 + "%");
        settings.alphaPreference.setSummary(progress * 100 / 255 + "%");
    }
}
