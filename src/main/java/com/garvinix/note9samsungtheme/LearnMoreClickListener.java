package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;

/**
 * Dialog button handler that passes its fixed option to LauncherSetting.access$4200; the button
 * index is ignored.
 */
final class OptionClickListener implements DialogInterface.OnClickListener {

    final LauncherSetting settings;
    final int option;

    OptionClickListener(LauncherSetting setting, int anotherOption) {
        settings = setting;
        option = anotherOption;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LauncherSetting.access$4200(settings, settings, option);
    }
}
