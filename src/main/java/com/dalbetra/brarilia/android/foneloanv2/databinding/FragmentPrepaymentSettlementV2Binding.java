/*
 * Holds typed references to the views of the fragment_prepayment_settlement_v2 layout, among them
 * the cancel and confirm buttons and the detail containers, plus the
 * RowPrepaymentSettlementDetailsV2 value the layout binds to. A concrete subclass passes the
 * resolved views to the constructor and implements setVm. getVm then returns whatever that
 * subclass stored in mVm. Callers obtain an instance through the static inflate or bind methods,
 * which hand the layout id and a binding component to ViewDataBinding.
 */
package com.dalbetra.brarilia.android.foneloanv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dalbetra.brarilia.android.foneloanv2.R;
import com.dalbetra.brarilia.android.foneloanv2.components.prepayment.RowPrepaymentSettlementDetailsV2;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentPrepaymentSettlementV2Binding extends ViewDataBinding {
  public final MaterialButton btnCancel;

  public final MaterialButton btnConfirm;

  public final ImageView confirmationInfoImage;

  public final TextView confirmationInfoText;

  public final LinearLayout llLoanPrepaymentDetail;

  public final LinearLayout llOverdueAmount;

  public final LinearLayout llPrePaymentPenaltyInterest;

  public final LinearLayout nextEligibilityInfoContainer;

  public final LinearLayout prePaymentLateFees;

  /**
   * Nothing in this class assigns this field; only the subclass's setVm writes it, and getVm just
   * reads whatever was last stored.
   */
  protected RowPrepaymentSettlementDetailsV2 mVm;

  /**
   * The view fields are final and assigned only here, so they cannot be replaced after
   * construction; _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected FragmentPrepaymentSettlementV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnCancel, MaterialButton btnConfirm,
      ImageView confirmationInfoImage, TextView confirmationInfoText,
      LinearLayout llLoanPrepaymentDetail, LinearLayout llOverdueAmount,
      LinearLayout llPrePaymentPenaltyInterest, LinearLayout nextEligibilityInfoContainer,
      LinearLayout prePaymentLateFees) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.confirmationInfoImage = confirmationInfoImage;
    this.confirmationInfoText = confirmationInfoText;
    this.llLoanPrepaymentDetail = llLoanPrepaymentDetail;
    this.llOverdueAmount = llOverdueAmount;
    this.llPrePaymentPenaltyInterest = llPrePaymentPenaltyInterest;
    this.nextEligibilityInfoContainer = nextEligibilityInfoContainer;
    this.prePaymentLateFees = prePaymentLateFees;
  }

  /**
   * Abstract so the subclass can store the value and update the bound views.
   */
  public abstract void setVm(
      RowPrepaymentSettlementDetailsV2 vm);

  public RowPrepaymentSettlementDetailsV2 getVm() {
    return mVm;
  }

  /**
   * The non-deprecated entry points all supply DataBindingUtil.getDefaultComponent() as the binding component and forward to the
   * deprecated overloads that take one explicitly.
   */
  public static FragmentPrepaymentSettlementV2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  public static FragmentPrepaymentSettlementV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrepaymentSettlementV2Binding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentPrepaymentSettlementV2Binding>inflateInternal(inflater, R.layout.fragment_prepayment_settlement_v2, null, false, component);
  }

  @Deprecated
  public static FragmentPrepaymentSettlementV2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated tree is added to root; with false, root is still
    // passed on to the inflater.
    return ViewDataBinding.<FragmentPrepaymentSettlementV2Binding>inflateInternal(inflater, R.layout.fragment_prepayment_settlement_v2, root, attachToRoot, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the view must come from
   * fragment_prepayment_settlement_v2, because that layout id is what the base bind is given.
   */
  public static FragmentPrepaymentSettlementV2Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component instance as type Object.
   */
  @Deprecated
  public static FragmentPrepaymentSettlementV2Binding bind(View view,
      Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it to this type.
    return (FragmentPrepaymentSettlementV2Binding)bind(component, view, R.layout.fragment_prepayment_settlement_v2);
  }
}
