/*
 * Declares typed, non-null references to the views of the fragment_fp_login_curved_with_card
 * layout, the LoginVm it can bind, and static factories that create it. Inflating builds the view
 * tree and the binding in one step, while bind attaches to a tree already inflated from that
 * layout. Both paths go through ViewDataBinding with this layout id and yield a concrete subclass,
 * which fills every final field once through the protected constructor. The only mutable state is
 * mVm, set by the subclass's setVm and read by getVm.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalbetra.brarilia.android.login.R;
import com.dalbetra.brarilia.android.login.login.LoginVm;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentFpLoginCurvedWithCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout avtFgArVaDetailContactLayout;

  @NonNull
  public final TextView avtFgArVaDetailTitle;

  @NonNull
  public final TextView blockMb;

  @NonNull
  public final MaterialCardView contactDetailsContainer;

  /**
   * A FragmentContainerView holds no content of its own until a FragmentManager places a fragment
   * in it; the same applies to the other container fields here.
   */
  @NonNull
  public final FragmentContainerView fgFpLgBannerContainer;

  @NonNull
  public final View fgFpLgCurvedBg;

  @NonNull
  public final ImageView fgFpLgFingerPrintIcon;

  @NonNull
  public final TextView fgFpLgFingerPrintText;

  /**
   * A ConstraintLayout Barrier aligns to the outermost edge of the views it references and draws
   * nothing; the three barrier fields are separate objects.
   */
  @NonNull
  public final Barrier fgFpLgLoginBarrier;

  @NonNull
  public final Barrier fgFpLgLoginBarrierLoginGetStarted;

  @NonNull
  public final Barrier fgFpLgLoginBarrierLoginServices;

  /**
   * Typed LayoutLoginFormWithCardBinding, unlike the LayoutLoginFormBinding in
   * FragmentFpLoginCurvedBinding, so code handling both screens cannot share this field's type;
   * the form's views are reached through it.
   */
  @NonNull
  public final LayoutLoginFormWithCardBinding fgFpLgLoginForm;

  /**
   * NestedScrollView lets the content scroll while nested inside other scrolling parents.
   */
  @NonNull
  public final NestedScrollView fgFpLgNestedScroll;

  @NonNull
  public final View fgFpLgOfferBottomMargin;

  @NonNull
  public final FragmentContainerView fgFpLgOfferContainer;

  @NonNull
  public final MaterialCardView fgFpLgQuickLogin;

  @NonNull
  public final ConstraintLayout fgFpLgRootConstraint;

  @NonNull
  public final TabLayout fgFpLgTabLayout;

  @NonNull
  public final FragmentContainerView fgNfpLgFonepayContainer;

  @NonNull
  public final FragmentContainerView llGetStartedContainer;

  @NonNull
  public final FragmentContainerView llOnlineServicesContainer;

  @NonNull
  public final TextView onlineDematAccount;

  @NonNull
  public final TextView unableToLogin;

  /**
   * Last value given to setVm; null until then.
   */
  protected LoginVm mVm;

  /**
   * Each argument is stored unchanged in the field of the same name, so the subclass must pass
   * views in exactly this parameter order; _localFieldCount goes to ViewDataBinding to size its
   * table of observed fields.
   */
  protected FragmentFpLoginCurvedWithCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout avtFgArVaDetailContactLayout,
      TextView avtFgArVaDetailTitle, TextView blockMb, MaterialCardView contactDetailsContainer,
      FragmentContainerView fgFpLgBannerContainer, View fgFpLgCurvedBg,
      ImageView fgFpLgFingerPrintIcon, TextView fgFpLgFingerPrintText,
      Barrier fgFpLgLoginBarrier, Barrier fgFpLgLoginBarrierLoginGetStarted,
      Barrier fgFpLgLoginBarrierLoginServices, LayoutLoginFormWithCardBinding fgFpLgLoginForm,
      NestedScrollView fgFpLgNestedScroll, View fgFpLgOfferBottomMargin,
      FragmentContainerView fgFpLgOfferContainer, MaterialCardView fgFpLgQuickLogin,
      ConstraintLayout fgFpLgRootConstraint, TabLayout fgFpLgTabLayout,
      FragmentContainerView fgNfpLgFonepayContainer, FragmentContainerView llGetStartedContainer,
      FragmentContainerView llOnlineServicesContainer, TextView onlineDematAccount,
      TextView unableToLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avtFgArVaDetailContactLayout = avtFgArVaDetailContactLayout;
    this.avtFgArVaDetailTitle = avtFgArVaDetailTitle;
    this.blockMb = blockMb;
    this.contactDetailsContainer = contactDetailsContainer;
    this.fgFpLgBannerContainer = fgFpLgBannerContainer;
    this.fgFpLgCurvedBg = fgFpLgCurvedBg;
    this.fgFpLgFingerPrintIcon = fgFpLgFingerPrintIcon;
    this.fgFpLgFingerPrintText = fgFpLgFingerPrintText;
    this.fgFpLgLoginBarrier = fgFpLgLoginBarrier;
    this.fgFpLgLoginBarrierLoginGetStarted = fgFpLgLoginBarrierLoginGetStarted;
    this.fgFpLgLoginBarrierLoginServices = fgFpLgLoginBarrierLoginServices;
    this.fgFpLgLoginForm = fgFpLgLoginForm;
    this.fgFpLgNestedScroll = fgFpLgNestedScroll;
    this.fgFpLgOfferBottomMargin = fgFpLgOfferBottomMargin;
    this.fgFpLgOfferContainer = fgFpLgOfferContainer;
    this.fgFpLgQuickLogin = fgFpLgQuickLogin;
    this.fgFpLgRootConstraint = fgFpLgRootConstraint;
    this.fgFpLgTabLayout = fgFpLgTabLayout;
    this.fgNfpLgFonepayContainer = fgNfpLgFonepayContainer;
    this.llGetStartedContainer = llGetStartedContainer;
    this.llOnlineServicesContainer = llOnlineServicesContainer;
    this.onlineDematAccount = onlineDematAccount;
    this.unableToLogin = unableToLogin;
  }

  public static FragmentFpLoginCurvedWithCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFpLoginCurvedWithCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates fragment_fp_login_curved_with_card into parent and returns its binding; the root
    // joins parent only when attachToParent is true.
    return ViewDataBinding.<FragmentFpLoginCurvedWithCardBinding>inflateInternal(inflater, R.layout.fragment_fp_login_curved_with_card, parent, attachToParent, component);
  }

  public static FragmentFpLoginCurvedWithCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFpLoginCurvedWithCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root stays detached and gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentFpLoginCurvedWithCardBinding>inflateInternal(inflater, R.layout.fragment_fp_login_curved_with_card, null, false, component);
  }

  public static FragmentFpLoginCurvedWithCardBinding bind(@NonNull View view) {
    // Wraps existing views instead of inflating new ones, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFpLoginCurvedWithCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's tree was inflated from fragment_fp_login_curved_with_card.
    return (FragmentFpLoginCurvedWithCardBinding)bind(component, view, R.layout.fragment_fp_login_curved_with_card);
  }

  /**
   * Declared abstract; the concrete binding decides how a new view model is applied.
   */
  public abstract void setVm(@Nullable LoginVm vm);

  @Nullable
  public LoginVm getVm() {
    // Returns null until a view model has been set.
    return mVm;
  }
}
