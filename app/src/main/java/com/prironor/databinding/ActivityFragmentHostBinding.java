package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;

/**
 * Holds each view of activity_fragment_host that has an id. content is the container the hosted
 * fragment is added to.
 */
public final class ActivityFragmentHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FragmentContainerView content;

  @NonNull
  public final View shadowView;

  private ActivityFragmentHostBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeButton, @NonNull LinearLayout container,
      @NonNull FragmentContainerView content, @NonNull View shadowView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.content = content;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller has to add getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityFragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root; attaching is
    // done by hand, and throws NullPointerException if attachToParent is true with no parent.
    View root = inflater.inflate(R.layout.activity_fragment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentHostBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception below names the first view
    // that was not found, in this lookup order.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      FragmentContainerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a FrameLayout.
      return new ActivityFragmentHostBinding((FrameLayout) rootView, closeButton, container,
          content, shadowView);
    }
    // Reached only through a break above, because full success returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
