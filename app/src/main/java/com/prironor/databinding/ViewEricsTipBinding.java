/*
 * Gives typed access to the button, body text and title of the erics tip layout, so callers need
 * no repeated id lookups. inflate adds the layout's views straight into a parent the caller
 * supplies, then passes that parent to bind. bind finds each required child by id and stops at the
 * first one that is absent, naming it in the exception. The finished binding's root is therefore
 * the parent, not a newly created view.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBold;
import com.prironor.views.TextViewRegular;
import com.google.android.material.button.MaterialButton;

public final class ViewEricsTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton ericsTipButton;

  @NonNull
  public final TextViewRegular ericsTipText;

  @NonNull
  public final TextViewBold ericsTipTitle;

  private ViewEricsTipBinding(@NonNull View rootView, @NonNull MaterialButton ericsTipButton,
      @NonNull TextViewRegular ericsTipText, @NonNull TextViewBold ericsTipTitle) {
    this.rootView = rootView;
    this.ericsTipButton = ericsTipButton;
    this.ericsTipText = ericsTipText;
    this.ericsTipTitle = ericsTipTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEricsTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a null root, inflate would leave the views unattached and bind would have nothing to
    // search, so a null parent fails here with the name "parent" instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind searches
    // parent and not a returned view.
    inflater.inflate(R.layout.view_erics_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEricsTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.erics_tip_button;
      MaterialButton ericsTipButton = ViewBindings.findChildViewById(rootView, id);
      if (ericsTipButton == null) {
        break missingId;
      }

      id = R.id.erics_tip_text;
      TextViewRegular ericsTipText = ViewBindings.findChildViewById(rootView, id);
      if (ericsTipText == null) {
        break missingId;
      }

      id = R.id.erics_tip_title;
      TextViewBold ericsTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (ericsTipTitle == null) {
        break missingId;
      }

      return new ViewEricsTipBinding(rootView, ericsTipButton, ericsTipText, ericsTipTitle);
    }
    // getResourceName turns the id held at the break into its resource name. For example, a
    // missing title puts the erics_tip_title entry name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
