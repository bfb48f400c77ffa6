/*
 * Holds typed references for the download popup layout: retry and update buttons, a progress bar,
 * a Rive animation view, a guideline, and title and body texts. inflate puts the layout into a
 * parent supplied by the caller and binds that parent, making it the root. bind may instead be
 * called on a view that already contains these children. All seven children are required and are
 * looked up in a fixed order. The first one missing ends binding with a NullPointerException that
 * carries its resource name.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.prironor.R;
import com.prironor.views.ProgressBar;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewMedium;
import com.google.android.material.button.MaterialButton;

public final class ViewEricsDownloadPopupBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent rather than a view created from the layout, so
   * getRoot returns the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final RiveAnimationView riveDownload;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextViewMedium textBody;

  @NonNull
  public final TextViewBlack textTitle;

  private ViewEricsDownloadPopupBinding(@NonNull View rootView, @NonNull MaterialButton btnRetry,
      @NonNull MaterialButton btnUpdate, @NonNull ProgressBar progressDownload,
      @NonNull RiveAnimationView riveDownload, @NonNull Guideline startGuideline,
      @NonNull TextViewMedium textBody, @NonNull TextViewBlack textTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnUpdate = btnUpdate;
    this.progressDownload = progressDownload;
    this.riveDownload = riveDownload;
    this.startGuideline = startGuideline;
    this.textBody = textBody;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEricsDownloadPopupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, since the layout is attached to parent and parent is then bound as
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching the inflated views to parent is what makes them reachable by the lookups in bind.
    inflater.inflate(R.layout.view_erics_download_popup, parent);
    return ViewEricsDownloadPopupBinding.bind(parent);
  }

  @NonNull
  public static ViewEricsDownloadPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id first, so a break leaves id at the failing child. For example,
    // without text_body under rootView, the first five lookups succeed and the block breaks at
    // text_body, which the exception then names.
    missingId: {
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_update;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.progress_download;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.rive_download;
      // The Rive view must be present like every other child; if it is absent, binding stops here.
      RiveAnimationView riveDownload = ViewBindings.findChildViewById(rootView, id);
      if (riveDownload == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.text_body;
      TextViewMedium textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextViewBlack textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // All seven lookups passed, so every field holds a non-null view.
      return new ViewEricsDownloadPopupBinding(rootView, btnRetry, btnUpdate, progressDownload,
          riveDownload, startGuideline, textBody, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
