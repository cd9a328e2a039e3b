/*
 * Handles taps in the theme picker list. A tap on one of the first five rows, or on any row when
 * the premium key app is installed, closes the picker and hands the tapped ThemeItem to the
 * caller's ThemeSelectionCallback. Any other tap leaves the picker open and shows a purchase
 * prompt over it.
 */
package com.garvinix.note9samsungtheme.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.garvinix.note9samsungtheme.util.AppInstallHelper;
import com.garvinix.note9samsungtheme.util.DialogHelper;

import java.util.ArrayList;

final class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final Context context;
    final AlertDialog dialog;
    final ThemeSelectionCallback callback;
    final ArrayList items;
    final ThemePickerDialog owner;

    ThemeItemClickListener(ThemePickerDialog themePickerDialog, Context context, AlertDialog alertDialog, ThemeSelectionCallback themeSelectionCallback, ArrayList arrayList) {
        this.owner = themePickerDialog;
        this.context = context;
        this.dialog = alertDialog;
        this.callback = themeSelectionCallback;
        this.items = arrayList;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int n, long l) {
        // Entries after the first five require the premium key app
        if (n > 4 && !AppInstallHelper.isKeyAppInstalled(this.context, "com.garvinix.note9samsungtheme.prokey", "com.garvinix.note9samsungtheme.PREMIUN_KEY")) {
            ThemePickerDialog themePickerDialog = this.owner;
            Context context = this.context;
            AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131558579);
            builder.setTitle(2131230900);
            // The message joins two string resources with no separator between them.
            builder.setMessage((CharSequence)(context.getString(2131230892) + context.getString(2131231091)));
            builder.setPositiveButton(2131231092, new com.garvinix.note9samsungtheme.theme.PremiumPurchaseListener(themePickerDialog, context));
            // A null listener means this button only closes the prompt, leaving the picker open.
            builder.setNegativeButton(2131230833, null);
            DialogHelper.show(context, builder);
        } else {
            AlertDialog alertDialog = this.dialog;
            DialogHelper.dismiss(alertDialog);
            // Position n indexes the same list the adapter shows, so n = 0 is the first row; with
            // built-ins shown, that is the app's own built-in theme.
            this.callback.onSelected(this.items.get(n));
        }
    }
}
