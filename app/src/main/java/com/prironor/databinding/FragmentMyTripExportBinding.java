/*
 * Binds the fragment_my_trip_export layout, whose root is a NestedScrollView, to typed fields for
 * its content container, help view, icon, list, title and two bold text views. inflate creates the
 * tree from the layout and hands the root to bind. bind finds each child by id in a fixed order
 * and, once all seven are present, casts the root and builds the binding. A missing child stops
 * bind with an exception that names its id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewBold;

public final class FragmentMyTripExportBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ConstraintLayout helpView;

  @NonNull
  public final ImageView iconEric;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewBlack textTitle;

  @NonNull
  public final TextViewBold textViewApp;

  @NonNull
  public final TextViewBold textViewDownload;

  private FragmentMyTripExportBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout contentContainer, @NonNull ConstraintLayout helpView,
      @NonNull ImageView iconEric, @NonNull RecyclerView recyclerView,
      @NonNull TextViewBlack textTitle, @NonNull TextViewBold textViewApp,
      @NonNull TextViewBold textViewDownload) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.helpView = helpView;
    this.iconEric = iconEric;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
    this.textViewApp = textViewApp;
    this.textViewDownload = textViewDownload;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTripExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTripExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_trip_export, parent, false);
    // Attaching is done by hand after inflating, so bind receives the same root whether or not it
    // joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTripExportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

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

      // R.id.recycler_view is a shared id constant, but the lookup only searches inside this
      // rootView, so other layouts reusing the name do not clash.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextViewBlack textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewApp;
      TextViewBold textViewApp = ViewBindings.findChildViewById(rootView, id);
      if (textViewApp == null) {
        break missingId;
      }

      id = R.id.textViewDownload;
      TextViewBold textViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (textViewDownload == null) {
        break missingId;
      }

      return new FragmentMyTripExportBinding((NestedScrollView) rootView, contentContainer,
          helpView, iconEric, recyclerView, textTitle, textViewApp, textViewDownload);
    }
    // id holds whichever lookup failed first. For example, if every view up to recycler_view is
    // found but text_title is not, the message names text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
