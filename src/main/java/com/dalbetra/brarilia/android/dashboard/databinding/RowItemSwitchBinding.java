/*
 * Holds the views of the row_item_switch layout, a row with a title, a SwitchMaterial and a
 * separator inside a ConstraintLayout, and exposes static factories to inflate or bind it. The
 * short inflate and bind overloads fill in DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated variants, which call ViewDataBinding with R.layout.row_item_switch and cast the
 * result. The concrete Impl class supplies the views through the protected constructor.
 */
package com.dalbetra.brarilia.android.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.dashboard.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class RowItemSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout feDaSecurityOptionContainer;

  @NonNull
  public final SwitchMaterial switchIcon;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View viewSeperator;

  /**
   * Stores the four views once; the order must match what the Impl passes, as switchIcon, titleTv
   * and viewSeperator are all passed positionally.
   */
  protected RowItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout feDaSecurityOptionContainer, SwitchMaterial switchIcon, TextView titleTv,
      View viewSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feDaSecurityOptionContainer = feDaSecurityOptionContainer;
    this.switchIcon = switchIcon;
    this.titleTv = titleTv;
    this.viewSeperator = viewSeperator;
  }

  @NonNull
  public static RowItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root's layout params are still computed from root when root is
    // non-null, which matters when this row is inflated for a list.
    return (RowItemSwitchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_item_switch, root, attachToRoot, component);
  }

  @NonNull
  public static RowItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from the layout's root are dropped and the caller must
    // attach the view.
    return (RowItemSwitchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_item_switch, null, false, component);
  }

  public static RowItemSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowItemSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails the lookup or cast if the view was not inflated from row_item_switch.
    return (RowItemSwitchBinding)ViewDataBinding.bind(component, view, R.layout.row_item_switch);
  }
}
