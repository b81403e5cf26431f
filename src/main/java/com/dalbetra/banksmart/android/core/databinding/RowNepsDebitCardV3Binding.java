/*
 * Exposes the views of the row_neps_debit_card_v3 layout as typed final fields and offers static
 * factories that either inflate that layout or bind a view already inflated from it. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads hand the layout id to ViewDataBinding, which builds the concrete
 * binding. Subclasses supply the view instances through the protected constructor. No binding
 * variables are declared here, so the class only gives typed access to views.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;
import com.google.android.material.card.MaterialCardView;

public abstract class RowNepsDebitCardV3Binding extends ViewDataBinding {
  /**
   * Each view field holds the view whose id matches its name in the layout; all are final and
   * assigned once in the constructor.
   */
  public final ConstraintLayout cardContentContainer;

  public final Guideline cdRdcGuideEnd;

  public final TextView csRdcCardNumber;

  public final TextView csRdcCardStatus;

  public final TextView csRdcCardType;

  public final MaterialCardView csRdcCardView;

  public final TextView csRdcExpiry;

  public final TextView csRdcExpiryValue;

  public final Guideline csRdcGuideStart;

  public final TextView csRdcHolderName;

  public final TextView csRdcHolderNameLabel;

  public final ImageView csRdcLogo;

  public final RelativeLayout csRdcStatusContainer;

  public final ImageView csVisaLogo;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks. Each view argument is stored unchanged in the field of the same name, so callers must
   * pass views in exactly this parameter order.
   */
  protected RowNepsDebitCardV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * Follows LayoutInflater rules: root supplies layout params, and when attachToRoot is true the
   * inflated row is also added to root.
   */
  public static RowNepsDebitCardV3Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNepsDebitCardV3Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout id decides which binding class inflateInternal creates, and the result is
    // returned as this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_neps_debit_card_v3, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row has no parent layout params until a caller adds it to a
   * ViewGroup.
   */
  public static RowNepsDebitCardV3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNepsDebitCardV3Binding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_neps_debit_card_v3, null, false, component);
  }

  /**
   * Use for a view that was already inflated from row_neps_debit_card_v3, such as a recycled row.
   */
  public static RowNepsDebitCardV3Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowNepsDebitCardV3Binding bind(View view, Object component) {
    // The layout id tells ViewDataBinding which binding to build; the result is cast to this type.
    return (RowNepsDebitCardV3Binding)bind(component, view, R.layout.row_neps_debit_card_v3);
  }
}
