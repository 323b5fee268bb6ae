/*
 * Hosts a segmented radio group and shows one ProfileContentFragment child per selected tab. On
 * each tab change, the outgoing child's state is saved under the previous tab id. A new child is
 * then built for the user, given any state saved for the new tab, and swapped into the container
 * under the tag "profile_fragment". On first creation the recent-activity tab is checked, which
 * runs the first swap.
 */
package com.cyvitia.whitelabelcore.screens;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.cyvitia.controllers.profile.fragments.ProfileContentFragment;
import com.cyvitia.controllers.profile.fragments.ProfileFragment;
import com.cyvitia.whitelabelcore.LayoutIds;
import com.cyvitia.whitelabelcore.ResIds;

public final class ProfileTabsFragment extends ProfileFragment {
  /**
   * -1 means no tab recorded yet, and while it stays -1 no state is saved on a switch. It is
   * assigned in onViewStateRestored and on each switch.
   */
  protected int checkedId = -1;

  public static final ProfileTabsFragment newInstance(final String userId) {
    final Bundle arguments = new Bundle();
    arguments.putString("userId", userId);
    final ProfileTabsFragment fragment = new ProfileTabsFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public final void onViewStateRestored(final Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);

    final RadioGroup radioGroup = (RadioGroup) getView().findViewById(ResIds.segment_profile);
    // Records the restored tab so that the next switch saves the current child's state under the
    // tab it belongs to.
    this.checkedId = radioGroup.getCheckedRadioButtonId();
  }

  @Override
  public final View onCreateView(
          final LayoutInflater layoutInflater,
          final ViewGroup viewGroup,
          final Bundle savedInstanceState) {
    final View view = layoutInflater.inflate(LayoutIds.tab_profile_fragment_layout, viewGroup, false);

    final RadioGroup radioGroup = (RadioGroup) view.findViewById(ResIds.segment_profile);
    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        final FragmentManager fragmentManager = ProfileTabsFragment.this.getChildFragmentManager();
        final Fragment fragment =
                fragmentManager.findFragmentByTag("profile_fragment");
        // Skipped when there is no child yet or no tab is recorded, as on the very first check.
        if (fragment != null
                && ProfileTabsFragment.this.checkedId != -1) {
          ProfileTabsFragment.this.saveFragmentState(ProfileTabsFragment.this.checkedId, fragment);
        }
        // Updated before the new child is made, so the next switch saves under the tab now being
        // shown.
        ProfileTabsFragment.this.checkedId = checkedId;

        final ProfileContentFragment profileFragment =
                ProfileContentFragment.newInstance(ProfileTabsFragment.this.user.userId);
        // The saved state is applied before the commit, so the new child starts with it.
        ProfileTabsFragment.this.restoreFragmentState(checkedId, profileFragment);
        fragmentManager.beginTransaction()
                .replace(ResIds.fragment_container, profileFragment, "profile_fragment").commit();
      }
    });

    return view;
  }

  @Override
  public final void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Only on fresh creation; after recreation the selected tab comes from restored view state
    // instead.
    if (savedInstanceState == null) {
      final RadioGroup radioGroup = (RadioGroup) getView().findViewById(ResIds.segment_profile);
      // Checking fires the listener above, which adds the first child fragment.
      radioGroup.check(ResIds.segment_profile_recent_activity);
    }
  }
}
