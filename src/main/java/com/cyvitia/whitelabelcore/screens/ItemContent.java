/*
 * Shows one item. newInstance packs the image URI, title and HTML into the arguments. onCreateView
 * sets the title, loads the HTML into the WebView and registers an ItemImageLayoutListener, which
 * waits for the first layout and then requests the image at the laid-out width. That listener
 * shares the globalLayoutListener field, using it to unregister itself and then clearing it.
 */
package com.cyvitia.whitelabelcore.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvitia.fragment.SponFragment;
import com.cyvitia.whitelabelcore.R;
import com.cyvitia.whitelabelcore.ResIds;

/** One event or news item: its title, HTML body and image, which is requested once laid out. */
public final class ItemContent extends SponFragment {

    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public static ItemContent newInstance(String imageUri, String title, String html) {
        final Bundle args = new Bundle();
        args.putString("imageUri", imageUri);
        args.putString("title", title);
        args.putString("html", html);
        final ItemContent fragment = new ItemContent();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.item_content, container, false);
        ((TextView) view.findViewById(ResIds.titleView)).setText(getArguments().getString("title"));
        ((WebView) view.findViewById(ResIds.webView)).loadDataWithBaseURL(null, getArguments().getString("html"), "text/html", "UTF-8", null);
        globalLayoutListener = new ItemImageLayoutListener(this);
        view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        return view;
    }
}
