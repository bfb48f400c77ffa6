/*
 * Maps the fragment_package_detail layout, rooted at a ConstraintLayout, to typed fields for its
 * text, price views, buy button, image, scroll view, route list and button wrapper. Callers come
 * in through inflate, which builds the tree and forwards its root to bind, or through bind
 * directly on an existing tree. bind looks up eleven child ids in a fixed order, and the first one
 * missing aborts with an exception naming it. When all are found, the root is cast to
 * ConstraintLayout and the binding is built.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.prironor.views.TextViewRegular;
import com.google.android.material.button.MaterialButton;

public final class FragmentPackageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewRegular body;

  /**
   * A separate view from textPrice with its own id, bt_text_price; bind resolves and requires
   * both.
   */
  @NonNull
  public final TextViewBlack btTextPrice;

  @NonNull
  public final MaterialButton btnBuyPackage;

  @NonNull
  public final ImageView imageView;

  /**
   * Unlike in the export layout, the scroll view here is a child found by id, not the root.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextViewBold routesIncludedText;

  @NonNull
  public final RecyclerView rvRoutes;

  @NonNull
  public final TextViewBlack textPrice;

  @NonNull
  public final TextViewBold textSubtitle;

  @NonNull
  public final TextViewBlack title;

  @NonNull
  public final ConstraintLayout wrapperBuyButton;

  private FragmentPackageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewRegular body, @NonNull TextViewBlack btTextPrice,
      @NonNull MaterialButton btnBuyPackage, @NonNull ImageView imageView,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextViewBold routesIncludedText,
      @NonNull RecyclerView rvRoutes, @NonNull TextViewBlack textPrice,
      @NonNull TextViewBold textSubtitle, @NonNull TextViewBlack title,
      @NonNull ConstraintLayout wrapperBuyButton) {
    this.rootView = rootView;
    this.body = body;
    this.btTextPrice = btTextPrice;
    this.btnBuyPackage = btnBuyPackage;
    this.imageView = imageView;
    this.nestedScrollView = nestedScrollView;
    this.routesIncludedText = routesIncludedText;
    this.rvRoutes = rvRoutes;
    this.textPrice = textPrice;
    this.textSubtitle = textSubtitle;
    this.title = title;
    this.wrapperBuyButton = wrapperBuyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_package_detail, parent, false);
    // The inflater is always told not to attach, so addView runs on parent here, and a true flag
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackageDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    // All eleven lookups run before any binding object is built, so a partly bound instance never
    // exists. A failure at wrapper_buy_button, the last id, still discards the ten views already
    // found.
    missingId: {
      id = R.id.body;
      TextViewRegular body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bt_text_price;
      TextViewBlack btTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (btTextPrice == null) {
        break missingId;
      }

      id = R.id.btn_buy_package;
      MaterialButton btnBuyPackage = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPackage == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.routes_included_text;
      TextViewBold routesIncludedText = ViewBindings.findChildViewById(rootView, id);
      if (routesIncludedText == null) {
        break missingId;
      }

      id = R.id.rv_routes;
      RecyclerView rvRoutes = ViewBindings.findChildViewById(rootView, id);
      if (rvRoutes == null) {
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

      id = R.id.title;
      TextViewBlack title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wrapper_buy_button;
      ConstraintLayout wrapperBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (wrapperBuyButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; the children found above are
      // passed in field order to the private constructor.
      return new FragmentPackageDetailBinding((ConstraintLayout) rootView, body, btTextPrice,
          btnBuyPackage, imageView, nestedScrollView, routesIncludedText, rvRoutes, textPrice,
          textSubtitle, title, wrapperBuyButton);
    }
    // getResourceName gives the full package:type/name form of the id, so a missing rv_routes is
    // reported by its resource name rather than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
