/*
 * Binds the search header layout, whose whole content is a single TextViewBlack that is both the
 * root and the title text. inflate creates it detached and can add it to parent; bind casts the
 * given view directly, with no id lookup.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prironor.R;
import com.prironor.views.TextViewBlack;

public final class ViewSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final TextViewBlack rootView;

  @NonNull
  public final TextViewBlack titleText;

  private ViewSearchHeaderBinding(@NonNull TextViewBlack rootView,
      @NonNull TextViewBlack titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextViewBlack getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // titleText and the root are the same object, so setting text through either field changes the
    // same view. A root of another type fails with ClassCastException.
    TextViewBlack titleText = (TextViewBlack) rootView;

    return new ViewSearchHeaderBinding((TextViewBlack) rootView, titleText);
  }
}
