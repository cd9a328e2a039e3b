/*
 * Shows a confirmation dialog for applying an icon theme named in the launching Intent's extras.
 * onCreate reads the package, display name and style, then builds the dialog, with
 * CancelApplyListener and ConfirmApplyListener as its buttons. On confirm, applyTheme posts
 * ApplyThemeRunnable, which reads themeName and themePackage from this activity. When the activity
 * is destroyed, it ends its own process.
 */
package com.garvinix.note9samsungtheme.theme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;

import com.garvinix.note9samsungtheme.util.DialogHelper;

public class IconThemeApplyActivity extends Activity {
    private String themeStyle;
    String themeName;
    String themePackage;
    AlertDialog.Builder dialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        if (intent != null) {
            this.themePackage = intent.getStringExtra("com.garvinix.note9samsungtheme.theme.EXTRA_PKG");
            // Must follow the themePackage assignment, because resolveThemeName falls back to that
            // package's label.
            this.themeName = this.resolveThemeName(intent);
            this.themeStyle = intent.getStringExtra("com.garvinix.note9samsungtheme.theme.EXTRA_STYLE");
        }
        this.dialogBuilder = new AlertDialog.Builder(this);
        this.dialogBuilder.setTitle(2131231289);
        // The theme name fills the format argument of the message string.
        this.dialogBuilder.setMessage(this.getString(2131231288, new Object[]{this.themeName}));
        this.dialogBuilder.setNegativeButton(2131230833, new com.garvinix.note9samsungtheme.theme.CancelApplyListener(this));
        this.dialogBuilder.setPositiveButton(2131230851, new com.garvinix.note9samsungtheme.theme.ConfirmApplyListener(this));
        DialogHelper.show(this, this.dialogBuilder);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Prefers the EXTRA_NAME extra and falls back to the installed application's label. A missing
     * package is only logged, and with no name found the method returns an empty string instead of
     * null.
     */
    private String resolveThemeName(Intent intent) {
        String name = intent.getStringExtra("com.garvinix.note9samsungtheme.theme.EXTRA_NAME");
        if (name == null && this.themePackage != null) {
            PackageManager packageManager = this.getPackageManager();
            try {
                name = packageManager.getApplicationLabel(packageManager.getApplicationInfo(this.themePackage, PackageManager.GET_META_DATA)).toString();
            }
            catch (PackageManager.NameNotFoundException nameNotFoundException) {
                nameNotFoundException.printStackTrace();
            }
        }
        if (name == null) {
            return "";
        }
        return name;
    }

    protected final void applyTheme() {
        // Without a theme package, nothing is posted and no settings change.
        if (this.themePackage != null) {
            // The Handler is bound to the calling thread's Looper, so the runnable runs after the
            // current click callback returns rather than inside it.
            new Handler().post(new com.garvinix.note9samsungtheme.theme.ApplyThemeRunnable(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the whole app process, not just this activity, whenever the activity is destroyed.
        Process.killProcess(Process.myPid());
        super.onDestroy();
    }
}
