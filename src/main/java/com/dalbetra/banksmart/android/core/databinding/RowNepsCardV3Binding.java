/*
 * Gives typed access to the views of row_neps_card_v3: a card with logo, card type, number, holder
 * name, expiry and status views, laid out between two guidelines. It mirrors RowDebitCardV3Binding
 * but has no visibility icon and no view-model variable, so callers set the content directly. The
 * inflate overloads without a component pass DataBindingUtil's default component to the overloads
 * that take one, and those call inflateInternal with this layout. bind wraps a row that was
 * already inflated.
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
import com.google.android.material.card.MaterialCardView;

/**
 * This type holds only view fields and factory methods; rebinding belongs to the subclass.
 */
public abstract class RowNepsCardV3Binding extends ViewDataBinding {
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
   * Views are assigned by position, so the subclass must pass them in this exact order.
   * _localFieldCount is 0 because nothing here is observed.
   */
  protected RowNepsCardV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardContentContainer, Guideline cdRdcGuideEnd, TextView csRdcCardNumber,
      TextView csRdcCardStatus, TextView csRdcCardType, MaterialCardView csRdcCardView,
      TextView csRdcExpiry, TextView csRdcExpiryValue, Guideline csRdcGuideStart,
      TextView csRdcHolderName, TextView csRdcHolderNameLabel, ImageView csRdcLogo,
      RelativeLayout csRdcStatusContainer, ImageView csVisaLogo) {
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
  }

  @NonNull
  public static RowNepsCardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNepsCardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row is added to root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_neps_card_v3, root, attachToRoot, component);
  }

  @NonNull
  public static RowNepsCardV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowNepsCardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no parent layout parameters until it is
    // added somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_neps_card_v3, null, false, component);
  }

  public static RowNepsCardV3Binding bind(@NonNull View view) {
    // Wraps an existing row view, for example when a row is reused, instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNepsCardV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for row_neps_card_v3, and the result is cast to this
    // type.
    return (RowNepsCardV3Binding)bind(component, view, R.layout.row_neps_card_v3);
  }
}
