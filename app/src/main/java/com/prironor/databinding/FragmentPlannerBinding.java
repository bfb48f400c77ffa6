/*
 * Binds the inflated planner layout to typed view references. inflate() builds the view tree from
 * the fragment_planner layout and hands its root to bind(). bind() looks up each required child by
 * id, binds the nested booking overlay through LayoutBookTicketOverlayBinding, and passes
 * everything to the private constructor. A binding therefore exists only when every listed view is
 * present; otherwise bind() throws, naming the first missing id. The root is a LinearLayout and
 * doubles as contentContainer, so both fields refer to the same object.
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
import com.prironor.views.EricsTip;
import com.prironor.views.TextViewBold;
import com.prironor.views.TextViewMedium;
import com.prironor.views.TextViewRegular;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * All fields are final and are set only through the private constructor, which bind() calls after
 * every lookup has found a view, so none of them is null.
 */
public final class FragmentPlannerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot(); it is the same object as contentContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addDatesButton;

  @NonNull
  public final ConstraintLayout addDatesLayout;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout appbarContent;

  /**
   * Holds the binding of an included layout rather than a single view; the views inside the
   * include are reached through this object's own fields.
   */
  @NonNull
  public final LayoutBookTicketOverlayBinding bookTicketContainer;

  @NonNull
  public final ImageView chevron;

  /**
   * Not looked up by id: bind() sets this to the root view itself.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout dayTips;

  @NonNull
  public final TextViewMedium ericAddDates;

  @NonNull
  public final ImageView ericImage;

  @NonNull
  public final LinearLayout ericsTipContainer;

  @NonNull
  public final EricsTip ericsTipView;

  @NonNull
  public final TextViewRegular noResultsText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewBold textViewEricsTip;

  private FragmentPlannerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addDatesButton, @NonNull ConstraintLayout addDatesLayout,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout appbarContent,
      @NonNull LayoutBookTicketOverlayBinding bookTicketContainer, @NonNull ImageView chevron,
      @NonNull LinearLayout contentContainer, @NonNull ConstraintLayout contentView,
      @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout dayTips,
      @NonNull TextViewMedium ericAddDates, @NonNull ImageView ericImage,
      @NonNull LinearLayout ericsTipContainer, @NonNull EricsTip ericsTipView,
      @NonNull TextViewRegular noResultsText, @NonNull RecyclerView recyclerView,
      @NonNull TextViewBold textViewEricsTip) {
    this.rootView = rootView;
    this.addDatesButton = addDatesButton;
    this.addDatesLayout = addDatesLayout;
    this.appbar = appbar;
    this.appbarContent = appbarContent;
    this.bookTicketContainer = bookTicketContainer;
    this.chevron = chevron;
    this.contentContainer = contentContainer;
    this.contentView = contentView;
    this.coordinator = coordinator;
    this.dayTips = dayTips;
    this.ericAddDates = ericAddDates;
    this.ericImage = ericImage;
    this.ericsTipContainer = ericsTipContainer;
    this.ericsTipView = ericsTipView;
    this.noResultsText = noResultsText;
    this.recyclerView = recyclerView;
    this.textViewEricsTip = textViewEricsTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters have no parent to be resolved against and
    // nothing is attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so root is the layout's
    // own root view; parent, when given, is used to build the root's layout parameters. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is stored before each lookup, so a break leaves id naming the view that failed. The
    // order of the steps decides which view is reported when several are absent.
    missingId: {
      id = R.id.add_dates_button;
      MaterialButton addDatesButton = ViewBindings.findChildViewById(rootView, id);
      if (addDatesButton == null) {
        break missingId;
      }

      id = R.id.add_dates_layout;
      ConstraintLayout addDatesLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDatesLayout == null) {
        break missingId;
      }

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

      // The included layout is found as a plain View and then bound by its own bind(), which can
      // throw for a view missing inside the include.
      id = R.id.book_ticket_container;
      View bookTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookTicketContainer == null) {
        break missingId;
      }
      LayoutBookTicketOverlayBinding bindingBookTicketContainer = LayoutBookTicketOverlayBinding.bind(bookTicketContainer);

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The root itself is the content container, so no lookup is needed; the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.day_tips;
      ConstraintLayout dayTips = ViewBindings.findChildViewById(rootView, id);
      if (dayTips == null) {
        break missingId;
      }

      id = R.id.eric_add_dates;
      TextViewMedium ericAddDates = ViewBindings.findChildViewById(rootView, id);
      if (ericAddDates == null) {
        break missingId;
      }

      id = R.id.ericImage;
      ImageView ericImage = ViewBindings.findChildViewById(rootView, id);
      if (ericImage == null) {
        break missingId;
      }

      id = R.id.erics_tip_container;
      LinearLayout ericsTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (ericsTipContainer == null) {
        break missingId;
      }

      id = R.id.erics_tip_view;
      EricsTip ericsTipView = ViewBindings.findChildViewById(rootView, id);
      if (ericsTipView == null) {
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

      id = R.id.text_view_erics_tip;
      TextViewBold textViewEricsTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewEricsTip == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast again for the root field, so
      // rootView and contentContainer end up as the same object.
      return new FragmentPlannerBinding((LinearLayout) rootView, addDatesButton, addDatesLayout,
          appbar, appbarContent, bindingBookTicketContainer, chevron, contentContainer,
          contentView, coordinator, dayTips, ericAddDates, ericImage, ericsTipContainer,
          ericsTipView, noResultsText, recyclerView, textViewEricsTip);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name; for example, when the chevron lookup fails, the message ends with a name of the form
    // package:id/chevron.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
