/*
 * Binds the route list layout, whose root is a CoordinatorLayout, to typed references. inflate()
 * builds the tree from fragment_route_list, and bind() resolves fourteen child views by id in a
 * fixed order before calling the private constructor. Every view is required; the first one not
 * found makes bind() throw a NullPointerException carrying its resource name. Unlike the planner
 * binding, no field here is the root itself and no nested binding is used.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewBold;
import com.prironor.views.TextViewMedium;
import com.prironor.views.TextViewRegular;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentRouteListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextViewMedium body;

  @NonNull
  public final TextViewBlack bundleAmount;

  @NonNull
  public final RiveAnimationView bundleAnimation;

  @NonNull
  public final CardView bundleLayout;

  @NonNull
  public final TextViewBold bundleShortcut;

  @NonNull
  public final TextViewBlack bundleTitle;

  /**
   * Typed as a ConstraintLayout, so this "button" is a layout container found under the
   * buy_bundle_button id, not a button widget.
   */
  @NonNull
  public final ConstraintLayout buyBundleButton;

  @NonNull
  public final ImageView ericImage;

  @NonNull
  public final TextViewRegular noResultsText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout settingsTipLayout;

  @NonNull
  public final TextViewMedium textViewEricsTip;

  @NonNull
  public final TextViewBlack tipEric;

  private FragmentRouteListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextViewMedium body,
      @NonNull TextViewBlack bundleAmount, @NonNull RiveAnimationView bundleAnimation,
      @NonNull CardView bundleLayout, @NonNull TextViewBold bundleShortcut,
      @NonNull TextViewBlack bundleTitle, @NonNull ConstraintLayout buyBundleButton,
      @NonNull ImageView ericImage, @NonNull TextViewRegular noResultsText,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout settingsTipLayout,
      @NonNull TextViewMedium textViewEricsTip, @NonNull TextViewBlack tipEric) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.body = body;
    this.bundleAmount = bundleAmount;
    this.bundleAnimation = bundleAnimation;
    this.bundleLayout = bundleLayout;
    this.bundleShortcut = bundleShortcut;
    this.bundleTitle = bundleTitle;
    this.buyBundleButton = buyBundleButton;
    this.ericImage = ericImage;
    this.noResultsText = noResultsText;
    this.recyclerView = recyclerView;
    this.settingsTipLayout = settingsTipLayout;
    this.textViewEricsTip = textViewEricsTip;
    this.tipEric = tipEric;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot() in its hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attachment, when requested, is done by addView below.
    // A null parent with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.fragment_route_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so on break it holds the id of the view that was not
    // found. For example, with appbar present but body missing, id ends as R.id.body.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.body;
      TextViewMedium body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bundle_amount;
      TextViewBlack bundleAmount = ViewBindings.findChildViewById(rootView, id);
      if (bundleAmount == null) {
        break missingId;
      }

      id = R.id.bundle_animation;
      RiveAnimationView bundleAnimation = ViewBindings.findChildViewById(rootView, id);
      if (bundleAnimation == null) {
        break missingId;
      }

      id = R.id.bundle_layout;
      CardView bundleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bundleLayout == null) {
        break missingId;
      }

      id = R.id.bundle_shortcut;
      TextViewBold bundleShortcut = ViewBindings.findChildViewById(rootView, id);
      if (bundleShortcut == null) {
        break missingId;
      }

      id = R.id.bundle_title;
      TextViewBlack bundleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bundleTitle == null) {
        break missingId;
      }

      id = R.id.buy_bundle_button;
      ConstraintLayout buyBundleButton = ViewBindings.findChildViewById(rootView, id);
      if (buyBundleButton == null) {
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

      id = R.id.tip_eric;
      TextViewBlack tipEric = ViewBindings.findChildViewById(rootView, id);
      if (tipEric == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast throws ClassCastException if
      // the layout root is not a CoordinatorLayout.
      return new FragmentRouteListBinding((CoordinatorLayout) rootView, appbar, body, bundleAmount,
          bundleAnimation, bundleLayout, bundleShortcut, bundleTitle, buyBundleButton, ericImage,
          noResultsText, recyclerView, settingsTipLayout, textViewEricsTip, tipEric);
    }
    // Reached only through a break. The resource name, not the numeric id, goes into the message,
    // so the missing view can be read directly from the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
