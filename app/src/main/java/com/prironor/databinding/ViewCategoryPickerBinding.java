/*
 * Wraps the category picker layout with typed references to its list, content frame, expanded
 * section, search view and selected category view. inflate attaches the layout to a non-null
 * parent and binds that parent, so getRoot returns the caller's view. Called directly, bind
 * expects those children to already exist beneath the given view. Every child is required: the
 * lookups run in a fixed order, and the first one missing stops binding with a
 * NullPointerException that names its id.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.views.SearchView;
import com.prironor.views.category.SelectedCategoryView;

public final class ViewCategoryPickerBinding implements ViewBinding {
  /**
   * Refers to the view handed to bind, which after inflate is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final LinearLayout expandedView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SelectedCategoryView selectedCategory;

  private ViewCategoryPickerBinding(@NonNull View rootView,
      @NonNull RecyclerView categoriesList, @NonNull FrameLayout contentView,
      @NonNull LinearLayout expandedView, @NonNull SearchView searchView,
      @NonNull SelectedCategoryView selectedCategory) {
    this.rootView = rootView;
    this.categoriesList = categoriesList;
    this.contentView = contentView;
    this.expandedView = expandedView;
    this.searchView = searchView;
    this.selectedCategory = selectedCategory;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent given, inflate attaches the new views to it, so the lookups in bind can find
    // them.
    inflater.inflate(R.layout.view_category_picker, parent);
    return ViewCategoryPickerBinding.bind(parent);
  }

  @NonNull
  public static ViewCategoryPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so that, on a break, it still names the child that was
    // missing.
    missingId: {
      id = R.id.categories_list;
      // Lookups start at rootView and search its descendants. A view with the right id but another
      // class fails the assignment with a ClassCastException rather than the missing-view error.
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.expanded_view;
      LinearLayout expandedView = ViewBindings.findChildViewById(rootView, id);
      if (expandedView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.selected_category;
      SelectedCategoryView selectedCategory = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategory == null) {
        break missingId;
      }

      return new ViewCategoryPickerBinding(rootView, categoriesList, contentView, expandedView,
          searchView, selectedCategory);
    }
    // Only reached by a break, so id here is the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
