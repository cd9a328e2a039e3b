/*
 * Opens HelpActivity with the extras that select a section, then calls its WebViewClient's
 * callbacks directly to check the loading indicator and the cache retry. A second test reads the
 * raw help page to check that each section anchor exists.
 */
package com.garvinix.note9samsungtheme.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvinix.note9samsungtheme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The help screen opens the local help page at the asked section; its client shows the
 * loading indicator, and a failed load is retried once from the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {

    @Test
    public void helpPageShowsIndicatorAndRetriesFromCache() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
                .putExtra("show_or_hide_title", 101).putExtra("switch_webview_select", 204);
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.help_webview);
        View loading = activity.findViewById(R.id.help_loading);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_res/raw/help_page.html#help204", url);

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The shadow WebView loads no pages, so the page events are fired by hand.
        client.onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // An error switches the cache mode to LOAD_CACHE_ELSE_NETWORK for the one retry and hides
        // the indicator.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web.getSettings().getCacheMode());
        assertEquals(View.GONE, loading.getVisibility());
        // The cache retry neither shows the indicator nor retries again
        client.onPageStarted(web, url, null);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void everyHelpCodeHasItsSection() {
        InputStream page = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.help_page);
        // The "\\A" delimiter makes Scanner return the whole stream as one token.
        String html = new Scanner(page, "UTF-8").useDelimiter("\\A").next();
        // Codes 201 to 206 inclusive each need an element with id="helpNNN".
        for (int code = 201; code <= 206; code++) {
            assertTrue("section " + code, html.contains("id=\"help" + code + "\""));
        }
    }
}
