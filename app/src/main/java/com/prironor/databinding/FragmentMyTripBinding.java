/*
 * Gives typed access to the fragment_my_trip layout: a title, two TextViewMedium views, a
 * TabLayout and a ViewPager2. inflate builds the tree from the layout and passes its root to bind,
 * which can also be called on a tree inflated elsewhere. bind resolves five child ids in a fixed
 * order and constructs the binding only after all are found. The root itself must be a
 * LinearLayout for the final cast.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prironor.R;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewMedium;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMyTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewMedium btnClearChecklist;

  @NonNull
  public final TextViewMedium btnExportTrip;

  @NonNull
  public final ViewPager2 myTripPager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextViewBlack textTitle;

  private FragmentMyTripBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewMedium btnClearChecklist, @NonNull TextViewMedium btnExportTrip,
      @NonNull ViewPager2 myTripPager, @NonNull TabLayout tabs,
      @NonNull TextViewBlack textTitle) {
    this.rootView = rootView;
    this.btnClearChecklist = btnClearChecklist;
    this.btnExportTrip = btnExportTrip;
    this.myTripPager = myTripPager;
    this.tabs = tabs;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTripBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    // The labeled block gives every failed lookup one exit. Success returns from inside it, so the
    // code after the block runs only when a view is missing.
    missingId: {
      id = R.id.btn_clear_checklist;
      TextViewMedium btnClearChecklist = ViewBindings.findChildViewById(rootView, id);
      if (btnClearChecklist == null) {
        break missingId;
      }

      id = R.id.btn_export_trip;
      TextViewMedium btnExportTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnExportTrip == null) {
        break missingId;
      }

      id = R.id.my_trip_pager;
      ViewPager2 myTripPager = ViewBindings.findChildViewById(rootView, id);
      if (myTripPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextViewBlack textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentMyTripBinding((LinearLayout) rootView, btnClearChecklist, btnExportTrip,
          myTripPager, tabs, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message carries the full
    // resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
