/*
 * Wraps the views of the fragment_deal_list layout so callers reach each required child through a
 * typed final field instead of repeated lookups. Callers either inflate the layout, which builds
 * the view tree and hands it to bind, or call bind on a tree they already hold. bind resolves
 * every child by id and stops at the first one absent. Only when all are found does it build the
 * instance through the private constructor, so every field of a returned binding is non-null. The
 * root view doubles as the contentContainer field, so both name one LinearLayout.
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
import com.prironor.views.TextViewRegular;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentDealListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; contentContainer holds this same object.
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
  public final TextViewRegular noResultsText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout settingsTipLayout;

  @NonNull
  public final TextViewBlack textTitle;

  @NonNull
  public final TextViewMedium textViewEricsTip;

  private FragmentDealListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout contentContainer, @NonNull ImageView ericImage,
      @NonNull TextViewRegular noResultsText, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout settingsTipLayout, @NonNull TextViewBlack textTitle,
      @NonNull TextViewMedium textViewEricsTip) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.contentContainer = contentContainer;
    this.ericImage = ericImage;
    this.noResultsText = noResultsText;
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
  public static FragmentDealListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done below through addView, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_deal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // There is no lookup for the container because it is the root itself. A root that is not a
      // LinearLayout throws ClassCastException here, not the missing-view exception.
      LinearLayout contentContainer = (LinearLayout) rootView;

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

      return new FragmentDealListBinding((LinearLayout) rootView, appbar, contentContainer,
          ericImage, noResultsText, recyclerView, settingsTipLayout, textTitle, textViewEricsTip);
    }
    // id still holds the last id tried, which is the first missing one. For example, with appbar
    // found but ericImage absent, the message ends in the resource name for R.id.ericImage, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
