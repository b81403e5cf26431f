/*
 * Declares the binding for the row_card_statement_group_item row: eleven views plus one variable,
 * vm, of type RowCardStatementGroupItemVm. The subclass implements setVm to store the model and
 * update the views from it. getVm reads back the same field. The static inflate and bind overloads
 * work as in the other row bindings: without a component they use DataBindingUtil's default, and
 * bind casts a view inflated from this layout.
 */
package com.dalbetra.brarilia.android.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.card.R;
import com.dalbetra.brarilia.android.card.cardstatement.RowCardStatementGroupItemVm;

public abstract class RowCardStatementGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llInfoView;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final LinearLayout statementItem;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateNew;

  @NonNull
  public final TextView tvParticulars;

  @NonNull
  public final TextView tvTxnStatus;

  @NonNull
  public final TextView tvTxnTypeName;

  @NonNull
  public final View viewIndicator;

  /**
   * Holds the row's model. It is protected so the subclass's setVm can write it, and it stays null
   * until a model is set.
   */
  protected RowCardStatementGroupItemVm mVm;

  /**
   * The subclass maps the eleven views and passes them in parameter order; _localFieldCount is the
   * number of observable fields it watches.
   */
  protected RowCardStatementGroupItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBalance, LinearLayout llInfoView, ImageView menu,
      LinearLayout statementItem, TextView tvAmount, TextView tvDate, TextView tvDateNew,
      TextView tvParticulars, TextView tvTxnStatus, TextView tvTxnTypeName, View viewIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBalance = llBalance;
    this.llInfoView = llInfoView;
    this.menu = menu;
    this.statementItem = statementItem;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvDateNew = tvDateNew;
    this.tvParticulars = tvParticulars;
    this.tvTxnStatus = tvTxnStatus;
    this.tvTxnTypeName = tvTxnTypeName;
    this.viewIndicator = viewIndicator;
  }

  @NonNull
  public static RowCardStatementGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCardStatementGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates row_card_statement_group_item and returns its binding, cast to this
    // type.
    return ViewDataBinding.<RowCardStatementGroupItemBinding>inflateInternal(inflater, R.layout.row_card_statement_group_item, parent, attachToParent, component);
  }

  @NonNull
  public static RowCardStatementGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCardStatementGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the returned row is detached.
    return ViewDataBinding.<RowCardStatementGroupItemBinding>inflateInternal(inflater, R.layout.row_card_statement_group_item, null, false, component);
  }

  public static RowCardStatementGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCardStatementGroupItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to have come from row_card_statement_group_item.
    return (RowCardStatementGroupItemBinding)bind(component, view, R.layout.row_card_statement_group_item);
  }

  @Nullable
  public RowCardStatementGroupItemVm getVm() {
    // Returns whatever setVm last stored, or null if no model has been set.
    return mVm;
  }

  /**
   * Accepts null. The subclass decides which views are refreshed when the model changes.
   */
  public abstract void setVm(@Nullable RowCardStatementGroupItemVm vm);
}
