package com.garvinix.note9samsungtheme.setting.pref;

/**
 * Posted 1000 ms after the device admin was removed; lets the screen ask for admin rights again.
 */
final class AdminRequestRunnable implements Runnable
{
    final GestureAndButtonsPrefActivity activity;

    AdminRequestRunnable(GestureAndButtonsPrefActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Only sets the flag. Asking for admin rights again is left to the screen.
        this.activity.adminRequestAllowed = true;
    }
}
