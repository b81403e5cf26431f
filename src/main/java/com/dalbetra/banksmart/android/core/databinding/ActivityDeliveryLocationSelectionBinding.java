/*
 * Typed holder for the views of the delivery location selection layout: a map fragment container,
 * a bottom panel with a labelled home-address field, and a confirm button. Static inflate and bind
 * factories create an instance or attach one to an existing view. The shorter forms fill in
 * DataBindingUtil's default component and pass the call on to the component-taking forms, which
 * name R.layout.activity_delivery_location_selection. A concrete subclass supplies the views
 * through the protected constructor.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityDeliveryLocationSelectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final EditText etHomeAddress;

  @NonNull
  public final NoChangingBackgroundTextInputLayout etHomeAddressWrapper;

  @NonNull
  public final TextView homeAddressLabel;

  @NonNull
  public final FragmentContainerView mapsContainer;

  /**
   * Stores each view once. The fields are final, so a binding always refers to the views it was
   * built with and never looks them up again.
   */
  protected ActivityDeliveryLocationSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomContainer, MaterialButton confirmBtn,
      EditText etHomeAddress, NoChangingBackgroundTextInputLayout etHomeAddressWrapper,
      TextView homeAddressLabel, FragmentContainerView mapsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.confirmBtn = confirmBtn;
    this.etHomeAddress = etHomeAddress;
    this.etHomeAddressWrapper = etHomeAddressWrapper;
    this.homeAddressLabel = homeAddressLabel;
    this.mapsContainer = mapsContainer;
  }

  @NonNull
  public static ActivityDeliveryLocationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated detached, without layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeliveryLocationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form when a parent should supply layout params or receive the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeliveryLocationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params, and may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_delivery_location_selection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDeliveryLocationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_delivery_location_selection, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityDeliveryLocationSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeliveryLocationSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up or creates it for the given view and layout id, then narrows it to this
    // type.
    return (ActivityDeliveryLocationSelectionBinding)bind(component, view, R.layout.activity_delivery_location_selection);
  }
}
