/*
 * Declares the view fields and bindable variables of the transport row layout, plus static ways to
 * create a binding for it. The inflate overloads inflate R.layout.item_transport, and bind wraps a
 * view already inflated from it; each casts the result to this type. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). ItemTransportBindingImpl supplies setData and
 * setListener, while the getters here only return the stored fields.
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
import com.prironor.transport.Transport;
import com.prironor.transport.TransportAdapter;
import com.prironor.views.TextViewBold;

public abstract class ItemTransportBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextViewBold title;

  /**
   * Protected so that subclass setters write these fields directly. Reading them through the
   * getters does not trigger a rebind.
   */
  @Bindable
  protected Transport mData;

  @Bindable
  protected TransportAdapter.Listener mListener;

  /**
   * _localFieldCount is the number of observed objects, which is passed on to ViewDataBinding.
   */
  protected ItemTransportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardView, ImageView chevron, TextViewBold title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.chevron = chevron;
    this.title = title;
  }

  public abstract void setData(@Nullable Transport data);

  @Nullable
  public Transport getData() {
    return mData;
  }

  public abstract void setListener(@Nullable TransportAdapter.Listener listener);

  @Nullable
  public TransportAdapter.Listener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot, and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTransportBinding>inflateInternal(inflater, R.layout.item_transport, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTransportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the new view is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ItemTransportBinding>inflateInternal(inflater, R.layout.item_transport, null, false, component);
  }

  @NonNull
  public static ItemTransportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the view is treated as an item_transport layout before the cast.
    return (ItemTransportBinding) bind(component, view, R.layout.item_transport);
  }
}
