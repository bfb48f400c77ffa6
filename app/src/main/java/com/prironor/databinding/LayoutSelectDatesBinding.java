/*
 * Holds typed references to the views of the date selection block: a countdown area with its image
 * and texts, a guideline and the date range text. inflate builds the layout, and bind finds each
 * required child by id in order. bind throws a NullPointerException naming the first view that is
 * missing. The root ConstraintLayout is exposed both through getRoot and as selectDatesButton.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;

public final class LayoutSelectDatesBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot and the same object as selectDatesButton.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout countdown;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageViewCountdown;

  /**
   * Not looked up by id: bind casts the root into this field.
   */
  @NonNull
  public final ConstraintLayout selectDatesButton;

  @NonNull
  public final TextViewBlack textViewCountdown;

  @NonNull
  public final TextViewBlack textViewCountdownBottom;

  @NonNull
  public final TextViewBlack textViewDateRange;

  /**
   * Private, so a binding is made only by bind once every child view is present.
   */
  private LayoutSelectDatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout countdown, @NonNull Guideline guideline,
      @NonNull ImageView imageViewCountdown, @NonNull ConstraintLayout selectDatesButton,
      @NonNull TextViewBlack textViewCountdown, @NonNull TextViewBlack textViewCountdownBottom,
      @NonNull TextViewBlack textViewDateRange) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.guideline = guideline;
    this.imageViewCountdown = imageViewCountdown;
    this.selectDatesButton = selectDatesButton;
    this.textViewCountdown = textViewCountdown;
    this.textViewCountdownBottom = textViewCountdownBottom;
    this.textViewDateRange = textViewDateRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectDatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the view to the parent after inflating rather than letting the inflater attach it,
    // because an attaching inflate returns the parent and bind needs the layout's root.
    View root = inflater.inflate(R.layout.layout_select_dates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDatesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the missing view. For
    // example, if textViewCountdownBottom is absent, countdown through textViewCountdown have
    // passed and the error names textViewCountdownBottom.
    missingId: {
      id = R.id.countdown;
      ConstraintLayout countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageViewCountdown;
      ImageView imageViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCountdown == null) {
        break missingId;
      }

      // The root is the button container itself, so it is cast instead of being searched for.
      ConstraintLayout selectDatesButton = (ConstraintLayout) rootView;

      id = R.id.textViewCountdown;
      TextViewBlack textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.textViewCountdownBottom;
      TextViewBlack textViewCountdownBottom = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdownBottom == null) {
        break missingId;
      }

      id = R.id.textViewDateRange;
      TextViewBlack textViewDateRange = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateRange == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new LayoutSelectDatesBinding((ConstraintLayout) rootView, countdown, guideline,
          imageViewCountdown, selectDatesButton, textViewCountdown, textViewCountdownBottom,
          textViewDateRange);
    }
    // The id from the failed lookup becomes a full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
