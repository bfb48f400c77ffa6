/*
 * Binds R.layout.fragment_my_flight, whose root is a ScrollView, to eleven typed child fields.
 * inflate builds the tree and passes its root to bind. bind looks each child up by ID in a fixed
 * order, then either hands all of them to the private constructor or throws, naming the first ID
 * it could not find. Fields are final and never null once an instance exists.
 */
package com.prironor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prironor.R;
import com.prironor.checklist.AirportItemView;
import com.prironor.views.TextViewBlack;
import com.prironor.views.TextViewBold;
import com.prironor.views.TextViewMedium;

public final class FragmentMyFlightBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each of the three AirportItemView children has its own ID and its own field. bind resolves
   * them one by one rather than collecting them into a list.
   */
  @NonNull
  public final AirportItemView airport1;

  @NonNull
  public final AirportItemView airport2;

  @NonNull
  public final AirportItemView airport3;

  @NonNull
  public final TextViewMedium clearButton;

  @NonNull
  public final EditText confirmationInput;

  /**
   * Typed as TextView, unlike the two EditText inputs. bind casts the looked-up view to this type,
   * so the view under R.id.date_input must be a TextView or a subclass, or a ClassCastException
   * follows.
   */
  @NonNull
  public final TextView dateInput;

  @NonNull
  public final FrameLayout dummy;

  @NonNull
  public final EditText flightInput;

  @NonNull
  public final FrameLayout selectDateButton;

  @NonNull
  public final TextViewBold statusText;

  @NonNull
  public final TextViewBlack title;

  private FragmentMyFlightBinding(@NonNull ScrollView rootView, @NonNull AirportItemView airport1,
      @NonNull AirportItemView airport2, @NonNull AirportItemView airport3,
      @NonNull TextViewMedium clearButton, @NonNull EditText confirmationInput,
      @NonNull TextView dateInput, @NonNull FrameLayout dummy, @NonNull EditText flightInput,
      @NonNull FrameLayout selectDateButton, @NonNull TextViewBold statusText,
      @NonNull TextViewBlack title) {
    this.rootView = rootView;
    this.airport1 = airport1;
    this.airport2 = airport2;
    this.airport3 = airport3;
    this.clearButton = clearButton;
    this.confirmationInput = confirmationInput;
    this.dateInput = dateInput;
    this.dummy = dummy;
    this.flightInput = flightInput;
    this.selectDateButton = selectDateButton;
    this.statusText = statusText;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a container's layout parameters and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The manual addView below attaches the root when asked to, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_my_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFlightBinding bind(@NonNull View rootView) {
    int id;
    // The order of these steps decides which ID is reported when several are missing. For example,
    // if both airport2 and title are absent, the break happens at airport2 and the message names
    // it.
    missingId: {
      id = R.id.airport1;
      AirportItemView airport1 = ViewBindings.findChildViewById(rootView, id);
      if (airport1 == null) {
        break missingId;
      }

      id = R.id.airport2;
      AirportItemView airport2 = ViewBindings.findChildViewById(rootView, id);
      if (airport2 == null) {
        break missingId;
      }

      id = R.id.airport3;
      AirportItemView airport3 = ViewBindings.findChildViewById(rootView, id);
      if (airport3 == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TextViewMedium clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.confirmation_input;
      EditText confirmationInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmationInput == null) {
        break missingId;
      }

      id = R.id.date_input;
      TextView dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.dummy;
      FrameLayout dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.flight_input;
      EditText flightInput = ViewBindings.findChildViewById(rootView, id);
      if (flightInput == null) {
        break missingId;
      }

      id = R.id.select_date_button;
      FrameLayout selectDateButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDateButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextViewBold statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewBlack title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all eleven lookups have succeeded.
      return new FragmentMyFlightBinding((ScrollView) rootView, airport1, airport2, airport3,
          clearButton, confirmationInput, dateInput, dummy, flightInput, selectDateButton,
          statusText, title);
    }
    // Converts the integer ID of the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
