package com.garvinix.note9samsungtheme.setting.pref;

import android.content.DialogInterface;

/**
 * OK button of the screen-off warning: asks for device admin rights with the request code of the
 * option that showed the warning (1001 home button, 1002 desktop double tap).
 */
final class DialogPositiveClickListener implements DialogInterface.OnClickListener
{
    final GestureAndButtonsPrefActivity activity;
    /**
     * Kept per dialog, so each warning requests admin rights with the code of the option that
     * showed it.
     */
    final int requestCode;

    DialogPositiveClickListener(GestureAndButtonsPrefActivity activity, int requestCode)
    {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // onActivityResult checks the option's box once the grant comes back OK.
        this.activity.setDeviceAdminActive(this.activity, true, this.requestCode);
    }
}
