package com.garvinix.note9samsungtheme;

import android.content.DialogInterface;

/**
 * Dialog button handler that opens its fixed help page through LauncherSetting.openHelpPage; the
 * button index is ignored.
 */
final class LearnMoreClickListener implements DialogInterface.OnClickListener {

    final LauncherSetting settings;
    final int page;

    LearnMoreClickListener(LauncherSetting setting, int page) {
        settings = setting;
        this.page = page;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The same settings activity is both the receiver and the context argument, so the page
        // opens from that screen.
        settings.openHelpPage(settings, page);
    }
}
