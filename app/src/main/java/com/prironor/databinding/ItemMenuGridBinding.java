/*
 * Inflates or binds the grid menu card, whose root is a CardView holding a title and an icon, and
 * exposes those views as fields; bind throws if either child id is absent.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;

public final class ItemMenuGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView icon;

  private ItemMenuGridBinding(@NonNull CardView rootView, @NonNull TextView cardTitle,
      @NonNull CardView cardView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.cardView = cardView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind always gets the inflated root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuGridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so breaking out of the block leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // The root doubles as the cardView field, so getRoot and cardView return the same CardView.
      CardView cardView = (CardView) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ItemMenuGridBinding((CardView) rootView, cardTitle, cardView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
