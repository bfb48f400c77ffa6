/*
 * Wraps the fragment_add_place layout in a binding whose public fields point at its ten required
 * children, found under a LinearLayout root. Either inflate overload creates the tree and forwards
 * it to bind. bind fills one local per id and builds the binding only when none of them is null.
 * Otherwise it stops at the first absent id and reports it, so the lookup order decides which
 * missing view is named when several are missing.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewMedium;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentAddPlaceBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot. It is the view a fragment hands back as its content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final FrameLayout dummy;

  @NonNull
  public final ImageView goButton;

  @NonNull
  public final RelativeLayout noInternetLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final CircularProgressIndicator spinner;

  @NonNull
  public final TextViewMedium statusText;

  @NonNull
  public final TextViewBlack title;

  /**
   * Private so that every instance comes through bind, where each argument has already been
   * checked as non-null.
   */
  private FragmentAddPlaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearButton,
      @NonNull FrameLayout dummy, @NonNull ImageView goButton,
      @NonNull RelativeLayout noInternetLayout, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchInput, @NonNull ConstraintLayout searchLayout,
      @NonNull CircularProgressIndicator spinner, @NonNull TextViewMedium statusText,
      @NonNull TextViewBlack title) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.dummy = dummy;
    this.goButton = goButton;
    this.noInternetLayout = noInternetLayout;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.spinner = spinner;
    this.statusText = statusText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static FragmentAddPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false here. A true value would make inflate return the parent, and
    // bind would then search the wrong tree and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_add_place, parent, false);
    // Attaching is done by hand after inflation, which requires a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPlaceBinding bind(@NonNull View rootView) {
    // Starting with clear_button means a layout lacking every bound id is reported under that
    // name.
    int id = R.id.clear_button;
    // The label lets any failed lookup leave the block and reach the single throw at the end, with
    // id still holding the id that failed.
    missingId: {
      // Returns null rather than throwing when nothing under rootView has this id, and that null
      // is what triggers the break.
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.dummy;
      FrameLayout dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.go_button;
      ImageView goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.noInternetLayout;
      RelativeLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.spinner;
      CircularProgressIndicator spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextViewMedium statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewBlack title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all ten lookups succeeded. The cast requires the layout root to be a
      // LinearLayout.
      return new FragmentAddPlaceBinding((LinearLayout) rootView, clearButton, dummy, goButton,
          noInternetLayout, recyclerView, searchInput, searchLayout, spinner, statusText, title);
    }
    // If, say, the first five views are found but search_layout is absent, id equals
    // R.id.search_layout here and its resource name is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
