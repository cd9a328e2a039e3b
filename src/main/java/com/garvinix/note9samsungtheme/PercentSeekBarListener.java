/*
 * Mirrors the seek bar position as a percent label while it moves. Each progress change, whether
 * by touch or set in code, writes the raw progress with a percent sign into the dialog's text view
 * and into the summary of settings.percentPreference.
 */
package com.garvinix.note9samsungtheme;

import android.widget.SeekBar;
import android.widget.TextView;

final class PercentSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final LauncherSetting settings;
    final TextView valueView;

    PercentSeekBarListener(LauncherSetting setting, TextView textView) {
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
        // No scaling is applied here: progress 40 shows as "40%".
        valueView.setText(progress + "%");
        settings.percentPreference.setSummary(progress + "%");
    }
}
