/*
 * Shows a single TextView holding the profile_of text formatted with a user id. newInstance stores
 * the id in the arguments, which survive fragment recreation, and onCreateView reads it back from
 * there.
 */
package com.cyvitia.controllers.profile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvitia.R;
import com.cyvitia.fragment.SponFragment;

/** Shows whose profile it is. */
public class ProfileContentFragment extends SponFragment {

    public static ProfileContentFragment newInstance(String userId) {
        final Bundle args = new Bundle();
        args.putString("userId", userId);
        final ProfileContentFragment fragment = new ProfileContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TextView textView = new TextView(inflater.getContext());
        // Needs the arguments set by newInstance; a fragment made any other way has none and fails
        // here.
        textView.setText(getString(R.string.profile_of, getArguments().getString("userId")));
        return textView;
    }
}
