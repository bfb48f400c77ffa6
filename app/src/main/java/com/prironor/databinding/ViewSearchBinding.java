/*
 * Binds the search layout, giving typed access to the selection circle and image, the clear
 * button, the icon frame and the text input. inflate puts the layout's views into a supplied
 * parent and binds that parent, so getRoot returns the parent itself. bind looks up all five ids
 * in a fixed order. The binding is built only when every id is found; otherwise the first absent
 * id becomes the resource name in the exception.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.CircleView;

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleView circleViewSelected;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final FrameLayout icon;

  @NonNull
  public final ImageView imageViewSelected;

  @NonNull
  public final EditText searchInput;

  private ViewSearchBinding(@NonNull View rootView, @NonNull CircleView circleViewSelected,
      @NonNull ImageButton clearButton, @NonNull FrameLayout icon,
      @NonNull ImageView imageViewSelected, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.circleViewSelected = circleViewSelected;
    this.clearButton = clearButton;
    this.icon = icon;
    this.imageViewSelected = imageViewSelected;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Nothing detached is returned to keep, so the parent becomes the binding's root.
    inflater.inflate(R.layout.view_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The order matters only for the error: when several views are missing, the one checked
      // earliest is reported, starting with circle_view_selected.
      id = R.id.circle_view_selected;
      CircleView circleViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (circleViewSelected == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.icon;
      FrameLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_view_selected;
      ImageView imageViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelected == null) {
        break missingId;
      }

      id = R.id.search_input;
      // The generic result of findChildViewById is cast to the declared type on assignment, so
      // search_input must be an EditText or a subclass, or a ClassCastException is thrown.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new ViewSearchBinding(rootView, circleViewSelected, clearButton, icon,
          imageViewSelected, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
