/*
 * Declares the views and the bindable item for the add-place list row, and leaves setData to a
 * subclass that stores the item and schedules a rebind. The static inflate and bind methods
 * delegate to ViewDataBinding, which builds the concrete binding for the item_add_place layout.
 * Overloads without a component pass DataBindingUtil's default component. getData only returns the
 * value last stored in mData.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prironor.R;
import com.prironor.planner.AddPlaceItem;
import com.prironor.views.TextViewBold;
import com.prironor.views.TextViewMedium;

public abstract class ItemAddPlaceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonFavorite;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextViewMedium hotelAddress;

  @NonNull
  public final TextViewBold hotelTitle;

  @NonNull
  public final ImageView icon;

  /**
   * Written by the subclass's setData and read by getData and by each binding pass; null until
   * first set.
   */
  @Bindable
  protected AddPlaceItem mData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects this binding may register
   * listeners on.
   */
  protected ItemAddPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonFavorite, ConstraintLayout cardView, TextViewMedium hotelAddress,
      TextViewBold hotelTitle, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFavorite = buttonFavorite;
    this.cardView = cardView;
    this.hotelAddress = hotelAddress;
    this.hotelTitle = hotelTitle;
    this.icon = icon;
  }

  /**
   * Implementations must store the item and request a rebind so the views follow it.
   */
  public abstract void setData(@Nullable AddPlaceItem data);

  @Nullable
  public AddPlaceItem getData() {
    return mData;
  }

  @NonNull
  public static ItemAddPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; root and
    // attachToRoot follow the usual LayoutInflater rules.
    return ViewDataBinding.<ItemAddPlaceBinding>inflateInternal(inflater, R.layout.item_add_place, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with false gives a detached row without parent layout params.
    return ViewDataBinding.<ItemAddPlaceBinding>inflateInternal(inflater, R.layout.item_add_place, null, false, component);
  }

  public static ItemAddPlaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddPlaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on item_add_place producing this binding type.
    return (ItemAddPlaceBinding)bind(component, view, R.layout.item_add_place);
  }
}
