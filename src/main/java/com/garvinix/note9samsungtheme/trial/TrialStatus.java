package com.garvinix.note9samsungtheme.trial;

/**
 * One progress report of the trial: the app being checked, how many were checked, and whether
 * the trial finished successfully.
 */
public class TrialStatus {
    /**
     * This is set only on reports with arg1 1.
     */
    public String title;
    /**
     * This is set on reports with arg1 2, counting from 1.
     */
    public int count;
    /**
     * This is set only on reports with arg1 3.
     */
    public boolean finished;
}
