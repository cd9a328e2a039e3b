/*
 * Reacts to screen-off and user-present broadcasts. Both update the launcher's isScreenOn flag and
 * call updateState; screen-off also resets launcher state, and any other action is ignored.
 */
package com.garvinix.note9samsungtheme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

final class ScreenStateReceiver extends BroadcastReceiver {
    final Launcher launcher;
    ScreenStateReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("android.intent.action.SCREEN_OFF".equals(action)) {
            // The flag is set before updateState, so that call sees the new screen state.
            this.launcher.isScreenOn = false;
            this.launcher.contentView.reset();
            this.launcher.updateState();

            // The folder is closed only when the search bar exists and the drag state's
            // openFolderId is -1.
            if (this.launcher.searchBar != null && this.launcher.dragState.openFolderId == -1) {
                this.launcher.closeFolder();
            }

            // The auto setting is switched off only when it was on, and pendingFlags[0] is cleared
            // with it.
            if (SettingsStore.isAutoEnabled(this.launcher)) {
                SettingsStore.setAutoEnabled(this.launcher, false);
                this.launcher.pendingFlags[0] = false;
            }

            if (Launcher.workspace != null) {
                Workspace workspace = Launcher.workspace;
                // Any drag in progress on the workspace is cleared, but only when both the
                // workspace and its drag controller exist.
                if (workspace.dragController != null) {
                    workspace.dragController.clear();
                }
            }
        } else if ("android.intent.action.USER_PRESENT".equals(action)) {
            this.launcher.isScreenOn = true;
            // USER_PRESENT sets the flag back to true but resets nothing.
            this.launcher.updateState();
        }
    }
}
