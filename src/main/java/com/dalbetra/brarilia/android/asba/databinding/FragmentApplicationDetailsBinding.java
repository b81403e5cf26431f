/*
 * Data binding for the fragment_application_details layout that exposes its views as typed final
 * fields and holds one variable, vm, of type ApplicableShareVm. A subclass must implement setVm;
 * getVm returns whatever is stored in mVm. Inflation and binding use the same layout id through
 * ViewDataBinding, with default-component overloads that call deprecated variants taking an
 * explicit component.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalbetra.brarilia.android.asba.R;
import com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentApplicationDetailsBinding extends ViewDataBinding {
  public final MaterialCardView accountView;

  /**
   * FragmentContainerView hosts a child fragment, so what shows here is set by fragment
   * transactions, not by this binding.
   */
  public final FragmentContainerView adIpoInfoContainer;

  public final TextView adLabelTv;

  /**
   * Also a FragmentContainerView, so its content is supplied by a child fragment.
   */
  public final FragmentContainerView applicationDetailsLvContainer;

  public final MaterialButton btnApply;

  public final MaterialButton btnEdit;

  public final MaterialButton btnEditApplication;

  public final MaterialButton btnReApply;

  public final LinearLayout crnNumberWrapper;

  public final TextView fromAccountAccountNumberValue;

  public final ImageView fromAccountArrow;

  public final TextView fromAccountBalanceValue;

  public final TextView fromAccountHolderName;

  public final TextView fromAccountPrimaryType;

  public final TextView fromAccountType;

  public final ImageView fromAccountVisibility;

  public final TextView fromCrnNumberValue;

  public final MaterialCardView ipoInfoContainerMcContainer;

  public final RelativeLayout rlChooserView;

  public final ConstraintLayout rowFromAccount;

  public final NestedScrollView scrollView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  public final View viewDivider;

  /**
   * Protected so the implementing subclass can store the value passed to setVm; it stays null
   * until then.
   */
  protected ApplicableShareVm mVm;

  /**
   * Arguments are assigned strictly by position. Many share a type, such as nine TextViews, so an
   * argument passed in the wrong position still compiles but fills the wrong field.
   */
  protected FragmentApplicationDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView accountView, FragmentContainerView adIpoInfoContainer,
      TextView adLabelTv, FragmentContainerView applicationDetailsLvContainer, MaterialButton btnApply,
      MaterialButton btnEdit, MaterialButton btnEditApplication, MaterialButton btnReApply,
      LinearLayout crnNumberWrapper, TextView fromAccountAccountNumberValue, ImageView fromAccountArrow,
      TextView fromAccountBalanceValue, TextView fromAccountHolderName, TextView fromAccountPrimaryType,
      TextView fromAccountType, ImageView fromAccountVisibility, TextView fromCrnNumberValue,
      MaterialCardView ipoInfoContainerMcContainer, RelativeLayout rlChooserView,
      ConstraintLayout rowFromAccount, NestedScrollView scrollView, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountView = accountView;
    this.adIpoInfoContainer = adIpoInfoContainer;
    this.adLabelTv = adLabelTv;
    this.applicationDetailsLvContainer = applicationDetailsLvContainer;
    this.btnApply = btnApply;
    this.btnEdit = btnEdit;
    this.btnEditApplication = btnEditApplication;
    this.btnReApply = btnReApply;
    this.crnNumberWrapper = crnNumberWrapper;
    this.fromAccountAccountNumberValue = fromAccountAccountNumberValue;
    this.fromAccountArrow = fromAccountArrow;
    this.fromAccountBalanceValue = fromAccountBalanceValue;
    this.fromAccountHolderName = fromAccountHolderName;
    this.fromAccountPrimaryType = fromAccountPrimaryType;
    this.fromAccountType = fromAccountType;
    this.fromAccountVisibility = fromAccountVisibility;
    this.fromCrnNumberValue = fromCrnNumberValue;
    this.ipoInfoContainerMcContainer = ipoInfoContainerMcContainer;
    this.rlChooserView = rlChooserView;
    this.rowFromAccount = rowFromAccount;
    this.scrollView = scrollView;
    this.viewDivider = viewDivider;
  }

  /**
   * The subclass decides how the new value is stored in mVm and how it triggers a rebind.
   */
  public abstract void setVm(ApplicableShareVm vm);

  /**
   * Returns mVm directly, which is null if setVm was never called.
   */
  public ApplicableShareVm getVm() {
    return mVm;
  }

  public static FragmentApplicationDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and calls the deprecated four-argument variant.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentApplicationDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates fragment_application_details under root, attaching it only when
   * attachToRoot is true.
   */
  @Deprecated
  public static FragmentApplicationDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentApplicationDetailsBinding>inflateInternal(inflater, R.layout.fragment_application_details, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentApplicationDetailsBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null root and attachToRoot false, the view comes back detached and gets no parent
    // layout params.
    return ViewDataBinding.<FragmentApplicationDetailsBinding>inflateInternal(inflater, R.layout.fragment_application_details, null, false, component);
  }

  public static FragmentApplicationDetailsBinding bind(View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentApplicationDetailsBinding bind(View view, Object component) {
    // The cast holds only when view is the root of a fragment_application_details layout, since
    // the lookup is keyed by that layout id.
    return (FragmentApplicationDetailsBinding)bind(component, view, R.layout.fragment_application_details);
  }
}
