/*
 * Binds the routes screen layout, whose root is a LinearLayout, to typed fields for an app bar,
 * tabs, a title, a restore-purchases text and a ViewPager2. inflate() builds the tree from
 * fragment_routes and passes its root to bind(). bind() resolves each child by id and throws on
 * the first one missing.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentRoutesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextViewMedium btnRestorePurchases;

  /**
   * Same object as the root: bind() assigns the root view here instead of looking it up.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextViewBlack textTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRoutesBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextViewMedium btnRestorePurchases, @NonNull LinearLayout contentContainer,
      @NonNull TabLayout tabs, @NonNull TextViewBlack textTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnRestorePurchases = btnRestorePurchases;
    this.contentContainer = contentContainer;
    this.tabs = tabs;
    this.textTitle = textTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached; attaching happens only through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoutesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break leaves id set to the lookup that failed; for example, id is R.id.tabs if the tab
    // layout is absent but appbar and btnRestorePurchases were found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_restore_purchases;
      TextViewMedium btnRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (btnRestorePurchases == null) {
        break missingId;
      }

      // Casts the root without a lookup; this throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout contentContainer = (LinearLayout) rootView;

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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentRoutesBinding((LinearLayout) rootView, appbar, btnRestorePurchases,
          contentContainer, tabs, textTitle, viewPager);
    }
    // getResourceName gives the full name of the missing id for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
