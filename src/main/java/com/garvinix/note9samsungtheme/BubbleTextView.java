package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An icon of the desktop, a folder or the drawer: the item's icon with its title under it. The
 * item is the view's tag.
 */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        setShadowLayer(2f, 0f, 1f, Color.BLACK);
        setCompoundDrawablePadding((int) (4 * getResources().getDisplayMetrics().density));
    }

    /**
     * Shows the shortcut (again, after its title or icon changed): its icon from the cache, or its
     * own, on top and its title below.
     */
    void applyFromShortcutItem(ShortcutItem item, IconCache cache) {
        applyFromItem(item, item.getIcon(cache));
    }

    /**
     * Shows the item with the given icon on top and its title below, and tags the view with it.
     */
    void applyFromItem(ItemInfo item, Bitmap icon) {
        setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), icon), null, null);
        setText(item.title);
        setTag(item);
    }
}
