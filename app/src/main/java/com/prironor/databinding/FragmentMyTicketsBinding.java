/*
 * Keeps typed references to the views of the fragment_my_tickets layout. Callers either use an
 * inflate overload, which builds the tree from the layout and hands its root to bind, or call bind
 * on a tree inflated elsewhere. bind looks up each required child by id and wraps the
 * book_ticket_container subtree in its own nested binding. It reuses the root as contentContainer.
 * The first view it cannot find ends the call with an exception naming that id, and only bind
 * calls the private constructor, so every field is assigned once.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.EricsTip;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMyTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LayoutBookTicketOverlayBinding bookTicketContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout ericsTipContainer;

  @NonNull
  public final EricsTip ericsTipView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMyTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LayoutBookTicketOverlayBinding bookTicketContainer,
      @NonNull LinearLayout contentContainer, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout ericsTipContainer, @NonNull EricsTip ericsTipView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bookTicketContainer = bookTicketContainer;
    this.contentContainer = contentContainer;
    this.coordinator = coordinator;
    this.ericsTipContainer = ericsTipContainer;
    this.ericsTipView = ericsTipView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build layout params for the root, but the inflater
    // is always told not to attach. Attaching is done by hand below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTicketsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.book_ticket_container;
      View bookTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookTicketContainer == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before the remaining ids are
      // checked.
      LayoutBookTicketOverlayBinding binding_bookTicketContainer = LayoutBookTicketOverlayBinding.bind(bookTicketContainer);

      // findChildViewById searches beneath rootView, so the root is taken directly instead; the
      // cast needs the layout's root to be a LinearLayout.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentMyTicketsBinding((LinearLayout) rootView, appbar,
          binding_bookTicketContainer, contentContainer, coordinator, ericsTipContainer,
          ericsTipView, recyclerView);
    }
    // Reached only through a break, with id still holding the last id tried. For example, if
    // appbar and book_ticket_container are found but coordinator is not, the message names the
    // coordinator id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
