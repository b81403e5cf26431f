/*
 * Gives typed access to the views of the row_debit_card_v3 layout and holds one HideShowBalanceVm
 * variable. The static inflate and bind methods are the entry points. The inflate overloads
 * without a component pass DataBindingUtil's default component to the overloads that take one, and
 * those call ViewDataBinding.inflateInternal with this layout. bind wraps a view that was already
 * inflated from the same layout. A subclass receives every view through the constructor and
 * implements setHideShowBalanceVm, which writes mHideShowBalanceVm; getHideShowBalanceVm reads
 * that field back.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm;
import com.google.android.material.card.MaterialCardView;

/**
 * Abstract so that the subclass can supply the rebinding logic. This type adds only view fields,
 * the view-model field and the factory methods.
 */
public abstract class RowDebitCardV3Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardContentContainer;

  @NonNull
  public final Guideline cdRdcGuideEnd;

  @NonNull
  public final TextView csRdcCardNumber;

  @NonNull
  public final TextView csRdcCardStatus;

  @NonNull
  public final TextView csRdcCardType;

  @NonNull
  public final MaterialCardView csRdcCardView;

  @NonNull
  public final TextView csRdcExpiry;

  @NonNull
  public final TextView csRdcExpiryValue;

  @NonNull
  public final Guideline csRdcGuideStart;

  @NonNull
  public final TextView csRdcHolderName;

  @NonNull
  public final TextView csRdcHolderNameLabel;

  @NonNull
  public final ImageView csRdcLogo;

  @NonNull
  public final RelativeLayout csRdcStatusContainer;

  @NonNull
  public final ImageView csVisaLogo;

  /**
   * In RowDebitCardV3BindingImpl this is the only view the binding updates; its drawable is
   * swapped each time the showBalance value changes.
   */
  @NonNull
  public final ImageView visibilityIcon;

  /**
   * Null until setHideShowBalanceVm is called. The subclass reads it during each rebind, and the
   * getter returns it unchanged.
   */
  protected HideShowBalanceVm mHideShowBalanceVm;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks;
   * RowDebitCardV3BindingImpl passes 1. Each view is assigned by its position in the parameter
   * list, so a subclass must pass the views in exactly this order.
   */
  protected RowDebitCardV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardContentContainer, Guideline cdRdcGuideEnd, TextView csRdcCardNumber,
      TextView csRdcCardStatus, TextView csRdcCardType, MaterialCardView csRdcCardView,
      TextView csRdcExpiry, TextView csRdcExpiryValue, Guideline csRdcGuideStart,
      TextView csRdcHolderName, TextView csRdcHolderNameLabel, ImageView csRdcLogo,
      RelativeLayout csRdcStatusContainer, ImageView csVisaLogo, ImageView visibilityIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContentContainer = cardContentContainer;
    this.cdRdcGuideEnd = cdRdcGuideEnd;
    this.csRdcCardNumber = csRdcCardNumber;
    this.csRdcCardStatus = csRdcCardStatus;
    this.csRdcCardType = csRdcCardType;
    this.csRdcCardView = csRdcCardView;
    this.csRdcExpiry = csRdcExpiry;
    this.csRdcExpiryValue = csRdcExpiryValue;
    this.csRdcGuideStart = csRdcGuideStart;
    this.csRdcHolderName = csRdcHolderName;
    this.csRdcHolderNameLabel = csRdcHolderNameLabel;
    this.csRdcLogo = csRdcLogo;
    this.csRdcStatusContainer = csRdcStatusContainer;
    this.csVisaLogo = csVisaLogo;
    this.visibilityIcon = visibilityIcon;
  }

  /**
   * Implementations must store the value in mHideShowBalanceVm and schedule a rebind so the icon
   * follows the new model.
   */
  public abstract void setHideShowBalanceVm(@Nullable HideShowBalanceVm hideShowBalanceVm);

  @Nullable
  public HideShowBalanceVm getHideShowBalanceVm() {
    return mHideShowBalanceVm;
  }

  @NonNull
  public static RowDebitCardV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowDebitCardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_debit_card_v3, root, attachToRoot, component);
  }

  @NonNull
  public static RowDebitCardV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowDebitCardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_debit_card_v3, null, false, component);
  }

  public static RowDebitCardV3Binding bind(@NonNull View view) {
    // For a view that is already inflated, for example a recycled row, this wraps it without
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowDebitCardV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding keyed by this layout id, which is then cast to this
    // type.
    return (RowDebitCardV3Binding)bind(component, view, R.layout.row_debit_card_v3);
  }
}
