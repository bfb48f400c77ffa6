/*
 * Holds typed references to the views of the ticket booking overlay: the book and navigation
 * buttons, their containers, a shimmer layout and the price text. inflate builds the layout, and
 * bind looks up each required child by id in a fixed order. bind throws a NullPointerException
 * naming the first child it cannot find. The root RelativeLayout is returned by getRoot and is
 * also exposed as contentView.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public final class LayoutBookTicketOverlayBinding implements ViewBinding {
  /**
   * The layout's root, which is returned by getRoot and is the same object as contentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnBookTicket;

  @NonNull
  public final ConstraintLayout btnNavContainer;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrevious;

  @NonNull
  public final ConstraintLayout btnTicketContainer;

  /**
   * Not looked up by id: bind casts the root into this field.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ShimmerFrameLayout simmerLayout;

  @NonNull
  public final TextViewBlack textPrice;

  /**
   * Private, so instances come only from bind after every required view has been found.
   */
  private LayoutBookTicketOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnBookTicket, @NonNull ConstraintLayout btnNavContainer,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPrevious,
      @NonNull ConstraintLayout btnTicketContainer, @NonNull RelativeLayout contentView,
      @NonNull ShimmerFrameLayout simmerLayout, @NonNull TextViewBlack textPrice) {
    this.rootView = rootView;
    this.btnBookTicket = btnBookTicket;
    this.btnNavContainer = btnNavContainer;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnTicketContainer = btnTicketContainer;
    this.contentView = contentView;
    this.simmerLayout = simmerLayout;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookTicketOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookTicketOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the inflater returns the
    // layout's root and not the parent. That root is what bind expects.
    View root = inflater.inflate(R.layout.layout_book_ticket_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookTicketOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in declaration order and the first failure wins. For example, if both
    // btn_next and text_price are absent, the error names btn_next, because id was set to it
    // before the break.
    missingId: {
      id = R.id.btn_book_ticket;
      MaterialButton btnBookTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnBookTicket == null) {
        break missingId;
      }

      id = R.id.btn_nav_container;
      ConstraintLayout btnNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnNavContainer == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      MaterialButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_ticket_container;
      ConstraintLayout btnTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnTicketContainer == null) {
        break missingId;
      }

      // The root is the content view, so it is cast instead of searched for.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.simmer_layout;
      ShimmerFrameLayout simmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (simmerLayout == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextViewBlack textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new LayoutBookTicketOverlayBinding((RelativeLayout) rootView, btnBookTicket,
          btnNavContainer, btnNext, btnPrevious, btnTicketContainer, contentView, simmerLayout,
          textPrice);
    }
    // The numeric id left from the failed lookup is turned into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
