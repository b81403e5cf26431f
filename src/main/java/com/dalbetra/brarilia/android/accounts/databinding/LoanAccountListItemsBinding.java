/*
 * Holds typed references to the views of the loan_account_list_items layout, plus the
 * RowLoanAccountInformation view model shown in them. A concrete subclass supplies setVm. The
 * static inflate overloads without a component pass DataBindingUtil's default component to the
 * forms that take one, and those forms inflate the layout through inflateInternal. The bind
 * overloads attach a binding to a view that already exists. Each inflate and bind overload returns
 * this abstract type, so callers see the same view fields whichever subclass is built.
 */
package com.dalbetra.brarilia.android.accounts.databinding;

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

import com.dalbetra.brarilia.android.accounts.R;
import com.dalbetra.banksmart.android.core.vm.myaccounts.RowLoanAccountInformation;
import com.google.android.material.card.MaterialCardView;

public abstract class LoanAccountListItemsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnPayNow;

  @NonNull
  public final TextView btnSchedule;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llLoanInterestRate;

  @NonNull
  public final MaterialCardView mediaCardView;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvEMIBalance;

  @NonNull
  public final TextView tvInterestRate;

  @NonNull
  public final TextView tvOutstandingBalance;

  @NonNull
  public final TextView tvRemainingDays;

  /**
   * Read by getVm. Nothing shown here assigns it, so it stays null unless the subclass's setVm
   * stores a value.
   */
  protected RowLoanAccountInformation mVm;

  protected LoanAccountListItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnPayNow, TextView btnSchedule, ImageView btnShare, LinearLayout container,
      LinearLayout llLoanInterestRate, MaterialCardView mediaCardView, TextView tvAccountName,
      TextView tvAccountNumber, TextView tvAccountType, TextView tvDueDate, TextView tvEMIBalance,
      TextView tvInterestRate, TextView tvOutstandingBalance, TextView tvRemainingDays) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size the set of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPayNow = btnPayNow;
    this.btnSchedule = btnSchedule;
    this.btnShare = btnShare;
    this.container = container;
    this.llLoanInterestRate = llLoanInterestRate;
    this.mediaCardView = mediaCardView;
    this.tvAccountName = tvAccountName;
    this.tvAccountNumber = tvAccountNumber;
    this.tvAccountType = tvAccountType;
    this.tvDueDate = tvDueDate;
    this.tvEMIBalance = tvEMIBalance;
    this.tvInterestRate = tvInterestRate;
    this.tvOutstandingBalance = tvOutstandingBalance;
    this.tvRemainingDays = tvRemainingDays;
  }

  /**
   * Abstract, so the behaviour on a null vm depends on the concrete binding.
   */
  public abstract void setVm(@Nullable RowLoanAccountInformation vm);

  @Nullable
  public RowLoanAccountInformation getVm() {
    return mVm;
  }

  @NonNull
  public static LoanAccountListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoanAccountListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoanAccountListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and when attachToRoot is true the inflated view is also
    // added to root.
    return ViewDataBinding.<LoanAccountListItemsBinding>inflateInternal(inflater, R.layout.loan_account_list_items, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoanAccountListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container.
    return ViewDataBinding.<LoanAccountListItemsBinding>inflateInternal(inflater, R.layout.loan_account_list_items, null, false, component);
  }

  public static LoanAccountListItemsBinding bind(@NonNull View view) {
    // The view should be the root of an inflated loan_account_list_items layout, because the
    // lookup is keyed to that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoanAccountListItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the inherited bind is cast, so a binding of another type would fail the cast.
    return (LoanAccountListItemsBinding)bind(component, view, R.layout.loan_account_list_items);
  }
}
