/*
 * Maps this module's data-binding layouts to their binding classes and back. getDataBinder turns
 * an Android layout resource id into a dense internal id from 1 to 83 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires a tag on the root view and hands off to one of two
 * switch helpers, split in blocks of 50, which compare that tag with the exact "layout/<name>_0"
 * string before constructing the binding. getLayoutId runs the opposite way, from tag string to
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString names binding variable ids
 * through InnerBrLookup. The static tables are filled once at class initialization and only read
 * by the methods here.
 */
package com.dalbetra.brarilia.android.dashboard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.dashboard.databinding.ActivityHomeBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ActivityHomeContainerQfcVariantBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ActivityHomeDynamicLayoutContainerBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ActivityMainSearchContainerBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ActivityMyLimitsBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ActivityRegisteredUserContainerBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ActivityRoadBlockDashboardBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ActivityUserProfileBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.CustomerTxnLimitBottomsheetBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.DashboardHeaderBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.DashboardRowProfileEmailBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.DashboardRowProfileOptionsBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.DhbCurveEdgeToolbarViewBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.DynamicItemHeaderBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.DynamicItemRowGridBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.DynamicItemRowGridWithoutCardBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.DynamicItemRowLinearDescriptiveBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentAccountAnalyticsBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentCreditScoreBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentCreditScoreDetailsBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentCreditScoreGraphBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentCrossBorderConsentQrBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardAccountCardBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardAccountCardItemBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardAccountCardPagerBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardCardsBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardDynamicLayoutContainerBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardHomeBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardVariantBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardVariantFourBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardVariantWithFoneloanBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDashboardWithQfcVariantBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDynamicItemViewDashboardMenuGroupBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDynamicMenuGroupTwoBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDynamicMyInformationBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDynamicViewDashboardMenuGroupBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDynamicViewMenuBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentEmailStatusBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentFonetagAccountSelectionBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentFonetagAllServicesBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentFonetagOfflinePaymentDashboardBottomsheetBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentFonetagOnboardingFailureBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentFonetagOnboardingFingerprintSetupBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentFonetagOnboardingSuccessBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentFonetagRemindMeLaterBottomsheetBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentHomeBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentHomeMoreItemsListBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentLiteAcDashboardAccountCardBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentMobileRegisteredUserBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentMoreItemWithSocialLinkBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentMyInformationBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentPersonaliseSplashScreenBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentPrivilegeAccountDashboardBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentProfileMoreItemsListBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentQuickAccountStatusBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentQuickLinksBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentQuickLinksDashboardBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentQuickLinksEditBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentQuickLinksTwoBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentTxnMyLimitBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentUnderstandCreditScoreBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentWalletRegistrationBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ItemHomeMoreHeaderBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ItemHomeMoreItemBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ItemProfileMoreHeaderBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ItemProfileMoreItemBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ItemQuickLinksEditGridBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ItemQuickLinksGridBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ItemQuickLinksTwoBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ItemStaticQuickLinksGridBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.LayoutProfilePictureBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.RowCustomerInfoChargeSlabBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.RowFonetagAccountSelectionBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.RowFonetagAllServicesBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.RowItemSwitchBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.RowMyInformationChildBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.RowMyInformationParentBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.RowProfileSubscriptionBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.RowSearchResultBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.RowTxnTypesMyLimitsBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.RowUserOtherMenuGroupBindingImpl;
import com.dalbetra.brarilia.android.dashboard.databinding.ToolbarRegisteredUserBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup keys on resource ids from R.layout, so the tables and the two switch helpers have
 * to agree. A layout listed in INTERNAL_LAYOUT_ID_LOOKUP needs a case in the helper its internal
 * id selects. Its tag string needs the same spelling in that case and in InnerLayoutIdLookup.
 * Unknown layouts yield null or 0 rather than an exception, so a caller holding several mappers,
 * such as those from collectDependencies, can try the next one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids begin at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats 0 as "not a layout of this module", so no real layout may take that
   * value.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  /**
   * Ids rise by one per constant in alphabetical order of layout name. The helpers use them as
   * case labels, and getDataBinder derives the helper from them, so renumbering can move a layout
   * from one helper to the other.
   */
  private static final int LAYOUT_ACTIVITYHOMECONTAINERQFCVARIANT = 2;

  private static final int LAYOUT_ACTIVITYHOMEDYNAMICLAYOUTCONTAINER = 3;

  private static final int LAYOUT_ACTIVITYMAINSEARCHCONTAINER = 4;

  private static final int LAYOUT_ACTIVITYMYLIMITS = 5;

  private static final int LAYOUT_ACTIVITYREGISTEREDUSERCONTAINER = 6;

  private static final int LAYOUT_ACTIVITYROADBLOCKDASHBOARD = 7;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 8;

  /**
   * Id 9 is the first layout whose name does not start with activity. The block split depends only
   * on the number, so a name prefix never decides which helper runs.
   */
  private static final int LAYOUT_CUSTOMERTXNLIMITBOTTOMSHEET = 9;

  private static final int LAYOUT_DASHBOARDHEADER = 10;

  private static final int LAYOUT_DASHBOARDROWPROFILEEMAIL = 11;

  private static final int LAYOUT_DASHBOARDROWPROFILEOPTIONS = 12;

  private static final int LAYOUT_DHBCURVEEDGETOOLBARVIEW = 13;

  private static final int LAYOUT_DYNAMICITEMHEADER = 14;

  private static final int LAYOUT_DYNAMICITEMROWGRID = 15;

  private static final int LAYOUT_DYNAMICITEMROWGRIDWITHOUTCARD = 16;

  private static final int LAYOUT_DYNAMICITEMROWLINEARDESCRIPTIVE = 17;

  /**
   * Id 18 begins the run of fragment_ layouts, which continues up to 63 and so spans both helpers.
   * (18 - 1) / 50 = 0 here, while 63 gives 62 / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTACCOUNTANALYTICS = 18;

  private static final int LAYOUT_FRAGMENTCREDITSCORE = 19;

  private static final int LAYOUT_FRAGMENTCREDITSCOREDETAILS = 20;

  private static final int LAYOUT_FRAGMENTCREDITSCOREGRAPH = 21;

  private static final int LAYOUT_FRAGMENTCROSSBORDERCONSENTQR = 22;

  /**
   * Value 23 falls in the first block, since (23 - 1) / 50 = 0. getDataBinder therefore routes
   * fragment_dashboard to internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTDASHBOARD = 23;

  private static final int LAYOUT_FRAGMENTDASHBOARDACCOUNTCARD = 24;

  private static final int LAYOUT_FRAGMENTDASHBOARDACCOUNTCARDITEM = 25;

  private static final int LAYOUT_FRAGMENTDASHBOARDACCOUNTCARDPAGER = 26;

  private static final int LAYOUT_FRAGMENTDASHBOARDCARDS = 27;

  private static final int LAYOUT_FRAGMENTDASHBOARDDYNAMICLAYOUTCONTAINER = 28;

  private static final int LAYOUT_FRAGMENTDASHBOARDHOME = 29;

  private static final int LAYOUT_FRAGMENTDASHBOARDVARIANT = 30;

  private static final int LAYOUT_FRAGMENTDASHBOARDVARIANTFOUR = 31;

  private static final int LAYOUT_FRAGMENTDASHBOARDVARIANTWITHFONELOAN = 32;

  private static final int LAYOUT_FRAGMENTDASHBOARDWITHQFCVARIANT = 33;

  private static final int LAYOUT_FRAGMENTDYNAMICITEMVIEWDASHBOARDMENUGROUP = 34;

  private static final int LAYOUT_FRAGMENTDYNAMICMENUGROUPTWO = 35;

  private static final int LAYOUT_FRAGMENTDYNAMICMYINFORMATION = 36;

  private static final int LAYOUT_FRAGMENTDYNAMICVIEWDASHBOARDMENUGROUP = 37;

  private static final int LAYOUT_FRAGMENTDYNAMICVIEWMENU = 38;

  private static final int LAYOUT_FRAGMENTEMAILSTATUS = 39;

  private static final int LAYOUT_FRAGMENTFONETAGACCOUNTSELECTION = 40;

  private static final int LAYOUT_FRAGMENTFONETAGALLSERVICES = 41;

  private static final int LAYOUT_FRAGMENTFONETAGOFFLINEPAYMENTDASHBOARDBOTTOMSHEET = 42;

  private static final int LAYOUT_FRAGMENTFONETAGONBOARDINGFAILURE = 43;

  private static final int LAYOUT_FRAGMENTFONETAGONBOARDINGFINGERPRINTSETUP = 44;

  private static final int LAYOUT_FRAGMENTFONETAGONBOARDINGSUCCESS = 45;

  private static final int LAYOUT_FRAGMENTFONETAGREMINDMELATERBOTTOMSHEET = 46;

  /**
   * (47 - 1) / 50 = 0 in integer division, so fragment_home is also handled by the first helper.
   * It sits three ids below the block boundary at 50.
   */
  private static final int LAYOUT_FRAGMENTHOME = 47;

  private static final int LAYOUT_FRAGMENTHOMEMOREITEMSLIST = 48;

  private static final int LAYOUT_FRAGMENTLITEACDASHBOARDACCOUNTCARD = 49;

  /**
   * 50 is the last id of the first block, since (50 - 1) / 50 = 0. It is the final case of
   * internalGetViewDataBinding0. A layout given an id below this one would push this one to 51 and
   * into the other helper unless the cases moved with it.
   */
  private static final int LAYOUT_FRAGMENTMOBILEREGISTEREDUSER = 50;

  /**
   * 51 opens the second block, since (51 - 1) / 50 = 1. This layout and every one after it is
   * served by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTMOREITEMWITHSOCIALLINK = 51;

  private static final int LAYOUT_FRAGMENTMYINFORMATION = 52;

  private static final int LAYOUT_FRAGMENTPERSONALISESPLASHSCREEN = 53;

  private static final int LAYOUT_FRAGMENTPRIVILEGEACCOUNTDASHBOARD = 54;

  private static final int LAYOUT_FRAGMENTPROFILEMOREITEMSLIST = 55;

  private static final int LAYOUT_FRAGMENTQUICKACCOUNTSTATUS = 56;

  private static final int LAYOUT_FRAGMENTQUICKLINKS = 57;

  private static final int LAYOUT_FRAGMENTQUICKLINKSDASHBOARD = 58;

  private static final int LAYOUT_FRAGMENTQUICKLINKSEDIT = 59;

  private static final int LAYOUT_FRAGMENTQUICKLINKSTWO = 60;

  private static final int LAYOUT_FRAGMENTTXNMYLIMIT = 61;

  private static final int LAYOUT_FRAGMENTUNDERSTANDCREDITSCORE = 62;

  private static final int LAYOUT_FRAGMENTWALLETREGISTRATION = 63;

  /**
   * Id 64 is the first of the item_ layouts, and (64 - 1) / 50 = 1. Like every id from 51 to 83,
   * it is handled by the second helper.
   */
  private static final int LAYOUT_ITEMHOMEMOREHEADER = 64;

  private static final int LAYOUT_ITEMHOMEMOREITEM = 65;

  private static final int LAYOUT_ITEMPROFILEMOREHEADER = 66;

  private static final int LAYOUT_ITEMPROFILEMOREITEM = 67;

  private static final int LAYOUT_ITEMQUICKLINKSEDITGRID = 68;

  private static final int LAYOUT_ITEMQUICKLINKSGRID = 69;

  private static final int LAYOUT_ITEMQUICKLINKSTWO = 70;

  private static final int LAYOUT_ITEMSTATICQUICKLINKSGRID = 71;

  private static final int LAYOUT_LAYOUTPROFILEPICTURE = 72;

  /**
   * Id 73 begins the row_ layouts, which run to 82. All of them take the same tag check as the
   * screen layouts.
   */
  private static final int LAYOUT_ROWCUSTOMERINFOCHARGESLAB = 73;

  private static final int LAYOUT_ROWFONETAGACCOUNTSELECTION = 74;

  private static final int LAYOUT_ROWFONETAGALLSERVICES = 75;

  private static final int LAYOUT_ROWITEMSWITCH = 76;

  private static final int LAYOUT_ROWMYINFORMATIONCHILD = 77;

  private static final int LAYOUT_ROWMYINFORMATIONPARENT = 78;

  private static final int LAYOUT_ROWPROFILESUBSCRIPTION = 79;

  private static final int LAYOUT_ROWSEARCHRESULT = 80;

  private static final int LAYOUT_ROWTXNTYPESMYLIMITS = 81;

  private static final int LAYOUT_ROWUSEROTHERMENUGROUP = 82;

  /**
   * 83 is the highest id, and (83 - 1) / 50 = 1, still the second helper. Ids up to 100 would
   * still select methodIndex 1. 101 would give 2, which getDataBinder has no branch for, so it
   * would return null.
   */
  private static final int LAYOUT_TOOLBARREGISTEREDUSER = 83;

  /**
   * Translates R.layout resource ids, which are large arbitrary ints, into the small internal ids
   * above. The initial capacity of 83 equals the number of puts in the static block, so filling
   * the array needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(83);

  static {
    // Runs once, when the class is initialized, before any method can read the table. Each put
    // pairs a resource id with its constant, and SparseIntArray.put overwrites an existing key
    // rather than adding a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_container_qfc_variant, LAYOUT_ACTIVITYHOMECONTAINERQFCVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_dynamic_layout_container, LAYOUT_ACTIVITYHOMEDYNAMICLAYOUTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_search_container, LAYOUT_ACTIVITYMAINSEARCHCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_limits, LAYOUT_ACTIVITYMYLIMITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registered_user_container, LAYOUT_ACTIVITYREGISTEREDUSERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_road_block_dashboard, LAYOUT_ACTIVITYROADBLOCKDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_txn_limit_bottomsheet, LAYOUT_CUSTOMERTXNLIMITBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_header, LAYOUT_DASHBOARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_row_profile_email, LAYOUT_DASHBOARDROWPROFILEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_row_profile_options, LAYOUT_DASHBOARDROWPROFILEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dhb_curve_edge_toolbar_view, LAYOUT_DHBCURVEEDGETOOLBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_item_header, LAYOUT_DYNAMICITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_item_row_grid, LAYOUT_DYNAMICITEMROWGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_item_row_grid_without_card, LAYOUT_DYNAMICITEMROWGRIDWITHOUTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_item_row_linear_descriptive, LAYOUT_DYNAMICITEMROWLINEARDESCRIPTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_analytics, LAYOUT_FRAGMENTACCOUNTANALYTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_score, LAYOUT_FRAGMENTCREDITSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_score_details, LAYOUT_FRAGMENTCREDITSCOREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_score_graph, LAYOUT_FRAGMENTCREDITSCOREGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cross_border_consent_qr, LAYOUT_FRAGMENTCROSSBORDERCONSENTQR);
    // fragment_dashboard maps to 23. A call getDataBinder(component, view,
    // R.layout.fragment_dashboard) thus reaches the LAYOUT_FRAGMENTDASHBOARD case in the first
    // helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_account_card, LAYOUT_FRAGMENTDASHBOARDACCOUNTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_account_card_item, LAYOUT_FRAGMENTDASHBOARDACCOUNTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_account_card_pager, LAYOUT_FRAGMENTDASHBOARDACCOUNTCARDPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_cards, LAYOUT_FRAGMENTDASHBOARDCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_dynamic_layout_container, LAYOUT_FRAGMENTDASHBOARDDYNAMICLAYOUTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_home, LAYOUT_FRAGMENTDASHBOARDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_variant, LAYOUT_FRAGMENTDASHBOARDVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_variant_four, LAYOUT_FRAGMENTDASHBOARDVARIANTFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_variant_with_foneloan, LAYOUT_FRAGMENTDASHBOARDVARIANTWITHFONELOAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_with_qfc_variant, LAYOUT_FRAGMENTDASHBOARDWITHQFCVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_item_view_dashboard_menu_group, LAYOUT_FRAGMENTDYNAMICITEMVIEWDASHBOARDMENUGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_menu_group_two, LAYOUT_FRAGMENTDYNAMICMENUGROUPTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_my_information, LAYOUT_FRAGMENTDYNAMICMYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_view_dashboard_menu_group, LAYOUT_FRAGMENTDYNAMICVIEWDASHBOARDMENUGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_view_menu, LAYOUT_FRAGMENTDYNAMICVIEWMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_status, LAYOUT_FRAGMENTEMAILSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fonetag_account_selection, LAYOUT_FRAGMENTFONETAGACCOUNTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fonetag_all_services, LAYOUT_FRAGMENTFONETAGALLSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fonetag_offline_payment_dashboard_bottomsheet, LAYOUT_FRAGMENTFONETAGOFFLINEPAYMENTDASHBOARDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fonetag_onboarding_failure, LAYOUT_FRAGMENTFONETAGONBOARDINGFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fonetag_onboarding_fingerprint_setup, LAYOUT_FRAGMENTFONETAGONBOARDINGFINGERPRINTSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fonetag_onboarding_success, LAYOUT_FRAGMENTFONETAGONBOARDINGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fonetag_remind_me_later_bottomsheet, LAYOUT_FRAGMENTFONETAGREMINDMELATERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_more_items_list, LAYOUT_FRAGMENTHOMEMOREITEMSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lite_ac_dashboard_account_card, LAYOUT_FRAGMENTLITEACDASHBOARDACCOUNTCARD);
    // This is the last mapping that leads into internalGetViewDataBinding0. The entry on the next
    // line, with value 51, is the first that leads into internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_registered_user, LAYOUT_FRAGMENTMOBILEREGISTEREDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_item_with_social_link, LAYOUT_FRAGMENTMOREITEMWITHSOCIALLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_information, LAYOUT_FRAGMENTMYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personalise_splash_screen, LAYOUT_FRAGMENTPERSONALISESPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privilege_account_dashboard, LAYOUT_FRAGMENTPRIVILEGEACCOUNTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_more_items_list, LAYOUT_FRAGMENTPROFILEMOREITEMSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quick_account_status, LAYOUT_FRAGMENTQUICKACCOUNTSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quick_links, LAYOUT_FRAGMENTQUICKLINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quick_links_dashboard, LAYOUT_FRAGMENTQUICKLINKSDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quick_links_edit, LAYOUT_FRAGMENTQUICKLINKSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quick_links_two, LAYOUT_FRAGMENTQUICKLINKSTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_txn_my_limit, LAYOUT_FRAGMENTTXNMYLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_understand_credit_score, LAYOUT_FRAGMENTUNDERSTANDCREDITSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_registration, LAYOUT_FRAGMENTWALLETREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_more_header, LAYOUT_ITEMHOMEMOREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_more_item, LAYOUT_ITEMHOMEMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_more_header, LAYOUT_ITEMPROFILEMOREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_more_item, LAYOUT_ITEMPROFILEMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_links_edit_grid, LAYOUT_ITEMQUICKLINKSEDITGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_links_grid, LAYOUT_ITEMQUICKLINKSGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_links_two, LAYOUT_ITEMQUICKLINKSTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_static_quick_links_grid, LAYOUT_ITEMSTATICQUICKLINKSGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_picture, LAYOUT_LAYOUTPROFILEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_customer_info_charge_slab, LAYOUT_ROWCUSTOMERINFOCHARGESLAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_fonetag_account_selection, LAYOUT_ROWFONETAGACCOUNTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_fonetag_all_services, LAYOUT_ROWFONETAGALLSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_switch, LAYOUT_ROWITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_my_information_child, LAYOUT_ROWMYINFORMATIONCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_my_information_parent, LAYOUT_ROWMYINFORMATIONPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_profile_subscription, LAYOUT_ROWPROFILESUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_search_result, LAYOUT_ROWSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_txn_types_my_limits, LAYOUT_ROWTXNTYPESMYLIMITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_user_other_menu_group, LAYOUT_ROWUSEROTHERMENUGROUP);
    // With this entry the table holds 83 pairs, one per constant and one per tag in
    // InnerLayoutIdLookup. getDataBinder treats a layout missing from this table as foreign, even
    // if a helper has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_registered_user, LAYOUT_TOOLBARREGISTEREDUSER);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null for a layout this class
   * does not list. It returns a new binding when the root view carries the exact expected tag.
   * Otherwise it throws: RuntimeException for a missing tag, IllegalArgumentException from a
   * helper for a wrong one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module, or any unknown int, is absent from the table and comes
    // back as 0. That skips the whole block, so the method returns null below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module, so views of other
      // modules are never checked here.
      final Object tag = view.getTag();
      // Without a tag the helpers cannot confirm which layout the view came from. The call
      // therefore stops here instead of constructing a binding over an unknown view hierarchy.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split across helper methods in blocks of 50; internal ids start at 1
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked cases: id 1 gives (1 - 1) / 50 = 0 and id 50 gives 49 / 50 = 0. Ids 1 to 50
      // therefore land in this branch.
      if(methodIndex == 0) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // Ids 51 to 83 give 50 / 50 = 1 up to 82 / 50 = 1, so every remaining id of this module
      // lands here. No id in the table reaches a higher index.
      if(methodIndex == 1) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an id absent from the table. A methodIndex above 1 would also end here, but none
    // of the 83 current ids produces one.
    return null;
  }

  /**
   * Handles layouts whose root consists of several views. No layout of this module gets a binding
   * this way. For a known layout it only requires that the first view carries a tag, and every
   * path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The conditions are evaluated left to right and stop at the first false one, so a null or
    // empty array is never indexed. Only views[0] is read; the other views in the array are not
    // checked.
    if(views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
        && views[0].getTag() == null) {
      // Uses the same message as the single-view path, so a missing tag on a known layout fails
      // the same way whichever overload is called.
      throw new RuntimeException("view must have a tag");
    }
    // Known layouts with a tagged first view, unknown layouts, and null or empty arrays all end
    // here.
    return null;
  }

  /**
   * Resolves a tag string, as stored on an inflated root view, back to its R.layout id. It answers
   * 0 for anything it does not recognise.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value an unknown tag gets below, so callers only need
    // to test for 0.
    if (tag == null) {
      return 0;
    }
    // Matching is exact and case-sensitive on the whole string. "layout/fragment_home_0" gives
    // R.layout.fragment_home, while "layout/fragment_home" or "layout/fragment_home_1" is not a
    // key and yields null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Returning tmpVal directly for a missing key would
    // throw NullPointerException when the Integer is converted to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id using InnerBrLookup. Ids 0 to 10 have names. Any other
   * id, negative ones included, returns null, because SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // For example, 7 yields "menuVm" and 11 yields null. The value is returned without a fallback,
    // so callers must handle null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns nine further mappers, one per listed package. A caller that combines mappers can use
   * them for layouts and variable ids that this class answers with null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 equals the number of add calls below, so the list never resizes while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // Each call creates a new list and new mapper instances, and no field caches them. Repeated
    // calls therefore return distinct objects, always in the same order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zensator.DataBinderMapperImpl());
    result.add(new com.zensator.core.DataBinderMapperImpl());
    result.add(new com.dalbetra.banksmart.android.core.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.foneloan.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.foneloanv2.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.menu.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.promotions.DataBinderMapperImpl());
    // This is the last of the nine entries. A tenth add would still work, since ArrayList grows
    // past its initial capacity; the capacity only spares a resize.
    result.add(new com.dalbetra.brarilia.android.scan_to_pay.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles internal ids 1 to 50, the first block chosen by getDataBinder. Each case compares the
   * tag with the one string that layout's root view carries and constructs the matching binding on
   * a match. On a mismatch it throws IllegalArgumentException naming the layout and the tag it
   * received. No case falls through to the next.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      android.view.View view, int internalId, Object tag) {
    // internalId is the value from INTERNAL_LAYOUT_ID_LOOKUP, not a resource id, so the case
    // labels are the LAYOUT_ constants from 1 to 50.
    switch(internalId) {
      case LAYOUT_ACTIVITYHOME: {
        // The literal is the receiver of equals, so a tag that is not a String, or any different
        // string, compares false and leads to the throw. tag cannot be null here because
        // getDataBinder has already rejected that case.
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        // String concatenation calls the tag's toString, so a non-String tag still appears in the
        // message. Naming the layout lets the mismatch be traced to the view that was passed in.
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      // Id 2. Its expected tag differs from the activity_home one only in the middle, and equals
      // compares whole strings. A view tagged "layout/activity_home_0" that is passed with this
      // layout id therefore throws instead of being bound as the other layout.
      case LAYOUT_ACTIVITYHOMECONTAINERQFCVARIANT: {
        if ("layout/activity_home_container_qfc_variant_0".equals(tag)) {
          return new ActivityHomeContainerQfcVariantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_container_qfc_variant is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHOMEDYNAMICLAYOUTCONTAINER: {
        if ("layout/activity_home_dynamic_layout_container_0".equals(tag)) {
          return new ActivityHomeDynamicLayoutContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_dynamic_layout_container is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMAINSEARCHCONTAINER: {
        if ("layout/activity_main_search_container_0".equals(tag)) {
          return new ActivityMainSearchContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_search_container is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMYLIMITS: {
        if ("layout/activity_my_limits_0".equals(tag)) {
          return new ActivityMyLimitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_limits is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYREGISTEREDUSERCONTAINER: {
        if ("layout/activity_registered_user_container_0".equals(tag)) {
          return new ActivityRegisteredUserContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_registered_user_container is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYROADBLOCKDASHBOARD: {
        if ("layout/activity_road_block_dashboard_0".equals(tag)) {
          return new ActivityRoadBlockDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_road_block_dashboard is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYUSERPROFILE: {
        if ("layout/activity_user_profile_0".equals(tag)) {
          return new ActivityUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
      }
      // Id 9. The tag literal carries no activity or fragment prefix, only the layout name inside
      // "layout/" and "_0", so the check does not depend on the kind of layout.
      case LAYOUT_CUSTOMERTXNLIMITBOTTOMSHEET: {
        if ("layout/customer_txn_limit_bottomsheet_0".equals(tag)) {
          return new CustomerTxnLimitBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_txn_limit_bottomsheet is invalid. Received: " + tag);
      }
      case LAYOUT_DASHBOARDHEADER: {
        if ("layout/dashboard_header_0".equals(tag)) {
          return new DashboardHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_header is invalid. Received: " + tag);
      }
      case LAYOUT_DASHBOARDROWPROFILEEMAIL: {
        if ("layout/dashboard_row_profile_email_0".equals(tag)) {
          return new DashboardRowProfileEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_row_profile_email is invalid. Received: " + tag);
      }
      case LAYOUT_DASHBOARDROWPROFILEOPTIONS: {
        if ("layout/dashboard_row_profile_options_0".equals(tag)) {
          return new DashboardRowProfileOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_row_profile_options is invalid. Received: " + tag);
      }
      case LAYOUT_DHBCURVEEDGETOOLBARVIEW: {
        if ("layout/dhb_curve_edge_toolbar_view_0".equals(tag)) {
          return new DhbCurveEdgeToolbarViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dhb_curve_edge_toolbar_view is invalid. Received: " + tag);
      }
      case LAYOUT_DYNAMICITEMHEADER: {
        if ("layout/dynamic_item_header_0".equals(tag)) {
          return new DynamicItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_item_header is invalid. Received: " + tag);
      }
      case LAYOUT_DYNAMICITEMROWGRID: {
        if ("layout/dynamic_item_row_grid_0".equals(tag)) {
          return new DynamicItemRowGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_item_row_grid is invalid. Received: " + tag);
      }
      case LAYOUT_DYNAMICITEMROWGRIDWITHOUTCARD: {
        if ("layout/dynamic_item_row_grid_without_card_0".equals(tag)) {
          return new DynamicItemRowGridWithoutCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_item_row_grid_without_card is invalid. Received: " + tag);
      }
      case LAYOUT_DYNAMICITEMROWLINEARDESCRIPTIVE: {
        if ("layout/dynamic_item_row_linear_descriptive_0".equals(tag)) {
          return new DynamicItemRowLinearDescriptiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_item_row_linear_descriptive is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTACCOUNTANALYTICS: {
        if ("layout/fragment_account_analytics_0".equals(tag)) {
          return new FragmentAccountAnalyticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_analytics is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCREDITSCORE: {
        if ("layout/fragment_credit_score_0".equals(tag)) {
          return new FragmentCreditScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_credit_score is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCREDITSCOREDETAILS: {
        if ("layout/fragment_credit_score_details_0".equals(tag)) {
          return new FragmentCreditScoreDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_credit_score_details is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCREDITSCOREGRAPH: {
        if ("layout/fragment_credit_score_graph_0".equals(tag)) {
          return new FragmentCreditScoreGraphBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_credit_score_graph is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCROSSBORDERCONSENTQR: {
        if ("layout/fragment_cross_border_consent_qr_0".equals(tag)) {
          return new FragmentCrossBorderConsentQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cross_border_consent_qr is invalid. Received: " + tag);
      }
      // Id 23. getLayoutId("layout/fragment_dashboard_0") returns R.layout.fragment_dashboard, and
      // passing that into getDataBinder lands here. The two directions agree as long as this
      // literal and the key in InnerLayoutIdLookup are spelled the same.
      case LAYOUT_FRAGMENTDASHBOARD: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDASHBOARDACCOUNTCARD: {
        if ("layout/fragment_dashboard_account_card_0".equals(tag)) {
          return new FragmentDashboardAccountCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_account_card is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDASHBOARDACCOUNTCARDITEM: {
        if ("layout/fragment_dashboard_account_card_item_0".equals(tag)) {
          return new FragmentDashboardAccountCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_account_card_item is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDASHBOARDACCOUNTCARDPAGER: {
        if ("layout/fragment_dashboard_account_card_pager_0".equals(tag)) {
          return new FragmentDashboardAccountCardPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_account_card_pager is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDASHBOARDCARDS: {
        if ("layout/fragment_dashboard_cards_0".equals(tag)) {
          return new FragmentDashboardCardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_cards is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDASHBOARDDYNAMICLAYOUTCONTAINER: {
        if ("layout/fragment_dashboard_dynamic_layout_container_0".equals(tag)) {
          return new FragmentDashboardDynamicLayoutContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_dynamic_layout_container is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDASHBOARDHOME: {
        if ("layout/fragment_dashboard_home_0".equals(tag)) {
          return new FragmentDashboardHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_home is invalid. Received: " + tag);
      }
      // Ids 30 to 33 belong to four separate dashboard layouts, each with its own tag and binding
      // class. A root view can only be bound as the layout whose tag it carries, never as one of
      // the others.
      case LAYOUT_FRAGMENTDASHBOARDVARIANT: {
        if ("layout/fragment_dashboard_variant_0".equals(tag)) {
          return new FragmentDashboardVariantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_variant is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDASHBOARDVARIANTFOUR: {
        if ("layout/fragment_dashboard_variant_four_0".equals(tag)) {
          return new FragmentDashboardVariantFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_variant_four is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDASHBOARDVARIANTWITHFONELOAN: {
        if ("layout/fragment_dashboard_variant_with_foneloan_0".equals(tag)) {
          return new FragmentDashboardVariantWithFoneloanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_variant_with_foneloan is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDASHBOARDWITHQFCVARIANT: {
        if ("layout/fragment_dashboard_with_qfc_variant_0".equals(tag)) {
          return new FragmentDashboardWithQfcVariantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_with_qfc_variant is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDYNAMICITEMVIEWDASHBOARDMENUGROUP: {
        if ("layout/fragment_dynamic_item_view_dashboard_menu_group_0".equals(tag)) {
          return new FragmentDynamicItemViewDashboardMenuGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_item_view_dashboard_menu_group is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDYNAMICMENUGROUPTWO: {
        if ("layout/fragment_dynamic_menu_group_two_0".equals(tag)) {
          return new FragmentDynamicMenuGroupTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_menu_group_two is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDYNAMICMYINFORMATION: {
        if ("layout/fragment_dynamic_my_information_0".equals(tag)) {
          return new FragmentDynamicMyInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_my_information is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDYNAMICVIEWDASHBOARDMENUGROUP: {
        if ("layout/fragment_dynamic_view_dashboard_menu_group_0".equals(tag)) {
          return new FragmentDynamicViewDashboardMenuGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_view_dashboard_menu_group is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTDYNAMICVIEWMENU: {
        if ("layout/fragment_dynamic_view_menu_0".equals(tag)) {
          return new FragmentDynamicViewMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_view_menu is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEMAILSTATUS: {
        if ("layout/fragment_email_status_0".equals(tag)) {
          return new FragmentEmailStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_status is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFONETAGACCOUNTSELECTION: {
        if ("layout/fragment_fonetag_account_selection_0".equals(tag)) {
          return new FragmentFonetagAccountSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fonetag_account_selection is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFONETAGALLSERVICES: {
        if ("layout/fragment_fonetag_all_services_0".equals(tag)) {
          return new FragmentFonetagAllServicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fonetag_all_services is invalid. Received: " + tag);
      }
      // Id 42 has the longest tag in this helper. The comparison is still a plain full-length
      // string match, with no prefix or pattern logic.
      case LAYOUT_FRAGMENTFONETAGOFFLINEPAYMENTDASHBOARDBOTTOMSHEET: {
        if ("layout/fragment_fonetag_offline_payment_dashboard_bottomsheet_0".equals(tag)) {
          return new FragmentFonetagOfflinePaymentDashboardBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fonetag_offline_payment_dashboard_bottomsheet is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFONETAGONBOARDINGFAILURE: {
        if ("layout/fragment_fonetag_onboarding_failure_0".equals(tag)) {
          return new FragmentFonetagOnboardingFailureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fonetag_onboarding_failure is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFONETAGONBOARDINGFINGERPRINTSETUP: {
        if ("layout/fragment_fonetag_onboarding_fingerprint_setup_0".equals(tag)) {
          return new FragmentFonetagOnboardingFingerprintSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fonetag_onboarding_fingerprint_setup is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFONETAGONBOARDINGSUCCESS: {
        if ("layout/fragment_fonetag_onboarding_success_0".equals(tag)) {
          return new FragmentFonetagOnboardingSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fonetag_onboarding_success is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFONETAGREMINDMELATERBOTTOMSHEET: {
        if ("layout/fragment_fonetag_remind_me_later_bottomsheet_0".equals(tag)) {
          return new FragmentFonetagRemindMeLaterBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fonetag_remind_me_later_bottomsheet is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTHOMEMOREITEMSLIST: {
        if ("layout/fragment_home_more_items_list_0".equals(tag)) {
          return new FragmentHomeMoreItemsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_more_items_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLITEACDASHBOARDACCOUNTCARD: {
        if ("layout/fragment_lite_ac_dashboard_account_card_0".equals(tag)) {
          return new FragmentLiteAcDashboardAccountCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lite_ac_dashboard_account_card is invalid. Received: " + tag);
      }
      // Id 50 is the last case of this helper, since (50 - 1) / 50 = 0. Id 51 never arrives here
      // because getDataBinder sends it to internalGetViewDataBinding1.
      case LAYOUT_FRAGMENTMOBILEREGISTEREDUSER: {
        if ("layout/fragment_mobile_registered_user_0".equals(tag)) {
          return new FragmentMobileRegisteredUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mobile_registered_user is invalid. Received: " + tag);
      }
    }
    // getDataBinder only passes ids 1 to 50 here, and each of them has a case that returns or
    // throws. This null is therefore reached only by an id without a case.
    return null;
  }

  /**
   * Follows the same pattern as internalGetViewDataBinding0, for internal ids 51 to 83, the second
   * block. Splitting the cases across two methods keeps each switch to at most 50 entries.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      android.view.View view, int internalId, Object tag) {
    // Case labels start at 51. A value from the first block reaching this switch would match no
    // case and fall to the null at the end.
    switch(internalId) {
      // Id 51, since (51 - 1) / 50 = 1, is the first id whose binding is built in this method.
      case LAYOUT_FRAGMENTMOREITEMWITHSOCIALLINK: {
        if ("layout/fragment_more_item_with_social_link_0".equals(tag)) {
          return new FragmentMoreItemWithSocialLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_item_with_social_link is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMYINFORMATION: {
        if ("layout/fragment_my_information_0".equals(tag)) {
          return new FragmentMyInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_information is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPERSONALISESPLASHSCREEN: {
        if ("layout/fragment_personalise_splash_screen_0".equals(tag)) {
          return new FragmentPersonaliseSplashScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personalise_splash_screen is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPRIVILEGEACCOUNTDASHBOARD: {
        if ("layout/fragment_privilege_account_dashboard_0".equals(tag)) {
          return new FragmentPrivilegeAccountDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privilege_account_dashboard is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPROFILEMOREITEMSLIST: {
        if ("layout/fragment_profile_more_items_list_0".equals(tag)) {
          return new FragmentProfileMoreItemsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_more_items_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTQUICKACCOUNTSTATUS: {
        if ("layout/fragment_quick_account_status_0".equals(tag)) {
          return new FragmentQuickAccountStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_account_status is invalid. Received: " + tag);
      }
      // Ids 57 to 60 are four quick-links layouts with distinct tags. A view tagged for one of
      // them but passed with another's resource id throws rather than being bound.
      case LAYOUT_FRAGMENTQUICKLINKS: {
        if ("layout/fragment_quick_links_0".equals(tag)) {
          return new FragmentQuickLinksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_links is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTQUICKLINKSDASHBOARD: {
        if ("layout/fragment_quick_links_dashboard_0".equals(tag)) {
          return new FragmentQuickLinksDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_links_dashboard is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTQUICKLINKSEDIT: {
        if ("layout/fragment_quick_links_edit_0".equals(tag)) {
          return new FragmentQuickLinksEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_links_edit is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTQUICKLINKSTWO: {
        if ("layout/fragment_quick_links_two_0".equals(tag)) {
          return new FragmentQuickLinksTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_links_two is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTXNMYLIMIT: {
        if ("layout/fragment_txn_my_limit_0".equals(tag)) {
          return new FragmentTxnMyLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_txn_my_limit is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTUNDERSTANDCREDITSCORE: {
        if ("layout/fragment_understand_credit_score_0".equals(tag)) {
          return new FragmentUnderstandCreditScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_understand_credit_score is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTWALLETREGISTRATION: {
        if ("layout/fragment_wallet_registration_0".equals(tag)) {
          return new FragmentWalletRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_registration is invalid. Received: " + tag);
      }
      // Id 64 is the first of the item_ layouts. These rows get the same tag check as the larger
      // layouts, so each inflated row needs its own tag on its root view.
      case LAYOUT_ITEMHOMEMOREHEADER: {
        if ("layout/item_home_more_header_0".equals(tag)) {
          return new ItemHomeMoreHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_more_header is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHOMEMOREITEM: {
        if ("layout/item_home_more_item_0".equals(tag)) {
          return new ItemHomeMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_more_item is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPROFILEMOREHEADER: {
        if ("layout/item_profile_more_header_0".equals(tag)) {
          return new ItemProfileMoreHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_more_header is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPROFILEMOREITEM: {
        if ("layout/item_profile_more_item_0".equals(tag)) {
          return new ItemProfileMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_more_item is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMQUICKLINKSEDITGRID: {
        if ("layout/item_quick_links_edit_grid_0".equals(tag)) {
          return new ItemQuickLinksEditGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_links_edit_grid is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMQUICKLINKSGRID: {
        if ("layout/item_quick_links_grid_0".equals(tag)) {
          return new ItemQuickLinksGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_links_grid is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMQUICKLINKSTWO: {
        if ("layout/item_quick_links_two_0".equals(tag)) {
          return new ItemQuickLinksTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_links_two is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSTATICQUICKLINKSGRID: {
        if ("layout/item_static_quick_links_grid_0".equals(tag)) {
          return new ItemStaticQuickLinksGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_static_quick_links_grid is invalid. Received: " + tag);
      }
      // Id 72. getLayoutId("layout/layout_profile_picture_0") yields
      // R.layout.layout_profile_picture, which INTERNAL_LAYOUT_ID_LOOKUP maps back to this
      // constant.
      case LAYOUT_LAYOUTPROFILEPICTURE: {
        if ("layout/layout_profile_picture_0".equals(tag)) {
          return new LayoutProfilePictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_picture is invalid. Received: " + tag);
      }
      case LAYOUT_ROWCUSTOMERINFOCHARGESLAB: {
        if ("layout/row_customer_info_charge_slab_0".equals(tag)) {
          return new RowCustomerInfoChargeSlabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_customer_info_charge_slab is invalid. Received: " + tag);
      }
      case LAYOUT_ROWFONETAGACCOUNTSELECTION: {
        if ("layout/row_fonetag_account_selection_0".equals(tag)) {
          return new RowFonetagAccountSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_fonetag_account_selection is invalid. Received: " + tag);
      }
      case LAYOUT_ROWFONETAGALLSERVICES: {
        if ("layout/row_fonetag_all_services_0".equals(tag)) {
          return new RowFonetagAllServicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_fonetag_all_services is invalid. Received: " + tag);
      }
      // Id 76. The error message includes the received tag verbatim, so a view tagged
      // "layout/row_item_switch_1" reports exactly that string, and a difference in the numeric
      // suffix shows directly.
      case LAYOUT_ROWITEMSWITCH: {
        if ("layout/row_item_switch_0".equals(tag)) {
          return new RowItemSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_item_switch is invalid. Received: " + tag);
      }
      case LAYOUT_ROWMYINFORMATIONCHILD: {
        if ("layout/row_my_information_child_0".equals(tag)) {
          return new RowMyInformationChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_my_information_child is invalid. Received: " + tag);
      }
      case LAYOUT_ROWMYINFORMATIONPARENT: {
        if ("layout/row_my_information_parent_0".equals(tag)) {
          return new RowMyInformationParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_my_information_parent is invalid. Received: " + tag);
      }
      case LAYOUT_ROWPROFILESUBSCRIPTION: {
        if ("layout/row_profile_subscription_0".equals(tag)) {
          return new RowProfileSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_profile_subscription is invalid. Received: " + tag);
      }
      case LAYOUT_ROWSEARCHRESULT: {
        if ("layout/row_search_result_0".equals(tag)) {
          return new RowSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_search_result is invalid. Received: " + tag);
      }
      case LAYOUT_ROWTXNTYPESMYLIMITS: {
        if ("layout/row_txn_types_my_limits_0".equals(tag)) {
          return new RowTxnTypesMyLimitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_txn_types_my_limits is invalid. Received: " + tag);
      }
      case LAYOUT_ROWUSEROTHERMENUGROUP: {
        if ("layout/row_user_other_menu_group_0".equals(tag)) {
          return new RowUserOtherMenuGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_user_other_menu_group is invalid. Received: " + tag);
      }
      // Id 83 is the highest id, since (83 - 1) / 50 = 1. It is the last case of the second
      // helper.
      case LAYOUT_TOOLBARREGISTEREDUSER: {
        if ("layout/toolbar_registered_user_0".equals(tag)) {
          return new ToolbarRegisteredUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_registered_user is invalid. Received: " + tag);
      }
    }
    // As in the first helper, every id from 51 to 83 has a case that returns or throws. This null
    // is reached only by an id outside that range.
    return null;
  }

  /**
   * Names of the binding variable ids, indexed from 0. As a nested class, its table is built when
   * InnerBrLookup is first used, which happens in convertBrIdToString, not when
   * DataBinderMapperImpl is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 11 matches the eleven puts, for ids 0 to 10.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Id 0 is "_all", which in data binding is the id standing for every property at once rather
      // than for one variable. convertBrIdToString(0) still returns it like any other name.
      sKeys.put(0, "_all");
      // Ids 1 to 10 follow the alphabetical order of their names, from "accountBalance" at 1 to
      // "vm" at 10.
      sKeys.put(1, "accountBalance");
      sKeys.put(2, "foneCredit");
      sKeys.put(3, "foneLoan");
      sKeys.put(4, "hideShowBalance");
      sKeys.put(5, "hideShowBalanceVm");
      sKeys.put(6, "loanInfo");
      sKeys.put(7, "menuVm");
      sKeys.put(8, "profileVm");
      sKeys.put(9, "rewardPointVm");
      sKeys.put(10, "vm");
    }
  }

  /**
   * Reverses the path used by getDataBinder, mapping a tag string to a resource id. Like
   * InnerBrLookup, its table is built on first use, which comes from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 83 rounds up to a table of 128 slots. With the default load factor of 0.75 the
     * resize threshold is 96, so the 83 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(83);

    static {
      // Keys have the form "layout/" plus the layout name plus "_0", the same literal each helper
      // case compares against. Both spellings must match for getLayoutId and getDataBinder to
      // agree.
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_home_container_qfc_variant_0", R.layout.activity_home_container_qfc_variant);
      sKeys.put("layout/activity_home_dynamic_layout_container_0", R.layout.activity_home_dynamic_layout_container);
      sKeys.put("layout/activity_main_search_container_0", R.layout.activity_main_search_container);
      sKeys.put("layout/activity_my_limits_0", R.layout.activity_my_limits);
      sKeys.put("layout/activity_registered_user_container_0", R.layout.activity_registered_user_container);
      sKeys.put("layout/activity_road_block_dashboard_0", R.layout.activity_road_block_dashboard);
      sKeys.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
      sKeys.put("layout/customer_txn_limit_bottomsheet_0", R.layout.customer_txn_limit_bottomsheet);
      sKeys.put("layout/dashboard_header_0", R.layout.dashboard_header);
      sKeys.put("layout/dashboard_row_profile_email_0", R.layout.dashboard_row_profile_email);
      sKeys.put("layout/dashboard_row_profile_options_0", R.layout.dashboard_row_profile_options);
      sKeys.put("layout/dhb_curve_edge_toolbar_view_0", R.layout.dhb_curve_edge_toolbar_view);
      sKeys.put("layout/dynamic_item_header_0", R.layout.dynamic_item_header);
      sKeys.put("layout/dynamic_item_row_grid_0", R.layout.dynamic_item_row_grid);
      sKeys.put("layout/dynamic_item_row_grid_without_card_0", R.layout.dynamic_item_row_grid_without_card);
      sKeys.put("layout/dynamic_item_row_linear_descriptive_0", R.layout.dynamic_item_row_linear_descriptive);
      sKeys.put("layout/fragment_account_analytics_0", R.layout.fragment_account_analytics);
      sKeys.put("layout/fragment_credit_score_0", R.layout.fragment_credit_score);
      sKeys.put("layout/fragment_credit_score_details_0", R.layout.fragment_credit_score_details);
      sKeys.put("layout/fragment_credit_score_graph_0", R.layout.fragment_credit_score_graph);
      sKeys.put("layout/fragment_cross_border_consent_qr_0", R.layout.fragment_cross_border_consent_qr);
      // Round trip: the tag "layout/fragment_dashboard_0" gives R.layout.fragment_dashboard here.
      // INTERNAL_LAYOUT_ID_LOOKUP turns that into 23, which selects the first helper.
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_dashboard_account_card_0", R.layout.fragment_dashboard_account_card);
      sKeys.put("layout/fragment_dashboard_account_card_item_0", R.layout.fragment_dashboard_account_card_item);
      sKeys.put("layout/fragment_dashboard_account_card_pager_0", R.layout.fragment_dashboard_account_card_pager);
      sKeys.put("layout/fragment_dashboard_cards_0", R.layout.fragment_dashboard_cards);
      sKeys.put("layout/fragment_dashboard_dynamic_layout_container_0", R.layout.fragment_dashboard_dynamic_layout_container);
      sKeys.put("layout/fragment_dashboard_home_0", R.layout.fragment_dashboard_home);
      sKeys.put("layout/fragment_dashboard_variant_0", R.layout.fragment_dashboard_variant);
      sKeys.put("layout/fragment_dashboard_variant_four_0", R.layout.fragment_dashboard_variant_four);
      sKeys.put("layout/fragment_dashboard_variant_with_foneloan_0", R.layout.fragment_dashboard_variant_with_foneloan);
      sKeys.put("layout/fragment_dashboard_with_qfc_variant_0", R.layout.fragment_dashboard_with_qfc_variant);
      sKeys.put("layout/fragment_dynamic_item_view_dashboard_menu_group_0", R.layout.fragment_dynamic_item_view_dashboard_menu_group);
      sKeys.put("layout/fragment_dynamic_menu_group_two_0", R.layout.fragment_dynamic_menu_group_two);
      sKeys.put("layout/fragment_dynamic_my_information_0", R.layout.fragment_dynamic_my_information);
      sKeys.put("layout/fragment_dynamic_view_dashboard_menu_group_0", R.layout.fragment_dynamic_view_dashboard_menu_group);
      sKeys.put("layout/fragment_dynamic_view_menu_0", R.layout.fragment_dynamic_view_menu);
      sKeys.put("layout/fragment_email_status_0", R.layout.fragment_email_status);
      sKeys.put("layout/fragment_fonetag_account_selection_0", R.layout.fragment_fonetag_account_selection);
      sKeys.put("layout/fragment_fonetag_all_services_0", R.layout.fragment_fonetag_all_services);
      sKeys.put("layout/fragment_fonetag_offline_payment_dashboard_bottomsheet_0", R.layout.fragment_fonetag_offline_payment_dashboard_bottomsheet);
      sKeys.put("layout/fragment_fonetag_onboarding_failure_0", R.layout.fragment_fonetag_onboarding_failure);
      sKeys.put("layout/fragment_fonetag_onboarding_fingerprint_setup_0", R.layout.fragment_fonetag_onboarding_fingerprint_setup);
      sKeys.put("layout/fragment_fonetag_onboarding_success_0", R.layout.fragment_fonetag_onboarding_success);
      sKeys.put("layout/fragment_fonetag_remind_me_later_bottomsheet_0", R.layout.fragment_fonetag_remind_me_later_bottomsheet);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_more_items_list_0", R.layout.fragment_home_more_items_list);
      sKeys.put("layout/fragment_lite_ac_dashboard_account_card_0", R.layout.fragment_lite_ac_dashboard_account_card);
      sKeys.put("layout/fragment_mobile_registered_user_0", R.layout.fragment_mobile_registered_user);
      // The entries for ids 51 onward follow. Their lookup does not involve the block split, since
      // this table maps straight to resource ids without using the internal numbers.
      sKeys.put("layout/fragment_more_item_with_social_link_0", R.layout.fragment_more_item_with_social_link);
      sKeys.put("layout/fragment_my_information_0", R.layout.fragment_my_information);
      sKeys.put("layout/fragment_personalise_splash_screen_0", R.layout.fragment_personalise_splash_screen);
      sKeys.put("layout/fragment_privilege_account_dashboard_0", R.layout.fragment_privilege_account_dashboard);
      sKeys.put("layout/fragment_profile_more_items_list_0", R.layout.fragment_profile_more_items_list);
      sKeys.put("layout/fragment_quick_account_status_0", R.layout.fragment_quick_account_status);
      sKeys.put("layout/fragment_quick_links_0", R.layout.fragment_quick_links);
      sKeys.put("layout/fragment_quick_links_dashboard_0", R.layout.fragment_quick_links_dashboard);
      sKeys.put("layout/fragment_quick_links_edit_0", R.layout.fragment_quick_links_edit);
      sKeys.put("layout/fragment_quick_links_two_0", R.layout.fragment_quick_links_two);
      sKeys.put("layout/fragment_txn_my_limit_0", R.layout.fragment_txn_my_limit);
      sKeys.put("layout/fragment_understand_credit_score_0", R.layout.fragment_understand_credit_score);
      sKeys.put("layout/fragment_wallet_registration_0", R.layout.fragment_wallet_registration);
      sKeys.put("layout/item_home_more_header_0", R.layout.item_home_more_header);
      sKeys.put("layout/item_home_more_item_0", R.layout.item_home_more_item);
      sKeys.put("layout/item_profile_more_header_0", R.layout.item_profile_more_header);
      sKeys.put("layout/item_profile_more_item_0", R.layout.item_profile_more_item);
      sKeys.put("layout/item_quick_links_edit_grid_0", R.layout.item_quick_links_edit_grid);
      sKeys.put("layout/item_quick_links_grid_0", R.layout.item_quick_links_grid);
      sKeys.put("layout/item_quick_links_two_0", R.layout.item_quick_links_two);
      sKeys.put("layout/item_static_quick_links_grid_0", R.layout.item_static_quick_links_grid);
      sKeys.put("layout/layout_profile_picture_0", R.layout.layout_profile_picture);
      sKeys.put("layout/row_customer_info_charge_slab_0", R.layout.row_customer_info_charge_slab);
      sKeys.put("layout/row_fonetag_account_selection_0", R.layout.row_fonetag_account_selection);
      sKeys.put("layout/row_fonetag_all_services_0", R.layout.row_fonetag_all_services);
      sKeys.put("layout/row_item_switch_0", R.layout.row_item_switch);
      sKeys.put("layout/row_my_information_child_0", R.layout.row_my_information_child);
      sKeys.put("layout/row_my_information_parent_0", R.layout.row_my_information_parent);
      sKeys.put("layout/row_profile_subscription_0", R.layout.row_profile_subscription);
      sKeys.put("layout/row_search_result_0", R.layout.row_search_result);
      sKeys.put("layout/row_txn_types_my_limits_0", R.layout.row_txn_types_my_limits);
      sKeys.put("layout/row_user_other_menu_group_0", R.layout.row_user_other_menu_group);
      // This is the last of the 83 entries. Any tag absent from this map makes getLayoutId return
      // 0.
      sKeys.put("layout/toolbar_registered_user_0", R.layout.toolbar_registered_user);
    }
  }
}
