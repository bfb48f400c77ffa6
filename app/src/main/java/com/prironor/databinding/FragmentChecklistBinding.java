/*
 * Binds the fragment_checklist layout: a ConstraintLayout root holding seven required children,
 * one of which is a nested CoordinatorLayout. Inflation runs through either inflate overload into
 * bind. bind resolves each child by id and constructs the binding only when all are present.
 * Otherwise it throws with the name of the first missing id, so a binding never exists with a
 * child unset.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewMedium;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentChecklistBinding implements ViewBinding {
  /**
   * Outer ConstraintLayout of the tree, distinct from the settingsTipLayout ConstraintLayout that
   * is looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView ericImage;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout settingsTipLayout;

  @NonNull
  public final TextViewMedium textViewEricsTip;

  /**
   * Only bind can create an instance, and only once every child is non-null.
   */
  private FragmentChecklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView ericImage, @NonNull LinearLayout header,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout settingsTipLayout,
      @NonNull TextViewMedium textViewEricsTip) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.ericImage = ericImage;
    this.header = header;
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
  public static FragmentChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_checklist, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChecklistBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup, which is the one reported if that lookup fails.
    int id = R.id.appbar;
    missingId: {
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      // The nested coordinator is found by id like any other child. Only the outermost view is
      // taken from rootView directly.
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.ericImage;
      ImageView ericImage = ViewBindings.findChildViewById(rootView, id);
      if (ericImage == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new FragmentChecklistBinding((ConstraintLayout) rootView, appbar, coordinator, ericImage,
          header, recyclerView, settingsTipLayout, textViewEricsTip);
    }
    // Example: with appbar present but coordinator absent, the loop stops at the second lookup,
    // and the message names coordinator's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
