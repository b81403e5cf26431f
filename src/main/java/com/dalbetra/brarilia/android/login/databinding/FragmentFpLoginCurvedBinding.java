/*
 * Declares typed, non-null references to the views of the fragment_fp_login_curved layout, the
 * LoginVm it can bind, and static ways to create it. Callers either inflate the layout, building
 * the view tree and binding together, or bind a view already inflated from it. Both routes go
 * through ViewDataBinding with the layout id and yield a concrete subclass that fills the fields
 * through the protected constructor. The fields are final, so each reference is fixed for the
 * binding's life; only mVm changes, through the abstract setVm.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class FragmentFpLoginCurvedBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNeedHelp;

  @NonNull
  public final FragmentContainerView fgFpLgBannerContainer;

  @NonNull
  public final View fgFpLgCurvedBg;

  @NonNull
  public final ImageView fgFpLgFingerPrintIcon;

  @NonNull
  public final TextView fgFpLgFingerPrintText;

  /**
   * A ConstraintLayout Barrier positions against the outermost edge of the views it references and
   * draws nothing itself.
   */
  @NonNull
  public final Barrier fgFpLgLoginBarrier;

  @NonNull
  public final Barrier fgFpLgLoginBarrierLoginServices;

  /**
   * Holds the binding of the included login form, not a plain View; the form's own views are
   * reached through this object.
   */
  @NonNull
  public final LayoutLoginFormBinding fgFpLgLoginForm;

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
  public final View fgNfpLgChatBotOffsetBottomMargin;

  @NonNull
  public final FragmentContainerView fgNfpLgFonepayContainer;

  @NonNull
  public final FragmentContainerView llOnlineServicesContainer;

  @NonNull
  public final TextView unableToLogin;

  /**
   * Last view model stored by setVm; null until then, and read back by getVm.
   */
  protected LoginVm mVm;

  /**
   * Arguments are stored in the field of the same name, so a subclass must pass views in exactly
   * this order; _localFieldCount tells ViewDataBinding how many observed fields to track.
   */
  protected FragmentFpLoginCurvedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNeedHelp, FragmentContainerView fgFpLgBannerContainer, View fgFpLgCurvedBg,
      ImageView fgFpLgFingerPrintIcon, TextView fgFpLgFingerPrintText, Barrier fgFpLgLoginBarrier,
      Barrier fgFpLgLoginBarrierLoginServices, LayoutLoginFormBinding fgFpLgLoginForm,
      NestedScrollView fgFpLgNestedScroll, View fgFpLgOfferBottomMargin,
      FragmentContainerView fgFpLgOfferContainer, MaterialCardView fgFpLgQuickLogin,
      ConstraintLayout fgFpLgRootConstraint, TabLayout fgFpLgTabLayout,
      View fgNfpLgChatBotOffsetBottomMargin, FragmentContainerView fgNfpLgFonepayContainer,
      FragmentContainerView llOnlineServicesContainer, TextView unableToLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNeedHelp = btnNeedHelp;
    this.fgFpLgBannerContainer = fgFpLgBannerContainer;
    this.fgFpLgCurvedBg = fgFpLgCurvedBg;
    this.fgFpLgFingerPrintIcon = fgFpLgFingerPrintIcon;
    this.fgFpLgFingerPrintText = fgFpLgFingerPrintText;
    this.fgFpLgLoginBarrier = fgFpLgLoginBarrier;
    this.fgFpLgLoginBarrierLoginServices = fgFpLgLoginBarrierLoginServices;
    this.fgFpLgLoginForm = fgFpLgLoginForm;
    this.fgFpLgNestedScroll = fgFpLgNestedScroll;
    this.fgFpLgOfferBottomMargin = fgFpLgOfferBottomMargin;
    this.fgFpLgOfferContainer = fgFpLgOfferContainer;
    this.fgFpLgQuickLogin = fgFpLgQuickLogin;
    this.fgFpLgRootConstraint = fgFpLgRootConstraint;
    this.fgFpLgTabLayout = fgFpLgTabLayout;
    this.fgNfpLgChatBotOffsetBottomMargin = fgNfpLgChatBotOffsetBottomMargin;
    this.fgNfpLgFonepayContainer = fgNfpLgFonepayContainer;
    this.llOnlineServicesContainer = llOnlineServicesContainer;
    this.unableToLogin = unableToLogin;
  }

  public static FragmentFpLoginCurvedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFpLoginCurvedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout into parent, attaching the root only when attachToParent
    // is true, and returns the binding created for it.
    return ViewDataBinding.<FragmentFpLoginCurvedBinding>inflateInternal(inflater, R.layout.fragment_fp_login_curved, parent, attachToParent, component);
  }

  public static FragmentFpLoginCurvedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFpLoginCurvedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return ViewDataBinding.<FragmentFpLoginCurvedBinding>inflateInternal(inflater, R.layout.fragment_fp_login_curved, null, false, component);
  }

  public static FragmentFpLoginCurvedBinding bind(@NonNull View view) {
    // Wraps views that already exist instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFpLoginCurvedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree was inflated from fragment_fp_login_curved.
    return (FragmentFpLoginCurvedBinding)bind(component, view, R.layout.fragment_fp_login_curved);
  }

  /**
   * The concrete binding decides what storing a view model does; FragmentFpLoginCurvedBindingImpl
   * reaches it from setVariable with BR.vm.
   */
  public abstract void setVm(@Nullable LoginVm vm);

  @Nullable
  public LoginVm getVm() {
    // Returns null until a view model has been set.
    return mVm;
  }
}
