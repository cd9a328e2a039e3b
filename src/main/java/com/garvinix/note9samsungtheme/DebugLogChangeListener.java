/*
 * Reacts to the debug log switch. Turning it on enables logging if it is off, shows an explanatory
 * dialog only on that enable, and then writes every launcher-visible activity to the log through
 * Slog. Turning it off while logging is enabled builds a send intent with the app version name and
 * code in the subject, attaches the log file when a path is known, and launches it. The change is
 * accepted in every branch.
 */
package com.garvinix.note9samsungtheme;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.Preference;

import com.garvinix.note9samsungtheme.debuglog.DebugLogManager;
import com.garvinix.note9samsungtheme.util.AppInstallHelper;
import com.garvinix.note9samsungtheme.util.DialogHelper;
import com.garvinix.note9samsungtheme.util.Slog;

import java.io.File;
import java.util.List;

final class DebugLogChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting setting;

    DebugLogChangeListener(LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.onPreferenceChanged(preference, newValue);
        // newValue is the switch's new state; a non-Boolean value would throw ClassCastException
        // here.
        if (((Boolean) newValue).booleanValue()) {
            // The dialog appears only on the step from disabled to enabled, so checking the switch
            // again while already logging just writes the app list once more.
            if (!DebugLogManager.isLogEnabled()) {
                DebugLogManager.enableLog(this.setting);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.setting);
                builder.setTitle(R.string.tg_debug_log_title);
                builder.setMessage(R.string.tg_debug_log_message);
                builder.setPositiveButton(this.setting.getString(R.string.tg_dialog_ok), new DebugDialogOkListener(this));
                DialogHelper.showDialog(this.setting, builder);
            }
            // Runs on every enable, including when logging was already on.
            logAllApps();
        } else {
            // When logging was never enabled, turning the switch off sends nothing.
            if (DebugLogManager.isLogEnabled()) {
                String logPath = DebugLogManager.getLogPath();
                Intent intent = new Intent("android.intent.action.SEND");
                // NEW_TASK lets the send activity start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String[] recipients = new String[]{"support@mail.example"};
                String subject = " S7 Launcher debug log (" + AppInstallHelper.getAppVersionName(this.setting) + "_" + AppInstallHelper.getAppVersionCode(this.setting) + ")";
                intent.putExtra("android.intent.extra.EMAIL", recipients);
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                intent.putExtra("android.intent.extra.TEXT", "");
                // Without a known path, the message is sent with no attachment.
                if (logPath != null) {
                    intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(logPath)));
                }
                intent.setType("plain/text");
                // If no app handles the send intent, the exception is swallowed and the switch
                // still turns off.
                try {
                    this.setting.startActivity(intent);
                } catch (Exception unused) {
                }
            }
        }
        return true;
    }

    /**
     * Queries every activity that answers MAIN with the LAUNCHER category and logs its label,
     * class name and package, one Slog line per activity.
     */
    private void logAllApps() {
        List<ResolveInfo> list;
        PackageManager packageManager;
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        try {
            packageManager = this.setting.getPackageManager();
            list = packageManager.queryIntentActivities(intent, 0);
        } catch (Exception unused) {
            // A failed query leaves both values null, so nothing is logged.
            packageManager = null;
            list = null;
        }
        if (packageManager != null && list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ResolveInfo resolveInfo = list.get(i);
                Slog.log("Allapps", "Allapp___name=" + resolveInfo.activityInfo.loadLabel(packageManager).toString() + ", class=" + resolveInfo.activityInfo.name + ", pkg=" + resolveInfo.activityInfo.packageName);
            }
        }
    }
}
