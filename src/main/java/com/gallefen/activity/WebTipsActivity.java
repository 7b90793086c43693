/*
 * Fills the whole screen with a WebView that loads an asset page named by the caller's tipsHtml
 * extra.
 */
package com.gallefen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the asset page named by the tipsHtml extra.
 */
public class WebTipsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // Without the extra, the text null is appended to the asset path.
        webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("tipsHtml"));
    }
}
