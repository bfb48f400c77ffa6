/*
 * Binds the menu layout, R.layout.fragment_menu, whose root is a NestedScrollView, to typed
 * fields. inflate builds the tree, bind finds six required children by ID, and the private
 * constructor stores them together with the root. A missing child stops bind with an exception
 * that names its ID.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewBold;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout helpView;

  @NonNull
  public final ImageView iconEric;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * looking it up.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextViewBlack textCoundown;

  @NonNull
  public final TextViewBold textViewHelp;

  @NonNull
  public final TextViewBlack textViewMailMe;

  private FragmentMenuBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout helpView, @NonNull ImageView iconEric,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull TextViewBlack textCoundown, @NonNull TextViewBold textViewHelp,
      @NonNull TextViewBlack textViewMailMe) {
    this.rootView = rootView;
    this.helpView = helpView;
    this.iconEric = iconEric;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textCoundown = textCoundown;
    this.textViewHelp = textViewHelp;
    this.textViewMailMe = textViewMailMe;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens on the next line and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id naming the first
    // child that was not found.
    missingId: {
      id = R.id.helpView;
      ConstraintLayout helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.iconEric;
      ImageView iconEric = ViewBindings.findChildViewById(rootView, id);
      if (iconEric == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // There is no lookup for the scroll view: the root is cast and used, so this step cannot
      // break out. A root of another type throws ClassCastException before the last three lookups
      // run.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.text_coundown;
      TextViewBlack textCoundown = ViewBindings.findChildViewById(rootView, id);
      if (textCoundown == null) {
        break missingId;
      }

      id = R.id.textViewHelp;
      TextViewBold textViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (textViewHelp == null) {
        break missingId;
      }

      id = R.id.text_view_mail_me;
      TextViewBlack textViewMailMe = ViewBindings.findChildViewById(rootView, id);
      if (textViewMailMe == null) {
        break missingId;
      }

      return new FragmentMenuBinding((NestedScrollView) rootView, helpView, iconEric, recyclerView,
          scrollView, textCoundown, textViewHelp, textViewMailMe);
    }
    // Reached only through a break. The numeric ID is converted to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
