/*
 * Supplies the rows of a theme list, each showing a title, a preview image, an applied or
 * downloaded mark and a new label. getView looks for a preview first with loadPackagePreview, then
 * with loadPreviewFromFile; both share bitmapCache, keyed by package name. Failing both, it starts
 * a background PreviewLoadTask download or shows a placeholder drawable. The image view's tag
 * carries the row's current package name, so a late download skips a recycled row.
 * enableCompactLayout must come before rows are inflated, and release() ends the adapter's use.
 */
package com.garvinix.note9samsungtheme.theme.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvinix.note9samsungtheme.R;
import com.garvinix.note9samsungtheme.theme.store.model.ThemeInfo;
import com.garvinix.note9samsungtheme.util.BitmapCache;
import com.garvinix.note9samsungtheme.util.ImageFileChecker;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class ThemePreviewAdapter extends BaseAdapter {

    /**
     * Drawable names tried in this order when a theme names no preview itself; the first one found
     * wins.
     */
    public static final String[] PREVIEW_NAMES = new String[]{
                "theme_preview1",
                "theme_preview",
                "preview",
                "preview1",
                "themepreview"
            };

    private Context context;
    private Resources resources;
    /**
     * Maps a package name to a one-slot Bitmap array. The slot is filled either from the theme
     * package or from the preview file, and both loaders read it.
     */
    private HashMap bitmapCache;
    private List themes;
    private boolean compactLayout = false;

    protected LayoutInflater inflater;

    public ThemePreviewAdapter(Context ctx, List themeList) {
        context = ctx;
        resources = context.getResources();
        bitmapCache = new HashMap();
        themes = themeList;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final Object getItem(int position) {
        return themes.get(position);
    }

    /**
     * Recycled rows keep the layout they were inflated with, so this affects only rows created
     * after the call. Call it before the list first draws.
     */
    public final void enableCompactLayout() {
        compactLayout = true;
    }

    @Override
    public final int getCount() {
        // Zero once release() has nulled the list, so the list then shows no rows.
        return themes != null ? themes.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated and sized. A recycled convertView keeps its layout and
        // tablet size, while every per-theme field below is set again on each call.
        if (convertView == null) {
            if (compactLayout) {
                convertView = inflater.inflate(2130968753, parent, false);
				// On tablets the content frame takes a fixed width and height from dimension
				// resources in place of the layout's own.
				if(ThemeTabActivity.isTablet){
					FrameLayout contentBg = (FrameLayout) convertView.findViewById(R.id.content_bg);
                    android.view.ViewGroup.LayoutParams lp = contentBg.getLayoutParams();
                    lp.width = resources.getDimensionPixelSize(2131427524);
                    lp.height = resources.getDimensionPixelSize(2131427522);
                    contentBg.setLayoutParams(lp);
				}
            } else {
                convertView = inflater.inflate(2130968752, parent, false);
				if(ThemeTabActivity.isTablet){
					FrameLayout contentBg = (FrameLayout) convertView.findViewById(R.id.content_bg);
                    android.view.ViewGroup.LayoutParams lp = contentBg.getLayoutParams();
                    lp.width = resources.getDimensionPixelSize(2131427520);
                    lp.height = resources.getDimensionPixelSize(2131427518);
                    contentBg.setLayoutParams(lp);
				}
            }
        }

        ThemeInfo theme = (ThemeInfo)themes.get(position);
        TextView themeTitle = (TextView)convertView.findViewById(R.id.theme_title);
        ImageView themeImage = (ImageView)convertView.findViewById(R.id.theme_image);
        ImageView themeLabel = (ImageView)convertView.findViewById(R.id.label_icon);
        Bitmap previewImage = null;
        // Names the theme that this row's image now belongs to, for a preview download still
        // running for an earlier theme of a recycled row.
        themeImage.setTag(theme.packageName);

        try {
            // Sources are tried in order: a drawable inside the theme package, then the local file
            // at previewPath, then a download from downloadUrl. The placeholder shows in every
            // other case and while a download runs.
            previewImage = loadPackagePreview(theme.packageName);
            if (previewImage == null) {
                if (ImageFileChecker.exists(theme.previewPath)) {
                    try {
                        // A bitmap decoded here lands in the same cache slot loadPackagePreview
                        // returns. The next bind of this theme therefore gets it from
                        // loadPackagePreview without reading the file.
                        previewImage = loadPreviewFromFile(position, theme.previewPath);
                        if (previewImage == null) {
                            themeImage.setBackgroundResource(2131689508);
                            ImageFileChecker.deleteFile(theme.previewPath);
                        } else {
                            themeImage.setBackgroundDrawable(new BitmapDrawable(previewImage));
                        }
                    } catch (OutOfMemoryError e) {
                        // Out of memory while decoding: request a collection and show the
                        // placeholder. The cache slot stays null, so a later bind tries the file
                        // again.
                        System.gc();
                        themeImage.setBackgroundResource(2131689508);
                    }
                } else if (theme.downloadUrl != null) {
                    themeImage.setBackgroundResource(2131689508);
                    // The download finishes after this row may have been recycled for another
                    // theme; the task then leaves the image to that theme.
                    PreviewLoadTask task = new PreviewLoadTask(this);
                    task.setTarget(themeImage);
                    // Index 0 is the URL and index 1 the package name that PreviewLoadTask
                    // compares with the image tag. The downloaded bitmap goes to the view only,
                    // never into bitmapCache.
                    task.execute(new String[]{theme.downloadUrl, theme.packageName});
                } else {
                    themeImage.setBackgroundResource(2131689508);
                }
            } else {
                themeImage.setBackgroundDrawable(new BitmapDrawable(previewImage));
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            themeImage.setBackgroundResource(2131689508);

        } catch (Exception e) {
            themeImage.setBackgroundResource(2131689508);
        }

        themeTitle.setText(theme.title);
        View appliedImage = convertView.findViewById(R.id.applied_mark);
        View downloadedImage = convertView.findViewById(R.id.is_downloaded_mark);
        // State 1 shows only the applied mark, 2 only the downloaded mark, and any other value
        // neither. Both marks are set each time because the row may be recycled.
        switch (theme.state) {
            case 1:
                appliedImage.setVisibility(View.VISIBLE);
                downloadedImage.setVisibility(View.GONE);
                break;
            case 2:
                appliedImage.setVisibility(View.GONE);
                downloadedImage.setVisibility(View.VISIBLE);
                break;
            default:
                appliedImage.setVisibility(View.GONE);
                downloadedImage.setVisibility(View.GONE);
                break;
        }

        convertView.setTag(theme.packageName);

        // The label is hidden explicitly when the theme is not new, so a recycled row cannot keep
        // another theme's label.
        if (theme.isNew) {
            themeLabel.setVisibility(View.VISIBLE);
            themeLabel.setImageResource(2130837920);
        } else {
            themeLabel.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Drops the context and inflater and empties the theme list. That list is the same object the
     * caller passed to the constructor, so the caller sees it cleared and its ThemeInfo entries
     * stripped. Afterwards getCount is 0, and getView must not run because the inflater and list
     * are gone.
     */
    public final void release() {
        context = null;
        inflater = null;
        for (ThemeInfo themeInfo : (List<ThemeInfo>) themes) {
            themeInfo.title = null;
            themeInfo.packageName = null;
            themeInfo.previewPath = null;
            themeInfo.isNew = false;
            themeInfo.state = 0;
        }
        themes.clear();
        themes = null;
    }

    /**
     * The position serves only to find the package key. A bitmap already in the slot is returned
     * without decoding. A failed decode deletes the file and leaves the slot null.
     */
    private Bitmap loadPreviewFromFile(int position, String previewPath) {
        String pkgName = ((ThemeInfo)themes.get(position)).packageName;
        Bitmap[] bitmapArray = (Bitmap[])bitmapCache.get(pkgName);
        if (bitmapArray == null) {
            bitmapArray = new Bitmap[1];
            bitmapCache.put(pkgName, bitmapArray);
        }
        if (bitmapArray[0] == null) {
            // 360 and 640 are the decode bounds, the same pair used for package previews.
            bitmapArray[0] = BitmapCache.decodeFile(previewPath, 360, 640);
            if (bitmapArray[0] == null) {
                // The file could not be decoded, so drop it
                try {
                    new File(previewPath).delete();
                } catch (Exception e) {}
            }
        }
        return bitmapArray[0];
    }

    /**
     * Searches the theme package and decodes its preview only on the first call per package. Later
     * calls return the cached slot, whatever filled it, without touching the package again.
     * Returns null once the list is released or when nothing was found.
     */
    private Bitmap loadPackagePreview(String pkgName) {
        Context themeContext;
        Resources themeResources;
        Bitmap[] bitmapArray = (Bitmap[])bitmapCache.get(pkgName);
        if (bitmapArray == null) {
            if (themes == null) {
                return null;
            }else{
				try {
					themeContext = context.createPackageContext(pkgName, Context.CONTEXT_IGNORE_SECURITY);
				} catch (PackageManager.NameNotFoundException e) {
					// A package that is not installed falls back to this app's own context, so the
					// lookups below then search this app's resources under its own package name.
					themeContext = context;
				}
				if (themeContext == null) {
					return null;
				}
				// The array is cached before decoding, so a failed lookup is remembered and not
				// repeated for this package.
				bitmapArray = new Bitmap[1];
				bitmapCache.put(pkgName, bitmapArray);
			}
        } else {
            // A cached array exists here; if its slot is null, this package had no preview, so
            // null is returned and getView tries the file and the download.
            themeContext = null;
        }

        // themeContext is null exactly when the array came from the cache, so this block runs at
        // most once per package.
        if (bitmapArray[0] == null && themeContext != null) {
            int previewId = 0;
            themeResources = themeContext.getResources();
            // The app's own package and "native" use fixed drawable names, looked up under this
            // app's package name.
            if (pkgName.equals("com.garvinix.note9samsungtheme")) {
                previewId = themeResources.getIdentifier("theme_preview_default", "drawable", context.getPackageName());
            } else if (pkgName.equals("native")) {
                previewId = themeResources.getIdentifier("theme_preview_native", "drawable", context.getPackageName());
            } else {
                // A theme may name its preview drawable in the "theme_preview1" string; otherwise try the common names
                themeResources = themeContext.getResources();
                int nameId = themeResources.getIdentifier("theme_preview1", "string", themeContext.getPackageName());
                if (nameId > 0) {
                    previewId = themeResources.getIdentifier(themeResources.getString(nameId), "drawable", themeContext.getPackageName());
                }
                if (previewId == 0) {
                    for (int i = 0; i < PREVIEW_NAMES.length; i++) {
                        previewId = themeResources.getIdentifier(PREVIEW_NAMES[i], "drawable", themeContext.getPackageName());
                        if (previewId > 0) {
                            break;
                        }
                    }
                }
            }
            // previewId stays 0 when no name matched. Whatever decodeResource returns, null
            // included, is stored in the slot and reused from then on.
            bitmapArray[0] = BitmapCache.decodeResource(themeResources, previewId, 360, 640);
        }
        return bitmapArray[0];
    }
}
