/*
 * Lets a fragment swap child fragments in and out while keeping each one's state. The outgoing
 * child's state is saved under an int key, and a fresh instance gets that state back before it is
 * added.
 */
package com.cyvitia.fragment;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.actionbarsherlock.app.SherlockFragment;

/** A fragment that keeps its child fragments' saved states under keys, such as a segment's id. */
public class SponFragment extends SherlockFragment {

    private final SparseArray<Fragment.SavedState> fragmentStates = new SparseArray<Fragment.SavedState>();

    /** Keeps the child fragment's state under key. */
    public void saveFragmentState(int key, Fragment fragment) {
        fragmentStates.put(key, getChildFragmentManager().saveFragmentInstanceState(fragment));
    }

    /** Gives a new fragment the state kept under key, if any. */
    public void restoreFragmentState(int key, Fragment fragment) {
        final Fragment.SavedState state = fragmentStates.get(key);
        // setInitialSavedState only applies before the fragment is added, so callers restore first
        // and commit after.
        if (state != null) fragment.setInitialSavedState(state);
    }
}
