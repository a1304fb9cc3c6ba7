/*
 * Shows a web page in a window, with a progress bar that follows the page load; the address and an
 * optional title come from the URL and TITLE intent extras. The hooks depend on each other:
 * initModules reads the title, and initListeners reads the url and the web view. So initLayout and
 * initModules must have run before initListeners.
 */
package com.torrinia.ltrs.appframework.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.torrinia.ltrs.appframework.R;
import com.torrinia.ltrs.appframework.window.MainWindow;

public class WebViewActivity extends MainWindow {
    protected WebView webView;
    protected String url;
    protected ProgressBar progressBar;
    private String title;

    @Override
    protected void onPostInit() {

    }

    @Override
    protected void initLayout() {
        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("TITLE");
    }

    protected WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the load is done and the bar disappears; a lower value such as 40 shows
                // the bar filled to that point.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);

                }
            }
        };
    }

    @Override
    protected void initListeners() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With caching turned off, each load fetches the page from the network again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(createWebChromeClient());
        webView.loadUrl(url);

    }

    @Override
    protected void initDefaults() {
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initModules() {
        webView = (WebView) findViewById(R.id.wv_news);
        progressBar = (ProgressBar) findViewById(R.id.pb_webview);
        // Without a TITLE extra the action bar is hidden entirely instead of keeping a default
        // title.
        if (this.title == null) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().setTitle(title);
        }
    }
}
