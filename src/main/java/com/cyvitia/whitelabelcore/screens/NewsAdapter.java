/*
 * Turns news items into the same rows as events by calling InfoAdapter.row with each item's title,
 * summary and image, so a reused row is refilled instead of inflated again.
 */
package com.cyvitia.whitelabelcore.screens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cyvitia.whitelabelcore.model.NewsItem;

/** Rows of news items: title, summary and image. */
final class NewsAdapter extends ArrayAdapter<NewsItem> {
    final NewsFragment fragment;

    NewsAdapter(NewsFragment fragment, Context context) {
        super(context, -1);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NewsItem item = getItem(position);
        return InfoAdapter.row(getContext(), convertView, item.title, item.summary, item.image);
    }
}
