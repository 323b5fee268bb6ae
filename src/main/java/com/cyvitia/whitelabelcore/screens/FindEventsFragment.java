/*
 * Screen with a RadioGroup of segments above a frame for their lists. onCreateView attaches a
 * FindEventsSegmentListener to the group. On a first creation, onActivityCreated checks the nearby
 * segment, and the listener then puts the first list in place. Later switches go through the same
 * listener, which reads and writes checkedSegmentId.
 */
package com.cyvitia.whitelabelcore.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.cyvitia.fragment.SponFragment;
import com.cyvitia.whitelabelcore.LayoutIds;
import com.cyvitia.whitelabelcore.ResIds;

/** The find-events tab: nearby, bookmarked and past events, one segment at a time. */
public final class FindEventsFragment extends SponFragment {
    static final String FRAGMENT_TAG = "find_events_segment";

    /** The segment shown, -1 until one shows. */
    int checkedSegmentId = -1;

    public static FindEventsFragment newInstance() {
        return new FindEventsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.tab_find_events_fragment_layout, container, false);
        ((RadioGroup) view.findViewById(ResIds.segment_find_events))
                .setOnCheckedChangeListener(new FindEventsSegmentListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only on a first creation; after recreation the restored child fragment stays in place.
        if (savedInstanceState == null) {
            ((RadioGroup) getView().findViewById(ResIds.segment_find_events)).check(ResIds.segment_nearby_events);
        }
    }
}
