/*
 * Gives typed access to the views of the fragment_getting_around_item_list layout: an app bar with
 * its content row, a coordinator, a list, a progress spinner, an empty-results text and a tip area
 * with its image and text. inflate creates the tree from the layout and passes its root to bind.
 * bind looks up nine children by id in a fixed order and either returns a binding whose fields are
 * all non-null or throws naming the first id it could not resolve. As in the other list layouts,
 * contentContainer is the root LinearLayout itself.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewMedium;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentGettingAroundItemListBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object held in contentContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout appbarContent;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView ericImage;

  @NonNull
  public final TextViewMedium noResultsText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CircularProgressIndicator spinner;

  @NonNull
  public final TextViewMedium textViewEricsTip;

  @NonNull
  public final ConstraintLayout tipLayout;

  private FragmentGettingAroundItemListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout appbarContent,
      @NonNull LinearLayout contentContainer, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView ericImage, @NonNull TextViewMedium noResultsText,
      @NonNull RecyclerView recyclerView, @NonNull CircularProgressIndicator spinner,
      @NonNull TextViewMedium textViewEricsTip, @NonNull ConstraintLayout tipLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarContent = appbarContent;
    this.contentContainer = contentContainer;
    this.coordinator = coordinator;
    this.ericImage = ericImage;
    this.noResultsText = noResultsText;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.textViewEricsTip = textViewEricsTip;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGettingAroundItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned root
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGettingAroundItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching is done by addView below instead. A
    // true attachToParent therefore requires a non-null parent, while the parent still supplies
    // layout params for the root when given.
    View root = inflater.inflate(R.layout.fragment_getting_around_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGettingAroundItemListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // appbar_content is looked up in the whole tree under the root, not inside appbar, so it is
      // only found by id and not by position.
      id = R.id.appbar_content;
      LinearLayout appbarContent = ViewBindings.findChildViewById(rootView, id);
      if (appbarContent == null) {
        break missingId;
      }

      // The cast comes after appbar and appbarContent are found. A root that is not a LinearLayout
      // therefore fails here with ClassCastException before the remaining seven lookups run.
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

      // With spinner missing, id stays R.id.spinner when control breaks out, so the message names
      // spinner even if tip_layout is also absent.
      id = R.id.spinner;
      CircularProgressIndicator spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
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

      // Reached only after all nine lookups succeed. The root is cast again here to fill the
      // private rootView field.
      return new FragmentGettingAroundItemListBinding((LinearLayout) rootView, appbar, appbarContent,
          contentContainer, coordinator, ericImage, noResultsText, recyclerView, spinner,
          textViewEricsTip, tipLayout);
    }
    // getResourceName turns the int id into a name in package:type/entry form, so the exception
    // text ends in something like package:id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
