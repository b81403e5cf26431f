/*
 * Holds typed references to every view with an id in the fragment_no_fp_login_curved_with_card
 * layout, plus the LoginVm variable that the concrete subclass binds to those views. Callers get
 * an instance through the static inflate overloads, which build the view tree from the layout, or
 * through bind, which wraps a view tree that already exists. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), so every path ends in a ViewDataBinding
 * helper keyed by this layout id. The constructor only stores view references; setVm and all
 * binding logic belong to the subclass.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout;
import com.dalbetra.brarilia.android.login.R;
import com.dalbetra.brarilia.android.login.login.LoginVm;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Abstract because setVm and the update logic come from the implementation class; each view field
 * is assigned once in the constructor and never reassigned.
 */
public abstract class FragmentNoFpLoginCurvedWithCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout avtFgArVaDetailContactLayout;

  @NonNull
  public final TextView avtFgArVaDetailTitle;

  @NonNull
  public final TextView blockMb;

  @NonNull
  public final TextView btnNeedHelp;

  @NonNull
  public final MaterialCardView contactDetailsContainer;

  @NonNull
  public final TextView fgForgotPassword;

  @NonNull
  public final TextView fgFpLgFingerPrintIcon;

  @NonNull
  public final Barrier fgFpLgLoginBarrier;

  @NonNull
  public final FragmentContainerView fgNfpLgBannerContainer;

  @NonNull
  public final MaterialCardView fgNfpLgCvFomContainer;

  @NonNull
  public final FragmentContainerView fgNfpLgFonepayContainer;

  @NonNull
  public final MaterialButton fgNfpLgLogin;

  @NonNull
  public final View fgNfpLgMiddle;

  @NonNull
  public final NestedScrollView fgNfpLgNestedScroll;

  @NonNull
  public final View fgNfpLgOfferBottomMargin;

  @NonNull
  public final FragmentContainerView fgNfpLgOfferContainer;

  @NonNull
  public final TextInputEditText fgNfpLgPasswordEdit;

  @NonNull
  public final NoChangingBackgroundTextInputLayout fgNfpLgPasswordInput;

  @NonNull
  public final CheckBox fgNfpLgRememberUsername;

  @NonNull
  public final ConstraintLayout fgNfpLgRootConstraint;

  @NonNull
  public final TextView fgNfpLgUnableLogin;

  @NonNull
  public final TextInputEditText fgNfpLgUsernameEdit;

  @NonNull
  public final NoChangingBackgroundTextInputLayout fgNfpLgUsernameInput;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final FragmentContainerView llGetStartedContainer;

  @NonNull
  public final FragmentContainerView llMerchantOfferContainer;

  @NonNull
  public final FragmentContainerView llOnlineServicesContainer;

  @NonNull
  public final TextView onlineDematAccount;

  @NonNull
  public final LinearLayout startJourneyContainer;

  @NonNull
  public final TextView tvWelcome;

  /**
   * The view model last passed to setVm, or null before the first call; protected so the
   * implementation's text listeners and binding pass can read it directly at the moment they run.
   */
  protected LoginVm mVm;

  protected FragmentNoFpLoginCurvedWithCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout avtFgArVaDetailContactLayout,
      TextView avtFgArVaDetailTitle, TextView blockMb, TextView btnNeedHelp,
      MaterialCardView contactDetailsContainer, TextView fgForgotPassword,
      TextView fgFpLgFingerPrintIcon, Barrier fgFpLgLoginBarrier,
      FragmentContainerView fgNfpLgBannerContainer, MaterialCardView fgNfpLgCvFomContainer,
      FragmentContainerView fgNfpLgFonepayContainer, MaterialButton fgNfpLgLogin, View fgNfpLgMiddle,
      NestedScrollView fgNfpLgNestedScroll, View fgNfpLgOfferBottomMargin,
      FragmentContainerView fgNfpLgOfferContainer, TextInputEditText fgNfpLgPasswordEdit,
      NoChangingBackgroundTextInputLayout fgNfpLgPasswordInput, CheckBox fgNfpLgRememberUsername,
      ConstraintLayout fgNfpLgRootConstraint, TextView fgNfpLgUnableLogin,
      TextInputEditText fgNfpLgUsernameEdit, NoChangingBackgroundTextInputLayout fgNfpLgUsernameInput,
      LinearLayout llBanner, FragmentContainerView llGetStartedContainer,
      FragmentContainerView llMerchantOfferContainer, FragmentContainerView llOnlineServicesContainer,
      TextView onlineDematAccount, LinearLayout startJourneyContainer, TextView tvWelcome) {
    // Must run first in Java; it records the root view and binding component before the view
    // fields are filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.avtFgArVaDetailContactLayout = avtFgArVaDetailContactLayout;
    this.avtFgArVaDetailTitle = avtFgArVaDetailTitle;
    this.blockMb = blockMb;
    this.btnNeedHelp = btnNeedHelp;
    this.contactDetailsContainer = contactDetailsContainer;
    this.fgForgotPassword = fgForgotPassword;
    this.fgFpLgFingerPrintIcon = fgFpLgFingerPrintIcon;
    this.fgFpLgLoginBarrier = fgFpLgLoginBarrier;
    this.fgNfpLgBannerContainer = fgNfpLgBannerContainer;
    this.fgNfpLgCvFomContainer = fgNfpLgCvFomContainer;
    this.fgNfpLgFonepayContainer = fgNfpLgFonepayContainer;
    this.fgNfpLgLogin = fgNfpLgLogin;
    this.fgNfpLgMiddle = fgNfpLgMiddle;
    this.fgNfpLgNestedScroll = fgNfpLgNestedScroll;
    this.fgNfpLgOfferBottomMargin = fgNfpLgOfferBottomMargin;
    this.fgNfpLgOfferContainer = fgNfpLgOfferContainer;
    this.fgNfpLgPasswordEdit = fgNfpLgPasswordEdit;
    this.fgNfpLgPasswordInput = fgNfpLgPasswordInput;
    this.fgNfpLgRememberUsername = fgNfpLgRememberUsername;
    this.fgNfpLgRootConstraint = fgNfpLgRootConstraint;
    this.fgNfpLgUnableLogin = fgNfpLgUnableLogin;
    this.fgNfpLgUsernameEdit = fgNfpLgUsernameEdit;
    this.fgNfpLgUsernameInput = fgNfpLgUsernameInput;
    this.llBanner = llBanner;
    this.llGetStartedContainer = llGetStartedContainer;
    this.llMerchantOfferContainer = llMerchantOfferContainer;
    this.llOnlineServicesContainer = llOnlineServicesContainer;
    this.onlineDematAccount = onlineDematAccount;
    this.startJourneyContainer = startJourneyContainer;
    this.tvWelcome = tvWelcome;
  }

  /**
   * Implementations store the model in mVm and schedule a rebind so the views pick up its values.
   */
  public abstract void setVm(@Nullable LoginVm vm);

  @Nullable
  public LoginVm getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentNoFpLoginCurvedWithCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNoFpLoginCurvedWithCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoFpLoginCurvedWithCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoFpLoginCurvedWithCardBinding>inflateInternal(inflater, R.layout.fragment_no_fp_login_curved_with_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNoFpLoginCurvedWithCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the new view tree has no parent until the caller adds it.
    return ViewDataBinding.<FragmentNoFpLoginCurvedWithCardBinding>inflateInternal(inflater, R.layout.fragment_no_fp_login_curved_with_card, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of building a new one; the view must come
   * from this layout.
   */
  public static FragmentNoFpLoginCurvedWithCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoFpLoginCurvedWithCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, so this cast holds only
    // when the view was inflated from fragment_no_fp_login_curved_with_card.
    return (FragmentNoFpLoginCurvedWithCardBinding)bind(component, view, R.layout.fragment_no_fp_login_curved_with_card);
  }
}
