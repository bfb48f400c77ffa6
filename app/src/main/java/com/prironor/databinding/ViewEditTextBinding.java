/*
 * Binds the edit text layout, whose root is a FrameLayout that holds a name input. The root is
 * created by inflation and exposed both through getRoot and as contentView, and bind needs only
 * the name_input child.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;

public final class ViewEditTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final EditText nameInput;

  private ViewEditTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentView,
      @NonNull EditText nameInput) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.nameInput = nameInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root is always returned, then added by hand. parent
    // must be non-null when attachToParent is true, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditTextBinding bind(@NonNull View rootView) {
    // The cast requires rootView to be a FrameLayout; otherwise bind fails with ClassCastException
    // before any lookup.
    FrameLayout contentView = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      return new ViewEditTextBinding((FrameLayout) rootView, contentView, nameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
