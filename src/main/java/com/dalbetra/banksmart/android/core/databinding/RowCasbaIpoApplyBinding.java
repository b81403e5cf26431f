/*
 * Holds typed references to the views of the row_casba_ipo_apply layout and the
 * RowCasbaIpoDetailVm bound to them, and offers static factories that inflate that layout or bind
 * an existing view through ViewDataBinding. The inflate and bind overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and delegate to the component-taking
 * versions, which call inflateInternal or bind with the layout id. setVm is abstract, so a
 * subclass decides how a new view model marks and refreshes the views, while getVm only reads the
 * protected mVm the subclass writes.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.vm.casbaipo.RowCasbaIpoDetailVm;

public abstract class RowCasbaIpoApplyBinding extends ViewDataBinding {
  public final Button btnIpoApply;

  public final CardView cvIpo;

  public final LinearLayout llIpoDetail;

  public final AppCompatTextView tvCompanyName;

  public final AppCompatTextView tvIPO;

  public final AppCompatTextView tvPrice;

  public final AppCompatTextView tvShareType;

  public final View viewIpo;

  /**
   * Written by the subclass's setVm and returned as is by getVm, so it stays null until setVm is
   * called.
   */
  protected RowCasbaIpoDetailVm mVm;

  /**
   * The view arguments are supplied by the subclass from its mapped view array; _localFieldCount
   * sizes the ViewDataBinding table of observed local fields.
   */
  protected RowCasbaIpoApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnIpoApply, CardView cvIpo, LinearLayout llIpoDetail,
      AppCompatTextView tvCompanyName, AppCompatTextView tvIPO, AppCompatTextView tvPrice,
      AppCompatTextView tvShareType, View viewIpo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIpoApply = btnIpoApply;
    this.cvIpo = cvIpo;
    this.llIpoDetail = llIpoDetail;
    this.tvCompanyName = tvCompanyName;
    this.tvIPO = tvIPO;
    this.tvPrice = tvPrice;
    this.tvShareType = tvShareType;
    this.viewIpo = viewIpo;
  }

  public abstract void setVm(RowCasbaIpoDetailVm vm);

  public RowCasbaIpoDetailVm getVm() {
    return mVm;
  }

  public static RowCasbaIpoApplyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RowCasbaIpoApplyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCasbaIpoApplyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<RowCasbaIpoApplyBinding>inflateInternal(inflater, R.layout.row_casba_ipo_apply, root, attachToRoot, component);
  }

  @Deprecated
  public static RowCasbaIpoApplyBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent and attachToRoot false the row comes back detached, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<RowCasbaIpoApplyBinding>inflateInternal(inflater, R.layout.row_casba_ipo_apply, null, false, component);
  }

  public static RowCasbaIpoApplyBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCasbaIpoApplyBinding bind(View view, Object component) {
    return (RowCasbaIpoApplyBinding)bind(component, view, R.layout.row_casba_ipo_apply);
  }
}
