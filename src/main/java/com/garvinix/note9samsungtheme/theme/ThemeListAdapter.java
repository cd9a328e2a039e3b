/*
 * Binds ThemeItem rows to the picker's list, inflating each row with the owning
 * ThemePickerDialog's inflater and filling its label and icon views. An icon whose bitmap has been
 * recycled is removed from its item instead of drawn.
 */
package com.garvinix.note9samsungtheme.theme;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class ThemeListAdapter
extends ArrayAdapter {
    private int itemLayoutId = 2130968670;
    final ThemePickerDialog owner;

    public ThemeListAdapter(ThemePickerDialog themePickerDialog, Context context, List<ThemeItem> list) {
        super(context, 2130968670, list);
        this.owner = themePickerDialog;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the owner's inflater, which showThemeDialog sets before creating this adapter;
            // a recycled row is reused as it is.
            convertView = this.owner.inflater.inflate(this.itemLayoutId, null, false);
        }
        ThemeItem themeItem = (ThemeItem)this.getItem(position);
        ((TextView)convertView.findViewById(2131755296)).setText(themeItem.getLabel());
        ImageView imageView = (ImageView)convertView.findViewById(2131755069);
        // Clearing first keeps a reused row from showing the previous item's icon when the code
        // below throws or clears the item's icon.
        imageView.setImageDrawable(null);
        try {
            // Icons other than a BitmapDrawable, adaptive and vector ones among them, are shown
            // as they are; a bitmap icon only while its bitmap is not recycled.
            if (!(themeItem.getIcon() instanceof BitmapDrawable)
                    || !((BitmapDrawable)themeItem.getIcon()).getBitmap().isRecycled()) {
                imageView.setImageDrawable(themeItem.getIcon());
            } else {
                // After this, later binds of the item pass the check, since null is not a
                // BitmapDrawable, and the row stays blank.
                themeItem.clearIcon();
            }
        } catch (Exception exception) {}
        return convertView;
    }
}
