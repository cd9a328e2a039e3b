// Stand-in for the search-widget SDK's GoogleSearchWidgetProvider: the search widget and its
// search intents.
package com.s.searchwidget;

import android.app.SearchManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/** App widget provider of the search bar widget, with the intents its search box starts. */
public class GoogleSearchWidgetProvider extends AppWidgetProvider {
    /** A web search in a new task. */
    public static Intent getSearchIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** The system's global search in a new task, or null when no app handles it. */
    public static Intent getWidgetSearchIntent(Context context) {
        Intent intent = new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }
}
