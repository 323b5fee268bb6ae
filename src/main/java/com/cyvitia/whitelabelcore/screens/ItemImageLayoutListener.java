/*
 * Loads an ItemContent's image once the fragment's view has been laid out. On the first global
 * layout it unregisters the listener stored on the fragment and clears that field. It then tags
 * the image view with an ImageTag sized to the content width and asks RestClient's image manager
 * to load it.
 */
package com.cyvitia.whitelabelcore.screens;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.cyvitia.RestClient;
import com.cyvitia.whitelabelcore.ResIds;
import com.novoda.imageloader.core.model.ImageTagFactory;

/**
 * One-shot listener that waits for the first layout, so the content width is known before the
 * image is requested.
 */
final class ItemImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  /**
   * The fragment owns both the view and the listener reference that this class removes.
   */
  final ItemContent fragment;

  ItemImageLayoutListener(final ItemContent fragment) {
    this.fragment = fragment;
  }

  @SuppressWarnings("deprecation")
  public final void onGlobalLayout() {
    final View content = this.fragment.getView();

    final ViewTreeObserver viewTreeObserver = content.getViewTreeObserver();
    // Remove the listener first so later layout passes don't request the image again. Before
    // JELLY_BEAN only the deprecated method name exists.
    if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        viewTreeObserver.removeOnGlobalLayoutListener(this.fragment.globalLayoutListener);
      } else {
        viewTreeObserver.removeGlobalOnLayoutListener(this.fragment.globalLayoutListener);
      }
    }
    this.fragment.globalLayoutListener = null;

    // Needs the fragment still attached: getView() and getActivity() are dereferenced without null
    // checks.
    final Context applicationContext = this.fragment.getActivity().getApplicationContext();
    final ImageTagFactory imageTagFactory = ImageTagFactory.newInstance(applicationContext, -1);
    // Size the image to the laid-out content width, which is only set after layout.
    imageTagFactory.setWidth(content.getWidth());

    final ImageView imageView = (ImageView) content.findViewById(ResIds.imageView);
    //noinspection ConstantConditions
    imageView.setTag(imageTagFactory.build(this.fragment.getArguments().getString("imageUri"),
        applicationContext));
    RestClient.getImageManager(applicationContext).getLoader().load(imageView);
  }
}
