/*
 * Holds typed references to a language row: the root ConstraintLayout, also exposed as cardView,
 * plus a checkmark image, a subtitle and a title found by id. inflate adds the root to the parent
 * only when asked and always ends in bind. bind looks up the three children in turn and throws,
 * naming the first missing one, if any is absent.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBold;
import com.prironor.views.TextViewRegular;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cardView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextViewRegular subtitle;

  @NonNull
  public final TextViewBold title;

  private ItemLanguageBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout cardView,
      @NonNull ImageView checkmark, @NonNull TextViewRegular subtitle, @NonNull TextViewBold title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkmark = checkmark;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params without adding the view
    // yet.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break keeps id at the failing lookup: if checkmark is found but subtitle is not, the
    // message names R.id.subtitle.
    missingId: {
      // The root itself, taken by cast before any lookup; a wrong root type fails here with
      // ClassCastException.
      androidx.constraintlayout.widget.ConstraintLayout cardView = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, R.id.checkmark);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewRegular subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewBold title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new ItemLanguageBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          cardView, checkmark, subtitle, title);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
