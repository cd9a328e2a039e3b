package com.garvinix.note9samsungtheme;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.garvinix.note9samsungtheme.newrecommend.NewInstallNotifyService;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.util.Slog;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The launcher's data model: the favorites table (SettingsProvider) held in memory, the writes to
 * it, and the loader that hands it to the Launcher through ModelCallbacks. The loader, the queued
 * writes and the ad jobs run on one worker thread (runOnWorkerThread); callbacks run on the main
 * thread. The one instance is LauncherApplication.getInstance().getModel().
 * <p>
 * Loading: initialize(callbacks), then startLoader(). startLoader reads the table on the worker
 * thread and then, in one post to the main looper, calls the callbacks in this order:
 * <ol>
 * <li>setLoading(true)</li>
 * <li>startBinding()</li>
 * <li>bindItems(the hotseat items, container -101)</li>
 * <li>bindPage(desktopItems, start, end, false) once per desktop screen: desktopItems are the items of
 * container -100 sorted by screen, [start, end) the indices of that screen's items</li>
 * <li>bindExtras(every folder row by id, each with its contents: desktop, hotseat and drawer folders)</li>
 * <li>bindWidgets(the widget items, and three empty lists)</li>
 * <li>bindAppsAdded(AppsCache.apps, the drawer folders (container -200), false)</li>
 * <li>finishBinding()</li>
 * <li>setLoading(false)</li>
 * </ol>
 * After that, an item written through the model reaches the UI on the main thread:
 * updateItems(a list of that one item) while it is on the desktop or hotseat, removeItem(item) once
 * it left them. refreshItems() ends with updateItems(the desktop and hotseat items).
 * <p>
 * The running Launcher registers the model for the system's package broadcasts (onReceive).
 */
public class LauncherModel extends BroadcastReceiver {
    /** Guards itemsIdMap and workspaceItems. */
    static final Object lock = new Object();
    /** The drawer folders (container -200) by id, with their contents; the drawer shows these. */
    static final HashMap<Long, FolderInfo> folders = new HashMap<>();
    /** Every item the model loaded or wrote, by id. */
    static final HashMap<Long, ItemInfo> itemsIdMap = new HashMap<>();
    /** The items on the desktop and the hotseat. */
    static final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();

    private static final HandlerThread workerThread = new HandlerThread("launcher-loader");

    static {
        // The thread is started in the static block, which runs before the worker field is set.
        // getLooper returns null for a thread that was never started, and the Handler would then
        // have no looper.
        workerThread.start();
    }

    private static final Handler worker = new Handler(workerThread.getLooper());

    final Context context;
    /** The app's one icon cache; the Launcher uses this same object. */
    final IconCache iconCache;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<ModelCallbacks> callbacks;
    /** Set while flushWorkerThread waits for the worker's queue to run out. */
    private volatile boolean flushingWorkerThread;

    LauncherModel(Context context, IconCache iconCache) {
        this.context = context.getApplicationContext();
        this.iconCache = iconCache;
    }

    /** Runs r at once on the worker thread, or posts it there from any other thread. */
    static void runOnWorkerThread(Runnable r) {
        // A task queued from the worker itself runs at once, ahead of any tasks already waiting in
        // the queue.
        if (Looper.myLooper() == workerThread.getLooper()) {
            r.run();
        } else {
            worker.post(r);
        }
    }

    /** Sets the Launcher that the loader and later changes report to. */
    public void initialize(ModelCallbacks modelCallbacks) {
        synchronized (lock) {
            // The Launcher is held weakly, so the model does not keep it alive. getCallbacks
            // returns null once the Launcher is collected, and every bind is then skipped.
            callbacks = new WeakReference<>(modelCallbacks);
        }
    }

    private ModelCallbacks getCallbacks() {
        synchronized (lock) {
            return callbacks != null ? callbacks.get() : null;
        }
    }

    /** Loads the favorites table and the apps on the worker thread and binds them (see the class). */
    public void startLoader() {
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                loadAndBind();
            }
        });
    }

    private void loadAndBind() {
        // Everything is gathered into local collections first. The shared maps change only in the
        // single main-thread post below, so they never hold a half-read table.
        final HashMap<Long, ItemInfo> loadedItems = new HashMap<>();
        final HashMap<Long, FolderInfo> loadedFolders = new HashMap<>();
        final ArrayList<ItemInfo> hotseatItems = new ArrayList<>();
        final ArrayList<ItemInfo> desktopItems = new ArrayList<>();
        final ArrayList<ItemInfo> appWidgetItems = new ArrayList<>();
        final ArrayList<FolderInfo> drawerFolders = new ArrayList<>();
        Cursor c = context.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null, null, null,
                LauncherSettings.Favorites._ID);
        // With no cursor the lists stay empty, and the model is still replaced and bound with
        // nothing.
        if (c != null) {
            try {
                int idIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites._ID);
                int titleIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.TITLE);
                int intentIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.INTENT);
                int containerIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.CONTAINER);
                int screenIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.SCREEN);
                int cellXIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLX);
                int cellYIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLY);
                int spanXIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANX);
                int spanYIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANY);
                int itemTypeIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.ITEM_TYPE);
                int appWidgetIdIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.APPWIDGET_ID);
                int iconTypeIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.ICON_TYPE);
                int iconIndex = c.getColumnIndexOrThrow(LauncherSettings.Favorites.ICON);
                while (c.moveToNext()) {
                    long id = c.getLong(idIndex);
                    int itemType = c.getInt(itemTypeIndex);
                    ItemInfo item;
                    if (itemType == LauncherSettings.Favorites.ITEM_TYPE_FOLDER) {
                        // A folder's contents may come before its row, since rows are read by _ID.
                        // Those contents already created this folder object, so the row fills in
                        // that same object.
                        item = findOrMakeFolder(loadedFolders, id);
                        item.title = c.getString(titleIndex);
                    } else if (itemType == LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET) {
                        WorkspaceItem widget = new WorkspaceItem();
                        widget.appWidgetId = c.getInt(appWidgetIdIndex);
                        item = widget;
                    } else {
                        item = loadShortcut(c.getString(intentIndex), c.getString(titleIndex),
                                c.getInt(iconTypeIndex), c.getBlob(iconIndex));
                        // A row whose intent cannot be read is skipped. It is left out of the
                        // model but stays in the table.
                        if (item == null) {
                            continue;
                        }
                    }
                    item.id = id;
                    item.itemType = itemType;
                    item.container = c.getLong(containerIndex);
                    item.screen = c.getLong(screenIndex);
                    item.cellX = c.getInt(cellXIndex);
                    item.cellY = c.getInt(cellYIndex);
                    item.spanX = c.getInt(spanXIndex);
                    item.spanY = c.getInt(spanYIndex);
                    loadedItems.put(id, item);
                    // Widgets are checked before the container, so they are never in desktopItems
                    // or hotseatItems. After a load they are also missing from workspaceItems.
                    if (itemType == LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET) {
                        appWidgetItems.add(item);
                    } else if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP) {
                        desktopItems.add(item);
                    } else if (item.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
                        hotseatItems.add(item);
                    } else if (item.container == LauncherSettings.Favorites.CONTAINER_APPSCUSTOMIZE) {
                        // A drawer row that is not a folder is kept only in loadedItems. The
                        // drawer lists AppsCache.apps instead.
                        if (item instanceof FolderInfo) {
                            drawerFolders.add((FolderInfo) item);
                        }
                    } else if (item.container > 0 && item instanceof ShortcutItem) {
                        findOrMakeFolder(loadedFolders, item.container).add((ShortcutItem) item);
                    }
                }
            } finally {
                c.close();
            }
        }
        // A folder known only from its contents has no row: it is not shown.
        Iterator<Long> folderIds = loadedFolders.keySet().iterator();
        while (folderIds.hasNext()) {
            // The contents of a dropped folder stay in loadedItems, but bindExtras does not get
            // them.
            if (!loadedItems.containsKey(folderIds.next())) {
                folderIds.remove();
            }
        }
        // Collections.sort is stable, so items on the same screen keep their _ID order. The page
        // loop below needs each screen's items to sit next to each other.
        Collections.sort(desktopItems, new Comparator<ItemInfo>() {
            @Override
            public int compare(ItemInfo a, ItemInfo b) {
                return Long.compare(a.screen, b.screen);
            }
        });
        final ArrayList<AppInfo> apps = AppsCache.loadApps(context);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only itemsIdMap and workspaceItems are swapped under lock. folders and
                // AppsCache.apps are replaced outside it, on the main thread.
                synchronized (lock) {
                    itemsIdMap.clear();
                    itemsIdMap.putAll(loadedItems);
                    workspaceItems.clear();
                    workspaceItems.addAll(hotseatItems);
                    workspaceItems.addAll(desktopItems);
                }
                folders.clear();
                for (FolderInfo folder : drawerFolders) {
                    folders.put(folder.id, folder);
                }
                AppsCache.apps.clear();
                AppsCache.apps.addAll(apps);
                ModelCallbacks cb = getCallbacks();
                // Without a Launcher the model is still replaced, but nothing is bound.
                if (cb == null) {
                    return;
                }
                cb.setLoading(true);
                cb.startBinding();
                cb.bindItems(hotseatItems);
                int start = 0;
                // Example: screens 0, 0, 1, 3 give bindPage(0, 2), (2, 3) and (3, 4). An empty
                // desktop gives no bindPage call.
                while (start < desktopItems.size()) {
                    int end = start + 1;
                    while (end < desktopItems.size() && desktopItems.get(end).screen == desktopItems.get(start).screen) {
                        end++;
                    }
                    cb.bindPage(desktopItems, start, end, false);
                    start = end;
                }
                cb.bindExtras(loadedFolders);
                cb.bindWidgets(appWidgetItems, new ArrayList(), new ArrayList(), new ArrayList());
                // The Launcher receives AppsCache.apps itself. Each later reload clears and
                // refills this same list object.
                cb.bindAppsAdded(AppsCache.apps, drawerFolders, false);
                cb.finishBinding();
                cb.setLoading(false);
            }
        });
    }

    /**
     * An app was installed, changed or removed: the drawer reads the apps again (bindAppsAdded).
     * A new app is offered to NewInstallNotifyService; a removed app's desktop, hotseat and folder
     * shortcuts go through removeItemsOf, its widgets through removeItems, the folders that held
     * them through bindExtras, and their rows are deleted. Runs on the main thread.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // This throws when the intent has no data. For a package URI such as
        // "package:com.example.app", it yields "com.example.app".
        final String pkg = intent.getData().getSchemeSpecificPart();
        // During an update the old version's removal arrives with EXTRA_REPLACING set. Skipping it
        // keeps the app's shortcuts and widgets, and no install notice is sent.
        if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                context.startService(new Intent(context, NewInstallNotifyService.class).putExtra("extra_pkg", pkg));
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                removeItemsOf(new ShortcutMatcher() {
                    @Override
                    public boolean matchesComponent(ItemInfo item, ItemInfo parent, ComponentName component) {
                        return component != null && pkg.equals(component.getPackageName());
                    }
                });
            }
        }
        // The apps are reloaded for every package broadcast, including updates and changes. They
        // are read on the worker and published on the main thread.
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<AppInfo> apps = AppsCache.loadApps(context);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppsCache.apps.clear();
                        AppsCache.apps.addAll(apps);
                        ModelCallbacks cb = getCallbacks();
                        if (cb != null) {
                            cb.bindAppsAdded(AppsCache.apps, new ArrayList<>(folders.values()), false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Takes every item that the matcher matches (asked with the item, its folder or itself, and
     * the activity or widget provider it stands for) out of the model, its folder and the
     * favorites table, and off the screen.
     */
    private void removeItemsOf(ShortcutMatcher matcher) {
        final ArrayList<ItemInfo> removed = new ArrayList<>();
        ArrayList<ItemInfo> shortcuts = new ArrayList<>();
        ArrayList<ItemInfo> widgets = new ArrayList<>();
        HashMap<Long, FolderInfo> changedFolders = new HashMap<>();
        synchronized (lock) {
            for (ItemInfo item : itemsIdMap.values()) {
                // A positive container names a folder. The parent is null when that folder is not
                // in the model, and the item itself otherwise.
                ItemInfo parent = item.container > 0 ? itemsIdMap.get(item.container) : item;
                // A WorkspaceItem with appWidgetId -1 is matched by its intent's component, like a
                // shortcut.
                boolean widget = item instanceof WorkspaceItem && ((WorkspaceItem) item).appWidgetId != -1;
                // providerOf asks AppWidgetManager while lock is held.
                if (matcher.matchesComponent(item, parent, widget ? providerOf((WorkspaceItem) item)
                        : item.intent != null ? item.intent.getComponent() : null)) {
                    removed.add(item);
                    (widget ? widgets : shortcuts).add(item);
                    // An item is dropped from its folder's contents here, but the folder stays
                    // even when it is left empty.
                    if (parent instanceof FolderInfo) {
                        ((FolderInfo) parent).contents.remove(item);
                        changedFolders.put(parent.id, (FolderInfo) parent);
                    }
                }
            }
            // Items leave itemsIdMap only after the loop. Removing them while iterating its values
            // would throw ConcurrentModificationException.
            for (ItemInfo item : removed) {
                itemsIdMap.remove(item.id);
                workspaceItems.remove(item);
            }
        }
        // Rows are deleted later on the worker. flushWorkerThread waits until they are gone.
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                for (ItemInfo item : removed) {
                    context.getContentResolver().delete(SettingsProvider.getContentUri(item.id), null, null);
                }
            }
        });
        // These calls run on the calling thread; from onReceive that is the main thread.
        ModelCallbacks cb = getCallbacks();
        if (cb != null) {
            cb.removeItemsOf(shortcuts);
            cb.removeItems(widgets);
            cb.bindExtras(changedFolders);
        }
    }

    /** The provider of the widget, or null when the widget is gone. */
    private ComponentName providerOf(WorkspaceItem widget) {
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(widget.appWidgetId);
        return info != null ? info.provider : null;
    }

    /**
     * A folder made here has no title until its own row is read.
     */
    private static FolderInfo findOrMakeFolder(HashMap<Long, FolderInfo> loadedFolders, long id) {
        FolderInfo folder = loadedFolders.get(id);
        if (folder == null) {
            folder = new FolderInfo();
            loadedFolders.put(id, folder);
        }
        return folder;
    }

    /**
     * A shortcut row as a ShortcutItem, or null when its intent cannot be read. A stored icon
     * (iconType 1) becomes its own icon; a desktop ad slot's icon is stored unmasked and gets the
     * mask here when the settings ask for it.
     */
    private ShortcutItem loadShortcut(String intentDescription, String title, int iconType, byte[] icon) {
        if (intentDescription == null) {
            return null;
        }
        Intent intent;
        try {
            // A description that does not parse is logged, and the row is skipped.
            intent = Intent.parseUri(intentDescription, 0);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return null;
        }
        ShortcutItem item = new ShortcutItem();
        item.intent = intent;
        item.component = intent.getComponent();
        item.title = title;
        // A stored title wins. The cache is asked only when no title is stored and the intent
        // names a component.
        if (item.title == null && item.component != null) {
            item.title = iconCache.getTitle(item.component);
        }
        if (iconType == LauncherSettings.Favorites.ICON_TYPE_BITMAP && icon != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
            // A blob that does not decode leaves the item without an icon, but the item is still
            // loaded.
            if (bitmap != null) {
                // The first tag found in the intent text is used, checked in this order.
                String tag = intentDescription.contains("s_ad_first") ? "s_ad_first"
                        : intentDescription.contains("s_ad_second") ? "s_ad_second"
                        : intentDescription.contains("s_ad_third") ? "s_ad_third" : null;
                if (tag != null && SettingsStore.shouldMaskAdIcon(context, tag)) {
                    bitmap = IntentResolver.applyMask(context, bitmap);
                }
                item.setIcon(bitmap);
            }
        }
        return item;
    }

    /**
     * Writes a new row for the item at the given place and sets item.id before it returns. A
     * shortcut on the desktop or hotseat then has the unread counts updated (UnreadUpdateRunnable).
     */
    static void addItemToDatabase(Context context, ItemInfo item, long container, long screen, int cellX, int cellY) {
        // The place is set before onAddToDatabase, so the new row gets it.
        item.container = container;
        item.screen = screen;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        // The insert runs on the calling thread, so item.id is known when the method returns. If
        // insert returns null, parseId throws and the model is left unchanged.
        Uri uri = context.getContentResolver().insert(LauncherSettings.Favorites.CONTENT_URI, values);
        item.id = ContentUris.parseId(uri);
        synchronized (lock) {
            itemsIdMap.put(item.id, item);
            // Only desktop and hotseat items join workspaceItems; folder contents and drawer items
            // do not.
            if (isWorkspaceContainer(container)) {
                workspaceItems.add(item);
            }
        }
        // This is queued after the row exists, so the unread update sees it.
        runOnWorkerThread(new UnreadUpdateRunnable(item, container, context.getApplicationContext()));
    }

    /** Writes a new folder row (see addItemToDatabase). */
    static void addFolderToDatabase(Context context, FolderInfo folder, long container, long screen, int cellX, int cellY) {
        addItemToDatabase(context, folder, container, screen, cellX, cellY);
    }

    /** Deletes the folder's row and the rows of its items, and drops them from the model. */
    static void deleteFolderFromDatabase(Context context, FolderInfo folder) {
        ContentResolver cr = context.getContentResolver();
        cr.delete(SettingsProvider.getContentUri(folder.id), null, null);
        // This deletes every row whose container is the folder's id, and does it at once on the
        // calling thread.
        cr.delete(LauncherSettings.Favorites.CONTENT_URI, LauncherSettings.Favorites.CONTAINER + " = ?",
                new String[]{String.valueOf(folder.id)});
        synchronized (lock) {
            itemsIdMap.remove(folder.id);
            workspaceItems.remove(folder);
            for (ShortcutItem item : folder.contents) {
                itemsIdMap.remove(item.id);
            }
        }
        // folders is changed outside lock.
        folders.remove(folder.id);
    }

    /**
     * Moves the item to the given place and writes that on the worker thread (UpdateItemRunnable);
     * a shortcut that lands on the desktop or hotseat then has the unread counts updated.
     */
    static void moveItemInDatabase(Context context, ItemInfo item, long container, long screen, int cellX, int cellY) {
        item.container = container;
        item.screen = screen;
        item.cellX = cellX;
        item.cellY = cellY;
        // The values are taken now. Each move queues its own snapshot, so the rows get the moves
        // in call order.
        runOnWorkerThread(new UpdateItemRunnable(item.id, placeValues(item), context.getContentResolver(),
                SettingsProvider.getContentUri(item.id), item, new Throwable().getStackTrace()));
        // This is queued after the update, so it runs once the row is written.
        runOnWorkerThread(new UnreadUpdateRunnable(item, container, context.getApplicationContext()));
    }

    /** Moves several items to one container and screen, keeping their cells, in one batch. */
    static void moveItemsInDatabase(Context context, ArrayList<ItemInfo> items, long container, long screen) {
        ArrayList<ContentValues> valuesList = new ArrayList<>();
        for (ItemInfo item : items) {
            item.container = container;
            item.screen = screen;
            // Only container and screen change; cellX and cellY keep their current values. No
            // unread update follows a batch move.
            valuesList.add(placeValues(item));
        }
        runOnWorkerThread(new BatchUpdateRunnable(items, valuesList, new Throwable().getStackTrace(),
                context.getContentResolver()));
    }

    /** The item's container, screen and cell, as the values of its row. */
    private static ContentValues placeValues(ItemInfo item) {
        // Only these four columns are written. Spans, title and icon keep their stored values.
        ContentValues values = new ContentValues();
        values.put(LauncherSettings.Favorites.CONTAINER, item.container);
        values.put(LauncherSettings.Favorites.SCREEN, item.screen);
        values.put(LauncherSettings.Favorites.CELLX, item.cellX);
        values.put(LauncherSettings.Favorites.CELLY, item.cellY);
        return values;
    }

    /** Checks on the worker thread that the model holds this same item object for item.id. */
    static void checkItemInfo(ItemInfo item) {
        runOnWorkerThread(new ModelItemRunnable(item.id, item, new Throwable().getStackTrace()));
    }

    /**
     * Logs an error, with the stack of the code that queued the write, when the model holds another
     * object than item for the id. The caller holds lock.
     */
    static void checkItem(long id, ItemInfo item, StackTraceElement[] stack) {
        ItemInfo modelItem = itemsIdMap.get(id);
        // An id the model lacks passes. A mismatch is only logged, and the write still goes ahead.
        if (modelItem != null && modelItem != item) {
            RuntimeException e = new RuntimeException("item " + item + " is not the model's item " + modelItem
                    + " for id " + id);
            if (stack != null) {
                e.setStackTrace(stack);
            }
            e.printStackTrace();
        }
    }

    /**
     * After an item's row was written: checks it, keeps the desktop and hotseat list in line with
     * its container, and shows the change (updateItems or removeItem, see the class).
     */
    static void syncItem(ItemInfo item, long id, StackTraceElement[] stack) {
        synchronized (lock) {
            checkItem(id, item, stack);
            ItemInfo modelItem = itemsIdMap.get(id);
            // An item the model did not know is adopted under its id.
            if (modelItem == null) {
                modelItem = item;
                itemsIdMap.put(id, item);
            }
            // workspaceItems follows the container of the model's object for the id.
            if (isWorkspaceContainer(modelItem.container)) {
                if (!workspaceItems.contains(modelItem)) {
                    workspaceItems.add(modelItem);
                }
            } else {
                workspaceItems.remove(modelItem);
            }
        }
        LauncherApplication.getInstance().getModel().notifyItemChanged(item);
    }

    private static boolean isWorkspaceContainer(long container) {
        return container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                || container == LauncherSettings.Favorites.CONTAINER_HOTSEAT;
    }

    /** Shows one written item on the main thread (updateItems or removeItem, see the class). */
    private void notifyItemChanged(final ItemInfo item) {
        // An item that is not a WorkspaceItem is not shown again through this path.
        if (!(item instanceof WorkspaceItem)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ModelCallbacks cb = getCallbacks();
                if (cb == null) {
                    return;
                }
                // The container is read when the post runs. A move made before then decides
                // between update and remove.
                if (isWorkspaceContainer(item.container)) {
                    ArrayList<ItemInfo> list = new ArrayList<>();
                    list.add(item);
                    cb.updateItems(list);
                } else {
                    cb.removeItem((WorkspaceItem) item);
                }
            }
        });
    }

    /**
     * After the icon theme changed: empties the icon cache, lets every desktop, hotseat, folder and
     * drawer item drop its cached icon on the main thread (CallbackRunner), then rebinds the
     * desktop and hotseat items (updateItems). Call it on the main thread.
     */
    void refreshItems() {
        // The cache is emptied before either post below runs.
        iconCache.flush();
        final ArrayList<ItemInfo> items;
        synchronized (lock) {
            // The rebind works on a copy. Changes to workspaceItems after this point do not reach
            // it.
            items = new ArrayList<>(workspaceItems);
        }
        // AppsCache.apps and folders are read without lock; call this on the main thread.
        ArrayList<ItemInfo> drawerItems = new ArrayList<ItemInfo>(AppsCache.apps);
        drawerItems.addAll(folders.values());
        mainHandler.post(new CallbackRunner(this, items, drawerItems));
        // Posts to the main looper run in order, so every item drops its icon before updateItems.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ModelCallbacks cb = getCallbacks();
                if (cb != null) {
                    cb.updateItems(items);
                }
            }
        });
    }

    /**
     * Waits until everything queued on the worker thread so far has run (NotifyRunnable). Call it
     * from any thread but the worker.
     */
    void flushWorkerThread() {
        // The flag is set before the waiter is queued. Otherwise a fast worker could clear it
        // first, and the wait would never end.
        flushingWorkerThread = true;
        NotifyRunnable waiter = new NotifyRunnable(this);
        synchronized (waiter) {
            runOnWorkerThread(waiter);
            // The flag is checked again after each wakeup, so a wakeup before the worker reaches
            // the waiter keeps the caller waiting.
            while (flushingWorkerThread) {
                try {
                    waiter.wait();
                } catch (InterruptedException e) {
                    // Keeps waiting: the flush ends only when the worker reached the waiter.
                }
            }
        }
    }

    /** Called by the flush's waiter on the worker thread: the flush is over. */
    void onWaitFinished() {
        // flushingWorkerThread is volatile, so the waiting thread sees this write.
        flushingWorkerThread = false;
    }

    /** Refreshes the desktop ads when the builder's Launcher dialog goes away (DesktopAdDismissListener). */
    void refreshAdsOnDismiss(AlertDialog.Builder builder) {
        // This replaces any dismiss listener already set on the builder.
        builder.setOnDismissListener(new DesktopAdDismissListener(this, context));
    }

    /** Reports install and delete events of the desktop ads (AdInstallChecker) on the worker thread. */
    static void checkBatAds(Context context) {
        runOnWorkerThread(new AdInstallChecker(context.getApplicationContext()));
    }

    /**
     * Replaces the desktop ad shortcuts whose ads are gone or old with new ones from the ad lists
     * (DesktopAdUpdater) on the worker thread. The throws clause is the callers' contract: the
     * slot intents of the ad rows are URIs.
     */
    static void refreshDesktopAds(Context context) throws URISyntaxException {
        runOnWorkerThread(new DesktopAdUpdater(context.getApplicationContext()));
    }

    /**
     * Refreshes the desktop ads (DesktopAdUpdater) on the worker thread; reason names what asked
     * for it, for the log.
     */
    static void updateDesktopAds(Context context, boolean force, String reason) {
        // force only changes the log line; forced and plain calls queue the same updater.
        Slog.log("LauncherModel", "update desktop ads: " + reason + (force ? " (forced)" : ""));
        runOnWorkerThread(new DesktopAdUpdater(context.getApplicationContext()));
    }
}
