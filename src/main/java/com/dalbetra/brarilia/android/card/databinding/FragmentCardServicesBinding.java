/*
 * Gives typed access to the views of the fragment_card_services layout. These are two switches in
 * a container, three RecyclerViews, a view pager with a dots indicator, card-info and pay-now
 * cards with their text views, button and divider, plus three included bindings. Instances come
 * from the static inflate and bind methods, which create the subclass for that layout and hand its
 * views to the constructor. Screen code then reads the public final fields rather than searching
 * by id.
 */
package com.dalbetra.brarilia.android.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding;
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.dalbetra.banksmart.android.core.databinding.ViewDividerBinding;
import com.dalbetra.banksmart.android.core.view.EnhancedWrapContentViewPager;
import com.dalbetra.brarilia.android.card.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class FragmentCardServicesBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial cdSwitch;

  @NonNull
  public final SwitchMaterial cvvSwitch;

  /**
   * An included layout exposed as its own binding, not as a View. Its inner views are reached
   * through the fields of ViewDividerBinding.
   */
  @NonNull
  public final ViewDividerBinding dateDivider;

  @NonNull
  public final InclCurveEdgeToolbarViewBinding dhBdAvtUsrPrfCurvedToolbarBg;

  @NonNull
  public final RecyclerView fgLxmCdcDtlActionList;

  @NonNull
  public final MaterialCardView fgLxmCdcDtlCardInfo;

  @NonNull
  public final RecyclerView fgLxmCdcDtlDateList;

  @NonNull
  public final RecyclerView fgLxmCdcDtlInfoList;

  /**
   * The available-credit and current-balance fields each come as three TextViews, a base, a Prefix
   * and a Value field, which the layout holds as separate views.
   */
  @NonNull
  public final TextView fgLxmCdcDtlPayNowAvailableCredit;

  @NonNull
  public final TextView fgLxmCdcDtlPayNowAvailableCreditPrefix;

  @NonNull
  public final TextView fgLxmCdcDtlPayNowAvailableCreditValue;

  @NonNull
  public final MaterialButton fgLxmCdcDtlPayNowButton;

  @NonNull
  public final MaterialCardView fgLxmCdcDtlPayNowCard;

  @NonNull
  public final TextView fgLxmCdcDtlPayNowCurrentBalance;

  @NonNull
  public final TextView fgLxmCdcDtlPayNowCurrentBalancePrefix;

  @NonNull
  public final TextView fgLxmCdcDtlPayNowCurrentBalanceValue;

  /**
   * A plain View rather than a divider binding, unlike dateDivider, so it has no child fields of
   * its own.
   */
  @NonNull
  public final View fgLxmCdcDtlPayNowDivider;

  /**
   * Typed as EnhancedWrapContentViewPager from the core module, so callers get that class's API
   * without a cast.
   */
  @NonNull
  public final EnhancedWrapContentViewPager fgLxmCdcDtlViewpager;

  /**
   * Pairing this indicator with the view pager is not done here; the caller must set it up.
   */
  @NonNull
  public final DotsIndicator lgActWtDotsIndicator;

  @NonNull
  public final LinearLayout switchContainer;

  @NonNull
  public final ToolbarMainBinding toolbar;

  /**
   * Stores each of the 21 views and bindings as given. _localFieldCount is passed through for the
   * base class to size its observed-field tracking.
   */
  protected FragmentCardServicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchMaterial cdSwitch, SwitchMaterial cvvSwitch,
      ViewDividerBinding dateDivider, InclCurveEdgeToolbarViewBinding dhBdAvtUsrPrfCurvedToolbarBg,
      RecyclerView fgLxmCdcDtlActionList, MaterialCardView fgLxmCdcDtlCardInfo,
      RecyclerView fgLxmCdcDtlDateList, RecyclerView fgLxmCdcDtlInfoList,
      TextView fgLxmCdcDtlPayNowAvailableCredit,
      TextView fgLxmCdcDtlPayNowAvailableCreditPrefix,
      TextView fgLxmCdcDtlPayNowAvailableCreditValue, MaterialButton fgLxmCdcDtlPayNowButton,
      MaterialCardView fgLxmCdcDtlPayNowCard, TextView fgLxmCdcDtlPayNowCurrentBalance,
      TextView fgLxmCdcDtlPayNowCurrentBalancePrefix,
      TextView fgLxmCdcDtlPayNowCurrentBalanceValue, View fgLxmCdcDtlPayNowDivider,
      EnhancedWrapContentViewPager fgLxmCdcDtlViewpager, DotsIndicator lgActWtDotsIndicator,
      LinearLayout switchContainer, ToolbarMainBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdSwitch = cdSwitch;
    this.cvvSwitch = cvvSwitch;
    this.dateDivider = dateDivider;
    this.dhBdAvtUsrPrfCurvedToolbarBg = dhBdAvtUsrPrfCurvedToolbarBg;
    this.fgLxmCdcDtlActionList = fgLxmCdcDtlActionList;
    this.fgLxmCdcDtlCardInfo = fgLxmCdcDtlCardInfo;
    this.fgLxmCdcDtlDateList = fgLxmCdcDtlDateList;
    this.fgLxmCdcDtlInfoList = fgLxmCdcDtlInfoList;
    this.fgLxmCdcDtlPayNowAvailableCredit = fgLxmCdcDtlPayNowAvailableCredit;
    this.fgLxmCdcDtlPayNowAvailableCreditPrefix = fgLxmCdcDtlPayNowAvailableCreditPrefix;
    this.fgLxmCdcDtlPayNowAvailableCreditValue = fgLxmCdcDtlPayNowAvailableCreditValue;
    this.fgLxmCdcDtlPayNowButton = fgLxmCdcDtlPayNowButton;
    this.fgLxmCdcDtlPayNowCard = fgLxmCdcDtlPayNowCard;
    this.fgLxmCdcDtlPayNowCurrentBalance = fgLxmCdcDtlPayNowCurrentBalance;
    this.fgLxmCdcDtlPayNowCurrentBalancePrefix = fgLxmCdcDtlPayNowCurrentBalancePrefix;
    this.fgLxmCdcDtlPayNowCurrentBalanceValue = fgLxmCdcDtlPayNowCurrentBalanceValue;
    this.fgLxmCdcDtlPayNowDivider = fgLxmCdcDtlPayNowDivider;
    this.fgLxmCdcDtlViewpager = fgLxmCdcDtlViewpager;
    this.lgActWtDotsIndicator = lgActWtDotsIndicator;
    this.switchContainer = switchContainer;
    this.toolbar = toolbar;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component. With
   * attachToRoot true, the inflated view is added to root at once.
   */
  @NonNull
  public static FragmentCardServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardServicesBinding>inflateInternal(inflater, R.layout.fragment_card_services, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the two-argument overload passes a null parent and false, so the caller
   * attaches the returned root later.
   */
  @NonNull
  public static FragmentCardServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardServicesBinding>inflateInternal(inflater, R.layout.fragment_card_services, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component. The view must be the root of a
   * fragment_card_services layout, because the result is cast to this type.
   */
  public static FragmentCardServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads differ only in taking an explicit component, which replaces the
   * default one.
   */
  @Deprecated
  public static FragmentCardServicesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCardServicesBinding)bind(component, view, R.layout.fragment_card_services);
  }
}
