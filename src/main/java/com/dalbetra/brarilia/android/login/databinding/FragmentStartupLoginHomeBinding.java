/*
 * Declares the view-binding contract for the layout fragment_startup_login_home: one final field
 * per view with an id, plus a bindable LoginVm slot. The static inflate and bind overloads build
 * an instance either by inflating that layout or by wrapping a view already inflated from it.
 * Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout resource, which selects the concrete FragmentStartupLoginHomeBindingImpl. The view fields
 * are fixed at construction, while setVm is left abstract so the subclass can store the view model
 * and schedule a rebind.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout;
import com.dalbetra.brarilia.android.login.R;
import com.dalbetra.brarilia.android.login.login.LoginVm;
import com.google.android.material.button.MaterialButton;

/**
 * Callers reach the views through these fields instead of findViewById, and getVm returns whatever
 * the subclass last stored with setVm.
 */
public abstract class FragmentStartupLoginHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheetParent;

  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final TextView btnNeedHelp;

  @NonNull
  public final TextView btnRegisterNow;

  /**
   * editUsername holds an ImageView; the editable username text lives in etUsername.
   */
  @NonNull
  public final ImageView editUsername;

  /**
   * etPassword, etUsername and saveUsername are the only views here whose content the subclass
   * writes from the view model; the rest are exposed for code to use directly.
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
  public final LinearLayout greetingContainer;

  @NonNull
  public final TextView greetingFirstLine;

  @NonNull
  public final TextView greetingSecondLine;

  @NonNull
  public final LinearLayout lgFgSlhRecoveryActionContainer;

  @NonNull
  public final LinearLayout lgFgSlhRecoveryContainer;

  @NonNull
  public final FragmentContainerView lgFonepayContainer;

  @NonNull
  public final LinearLayout llBannerServiceContainer;

  @NonNull
  public final FragmentContainerView llMerchantOfferContainer;

  @NonNull
  public final LinearLayout llOfferImage;

  @NonNull
  public final FragmentContainerView llOnlineServicesContainer;

  @NonNull
  public final LinearLayout llParentLayout;

  @NonNull
  public final LinearLayout llWelcomeTitleDescContainer;

  @NonNull
  public final MaterialButton rlUseFingerPrint;

  @NonNull
  public final CheckBox saveUsername;

  @NonNull
  public final TextView savedUsername;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvLabelRegisterNow;

  @NonNull
  public final TextView tvMobileNumber;

  @NonNull
  public final LinearLayout userInfoContainer;

  @NonNull
  public final LinearLayout usernameContainer;

  @Bindable
  protected LoginVm mVm;

  protected FragmentStartupLoginHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheetParent, TextView btnForgotPassword, MaterialButton btnLogin,
      TextView btnNeedHelp, TextView btnRegisterNow, ImageView editUsername, EditText etPassword,
      NoChangingBackgroundTextInputLayout etPasswordWrapper, EditText etUsername,
      NoChangingBackgroundTextInputLayout etUsernameWrapper, LinearLayout greetingContainer,
      TextView greetingFirstLine, TextView greetingSecondLine,
      LinearLayout lgFgSlhRecoveryActionContainer, LinearLayout lgFgSlhRecoveryContainer,
      FragmentContainerView lgFonepayContainer, LinearLayout llBannerServiceContainer,
      FragmentContainerView llMerchantOfferContainer, LinearLayout llOfferImage,
      FragmentContainerView llOnlineServicesContainer, LinearLayout llParentLayout,
      LinearLayout llWelcomeTitleDescContainer, MaterialButton rlUseFingerPrint, CheckBox saveUsername,
      TextView savedUsername, NestedScrollView scrollView, TextView tvLabelRegisterNow,
      TextView tvMobileNumber, LinearLayout userInfoContainer, LinearLayout usernameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetParent = bottomSheetParent;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.btnNeedHelp = btnNeedHelp;
    this.btnRegisterNow = btnRegisterNow;
    this.editUsername = editUsername;
    this.etPassword = etPassword;
    this.etPasswordWrapper = etPasswordWrapper;
    this.etUsername = etUsername;
    this.etUsernameWrapper = etUsernameWrapper;
    this.greetingContainer = greetingContainer;
    this.greetingFirstLine = greetingFirstLine;
    this.greetingSecondLine = greetingSecondLine;
    this.lgFgSlhRecoveryActionContainer = lgFgSlhRecoveryActionContainer;
    this.lgFgSlhRecoveryContainer = lgFgSlhRecoveryContainer;
    this.lgFonepayContainer = lgFonepayContainer;
    this.llBannerServiceContainer = llBannerServiceContainer;
    this.llMerchantOfferContainer = llMerchantOfferContainer;
    this.llOfferImage = llOfferImage;
    this.llOnlineServicesContainer = llOnlineServicesContainer;
    this.llParentLayout = llParentLayout;
    this.llWelcomeTitleDescContainer = llWelcomeTitleDescContainer;
    this.rlUseFingerPrint = rlUseFingerPrint;
    this.saveUsername = saveUsername;
    this.savedUsername = savedUsername;
    this.scrollView = scrollView;
    this.tvLabelRegisterNow = tvLabelRegisterNow;
    this.tvMobileNumber = tvMobileNumber;
    this.userInfoContainer = userInfoContainer;
    this.usernameContainer = usernameContainer;
  }

  /**
   * A null vm is accepted; the subclass then binds null text and an unchecked box.
   */
  public abstract void setVm(@Nullable LoginVm vm);

  @Nullable
  public LoginVm getVm() {
    return mVm;
  }

  /**
   * root supplies layout params for the inflated view, and attachToRoot true also adds it to root;
   * this overload passes the default binding component.
   */
  @NonNull
  public static FragmentStartupLoginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; inflateInternal inflates fragment_startup_login_home and
   * returns the binding attached to its root.
   */
  @NonNull
  @Deprecated
  public static FragmentStartupLoginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStartupLoginHomeBinding>inflateInternal(inflater, R.layout.fragment_startup_login_home, root, attachToRoot, component);
  }

  /**
   * Same as the overload above with a null parent and attachToRoot false, so the view is not added
   * to any parent.
   */
  @NonNull
  public static FragmentStartupLoginHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartupLoginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStartupLoginHomeBinding>inflateInternal(inflater, R.layout.fragment_startup_login_home, null, false, component);
  }

  /**
   * For a view already inflated from fragment_startup_login_home without a binding, such as one a
   * fragment inflated itself.
   */
  public static FragmentStartupLoginHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStartupLoginHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStartupLoginHomeBinding)ViewDataBinding.bind(component, view, R.layout.fragment_startup_login_home);
  }
}
