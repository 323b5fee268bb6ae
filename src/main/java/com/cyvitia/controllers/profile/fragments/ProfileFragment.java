/*
 * Builds a CurrentUser from the "userId" argument for the profile being viewed, separate from the
 * signed-in user held in CyvitiaSingleton, and inflates the profile menu into the action bar.
 */
package com.cyvitia.controllers.profile.fragments;

import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.cyvitia.R;
import com.cyvitia.fragment.SponFragment;
import com.cyvitia.models.CurrentUser;

/** A user's profile, from the "userId" argument; its menu logs out and opens the "what is" page. */
public class ProfileFragment extends SponFragment {

    protected CurrentUser user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = new CurrentUser();
        user.userId = getArguments().getString("userId");
        // Without this call, the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile, menu);
    }
}
