/*
 * Gives typed access to the four children of the category layout: a circle view, an image, a
 * loading progress bar and a title text. inflate adds the layout under a required parent and binds
 * that parent as the root. bind works on any view that already holds the children. Missing
 * children are detected in a fixed order and reported by resource name.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.CircleView;
import com.prironor.views.TextViewBlack;

public final class ViewCategoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleView circleViewSelected;

  @NonNull
  public final ImageView imageViewSelected;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextViewBlack textTitleSelected;

  private ViewCategoryBinding(@NonNull View rootView, @NonNull CircleView circleViewSelected,
      @NonNull ImageView imageViewSelected, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull TextViewBlack textTitleSelected) {
    this.rootView = rootView;
    this.circleViewSelected = circleViewSelected;
    this.imageViewSelected = imageViewSelected;
    this.progressBar = progressBar;
    this.textTitleSelected = textTitleSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout is attached to it and it becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_category, parent);
    return ViewCategoryBinding.bind(parent);
  }

  @NonNull
  public static ViewCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id pointing at the child that
    // was not found. For example, with no progress_bar under rootView, the first two lookups
    // succeed and the error names progress_bar.
    missingId: {
      id = R.id.circle_view_selected;
      CircleView circleViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (circleViewSelected == null) {
        break missingId;
      }

      id = R.id.image_view_selected;
      ImageView imageViewSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelected == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_title_selected;
      TextViewBlack textTitleSelected = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSelected == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed.
      return new ViewCategoryBinding(rootView, circleViewSelected, imageViewSelected, progressBar,
          textTitleSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
