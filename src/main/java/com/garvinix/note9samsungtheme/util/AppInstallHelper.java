package com.garvinix.note9samsungtheme.util;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import com.garvinix.note9samsungtheme.R;

import java.io.IOException;

/**
 * Package and store helpers: installed checks, store pages, app info, mail, version and
 * wallpaper. Names that do one thing call one body.
 */
public final class AppInstallHelper {

    /**
     * True when the package is installed; a null or empty name is never installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            // Flags 0 is enough here, because only whether the package exists is checked.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The premium key is present only when the key app itself is installed; keyName names the key
     * the caller asks for and grants nothing by itself.
     */
    public static boolean isKeyAppInstalled(Context context, String keyPackage, String keyName) {
        return isAppInstalled(context, keyPackage);
    }

    /**
     * Opens this app's own store page.
     */
    public static void openStore(Context context) {
        openStore(context, context.getPackageName());
    }

    /**
     * Opens the package's page in the store app, or on the store web site when no store app
     * handles market links.
     */
    public static void openStore(Context context, String packageName) {
        // The name is appended as given, without encoding, so it should be a plain package name.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a context that is not an activity, such as the application context, start
        // the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public static void openAppInStore(Context context, String packageName) {
        openStore(context, packageName);
    }

    public static void openAppPage(Context context, String packageName) {
        openStore(context, packageName);
    }

    public static void openMarketPage(Context context, String packageName) {
        openStore(context, packageName);
    }

    /**
     * Tells the user the package is needed, then opens its store page.
     */
    public static void promptInstall(Context context, String packageName) {
        // The toast shows the raw package name, not an app label.
        Toast.makeText(context, context.getString(R.string.prompt_install_app, packageName), Toast.LENGTH_SHORT).show();
        openStore(context, packageName);
    }

    public static void startComponent(Context context, String packageName, String className) {
        GestureActions.startComponent(context, packageName, className);
    }

    /**
     * Opens a mail chooser addressed to "to"; the system info block is appended to the body.
     */
    public static void sendEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        // The address goes both in the mailto uri and in EXTRA_EMAIL, so mail apps that read
        // either one get it.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The system info block follows the body directly, with no separator added here.
        intent.putExtra(Intent.EXTRA_TEXT, body + SystemInfo.buildSystemInfo(context));
        Intent chooser = Intent.createChooser(intent, subject);
        // NEW_TASK allows this to be called from a context that is not an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Opens the system details page of this app.
     */
    public static void openAppInfo(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getOwnPackageInfo(context);
        // If this app's own package is not found, the result is "" here and 0 for the version
        // code, never an exception.
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getOwnPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getOwnPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Sets the wallpaper from a drawable of the given (possibly foreign) resources.
     */
    public static void setWallpaper(Context context, Resources resources, int drawableId) throws IOException {
        // resources may belong to another package, so drawableId must be an id from that same
        // package.
        WallpaperManager.getInstance(context).setStream(resources.openRawResource(drawableId));
    }

    /**
     * Asks the launcher to refresh its desktop ads.
     */
    public static void notifyAdChanged(Context context) {
        // The broadcast carries no extras; any receiver registered for this action gets it.
        context.sendBroadcast(new Intent("com.garvinix.note9samsungtheme.dyn_adchange_action"));
    }

    /**
     * True when the first character of s is not a letter.
     */
    public static boolean isNotLetter(String s) {
        return !Character.isLetter(s.charAt(0));
    }
}
