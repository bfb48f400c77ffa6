/*
 * Holds typed references to the root and twenty-four views of the R.layout.fragment_my_hotel tree,
 * so callers reach them through fields rather than by id lookups. Either inflate overload inflates
 * that layout and passes its root to bind, and bind can also be called directly on a tree inflated
 * elsewhere. bind checks the required views one by one in a fixed order and builds the object only
 * when all are present; otherwise it throws with the name of the first absent id. After
 * construction the object keeps no state beyond these final references.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Each field is final and assigned once in the constructor, so a binding keeps pointing at the
 * same view objects for its whole life and does not follow later changes to the tree.
 */
public final class FragmentMyHotelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores here the view it was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of the public fields can be null: bind hands a view to the constructor only after its
   * lookup returned non-null.
   */
  @NonNull
  public final ConstraintLayout addressHintLayout;

  @NonNull
  public final ConstraintLayout addressHintResultsLayout;

  @NonNull
  public final MaterialButton btnAddByAddress;

  @NonNull
  public final MaterialButton btnBookHotel;

  @NonNull
  public final ConstraintLayout changeHotelLayout;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final FrameLayout dummy;

  @NonNull
  public final ImageView ericImage;

  @NonNull
  public final ImageView ericImage2;

  @NonNull
  public final ImageView ericImage3;

  @NonNull
  public final ImageView goButton;

  @NonNull
  public final ConstraintLayout noHotelsLayout;

  @NonNull
  public final RelativeLayout noInternetLayout;

  @NonNull
  public final LinearLayout noResultsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final FrameLayout searchTouchBlocker;

  @NonNull
  public final CircularProgressIndicator spinner;

  @NonNull
  public final TextViewMedium statusText;

  @NonNull
  public final TextViewMedium textViewMedium;

  @NonNull
  public final TextViewMedium textViewNoHotel;

  @NonNull
  public final TextViewBlack title;

  /**
   * Private, so within this class bind is the sole caller; arguments are stored as given, in
   * declaration order, with no further checks.
   */
  private FragmentMyHotelBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout addressHintLayout,
      @NonNull ConstraintLayout addressHintResultsLayout, @NonNull MaterialButton btnAddByAddress,
      @NonNull MaterialButton btnBookHotel, @NonNull ConstraintLayout changeHotelLayout,
      @NonNull ImageView chevron, @NonNull ImageView clearButton, @NonNull FrameLayout dummy,
      @NonNull ImageView ericImage, @NonNull ImageView ericImage2, @NonNull ImageView ericImage3,
      @NonNull ImageView goButton, @NonNull ConstraintLayout noHotelsLayout,
      @NonNull RelativeLayout noInternetLayout, @NonNull LinearLayout noResultsLayout,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchInput,
      @NonNull ConstraintLayout searchLayout, @NonNull FrameLayout searchTouchBlocker,
      @NonNull CircularProgressIndicator spinner, @NonNull TextViewMedium statusText,
      @NonNull TextViewMedium textViewMedium, @NonNull TextViewMedium textViewNoHotel,
      @NonNull TextViewBlack title) {
    this.rootView = rootView;
    this.addressHintLayout = addressHintLayout;
    this.addressHintResultsLayout = addressHintResultsLayout;
    this.btnAddByAddress = btnAddByAddress;
    this.btnBookHotel = btnBookHotel;
    this.changeHotelLayout = changeHotelLayout;
    this.chevron = chevron;
    this.clearButton = clearButton;
    this.dummy = dummy;
    this.ericImage = ericImage;
    this.ericImage2 = ericImage2;
    this.ericImage3 = ericImage3;
    this.goButton = goButton;
    this.noHotelsLayout = noHotelsLayout;
    this.noInternetLayout = noInternetLayout;
    this.noResultsLayout = noResultsLayout;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.searchTouchBlocker = searchTouchBlocker;
    this.spinner = spinner;
    this.statusText = statusText;
    this.textViewMedium = textViewMedium;
    this.textViewNoHotel = textViewNoHotel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot create layout params for the root, so layout_ attributes on
   * the root tag are not applied; the three-argument form avoids that when the container is known.
   */
  @NonNull
  public static FragmentMyHotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the addView call below would otherwise
   * throw NullPointerException.
   */
  @NonNull
  public static FragmentMyHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root, not parent, which
    // bind needs; parent is still passed so the root gets layout params from it, and any
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.fragment_my_hotel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is absent the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Inflates nothing itself; rootView must be a LinearLayout whose descendants carry every id
   * checked below.
   */
  @NonNull
  public static FragmentMyHotelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // As an example, if both btn_add_by_address and spinner are absent, the lookup of
    // btn_add_by_address fails first, id still holds R.id.btn_add_by_address at the break, and
    // spinner is never looked up.
    missingId: {
      id = R.id.addressHintLayout;
      // findChildViewById searches below rootView; a view that has the id but a different class
      // makes this assignment throw ClassCastException instead of taking the null branch.
      ConstraintLayout addressHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressHintLayout == null) {
        break missingId;
      }

      id = R.id.address_hint_results_layout;
      ConstraintLayout addressHintResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressHintResultsLayout == null) {
        break missingId;
      }

      id = R.id.btn_add_by_address;
      MaterialButton btnAddByAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddByAddress == null) {
        break missingId;
      }

      id = R.id.btn_book_hotel;
      MaterialButton btnBookHotel = ViewBindings.findChildViewById(rootView, id);
      if (btnBookHotel == null) {
        break missingId;
      }

      id = R.id.changeHotelLayout;
      ConstraintLayout changeHotelLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeHotelLayout == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.clear_button;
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

      id = R.id.ericImage2;
      ImageView ericImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ericImage2 == null) {
        break missingId;
      }

      id = R.id.ericImage3;
      ImageView ericImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ericImage3 == null) {
        break missingId;
      }

      id = R.id.go_button;
      ImageView goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.noHotelsLayout;
      ConstraintLayout noHotelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noHotelsLayout == null) {
        break missingId;
      }

      id = R.id.noInternetLayout;
      RelativeLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.no_results_layout;
      LinearLayout noResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLayout == null) {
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

      id = R.id.search_touch_blocker;
      FrameLayout searchTouchBlocker = ViewBindings.findChildViewById(rootView, id);
      if (searchTouchBlocker == null) {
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

      id = R.id.textViewNoHotel;
      TextViewMedium textViewNoHotel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoHotel == null) {
        break missingId;
      }

      // title is checked last, so it is named in the message only when all twenty-three earlier
      // views were found.
      id = R.id.title;
      TextViewBlack title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the LinearLayout cast of rootView comes last,
      // so a root of another type is reported only once all children were found.
      return new FragmentMyHotelBinding((LinearLayout) rootView, addressHintLayout,
          addressHintResultsLayout, btnAddByAddress, btnBookHotel, changeHotelLayout, chevron,
          clearButton, dummy, ericImage, ericImage2, ericImage3, goButton, noHotelsLayout,
          noInternetLayout, noResultsLayout, recyclerView, searchInput, searchLayout,
          searchTouchBlocker, spinner, statusText, textViewMedium, textViewNoHotel, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is what
    // the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException although nothing was dereferenced, so code that wants to
    // recover from a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
