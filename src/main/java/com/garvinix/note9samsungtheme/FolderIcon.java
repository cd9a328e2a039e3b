package com.garvinix.note9samsungtheme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A folder on the desktop or in the drawer: a preview of its first four icons with its title. A tap
 * opens the folder, a panel of its shortcuts laid over the launcher's content view
 * (Launcher.openingFolder) while the icon hides; close() shrinks the panel away, and
 * FolderAnimatorListener then removes it and shows the icon again.
 */
public class FolderIcon extends BubbleTextView implements View.OnClickListener {
    /** The folder's panel shows this many icons a row. */
    static final int FOLDER_COLUMNS = 4;
    /**
     * The close animation's length in milliseconds.
     */
    static final int CLOSE_DURATION = 200;

    final FolderInfo info;
    final IconCache iconCache;

    public FolderIcon(Context context, FolderInfo info, IconCache iconCache) {
        super(context);
        this.info = info;
        this.iconCache = iconCache;
        // The preview is drawn only here, so shortcuts added later do not show on this icon.
        applyFromItem(info, createPreview());
        setOnClickListener(this);
    }

    /**
     * The folder's first four icons, two by two, on a translucent round plate of one icon's size.
     */
    Bitmap createPreview() {
        // This is the fallback of 48 dp (144 px at density 3). It is used when the folder is empty
        // or its first icon is missing.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        if (!info.contents.isEmpty()) {
            Bitmap first = info.contents.get(0).getIcon(iconCache);
            if (first != null) {
                // Sized to the first icon so the preview matches the icons around it. Other icons
                // are scaled into their cells.
                size = first.getWidth();
            }
        }
        Bitmap preview = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        Paint plate = new Paint(Paint.ANTI_ALIAS_FLAG);
        plate.setColor(0x88FFFFFF);
        canvas.drawOval(new RectF(0, 0, size, size), plate);
        // For example, at size 144 the cell is 72 and the inset 14. The top-left icon then spans
        // 14 to 65 each way, and the half inset on the far side keeps the middle gap narrow.
        int cell = size / 2;
        int inset = size / 10;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Only the first four shortcuts show, and an empty folder shows just the plate.
        int count = Math.min(4, info.contents.size());
        for (int i = 0; i < count; i++) {
            Bitmap icon = info.contents.get(i).getIcon(iconCache);
            if (icon != null) {
                // The position runs 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
                int left = (i % 2) * cell;
                int top = (i / 2) * cell;
                canvas.drawBitmap(icon, null,
                        new Rect(left + inset, top + inset, left + cell - inset / 2, top + cell - inset / 2), paint);
            }
        }
        return preview;
    }

    @Override
    public void onClick(View v) {
        open();
    }

    /**
     * Opens the folder: its panel goes over the launcher's content view (over the drawer for a
     * folder of the drawer, which hides the content view) and the icon hides. The panel's tag is
     * this icon.
     */
    void open() {
        Launcher launcher = (Launcher) getContext();
        View panel = buildPanel(launcher);
        panel.setTag(this);
        // A drawer folder goes on the tab host, because the drawer hides the content view.
        ViewGroup host = isInDrawer(launcher) ? launcher.allAppsTabHost : launcher.contentView;
        host.addView(panel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // close() animates whatever is held here.
        launcher.openingFolder = panel;
        setVisibility(INVISIBLE);
    }

    private boolean isInDrawer(Launcher launcher) {
        // The walk goes up the ancestors and stops at the first parent that is not a View.
        for (View v = this; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() == launcher.allAppsTabHost) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes the open folder: its panel shrinks and fades, then FolderAnimatorListener removes it and
     * shows the icon. The container given to the listener is the CellLayout the icon sits in, else
     * the icon's parent.
     */
    void close() {
        final Launcher launcher = (Launcher) getContext();
        ViewGroup container = (ViewGroup) getParent();
        if (container instanceof ShortcutContainer) {
            container = (ViewGroup) container.getParent();
        }
        // close() must follow open(), since the panel comes from openingFolder and is not built
        // here.
        final View panel = launcher.openingFolder;
        AnimatorSet shrink = new AnimatorSet();
        shrink.playTogether(ObjectAnimator.ofFloat(panel, "scaleX", 1f, 0.5f),
                ObjectAnimator.ofFloat(panel, "scaleY", 1f, 0.5f),
                ObjectAnimator.ofFloat(panel, "alpha", 1f, 0f));
        shrink.setDuration(CLOSE_DURATION);
        shrink.addListener(new FolderAnimatorListener(launcher, container, this));
        // Checked before the animation starts, while the panel still has its parent.
        if (panel.getParent() == launcher.allAppsTabHost) {
            // FolderAnimatorListener takes the panel out of the content view; a drawer folder's
            // panel lies over the drawer.
            shrink.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    launcher.allAppsTabHost.removeView(panel);
                }
            });
        }
        shrink.start();
    }

    /**
     * The open folder: its title over a grid of its shortcuts; a tap on one starts it (as a desktop
     * shortcut, Launcher.onClick) and closes the folder.
     */
    View buildPanel(final Launcher launcher) {
        float density = getResources().getDisplayMetrics().density;
        // The panel is 90% of the screen width. For example, 1080 px gives 972, and cells of 243.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9f);
        int cellSize = width / FOLDER_COLUMNS;
        // Rounds up: 5 shortcuts need 2 rows. An empty folder still gets one row.
        int rows = Math.max(1, (info.contents.size() + FOLDER_COLUMNS - 1) / FOLDER_COLUMNS);

        LinearLayout panel = new LinearLayout(launcher);
        panel.setOrientation(LinearLayout.VERTICAL);
        // Clickable so that taps on the panel's gaps are not passed to the views beneath.
        panel.setClickable(true);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xEE303030);
        background.setCornerRadius(8 * density);
        panel.setBackground(background);
        int padding = (int) (8 * density);
        panel.setPadding(0, padding, 0, padding);

        TextView title = new TextView(launcher);
        title.setText(info.title);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.addView(title, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        CellLayout grid = new CellLayout(launcher);
        grid.setGridSize(FOLDER_COLUMNS, rows);
        for (int i = 0; i < info.contents.size(); i++) {
            ShortcutItem item = info.contents.get(i);
            BubbleTextView icon = new BubbleTextView(launcher);
            icon.applyFromShortcutItem(item, iconCache);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shortcut starts before close(), which reads openingFolder.
                    launcher.onClick(v);
                    close();
                }
            });
            // Fills rows left to right: the fifth shortcut (i = 4) goes to column 0 of row 1.
            grid.addViewToCellLayout(icon, i % FOLDER_COLUMNS, i / FOLDER_COLUMNS, 1, 1);
        }
        panel.addView(grid, new LinearLayout.LayoutParams(width, rows * cellSize));
        return panel;
    }
}
