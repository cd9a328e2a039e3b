/*
 * Handles clicks on the search checkbox and keeps it checked only when a search app can be found.
 */
package com.garvinix.note9samsungtheme;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Toast;

final class SearchPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final CheckBoxPreference checkBoxPreference;
    final LauncherSetting setting;

    SearchPreferenceClickListener(LauncherSetting setting, CheckBoxPreference preference) {
        this.setting = setting;
        this.checkBoxPreference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // This class implements the platform click interface directly, so no base-class hook runs,
        // but the shared LauncherSetting hook is still called.
        LauncherSetting.onPreferenceClicked(preference);
        // Unchecking is always accepted; only a check triggers the lookup, and the lookup's result
        // becomes the return value.
        if (this.checkBoxPreference.isChecked()) {
            return checkSearchAvailable(this.checkBoxPreference);
        }
        return true;
    }

    // Unchecks the preference and shows a toast when no search app is available.
    private boolean checkSearchAvailable(CheckBoxPreference checkBoxPreference) {
        boolean available = false;
        try {
            // The first check asks for a launch intent of a fixed search app package, and a
            // non-null intent is enough.
            if (this.setting.getPackageManager().getLaunchIntentForPackage("com.google.android.googlequicksearchbox") != null) {
                available = true;
            } else {
                // Fallback when the Google app has no launch intent; a missing global search
                // activity or any exception leaves available false.
                ComponentName globalSearchActivity = ((SearchManager) this.setting.getSystemService("search")).getGlobalSearchActivity();
                Intent intent = new Intent();
                intent.setComponent(globalSearchActivity);
                // IntentResolver decides whether the global search component can be resolved; a
                // null component from getGlobalSearchActivity is passed along in the intent as it
                // is.
                available = IntentResolver.resolveIntent(this.setting, intent);
            }
        } catch (Exception unused) {
        }
        // For example, when neither lookup succeeds, available stays false, so the box is
        // unchecked, a not-available toast appears and false is returned.
        if (!available) {
            checkBoxPreference.setChecked(false);
            Toast.makeText(this.setting, this.setting.getString(R.string.home_message_search_na), Toast.LENGTH_SHORT).show();
        }
        return available;
    }
}
