/*
 * Describes the prepaid card row layout: the same views as the debit card row plus visibilityIcon.
 * It adds one binding variable, a HideShowBalanceVm. The getter returns the stored field. The
 * setter is abstract, so the concrete binding decides how a new view model marks the binding
 * dirty. The static inflate and bind overloads work as in the debit row binding, passing the
 * default DataBindingUtil component to the deprecated overloads that name row_prepaid_card_v3.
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

public abstract class RowPrepaidCardV3Binding extends ViewDataBinding {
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
   * In RowPrepaidCardV3BindingImpl this icon's drawable follows the view model's showBalance
   * value.
   */
  @NonNull
  public final ImageView visibilityIcon;

  /**
   * Protected so the concrete setter can assign it; it stays null until a view model is set, and
   * the getter then returns null.
   */
  protected HideShowBalanceVm mHideShowBalanceVm;

  /**
   * The argument order must match the field assignments below; visibilityIcon comes last.
   */
  protected RowPrepaidCardV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Implementations store the value in mHideShowBalanceVm and request a rebind. A null view model
   * is allowed.
   */
  public abstract void setHideShowBalanceVm(@Nullable HideShowBalanceVm hideShowBalanceVm);

  @Nullable
  public HideShowBalanceVm getHideShowBalanceVm() {
    return mHideShowBalanceVm;
  }

  @NonNull
  public static RowPrepaidCardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root and attachToRoot follow LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPrepaidCardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding class to create.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_prepaid_card_v3, root, attachToRoot, component);
  }

  @NonNull
  public static RowPrepaidCardV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPrepaidCardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_prepaid_card_v3, null, false, component);
  }

  @NonNull
  public static RowPrepaidCardV3Binding bind(@NonNull View view) {
    // For a view already inflated from row_prepaid_card_v3.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowPrepaidCardV3Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding builds for the layout id.
    return (RowPrepaidCardV3Binding)bind(component, view, R.layout.row_prepaid_card_v3);
  }
}
