package com.garvinix.note9samsungtheme;

/**
 * Told by the trial progress dialog (ProgressMessageHandler) when the one-day trial check ends
 * with the trial started.
 */
interface TrialListener {
    /**
     * No call comes when the check ends without starting the trial.
     */
    void onFinished();
}
