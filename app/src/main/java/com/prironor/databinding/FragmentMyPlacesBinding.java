/*
 * Binds the R.layout.fragment_my_places tree to a LinearLayout root and thirteen typed view
 * fields. The inflate overloads inflate that layout and pass the root to bind. bind looks up the
 * thirteen required views in declaration order and either constructs the binding from them or
 * throws naming the first id not found. The resulting object stores only those final references
 * and adds no behaviour of its own.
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

/**
 * Immutable once built: fields are final and set by the private constructor, which bind alone
 * calls.
 */
public final class FragmentMyPlacesBinding implements ViewBinding {
  /**
   * Same object bind received, held as LinearLayout and handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields cannot be null, because bind never reaches the constructor when any lookup
   * yields null.
   */
  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final FrameLayout dummy;

  @NonNull
  public final ImageView ericImage;

  @NonNull
  public final ImageView goButton;

  @NonNull
  public final RelativeLayout noInternetLayout;

  @NonNull
  public final ConstraintLayout noPlacesLayout;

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
  public final TextViewMedium textViewMedium;

  @NonNull
  public final TextViewBlack title;

  private FragmentMyPlacesBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearButton,
      @NonNull FrameLayout dummy, @NonNull ImageView ericImage, @NonNull ImageView goButton,
      @NonNull RelativeLayout noInternetLayout, @NonNull ConstraintLayout noPlacesLayout,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchInput,
      @NonNull ConstraintLayout searchLayout, @NonNull CircularProgressIndicator spinner,
      @NonNull TextViewMedium statusText, @NonNull TextViewMedium textViewMedium,
      @NonNull TextViewBlack title) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.dummy = dummy;
    this.ericImage = ericImage;
    this.goButton = goButton;
    this.noInternetLayout = noInternetLayout;
    this.noPlacesLayout = noPlacesLayout;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.spinner = spinner;
    this.statusText = statusText;
    this.textViewMedium = textViewMedium;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static FragmentMyPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true fails with NullPointerException at addView.
   */
  @NonNull
  public static FragmentMyPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root pointing at the layout's top view, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_my_places, parent, false);
    if (attachToParent) {
      // Attachment happens before bind validates the tree, so a failed bind leaves the root
      // already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPlacesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the lookup in progress; with clear_button and dummy present but ericImage missing,
    // the block exits after three lookups and id equals R.id.ericImage.
    missingId: {
      id = R.id.clear_button;
      // A view carrying this id but of another class throws ClassCastException at the assignment
      // rather than being reported as missing.
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.dummy;
      FrameLayout dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.ericImage;
      ImageView ericImage = ViewBindings.findChildViewById(rootView, id);
      if (ericImage == null) {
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

      id = R.id.noPlacesLayout;
      ConstraintLayout noPlacesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPlacesLayout == null) {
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

      id = R.id.textViewMedium;
      TextViewMedium textViewMedium = ViewBindings.findChildViewById(rootView, id);
      if (textViewMedium == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewBlack title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All thirteen lookups passed; the LinearLayout cast of rootView here throws
      // ClassCastException if the root has another type.
      return new FragmentMyPlacesBinding((LinearLayout) rootView, clearButton, dummy, ericImage,
          goButton, noInternetLayout, noPlacesLayout, recyclerView, searchInput, searchLayout,
          spinner, statusText, textViewMedium, title);
    }
    // Converts the id held at the break into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as NullPointerException, so callers cannot tell it from other null
    // dereferences by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
