/*
 * Declares the abstract binding for the user profile layout. It holds final references to the
 * layout's views and child bindings, plus three @Bindable variables that are read back through
 * getters. A subclass implements the three setters and fills the fields through the protected
 * constructor. inflate creates a binding by inflating R.layout.activity_user_profile, and bind
 * attaches one to a view that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.dalbetra.brarilia.android.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding;
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm;
import com.dalbetra.banksmart.android.core.vm.fonepay.rewards.FonepayRewardsVm;
import com.dalbetra.brarilia.android.dashboard.R;
import com.dalbetra.brarilia.android.dashboard.profile.ProfileVm;
import com.google.android.material.button.MaterialButton;

import imageview.avatar.com.avatarimageview.AvatarImageView;

public abstract class ActivityUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout basicInfoMenuContainer;

  @NonNull
  public final MaterialButton btnViewPoints;

  @NonNull
  public final MaterialButton btnVisitFonepayApp;

  @NonNull
  public final FrameLayout consentQrContainer;

  @NonNull
  public final FrameLayout creditScoreContainer;

  /**
   * This field is typed as a binding class, so it holds a child binding rather than a view; the
   * views inside it are reached through that binding.
   */
  @NonNull
  public final InclCurveEdgeToolbarViewBinding dhBdAvtUsrPrfCurvedToolbarBg;

  /**
   * Two fields share DashboardRowProfileOptionsBinding, and each holds its own child binding
   * instance.
   */
  @NonNull
  public final DashboardRowProfileOptionsBinding dhbActUpLogout;

  @NonNull
  public final DashboardRowProfileOptionsBinding dhbActUpMyInfo;

  @NonNull
  public final RowProfileSubscriptionBinding dhbActUpSubscription;

  @NonNull
  public final TextView dhbdActProfileStatus;

  @NonNull
  public final TextView dhbdActUpKycStatus;

  @NonNull
  public final TextView feDaMobileNumber;

  @NonNull
  public final AvatarImageView feDaProfileImage;

  @NonNull
  public final TextView feDaRewardPoints;

  @NonNull
  public final RecyclerView feDaRvSecurity;

  @NonNull
  public final TextView feDaUsername;

  @NonNull
  public final FrameLayout genericPreferenceContainer;

  @NonNull
  public final ImageView ivTrophy;

  @NonNull
  public final LinearLayout pointsContainer;

  @NonNull
  public final FragmentContainerView profileMenuContainer;

  @NonNull
  public final RecyclerView profileOtherMenusRv;

  @NonNull
  public final LinearLayout profileSocialLinkContainer;

  @NonNull
  public final LinearLayout securitySettingsMenuContainer;

  @NonNull
  public final TextView title;

  /**
   * Like the other binding-typed fields, toolbar exposes a child binding, not a View.
   */
  @NonNull
  public final ToolbarMainBinding toolbar;

  @NonNull
  public final ConstraintLayout userProfileFonepayRewardContainer;

  /**
   * These fields are written only by the subclass's setters. The getters below return them
   * directly, so each is null until its setter has run.
   */
  @Bindable
  protected ProfileVm mProfileVm;

  @Bindable
  protected FonepayRewardsVm mRewardPointVm;

  @Bindable
  protected CustomerInfoVm mVm;

  /**
   * _localFieldCount sizes the observer slots in ViewDataBinding. The subclass must pass the views
   * in exactly this argument order, because each one is stored into its matching final field.
   */
  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout basicInfoMenuContainer, MaterialButton btnViewPoints,
      MaterialButton btnVisitFonepayApp, FrameLayout consentQrContainer,
      FrameLayout creditScoreContainer, InclCurveEdgeToolbarViewBinding dhBdAvtUsrPrfCurvedToolbarBg,
      DashboardRowProfileOptionsBinding dhbActUpLogout,
      DashboardRowProfileOptionsBinding dhbActUpMyInfo,
      RowProfileSubscriptionBinding dhbActUpSubscription, TextView dhbdActProfileStatus,
      TextView dhbdActUpKycStatus, TextView feDaMobileNumber,
      AvatarImageView feDaProfileImage, TextView feDaRewardPoints,
      RecyclerView feDaRvSecurity, TextView feDaUsername,
      FrameLayout genericPreferenceContainer, ImageView ivTrophy, LinearLayout pointsContainer,
      FragmentContainerView profileMenuContainer, RecyclerView profileOtherMenusRv,
      LinearLayout profileSocialLinkContainer, LinearLayout securitySettingsMenuContainer,
      TextView title, ToolbarMainBinding toolbar,
      ConstraintLayout userProfileFonepayRewardContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicInfoMenuContainer = basicInfoMenuContainer;
    this.btnViewPoints = btnViewPoints;
    this.btnVisitFonepayApp = btnVisitFonepayApp;
    this.consentQrContainer = consentQrContainer;
    this.creditScoreContainer = creditScoreContainer;
    this.dhBdAvtUsrPrfCurvedToolbarBg = dhBdAvtUsrPrfCurvedToolbarBg;
    this.dhbActUpLogout = dhbActUpLogout;
    this.dhbActUpMyInfo = dhbActUpMyInfo;
    this.dhbActUpSubscription = dhbActUpSubscription;
    this.dhbdActProfileStatus = dhbdActProfileStatus;
    this.dhbdActUpKycStatus = dhbdActUpKycStatus;
    this.feDaMobileNumber = feDaMobileNumber;
    this.feDaProfileImage = feDaProfileImage;
    this.feDaRewardPoints = feDaRewardPoints;
    this.feDaRvSecurity = feDaRvSecurity;
    this.feDaUsername = feDaUsername;
    this.genericPreferenceContainer = genericPreferenceContainer;
    this.ivTrophy = ivTrophy;
    this.pointsContainer = pointsContainer;
    this.profileMenuContainer = profileMenuContainer;
    this.profileOtherMenusRv = profileOtherMenusRv;
    this.profileSocialLinkContainer = profileSocialLinkContainer;
    this.securitySettingsMenuContainer = securitySettingsMenuContainer;
    this.title = title;
    this.toolbar = toolbar;
    this.userProfileFonepayRewardContainer = userProfileFonepayRewardContainer;
  }

  /**
   * Implemented by a subclass. getProfileVm simply returns mProfileVm, which does not change
   * unless a setter writes it.
   */
  public abstract void setProfileVm(@Nullable ProfileVm profileVm);

  @Nullable
  public ProfileVm getProfileVm() {
    return mProfileVm;
  }

  /**
   * Same pattern as setProfileVm, backed by mRewardPointVm.
   */
  public abstract void setRewardPointVm(@Nullable FonepayRewardsVm rewardPointVm);

  @Nullable
  public FonepayRewardsVm getRewardPointVm() {
    return mRewardPointVm;
  }

  /**
   * Same pattern, backed by mVm.
   */
  public abstract void setVm(@Nullable CustomerInfoVm vm);

  @Nullable
  public CustomerInfoVm getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows the LayoutInflater rules: when attachToRoot is true the inflated view is added to
    // root; when it is false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_user_profile and returns its binding; the explicit type
    // argument sets the return type.
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(inflater, R.layout.activity_user_profile, null, false, component);
  }

  public static ActivityUserProfileBinding bind(@NonNull View view) {
    // For a view already inflated from activity_user_profile; delegates using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns a general binding, so the cast narrows it to this
    // type.
    return (ActivityUserProfileBinding)bind(component, view, R.layout.activity_user_profile);
  }
}
