/*
 * Fills the whole screen with one WebView created in code, with no layout file, and loads the
 * address passed in the starting intent's "url" extra.
 */
package com.cyvitia.controllers.global;

import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

/** A web page on the address in the "url" extra. */
public class GenericWebViewActivity extends SherlockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
