/*
 * Declares the holder for a packing-checklist row: the card, checkmark and title views plus the
 * bindable data item and listener. The setters are abstract and implemented by a subclass. The
 * static inflate and bind methods all resolve to R.layout.item_packing_essential and cast the
 * library's result to this type. The overloads without a component argument supply
 * DataBindingUtil's default component.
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
import com.prironor.checklist.PackingEssential;
import com.prironor.checklist.PackingEssentialsAdapter;
import com.prironor.views.TextViewBold;

public abstract class ItemPackingEssentialBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextViewBold title;

  /**
   * Changed only through the subclass's setData, which also marks the bindings dirty; getData
   * simply returns the current value.
   */
  @Bindable
  protected PackingEssential mData;

  @Bindable
  protected PackingEssentialsAdapter.Listener mListener;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the implementation
   * passes 1, for its data item.
   */
  protected ItemPackingEssentialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardView, ImageView checkmark, TextViewBold title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.checkmark = checkmark;
    this.title = title;
  }

  public abstract void setData(@Nullable PackingEssential data);

  @Nullable
  public PackingEssential getData() {
    return mData;
  }

  public abstract void setListener(@Nullable PackingEssentialsAdapter.Listener listener);

  @Nullable
  public PackingEssentialsAdapter.Listener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemPackingEssentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackingEssentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is supplied here so callers never name it. The cast succeeds only if that
    // layout is bound to this class.
    return (ItemPackingEssentialBinding)inflateInternal(inflater, R.layout.item_packing_essential, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPackingEssentialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPackingEssentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is not attached to anything.
    return (ItemPackingEssentialBinding)inflateInternal(inflater, R.layout.item_packing_essential, null, false, component);
  }

  public static ItemPackingEssentialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPackingEssentialBinding bind(@NonNull View view, @Nullable Object component) {
    // Reorders the arguments into the library's (component, view, layoutId) form. The view must be
    // the root of an item_packing_essential layout.
    return (ItemPackingEssentialBinding)bind(component, view, R.layout.item_packing_essential);
  }
}
