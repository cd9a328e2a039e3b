package com.garvinix.note9samsungtheme;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.s.ad.AdAppRecommendActivity;
import com.s.ad.AdCardView;
import com.s.ad.AdRecommendItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The app drawer's content: the drawer folders and the apps of AppsCache, either on pages of
 * AppsCellLayout turned by a sideways swipe (layout mode "Horizontal"), or in one AppsListView with
 * sections (the vertical modes). A page's icons are read on a BackgroundTask and set when it is done.
 */
public class AppsCustomizePagedView extends ViewGroup {
    /** The drawer layout mode: "Horizontal", "Vertical" or "Vertical with category". */
    static final String KEY_LAYOUT_MODE = "pref_drawer_layout_mode";
    static final String LAYOUT_HORIZONTAL = "Horizontal";

    final Launcher launcher;
    final DragController dragController;
    int currentPage;
    /** The list content in a vertical mode, null on pages. */
    DrawerContentView listContent;
    /** Counts the page builds; a page task of an older build leaves its icons unset. */
    int buildId;
    private boolean refreshPosted;
    /** Orders drawer items by trimmed title with the locale's Collator. */
    private static final Comparator<ItemInfo> BY_TITLE = new Comparator<ItemInfo>() {
        @Override
        public int compare(ItemInfo a, ItemInfo b) {
            return Collator.getInstance().compare(String.valueOf(a.title).trim(), String.valueOf(b.title).trim());
        }
    };

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = (Launcher) context;
        dragController = new DragController(ViewConfiguration.get(context).getScaledTouchSlop(),
                Workspace.SWIPE_DISTANCE_DP * getResources().getDisplayMetrics().density);
        setFocusable(true);
    }

    boolean isListMode() {
        return !LAYOUT_HORIZONTAL.equals(PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString(KEY_LAYOUT_MODE, LAYOUT_HORIZONTAL));
    }

    IconCache getIconCache() {
        return LauncherApplication.getInstance().getModel().iconCache;
    }

    /**
     * The apps or drawer folders changed: the drawer is built again once, on the next loop turn.
     */
    public void onAppsChanged() {
        if (!refreshPosted) {
            refreshPosted = true;
            post(new PageRefreshRunnable(this));
        }
    }

    /**
     * Apps were added to or removed from the drawer (a new drawer folder took added ones).
     */
    public void updateApps(ArrayList<ComponentName> added, ArrayList<ComponentName> removed) {
        onAppsChanged();
    }

    /**
     * Builds the drawer again from AppsCache.apps (put in title order) and the drawer folders.
     */
    void refreshPages() {
        refreshPosted = false;
        Collections.sort(AppsCache.apps, BY_TITLE);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof AppsCellLayout) {
                ((AppsCellLayout) child).clearKeyListeners();
                ((AppsCellLayout) child).onDetach();
            } else if (child instanceof DrawerContentView) {
                ((DrawerContentView) child).clearViews();
            }
        }
        removeAllViews();
        listContent = null;
        buildId++;
        if (isListMode()) {
            AppsListView list = new AppsListView(launcher, this);
            list.updateLayout(getResources().getConfiguration().orientation, 1);
            listContent = list;
            addView(list);
            list.loadApps();
        } else {
            buildPages();
        }
        snapToPage(currentPage);
    }

    /**
     * Drawer folders by title, then the apps, row by row over as many pages as they need; after
     * them, when there are recommended apps, one ad card.
     */
    private void buildPages() {
        int orientation = getResources().getConfiguration().orientation;
        int columns = DrawerContentView.getColumns(getContext(), orientation);
        int rows = DrawerContentView.getRows(getContext(), orientation);
        ArrayList<ItemInfo> items = new ArrayList<ItemInfo>(LauncherModel.folders.values());
        Collections.sort(items, BY_TITLE);
        items.addAll(AppsCache.apps);
        ArrayList<AdRecommendItem> ads = AdAppRecommendActivity.loadAdList(getContext());
        int cells = items.size() + (ads.isEmpty() ? 0 : 1);
        int perPage = columns * rows;
        int pages = Math.max(1, (cells + perPage - 1) / perPage);
        for (int p = 0; p < pages; p++) {
            AppsCellLayout page = new AppsCellLayout(getContext(), this);
            page.setGridSize(columns, rows);
            page.setPageIndex(p);
            addView(page);
            ArrayList<ItemInfo> pageApps = new ArrayList<>();
            ArrayList<BubbleTextView> pageViews = new ArrayList<>();
            for (int i = p * perPage; i < Math.min(items.size(), (p + 1) * perPage); i++) {
                ItemInfo item = items.get(i);
                BubbleTextView view;
                if (item instanceof FolderInfo) {
                    view = new FolderIcon(launcher, (FolderInfo) item, getIconCache());
                } else {
                    view = new BubbleTextView(launcher);
                    view.setText(item.title);
                    view.setTag(item);
                    view.setOnClickListener(launcher);
                    pageApps.add(item);
                    pageViews.add(view);
                }
                int cell = i - p * perPage;
                page.addViewToCellLayout(view, cell % columns, cell / columns, 1, 1);
            }
            loadPageIcons(p, pageApps, pageViews);
        }
        if (!ads.isEmpty()) {
            int cell = items.size() % perPage;
            AppsCellLayout last = (AppsCellLayout) getChildAt(pages - 1);
            last.addViewToCellLayout(createAdCard(ads.get(0)), cell % columns, cell / columns, 1, 1);
        }
    }

    /**
     * Reads the icons of one page's apps on a BackgroundTask and sets them on its views when done,
     * unless the drawer was built again meanwhile.
     */
    private void loadPageIcons(int page, final ArrayList<ItemInfo> apps, final ArrayList<BubbleTextView> views) {
        final Bitmap[] icons = new Bitmap[apps.size()];
        final IconCache cache = getIconCache();
        TaskHolder holder = new TaskHolder(new TaskHandler() {
            @Override
            public void handle(BackgroundTask task, TaskHolder holder) {
                for (int i = 0; i < icons.length; i++) {
                    icons[i] = apps.get(i).loadIcon(cache);
                }
            }
        }, new TaskHandler() {
            @Override
            public void handle(BackgroundTask task, TaskHolder holder) {
                if (task.taskId != buildId) {
                    return;
                }
                for (int i = 0; i < icons.length; i++) {
                    views.get(i).applyFromItem(apps.get(i), icons[i]);
                }
            }
        });
        new BackgroundTask(page, buildId).execute(new TaskHolder[]{holder});
    }

    /**
     * A card with the recommended app's icon (from its iconPath) and title.
     */
    private AdCardView createAdCard(AdRecommendItem ad) {
        AdCardView card = new AdCardView(getContext());
        BubbleTextView label = new BubbleTextView(getContext());
        Bitmap icon = BitmapFactory.decodeFile(ad.iconPath);
        label.setCompoundDrawablesWithIntrinsicBounds(null,
                icon != null ? new BitmapDrawable(getResources(), icon) : null, null, null);
        label.setText(ad.title);
        card.addView(label);
        card.setOnClickListener(new AppsViewClickListener(this, card));
        return card;
    }

    /**
     * Back to the first page, or the top of the list.
     */
    void resetScroll() {
        snapToPage(0);
        if (listContent != null) {
            listContent.scrollToPosition(0);
        }
    }

    public int getPageCount() {
        return listContent != null ? listContent.getPageCount() : getChildCount();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    void snapToPage(int page) {
        currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        scrollTo(currentPage * getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int kind = dragController.onTouchEvent(ev);
        boolean handled = super.dispatchTouchEvent(ev);
        if (kind == DragController.PAGE_NEXT) {
            snapToPage(currentPage + 1);
        } else if (kind == DragController.PAGE_PREVIOUS) {
            snapToPage(currentPage - 1);
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The list scrolls by itself; pages are turned here.
        return listContent == null && dragController.isDragging();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(Workspace.measurePages(this, widthMeasureSpec, heightMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Workspace.layoutPages(this, currentPage, r - l, b - t);
    }
}
