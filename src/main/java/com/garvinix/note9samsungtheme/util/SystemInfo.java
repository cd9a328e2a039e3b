/*
 * Builds a plain-text block of app version, device model, SDK level and default locale country and
 * language, one "label:value" line each, between a header and a closing "---", after five newline
 * characters.
 */
package com.garvinix.note9samsungtheme.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public final class SystemInfo {
    public static String buildSystemInfo(Context context) {
        StringBuilder info = new StringBuilder("\n\n\n\n\n");
        info.append("--- System Info ---\n");
        info.append("App version:").append(AppInstallHelper.getAppVersionName(context)).append("\n");
        info.append("Phone Model:").append(android.os.Build.MODEL).append("\n");
        info.append("Android version:").append(Build.VERSION.SDK_INT).append("\n");
        info.append("Country:").append(Locale.getDefault().getCountry()).append("\n");
        info.append("Language:").append(Locale.getDefault().getLanguage()).append("\n");
        info.append("---");
        return info.toString();
    }
}
