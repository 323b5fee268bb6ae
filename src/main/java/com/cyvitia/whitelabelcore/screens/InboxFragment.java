/*
 * The inbox tab's root is a news list whose arguments are borrowed from a NewsFragment built for
 * the singleton's newsUrl.
 */
package com.cyvitia.whitelabelcore.screens;

import com.cyvitia.CyvitiaSingleton;

/** The inbox tab's root: the news from the app's news address. */
public final class InboxFragment extends NewsFragment {

    public static InboxFragment newInstance() {
        final InboxFragment fragment = new InboxFragment();
        fragment.setArguments(NewsFragment.newInstance(CyvitiaSingleton.getInstance().newsUrl).getArguments());
        return fragment;
    }
}
