/*
 * Gives typed access to the fragment_bundle_list view tree, which sits under a CoordinatorLayout
 * and has eight required children. The inflate overloads create the tree from that layout and
 * delegate to bind. bind resolves the children one id at a time and either builds the binding with
 * all of them or throws, naming the first id it could not resolve. All fields are final, so the
 * references stay fixed for the binding's lifetime.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.prironor.R;
import com.prironor.views.TextViewBold;
import com.prironor.views.TextViewMedium;
import com.prironor.views.TextViewRegular;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentBundleListBinding implements ViewBinding {
  /**
   * The CoordinatorLayout at the top of the tree. It is returned by getRoot and is never looked up
   * by id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RiveAnimationView bundleAnimation;

  @NonNull
  public final ImageView ericImage;

  @NonNull
  public final TextViewRegular noResultsText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewBold routesShortcut;

  @NonNull
  public final ConstraintLayout settingsTipLayout;

  @NonNull
  public final TextViewMedium textViewEricsTip;

  /**
   * Stores the eight resolved children. Only bind calls this, so no argument can be null.
   */
  private FragmentBundleListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RiveAnimationView bundleAnimation,
      @NonNull ImageView ericImage, @NonNull TextViewRegular noResultsText,
      @NonNull RecyclerView recyclerView, @NonNull TextViewBold routesShortcut,
      @NonNull ConstraintLayout settingsTipLayout, @NonNull TextViewMedium textViewEricsTip) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bundleAnimation = bundleAnimation;
    this.ericImage = ericImage;
    this.noResultsText = noResultsText;
    this.recyclerView = recyclerView;
    this.routesShortcut = routesShortcut;
    this.settingsTipLayout = settingsTipLayout;
    this.textViewEricsTip = textViewEricsTip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentBundleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBundleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own CoordinatorLayout root,
    // which bind casts. Attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_bundle_list, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBundleListBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so the throw below can name whichever one failed.
    int id = R.id.appbar;
    // Any null result breaks here to the throw. Full success returns from within.
    missingId: {
      // A null from findChildViewById, meaning no view below rootView has the id, aborts the whole
      // bind.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bundle_animation;
      RiveAnimationView bundleAnimation = ViewBindings.findChildViewById(rootView, id);
      if (bundleAnimation == null) {
        break missingId;
      }

      id = R.id.ericImage;
      ImageView ericImage = ViewBindings.findChildViewById(rootView, id);
      if (ericImage == null) {
        break missingId;
      }

      id = R.id.no_results_text;
      TextViewRegular noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.routes_shortcut;
      TextViewBold routesShortcut = ViewBindings.findChildViewById(rootView, id);
      if (routesShortcut == null) {
        break missingId;
      }

      id = R.id.settings_tip_layout;
      ConstraintLayout settingsTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTipLayout == null) {
        break missingId;
      }

      id = R.id.text_view_erics_tip;
      TextViewMedium textViewEricsTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewEricsTip == null) {
        break missingId;
      }

      // The cast holds only if the layout root is a CoordinatorLayout. Any other root type fails
      // here rather than at a lookup.
      return new FragmentBundleListBinding((CoordinatorLayout) rootView, appbar, bundleAnimation,
          ericImage, noResultsText, recyclerView, routesShortcut, settingsTipLayout, textViewEricsTip);
    }
    // Example: if appbar and bundle_animation resolve but ericImage is missing, id is
    // R.id.ericImage and the message reports that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
