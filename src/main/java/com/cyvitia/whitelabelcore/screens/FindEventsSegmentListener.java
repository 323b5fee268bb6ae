/*
 * Swaps the segment list under FindEventsFragment whenever its RadioGroup selection changes. Each
 * switch saves the outgoing child's state under the old segment id and builds a new list fragment
 * for the checked id. It then restores any state saved for that id and replaces the child under
 * FRAGMENT_TAG. checkedSegmentId in the fragment ties these steps together across calls.
 */
package com.cyvitia.whitelabelcore.screens;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.RadioGroup;

import com.cyvitia.controllers.events.fragments.BookmarkedEventsFragment;
import com.cyvitia.controllers.events.fragments.NearbyEventsFragment;
import com.cyvitia.controllers.events.fragments.PastEventsFragment;
import com.cyvitia.whitelabelcore.ResIds;
import com.handmark.pulltorefresh.extras.listfragment.PullToRefreshListFragment;

final class FindEventsSegmentListener implements
        RadioGroup.OnCheckedChangeListener {
  /**
   * The owner whose child manager, saved states and checkedSegmentId are used.
   */
  final FindEventsFragment fragment;

  FindEventsSegmentListener(final FindEventsFragment fragment) {
    this.fragment = fragment;
  }

  public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
    // -1 is what RadioGroup reports when the selection is cleared, so nothing is swapped then.
    if (checkedId != -1) {
      final FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
      final Fragment previousFragment =
          fragmentManager.findFragmentByTag(FindEventsFragment.FRAGMENT_TAG);

      // Save the outgoing fragment's state under the segment it was shown for, before
      // checkedSegmentId is overwritten below. Skip this when no segment has been shown yet.
      if (previousFragment != null
          && this.fragment.checkedSegmentId != -1) {
        this.fragment.saveFragmentState(this.fragment.checkedSegmentId, previousFragment);
      }

      final PullToRefreshListFragment newFragment;
      if (checkedId == ResIds.segment_find_events_bookmarked) {
        newFragment = BookmarkedEventsFragment.newInstance();
      } else if (checkedId == ResIds.segment_past_events) {
        newFragment = PastEventsFragment.newInstance();
      } else {
        // Any id other than bookmarked or past, including nearby, shows the nearby list.
        newFragment = NearbyEventsFragment.newInstance();
      }

      // Record the new segment before restoring, so the next switch saves under this id.
      this.fragment.checkedSegmentId = checkedId;
      this.fragment.restoreFragmentState(checkedId, newFragment);
      // Reusing FRAGMENT_TAG lets the next switch find this child by tag. E.g. nearby then past
      // saves nearby's state under segment_nearby_events, and a later return to nearby restores
      // it.
      fragmentManager.beginTransaction()
          .replace(ResIds.container_nearby_events, newFragment,
              FindEventsFragment.FRAGMENT_TAG).commit();
    }
  }
}
