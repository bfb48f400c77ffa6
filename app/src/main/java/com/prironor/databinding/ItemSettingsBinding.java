/*
 * Binds an item_settings row. Every inflate and bind overload ends in ViewDataBinding with the
 * item_settings layout id, and the base class builds the concrete subclass, which finds the five
 * views and hands them to the protected constructor. Callers supply a settings Item and a listener
 * through the abstract setters. getData and getListener return only what the subclass has stored
 * in mData and mListener, so each reads null until its setter has run. Overloads without a
 * component argument take DataBindingUtil's current default component, which may be null.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prironor.R;
import com.prironor.settings.Item;
import com.prironor.settings.SettingsAdapter;
import com.prironor.views.TextViewBold;

/**
 * Holds the views of item_settings and the settings Item and listener variables. The setters are
 * implemented by ItemSettingsBindingImpl.
 */
public abstract class ItemSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardView;

  /**
   * This is a SwitchCompat, so the row shows an on/off control whose state follows the Item the
   * subclass observes.
   */
  @NonNull
  public final SwitchCompat checkmark;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextViewBold subtitle;

  @NonNull
  public final TextViewBold title;

  @Bindable
  protected Item mData;

  /**
   * Holds the last listener passed to setListener, or null before that.
   */
  @Bindable
  protected SettingsAdapter.Listener mListener;

  /**
   * _localFieldCount is the number of observed objects the subclass registers (here the Item,
   * whose checked property is observed).
   */
  protected ItemSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardView, SwitchCompat checkmark, ImageView chevron, TextViewBold subtitle,
      TextViewBold title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.checkmark = checkmark;
    this.chevron = chevron;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setData(@Nullable Item data);

  @Nullable
  public Item getData() {
    return mData;
  }

  public abstract void setListener(@Nullable SettingsAdapter.Listener listener);

  @Nullable
  public SettingsAdapter.Listener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on, so this overload behaves like the deprecated one called
    // with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new row to root during inflation. False leaves it detached but
    // still gives it root's layout params.
    return ViewDataBinding.<ItemSettingsBinding>inflateInternal(inflater, R.layout.item_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row has no layout params from a container until it is added to
    // one.
    return ViewDataBinding.<ItemSettingsBinding>inflateInternal(inflater, R.layout.item_settings, null, false, component);
  }

  @NonNull
  public static ItemSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding class registered for item_settings. The cast fails if the
    // view belongs to another layout.
    return (ItemSettingsBinding) bind(component, view, R.layout.item_settings);
  }
}
