/*
 * Binds the splash screen layout: a CoordinatorLayout root with a bottom image and a logo. inflate
 * builds a detached root and adds it to parent only when attachToParent is true. bind then finds
 * both images by id and also exposes the root a second time as contentView. A missing image stops
 * binding with an exception that names its id.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;

public final class ViewSplashscreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView bottomSplashImage;

  @NonNull
  public final CoordinatorLayout contentView;

  @NonNull
  public final ImageView splashLogo;

  private ViewSplashscreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView bottomSplashImage, @NonNull CoordinatorLayout contentView,
      @NonNull ImageView splashLogo) {
    this.rootView = rootView;
    this.bottomSplashImage = bottomSplashImage;
    this.contentView = contentView;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplashscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created standalone because attachToRoot is false. When attaching is requested,
    // it is added with parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_splashscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplashscreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.bottom_splash_image;
      ImageView bottomSplashImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSplashImage == null) {
        break missingId;
      }

      // contentView needs no lookup because it is the root itself. This cast, like the one in the
      // constructor call, throws ClassCastException if the layout root is not a CoordinatorLayout.
      CoordinatorLayout contentView = (CoordinatorLayout) rootView;

      id = R.id.splash_logo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      return new ViewSplashscreenBinding((CoordinatorLayout) rootView, bottomSplashImage,
          contentView, splashLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
