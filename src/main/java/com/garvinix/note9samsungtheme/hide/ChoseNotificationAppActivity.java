package com.garvinix.note9samsungtheme.hide;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garvinix.note9samsungtheme.ChoseAppsActivity;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one app from the launchable apps for a sidebar slot, with the current one checked, and
 * saves it as a flattened component name under the key it was started with.
 */
public class ChoseNotificationAppActivity extends ListActivity {
    static final String EXTRA_CURRENT = "current_app";
    static final String EXTRA_PREF_KEY = "pref_key";

    private List<ResolveInfo> apps;

    /**
     * current is the flattened component name of the slot's app ("" for none); prefKey is where
     * the pick is saved.
     */
    public static void start(Context context, String current, String prefKey) {
        Intent intent = new Intent(context, ChoseNotificationAppActivity.class);
        intent.putExtra(EXTRA_CURRENT, current);
        intent.putExtra(EXTRA_PREF_KEY, prefKey);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apps = ChoseAppsActivity.launchableApps(this);
        List<String> labels = new ArrayList<String>();
        for (ResolveInfo app : apps) {
            labels.add(app.loadLabel(getPackageManager()).toString());
        }
        // The single-choice row layout together with CHOICE_MODE_SINGLE shows a radio mark on the
        // checked row.
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, labels));
        ListView listView = getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // A value with no '/' unflattens to null. Then no component equals it and no row is
        // checked, which covers the "" meaning no app.
        ComponentName current = ComponentName.unflattenFromString(getIntent().getStringExtra(EXTRA_CURRENT));
        // Every matching row is checked. In single-choice mode only the last check stays.
        for (int i = 0; i < apps.size(); i++) {
            if (ChoseAppsActivity.componentOf(apps.get(i)).equals(current)) {
                listView.setItemChecked(i, true);
            }
        }
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        // Written as a flattened String, the same form getSidebarApp returns and onCreate
        // unflattens.
        SettingsStore.setValue(this, getIntent().getStringExtra(EXTRA_PREF_KEY),
                ChoseAppsActivity.componentOf(apps.get(position)).flattenToString());
        finish();
    }
}
