/*
 * Describes a label-and-value row, row_label_value_asba, with two text views and one bindable
 * RowLabelValueVm variable. The abstract setVm leaves it to a subclass to store the vm and react
 * to it, while getVm reads the stored field back. The static factories inflate or wrap the layout.
 * The overloads without a component substitute DataBindingUtil's default component before
 * delegating to ViewDataBinding with this layout's id.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.vm.txnlimit.RowLabelValueVm;
import com.dalbetra.brarilia.android.asba.R;

public abstract class RowLabelValueAsbaBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmationDesc;

  @NonNull
  public final TextView confirmationLabel;

  @Bindable
  protected RowLabelValueVm mVm;

  protected RowLabelValueAsbaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmationDesc, TextView confirmationLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmationDesc = confirmationDesc;
    this.confirmationLabel = confirmationLabel;
  }

  /**
   * A null argument is allowed.
   */
  public abstract void setVm(@Nullable RowLabelValueVm vm);

  @Nullable
  public RowLabelValueVm getVm() {
    return mVm;
  }

  @NonNull
  public static RowLabelValueAsbaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowLabelValueAsbaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowLabelValueAsbaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowLabelValueAsbaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowLabelValueAsbaBinding>inflateInternal(inflater, R.layout.row_label_value_asba, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RowLabelValueAsbaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowLabelValueAsbaBinding>inflateInternal(inflater, R.layout.row_label_value_asba, null, false, component);
  }

  @Deprecated
  @NonNull
  public static RowLabelValueAsbaBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding returns for this view and layout id to this type.
    return (RowLabelValueAsbaBinding)bind(component, view, R.layout.row_label_value_asba);
  }
}
