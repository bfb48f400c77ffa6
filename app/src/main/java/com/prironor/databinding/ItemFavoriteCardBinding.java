/*
 * Holds typed references to the views of a favorite card: the root CardView, also exposed as
 * cardView, and seven children found by id. inflate always inflates without attaching, adds the
 * root to the parent only when asked, then hands it to bind. bind looks each child up in a fixed
 * order and either builds the binding or throws naming the first id that is missing. Nothing is
 * held but final view references, so a binding stays tied to the one view tree it was built from.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewMedium;
import com.prironor.views.TextViewRegular;

public final class ItemFavoriteCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextViewRegular address;

  @NonNull
  public final TextViewMedium bookHereButton;

  /**
   * Same object as the root; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextViewBlack title;

  private ItemFavoriteCardBinding(@NonNull CardView rootView, @NonNull TextViewRegular address,
      @NonNull TextViewMedium bookHereButton, @NonNull CardView cardView,
      @NonNull RelativeLayout container, @NonNull ImageButton editButton, @NonNull ImageView icon,
      @NonNull ImageView imageView, @NonNull TextViewBlack title) {
    this.rootView = rootView;
    this.address = address;
    this.bookHereButton = bookHereButton;
    this.cardView = cardView;
    this.container = container;
    this.editButton = editButton;
    this.icon = icon;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null here, since the view is never attached by inflate itself.
    View root = inflater.inflate(R.layout.item_favorite_card, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break jumps to the throw with id holding the last id tried: if address and
    // book_here_button are found but container is not, id is R.id.container and the message names
    // that resource.
    missingId: {
      id = R.id.address;
      TextViewRegular address = ViewBindings.findChildViewById(rootView, R.id.address);
      if (address == null) {
        break missingId;
      }

      id = R.id.book_here_button;
      TextViewMedium bookHereButton = ViewBindings.findChildViewById(rootView, R.id.book_here_button);
      if (bookHereButton == null) {
        break missingId;
      }

      // A cast, not a lookup, so id is not updated; a root that is not a CardView fails with
      // ClassCastException, not the missing-view message.
      CardView cardView = (CardView) rootView;

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, R.id.edit_button);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewBlack title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ItemFavoriteCardBinding((CardView) rootView, address, bookHereButton, cardView,
          container, editButton, icon, imageView, title);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
