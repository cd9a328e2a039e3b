package com.garvinix.note9samsungtheme.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garvinix.note9samsungtheme.R;

/**
 * Help screen: a web view on the app's local help page, opened at the section that
 * "switch_webview_select" names (201 to 206); "show_or_hide_title" 101 keeps the title bar.
 */
public class HelpActivity extends Activity {
    static final int SHOW_TITLE = 101;
    static final String HELP_PAGE = "file:///android_res/raw/help_page.html";
    View loadingView;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent extra defaults to 101, which keeps the title; any other value hides it.
        // requestWindowFeature must run before setContentView, or it throws.
        if (getIntent().getIntExtra("show_or_hide_title", SHOW_TITLE) != SHOW_TITLE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.help_activity);
        this.loadingView = findViewById(R.id.help_loading);
        this.webView = (WebView) findViewById(R.id.help_webview);
        // Starts in LOAD_DEFAULT, the mode in which the client shows the indicator and retries a
        // failed load from the cache.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        this.webView.setWebViewClient(new HelpWebViewClient(this));
        // The default section is 202. For example, 204 loads help_page.html#help204.
        int page = getIntent().getIntExtra("switch_webview_select", 202);
        this.webView.loadUrl(HELP_PAGE + "#help" + page);
    }

    static void startLoading(HelpActivity activity) {
        // This is called from HelpWebViewClient, and loadingView exists only after onCreate has
        // run.
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    static void finishLoading(HelpActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }
}
