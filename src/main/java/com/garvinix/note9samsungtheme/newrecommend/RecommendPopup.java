/*
 * Builds a system overlay that invites the user to open a just-installed app and lists up to four
 * recommended items, drawn at random from an ad list. The constructor inflates the view, fills in
 * the title and a random percentage, and wires the launch, close and item listeners. shouldShow
 * must run next to fill the item slots, and the service calls show only when it returns true. Each
 * icon comes from a cached file when one is present; otherwise a placeholder is shown while an
 * ImageLoadTask fetches the icon.
 */
package com.garvinix.note9samsungtheme.newrecommend;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.ch.ChargingVersionService;
import com.s.ad.AdAppRecommendActivity;
import com.s.ad.AdRecommendItem;
import com.garvinix.note9samsungtheme.util.BitmapCache;
import com.garvinix.note9samsungtheme.util.ImageFileChecker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class RecommendPopup implements View.OnClickListener {
    // Broadcast action that closes the recommendation popup
    static final String ACTION_CLOSE_RECOMMEND = "com.garvinix.note9samsungtheme.ACTION_CLOSE_NEW_RECOMMEND";

    /**
     * Package-visible so the click listeners can reach the package manager, start activities and
     * send broadcasts through it.
     */
    Context context;

    private LayoutInflater inflater;
    private View rootView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private TextView titleText;
    private TextView percentText;
    private View launchButton;
    private TextView firstNameText;
    private TextView secondNameText;
    private TextView thirdNameText;
    private TextView fourthNameText;
    private ImageView firstIcon;
    private ImageView secondIcon;
    private ImageView thirdIcon;
    private ImageView fourthIcon;
    private View firstItem;
    private View secondItem;
    private View thirdItem;
    private View fourthItem;
    private View closeButton;
    private ArrayList itemList = new ArrayList();

    public RecommendPopup(Context context, String packageName) {
        this.context = context;
        // "window" is the value of Context.WINDOW_SERVICE.
        this.windowManager = (WindowManager) context.getSystemService("window");
        this.inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the view gets its window layout only when addView applies
        // layoutParams.
        this.rootView = this.inflater.inflate(2130968686, null, false);
        this.titleText = (TextView) this.rootView.findViewById(2131755332);
        this.percentText = (TextView) this.rootView.findViewById(2131755334);
        String label = "";
        // If the package is not found, getApplicationInfo throws; the label then stays empty and
        // the title is still formatted.
        try {
            label = (String) context.getPackageManager().getApplicationInfo(packageName, 0).loadLabel(context.getPackageManager());
        } catch (Exception e) {
        }
        this.titleText.setText(String.format(context.getString(2131231305), new Object[]{label}));
        // nextInt(20) yields 0 to 19, so the percentage shown runs from 70 to 89; for example, a
        // draw of 5 becomes "75%".
        int percent = new Random().nextInt(20) + 70;
        this.percentText.setText(String.format(context.getString(2131231303), new Object[]{percent + "%"}));
        this.launchButton = this.rootView.findViewById(2131755333);
        this.launchButton.setOnClickListener(new LaunchClickListener(this, packageName));
        this.firstNameText = (TextView) this.rootView.findViewById(2131755337);
        this.secondNameText = (TextView) this.rootView.findViewById(2131755340);
        this.thirdNameText = (TextView) this.rootView.findViewById(2131755343);
        this.fourthNameText = (TextView) this.rootView.findViewById(2131755346);
        this.firstIcon = (ImageView) this.rootView.findViewById(2131755336);
        this.secondIcon = (ImageView) this.rootView.findViewById(2131755339);
        this.thirdIcon = (ImageView) this.rootView.findViewById(2131755342);
        this.fourthIcon = (ImageView) this.rootView.findViewById(2131755345);
        this.firstItem = this.rootView.findViewById(2131755335);
        this.secondItem = this.rootView.findViewById(2131755338);
        this.thirdItem = this.rootView.findViewById(2131755341);
        this.fourthItem = this.rootView.findViewById(2131755344);
        // Each slot view gets this popup as its listener, and populateItems stores the placed item
        // as the view's tag.
        this.firstItem.setOnClickListener(this);
        this.secondItem.setOnClickListener(this);
        this.thirdItem.setOnClickListener(this);
        this.fourthItem.setOnClickListener(this);
        this.closeButton = this.rootView.findViewById(2131755347);
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.layoutParams.flags = 0;
        // Overwrites the 0 above. With FLAG_NOT_TOUCH_MODAL, touches outside the view reach the
        // windows behind it.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // TYPE_PHONE is a system overlay window.
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        // TRANSLUCENT lets the transparent parts of the layout show what lies behind the window.
        this.layoutParams.format = PixelFormat.TRANSLUCENT;
    }

    /**
     * The getParent check stops a second call from adding the same view twice; an addView failure,
     * such as a denied overlay permission, is swallowed and the popup just stays hidden.
     */
    public final void show() {
        if (this.rootView.getParent() == null) {
            try {
                this.windowManager.addView(this.rootView, this.layoutParams);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Can be called when the view was never added or was already removed; removeView throws in
     * that case and the exception is swallowed.
     */
    public final void hide() {
        try {
            this.windowManager.removeView(this.rootView);
        } catch (Exception e) {
        }
    }

    /**
     * Returns false when the recommend switch is off or the list is empty; otherwise it fills the
     * slots as a side effect, so it must run before show.
     */
    public final boolean shouldShow() {
        if (ChargingVersionService.isRecommendEnabled(this.context)) {
            return populateItems(AdAppRecommendActivity.getRecommendList(this.context));
        }
        return false;
    }

    /**
     * Changes the given list: when it holds more than four items it is filtered, and it is then
     * emptied as items are placed. Returns true whenever the list was non-empty, even if fewer
     * than four slots got filled; unfilled slots keep whatever the layout gives them.
     */
    private boolean populateItems(ArrayList items) {
        if (items.size() <= 0) {
            return false;
        }
        ArrayList marketItems = new ArrayList();
        ArrayList otherItems = new ArrayList();
        // A list of one to four items skips the filtering and is used as given.
        if (items.size() > 4) {
            // Prefer items that link to the market; fill up with other items
            Iterator it = items.iterator();
            while (it.hasNext()) {
                AdRecommendItem item = (AdRecommendItem) it.next();
                String url = item.clickUrl;
                if (url.contains("play.google.com") || url.startsWith("market://")) {
                    marketItems.add(item);
                } else {
                    otherItems.add(item);
                }
            }
            items.clear();
            // When four or more market items exist, all of them stay and the random draw below
            // picks four of them.
            items.addAll(marketItems);
            if (items.size() < 4) {
                Random fillRandom = new Random();
                StringBuilder addedIds = new StringBuilder();
                // For example, 6 items with 1 market link take 3 more distinct ids from the 5
                // others. Every item drawn leaves the pool, so with too few distinct ids the loop
                // ends when the others run out.
                while (items.size() < 4 && otherItems.size() > 0) {
                    AdRecommendItem item = (AdRecommendItem) otherItems.get(fillRandom.nextInt(otherItems.size()));
                    // Ids are matched whole in a semicolon-joined string, so only an id already
                    // added counts as a duplicate.
                    if (!(";" + addedIds).contains(";" + item.id + ";")) {
                        addedIds.append(item.id + ";");
                        items.add(item);
                    }
                    otherItems.remove(item);
                }
            }
        }
        Random random = new Random();
        StringBuilder usedIds = new StringBuilder();
        int slot = 0;
        // Draws random indexes until four slots are filled or the list runs out. Each drawn item
        // is removed, whether it is placed or skipped as a repeated id, so the loop always ends.
        // For example, items A, B and C where C repeats A's id fill at most two slots.
        while (slot < 4 && items.size() > 0) {
            int index = random.nextInt(items.size());
            AdRecommendItem item = (AdRecommendItem) items.get(index);
            if ((";" + usedIds).contains(";" + item.id + ";")) {
                items.remove(index);
                continue;
            }
            // The four branches differ only in which name text, item view and icon they touch;
            // slot 0 to 3 map to first through fourth.
            if (slot == 0) {
                this.firstNameText.setText(item.title);
                this.firstItem.setTag(item);
                // A cached icon file is decoded at once on the calling thread; otherwise a
                // placeholder is set and the download replaces it when it finishes.
                if (ImageFileChecker.exists(item.iconPath)) {
                    this.firstIcon.setImageBitmap(BitmapCache.decodeFile(item.iconPath));
                } else {
                    this.firstIcon.setImageResource(2130903042);
                    ImageLoadTask task = new ImageLoadTask(this);
                    task.setTargetView(this.firstIcon);
                    task.execute(new String[]{item.iconUrl, item.id});
                }
            } else if (slot == 1) {
                this.secondNameText.setText(item.title);
                this.secondItem.setTag(item);
                if (ImageFileChecker.exists(item.iconPath)) {
                    this.secondIcon.setImageBitmap(BitmapCache.decodeFile(item.iconPath));
                } else {
                    this.secondIcon.setImageResource(2130903042);
                    ImageLoadTask task = new ImageLoadTask(this);
                    task.setTargetView(this.secondIcon);
                    task.execute(new String[]{item.iconUrl, item.id});
                }
            } else if (slot == 2) {
                this.thirdNameText.setText(item.title);
                this.thirdItem.setTag(item);
                if (ImageFileChecker.exists(item.iconPath)) {
                    this.thirdIcon.setImageBitmap(BitmapCache.decodeFile(item.iconPath));
                } else {
                    this.thirdIcon.setImageResource(2130903042);
                    ImageLoadTask task = new ImageLoadTask(this);
                    task.setTargetView(this.thirdIcon);
                    task.execute(new String[]{item.iconUrl, item.id});
                }
            } else if (slot == 3) {
                this.fourthNameText.setText(item.title);
                this.fourthItem.setTag(item);
                if (ImageFileChecker.exists(item.iconPath)) {
                    this.fourthIcon.setImageBitmap(BitmapCache.decodeFile(item.iconPath));
                } else {
                    this.fourthIcon.setImageResource(2130903042);
                    ImageLoadTask task = new ImageLoadTask(this);
                    task.setTargetView(this.fourthIcon);
                    task.execute(new String[]{item.iconUrl, item.id});
                }
            }
            // The trailing semicolon lets the check above match whole ids: ";112;" does not
            // contain ";12;", so id 12 is not taken for a repeat of id 112.
            usedIds.append(item.id + ";");
            items.remove(index);
            slot++;
        }
        return true;
    }

    @Override
    public final void onClick(View view) {
    }
}
