/*
 * Gives typed access to six views of the R.layout.fragment_my_ticket_add tree plus its
 * LinearLayout root. inflate produces the tree and passes it to bind, which checks button_add,
 * chevron, dummy, name_input, status_text and title in that order and throws naming the first one
 * absent; otherwise it returns a binding whose references stay fixed.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentMyTicketAddBinding implements ViewBinding {
  /**
   * Returned from getRoot; it is the view passed into bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonAdd;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final FrameLayout dummy;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextViewMedium statusText;

  @NonNull
  public final TextViewBlack title;

  private FragmentMyTicketAddBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonAdd, @NonNull ImageView chevron,
      @NonNull FrameLayout dummy, @NonNull EditText nameInput,
      @NonNull TextViewMedium statusText, @NonNull TextViewBlack title) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.chevron = chevron;
    this.dummy = dummy;
    this.nameInput = nameInput;
    this.statusText = statusText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTicketAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTicketAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root itself; attaching, if
    // requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_ticket_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTicketAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If chevron and name_input are both absent, the block exits at the second lookup with id
    // equal to R.id.chevron.
    missingId: {
      id = R.id.button_add;
      ConstraintLayout buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.dummy;
      FrameLayout dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      // name_input must resolve to an EditText; a view of another class with this id throws
      // ClassCastException here.
      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextViewMedium statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewBlack title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all six views exist; the root cast to LinearLayout is done last.
      return new FragmentMyTicketAddBinding((LinearLayout) rootView, buttonAdd, chevron, dummy,
          nameInput, statusText, title);
    }
    // The reported name comes from the id left in place at the break, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
