/*
 * Binds an item_deal row. Every inflate and bind overload ends in ViewDataBinding with the
 * item_deal layout id, and the base class builds the concrete subclass, which passes the four
 * views to the protected constructor. Callers then set a Deal and a listener through the abstract
 * setters. getData and getListener only read back what the subclass stored in mData and mListener,
 * so both return null before the first set. Overloads without a component argument fetch
 * DataBindingUtil's default component and forward it.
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
import com.prironor.deals.Deal;
import com.prironor.deals.DealListAdapter;
import com.prironor.views.TextViewMedium;

/**
 * Holds the views of item_deal and the Deal and listener variables. The setters are implemented
 * by ItemDealBindingImpl.
 */
public abstract class ItemDealBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewMedium title;

  @Bindable
  protected Deal mData;

  @Bindable
  protected DealListAdapter.Listener mListener;

  /**
   * The views arrive already looked up from the inflated layout, and the constructor only stores
   * them. _localFieldCount is forwarded so ViewDataBinding can size its table of observed objects.
   */
  protected ItemDealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardView, ImageView chevron, ImageView icon, TextViewMedium title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.chevron = chevron;
    this.icon = icon;
    this.title = title;
  }

  public abstract void setData(@Nullable Deal data);

  @Nullable
  public Deal getData() {
    return mData;
  }

  public abstract void setListener(@Nullable DealListAdapter.Listener listener);

  @Nullable
  public DealListAdapter.Listener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last set on DataBindingUtil, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the row is added to root as it is inflated. With false, it only
    // takes root's layout params and is returned unattached.
    return ViewDataBinding.<ItemDealBinding>inflateInternal(inflater, R.layout.item_deal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row gets no layout params until it is added to a container.
    return ViewDataBinding.<ItemDealBinding>inflateInternal(inflater, R.layout.item_deal, null, false, component);
  }

  @NonNull
  public static ItemDealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDealBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding registered for item_deal on this view. The cast fails if
    // the view is the root of another layout.
    return (ItemDealBinding) bind(component, view, R.layout.item_deal);
  }
}
