/*
 * Holds typed references to the views of the transport fragment layout, so callers can reach them
 * without repeated lookups. An instance comes from inflate, which builds the layout and hands its
 * root to bind, or from calling bind directly on a root that is already inflated. bind looks up
 * each required child by id. If any one is absent it throws NullPointerException naming that
 * resource; otherwise it passes every view to the private constructor. The layout root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewMedium;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentTransportBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView ericImage;

  @NonNull
  public final ConstraintLayout metrocardButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout settingsTipLayout;

  @NonNull
  public final TextViewMedium textViewEricsTip;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentTransportBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView chevron, @NonNull ImageView ericImage,
      @NonNull ConstraintLayout metrocardButton, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout settingsTipLayout, @NonNull TextViewMedium textViewEricsTip) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chevron = chevron;
    this.ericImage = ericImage;
    this.metrocardButton = metrocardButton;
    this.recyclerView = recyclerView;
    this.settingsTipLayout = settingsTipLayout;
    this.textViewEricsTip = textViewEricsTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the view detached and applies no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards means bind always gets the layout's own
    // root. LayoutInflater would return the parent instead if it attached the view itself.
    View root = inflater.inflate(R.layout.fragment_transport, parent, false);
    // attachToParent true needs a non-null parent; a null parent fails here with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransportBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup tried, so the shared error path after the block can report
    // which view was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path; only a complete set
    // of views reaches the return.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.ericImage;
      ImageView ericImage = ViewBindings.findChildViewById(rootView, id);
      if (ericImage == null) {
        break missingId;
      }

      id = R.id.metrocard_button;
      ConstraintLayout metrocardButton = ViewBindings.findChildViewById(rootView, id);
      if (metrocardButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.settings_tip_layout;
      ConstraintLayout settingsTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTipLayout == null) {
        break missingId;
      }

      id = R.id.text_view_erics_tip;
      TextViewMedium textViewEricsTip = ViewBindings.findChildViewById(rootView, id);
      if (textViewEricsTip == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentTransportBinding((ConstraintLayout) rootView, appbar, chevron, ericImage,
          metrocardButton, recyclerView, settingsTipLayout, textViewEricsTip);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It runs
    // only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
