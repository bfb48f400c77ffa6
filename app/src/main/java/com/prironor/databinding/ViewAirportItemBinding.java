/*
 * Declares the typed handle for the view_airport_item layout: four view references fixed at
 * construction, plus two observable variables, a listener and an AirportItem. Their setters are
 * abstract, so a concrete subclass decides how assigning them refreshes the views. Callers get an
 * instance from the static inflate overloads, which create the layout, or from bind, which wraps a
 * view that is already inflated. Every path hands the layout id R.layout.view_airport_item to
 * ViewDataBinding's inflateInternal or bind.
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
import com.prironor.checklist.AirportItem;
import com.prironor.checklist.AirportItemView;
import com.prironor.views.TextViewBold;
import com.google.android.material.button.MaterialButton;

public abstract class ViewAirportItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextViewBold title;

  @Bindable
  protected AirportItemView.Listener mListener;

  @Bindable
  protected AirportItem mData;

  protected ViewAirportItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnRetry, ConstraintLayout cardView, ImageView checkmark,
      TextViewBold title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.cardView = cardView;
    this.checkmark = checkmark;
    this.title = title;
  }

  /**
   * Abstract so the concrete binding can store the value and schedule a rebind; null is accepted.
   */
  public abstract void setListener(@Nullable AirportItemView.Listener listener);

  @Nullable
  public AirportItemView.Listener getListener() {
    return mListener;
  }

  public abstract void setData(@Nullable AirportItem data);

  @Nullable
  public AirportItem getData() {
    return mData;
  }

  @NonNull
  public static ViewAirportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the inflated tree is added
    // to root, and root may be null when not attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAirportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAirportItemBinding>inflateInternal(inflater, R.layout.view_airport_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAirportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAirportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ViewAirportItemBinding>inflateInternal(inflater, R.layout.view_airport_item, null, false, component);
  }

  public static ViewAirportItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAirportItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_airport_item; ViewDataBinding.bind receives
    // that layout id so it can build the matching binding.
    return (ViewAirportItemBinding)bind(component, view, R.layout.view_airport_item);
  }
}
