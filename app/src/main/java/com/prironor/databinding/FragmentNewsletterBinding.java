/*
 * Holds typed references to the nine child views of the fragment_newsletter layout: two text
 * views, two EditText inputs, an icon, a MaterialButton, a progress indicator and two containers.
 * Either inflate overload builds the tree from the layout and passes the root to bind, and bind
 * may also be given a tree inflated elsewhere. bind checks each id in turn and stops at the first
 * view that is absent, throwing with its resource name. Otherwise it casts the root to
 * LinearLayout and builds the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewMedium;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentNewsletterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewMedium body;

  @NonNull
  public final LinearLayout content;

  /**
   * Required like every other field: bind fails if the dummy id is absent from the layout.
   */
  @NonNull
  public final FrameLayout dummy;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final MaterialButton signupButton;

  @NonNull
  public final CircularProgressIndicator spinner;

  @NonNull
  public final TextViewBlack title;

  private FragmentNewsletterBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewMedium body, @NonNull LinearLayout content, @NonNull FrameLayout dummy,
      @NonNull EditText emailInput, @NonNull ImageView icon, @NonNull EditText nameInput,
      @NonNull MaterialButton signupButton, @NonNull CircularProgressIndicator spinner,
      @NonNull TextViewBlack title) {
    this.rootView = rootView;
    this.body = body;
    this.content = content;
    this.dummy = dummy;
    this.emailInput = emailInput;
    this.icon = icon;
    this.nameInput = nameInput;
    this.signupButton = signupButton;
    this.spinner = spinner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the root is left detached, and its layout params
    // are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to parent below instead,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_newsletter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsletterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    // Lookups run in the same order as the fields, and if several ids are missing only the first
    // in this order is reported. For example, with email_input and spinner both absent, the
    // message names email_input.
    missingId: {
      id = R.id.body;
      TextViewMedium body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dummy;
      FrameLayout dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      id = R.id.title;
      TextViewBlack title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeed, so no field of the new binding is null.
      return new FragmentNewsletterBinding((LinearLayout) rootView, body, content, dummy, emailInput,
          icon, nameInput, signupButton, spinner, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
