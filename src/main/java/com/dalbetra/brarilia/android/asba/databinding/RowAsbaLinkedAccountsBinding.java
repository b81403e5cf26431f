/*
 * Gives typed access to the seven views of the row_asba_linked_accounts layout: five text views
 * and two images. The root ConstraintLayout is left to the subclass. The static factories either
 * inflate the layout or wrap an existing row view. The overloads without a component pass
 * DataBindingUtil's default component, and all of them finish in ViewDataBinding calls keyed by
 * this layout's id.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.asba.R;

public abstract class RowAsbaLinkedAccountsBinding extends ViewDataBinding {
  @NonNull
  public final TextView accCrnNumberTv;

  @NonNull
  public final TextView accNameTv;

  @NonNull
  public final TextView accNumberTv;

  @NonNull
  public final TextView accPrimaryTv;

  @NonNull
  public final TextView accTypeTv;

  @NonNull
  public final ImageView clipCopyIv;

  @NonNull
  public final ImageView feAcAccountTypeIcon;

  /**
   * Subclasses supply the views in the alphabetical order of the fields. _localFieldCount counts
   * the observable fields they track.
   */
  protected RowAsbaLinkedAccountsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accCrnNumberTv, TextView accNameTv, TextView accNumberTv,
      TextView accPrimaryTv, TextView accTypeTv, ImageView clipCopyIv,
      ImageView feAcAccountTypeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accCrnNumberTv = accCrnNumberTv;
    this.accNameTv = accNameTv;
    this.accNumberTv = accNumberTv;
    this.accPrimaryTv = accPrimaryTv;
    this.accTypeTv = accTypeTv;
    this.clipCopyIv = clipCopyIv;
    this.feAcAccountTypeIcon = feAcAccountTypeIcon;
  }

  @NonNull
  public static RowAsbaLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component. attachToRoot decides whether the new row
    // is added to root straight away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowAsbaLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowAsbaLinkedAccountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowAsbaLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here must belong to this binding type, or the returned binding would
    // not be of this class.
    return ViewDataBinding.<RowAsbaLinkedAccountsBinding>inflateInternal(inflater, R.layout.row_asba_linked_accounts, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RowAsbaLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowAsbaLinkedAccountsBinding>inflateInternal(inflater, R.layout.row_asba_linked_accounts, null, false, component);
  }

  @Deprecated
  @NonNull
  public static RowAsbaLinkedAccountsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a row view already inflated from this layout and casts the result to this type.
    return (RowAsbaLinkedAccountsBinding)bind(component, view, R.layout.row_asba_linked_accounts);
  }
}
