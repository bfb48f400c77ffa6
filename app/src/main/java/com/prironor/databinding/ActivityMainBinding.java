package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.BubbleMessage;

/**
 * Holds each view of activity_main that has an id, looked up once in bind. mapFragment and
 * detailFragmentContainer are FragmentContainerViews; their fragments are still reached through the
 * FragmentManager. bottomButtonsContainer is the included layout_book_ticket_overlay, bound through
 * its own binding.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutBookTicketOverlayBinding bottomButtonsContainer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FragmentContainerView detailFragmentContainer;

  @NonNull
  public final BubbleMessage ericsFirebasePopup;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final FragmentContainerView mapFragment;

  @NonNull
  public final FrameLayout standardBottomSheet;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutBookTicketOverlayBinding bottomButtonsContainer,
      @NonNull ImageButton closeButton, @NonNull FragmentContainerView detailFragmentContainer,
      @NonNull BubbleMessage ericsFirebasePopup, @NonNull Guideline guidelineBottom,
      @NonNull FragmentContainerView mapFragment, @NonNull FrameLayout standardBottomSheet) {
    this.rootView = rootView;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.closeButton = closeButton;
    this.detailFragmentContainer = detailFragmentContainer;
    this.ericsFirebasePopup = ericsFirebasePopup;
    this.guidelineBottom = guidelineBottom;
    this.mapFragment = mapFragment;
    this.standardBottomSheet = standardBottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller has to add getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root; attaching is
    // done by hand, and throws NullPointerException if attachToParent is true with no parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception below names the first view
    // that was not found, in this lookup order.
    int id;
    missingId: {
      id = R.id.bottom_buttons_container;
      View bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsContainer == null) {
        break missingId;
      }
      // The included layout is bound through its own binding as soon as its root is found.
      LayoutBookTicketOverlayBinding bottomButtonsContainer1 = LayoutBookTicketOverlayBinding.bind(bottomButtonsContainer);

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.detail_fragment_container;
      FragmentContainerView detailFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailFragmentContainer == null) {
        break missingId;
      }

      id = R.id.erics_firebase_popup;
      BubbleMessage ericsFirebasePopup = ViewBindings.findChildViewById(rootView, id);
      if (ericsFirebasePopup == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a CoordinatorLayout.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomButtonsContainer1,
          closeButton, detailFragmentContainer, ericsFirebasePopup, guidelineBottom, mapFragment,
          standardBottomSheet);
    }
    // Reached only through a break above, because full success returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
