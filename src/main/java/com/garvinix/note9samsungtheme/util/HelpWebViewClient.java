package com.garvinix.note9samsungtheme.util;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Drives the help screen's loading indicator and retries failed loads from the cache.
 */
final class HelpWebViewClient extends WebViewClient {
    final HelpActivity activity;

    HelpWebViewClient(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The indicator is started only for the first, network-backed load, not for the cache
        // retry.
        if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
            HelpActivity.startLoading(activity);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        HelpActivity.finishLoading(activity);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Retry from the cache when the default load fails
        if (view.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
            // Because the mode changes, a second error does not retry again.
            view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            view.loadUrl(failingUrl);
        }
        HelpActivity.finishLoading(activity);
    }
}
