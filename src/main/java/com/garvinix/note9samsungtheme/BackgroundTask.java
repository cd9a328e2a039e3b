/*
 * Runs a TaskHolder's start handler on the AsyncTask worker thread, then its finish handler on the
 * UI thread. Both handlers receive this task and the same holder, so they can read the page index,
 * task id and progress count stored here.
 */
package com.garvinix.note9samsungtheme;

import android.os.AsyncTask;

final class BackgroundTask extends AsyncTask {
    int pageIndex;
    int progressCount;
    int taskId;

    BackgroundTask(int pageIndex, int taskId) {
        this.pageIndex = pageIndex;
        this.progressCount = 0;
        this.taskId = taskId;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The caller must pass an actual TaskHolder[] array; this cast fails on a plain Object[].
        TaskHolder[] taskHolders = (TaskHolder[]) params;
        if (taskHolders.length != 1) {
            return null;
        }
        // The worker thread runs only the first holder, and only when exactly one holder was
        // passed.
        taskHolders[0].startHandler.handle(this, taskHolders[0]);
        return taskHolders[0];
    }

    @Override
    protected final void onPostExecute(Object result) {
        TaskHolder holder = (TaskHolder) result;
        holder.finishHandler.handle(this, holder);
    }
}
