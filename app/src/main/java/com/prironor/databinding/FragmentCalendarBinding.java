/*
 * Binds the fragment_calendar layout, whose ConstraintLayout root contains nine required views,
 * including a CalendarView and a MaterialButton. The inflate overloads produce the tree and pass
 * it to bind. bind checks the ids in a fixed sequence, stores every found view through the private
 * constructor, and throws on the first one absent. Because of that, callers may use any public
 * field without a null check once a binding exists.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewMedium;
import com.google.android.material.button.MaterialButton;
import com.kizitonwose.calendarview.CalendarView;

public final class FragmentCalendarBinding implements ViewBinding {
  /**
   * Returned by getRoot as the view to place on screen. It stays private so the root cannot be
   * swapped out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewMedium btnClear;

  @NonNull
  public final MaterialButton btnSavedDates;

  @NonNull
  public final FrameLayout btnTicketContainer;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextViewMedium exFiveMonthYearText;

  @NonNull
  public final ImageView exFiveNextMonthImage;

  @NonNull
  public final ImageView exFivePreviousMonthImage;

  @NonNull
  public final TextViewBlack textTitle;

  /**
   * Every argument has been null-checked in bind before this runs, so the public fields are always
   * set.
   */
  private FragmentCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewMedium btnClear, @NonNull MaterialButton btnSavedDates,
      @NonNull FrameLayout btnTicketContainer, @NonNull CalendarView calendar,
      @NonNull LinearLayout contentContainer, @NonNull TextViewMedium exFiveMonthYearText,
      @NonNull ImageView exFiveNextMonthImage, @NonNull ImageView exFivePreviousMonthImage,
      @NonNull TextViewBlack textTitle) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSavedDates = btnSavedDates;
    this.btnTicketContainer = btnTicketContainer;
    this.calendar = calendar;
    this.contentContainer = contentContainer;
    this.exFiveMonthYearText = exFiveMonthYearText;
    this.exFiveNextMonthImage = exFiveNextMonthImage;
    this.exFivePreviousMonthImage = exFivePreviousMonthImage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, leaving the new tree detached.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ConstraintLayout root itself rather than the
    // parent container.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    // parent must not be null when this branch runs, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // The lookup uses R.id.btnClear exactly as spelled. An id renamed in the layout without a
    // matching change here makes bind throw.
    int id = R.id.btnClear;
    // Labeled so that every failed lookup can jump straight to the shared throw below.
    missingId: {
      TextViewMedium btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_saved_dates;
      MaterialButton btnSavedDates = ViewBindings.findChildViewById(rootView, id);
      if (btnSavedDates == null) {
        break missingId;
      }

      id = R.id.btn_ticket_container;
      FrameLayout btnTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnTicketContainer == null) {
        break missingId;
      }

      id = R.id.calendar;
      // The CalendarView is required like every other child. If it is absent, the remaining four
      // ids are never checked.
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.exFiveMonthYearText;
      TextViewMedium exFiveMonthYearText = ViewBindings.findChildViewById(rootView, id);
      if (exFiveMonthYearText == null) {
        break missingId;
      }

      id = R.id.exFiveNextMonthImage;
      ImageView exFiveNextMonthImage = ViewBindings.findChildViewById(rootView, id);
      if (exFiveNextMonthImage == null) {
        break missingId;
      }

      id = R.id.exFivePreviousMonthImage;
      ImageView exFivePreviousMonthImage = ViewBindings.findChildViewById(rootView, id);
      if (exFivePreviousMonthImage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextViewBlack textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // All nine lookups succeeded by this point. The cast needs the layout root to be a
      // ConstraintLayout.
      return new FragmentCalendarBinding((ConstraintLayout) rootView, btnClear, btnSavedDates,
          btnTicketContainer, calendar, contentContainer, exFiveMonthYearText, exFiveNextMonthImage,
          exFivePreviousMonthImage, textTitle);
    }
    // For example, a layout holding everything except the previous-month image stops at
    // exFivePreviousMonthImage, so that resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
