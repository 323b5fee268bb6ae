/*
 * Turns a list of events into list rows. row() builds one title, text and image row, or refills a
 * reused one, and the news list calls it too, so both lists look alike. getView fills it from an
 * event's title, description and mediaPath.
 */
package com.cyvitia.whitelabelcore.screens;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitia.components.loaders.ImageLoader;
import com.cyvitia.models.Event;
import com.cyvitia.whitelabelcore.R;
import com.cyvitia.whitelabelcore.ResIds;

import java.util.List;

/** Rows of events: title, description and image. */
public class InfoAdapter extends ArrayAdapter<Event> {

    public InfoAdapter(Context context, List<Event> events) {
        // The -1 layout is never inflated, because getView is overridden. A null list gives an
        // empty adapter, which is how InfoFragment creates it.
        super(context, -1);
        if (events != null) addAll(events);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Event event = getItem(position);
        return row(getContext(), convertView, event.title, event.description, event.mediaPath);
    }

    /** A list row with a title, a text and an image, reusing convertView when given. */
    static View row(Context context, View convertView, String title, String text, String imageUrl) {
        final View row = convertView != null ? convertView
                : View.inflate(context, R.layout.image_and_two_textviews_cell, null);
        ((TextView) row.findViewById(ResIds.captionText)).setText(title);
        ((TextView) row.findViewById(ResIds.descriptionText)).setText(text);
        ImageLoader.load((ImageView) row.findViewById(ResIds.imageView), imageUrl);
        return row;
    }
}
