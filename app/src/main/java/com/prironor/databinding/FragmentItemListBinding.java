/*
 * Holds typed references to the views of the fragment_item_list layout, whose root is a
 * LinearLayout. Both inflate methods end in bind, which looks up each required child by id in a
 * fixed order. bind either builds the binding or throws a NullPointerException that names the
 * first id it could not find. contentContainer is the exception: it is not searched for but is the
 * root view itself.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewMedium;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentItemListBinding implements ViewBinding {
  /**
   * Same object as contentContainer, because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout appbarContent;

  /**
   * Always the root LinearLayout rather than a descendant, so it is never checked for absence and
   * never appears in a missing-id message.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView ericImage;

  @NonNull
  public final SearchView filterSearchView;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final TextViewMedium noResultsText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final CircularProgressIndicator spinner;

  @NonNull
  public final TextViewBlack textTitle;

  @NonNull
  public final TextViewMedium textViewEricsTip;

  @NonNull
  public final ConstraintLayout tipLayout;

  private FragmentItemListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout appbarContent, @NonNull LinearLayout contentContainer,
                                  @NonNull CoordinatorLayout coordinator, @NonNull ImageView ericImage,
                                  @NonNull SearchView filterSearchView, @NonNull RecyclerView filtersRecyclerView,
      @NonNull TextViewMedium noResultsText, @NonNull RecyclerView recyclerView,
                                  @NonNull LinearLayout searchBar, @NonNull CircularProgressIndicator spinner,
      @NonNull TextViewBlack textTitle, @NonNull TextViewMedium textViewEricsTip,
      @NonNull ConstraintLayout tipLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarContent = appbarContent;
    this.contentContainer = contentContainer;
    this.coordinator = coordinator;
    this.ericImage = ericImage;
    this.filterSearchView = filterSearchView;
    this.filtersRecyclerView = filtersRecyclerView;
    this.noResultsText = noResultsText;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.spinner = spinner;
    this.textTitle = textTitle;
    this.textViewEricsTip = textViewEricsTip;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so the root gets layout params that suit it, and attaches by hand before
   * bind runs. When attachToParent is true, a bind failure leaves the root already attached, and a
   * null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemListBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its resource name.
    int id;
    // id is updated before every lookup, so a break leaves it holding the failed view's id.
    // contentContainer takes no id, so it can never be the one reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appbar_content;
      LinearLayout appbarContent = ViewBindings.findChildViewById(rootView, id);
      if (appbarContent == null) {
        break missingId;
      }

      // The cast happens partway through the sequence. If the root is not a LinearLayout, this
      // throws a ClassCastException before coordinator and the later views are checked, instead of
      // the missing-id exception.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.ericImage;
      ImageView ericImage = ViewBindings.findChildViewById(rootView, id);
      if (ericImage == null) {
        break missingId;
      }

      id = R.id.filter_searchView;
      SearchView filterSearchView = ViewBindings.findChildViewById(rootView, id);
      if (filterSearchView == null) {
        break missingId;
      }

      id = R.id.filters_recycler_view;
      RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_results_text;
      TextViewMedium noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.spinner;
      CircularProgressIndicator spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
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

      id = R.id.tip_layout;
      ConstraintLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      // The root is cast again here and passed twice, once as rootView and once as
      // contentContainer.
      return new FragmentItemListBinding((LinearLayout) rootView, appbar, appbarContent,
          contentContainer, coordinator, ericImage, filterSearchView, filtersRecyclerView,
          noResultsText, recyclerView, searchBar, spinner, textTitle, textViewEricsTip, tipLayout);
    }
    // For example, if every lookup before spinner succeeded but no descendant has id spinner, then
    // id is R.id.spinner, the message ends in id/spinner, and textTitle through tipLayout are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
