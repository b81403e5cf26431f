/*
 * Declares the view references and the two bound variables of the dashboard account card layout,
 * along with the static factories that inflate or bind it. A subclass supplies the variable
 * setters and the binding logic. Those setters store into the protected fields mVm and
 * mHideShowBalanceVm, which the getters here return. Each factory goes through ViewDataBinding
 * with the card layout id and uses DataBindingUtil's default component when none is given.
 */
package com.dalbetra.brarilia.android.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.view.common.AmountView;
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm;
import com.dalbetra.brarilia.android.dashboard.R;
import com.dalbetra.brarilia.android.accounts.myaccounts.RowBankAccountInformation;

/**
 * Holds the card's views as final fields set once in the constructor, so they stay fixed for the
 * binding's life.
 */
public abstract class FragmentDashboardAccountCardItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout accountCardContainer;

  @NonNull
  public final FrameLayout btnNotification;

  @NonNull
  public final TextView dbAcCdAccountNumber;

  @NonNull
  public final TextView dbAcCdAccountType;

  @NonNull
  public final TextView dbAcCdCustomerName;

  @NonNull
  public final TextView dbAcCdGreeting;

  @NonNull
  public final AmountView dhbFgDvwfAmount;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView llBalance;

  @NonNull
  public final TextView notificationCount;

  @NonNull
  public final RelativeLayout rlGreeting;

  /**
   * The subclass reads this when it binds showBalance and the eye icon; it stays null until
   * setHideShowBalanceVm is called.
   */
  protected HideShowBalanceVm mHideShowBalanceVm;

  /**
   * Supplies the LiveData that fill the account number, type and amount views; when it is null,
   * the subclass writes null values into those views.
   */
  protected RowBankAccountInformation mVm;

  /**
   * _localFieldCount tells the base class how many observed fields to track, and the view
   * arguments arrive already cast by the subclass from its slots array.
   */
  protected FragmentDashboardAccountCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout accountCardContainer, FrameLayout btnNotification,
      TextView dbAcCdAccountNumber, TextView dbAcCdAccountType, TextView dbAcCdCustomerName,
      TextView dbAcCdGreeting, AmountView dhbFgDvwfAmount, ImageView ivNotification,
      ImageView llBalance, TextView notificationCount, RelativeLayout rlGreeting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountCardContainer = accountCardContainer;
    this.btnNotification = btnNotification;
    this.dbAcCdAccountNumber = dbAcCdAccountNumber;
    this.dbAcCdAccountType = dbAcCdAccountType;
    this.dbAcCdCustomerName = dbAcCdCustomerName;
    this.dbAcCdGreeting = dbAcCdGreeting;
    this.dhbFgDvwfAmount = dhbFgDvwfAmount;
    this.ivNotification = ivNotification;
    this.llBalance = llBalance;
    this.notificationCount = notificationCount;
    this.rlGreeting = rlGreeting;
  }

  /**
   * The implementation stores the model in mHideShowBalanceVm, sets a dirty bit and schedules a
   * rebind.
   */
  public abstract void setHideShowBalanceVm(@Nullable HideShowBalanceVm hideShowBalanceVm);

  @Nullable
  public HideShowBalanceVm getHideShowBalanceVm() {
    return mHideShowBalanceVm;
  }

  public abstract void setVm(@Nullable RowBankAccountInformation vm);

  @Nullable
  public RowBankAccountInformation getVm() {
    return mVm;
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardAccountCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the root only supplies layout parameters and the card is not
    // added to it.
    return ViewDataBinding.<FragmentDashboardAccountCardItemBinding>inflateInternal(inflater, R.layout.fragment_dashboard_account_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDashboardAccountCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the card is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardAccountCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentDashboardAccountCardItemBinding>inflateInternal(inflater, R.layout.fragment_dashboard_account_card_item, null, false, component);
  }

  @NonNull
  public static FragmentDashboardAccountCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDashboardAccountCardItemBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardAccountCardItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the card layout.
    return (FragmentDashboardAccountCardItemBinding)bind(component, view, R.layout.fragment_dashboard_account_card_item);
  }
}
