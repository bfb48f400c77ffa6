/*
 * Declares the views and two bindable variables for the checklist row, the Item and a
 * ChecklistAdapter.Listener, and leaves both setters to a subclass. The inflate and bind overloads
 * delegate to ViewDataBinding for the item_checklist layout, supplying DataBindingUtil's default
 * component when none is given. The getters only return the values the setters last stored.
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
import com.prironor.checklist.ChecklistAdapter;
import com.prironor.checklist.Item;
import com.prironor.views.TextViewBold;
import com.prironor.views.TextViewRegular;

public abstract class ItemChecklistBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextViewRegular text;

  @NonNull
  public final TextViewBold title;

  /**
   * Read during binding passes and again at click time, so a click always uses the item currently
   * set.
   */
  @Bindable
  protected Item mData;

  /**
   * May be null; the concrete binding then ignores clicks.
   */
  @Bindable
  protected ChecklistAdapter.Listener mListener;

  /**
   * _localFieldCount is the number of observable objects this binding may listen to.
   */
  protected ItemChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardView, ImageView checkmark, ImageView chevron, TextViewRegular text,
      TextViewBold title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.checkmark = checkmark;
    this.chevron = chevron;
    this.text = text;
    this.title = title;
  }

  /**
   * Implementations must store the item and request a rebind.
   */
  public abstract void setData(@Nullable Item data);

  @Nullable
  public Item getData() {
    return mData;
  }

  /**
   * Implementations store the listener that clicks are forwarded to.
   */
  public abstract void setListener(@Nullable ChecklistAdapter.Listener listener);

  @Nullable
  public ChecklistAdapter.Listener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_checklist and returns the binding created for it.
    return ViewDataBinding.<ItemChecklistBinding>inflateInternal(inflater, R.layout.item_checklist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with false gives a detached row.
    return ViewDataBinding.<ItemChecklistBinding>inflateInternal(inflater, R.layout.item_checklist, null, false, component);
  }

  public static ItemChecklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChecklistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on item_checklist producing this binding type.
    return (ItemChecklistBinding)bind(component, view, R.layout.item_checklist);
  }
}
