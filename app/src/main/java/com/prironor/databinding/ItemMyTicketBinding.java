/*
 * Declares the data binding base for a ticket row: final view fields for the card, chevron, icon
 * and medium-weight title, plus two bindable variables, the MyTicket shown and its
 * MyTicketsAdapter.Listener. Subclasses implement setData and setListener. The static inflate and
 * bind methods go through ViewDataBinding with the item_my_ticket layout and, unless one is given,
 * the default binding component.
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
import com.prironor.mytickets.MyTicket;
import com.prironor.mytickets.MyTicketsAdapter;
import com.prironor.views.TextViewMedium;

public abstract class ItemMyTicketBinding extends ViewDataBinding {
  protected ItemMyTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardView, ImageView chevron, ImageView icon, TextViewMedium title) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.chevron = chevron;
    this.icon = icon;
    this.title = title;
  }

  public final ConstraintLayout cardView;

  public final ImageView chevron;

  public final ImageView icon;

  public final TextViewMedium title;

  /**
   * The getters return mData and mListener as they are, which is null until something assigns
   * them.
   */
  @Bindable
  protected MyTicket mData;

  @Bindable
  protected MyTicketsAdapter.Listener mListener;

  public abstract void setData(@Nullable MyTicket data);

  public abstract void setListener(@Nullable MyTicketsAdapter.Listener listener);

  @Nullable
  public MyTicket getData() {
    return mData;
  }

  @Nullable
  public MyTicketsAdapter.Listener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemMyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fetch DataBindingUtil's default and delegate to the deprecated
    // variants that take one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyTicketBinding>inflateInternal(inflater, R.layout.item_my_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the row is created unattached.
    return ViewDataBinding.<ItemMyTicketBinding>inflateInternal(inflater, R.layout.item_my_ticket, null, false, component);
  }

  public static ItemMyTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from item_my_ticket and casts the result to
    // this type.
    return (ItemMyTicketBinding)bind(component, view, R.layout.item_my_ticket);
  }
}
