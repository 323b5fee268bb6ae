/*
 * Puts the events from EventsLoader into the info fragment's list adapter and ends the
 * pull-to-refresh gesture each time a load finishes or is reset.
 */
package com.cyvitia.whitelabelcore.screens;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.cyvitia.models.Event;

import java.util.List;

final class EventsLoaderCallbacks implements
    LoaderManager.LoaderCallbacks<List<Event>> {
  final InfoFragment fragment;

  EventsLoaderCallbacks(
      final InfoFragment infoFragment) {
    this.fragment = infoFragment;
  }

  /**
   * Notification is off while the adapter is cleared and refilled, so the list redraws once at
   * notifyDataSetChanged. A null list leaves it empty, and the earlier selection position is put
   * back.
   */
  public final void onLoadFinished(final Loader<List<Event>> loader,
      final List<Event> items) {
    final InfoAdapter adapter =
        (InfoAdapter) this.fragment.getListAdapter();
    final int selected = this.fragment.getSelectedItemPosition();

    adapter.setNotifyOnChange(false);
    adapter.clear();
    if (items != null) {
      for (Event item : items) {
        adapter.add(item);
      }
    }
    this.fragment.setSelection(selected);

    fragment.setListShown(true);

    adapter.notifyDataSetChanged();
    this.fragment.refreshHelper.onRefreshComplete();
  }

  public final Loader<List<Event>> onCreateLoader(final int id, final Bundle args) {
    // Every id gets the same loader type, so the id and args are not used.
    return new EventsLoader(fragment.getActivity());
  }

  public final void onLoaderReset(final Loader<List<Event>> loader) {
    final InfoAdapter adapter =
        (InfoAdapter) this.fragment.getListAdapter();
    adapter.clear();
    this.fragment.refreshHelper.onRefreshComplete();
  }
}
