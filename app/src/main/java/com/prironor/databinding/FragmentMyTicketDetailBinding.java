/*
 * Gives typed access to the R.layout.fragment_my_ticket_detail tree: its LinearLayout root and
 * seven fields, one of which, contentContainer, is that root itself. bind looks up the six child
 * views in order, takes contentContainer by casting the root, and builds the binding only when
 * every lookup succeeds; otherwise it throws with the first missing id. The inflate overloads
 * inflate the layout and route through bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewMedium;
import com.github.chrisbanes.photoview.PhotoView;

public final class FragmentMyTicketDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewMedium btnEdit;

  @NonNull
  public final TextViewMedium btnRemove;

  @NonNull
  public final ConstraintLayout buttonView;

  @NonNull
  public final ImageView chevron;

  /**
   * Holds the same LinearLayout as rootView, not a child of it.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextViewBlack textTitle;

  private FragmentMyTicketDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewMedium btnEdit, @NonNull TextViewMedium btnRemove,
      @NonNull ConstraintLayout buttonView, @NonNull ImageView chevron,
      @NonNull LinearLayout contentContainer, @NonNull PhotoView photoView,
      @NonNull TextViewBlack textTitle) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnRemove = btnRemove;
    this.buttonView = buttonView;
    this.chevron = chevron;
    this.contentContainer = contentContainer;
    this.photoView = photoView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; with attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_my_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTicketDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With btn_edit present and btn_remove absent, the block breaks at the second lookup and id
    // holds R.id.btn_remove.
    missingId: {
      id = R.id.btn_edit;
      TextViewMedium btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      TextViewMedium btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.button_view;
      ConstraintLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The root itself, cast instead of looked up, so no null check applies; a root that is not a
      // LinearLayout throws ClassCastException here, before photo_view and text_title are
      // searched.
      LinearLayout contentContainer = (LinearLayout) rootView;

      id = R.id.photo_view;
      // A view with this id that is not a PhotoView throws ClassCastException at this assignment.
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextViewBlack textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The same root object is passed twice: once as the root and once, via contentContainer, as
      // a field.
      return new FragmentMyTicketDetailBinding((LinearLayout) rootView, btnEdit, btnRemove,
          buttonView, chevron, contentContainer, photoView, textTitle);
    }
    // Resolves the id left by the break into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
