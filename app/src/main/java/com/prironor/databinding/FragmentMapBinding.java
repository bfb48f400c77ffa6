/*
 * Holds typed references to the root and twenty-six child views of the layout
 * R.layout.fragment_map. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds each child by ID and passes them all to the private constructor. bind can also be
 * called directly on a tree inflated elsewhere. All fields are final and set once, and a failed
 * lookup stops construction with an exception that names the missing ID, so no instance ever holds
 * a null view.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.BubbleDownload;
import com.prironor.views.BubbleMessage;
import com.prironor.views.category.CategoryPicker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.maps.MapView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so instances come only from bind, directly or through inflate.
 */
public final class FragmentMapBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed only through getRoot. bind casts the passed view to
   * CoordinatorLayout, so the layout root must be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CategoryPicker categoriesSpinner;

  @NonNull
  public final FloatingActionButton christimasRoutesButton;

  @NonNull
  public final FloatingActionButton dayRoutesButton;

  @NonNull
  public final BubbleDownload ericsDownloadPopup;

  @NonNull
  public final ImageView ericsFace;

  @NonNull
  public final BubbleMessage ericsSpeechBubble;

  /**
   * Guideline is a ConstraintLayout helper that positions other views and is not drawn. It is
   * still looked up like any other child, so removing its ID from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineBottomDropdown;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final FloatingActionButton locationButton;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FloatingActionButton menuButton;

  @NonNull
  public final FloatingActionButton metroButton;

  @NonNull
  public final FloatingActionButton nightRoutesButton;

  /**
   * Group is a ConstraintLayout helper whose visibility is applied to the views it references in
   * the layout, so changing this one field can show or hide several views at once.
   */
  @NonNull
  public final Group tabbar;

  @NonNull
  public final View tabbarBackground;

  @NonNull
  public final LinearLayout tabbarItemPlanner;

  @NonNull
  public final LinearLayout tabbarItemRoutes;

  @NonNull
  public final LinearLayout tabbarItemSports;

  @NonNull
  public final LinearLayout tabbarItemTickets;

  @NonNull
  public final LinearLayout tabbarItems;

  @NonNull
  public final TextView textOverride;

  @NonNull
  public final LinearLayout toggleMenu;

  @NonNull
  public final View viewOverlay;

  @NonNull
  public final View viewOverlayCategories;

  @NonNull
  public final View viewOverlayTransparent;

  private FragmentMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CategoryPicker categoriesSpinner,
      @NonNull FloatingActionButton christimasRoutesButton,
      @NonNull FloatingActionButton dayRoutesButton, @NonNull BubbleDownload ericsDownloadPopup,
      @NonNull ImageView ericsFace, @NonNull BubbleMessage ericsSpeechBubble,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineBottomDropdown,
      @NonNull Guideline guidelineTop, @NonNull FloatingActionButton locationButton,
      @NonNull MapView mapView, @NonNull FloatingActionButton menuButton,
      @NonNull FloatingActionButton metroButton, @NonNull FloatingActionButton nightRoutesButton,
      @NonNull Group tabbar, @NonNull View tabbarBackground,
      @NonNull LinearLayout tabbarItemPlanner, @NonNull LinearLayout tabbarItemRoutes,
      @NonNull LinearLayout tabbarItemSports, @NonNull LinearLayout tabbarItemTickets,
      @NonNull LinearLayout tabbarItems, @NonNull TextView textOverride,
      @NonNull LinearLayout toggleMenu, @NonNull View viewOverlay,
      @NonNull View viewOverlayCategories, @NonNull View viewOverlayTransparent) {
    this.rootView = rootView;
    this.categoriesSpinner = categoriesSpinner;
    this.christimasRoutesButton = christimasRoutesButton;
    this.dayRoutesButton = dayRoutesButton;
    this.ericsDownloadPopup = ericsDownloadPopup;
    this.ericsFace = ericsFace;
    this.ericsSpeechBubble = ericsSpeechBubble;
    this.guidelineBottom = guidelineBottom;
    this.guidelineBottomDropdown = guidelineBottomDropdown;
    this.guidelineTop = guidelineTop;
    this.locationButton = locationButton;
    this.mapView = mapView;
    this.menuButton = menuButton;
    this.metroButton = metroButton;
    this.nightRoutesButton = nightRoutesButton;
    this.tabbar = tabbar;
    this.tabbarBackground = tabbarBackground;
    this.tabbarItemPlanner = tabbarItemPlanner;
    this.tabbarItemRoutes = tabbarItemRoutes;
    this.tabbarItemSports = tabbarItemSports;
    this.tabbarItemTickets = tabbarItemTickets;
    this.tabbarItems = tabbarItems;
    this.textOverride = textOverride;
    this.toggleMenu = toggleMenu;
    this.viewOverlay = viewOverlay;
    this.viewOverlayCategories = viewOverlayCategories;
    this.viewOverlayTransparent = viewOverlayTransparent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without layout parameters from any container and
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is used only so that LayoutInflater can give
    // the root layout parameters that suit it.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // The attach is done by hand instead, so parent must be non-null whenever attachToParent is
    // true. The tree is complete before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required children under rootView in a fixed order and returns a binding only when
   * all twenty-six are found; the first missing one ends the search.
   */
  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before each lookup, so after a break it
    // still holds the ID whose lookup failed.
    int id;
    // The labeled block is the single failure exit: each null check breaks out, skips the return
    // and falls through to the exception below. For example, if day_routes_button is absent, the
    // first two lookups succeed, id is R.id.day_routes_button at the break, and the message names
    // that resource.
    missingId: {
      id = R.id.categories_spinner;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no view has the ID. The result is cast to the declared type, so a view of another class
      // under this ID raises ClassCastException rather than the missing-view error.
      CategoryPicker categoriesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (categoriesSpinner == null) {
        break missingId;
      }

      id = R.id.christimas_routes_button;
      FloatingActionButton christimasRoutesButton = ViewBindings.findChildViewById(rootView, id);
      if (christimasRoutesButton == null) {
        break missingId;
      }

      id = R.id.day_routes_button;
      FloatingActionButton dayRoutesButton = ViewBindings.findChildViewById(rootView, id);
      if (dayRoutesButton == null) {
        break missingId;
      }

      id = R.id.erics_download_popup;
      BubbleDownload ericsDownloadPopup = ViewBindings.findChildViewById(rootView, id);
      if (ericsDownloadPopup == null) {
        break missingId;
      }

      id = R.id.erics_face;
      ImageView ericsFace = ViewBindings.findChildViewById(rootView, id);
      if (ericsFace == null) {
        break missingId;
      }

      id = R.id.erics_speech_bubble;
      BubbleMessage ericsSpeechBubble = ViewBindings.findChildViewById(rootView, id);
      if (ericsSpeechBubble == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_bottom_dropdown;
      Guideline guidelineBottomDropdown = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottomDropdown == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.location_button;
      FloatingActionButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.menu_button;
      FloatingActionButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.metro_button;
      FloatingActionButton metroButton = ViewBindings.findChildViewById(rootView, id);
      if (metroButton == null) {
        break missingId;
      }

      id = R.id.night_routes_button;
      FloatingActionButton nightRoutesButton = ViewBindings.findChildViewById(rootView, id);
      if (nightRoutesButton == null) {
        break missingId;
      }

      id = R.id.tabbar;
      Group tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.tabbar_background;
      View tabbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabbarBackground == null) {
        break missingId;
      }

      id = R.id.tabbar_item_planner;
      LinearLayout tabbarItemPlanner = ViewBindings.findChildViewById(rootView, id);
      if (tabbarItemPlanner == null) {
        break missingId;
      }

      id = R.id.tabbar_item_routes;
      LinearLayout tabbarItemRoutes = ViewBindings.findChildViewById(rootView, id);
      if (tabbarItemRoutes == null) {
        break missingId;
      }

      id = R.id.tabbar_item_sports;
      LinearLayout tabbarItemSports = ViewBindings.findChildViewById(rootView, id);
      if (tabbarItemSports == null) {
        break missingId;
      }

      id = R.id.tabbar_item_tickets;
      LinearLayout tabbarItemTickets = ViewBindings.findChildViewById(rootView, id);
      if (tabbarItemTickets == null) {
        break missingId;
      }

      id = R.id.tabbar_items;
      LinearLayout tabbarItems = ViewBindings.findChildViewById(rootView, id);
      if (tabbarItems == null) {
        break missingId;
      }

      id = R.id.text_override;
      TextView textOverride = ViewBindings.findChildViewById(rootView, id);
      if (textOverride == null) {
        break missingId;
      }

      id = R.id.toggle_menu;
      LinearLayout toggleMenu = ViewBindings.findChildViewById(rootView, id);
      if (toggleMenu == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      id = R.id.view_overlay_categories;
      View viewOverlayCategories = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayCategories == null) {
        break missingId;
      }

      id = R.id.view_overlay_transparent;
      View viewOverlayTransparent = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayTransparent == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded. A root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new FragmentMapBinding((CoordinatorLayout) rootView, categoriesSpinner,
          christimasRoutesButton, dayRoutesButton, ericsDownloadPopup, ericsFace, ericsSpeechBubble,
          guidelineBottom, guidelineBottomDropdown, guidelineTop, locationButton, mapView,
          menuButton, metroButton, nightRoutesButton, tabbar, tabbarBackground, tabbarItemPlanner,
          tabbarItemRoutes, tabbarItemSports, tabbarItemTickets, tabbarItems, textOverride,
          toggleMenu, viewOverlay, viewOverlayCategories, viewOverlayTransparent);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
