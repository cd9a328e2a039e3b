/*
 * Leaves edit mode after the delay that DelayedClickListener sets up, and records the exit with
 * the analytics logger and the stats reporter.
 */
package com.garvinix.note9samsungtheme;

import com.s.adinstall.StatsReporter;
import com.garvinix.note9samsungtheme.util.AnalyticsLogger;

final class EditModeExitRunnable implements Runnable {
    final DelayedClickListener clickListener;

    EditModeExitRunnable(DelayedClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        // The state is checked again when the runnable runs, so if the workspace has already left
        // OVERVIEW during the delay, nothing happens.
        if (Launcher.workspace.state == WorkspaceState.OVERVIEW) {
            this.clickListener.launcher.exitEditMode();
            AnalyticsLogger.logEvent("Launcher", "editMode_systembutton", "label");
            StatsReporter.report(this.clickListener.launcher.getApplicationContext(), "editModeItemClick", "systembutton");
        }
    }
}
