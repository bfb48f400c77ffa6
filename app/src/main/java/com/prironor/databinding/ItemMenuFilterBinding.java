/*
 * Declares the binding for a filter row: the card and title views, a bindable Filter and a
 * listener, with getters here and setters left to a subclass. Each static inflate or bind overload
 * without a component fills in DataBindingUtil's default component and passes it on. The overloads
 * that take a component go through ViewDataBinding with the item_menu_filter layout.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prironor.R;
import com.prironor.menu.FiltersAdapter;
import com.prironor.menu.filters.Filter;
import com.prironor.views.TextViewBold;

public abstract class ItemMenuFilterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextViewBold title;

  /**
   * Read by getData; only a subclass's setData assigns it.
   */
  @Bindable
  protected Filter mData;

  /**
   * Read by getListener; only a subclass's setListener assigns it.
   */
  @Bindable
  protected FiltersAdapter.Listener mListener;

  protected ItemMenuFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardView, TextViewBold title) {
    // _localFieldCount is passed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.title = title;
  }

  public abstract void setData(@Nullable Filter Data);

  @Nullable
  public Filter getData() {
    return mData;
  }

  public abstract void setListener(@Nullable FiltersAdapter.Listener Listener);

  @Nullable
  public FiltersAdapter.Listener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemMenuFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and passes on to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMenuFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_menu_filter under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemMenuFilterBinding>inflateInternal(inflater, R.layout.item_menu_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMenuFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMenuFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, but with no parent and no attaching.
    return ViewDataBinding.<ItemMenuFilterBinding>inflateInternal(inflater, R.layout.item_menu_filter, null, false, component);
  }

  @NonNull
  public static ItemMenuFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMenuFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the item_menu_filter layout id along with the view; the cast narrows the result to
    // this type.
    return (ItemMenuFilterBinding)bind(component, view, R.layout.item_menu_filter);
  }
}
