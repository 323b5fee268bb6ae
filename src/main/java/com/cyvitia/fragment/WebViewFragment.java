/*
 * A fragment holding one WebView. newInstance stores the address as a Uri argument, and
 * onCreateView builds a new WebView and loads it, so the page loads again each time the view is
 * recreated.
 */
package com.cyvitia.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/** A web view showing one address. */
public class WebViewFragment extends SponFragment {

    public static WebViewFragment newInstance(Uri uri) {
        final Bundle args = new Bundle();
        args.putParcelable("uri", uri);
        final WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final WebView webView = new WebView(inflater.getContext());
        // The Uri is stored as a Parcelable and turned back into a string for loadUrl.
        webView.loadUrl(getArguments().getParcelable("uri").toString());
        return webView;
    }
}
