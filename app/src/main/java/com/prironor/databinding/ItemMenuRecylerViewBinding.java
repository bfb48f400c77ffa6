/*
 * Wraps a titled list section: a ConstraintLayout root holding a RecyclerView, a title and a
 * view-all text. inflate creates the layout, and bind resolves the three children by id in order
 * and throws NullPointerException on the first one absent.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;

public final class ItemMenuRecylerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewAll;

  private ItemMenuRecylerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull RecyclerView recyclerView,
      @NonNull TextView title, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuRecylerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuRecylerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation rather than through the inflater; with
    // attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.item_menu_recyler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuRecylerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentView is the root itself, so contentView and getRoot return the same object.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      // Lookups run in the order recycler_view, title, view_all; if two are missing, the message
      // names the earlier one.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_all;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; it is the same object as
      // contentView.
      return new ItemMenuRecylerViewBinding((ConstraintLayout) rootView, contentView, recyclerView,
          title, viewAll);
    }
    // getResourceName turns the last assigned id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
