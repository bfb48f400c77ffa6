/*
 * Holds typed references to the views of the bubble layout: a title, a message, an image, a close
 * control, three buttons, a button layout, a spacer and a guideline. inflate places the layout
 * inside a required parent and then binds that parent, so the parent itself becomes the root. bind
 * can also be called on any view that already contains these children. It looks up each child by
 * id in a fixed order and fails on the first one that is absent, naming it in the exception.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewMedium;
import com.google.android.material.button.MaterialButton;

public final class ViewBubbleBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent, not a view created from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextViewMedium messageText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final View spacer;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final TextViewBlack titleText;

  private ViewBubbleBinding(@NonNull View rootView, @NonNull LinearLayout buttonLayout,
      @NonNull ImageView closeButton, @NonNull ImageView imageView,
      @NonNull TextViewMedium messageText, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull View spacer,
      @NonNull Guideline startGuideline, @NonNull MaterialButton tertiaryButton,
      @NonNull TextViewBlack titleText) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.messageText = messageText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.spacer = spacer;
    this.startGuideline = startGuideline;
    this.tertiaryButton = tertiaryButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly because the layout is added straight into parent and parent is then
    // used as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the new views to it, which is what lets bind find them
    // beneath parent.
    inflater.inflate(R.layout.view_bubble, parent);
    return ViewBubbleBinding.bind(parent);
  }

  @NonNull
  public static ViewBubbleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any lookup break out while id still holds the id that failed; the
    // code after the block turns that id into a resource name for the error.
    missingId: {
      View spacer;
      id = R.id.button_layout;
      // findChildViewById searches beneath rootView, and the order of the lookups decides which
      // missing view is reported when several are absent.
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextViewMedium messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextViewBlack titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all ten children were found, so every field is non-null.
      return new ViewBubbleBinding(rootView, buttonLayout, closeButton, imageView, messageText,
          primaryButton, secondaryButton, spacer, startGuideline, tertiaryButton, titleText);
    }
    // Turns the failed id into its full resource name, in the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
