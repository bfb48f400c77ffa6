/*
 * Holds typed references to the views of the fragment_favorites layout, so a fragment can reach
 * them without calling findViewById again. inflate creates the view tree from the layout and
 * passes its root to bind, and bind is also open to callers that inflated the tree themselves.
 * bind looks up each required child in a fixed order and either returns a complete binding or
 * throws naming the first child it could not find. The root LinearLayout is stored twice, as
 * rootView and as contentContainer.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewMedium;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentFavoritesBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as contentContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ericImage;

  @NonNull
  public final TextViewMedium noFavouritesTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout settingsTipLayout;

  @NonNull
  public final TextViewBlack textTitle;

  @NonNull
  public final TextViewMedium textViewEricsTip;

  private FragmentFavoritesBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout contentContainer, @NonNull ImageView ericImage,
      @NonNull TextViewMedium noFavouritesTextView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout settingsTipLayout, @NonNull TextViewBlack textTitle,
      @NonNull TextViewMedium textViewEricsTip) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.contentContainer = contentContainer;
    this.ericImage = ericImage;
    this.noFavouritesTextView = noFavouritesTextView;
    this.recyclerView = recyclerView;
    this.settingsTipLayout = settingsTipLayout;
    this.textTitle = textTitle;
    this.textViewEricsTip = textViewEricsTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no parent-derived layout params and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The manual addView afterwards means parent
    // must be non-null whenever attachToParent is true, while a null parent with false still
    // works.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The container is the root cast to LinearLayout, not a separate child. A root of another
      // type fails with ClassCastException at this step, after appbar has already been found.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.ericImage;
      ImageView ericImage = ViewBindings.findChildViewById(rootView, id);
      if (ericImage == null) {
        break missingId;
      }

      id = R.id.noFavouritesTextView;
      TextViewMedium noFavouritesTextView = ViewBindings.findChildViewById(rootView, id);
      if (noFavouritesTextView == null) {
        break missingId;
      }

      // This layout uses the id recyclerView, unlike recycler_view in the deal list layout, so the
      // two bindings cannot share ids for their lists.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.settings_tip_layout;
      ConstraintLayout settingsTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTipLayout == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextViewBlack textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_view_erics_tip;
      TextViewMedium textViewEricsTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewEricsTip == null) {
        break missingId;
      }

      return new FragmentFavoritesBinding((LinearLayout) rootView, appbar, contentContainer,
          ericImage, noFavouritesTextView, recyclerView, settingsTipLayout, textTitle,
          textViewEricsTip);
    }
    // getResourceName turns the int id into a readable name such as
    // package:id/noFavouritesTextView. Only the first missing view is reported, even when later
    // ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
