/*
 * Handles launcher messages on the handler's looper, and each what code picks one action. Code 1
 * advances every auto-advancing widget with staggered delays. Codes 2013 to 2023 apply a shortcut
 * theme for a fixed or configured component key. Code 3001 either removes one widget container
 * child or sets a preview bitmap.
 */
package com.garvinix.note9samsungtheme;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Advanceable;

final class LauncherHandler extends Handler {
    final Launcher launcher;

    LauncherHandler(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void handleMessage(Message msg) {
        int index;

        if (msg.what == 1) {
            // index counts every widget view, including views without an Advanceable child, so the
            // delays keep their gaps.
            index = 0;
            for (View widgetView : this.launcher.widgetInfoMap.keySet()) {
                // Each widget view's info in widgetInfoMap names the child view that
                // auto-advances.
                View autoAdvanceView = widgetView.findViewById(this.launcher.widgetInfoMap.get(widgetView).autoAdvanceViewId);
                // The delay is index * 250 ms: 0 ms for the first view, 250 ms for the second and
                // 500 ms for the third.
                int delay = index * 500 / 2;
                if (autoAdvanceView instanceof Advanceable) {
                    postDelayed(new AdvanceRunnable(this, autoAdvanceView), delay);
                }
                index++;
            }
            // This runs straight away, while the advances it follows are still waiting on their
            // delays.
            Launcher.refreshAdvanceables(this.launcher);
        } else if (msg.what == 2013) {
            // For every theme code, arg1 is passed on unchanged to applyShortcutTheme.
            Launcher.applyShortcutTheme(this.launcher, Launcher.SMS_KEY, msg.arg1);
        } else if (msg.what == 2014) {
            Launcher.applyShortcutTheme(this.launcher, Launcher.PHONE_KEY, msg.arg1);
        } else if (msg.what == 2015) {
            Launcher.applyShortcutTheme(this.launcher, Launcher.MAIL_KEY, msg.arg1);
        } else if (msg.what == 2016) {
            Launcher.applyShortcutTheme(this.launcher, "com.fsck.k9;com.fsck.k9.activity.Accounts;K-9 Mail;", msg.arg1);
        } else if (msg.what == 2017) {
            Launcher.applyShortcutTheme(this.launcher, "com.android.email;com.android.email.activity.Welcome;Email;", msg.arg1);
        } else if (msg.what == 2019) {
            // Codes 2019 to 2023 read the launcher's five themeShortcut fields when the message is
            // handled, not when it is sent.
            Launcher.applyShortcutTheme(this.launcher, this.launcher.themeShortcut1, msg.arg1);
        } else if (msg.what == 2020) {
            Launcher.applyShortcutTheme(this.launcher, this.launcher.themeShortcut2, msg.arg1);
        } else if (msg.what == 2021) {
            Launcher.applyShortcutTheme(this.launcher, this.launcher.themeShortcut3, msg.arg1);
        } else if (msg.what == 2022) {
            Launcher.applyShortcutTheme(this.launcher, this.launcher.themeShortcut4, msg.arg1);
        } else if (msg.what == 2023) {
            Launcher.applyShortcutTheme(this.launcher, this.launcher.themeShortcut5, msg.arg1);
        } else if (msg.what == 3001) {
            // For code 3001, an arg1 of -1 means msg.obj carries the preview Bitmap; any other
            // value is a child position.
            if (msg.arg1 != -1) {
                int childPosition = msg.arg1;
                // The child is removed only when the container exists and the position is below
                // its child count.
                if (this.launcher.widgetContainer != null && this.launcher.widgetContainer.getChildCount() > childPosition) {
                    this.launcher.widgetContainer.removeViewAt(childPosition);
                }
            } else {
                this.launcher.setPreviewBitmap((Bitmap) msg.obj);
            }
        }
    }
}
