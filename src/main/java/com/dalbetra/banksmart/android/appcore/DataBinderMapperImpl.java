/*
 * Builds data binding objects for the layouts of this module. Given a View already inflated from
 * one of 52 layouts and that layout's resource id, it returns the matching ViewDataBinding
 * subclass. The resource id is first turned into a small local number by
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder picks the binding class for that number,
 * and the root view's tag must equal the expected "layout/<name>_0" string before the binding is
 * built. getLayoutId goes the other way, from a tag string to the resource id, and
 * convertBrIdToString turns a binding variable id into its name. Layouts not listed here give null
 * or 0, and collectDependencies supplies the mappers of other packages so a merged lookup can try
 * them instead.
 */
package com.dalbetra.banksmart.android.appcore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.manjushreefinance.R;

import app.databinding.ActivityAddInstantPayBinding;
import app.databinding.DashboardHeaderNavBinding;
import app.databinding.FragmentOfferContainerBinding;
import app.databinding.LoginToolbarBinding;
import app.databinding.DashboardToolbarBinding;
import app.databinding.FragmentRegistrationCompleteBinding;
import app.databinding.RowBottomBarBinding;
import app.databinding.ActivityBannerViewBinding;
import app.databinding.DemoRowPaymentItemBinding;
import app.databinding.CustomerRegistrationBindingImpl;
import app.databinding.RowChequeBookBindingImpl;
import app.databinding.ToolbarContainerBindingImpl;
import app.databinding.FragmentActivationAccountDetailsBinding;
import app.databinding.FragmentRegistrationSetupMobileBinding;
import app.databinding.RowFilterItemBinding;
import app.databinding.ActivityConfirmationBinding;
import app.databinding.ActivationBinding2;
import app.databinding.CustomerRegistrationBinding2;
import app.databinding.RowMenuBinding;
import app.databinding.ForgotPasswordBinding;
import app.databinding.PagerBindingImpl;
import app.databinding.CustomerRegistrationBinding3;
import app.databinding.RowLabelValueBinding2;
import app.databinding.MoneyRequestBinding2;
import app.databinding.BranchesAtmContainerBinding;
import app.databinding.ResetDeviceBinding;
import app.databinding.RowListWithImageBinding;
import app.databinding.ActivityListWithImageBinding;
import app.databinding.FragmentChequeBooksBinding;
import app.databinding.FragmentTermsAndConditionGenericBinding;
import app.databinding.RowSideMenuBinding;
import app.databinding.ActivityMerchantListBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.FragmentTransactionCompletedBinding;
import app.databinding.ToolbarAlternateBinding2;
import app.databinding.ActivityMiniStatmentContainerBinding;
import app.databinding.FragmentInstantPayAccountBinding;
import app.databinding.FragmentTxnLimitV6Binding;
import app.databinding.ToolbarHomeBinding;
import app.databinding.ActivityRegistrationContainerBinding;
import app.databinding.FragmentLinkedAccountSelectionBinding;
import app.databinding.InputPasswordPolicyDataBinding;
import app.databinding.ToolbarLoginBinding;
import app.databinding.ActivitySearchBinding;
import app.databinding.FragmentListBinding;
import app.databinding.LayoutConfirmationInfoBinding;
import app.databinding.ToolbarMainNewBinding;
import app.databinding.ActivitySmsDialogBinding;
import app.databinding.FragmentOfferBinding;
import app.databinding.LoginBannerListItemsBinding;
import app.databinding.ViewpagerTablayoutBinding;
import app.databinding.ActivitySocketTransactionConfirmationBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in three places that must stay in step: a LAYOUT_ constant with its entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder holding the exact tag string, and an entry in
 * InnerLayoutIdLookup. If a layout is in only some of them, getDataBinder returns null for it,
 * getLayoutId returns 0 for its tag, or a tag that differs by one character throws
 * IllegalArgumentException. All tables are static, filled once when their class is initialised,
 * and only read afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 52 with no gaps, and 0 is never used. SparseIntArray.get
   * returns 0 for a resource id with no entry, and getDataBinder treats any value not above 0 as
   * "not a layout of this module". A new layout should take 53. A repeated value would make two
   * case labels equal, and the switch would then fail to compile.
   */
  private static final int LAYOUT_ACTIVITYADDINSTANTPAY = 1;

  private static final int LAYOUT_ACTIVITYBANNERVIEW = 2;

  private static final int LAYOUT_ACTIVITYBRANCHESCONTAINER = 3;

  private static final int LAYOUT_ACTIVITYCONFIRMATION = 4;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORDUPDATE = 5;

  private static final int LAYOUT_ACTIVITYFORMMONEYREQUESTAPPROVE = 6;

  private static final int LAYOUT_ACTIVITYLISTWITHIMAGE = 7;

  private static final int LAYOUT_ACTIVITYMERCHANTLIST = 8;

  private static final int LAYOUT_ACTIVITYMINISTATMENTCONTAINER = 9;

  private static final int LAYOUT_ACTIVITYREGISTRATIONCONTAINER = 10;

  private static final int LAYOUT_ACTIVITYSEARCH = 11;

  private static final int LAYOUT_ACTIVITYSMSDIALOG = 12;

  private static final int LAYOUT_ACTIVITYSOCKETTRANSACTIONCONFIRMATION = 13;

  /**
   * The numbering follows the alphabetical order of the layout names. Lookups do not depend on
   * that order; they depend only on each number being unique and on the switch using the same
   * constant the table stores.
   */
  private static final int LAYOUT_DASHBOARDHEADERNAV = 14;

  private static final int LAYOUT_DASHBOARDTOOLBAR = 15;

  private static final int LAYOUT_DEMOROWPAYMENTITEM = 16;

  private static final int LAYOUT_FRAGMENTACTIVATIONACCOUNTDETAILS = 17;

  private static final int LAYOUT_FRAGMENTACTIVATIONPERSONALDETAILS = 18;

  private static final int LAYOUT_FRAGMENTBANKACCOUNTCONTAINER = 19;

  private static final int LAYOUT_FRAGMENTBRANCHESATMCONTAINER = 20;

  private static final int LAYOUT_FRAGMENTCHEQUEBOOKS = 21;

  private static final int LAYOUT_FRAGMENTCONTAINER = 22;

  private static final int LAYOUT_FRAGMENTINSTANTPAYACCOUNT = 23;

  private static final int LAYOUT_FRAGMENTLINKEDACCOUNTSELECTION = 24;

  private static final int LAYOUT_FRAGMENTLIST = 25;

  private static final int LAYOUT_FRAGMENTOFFER = 26;

  private static final int LAYOUT_FRAGMENTOFFERCONTAINER = 27;

  private static final int LAYOUT_FRAGMENTREGISTRATIONCOMPLETE = 28;

  private static final int LAYOUT_FRAGMENTREGISTRATIONPERSONALDETAILS = 29;

  private static final int LAYOUT_FRAGMENTREGISTRATIONSETUPMOBILE = 30;

  private static final int LAYOUT_FRAGMENTREGISTRATIONSETUPPASSWORD = 31;

  private static final int LAYOUT_FRAGMENTREGISTRATIONVALIDATETOKEN = 32;

  private static final int LAYOUT_FRAGMENTRESETDEVICE = 33;

  private static final int LAYOUT_FRAGMENTTERMSANDCONDITIONGENERIC = 34;

  private static final int LAYOUT_FRAGMENTTRANSACTIONCOMPLETED = 35;

  private static final int LAYOUT_FRAGMENTTXNLIMITV6 = 36;

  private static final int LAYOUT_INPUTPASSWORDPOLICYDATA = 37;

  private static final int LAYOUT_LAYOUTCONFIRMATIONINFO = 38;

  private static final int LAYOUT_LOGINBANNERLISTITEMS = 39;

  private static final int LAYOUT_LOGINTOOLBAR = 40;

  private static final int LAYOUT_ROWBOTTOMBAR = 41;

  private static final int LAYOUT_ROWCHEQUEBOOK = 42;

  private static final int LAYOUT_ROWFILTERITEM = 43;

  private static final int LAYOUT_ROWGRIDITEM = 44;

  private static final int LAYOUT_ROWLABELVALUE = 45;

  private static final int LAYOUT_ROWLISTWITHIMAGE = 46;

  private static final int LAYOUT_ROWSIDEMENU = 47;

  private static final int LAYOUT_TOOLBARALTERNATE = 48;

  private static final int LAYOUT_TOOLBARHOME = 49;

  private static final int LAYOUT_TOOLBARLOGIN = 50;

  private static final int LAYOUT_TOOLBARMAINNEW = 51;

  /**
   * 52 is the highest local number. It is also the entry count used as the capacity of
   * INTERNAL_LAYOUT_ID_LOOKUP and of InnerLayoutIdLookup.sKeys, and the number of cases in the
   * getDataBinder switch.
   */
  private static final int LAYOUT_VIEWPAGERTABLAYOUT = 52;

  /**
   * Maps R.layout resource ids to the local numbers above. Both getDataBinder overloads read it.
   * The capacity of 52 equals the number of puts in the static block, so filling it needs no
   * growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(52);

  static {
    // Each put pairs a resource id from the imported R with its constant. The order of these calls
    // has no effect on lookups, because SparseIntArray keeps its keys sorted for binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_instant_pay, LAYOUT_ACTIVITYADDINSTANTPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_banner_view, LAYOUT_ACTIVITYBANNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_branches_container, LAYOUT_ACTIVITYBRANCHESCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirmation, LAYOUT_ACTIVITYCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password_update, LAYOUT_ACTIVITYFORGOTPASSWORDUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_form_money_request_approve, LAYOUT_ACTIVITYFORMMONEYREQUESTAPPROVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_with_image, LAYOUT_ACTIVITYLISTWITHIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_list, LAYOUT_ACTIVITYMERCHANTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mini_statment_container, LAYOUT_ACTIVITYMINISTATMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration_container, LAYOUT_ACTIVITYREGISTRATIONCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_dialog, LAYOUT_ACTIVITYSMSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_socket_transaction_confirmation, LAYOUT_ACTIVITYSOCKETTRANSACTIONCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_header_nav, LAYOUT_DASHBOARDHEADERNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_toolbar, LAYOUT_DASHBOARDTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.demo_row_payment_item, LAYOUT_DEMOROWPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activation_account_details, LAYOUT_FRAGMENTACTIVATIONACCOUNTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activation_personal_details, LAYOUT_FRAGMENTACTIVATIONPERSONALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bank_account_container, LAYOUT_FRAGMENTBANKACCOUNTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_branches_atm_container, LAYOUT_FRAGMENTBRANCHESATMCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cheque_books, LAYOUT_FRAGMENTCHEQUEBOOKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container, LAYOUT_FRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instant_pay_account, LAYOUT_FRAGMENTINSTANTPAYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_linked_account_selection, LAYOUT_FRAGMENTLINKEDACCOUNTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offer, LAYOUT_FRAGMENTOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offer_container, LAYOUT_FRAGMENTOFFERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_complete, LAYOUT_FRAGMENTREGISTRATIONCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_personal_details, LAYOUT_FRAGMENTREGISTRATIONPERSONALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_setup_mobile, LAYOUT_FRAGMENTREGISTRATIONSETUPMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_setup_password, LAYOUT_FRAGMENTREGISTRATIONSETUPPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_validate_token, LAYOUT_FRAGMENTREGISTRATIONVALIDATETOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_device, LAYOUT_FRAGMENTRESETDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_condition_generic, LAYOUT_FRAGMENTTERMSANDCONDITIONGENERIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_completed, LAYOUT_FRAGMENTTRANSACTIONCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_txn_limit_v6, LAYOUT_FRAGMENTTXNLIMITV6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_password_policy_data, LAYOUT_INPUTPASSWORDPOLICYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_confirmation_info, LAYOUT_LAYOUTCONFIRMATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_banner_list_items, LAYOUT_LOGINBANNERLISTITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_toolbar, LAYOUT_LOGINTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_bottom_bar, LAYOUT_ROWBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_cheque_book, LAYOUT_ROWCHEQUEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_filter_item, LAYOUT_ROWFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_grid_item, LAYOUT_ROWGRIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_label_value, LAYOUT_ROWLABELVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_list_with_image, LAYOUT_ROWLISTWITHIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_side_menu, LAYOUT_ROWSIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_alternate, LAYOUT_TOOLBARALTERNATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_home, LAYOUT_TOOLBARHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_login, LAYOUT_TOOLBARLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_main_new, LAYOUT_TOOLBARMAINNEW);
    // This entry brings the table to 52. A layout left out of this block makes getDataBinder
    // return null for it, even when the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_tablayout, LAYOUT_VIEWPAGERTABLAYOUT);
  }

  /**
   * Returns a new list of 34 newly created mappers: the base adapters mapper from the data binding
   * library first, then one mapper for each of the other packages named below. A merged lookup
   * uses them to resolve layouts and variable ids defined outside this module. Nothing is cached,
   * so each call builds fresh instances and a fresh list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 34 matches the number of add calls that follow, so the list is never resized
    // while being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(34);
    // Every mapper is created with its no-argument constructor. The list order is the order of
    // these add calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zensator.DataBinderMapperImpl());
    result.add(new com.zensator.core.DataBinderMapperImpl());
    result.add(new com.zensator.formbuilder.DataBinderMapperImpl());
    result.add(new com.example.recurring_account.DataBinderMapperImpl());
    result.add(new com.dalbetra.banksmart.android.ccms.DataBinderMapperImpl());
    result.add(new com.dalbetra.banksmart.android.core.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.accounts.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.activation.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.asba.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.card.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.dashboard.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.digital_banking.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.fixed_deposit.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.foneloan.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.foneloanv2.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.fonepay.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.fund_transfer.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.info.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.kyc.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.linked_account.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.location.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.login.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.logs.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.menu.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.nb_card.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.nea.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.payment.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.promotions.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.remit.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.scan_to_pay.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.settings.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.sms.DataBinderMapperImpl());
    result.add(new com.dalbetra.brarilia.android.statement.DataBinderMapperImpl());
    // The ArrayList itself is returned. A caller that changes it affects only its own copy,
    // because the next call builds a new list.
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. layoutId must be an R.layout id, not
   * a local number. For example, R.layout.toolbar_home looks up 49, the tag must equal
   * "layout/toolbar_home_0", and a ToolbarHomeBinding over component and view is returned. With
   * the tag "layout/toolbar_home_1" the call throws IllegalArgumentException ending in "Received:
   * layout/toolbar_home_1".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id this module does not know gives 0 from SparseIntArray.get, which skips the whole block
    // and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other modules'
      // layouts are never checked. A known layout whose root has no tag is a hard error, not a
      // null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so none falls through to the next. A
      // local number with no case can arise only if the table and the switch disagree; it leaves
      // the switch and returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDINSTANTPAY: {
          // equals is called on the string literal, so a tag that is not an equal String, of any
          // type, fails the match instead of causing a ClassCastException.
          if ("layout/activity_add_instant_pay_0".equals(tag)) {
            return new ActivityAddInstantPayBinding(component, view);
          }
          // The message appends the tag through string concatenation, which shows what the view
          // actually carried, even when the tag is not a String.
          throw new IllegalArgumentException("The tag for activity_add_instant_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBANNERVIEW: {
          if ("layout/activity_banner_view_0".equals(tag)) {
            return new ActivityBannerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_banner_view is invalid. Received: " + tag);
        }
        // This layout is served by ToolbarContainerBindingImpl, whose name does not follow the
        // layout name. The switch alone decides which class each layout gets, so renaming either
        // side means editing this case.
        case  LAYOUT_ACTIVITYBRANCHESCONTAINER: {
          if ("layout/activity_branches_container_0".equals(tag)) {
            return new ToolbarContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_branches_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMATION: {
          if ("layout/activity_confirmation_0".equals(tag)) {
            return new ActivityConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirmation is invalid. Received: " + tag);
        }
        // ForgotPasswordBinding is built for activity_forgot_password_update. Here, too, the class
        // name and the layout name differ, so they have to be kept matched by hand.
        case  LAYOUT_ACTIVITYFORGOTPASSWORDUPDATE: {
          if ("layout/activity_forgot_password_update_0".equals(tag)) {
            return new ForgotPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password_update is invalid. Received: " + tag);
        }
        // activity_form_money_request_approve gets MoneyRequestBinding2. The numbered suffix is
        // part of the class name and must stay exactly as imported.
        case  LAYOUT_ACTIVITYFORMMONEYREQUESTAPPROVE: {
          if ("layout/activity_form_money_request_approve_0".equals(tag)) {
            return new MoneyRequestBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_form_money_request_approve is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTWITHIMAGE: {
          if ("layout/activity_list_with_image_0".equals(tag)) {
            return new ActivityListWithImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_with_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERCHANTLIST: {
          if ("layout/activity_merchant_list_0".equals(tag)) {
            return new ActivityMerchantListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINISTATMENTCONTAINER: {
          if ("layout/activity_mini_statment_container_0".equals(tag)) {
            return new ActivityMiniStatmentContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mini_statment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTRATIONCONTAINER: {
          if ("layout/activity_registration_container_0".equals(tag)) {
            return new ActivityRegistrationContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMSDIALOG: {
          if ("layout/activity_sms_dialog_0".equals(tag)) {
            return new ActivitySmsDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOCKETTRANSACTIONCONFIRMATION: {
          if ("layout/activity_socket_transaction_confirmation_0".equals(tag)) {
            return new ActivitySocketTransactionConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_socket_transaction_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDHEADERNAV: {
          if ("layout/dashboard_header_nav_0".equals(tag)) {
            return new DashboardHeaderNavBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_header_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDTOOLBAR: {
          if ("layout/dashboard_toolbar_0".equals(tag)) {
            return new DashboardToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_DEMOROWPAYMENTITEM: {
          if ("layout/demo_row_payment_item_0".equals(tag)) {
            return new DemoRowPaymentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for demo_row_payment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVATIONACCOUNTDETAILS: {
          if ("layout/fragment_activation_account_details_0".equals(tag)) {
            return new FragmentActivationAccountDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activation_account_details is invalid. Received: " + tag);
        }
        // fragment_activation_personal_details is bound by ActivationBinding2, while the
        // neighbouring account-details layout has its own FragmentActivationAccountDetailsBinding.
        // The two classes are not interchangeable.
        case  LAYOUT_FRAGMENTACTIVATIONPERSONALDETAILS: {
          if ("layout/fragment_activation_personal_details_0".equals(tag)) {
            return new ActivationBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activation_personal_details is invalid. Received: " + tag);
        }
        // fragment_bank_account_container maps to PagerBindingImpl. This is one of several cases
        // whose binding class follows neither the layout name nor the LAYOUT_ constant name.
        case  LAYOUT_FRAGMENTBANKACCOUNTCONTAINER: {
          if ("layout/fragment_bank_account_container_0".equals(tag)) {
            return new PagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bank_account_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBRANCHESATMCONTAINER: {
          if ("layout/fragment_branches_atm_container_0".equals(tag)) {
            return new BranchesAtmContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_branches_atm_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHEQUEBOOKS: {
          if ("layout/fragment_cheque_books_0".equals(tag)) {
            return new FragmentChequeBooksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cheque_books is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTAINER: {
          if ("layout/fragment_container_0".equals(tag)) {
            return new FragmentContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTANTPAYACCOUNT: {
          if ("layout/fragment_instant_pay_account_0".equals(tag)) {
            return new FragmentInstantPayAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instant_pay_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINKEDACCOUNTSELECTION: {
          if ("layout/fragment_linked_account_selection_0".equals(tag)) {
            return new FragmentLinkedAccountSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_linked_account_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIST: {
          if ("layout/fragment_list_0".equals(tag)) {
            return new FragmentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFER: {
          if ("layout/fragment_offer_0".equals(tag)) {
            return new FragmentOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFERCONTAINER: {
          if ("layout/fragment_offer_container_0".equals(tag)) {
            return new FragmentOfferContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offer_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONCOMPLETE: {
          if ("layout/fragment_registration_complete_0".equals(tag)) {
            return new FragmentRegistrationCompleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_complete is invalid. Received: " + tag);
        }
        // The three registration layouts for personal details, password setup and token validation
        // use three distinct classes: CustomerRegistrationBindingImpl,
        // CustomerRegistrationBinding2 and CustomerRegistrationBinding3. Swapping them between
        // cases would build the wrong binding for the view.
        case  LAYOUT_FRAGMENTREGISTRATIONPERSONALDETAILS: {
          if ("layout/fragment_registration_personal_details_0".equals(tag)) {
            return new CustomerRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_personal_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONSETUPMOBILE: {
          if ("layout/fragment_registration_setup_mobile_0".equals(tag)) {
            return new FragmentRegistrationSetupMobileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_setup_mobile is invalid. Received: " + tag);
        }
        // fragment_registration_setup_password gets CustomerRegistrationBinding2. The class is
        // chosen by this case, not by its name.
        case  LAYOUT_FRAGMENTREGISTRATIONSETUPPASSWORD: {
          if ("layout/fragment_registration_setup_password_0".equals(tag)) {
            return new CustomerRegistrationBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_setup_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONVALIDATETOKEN: {
          if ("layout/fragment_registration_validate_token_0".equals(tag)) {
            return new CustomerRegistrationBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_validate_token is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETDEVICE: {
          if ("layout/fragment_reset_device_0".equals(tag)) {
            return new ResetDeviceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSANDCONDITIONGENERIC: {
          if ("layout/fragment_terms_and_condition_generic_0".equals(tag)) {
            return new FragmentTermsAndConditionGenericBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_and_condition_generic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONCOMPLETED: {
          if ("layout/fragment_transaction_completed_0".equals(tag)) {
            return new FragmentTransactionCompletedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTXNLIMITV6: {
          if ("layout/fragment_txn_limit_v6_0".equals(tag)) {
            return new FragmentTxnLimitV6Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_txn_limit_v6 is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTPASSWORDPOLICYDATA: {
          if ("layout/input_password_policy_data_0".equals(tag)) {
            return new InputPasswordPolicyDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for input_password_policy_data is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIRMATIONINFO: {
          if ("layout/layout_confirmation_info_0".equals(tag)) {
            return new LayoutConfirmationInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirmation_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINBANNERLISTITEMS: {
          if ("layout/login_banner_list_items_0".equals(tag)) {
            return new LoginBannerListItemsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for login_banner_list_items is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINTOOLBAR: {
          if ("layout/login_toolbar_0".equals(tag)) {
            return new LoginToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for login_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBOTTOMBAR: {
          if ("layout/row_bottom_bar_0".equals(tag)) {
            return new RowBottomBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCHEQUEBOOK: {
          if ("layout/row_cheque_book_0".equals(tag)) {
            return new RowChequeBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_cheque_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFILTERITEM: {
          if ("layout/row_filter_item_0".equals(tag)) {
            return new RowFilterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_filter_item is invalid. Received: " + tag);
        }
        // row_grid_item is bound by RowMenuBinding, not a class named after the layout. This is
        // the only place that links the two.
        case  LAYOUT_ROWGRIDITEM: {
          if ("layout/row_grid_item_0".equals(tag)) {
            return new RowMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_grid_item is invalid. Received: " + tag);
        }
        // row_label_value uses RowLabelValueBinding2, with the suffix as imported.
        case  LAYOUT_ROWLABELVALUE: {
          if ("layout/row_label_value_0".equals(tag)) {
            return new RowLabelValueBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for row_label_value is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLISTWITHIMAGE: {
          if ("layout/row_list_with_image_0".equals(tag)) {
            return new RowListWithImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_list_with_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSIDEMENU: {
          if ("layout/row_side_menu_0".equals(tag)) {
            return new RowSideMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_side_menu is invalid. Received: " + tag);
        }
        // toolbar_alternate uses ToolbarAlternateBinding2. Like the other suffixed classes, it
        // must match the import exactly.
        case  LAYOUT_TOOLBARALTERNATE: {
          if ("layout/toolbar_alternate_0".equals(tag)) {
            return new ToolbarAlternateBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_alternate is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARHOME: {
          if ("layout/toolbar_home_0".equals(tag)) {
            return new ToolbarHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_home is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARLOGIN: {
          if ("layout/toolbar_login_0".equals(tag)) {
            return new ToolbarLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_login is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARMAINNEW: {
          if ("layout/toolbar_main_new_0".equals(tag)) {
            return new ToolbarMainNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_main_new is invalid. Received: " + tag);
        }
        // This is the last of the 52 cases. Each case's tag literal must be identical to the
        // matching key in InnerLayoutIdLookup, so that a tag accepted here also resolves in
        // getLayoutId.
        case  LAYOUT_VIEWPAGERTABLAYOUT: {
          if ("layout/viewpager_tablayout_0".equals(tag)) {
            return new ViewpagerTablayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewpager_tablayout is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when it has no case. Null
    // tells the caller that this mapper does not handle the layout, so the other mappers can be
    // tried.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its R.layout id, through the string map in
   * InnerLayoutIdLookup. Only exact strings match: "layout/activity_search_0" succeeds, while
   * "layout/activity_search" or a different numeric suffix returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 here also keeps InnerLayoutIdLookup uninitialised for a call that could never
    // match.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static block and builds the
    // 52-entry map on demand. The boxed value is null for an unknown tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // For a known tag, the result is a LayoutIds value, not a local constant. It can be passed
    // straight back into getDataBinder. For example, the tag for activity_search comes back as
    // R.layout.activity_search, which INTERNAL_LAYOUT_ID_LOOKUP then turns into 11.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for layouts whose inflation yields several root views; the tag is read from the first
   * of them. No binding is built here for any layout. Every input either throws at the tag check
   * or leads to a null return.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, since that read would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-id lookup as the single-view overload: 0 means the layout is not in this
    // module's table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, the first view must still carry a tag. If it does, control leaves the
    // block without creating a binding.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null is returned both for unknown layouts and for known layouts whose first view is tagged.
    return null;
  }

  /**
   * Turns a binding variable id into its name using InnerBrLookup. Ids 0 to 14 have names. Any
   * other id, including a negative one, gives null, because SparseArray.get returns null for a
   * missing key. For example, 14 gives "vm" and 7 gives "loginSideMenuVm".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for the variable-id names. The JVM initialises a nested class only on its first active
   * use, so this table is built when convertBrIdToString first reads sKeys, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 15 fits ids 0 through 14, put below, without growth.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 holds "_all". Ids 1 to 14 follow the alphabetical order of their names, so looking up
      // 4 returns "hideShowBalance" and looking up 5 returns "hideShowBalanceVm".
      sKeys.put(0, "_all");
      sKeys.put(1, "accountBalance");
      sKeys.put(2, "foneCredit");
      sKeys.put(3, "foneLoan");
      sKeys.put(4, "hideShowBalance");
      sKeys.put(5, "hideShowBalanceVm");
      sKeys.put(6, "loanInfo");
      sKeys.put(7, "loginSideMenuVm");
      sKeys.put(8, "mVm");
      sKeys.put(9, "menuVm");
      sKeys.put(10, "passwordPolicyVm");
      sKeys.put(11, "profileVm");
      sKeys.put(12, "rVm");
      sKeys.put(13, "rewardPointVm");
      // 14 is the highest id, so convertBrIdToString(15) returns null.
      sKeys.put(14, "vm");
    }
  }

  /**
   * Holder for the tag-to-layout map that only getLayoutId reads. Because it is a separate nested
   * class, its 52 strings are inserted on the first tag lookup, not when DataBinderMapperImpl is
   * initialised.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 52 up to a table of 64. With the default load
     * factor of 0.75, that table holds 48 entries, so the 49th put below grows it to 128.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(52);

    static {
      // Each key must be the same literal as the tag in the matching getDataBinder case. If the
      // two differ, the tag resolves here but is rejected there, or is accepted there but gives 0
      // here.
      sKeys.put("layout/activity_add_instant_pay_0", R.layout.activity_add_instant_pay);
      sKeys.put("layout/activity_banner_view_0", R.layout.activity_banner_view);
      sKeys.put("layout/activity_branches_container_0", R.layout.activity_branches_container);
      sKeys.put("layout/activity_confirmation_0", R.layout.activity_confirmation);
      sKeys.put("layout/activity_forgot_password_update_0", R.layout.activity_forgot_password_update);
      sKeys.put("layout/activity_form_money_request_approve_0", R.layout.activity_form_money_request_approve);
      sKeys.put("layout/activity_list_with_image_0", R.layout.activity_list_with_image);
      sKeys.put("layout/activity_merchant_list_0", R.layout.activity_merchant_list);
      sKeys.put("layout/activity_mini_statment_container_0", R.layout.activity_mini_statment_container);
      sKeys.put("layout/activity_registration_container_0", R.layout.activity_registration_container);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_sms_dialog_0", R.layout.activity_sms_dialog);
      sKeys.put("layout/activity_socket_transaction_confirmation_0", R.layout.activity_socket_transaction_confirmation);
      sKeys.put("layout/dashboard_header_nav_0", R.layout.dashboard_header_nav);
      sKeys.put("layout/dashboard_toolbar_0", R.layout.dashboard_toolbar);
      sKeys.put("layout/demo_row_payment_item_0", R.layout.demo_row_payment_item);
      sKeys.put("layout/fragment_activation_account_details_0", R.layout.fragment_activation_account_details);
      sKeys.put("layout/fragment_activation_personal_details_0", R.layout.fragment_activation_personal_details);
      sKeys.put("layout/fragment_bank_account_container_0", R.layout.fragment_bank_account_container);
      sKeys.put("layout/fragment_branches_atm_container_0", R.layout.fragment_branches_atm_container);
      sKeys.put("layout/fragment_cheque_books_0", R.layout.fragment_cheque_books);
      sKeys.put("layout/fragment_container_0", R.layout.fragment_container);
      sKeys.put("layout/fragment_instant_pay_account_0", R.layout.fragment_instant_pay_account);
      sKeys.put("layout/fragment_linked_account_selection_0", R.layout.fragment_linked_account_selection);
      sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
      sKeys.put("layout/fragment_offer_0", R.layout.fragment_offer);
      sKeys.put("layout/fragment_offer_container_0", R.layout.fragment_offer_container);
      sKeys.put("layout/fragment_registration_complete_0", R.layout.fragment_registration_complete);
      sKeys.put("layout/fragment_registration_personal_details_0", R.layout.fragment_registration_personal_details);
      sKeys.put("layout/fragment_registration_setup_mobile_0", R.layout.fragment_registration_setup_mobile);
      sKeys.put("layout/fragment_registration_setup_password_0", R.layout.fragment_registration_setup_password);
      sKeys.put("layout/fragment_registration_validate_token_0", R.layout.fragment_registration_validate_token);
      sKeys.put("layout/fragment_reset_device_0", R.layout.fragment_reset_device);
      sKeys.put("layout/fragment_terms_and_condition_generic_0", R.layout.fragment_terms_and_condition_generic);
      sKeys.put("layout/fragment_transaction_completed_0", R.layout.fragment_transaction_completed);
      sKeys.put("layout/fragment_txn_limit_v6_0", R.layout.fragment_txn_limit_v6);
      sKeys.put("layout/input_password_policy_data_0", R.layout.input_password_policy_data);
      sKeys.put("layout/layout_confirmation_info_0", R.layout.layout_confirmation_info);
      sKeys.put("layout/login_banner_list_items_0", R.layout.login_banner_list_items);
      sKeys.put("layout/login_toolbar_0", R.layout.login_toolbar);
      sKeys.put("layout/row_bottom_bar_0", R.layout.row_bottom_bar);
      sKeys.put("layout/row_cheque_book_0", R.layout.row_cheque_book);
      sKeys.put("layout/row_filter_item_0", R.layout.row_filter_item);
      sKeys.put("layout/row_grid_item_0", R.layout.row_grid_item);
      sKeys.put("layout/row_label_value_0", R.layout.row_label_value);
      sKeys.put("layout/row_list_with_image_0", R.layout.row_list_with_image);
      sKeys.put("layout/row_side_menu_0", R.layout.row_side_menu);
      sKeys.put("layout/toolbar_alternate_0", R.layout.toolbar_alternate);
      sKeys.put("layout/toolbar_home_0", R.layout.toolbar_home);
      sKeys.put("layout/toolbar_login_0", R.layout.toolbar_login);
      sKeys.put("layout/toolbar_main_new_0", R.layout.toolbar_main_new);
      // This is the last of the 52 entries, matching the count in INTERNAL_LAYOUT_ID_LOOKUP and
      // the number of switch cases. A layout added elsewhere also needs its tag added here, or
      // getLayoutId returns 0 for it.
      sKeys.put("layout/viewpager_tablayout_0", R.layout.viewpager_tablayout);
    }
  }
}
