/*
 * Connects this module's layout resources to their Android data binding classes. A layout resource
 * id is first turned by INTERNAL_LAYOUT_ID_LOOKUP into a dense local id from 1 to 58.
 * getDataBinder splits that id into blocks of fifty and passes it to one of two switch methods,
 * which check the root view's tag and construct the matching binding class. getLayoutId runs the
 * reverse path, from a tag string to a resource id through InnerLayoutIdLookup, and
 * convertBrIdToString names binding variable ids through InnerBrLookup. The local-id constants,
 * both lookup tables and the switch cases must list the same layouts under the same names, or the
 * methods give inconsistent answers.
 */
package com.dalbetra.brarilia.android.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.login.databinding.ActivityAccountRenewalCompletedBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityAccountRenewalConfirmationBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityDummyBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityFonetagOfflinePaymentViaNfcQrBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityLgDynamicSplashBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginContainerBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginContainerCurvedBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginContainerCurvedVariantBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginContainerWithCurveBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginDynamicBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginDynamicLayoutContainerBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginFormContainerBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginHomeContainerBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityLoginTermsAndConditionBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityOnboardingContainerBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityRoadblockBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivitySmsAndErrorPageBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ActivityWalkthroughBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentAppTermsAndConditionBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentDynamicFpBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentFpLoginBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentFpLoginCurvedBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentFpLoginCurvedWithCardBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentLoginBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentLoginDynamicBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentLoginFormWithGetStartedBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentLoginHomeContainerBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentLoginMoreBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentLoginMoreWithCurveBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentLoginMoreWithCurveV2BindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentLoginServicesBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentNoFpLoginBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentNoFpLoginCurvedBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentNoFpLoginCurvedWithCardBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentOnboardingEmailSetupBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentOnboardingLoginFingerprintSetupBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentOnboardingProfileImageSetupBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentOnboardingTakeATourBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentOnboardingTransactionFingerprintSetupBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentStartupHomeBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentStartupLoginHomeBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentStartupLoginHomeSocialBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentStartupLoginHomeWithTabBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentWalkthroughBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.FragmentWalkthroughChangeLanguageBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ItemLoginServicesItemBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.LayoutAccountRenewalBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.LayoutFoneTagOfflinePaymentSelectionBottomsheetBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.LayoutLoginFormBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.LayoutLoginFormWithCardBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.LayoutNewDeviceBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.LayoutRenewalConfirmationInfoBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.LayoutTabAndFormGapFilledViewBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.LoRowItemSocialBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.LoginRowSideMenuBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ToolbarLoginCurvedBindingImpl;
import com.dalbetra.brarilia.android.login.databinding.ToolbarOnboardingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state lives in static tables that are filled once at class initialization and only
 * read afterwards. Instances have no fields of their own, so any instance answers every lookup the
 * same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder reads 0 as a layout this mapper does not own, so a layout given id 0 could never
   * be bound. The ids run without gaps up to 58, and the block arithmetic in getDataBinder depends
   * on that.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTRENEWALCOMPLETED = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTRENEWALCONFIRMATION = 2;

  private static final int LAYOUT_ACTIVITYDUMMY = 3;

  private static final int LAYOUT_ACTIVITYFONETAGOFFLINEPAYMENTVIANFCQR = 4;

  private static final int LAYOUT_ACTIVITYLGDYNAMICSPLASH = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYLOGINCONTAINER = 7;

  private static final int LAYOUT_ACTIVITYLOGINCONTAINERCURVED = 8;

  private static final int LAYOUT_ACTIVITYLOGINCONTAINERCURVEDVARIANT = 9;

  private static final int LAYOUT_ACTIVITYLOGINCONTAINERWITHCURVE = 10;

  private static final int LAYOUT_ACTIVITYLOGINDYNAMIC = 11;

  private static final int LAYOUT_ACTIVITYLOGINDYNAMICLAYOUTCONTAINER = 12;

  private static final int LAYOUT_ACTIVITYLOGINFORMCONTAINER = 13;

  private static final int LAYOUT_ACTIVITYLOGINHOMECONTAINER = 14;

  private static final int LAYOUT_ACTIVITYLOGINTERMSANDCONDITION = 15;

  private static final int LAYOUT_ACTIVITYONBOARDINGCONTAINER = 16;

  private static final int LAYOUT_ACTIVITYROADBLOCK = 17;

  private static final int LAYOUT_ACTIVITYSMSANDERRORPAGE = 18;

  private static final int LAYOUT_ACTIVITYWALKTHROUGH = 19;

  private static final int LAYOUT_FRAGMENTAPPTERMSANDCONDITION = 20;

  private static final int LAYOUT_FRAGMENTDYNAMICFP = 21;

  private static final int LAYOUT_FRAGMENTFPLOGIN = 22;

  private static final int LAYOUT_FRAGMENTFPLOGINCURVED = 23;

  private static final int LAYOUT_FRAGMENTFPLOGINCURVEDWITHCARD = 24;

  private static final int LAYOUT_FRAGMENTLOGIN = 25;

  private static final int LAYOUT_FRAGMENTLOGINDYNAMIC = 26;

  private static final int LAYOUT_FRAGMENTLOGINFORMWITHGETSTARTED = 27;

  private static final int LAYOUT_FRAGMENTLOGINHOMECONTAINER = 28;

  private static final int LAYOUT_FRAGMENTLOGINMORE = 29;

  private static final int LAYOUT_FRAGMENTLOGINMOREWITHCURVE = 30;

  private static final int LAYOUT_FRAGMENTLOGINMOREWITHCURVEV2 = 31;

  private static final int LAYOUT_FRAGMENTLOGINSERVICES = 32;

  private static final int LAYOUT_FRAGMENTNOFPLOGIN = 33;

  private static final int LAYOUT_FRAGMENTNOFPLOGINCURVED = 34;

  private static final int LAYOUT_FRAGMENTNOFPLOGINCURVEDWITHCARD = 35;

  private static final int LAYOUT_FRAGMENTONBOARDINGEMAILSETUP = 36;

  private static final int LAYOUT_FRAGMENTONBOARDINGLOGINFINGERPRINTSETUP = 37;

  private static final int LAYOUT_FRAGMENTONBOARDINGPROFILEIMAGESETUP = 38;

  private static final int LAYOUT_FRAGMENTONBOARDINGTAKEATOUR = 39;

  private static final int LAYOUT_FRAGMENTONBOARDINGTRANSACTIONFINGERPRINTSETUP = 40;

  private static final int LAYOUT_FRAGMENTSTARTUPHOME = 41;

  private static final int LAYOUT_FRAGMENTSTARTUPLOGINHOME = 42;

  private static final int LAYOUT_FRAGMENTSTARTUPLOGINHOMESOCIAL = 43;

  private static final int LAYOUT_FRAGMENTSTARTUPLOGINHOMEWITHTAB = 44;

  private static final int LAYOUT_FRAGMENTWALKTHROUGH = 45;

  private static final int LAYOUT_FRAGMENTWALKTHROUGHCHANGELANGUAGE = 46;

  private static final int LAYOUT_ITEMLOGINSERVICESITEM = 47;

  private static final int LAYOUT_LAYOUTACCOUNTRENEWAL = 48;

  private static final int LAYOUT_LAYOUTFONETAGOFFLINEPAYMENTSELECTIONBOTTOMSHEET = 49;

  /**
   * Id 50 is the last one in the first block: (50 - 1) / 50 = 0 sends it to
   * internalGetViewDataBinding0, so its case must stay in that method.
   */
  private static final int LAYOUT_LAYOUTLOGINFORM = 50;

  /**
   * Id 51 starts the second block: (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1. If
   * this layout's case sat in the first method it would never be reached, and getDataBinder would
   * return null for it.
   */
  private static final int LAYOUT_LAYOUTLOGINFORMWITHCARD = 51;

  private static final int LAYOUT_LAYOUTNEWDEVICE = 52;

  private static final int LAYOUT_LAYOUTRENEWALCONFIRMATIONINFO = 53;

  private static final int LAYOUT_LAYOUTTABANDFORMGAPFILLEDVIEW = 54;

  private static final int LAYOUT_LOROWITEMSOCIAL = 55;

  private static final int LAYOUT_LOGINROWSIDEMENU = 56;

  private static final int LAYOUT_TOOLBARLOGINCURVED = 57;

  /**
   * Highest local id. A new layout would take 59 and land in block 1, since (59 - 1) / 50 = 1. Ids
   * up to 100 stay in that block, but 101 gives block 2, which getDataBinder has no case for, so
   * it would fall through to null.
   */
  private static final int LAYOUT_TOOLBARONBOARDING = 58;

  /**
   * Translates an R.layout resource id into one of the local ids above. The capacity of 58 matches
   * the number of entries put into it. Any resource id missing from it reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(58);

  static {
    // Each entry pairs one layout resource with its local constant. The same layout also needs a
    // case in one of the internalGetViewDataBinding methods and a tag entry in
    // InnerLayoutIdLookup. Otherwise getDataBinder and getLayoutId give inconsistent answers for
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_account_renewal_completed, LAYOUT_ACTIVITYACCOUNTRENEWALCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_account_renewal_confirmation, LAYOUT_ACTIVITYACCOUNTRENEWALCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_dummy, LAYOUT_ACTIVITYDUMMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_fonetag_offline_payment_via_nfc_qr, LAYOUT_ACTIVITYFONETAGOFFLINEPAYMENTVIANFCQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_lg_dynamic_splash, LAYOUT_ACTIVITYLGDYNAMICSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_login_container, LAYOUT_ACTIVITYLOGINCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_login_container_curved, LAYOUT_ACTIVITYLOGINCONTAINERCURVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_login_container_curved_variant, LAYOUT_ACTIVITYLOGINCONTAINERCURVEDVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_login_container_with_curve, LAYOUT_ACTIVITYLOGINCONTAINERWITHCURVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_login_dynamic, LAYOUT_ACTIVITYLOGINDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_login_dynamic_layout_container, LAYOUT_ACTIVITYLOGINDYNAMICLAYOUTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_login_form_container, LAYOUT_ACTIVITYLOGINFORMCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_login_home_container, LAYOUT_ACTIVITYLOGINHOMECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_login_terms_and_condition, LAYOUT_ACTIVITYLOGINTERMSANDCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_onboarding_container, LAYOUT_ACTIVITYONBOARDINGCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_roadblock, LAYOUT_ACTIVITYROADBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_sms_and_error_page, LAYOUT_ACTIVITYSMSANDERRORPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.activity_walkthrough, LAYOUT_ACTIVITYWALKTHROUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_app_terms_and_condition, LAYOUT_FRAGMENTAPPTERMSANDCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_dynamic_fp, LAYOUT_FRAGMENTDYNAMICFP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_fp_login, LAYOUT_FRAGMENTFPLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_fp_login_curved, LAYOUT_FRAGMENTFPLOGINCURVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_fp_login_curved_with_card, LAYOUT_FRAGMENTFPLOGINCURVEDWITHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_login_dynamic, LAYOUT_FRAGMENTLOGINDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_login_form_with_get_started, LAYOUT_FRAGMENTLOGINFORMWITHGETSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_login_home_container, LAYOUT_FRAGMENTLOGINHOMECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_login_more, LAYOUT_FRAGMENTLOGINMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_login_more_with_curve, LAYOUT_FRAGMENTLOGINMOREWITHCURVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_login_more_with_curve_v2, LAYOUT_FRAGMENTLOGINMOREWITHCURVEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_login_services, LAYOUT_FRAGMENTLOGINSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_no_fp_login, LAYOUT_FRAGMENTNOFPLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_no_fp_login_curved, LAYOUT_FRAGMENTNOFPLOGINCURVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_no_fp_login_curved_with_card, LAYOUT_FRAGMENTNOFPLOGINCURVEDWITHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_onboarding_email_setup, LAYOUT_FRAGMENTONBOARDINGEMAILSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_onboarding_login_fingerprint_setup, LAYOUT_FRAGMENTONBOARDINGLOGINFINGERPRINTSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_onboarding_profile_image_setup, LAYOUT_FRAGMENTONBOARDINGPROFILEIMAGESETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_onboarding_take_a_tour, LAYOUT_FRAGMENTONBOARDINGTAKEATOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_onboarding_transaction_fingerprint_setup, LAYOUT_FRAGMENTONBOARDINGTRANSACTIONFINGERPRINTSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_startup_home, LAYOUT_FRAGMENTSTARTUPHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_startup_login_home, LAYOUT_FRAGMENTSTARTUPLOGINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_startup_login_home_social, LAYOUT_FRAGMENTSTARTUPLOGINHOMESOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_startup_login_home_with_tab, LAYOUT_FRAGMENTSTARTUPLOGINHOMEWITHTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_walkthrough, LAYOUT_FRAGMENTWALKTHROUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.fragment_walkthrough_change_language, LAYOUT_FRAGMENTWALKTHROUGHCHANGELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.item_login_services_item, LAYOUT_ITEMLOGINSERVICESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.layout_account_renewal, LAYOUT_LAYOUTACCOUNTRENEWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.layout_fone_tag_offline_payment_selection_bottomsheet, LAYOUT_LAYOUTFONETAGOFFLINEPAYMENTSELECTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.layout_login_form, LAYOUT_LAYOUTLOGINFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.layout_login_form_with_card, LAYOUT_LAYOUTLOGINFORMWITHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.layout_new_device, LAYOUT_LAYOUTNEWDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.layout_renewal_confirmation_info, LAYOUT_LAYOUTRENEWALCONFIRMATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.layout_tab_and_form_gap_filled_view, LAYOUT_LAYOUTTABANDFORMGAPFILLEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.lo_row_item_social, LAYOUT_LOROWITEMSOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.login_row_side_menu, LAYOUT_LOGINROWSIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.toolbar_login_curved, LAYOUT_TOOLBARLOGINCURVED);
    // The order of these puts has no effect on lookups; only the key and value pairs matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalbetra.brarilia.android.login.R.layout.toolbar_onboarding, LAYOUT_TOOLBARONBOARDING);
  }

  /**
   * Builds a new list on every call, holding one fresh instance of each dependency mapper: the
   * data binding library's base-adapters mapper and eight mappers from other modules' packages.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 9 equals the number of adds that follow, so the list never has to
    // grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // The library's base-adapters mapper is added first. The list returns the mappers in the order
    // of these adds.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zensator.DataBinderMapperImpl());
    result.add(new com.zensator.core.DataBinderMapperImpl());
    result.add(new com.dalbetra.banksmart.android.core.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.foneloanv2.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.menu.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.payment.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.promotions.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.scan_to_pay.DataBinderMapperImpl());
    // The list is a local ArrayList that this class keeps no reference to, so the caller is free
    // to change it.
    return result;
  }

  /**
   * Binds a single root view. The resource id becomes a local id, the local id picks a block of
   * fifty, and that block's switch compares the view's tag with the one tag expected for the
   * layout. It returns null when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP. It throws
   * RuntimeException when a known layout's view has no tag, and IllegalArgumentException when the
   * tag is wrong. Otherwise it returns a newly constructed binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in the table gives 0, the default of SparseIntArray.get, which
    // fails the test below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns, so foreign layouts reach the null
      // return without the view being touched.
      final Object tag = view.getTag();
      // A null tag is rejected here, before dispatch, with a RuntimeException rather than an
      // IllegalArgumentException. The switch methods therefore never receive a null tag from this
      // path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the local ids into blocks of fifty: 1 to 50 give 0 and 51 to 58 give 1. Subtracting
      // 1 first keeps id 50 in block 0, since 50 / 50 alone would be 1. For example, local id 53
      // gives (53 - 1) / 50 = 52 / 50 = 1, so it goes to the second method.
      int lookupId = (localizedLayoutId-1)/50;
      // Only blocks 0 and 1 have cases. Any other value leaves the switch and reaches the final
      // return null.
      switch(lookupId) {
        case  0: {
          // Block 0 covers ids 1 to 50. The local id and the tag already read are passed on, so
          // the switch method needs neither another table lookup nor another getTag call.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  1: {
          // Block 1 covers ids 51 to 58, the eight highest layouts.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for resource ids not in this mapper's table and for block numbers without a case.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string, such as "layout/activity_login_0", to its R.layout
   * resource id. It returns 0 both for a null tag and for a tag that is not in the table, so 0
   * means the tag is unknown to this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first. HashMap.get would accept a null key and simply miss, so this
    // early return only skips the lookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class and fills its
    // map then, not when this mapper class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A hit is unboxed to its int resource id. A miss gives null, which is turned into 0 here;
    // unboxing it instead would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Binds a layout from an array of root views. For a layout this mapper owns, it requires the
   * first view to carry a tag and throws RuntimeException otherwise. Every path that does not
   * throw ends in null, so none of these 58 layouts is bound through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read; reading it would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-local translation as the single-view method; 0 again means a
    // layout this mapper does not own.
    final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned on every path that does not throw, whether or not the layout is known.
    return null;
  }

  /**
   * Gives the name of a binding variable id from InnerBrLookup, which covers ids 0 to 8. Any other
   * id returns null, the value SparseArray.get gives for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup and fills its table; later calls only read it.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Handles local ids 1 to 50. Each case accepts exactly one tag, the layout name written as
   * "layout/<name>_0", and otherwise throws IllegalArgumentException naming the layout and showing
   * the tag received. The string literal is on the left of equals, so a null tag would just fail
   * the match instead of throwing NullPointerException.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // A local id outside 1 to 50 matches no case and reaches return null. getDataBinder only sends
    // ids from that range here.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYACCOUNTRENEWALCOMPLETED: {
        // Example: a view whose layout is activity_account_renewal_completed gets local id 1 and
        // block (1 - 1) / 50 = 0, so it lands in this case. If its tag is
        // "layout/activity_account_renewal_completed_0", it receives a new binding built from the
        // component and the view.
        if ("layout/activity_account_renewal_completed_0".equals(tag)) {
          return new ActivityAccountRenewalCompletedBindingImpl(component, view);
        }
        // A known layout with a wrong tag throws instead of returning null. For example, a tag
        // such as "layout/activity_account_renewal_completed_1" is reported, with the received
        // value included in the message.
        throw new IllegalArgumentException("The tag for activity_account_renewal_completed is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTRENEWALCONFIRMATION: {
        if ("layout/activity_account_renewal_confirmation_0".equals(tag)) {
          return new ActivityAccountRenewalConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_renewal_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDUMMY: {
        if ("layout/activity_dummy_0".equals(tag)) {
          return new ActivityDummyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dummy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFONETAGOFFLINEPAYMENTVIANFCQR: {
        if ("layout/activity_fonetag_offline_payment_via_nfc_qr_0".equals(tag)) {
          return new ActivityFonetagOfflinePaymentViaNfcQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fonetag_offline_payment_via_nfc_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLGDYNAMICSPLASH: {
        if ("layout/activity_lg_dynamic_splash_0".equals(tag)) {
          return new ActivityLgDynamicSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lg_dynamic_splash is invalid. Received: " + tag);
      }
      // Tags are compared by exact string equality. "layout/activity_login_0" does not match the
      // longer tags of activity_login_container or activity_login_dynamic, so layouts that share a
      // name prefix cannot be mixed up.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINCONTAINER: {
        if ("layout/activity_login_container_0".equals(tag)) {
          return new ActivityLoginContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINCONTAINERCURVED: {
        if ("layout/activity_login_container_curved_0".equals(tag)) {
          return new ActivityLoginContainerCurvedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_container_curved is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINCONTAINERCURVEDVARIANT: {
        if ("layout/activity_login_container_curved_variant_0".equals(tag)) {
          return new ActivityLoginContainerCurvedVariantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_container_curved_variant is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINCONTAINERWITHCURVE: {
        if ("layout/activity_login_container_with_curve_0".equals(tag)) {
          return new ActivityLoginContainerWithCurveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_container_with_curve is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINDYNAMIC: {
        if ("layout/activity_login_dynamic_0".equals(tag)) {
          return new ActivityLoginDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINDYNAMICLAYOUTCONTAINER: {
        if ("layout/activity_login_dynamic_layout_container_0".equals(tag)) {
          return new ActivityLoginDynamicLayoutContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_dynamic_layout_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINFORMCONTAINER: {
        if ("layout/activity_login_form_container_0".equals(tag)) {
          return new ActivityLoginFormContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_form_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINHOMECONTAINER: {
        if ("layout/activity_login_home_container_0".equals(tag)) {
          return new ActivityLoginHomeContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_home_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINTERMSANDCONDITION: {
        if ("layout/activity_login_terms_and_condition_0".equals(tag)) {
          return new ActivityLoginTermsAndConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_terms_and_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGCONTAINER: {
        if ("layout/activity_onboarding_container_0".equals(tag)) {
          return new ActivityOnboardingContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROADBLOCK: {
        if ("layout/activity_roadblock_0".equals(tag)) {
          return new ActivityRoadblockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_roadblock is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMSANDERRORPAGE: {
        if ("layout/activity_sms_and_error_page_0".equals(tag)) {
          return new ActivitySmsAndErrorPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_and_error_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALKTHROUGH: {
        if ("layout/activity_walkthrough_0".equals(tag)) {
          return new ActivityWalkthroughBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_walkthrough is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPTERMSANDCONDITION: {
        if ("layout/fragment_app_terms_and_condition_0".equals(tag)) {
          return new FragmentAppTermsAndConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_terms_and_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICFP: {
        if ("layout/fragment_dynamic_fp_0".equals(tag)) {
          return new FragmentDynamicFpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_fp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFPLOGIN: {
        if ("layout/fragment_fp_login_0".equals(tag)) {
          return new FragmentFpLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fp_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFPLOGINCURVED: {
        if ("layout/fragment_fp_login_curved_0".equals(tag)) {
          return new FragmentFpLoginCurvedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fp_login_curved is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFPLOGINCURVEDWITHCARD: {
        if ("layout/fragment_fp_login_curved_with_card_0".equals(tag)) {
          return new FragmentFpLoginCurvedWithCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fp_login_curved_with_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINDYNAMIC: {
        if ("layout/fragment_login_dynamic_0".equals(tag)) {
          return new FragmentLoginDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINFORMWITHGETSTARTED: {
        if ("layout/fragment_login_form_with_get_started_0".equals(tag)) {
          return new FragmentLoginFormWithGetStartedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_form_with_get_started is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINHOMECONTAINER: {
        if ("layout/fragment_login_home_container_0".equals(tag)) {
          return new FragmentLoginHomeContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_home_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINMORE: {
        if ("layout/fragment_login_more_0".equals(tag)) {
          return new FragmentLoginMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINMOREWITHCURVE: {
        if ("layout/fragment_login_more_with_curve_0".equals(tag)) {
          return new FragmentLoginMoreWithCurveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_more_with_curve is invalid. Received: " + tag);
      }
      // The "_v2" is part of the layout name and comes before the "_0" suffix in the tag, so this
      // tag differs from the one for fragment_login_more_with_curve.
      case  LAYOUT_FRAGMENTLOGINMOREWITHCURVEV2: {
        if ("layout/fragment_login_more_with_curve_v2_0".equals(tag)) {
          return new FragmentLoginMoreWithCurveV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_more_with_curve_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINSERVICES: {
        if ("layout/fragment_login_services_0".equals(tag)) {
          return new FragmentLoginServicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_services is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOFPLOGIN: {
        if ("layout/fragment_no_fp_login_0".equals(tag)) {
          return new FragmentNoFpLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_fp_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOFPLOGINCURVED: {
        if ("layout/fragment_no_fp_login_curved_0".equals(tag)) {
          return new FragmentNoFpLoginCurvedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_fp_login_curved is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOFPLOGINCURVEDWITHCARD: {
        if ("layout/fragment_no_fp_login_curved_with_card_0".equals(tag)) {
          return new FragmentNoFpLoginCurvedWithCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_fp_login_curved_with_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGEMAILSETUP: {
        if ("layout/fragment_onboarding_email_setup_0".equals(tag)) {
          return new FragmentOnboardingEmailSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_email_setup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGLOGINFINGERPRINTSETUP: {
        if ("layout/fragment_onboarding_login_fingerprint_setup_0".equals(tag)) {
          return new FragmentOnboardingLoginFingerprintSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_login_fingerprint_setup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGPROFILEIMAGESETUP: {
        if ("layout/fragment_onboarding_profile_image_setup_0".equals(tag)) {
          return new FragmentOnboardingProfileImageSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_profile_image_setup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGTAKEATOUR: {
        if ("layout/fragment_onboarding_take_a_tour_0".equals(tag)) {
          return new FragmentOnboardingTakeATourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_take_a_tour is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGTRANSACTIONFINGERPRINTSETUP: {
        if ("layout/fragment_onboarding_transaction_fingerprint_setup_0".equals(tag)) {
          return new FragmentOnboardingTransactionFingerprintSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_transaction_fingerprint_setup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARTUPHOME: {
        if ("layout/fragment_startup_home_0".equals(tag)) {
          return new FragmentStartupHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_startup_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARTUPLOGINHOME: {
        if ("layout/fragment_startup_login_home_0".equals(tag)) {
          return new FragmentStartupLoginHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_startup_login_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARTUPLOGINHOMESOCIAL: {
        if ("layout/fragment_startup_login_home_social_0".equals(tag)) {
          return new FragmentStartupLoginHomeSocialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_startup_login_home_social is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARTUPLOGINHOMEWITHTAB: {
        if ("layout/fragment_startup_login_home_with_tab_0".equals(tag)) {
          return new FragmentStartupLoginHomeWithTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_startup_login_home_with_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALKTHROUGH: {
        if ("layout/fragment_walkthrough_0".equals(tag)) {
          return new FragmentWalkthroughBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_walkthrough is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALKTHROUGHCHANGELANGUAGE: {
        if ("layout/fragment_walkthrough_change_language_0".equals(tag)) {
          return new FragmentWalkthroughChangeLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_walkthrough_change_language is invalid. Received: " + tag);
      }
      // Row and item layouts follow the same rule as whole screens: each root view built from this
      // layout needs its own "layout/item_login_services_item_0" tag, or binding throws.
      case  LAYOUT_ITEMLOGINSERVICESITEM: {
        if ("layout/item_login_services_item_0".equals(tag)) {
          return new ItemLoginServicesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_login_services_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACCOUNTRENEWAL: {
        if ("layout/layout_account_renewal_0".equals(tag)) {
          return new LayoutAccountRenewalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_renewal is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFONETAGOFFLINEPAYMENTSELECTIONBOTTOMSHEET: {
        if ("layout/layout_fone_tag_offline_payment_selection_bottomsheet_0".equals(tag)) {
          return new LayoutFoneTagOfflinePaymentSelectionBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fone_tag_offline_payment_selection_bottomsheet is invalid. Received: " + tag);
      }
      // Local id 50, the last case in this method. Its neighbour, layout_login_form_with_card, is
      // id 51 and therefore lives in internalGetViewDataBinding1.
      case  LAYOUT_LAYOUTLOGINFORM: {
        if ("layout/layout_login_form_0".equals(tag)) {
          return new LayoutLoginFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_login_form is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside this method's range, because every matched case either
    // returns or throws.
    return null;
  }

  /**
   * Handles local ids 51 to 58 with the same one-tag-per-layout rule as the first method. New
   * layouts with local ids up to 100 belong in this switch.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Ids 1 to 50 have no case here and would return null, which is why getDataBinder must route
    // each id by its block.
    switch(localizedLayoutId) {
      case  LAYOUT_LAYOUTLOGINFORMWITHCARD: {
        if ("layout/layout_login_form_with_card_0".equals(tag)) {
          return new LayoutLoginFormWithCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_login_form_with_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWDEVICE: {
        if ("layout/layout_new_device_0".equals(tag)) {
          return new LayoutNewDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_device is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRENEWALCONFIRMATIONINFO: {
        if ("layout/layout_renewal_confirmation_info_0".equals(tag)) {
          return new LayoutRenewalConfirmationInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_renewal_confirmation_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTABANDFORMGAPFILLEDVIEW: {
        if ("layout/layout_tab_and_form_gap_filled_view_0".equals(tag)) {
          return new LayoutTabAndFormGapFilledViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tab_and_form_gap_filled_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LOROWITEMSOCIAL: {
        if ("layout/lo_row_item_social_0".equals(tag)) {
          return new LoRowItemSocialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lo_row_item_social is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINROWSIDEMENU: {
        if ("layout/login_row_side_menu_0".equals(tag)) {
          return new LoginRowSideMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_row_side_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARLOGINCURVED: {
        if ("layout/toolbar_login_curved_0".equals(tag)) {
          return new ToolbarLoginCurvedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_login_curved is invalid. Received: " + tag);
      }
      // Local id 58, the highest; (58 - 1) / 50 = 1 brings it here.
      case  LAYOUT_TOOLBARONBOARDING: {
        if ("layout/toolbar_onboarding_0".equals(tag)) {
          return new ToolbarOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_onboarding is invalid. Received: " + tag);
      }
    }
    // Reached only for ids below 51 or above 58, which the block arithmetic in getDataBinder never
    // sends here with the current table.
    return null;
  }

  /**
   * Holds the names of binding variable ids 0 to 8 for convertBrIdToString. As a nested class, its
   * static block runs on the first access to sKeys, not when the outer class loads, so the table
   * is built only when a name is first needed.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 9 equals the number of puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 has its own entry, "_all", so convertBrIdToString(0) returns that string rather than
      // null.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountBalance");
      sKeys.put(2, "foneCredit");
      sKeys.put(3, "hideShowBalance");
      sKeys.put(4, "hideShowBalanceVm");
      sKeys.put(5, "loanInfo");
      sKeys.put(6, "loginSideMenuVm");
      sKeys.put(7, "menuVm");
      // "vm" at id 8 is the highest entry. Id 9, or any negative id, returns null.
      sKeys.put(8, "vm");
    }
  }

  /**
   * Maps root-view tag strings back to R.layout resource ids for getLayoutId. It is the inverse of
   * the tag checks in the two switch methods and holds the same 58 layouts. Like InnerBrLookup, it
   * is filled on the first access to sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings, including the "layout/" prefix and the "_0" suffix. A bare layout
     * name such as "activity_login" is not a key, so getLayoutId returns 0 for it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Each key must match, character for character, the tag literal tested in the matching
      // switch case. A typo in either place makes getLayoutId and getDataBinder disagree about
      // that layout.
      sKeys.put("layout/activity_account_renewal_completed_0", com.dalbetra.brarilia.android.login.R.layout.activity_account_renewal_completed);
      sKeys.put("layout/activity_account_renewal_confirmation_0", com.dalbetra.brarilia.android.login.R.layout.activity_account_renewal_confirmation);
      sKeys.put("layout/activity_dummy_0", com.dalbetra.brarilia.android.login.R.layout.activity_dummy);
      sKeys.put("layout/activity_fonetag_offline_payment_via_nfc_qr_0", com.dalbetra.brarilia.android.login.R.layout.activity_fonetag_offline_payment_via_nfc_qr);
      sKeys.put("layout/activity_lg_dynamic_splash_0", com.dalbetra.brarilia.android.login.R.layout.activity_lg_dynamic_splash);
      sKeys.put("layout/activity_login_0", com.dalbetra.brarilia.android.login.R.layout.activity_login);
      sKeys.put("layout/activity_login_container_0", com.dalbetra.brarilia.android.login.R.layout.activity_login_container);
      sKeys.put("layout/activity_login_container_curved_0", com.dalbetra.brarilia.android.login.R.layout.activity_login_container_curved);
      sKeys.put("layout/activity_login_container_curved_variant_0", com.dalbetra.brarilia.android.login.R.layout.activity_login_container_curved_variant);
      sKeys.put("layout/activity_login_container_with_curve_0", com.dalbetra.brarilia.android.login.R.layout.activity_login_container_with_curve);
      sKeys.put("layout/activity_login_dynamic_0", com.dalbetra.brarilia.android.login.R.layout.activity_login_dynamic);
      sKeys.put("layout/activity_login_dynamic_layout_container_0", com.dalbetra.brarilia.android.login.R.layout.activity_login_dynamic_layout_container);
      sKeys.put("layout/activity_login_form_container_0", com.dalbetra.brarilia.android.login.R.layout.activity_login_form_container);
      sKeys.put("layout/activity_login_home_container_0", com.dalbetra.brarilia.android.login.R.layout.activity_login_home_container);
      sKeys.put("layout/activity_login_terms_and_condition_0", com.dalbetra.brarilia.android.login.R.layout.activity_login_terms_and_condition);
      sKeys.put("layout/activity_onboarding_container_0", com.dalbetra.brarilia.android.login.R.layout.activity_onboarding_container);
      sKeys.put("layout/activity_roadblock_0", com.dalbetra.brarilia.android.login.R.layout.activity_roadblock);
      sKeys.put("layout/activity_sms_and_error_page_0", com.dalbetra.brarilia.android.login.R.layout.activity_sms_and_error_page);
      sKeys.put("layout/activity_walkthrough_0", com.dalbetra.brarilia.android.login.R.layout.activity_walkthrough);
      sKeys.put("layout/fragment_app_terms_and_condition_0", com.dalbetra.brarilia.android.login.R.layout.fragment_app_terms_and_condition);
      sKeys.put("layout/fragment_dynamic_fp_0", com.dalbetra.brarilia.android.login.R.layout.fragment_dynamic_fp);
      sKeys.put("layout/fragment_fp_login_0", com.dalbetra.brarilia.android.login.R.layout.fragment_fp_login);
      sKeys.put("layout/fragment_fp_login_curved_0", com.dalbetra.brarilia.android.login.R.layout.fragment_fp_login_curved);
      sKeys.put("layout/fragment_fp_login_curved_with_card_0", com.dalbetra.brarilia.android.login.R.layout.fragment_fp_login_curved_with_card);
      sKeys.put("layout/fragment_login_0", com.dalbetra.brarilia.android.login.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_dynamic_0", com.dalbetra.brarilia.android.login.R.layout.fragment_login_dynamic);
      sKeys.put("layout/fragment_login_form_with_get_started_0", com.dalbetra.brarilia.android.login.R.layout.fragment_login_form_with_get_started);
      sKeys.put("layout/fragment_login_home_container_0", com.dalbetra.brarilia.android.login.R.layout.fragment_login_home_container);
      sKeys.put("layout/fragment_login_more_0", com.dalbetra.brarilia.android.login.R.layout.fragment_login_more);
      sKeys.put("layout/fragment_login_more_with_curve_0", com.dalbetra.brarilia.android.login.R.layout.fragment_login_more_with_curve);
      sKeys.put("layout/fragment_login_more_with_curve_v2_0", com.dalbetra.brarilia.android.login.R.layout.fragment_login_more_with_curve_v2);
      sKeys.put("layout/fragment_login_services_0", com.dalbetra.brarilia.android.login.R.layout.fragment_login_services);
      sKeys.put("layout/fragment_no_fp_login_0", com.dalbetra.brarilia.android.login.R.layout.fragment_no_fp_login);
      sKeys.put("layout/fragment_no_fp_login_curved_0", com.dalbetra.brarilia.android.login.R.layout.fragment_no_fp_login_curved);
      sKeys.put("layout/fragment_no_fp_login_curved_with_card_0", com.dalbetra.brarilia.android.login.R.layout.fragment_no_fp_login_curved_with_card);
      sKeys.put("layout/fragment_onboarding_email_setup_0", com.dalbetra.brarilia.android.login.R.layout.fragment_onboarding_email_setup);
      sKeys.put("layout/fragment_onboarding_login_fingerprint_setup_0", com.dalbetra.brarilia.android.login.R.layout.fragment_onboarding_login_fingerprint_setup);
      sKeys.put("layout/fragment_onboarding_profile_image_setup_0", com.dalbetra.brarilia.android.login.R.layout.fragment_onboarding_profile_image_setup);
      sKeys.put("layout/fragment_onboarding_take_a_tour_0", com.dalbetra.brarilia.android.login.R.layout.fragment_onboarding_take_a_tour);
      sKeys.put("layout/fragment_onboarding_transaction_fingerprint_setup_0", com.dalbetra.brarilia.android.login.R.layout.fragment_onboarding_transaction_fingerprint_setup);
      sKeys.put("layout/fragment_startup_home_0", com.dalbetra.brarilia.android.login.R.layout.fragment_startup_home);
      sKeys.put("layout/fragment_startup_login_home_0", com.dalbetra.brarilia.android.login.R.layout.fragment_startup_login_home);
      sKeys.put("layout/fragment_startup_login_home_social_0", com.dalbetra.brarilia.android.login.R.layout.fragment_startup_login_home_social);
      sKeys.put("layout/fragment_startup_login_home_with_tab_0", com.dalbetra.brarilia.android.login.R.layout.fragment_startup_login_home_with_tab);
      sKeys.put("layout/fragment_walkthrough_0", com.dalbetra.brarilia.android.login.R.layout.fragment_walkthrough);
      sKeys.put("layout/fragment_walkthrough_change_language_0", com.dalbetra.brarilia.android.login.R.layout.fragment_walkthrough_change_language);
      sKeys.put("layout/item_login_services_item_0", com.dalbetra.brarilia.android.login.R.layout.item_login_services_item);
      sKeys.put("layout/layout_account_renewal_0", com.dalbetra.brarilia.android.login.R.layout.layout_account_renewal);
      sKeys.put("layout/layout_fone_tag_offline_payment_selection_bottomsheet_0", com.dalbetra.brarilia.android.login.R.layout.layout_fone_tag_offline_payment_selection_bottomsheet);
      sKeys.put("layout/layout_login_form_0", com.dalbetra.brarilia.android.login.R.layout.layout_login_form);
      sKeys.put("layout/layout_login_form_with_card_0", com.dalbetra.brarilia.android.login.R.layout.layout_login_form_with_card);
      sKeys.put("layout/layout_new_device_0", com.dalbetra.brarilia.android.login.R.layout.layout_new_device);
      sKeys.put("layout/layout_renewal_confirmation_info_0", com.dalbetra.brarilia.android.login.R.layout.layout_renewal_confirmation_info);
      sKeys.put("layout/layout_tab_and_form_gap_filled_view_0", com.dalbetra.brarilia.android.login.R.layout.layout_tab_and_form_gap_filled_view);
      sKeys.put("layout/lo_row_item_social_0", com.dalbetra.brarilia.android.login.R.layout.lo_row_item_social);
      sKeys.put("layout/login_row_side_menu_0", com.dalbetra.brarilia.android.login.R.layout.login_row_side_menu);
      sKeys.put("layout/toolbar_login_curved_0", com.dalbetra.brarilia.android.login.R.layout.toolbar_login_curved);
      // Last of the 58 entries, matching local id 58 in INTERNAL_LAYOUT_ID_LOOKUP. A layout added
      // to that table needs a line here too.
      sKeys.put("layout/toolbar_onboarding_0", com.dalbetra.brarilia.android.login.R.layout.toolbar_onboarding);
    }
  }
}
