/*
 * Gives typed access to the casbaLabel and casbaValue text views of the row_casba_ipo_apply_detail
 * layout, with static inflate and bind factories for it. The layout has no view model, so callers
 * set the label and value text on these fields directly. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the versions that call inflateInternal or
 * bind with this layout id.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;

public abstract class RowCasbaIpoApplyDetailBinding extends ViewDataBinding {
  public final AppCompatTextView casbaLabel;

  public final AppCompatTextView casbaValue;

  protected RowCasbaIpoApplyDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView casbaLabel, AppCompatTextView casbaValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.casbaLabel = casbaLabel;
    this.casbaValue = casbaValue;
  }

  public static RowCasbaIpoApplyDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RowCasbaIpoApplyDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCasbaIpoApplyDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<RowCasbaIpoApplyDetailBinding>inflateInternal(inflater, R.layout.row_casba_ipo_apply_detail, root, attachToRoot, component);
  }

  @Deprecated
  public static RowCasbaIpoApplyDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent the row comes back detached and without parent layout params; the
    // three-argument overload lets a parent supply them.
    return ViewDataBinding.<RowCasbaIpoApplyDetailBinding>inflateInternal(inflater, R.layout.row_casba_ipo_apply_detail, null, false, component);
  }

  public static RowCasbaIpoApplyDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCasbaIpoApplyDetailBinding bind(View view, Object component) {
    return (RowCasbaIpoApplyDetailBinding)bind(component, view, R.layout.row_casba_ipo_apply_detail);
  }
}
