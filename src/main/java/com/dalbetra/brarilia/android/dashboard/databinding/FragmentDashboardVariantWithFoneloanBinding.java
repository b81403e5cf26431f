/*
 * Holds typed references to the views of the fragment_dashboard_variant_with_foneloan dashboard
 * layout, plus three bindable view-model slots: account balance, hide/show balance and dashboard.
 * Callers get an instance only through the static inflate or bind methods, which pass the layout
 * id to ViewDataBinding and cast the result to this abstract type, so a concrete subclass does the
 * real work. That subclass implements the three abstract setters, and the getters read back the
 * protected fields those setters are meant to fill. Create the binding first, then supply the view
 * models through the setters; the getters return null until then.
 */
package com.dalbetra.brarilia.android.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalbetra.banksmart.android.core.databinding.FragmentTapOnTxnBinding;
import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding;
import com.dalbetra.banksmart.android.core.view.WrappingViewPager;
import com.dalbetra.banksmart.android.core.view.common.AmountView;
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm;
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm;
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm;
import com.dalbetra.brarilia.android.dashboard.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import imageview.avatar.com.avatarimageview.AvatarImageView;

public abstract class FragmentDashboardVariantWithFoneloanBinding extends ViewDataBinding {
  /**
   * Every view field below is public and final and is assigned exactly once in the constructor.
   * The NonNull marks are annotations only, since the constructor stores its arguments without
   * checking them. Code holding a binding can therefore reach any view directly, for example
   * binding.swipeRefresh, with no findViewById lookup.
   */
  @NonNull
  public final TextView accountType;

  @NonNull
  public final MaterialButton btnFullStatement;

  @NonNull
  public final MaterialButton btnFullStatement1;

  @NonNull
  public final FrameLayout btnNotification;

  @NonNull
  public final FrameLayout btnOffer;

  @NonNull
  public final RelativeLayout btnViewAllAcc;

  @NonNull
  public final MaterialButton btnViewAllFavAcc;

  @NonNull
  public final MaterialButton btnViewAllRecentPayment;

  @NonNull
  public final MaterialButton btnViewAllSavedPayment;

  @NonNull
  public final ConstraintLayout clSavedPaymentContainer;

  @NonNull
  public final ImageView closeGraph;

  @NonNull
  public final LinearLayout containerAccountCardFragment;

  @NonNull
  public final FrameLayout creditScoreContainer;

  /**
   * Unlike most fields here, this holds a whole binding object for another layout rather than a
   * single view. Its views are reached through that binding's own fields, and the same holds for
   * dashboardHeader and includedTapInInfo.
   */
  @NonNull
  public final InclCurveEdgeToolbarViewBinding curveBg;

  @NonNull
  public final DashboardHeaderBinding dashboardHeader;

  @NonNull
  public final LinearLayout dhBdFgDhbContainer;

  @NonNull
  public final FragmentContainerView dhBdFgDhbEmailContainer;

  @NonNull
  public final FragmentContainerView dhBdFgDhbKycContainer;

  @NonNull
  public final FrameLayout dhBdFgDhbMyAccountContainer;

  @NonNull
  public final MaterialCardView dhbAccountCardView;

  @NonNull
  public final FrameLayout dhbDashboardActionMenuGroup;

  @NonNull
  public final FrameLayout dhbDynamicViewMenus;

  @NonNull
  public final AmountView dhbFgDvwfAmount;

  @NonNull
  public final LinearLayout dhbLlLastLoginTime;

  @NonNull
  public final FrameLayout dhbQuickLinksContainer;

  @NonNull
  public final TextView dhbTvLastLoginTime;

  @NonNull
  public final WrappingViewPager dhbdFgDhbdVtFlMiniStatementViewpager;

  @NonNull
  public final TextView expandGraph;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView fgVwflAvailableBalance;

  @NonNull
  public final LinearLayout fgVwflRecentTransactionTitleContainer;

  @NonNull
  public final FrameLayout flFavAccContainer;

  @NonNull
  public final FrameLayout flMerchantOfferContainer;

  @NonNull
  public final FrameLayout flRecentPaymentContainer;

  @NonNull
  public final FrameLayout flSavedPaymentContainer;

  @NonNull
  public final FrameLayout foneLoanWrapper;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final TextView greetingFirstLine;

  @NonNull
  public final TextView greetingSecondLine;

  @NonNull
  public final ImageView imgPrivilege;

  @NonNull
  public final TextView imgViewAllAcc;

  @NonNull
  public final FragmentTapOnTxnBinding includedTapInInfo;

  @NonNull
  public final FrameLayout invoiceContainer;

  @NonNull
  public final ImageView ivAccountNumberInfo;

  @NonNull
  public final ImageView ivBrariLiaLogoLarge;

  @NonNull
  public final ImageView ivBrandIconInDashboard;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final ImageView ivOffer;

  @NonNull
  public final AvatarImageView ivUserImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView llBalance;

  @NonNull
  public final CoordinatorLayout llHomeContainer;

  @NonNull
  public final LinearLayout llOfferImage;

  @NonNull
  public final LinearLayout llRecentPaymentContainer;

  @NonNull
  public final RelativeLayout miniStatementAnalyticsContainer;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView notificationCount;

  @NonNull
  public final TextView offerCount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FragmentContainerView quickAccountKycContainer;

  @NonNull
  public final MaterialCardView recentTransactionTabCard;

  @NonNull
  public final RelativeLayout rlFreeCreditCard;

  @NonNull
  public final RelativeLayout rlRecentPayment;

  @NonNull
  public final RelativeLayout rlStatementAnalyticsContainer;

  @NonNull
  public final NestedScrollView scrollDown;

  @NonNull
  public final MaterialButton searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final TextView tvLabelBalanceTrend;

  @NonNull
  public final LinearLayout walletInvoiceContainer;

  /**
   * The three Bindable fields are protected so the concrete subclass can write them from its
   * setter implementations. Each starts as Java's default null, and each public getter below
   * simply returns its field.
   */
  @Bindable
  protected AccountBalanceVm mAccountBalance;

  @Bindable
  protected HideShowBalanceVm mHideShowBalanceVm;

  @Bindable
  protected DashboardVm mVm;

  /**
   * Receives the binding component, the root view, a local field count and one argument per view
   * field, in the same order as the fields are declared. Arguments are stored by position, so
   * swapping two arguments of the same type would silently wire the wrong view to a field. This is
   * also why the constructor is protected and only reached from a subclass.
   */
  protected FragmentDashboardVariantWithFoneloanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountType, MaterialButton btnFullStatement,
      MaterialButton btnFullStatement1, FrameLayout btnNotification, FrameLayout btnOffer,
      RelativeLayout btnViewAllAcc, MaterialButton btnViewAllFavAcc,
      MaterialButton btnViewAllRecentPayment, MaterialButton btnViewAllSavedPayment,
      ConstraintLayout clSavedPaymentContainer, ImageView closeGraph,
      LinearLayout containerAccountCardFragment, FrameLayout creditScoreContainer,
      InclCurveEdgeToolbarViewBinding curveBg, DashboardHeaderBinding dashboardHeader,
      LinearLayout dhBdFgDhbContainer, FragmentContainerView dhBdFgDhbEmailContainer,
      FragmentContainerView dhBdFgDhbKycContainer, FrameLayout dhBdFgDhbMyAccountContainer,
      MaterialCardView dhbAccountCardView, FrameLayout dhbDashboardActionMenuGroup,
      FrameLayout dhbDynamicViewMenus, AmountView dhbFgDvwfAmount,
      LinearLayout dhbLlLastLoginTime, FrameLayout dhbQuickLinksContainer,
      TextView dhbTvLastLoginTime, WrappingViewPager dhbdFgDhbdVtFlMiniStatementViewpager,
      TextView expandGraph, FloatingActionButton fab, TextView fgVwflAvailableBalance,
      LinearLayout fgVwflRecentTransactionTitleContainer, FrameLayout flFavAccContainer,
      FrameLayout flMerchantOfferContainer, FrameLayout flRecentPaymentContainer,
      FrameLayout flSavedPaymentContainer, FrameLayout foneLoanWrapper,
      LinearLayout fragmentContainer, TextView greetingFirstLine, TextView greetingSecondLine,
      ImageView imgPrivilege, TextView imgViewAllAcc, FragmentTapOnTxnBinding includedTapInInfo,
      FrameLayout invoiceContainer, ImageView ivAccountNumberInfo, ImageView ivBrariLiaLogoLarge,
      ImageView ivBrandIconInDashboard, ImageView ivNotification, ImageView ivOffer,
      AvatarImageView ivUserImage, LinearLayout linearLayout, ImageView llBalance,
      CoordinatorLayout llHomeContainer, LinearLayout llOfferImage,
      LinearLayout llRecentPaymentContainer, RelativeLayout miniStatementAnalyticsContainer,
      Toolbar myToolbar, TextView notificationCount, TextView offerCount, ProgressBar progressBar,
      FragmentContainerView quickAccountKycContainer, MaterialCardView recentTransactionTabCard,
      RelativeLayout rlFreeCreditCard, RelativeLayout rlRecentPayment,
      RelativeLayout rlStatementAnalyticsContainer, NestedScrollView scrollDown,
      MaterialButton searchView, SwipeRefreshLayout swipeRefresh, TabLayout tabLayout,
      LinearLayout toolbarContainer, TextView tvLabelBalanceTrend,
      LinearLayout walletInvoiceContainer) {
    // Java requires the superclass call first. ViewDataBinding receives the component, root view
    // and local field count here before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one constructor argument into the matching final field; nothing is
    // transformed, checked or defaulted along the way.
    this.accountType = accountType;
    this.btnFullStatement = btnFullStatement;
    this.btnFullStatement1 = btnFullStatement1;
    this.btnNotification = btnNotification;
    this.btnOffer = btnOffer;
    this.btnViewAllAcc = btnViewAllAcc;
    this.btnViewAllFavAcc = btnViewAllFavAcc;
    this.btnViewAllRecentPayment = btnViewAllRecentPayment;
    this.btnViewAllSavedPayment = btnViewAllSavedPayment;
    this.clSavedPaymentContainer = clSavedPaymentContainer;
    this.closeGraph = closeGraph;
    this.containerAccountCardFragment = containerAccountCardFragment;
    this.creditScoreContainer = creditScoreContainer;
    this.curveBg = curveBg;
    this.dashboardHeader = dashboardHeader;
    this.dhBdFgDhbContainer = dhBdFgDhbContainer;
    this.dhBdFgDhbEmailContainer = dhBdFgDhbEmailContainer;
    this.dhBdFgDhbKycContainer = dhBdFgDhbKycContainer;
    this.dhBdFgDhbMyAccountContainer = dhBdFgDhbMyAccountContainer;
    this.dhbAccountCardView = dhbAccountCardView;
    this.dhbDashboardActionMenuGroup = dhbDashboardActionMenuGroup;
    this.dhbDynamicViewMenus = dhbDynamicViewMenus;
    this.dhbFgDvwfAmount = dhbFgDvwfAmount;
    this.dhbLlLastLoginTime = dhbLlLastLoginTime;
    this.dhbQuickLinksContainer = dhbQuickLinksContainer;
    this.dhbTvLastLoginTime = dhbTvLastLoginTime;
    this.dhbdFgDhbdVtFlMiniStatementViewpager = dhbdFgDhbdVtFlMiniStatementViewpager;
    this.expandGraph = expandGraph;
    this.fab = fab;
    this.fgVwflAvailableBalance = fgVwflAvailableBalance;
    this.fgVwflRecentTransactionTitleContainer = fgVwflRecentTransactionTitleContainer;
    this.flFavAccContainer = flFavAccContainer;
    this.flMerchantOfferContainer = flMerchantOfferContainer;
    this.flRecentPaymentContainer = flRecentPaymentContainer;
    this.flSavedPaymentContainer = flSavedPaymentContainer;
    this.foneLoanWrapper = foneLoanWrapper;
    this.fragmentContainer = fragmentContainer;
    this.greetingFirstLine = greetingFirstLine;
    this.greetingSecondLine = greetingSecondLine;
    this.imgPrivilege = imgPrivilege;
    this.imgViewAllAcc = imgViewAllAcc;
    this.includedTapInInfo = includedTapInInfo;
    this.invoiceContainer = invoiceContainer;
    this.ivAccountNumberInfo = ivAccountNumberInfo;
    this.ivBrariLiaLogoLarge = ivBrariLiaLogoLarge;
    this.ivBrandIconInDashboard = ivBrandIconInDashboard;
    this.ivNotification = ivNotification;
    this.ivOffer = ivOffer;
    this.ivUserImage = ivUserImage;
    this.linearLayout = linearLayout;
    this.llBalance = llBalance;
    this.llHomeContainer = llHomeContainer;
    this.llOfferImage = llOfferImage;
    this.llRecentPaymentContainer = llRecentPaymentContainer;
    this.miniStatementAnalyticsContainer = miniStatementAnalyticsContainer;
    this.myToolbar = myToolbar;
    this.notificationCount = notificationCount;
    this.offerCount = offerCount;
    this.progressBar = progressBar;
    this.quickAccountKycContainer = quickAccountKycContainer;
    this.recentTransactionTabCard = recentTransactionTabCard;
    this.rlFreeCreditCard = rlFreeCreditCard;
    this.rlRecentPayment = rlRecentPayment;
    this.rlStatementAnalyticsContainer = rlStatementAnalyticsContainer;
    this.scrollDown = scrollDown;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.toolbarContainer = toolbarContainer;
    this.tvLabelBalanceTrend = tvLabelBalanceTrend;
    this.walletInvoiceContainer = walletInvoiceContainer;
  }

  /**
   * Abstract, so the behaviour of storing the value and refreshing bound views belongs to the
   * concrete subclass. The Nullable parameter means passing null is allowed and clears the slot as
   * far as this type declares.
   */
  public abstract void setAccountBalance(@Nullable AccountBalanceVm accountBalance);

  /**
   * Returns whatever is currently in mAccountBalance, which is null if no subclass setter has
   * stored a value yet.
   */
  @Nullable
  public AccountBalanceVm getAccountBalance() {
    return mAccountBalance;
  }

  /**
   * Same pattern as setAccountBalance: the subclass implements it, and null is an accepted
   * argument.
   */
  public abstract void setHideShowBalanceVm(@Nullable HideShowBalanceVm hideShowBalanceVm);

  @Nullable
  public HideShowBalanceVm getHideShowBalanceVm() {
    return mHideShowBalanceVm;
  }

  /**
   * Supplies the DashboardVm; like the other setters it is abstract and accepts null.
   */
  public abstract void setVm(@Nullable DashboardVm vm);

  @Nullable
  public DashboardVm getVm() {
    return mVm;
  }

  /**
   * Convenience overload that forwards to the four-argument inflate with
   * DataBindingUtil.getDefaultComponent(), so no binding component needs to be passed. With
   * attachToRoot true, the inflated layout is added to root; with false, root only supplies layout
   * parameters, as with LayoutInflater.
   */
  @NonNull
  public static FragmentDashboardVariantWithFoneloanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_dashboard_variant_with_foneloan through
   * ViewDataBinding.inflateInternal, passing root, attachToRoot and the given component straight
   * through. The type argument makes the result come back already typed as this binding class.
   */
  @NonNull
  @Deprecated
  public static FragmentDashboardVariantWithFoneloanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardVariantWithFoneloanBinding>inflateInternal(inflater, R.layout.fragment_dashboard_variant_with_foneloan, root, attachToRoot, component);
  }

  /**
   * Variant for when there is no parent ViewGroup: forwards to the two-argument inflate with the
   * default component.
   */
  @NonNull
  public static FragmentDashboardVariantWithFoneloanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root and attachToRoot false. The returned binding's root view therefore
   * has no parent, and the caller must add it to a hierarchy or return it, for example from a
   * fragment's onCreateView.
   */
  @NonNull
  @Deprecated
  public static FragmentDashboardVariantWithFoneloanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardVariantWithFoneloanBinding>inflateInternal(inflater, R.layout.fragment_dashboard_variant_with_foneloan, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one, forwarding with the default
   * component. The view is expected to be the root of fragment_dashboard_variant_with_foneloan,
   * since that layout id is what the two-argument bind passes on.
   */
  public static FragmentDashboardVariantWithFoneloanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls ViewDataBinding's static bind with the component, the view and this layout id, then
   * casts the returned binding to this class. A cast failure would surface here as a
   * ClassCastException if the binding produced for the view is of another type.
   */
  @Deprecated
  public static FragmentDashboardVariantWithFoneloanBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDashboardVariantWithFoneloanBinding)bind(component, view, R.layout.fragment_dashboard_variant_with_foneloan);
  }
}
