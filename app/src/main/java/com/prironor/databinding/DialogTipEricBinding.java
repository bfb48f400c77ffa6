/*
 * Holds typed references to the views of the dialog_tip_eric layout, so callers reach each child
 * without looking it up again. Both inflate overloads build the view tree from that layout and
 * pass it to bind. bind can also wrap a tree that was inflated elsewhere. bind finds each required
 * child by id in a fixed order, and the private constructor stores all thirteen at once. So a
 * binding either holds every child or is never created, and getRoot hands back the
 * ConstraintLayout a dialog should show.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewBold;
import com.prironor.views.TextViewMedium;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DialogTipEricBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewMedium body;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewBold laterButton;

  @NonNull
  public final CircularProgressIndicator progressView;

  @NonNull
  public final LinearLayout tip1;

  @NonNull
  public final TextViewBold tip1Text;

  @NonNull
  public final LinearLayout tip2;

  @NonNull
  public final TextViewBold tip2Text;

  @NonNull
  public final LinearLayout tip3;

  @NonNull
  public final TextViewBold tip3Text;

  @NonNull
  public final TextView tipEric;

  @NonNull
  public final TextViewBlack title;

  private DialogTipEricBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewMedium body,
      @NonNull LinearLayout content, @NonNull ImageView icon, @NonNull TextViewBold laterButton,
      @NonNull CircularProgressIndicator progressView, @NonNull LinearLayout tip1,
      @NonNull TextViewBold tip1Text, @NonNull LinearLayout tip2, @NonNull TextViewBold tip2Text,
      @NonNull LinearLayout tip3, @NonNull TextViewBold tip3Text, @NonNull TextView tipEric,
      @NonNull TextViewBlack title) {
    this.rootView = rootView;
    this.body = body;
    this.content = content;
    this.icon = icon;
    this.laterButton = laterButton;
    this.progressView = progressView;
    this.tip1 = tip1;
    this.tip1Text = tip1Text;
    this.tip2 = tip2;
    this.tip2Text = tip2Text;
    this.tip3 = tip3;
    this.tip3Text = tip3Text;
    this.tipEric = tipEric;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes get no container to be resolved
   * against, and the root stays detached.
   */
  @NonNull
  public static DialogTipEricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipEricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent still shapes
    // the root's layout params, but the call returns the layout's own root rather than the parent,
    // and that root is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_tip_eric, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipEricBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so on an early exit it still names the view that was
    // not found.
    int id = R.id.body;
    // Breaking out of this labeled block skips the constructor and falls through to the throw.
    // Getting through every lookup returns from inside the block instead.
    missingId: {
      // findChildViewById searches below rootView and yields null when no view carries the id. A
      // view of a different class under that id would fail on this assignment's cast instead.
      TextViewMedium body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.later_button;
      TextViewBold laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircularProgressIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tip1;
      LinearLayout tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip1Text;
      TextViewBold tip1Text = ViewBindings.findChildViewById(rootView, id);
      if (tip1Text == null) {
        break missingId;
      }

      id = R.id.tip2;
      LinearLayout tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip2Text;
      TextViewBold tip2Text = ViewBindings.findChildViewById(rootView, id);
      if (tip2Text == null) {
        break missingId;
      }

      id = R.id.tip3;
      LinearLayout tip3 = ViewBindings.findChildViewById(rootView, id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.tip3Text;
      TextViewBold tip3Text = ViewBindings.findChildViewById(rootView, id);
      if (tip3Text == null) {
        break missingId;
      }

      id = R.id.tip_eric;
      TextView tipEric = ViewBindings.findChildViewById(rootView, id);
      if (tipEric == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewBlack title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost view is a ConstraintLayout. rootView itself is
      // never looked up by id.
      return new DialogTipEricBinding((ConstraintLayout) rootView, body, content, icon, laterButton,
          progressView, tip1, tip1Text, tip2, tip2Text, tip3, tip3Text, tipEric, title);
    }
    // Example: body, content and icon resolve but laterButton does not, so id still equals
    // R.id.later_button and the message ends with that resource's full name, in
    // package:id/later_button form.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
