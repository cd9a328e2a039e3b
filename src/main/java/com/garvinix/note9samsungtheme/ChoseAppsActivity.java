package com.garvinix.note9samsungtheme;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user tick apps in the list of launchable apps, starting from the ones given. Started
 * with start, Done saves the ticked apps as the apps shown (SettingsStore.setSelectedApps); started
 * with startForResult, Done returns them to the caller in the extra "intent_key_apps".
 */
public class ChoseAppsActivity extends ListActivity implements View.OnClickListener {
    static final String EXTRA_APPS = "intent_key_apps";
    static final String EXTRA_TITLE = "intent_key_title";
    static final String EXTRA_FOR_RESULT = "for_result";

    private List<ResolveInfo> apps;

    public static void start(Context context, ArrayList selected, String title) {
        context.startActivity(newIntent(context, selected, title));
    }

    public static void startForResult(Activity activity, ArrayList selected, String title, int requestCode) {
        activity.startActivityForResult(newIntent(activity, selected, title).putExtra(EXTRA_FOR_RESULT, true), requestCode);
    }

    private static Intent newIntent(Context context, ArrayList selected, String title) {
        Intent intent = new Intent(context, ChoseAppsActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_APPS, selected);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    /**
     * The launchable activities, sorted by name.
     */
    public static List<ResolveInfo> launchableApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent launchable = new Intent(Intent.ACTION_MAIN);
        launchable.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = new ArrayList<ResolveInfo>(packageManager.queryIntentActivities(launchable, 0));
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(packageManager));
        return apps;
    }

    public static ComponentName componentOf(ResolveInfo app) {
        return new ComponentName(app.activityInfo.packageName, app.activityInfo.name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_apps_activity);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        apps = launchableApps(this);
        List<String> labels = new ArrayList<String>();
        for (ResolveInfo app : apps) {
            labels.add(app.loadLabel(getPackageManager()).toString());
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        ListView listView = getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ArrayList<ComponentName> selected = getIntent().getParcelableArrayListExtra(EXTRA_APPS);
        for (int i = 0; i < apps.size(); i++) {
            listView.setItemChecked(i, selected != null && selected.contains(componentOf(apps.get(i))));
        }
        findViewById(R.id.chose_apps_done).setOnClickListener(this);
    }

    /**
     * Done: saves or returns the ticked apps and closes.
     */
    @Override
    public void onClick(View view) {
        ArrayList<ComponentName> chosen = new ArrayList<ComponentName>();
        for (int i = 0; i < apps.size(); i++) {
            if (getListView().isItemChecked(i)) {
                chosen.add(componentOf(apps.get(i)));
            }
        }
        if (getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false)) {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_APPS, chosen));
        } else {
            SettingsStore.setSelectedApps(this, chosen);
        }
        finish();
    }
}
