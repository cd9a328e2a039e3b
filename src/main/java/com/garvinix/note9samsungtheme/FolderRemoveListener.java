/*
 * When the folder-removal animation ends, removes the folder icon from its parent layout in the
 * workspace and deletes the folder's record from the database.
 */
package com.garvinix.note9samsungtheme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FolderRemoveListener extends AnimatorListenerAdapter {
    final FolderIcon icon ;
    final FolderInfo folderInfo;
    final Launcher launcher;
    FolderRemoveListener(Launcher launcher, FolderIcon icon, FolderInfo folderInfo){
        this.launcher = launcher ;
        this.icon = icon ;
        this.folderInfo = folderInfo ;
    }
    @Override
    public final void onAnimationEnd(Animator animator) {
        // This runs only at animation end, so the icon stays in place for the whole animation.
        // Launcher.workspace must be non-null by then.
        Launcher.workspace.getParentLayout(icon).removeView(icon);
        LauncherModel.deleteFolderFromDatabase(launcher,folderInfo);
    }
}
