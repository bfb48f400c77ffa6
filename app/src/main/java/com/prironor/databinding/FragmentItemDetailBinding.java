/*
 * Holds typed references to the views of the fragment_item_detail layout, so callers can reach
 * each widget without doing their own id lookups. A caller either inflates the layout through one
 * of the two inflate methods, both of which end in bind, or passes an already inflated root
 * straight to bind. bind looks up every required child by id in a fixed order and wraps the
 * bottom_buttons_container subtree in its own LayoutBookTicketOverlayBinding. It builds the object
 * only once every lookup has succeeded; otherwise it throws a NullPointerException that names the
 * first missing id. All references are final and set at construction, so an instance stays tied to
 * the one view tree it was bound to.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.prironor.R;
import com.prironor.views.EricsTip;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewBold;
import com.prironor.views.TextViewMedium;
import com.prironor.views.TextViewRegular;
import com.google.android.material.button.MaterialButton;

/**
 * Only bind can create instances, because the constructor is private, and there are no setters, so
 * a new binding is needed each time the layout is inflated again.
 */
public final class FragmentItemDetailBinding implements ViewBinding {
  /**
   * Holds the same object the caller passed to bind, cast to ConstraintLayout. It is kept private
   * and exposed through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final TextViewBold attractionsOnRoute;

  /**
   * Holds a nested binding rather than a widget: it wraps the view with id
   * bottom_buttons_container, and its own fields give access to that subtree's children.
   */
  @NonNull
  public final LayoutBookTicketOverlayBinding bottomButtonsContainer;

  @NonNull
  public final ImageButton btnMap;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final MaterialButton buttonAddToTrip;

  @NonNull
  public final MaterialButton buttonRemoveFromTrip;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout ericsTipContainer;

  @NonNull
  public final EricsTip ericsTipView;

  @NonNull
  public final TextViewRegular extraInfo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView mapPreview;

  @NonNull
  public final LinearLayout metroContainer;

  @NonNull
  public final RecyclerView metroStopsRecyclerView;

  @NonNull
  public final FrameLayout myTripLayout;

  @NonNull
  public final LinearLayout popularTip;

  @NonNull
  public final LinearLayout practicalInfoContainer;

  @NonNull
  public final TextViewMedium purchaseToViewText;

  @NonNull
  public final RiveAnimationView riveStar;

  @NonNull
  public final ConstraintLayout routeAttractionContainer;

  @NonNull
  public final RecyclerView routeAttractionsRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final TextViewRegular textAddress;
  @NonNull
  public final TextViewMedium textExtra;
  @NonNull
  public final TextViewRegular textInfo;

  @NonNull
  public final TextViewBold textNotAvailable;

  @NonNull
  public final TextViewBlack textPrice;

  @NonNull
  public final TextViewBold textSubtitle;

  @NonNull
  public final TextViewRegular textTime;

  @NonNull
  public final TextViewBlack textTitle;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextViewBlack titleAddress;

  @NonNull
  public final TextViewBlack titleTime;

  @NonNull
  public final TextViewBold walkingRouteIndex;

  @NonNull
  public final FrameLayout walkingRouteIndexBackground;

  private FragmentItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addressContainer, @NonNull TextViewBold attractionsOnRoute,
                                    @NonNull LayoutBookTicketOverlayBinding bottomButtonsContainer, @NonNull ImageButton btnMap,
      @NonNull ImageButton btnShare, @NonNull MaterialButton buttonAddToTrip,
      @NonNull MaterialButton buttonRemoveFromTrip, @NonNull LinearLayout contentContainer,
                                    @NonNull LinearLayout ericsTipContainer, @NonNull EricsTip ericsTipView,
      @NonNull TextViewRegular extraInfo, @NonNull ImageView imageView,
      @NonNull ImageView mapPreview, @NonNull LinearLayout metroContainer,
                                    @NonNull RecyclerView metroStopsRecyclerView, @NonNull FrameLayout myTripLayout, @NonNull LinearLayout popularTip,
      @NonNull LinearLayout practicalInfoContainer, @NonNull TextViewMedium purchaseToViewText,
      @NonNull RiveAnimationView riveStar,
                                    @NonNull ConstraintLayout routeAttractionContainer,
      @NonNull RecyclerView routeAttractionsRecyclerView, @NonNull NestedScrollView scrollView,
                                    @NonNull TextViewRegular textAddress, @NonNull TextViewMedium textExtra, @NonNull TextViewRegular textInfo,
                                    @NonNull TextViewBold textNotAvailable, @NonNull TextViewBlack textPrice, @NonNull TextViewBold textSubtitle,
                                    @NonNull TextViewRegular textTime, @NonNull TextViewBlack textTitle, @NonNull LinearLayout timeContainer,
                                    @NonNull TextViewBlack titleAddress, @NonNull TextViewBlack titleTime, @NonNull TextViewBold walkingRouteIndex,
                                    @NonNull FrameLayout walkingRouteIndexBackground) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.attractionsOnRoute = attractionsOnRoute;
    // Stores the wrapping binding, not the raw View that was found under bottom_buttons_container.
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.btnMap = btnMap;
    this.btnShare = btnShare;
    this.buttonAddToTrip = buttonAddToTrip;
    this.buttonRemoveFromTrip = buttonRemoveFromTrip;
    this.contentContainer = contentContainer;
    this.ericsTipContainer = ericsTipContainer;
    this.ericsTipView = ericsTipView;
    this.extraInfo = extraInfo;
    this.imageView = imageView;
    this.mapPreview = mapPreview;
    this.metroContainer = metroContainer;
    this.metroStopsRecyclerView = metroStopsRecyclerView;
    this.myTripLayout = myTripLayout;
    this.popularTip = popularTip;
    this.practicalInfoContainer = practicalInfoContainer;
    this.purchaseToViewText = purchaseToViewText;
    this.riveStar = riveStar;
    this.routeAttractionContainer = routeAttractionContainer;
    this.routeAttractionsRecyclerView = routeAttractionsRecyclerView;
    this.scrollView = scrollView;
    this.textAddress = textAddress;
    this.textExtra = textExtra;
    this.textInfo = textInfo;
    this.textNotAvailable = textNotAvailable;
    this.textPrice = textPrice;
    this.textSubtitle = textSubtitle;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.timeContainer = timeContainer;
    this.titleAddress = titleAddress;
    this.titleTime = titleTime;
    this.walkingRouteIndex = walkingRouteIndex;
    this.walkingRouteIndexBackground = walkingRouteIndexBackground;
  }

  /**
   * Meets the ViewBinding contract with the narrower ConstraintLayout return type, so callers can
   * use ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With no parent to generate layout params, the layout_ attributes on
   * the layout's root element are not turned into layout params, and nothing is attached.
   */
  @NonNull
  public static FragmentItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_detail, parent, false);
    // Attaching happens before bind, so if a required view is missing, the root is already added
    // to parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view with ViewBindings.findChildViewById, which searches the
   * descendants of rootView rather than rootView itself. The id variable is assigned before each
   * lookup, so after a break it still holds the id that failed.
   */
  @NonNull
  public static FragmentItemDetailBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its resource name.
    int id;
    // Leaving this labeled block by break skips the return and reaches the error path below. The
    // block cannot end normally, because its last statement is a return.
    missingId: {
      id = R.id.address_container;
      LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      // Lookups run in this fixed order, and that order decides which id is reported when several
      // views are missing: only the first one found absent is named.
      id = R.id.attractions_on_route;
      TextViewBold attractionsOnRoute = ViewBindings.findChildViewById(rootView, id);
      if (attractionsOnRoute == null) {
        break missingId;
      }

      id = R.id.bottom_buttons_container;
      // Looked up as a plain View because only the wrapping binding is kept; its children are
      // resolved by LayoutBookTicketOverlayBinding.bind on the next line.
      View bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsContainer == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind leaves this method unchanged, before any of the
      // lookups below it run.
      LayoutBookTicketOverlayBinding bottomButtonsContainer1 = LayoutBookTicketOverlayBinding.bind(bottomButtonsContainer);

      id = R.id.btn_map;
      ImageButton btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.button_add_to_trip;
      MaterialButton buttonAddToTrip = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToTrip == null) {
        break missingId;
      }

      id = R.id.button_remove_from_trip;
      MaterialButton buttonRemoveFromTrip = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveFromTrip == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.erics_tip_container;
      LinearLayout ericsTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (ericsTipContainer == null) {
        break missingId;
      }

      id = R.id.erics_tip_view;
      EricsTip ericsTipView = ViewBindings.findChildViewById(rootView, id);
      if (ericsTipView == null) {
        break missingId;
      }

      id = R.id.extra_info;
      TextViewRegular extraInfo = ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.map_preview;
      ImageView mapPreview = ViewBindings.findChildViewById(rootView, id);
      if (mapPreview == null) {
        break missingId;
      }

      id = R.id.metro_container;
      LinearLayout metroContainer = ViewBindings.findChildViewById(rootView, id);
      if (metroContainer == null) {
        break missingId;
      }

      id = R.id.metro_stops_recycler_view;
      RecyclerView metroStopsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (metroStopsRecyclerView == null) {
        break missingId;
      }

      id = R.id.my_trip_layout;
      FrameLayout myTripLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTripLayout == null) {
        break missingId;
      }

      id = R.id.popularTip;
      LinearLayout popularTip = ViewBindings.findChildViewById(rootView, id);
      if (popularTip == null) {
        break missingId;
      }

      id = R.id.practical_info_container;
      LinearLayout practicalInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (practicalInfoContainer == null) {
        break missingId;
      }

      id = R.id.purchase_to_view_text;
      TextViewMedium purchaseToViewText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseToViewText == null) {
        break missingId;
      }

      id = R.id.rive_star;
      RiveAnimationView riveStar = ViewBindings.findChildViewById(rootView, id);
      if (riveStar == null) {
        break missingId;
      }

      id = R.id.route_attraction_container;
      ConstraintLayout routeAttractionContainer = ViewBindings.findChildViewById(rootView, id);
      if (routeAttractionContainer == null) {
        break missingId;
      }

      id = R.id.route_attractions_recycler_view;
      RecyclerView routeAttractionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (routeAttractionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextViewRegular textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_Extra;
      TextViewMedium textExtra = ViewBindings.findChildViewById(rootView, id);
      if (textExtra == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextViewRegular textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_not_available;
      TextViewBold textNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textNotAvailable == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextViewBlack textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextViewBold textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextViewRegular textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextViewBlack textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.time_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.title_address;
      TextViewBlack titleAddress = ViewBindings.findChildViewById(rootView, id);
      if (titleAddress == null) {
        break missingId;
      }

      id = R.id.title_time;
      TextViewBlack titleTime = ViewBindings.findChildViewById(rootView, id);
      if (titleTime == null) {
        break missingId;
      }

      id = R.id.walking_route_index;
      TextViewBold walkingRouteIndex = ViewBindings.findChildViewById(rootView, id);
      if (walkingRouteIndex == null) {
        break missingId;
      }

      id = R.id.walking_route_index_background;
      FrameLayout walkingRouteIndexBackground = ViewBindings.findChildViewById(rootView, id);
      if (walkingRouteIndexBackground == null) {
        break missingId;
      }

      // The root is cast only here, after all child lookups. A root of the wrong type therefore
      // surfaces as a ClassCastException, not as a missing-id message, and only when every child
      // was found. The argument order must match the constructor's parameter list.
      return new FragmentItemDetailBinding((ConstraintLayout) rootView, addressContainer,
          attractionsOnRoute, bottomButtonsContainer1, btnMap, btnShare, buttonAddToTrip,
          buttonRemoveFromTrip, contentContainer, ericsTipContainer, ericsTipView, extraInfo,
          imageView, mapPreview, metroContainer, metroStopsRecyclerView, myTripLayout, popularTip,
          practicalInfoContainer, purchaseToViewText, riveStar, routeAttractionContainer,
          routeAttractionsRecyclerView, scrollView, textAddress, textExtra, textInfo,
          textNotAvailable, textPrice, textSubtitle, textTime, textTitle, timeContainer,
          titleAddress, titleTime, walkingRouteIndex, walkingRouteIndexBackground);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns the
    // numeric id into a full package:type/entry name. For example, if btn_share is absent but
    // address_container through btn_map were all found, the message ends in id/btn_share, and
    // later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
