/*
 * Declares the binding contract for the layout fragment_startup_login_home_with_tab. It exposes
 * one final field per view with an id, a nested binding for an included layout, and a bindable
 * LoginVm slot. The static inflate overloads inflate that layout, and the bind overloads wrap a
 * view already inflated from it. Each overload routes to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout resource, which returns the concrete subclass. setVm is
 * abstract, so storing the view model and rebinding are left to that subclass.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout;
import com.dalbetra.brarilia.android.login.R;
import com.dalbetra.brarilia.android.login.login.LoginVm;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

/**
 * The view fields are set once in the constructor and never reassigned; getVm returns the value
 * held in mVm.
 */
public abstract class FragmentStartupLoginHomeWithTabBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton activateFpTv;

  @NonNull
  public final LinearLayout bottomSheetParent;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnLoginWithFingerprint;

  /**
   * The two text fields and their NoChangingBackgroundTextInputLayout wrappers follow the same
   * field names as in FragmentStartupLoginHomeBinding.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final NoChangingBackgroundTextInputLayout etPasswordWrapper;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final NoChangingBackgroundTextInputLayout etUsernameWrapper;

  @NonNull
  public final MaterialCardView feLgCvLogin;

  @NonNull
  public final RelativeLayout feLgLoginBtnContainer;

  /**
   * A TabLayout; the three TabItem fields below are declared alongside it.
   */
  @NonNull
  public final TabLayout feLgTabLayout;

  @NonNull
  public final MaterialButton feLgUnableLogin;

  @NonNull
  public final ConstraintLayout feLoLoginContainer;

  @NonNull
  public final ImageView fingerprintIconIv;

  @NonNull
  public final LinearLayout greetingContainer;

  @NonNull
  public final TextView greetingFirstLine;

  @NonNull
  public final TextView greetingSecondLine;

  @NonNull
  public final LinearLayout llBannerServiceContainer;

  @NonNull
  public final LinearLayout llOfferImage;

  @NonNull
  public final FragmentContainerView llOnlineServicesContainer;

  @NonNull
  public final LinearLayout llParentLayout;

  @NonNull
  public final MaterialButton loginWithFp;

  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final ConstraintLayout quickLoginContainer;

  @NonNull
  public final MaterialButton rlUseFingerPrint;

  @NonNull
  public final CheckBox saveUsername;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds a binding object, not a View: it is the binding for an included layout, whose own views
   * are reached through its fields.
   */
  @NonNull
  public final LayoutTabAndFormGapFilledViewBinding tabAndFormGapView;

  @NonNull
  public final TabItem tabLogin;

  @NonNull
  public final TabItem tabOnlineServices;

  @NonNull
  public final TabItem tabQuickLogin;

  @NonNull
  public final TextView tvLabelPassword;

  @NonNull
  public final TextView tvMobileNumber;

  @Bindable
  protected LoginVm mVm;

  /**
   * Stores each argument as given, including the nested tabAndFormGapView binding, with no null
   * checks. _localFieldCount is chosen by the subclass and sizes the base class's table of
   * observed fields.
   */
  protected FragmentStartupLoginHomeWithTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton activateFpTv, LinearLayout bottomSheetParent,
      MaterialButton btnLogin, MaterialButton btnLoginWithFingerprint, EditText etPassword,
      NoChangingBackgroundTextInputLayout etPasswordWrapper, EditText etUsername,
      NoChangingBackgroundTextInputLayout etUsernameWrapper, MaterialCardView feLgCvLogin,
      RelativeLayout feLgLoginBtnContainer, TabLayout feLgTabLayout, MaterialButton feLgUnableLogin,
      ConstraintLayout feLoLoginContainer, ImageView fingerprintIconIv,
      LinearLayout greetingContainer, TextView greetingFirstLine, TextView greetingSecondLine,
      LinearLayout llBannerServiceContainer, LinearLayout llOfferImage,
      FragmentContainerView llOnlineServicesContainer, LinearLayout llParentLayout,
      MaterialButton loginWithFp, CoordinatorLayout mainContainer,
      ConstraintLayout quickLoginContainer, MaterialButton rlUseFingerPrint, CheckBox saveUsername,
      NestedScrollView scrollView, LayoutTabAndFormGapFilledViewBinding tabAndFormGapView,
      TabItem tabLogin, TabItem tabOnlineServices, TabItem tabQuickLogin, TextView tvLabelPassword,
      TextView tvMobileNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateFpTv = activateFpTv;
    this.bottomSheetParent = bottomSheetParent;
    this.btnLogin = btnLogin;
    this.btnLoginWithFingerprint = btnLoginWithFingerprint;
    this.etPassword = etPassword;
    this.etPasswordWrapper = etPasswordWrapper;
    this.etUsername = etUsername;
    this.etUsernameWrapper = etUsernameWrapper;
    this.feLgCvLogin = feLgCvLogin;
    this.feLgLoginBtnContainer = feLgLoginBtnContainer;
    this.feLgTabLayout = feLgTabLayout;
    this.feLgUnableLogin = feLgUnableLogin;
    this.feLoLoginContainer = feLoLoginContainer;
    this.fingerprintIconIv = fingerprintIconIv;
    this.greetingContainer = greetingContainer;
    this.greetingFirstLine = greetingFirstLine;
    this.greetingSecondLine = greetingSecondLine;
    this.llBannerServiceContainer = llBannerServiceContainer;
    this.llOfferImage = llOfferImage;
    this.llOnlineServicesContainer = llOnlineServicesContainer;
    this.llParentLayout = llParentLayout;
    this.loginWithFp = loginWithFp;
    this.mainContainer = mainContainer;
    this.quickLoginContainer = quickLoginContainer;
    this.rlUseFingerPrint = rlUseFingerPrint;
    this.saveUsername = saveUsername;
    this.scrollView = scrollView;
    this.tabAndFormGapView = tabAndFormGapView;
    this.tabLogin = tabLogin;
    this.tabOnlineServices = tabOnlineServices;
    this.tabQuickLogin = tabQuickLogin;
    this.tvLabelPassword = tvLabelPassword;
    this.tvMobileNumber = tvMobileNumber;
  }

  /**
   * Accepts null; the effect on the bound views depends on the subclass.
   */
  public abstract void setVm(@Nullable LoginVm vm);

  @Nullable
  public LoginVm getVm() {
    return mVm;
  }

  /**
   * root supplies layout params for the inflated view, and attachToRoot true also adds it to root;
   * the default binding component is used.
   */
  @NonNull
  public static FragmentStartupLoginHomeWithTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit binding component; inflateInternal inflates
   * fragment_startup_login_home_with_tab and returns the binding for its root.
   */
  @NonNull
  @Deprecated
  public static FragmentStartupLoginHomeWithTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStartupLoginHomeWithTabBinding>inflateInternal(inflater, R.layout.fragment_startup_login_home_with_tab, root, attachToRoot, component);
  }

  /**
   * No parent: equivalent to a null root with attachToRoot false, so the returned root is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentStartupLoginHomeWithTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form of the parentless inflate, taking an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static FragmentStartupLoginHomeWithTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStartupLoginHomeWithTabBinding>inflateInternal(inflater, R.layout.fragment_startup_login_home_with_tab, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_startup_login_home_with_tab, using the default
   * binding component.
   */
  public static FragmentStartupLoginHomeWithTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view should come from this layout.
   */
  @Deprecated
  public static FragmentStartupLoginHomeWithTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentStartupLoginHomeWithTabBinding)ViewDataBinding.bind(component, view, R.layout.fragment_startup_login_home_with_tab);
  }
}
