/*
 * Positive button of the premium prompt that ThemeItemClickListener shows for locked entries: it
 * opens the store page of the premium key package through AppInstallHelper.
 */
package com.garvinix.note9samsungtheme.theme;

import android.content.Context;
import android.content.DialogInterface;

import com.garvinix.note9samsungtheme.util.AppInstallHelper;

final class PremiumPurchaseListener implements DialogInterface.OnClickListener {
    final Context context;
    final ThemePickerDialog owner;

    PremiumPurchaseListener(ThemePickerDialog themePickerDialog, Context context) {
        this.owner = themePickerDialog;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        Context context = this.context;
        // This is the same package that ThemeItemClickListener checks with isKeyAppInstalled
        // before unlocking entries past the first five.
        AppInstallHelper.openMarketPage(context, "com.garvinix.note9samsungtheme.prokey");
    }
}
