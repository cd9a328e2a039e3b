/*
 * Shows the launchable apps by label and, on a tap, saves the chosen one for a gesture preference.
 * start puts the gesture's preference key in the intent. onCreate builds apps and labels as
 * parallel lists in the same order, so one list position indexes both. onListItemClick writes the
 * app string, then the action code, and closes the screen.
 */
package com.garvinix.note9samsungtheme.gesture;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garvinix.note9samsungtheme.ChoseAppsActivity;
import com.garvinix.note9samsungtheme.R;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launchable apps by name; the picked one becomes the gesture's action 6 (launch app),
 * stored as "package;class;label" under the gesture key + "_string", where GestureActions and the
 * gesture screen read it.
 */
public class AppChooserActivity extends ListActivity {
    /**
     * Intent extra holding the gesture's preference key; start is what sets it.
     */
    static final String EXTRA_PREF_KEY = "pref_key";

    private String prefKey;
    private List<ResolveInfo> apps;
    private List<String> labels;

    /**
     * prefKey is the gesture's preference key, e.g. "pref_guesture_swipe_up".
     */
    public static void start(Context context, String prefKey) {
        Intent intent = new Intent(context, AppChooserActivity.class);
        intent.putExtra(EXTRA_PREF_KEY, prefKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.app_chooser_title);
        prefKey = getIntent().getStringExtra(EXTRA_PREF_KEY);
        apps = ChoseAppsActivity.launchableApps(this);
        labels = new ArrayList<String>();
        for (ResolveInfo app : apps) {
            // Adding labels in the same order as apps keeps a list position valid for both lists.
            labels.add(app.loadLabel(getPackageManager()).toString());
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        ResolveInfo app = apps.get(position);
        // An app with package p, activity p.Main and label Name is stored as "p;p.Main;Name".
        SettingsStore.setValue(this, prefKey + "_string",
                app.activityInfo.packageName + ";" + app.activityInfo.name + ";" + labels.get(position));
        // Written after the app string, so the action is switched to launch-app only once its app
        // is saved.
        SettingsStore.setValue(this, prefKey, "6");
        // Nothing is saved if the user leaves without tapping an app.
        finish();
    }
}
