package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBold;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds each view of dialog_newsletter that has an id, looked up once in bind.
 */
public final class DialogNewsletterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewBold dismissButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final MaterialButton signupButton;

  @NonNull
  public final CircularProgressIndicator spinner;

  private DialogNewsletterBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewBold dismissButton, @NonNull EditText emailInput,
      @NonNull EditText nameInput, @NonNull MaterialButton signupButton,
      @NonNull CircularProgressIndicator spinner) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.signupButton = signupButton;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller has to add getRoot() somewhere itself.
   */
  @NonNull
  public static DialogNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root; attaching is
    // done by hand, and throws NullPointerException if attachToParent is true with no parent.
    View root = inflater.inflate(R.layout.dialog_newsletter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewsletterBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception below names the first view
    // that was not found, in this lookup order.
    int id;
    missingId: {
      id = R.id.dismiss_button;
      TextViewBold dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.signup_button;
      MaterialButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      CircularProgressIndicator spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new DialogNewsletterBinding((LinearLayout) rootView, dismissButton, emailInput,
          nameInput, signupButton, spinner);
    }
    // Reached only through a break above, because full success returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
