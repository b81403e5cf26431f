/*
 * Resolves data-binding requests for this module's layouts: given a layout resource id and an
 * inflated root view, it picks the matching binding class and constructs it. Three tables
 * cooperate. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a dense local number from 1 to
 * 169 that drives the switch in getDataBinder. InnerLayoutIdLookup turns a view's tag string back
 * into an R.layout id for getLayoutId, and InnerBrLookup turns a binding-variable index into its
 * name. Each getDataBinder call consults the dense table first and then the root view's tag, so a
 * layout must be registered and its view must carry the expected tag; collectDependencies lists
 * five further mappers for layouts and variables held elsewhere.
 */
package com.dalbetra.banksmart.android.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.dalbetra.banksmart.android.core.databinding.ActivityAuthenticationBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityBasicWebViewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityContainerWithoutToolbarBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityDeliveryLocationSelectionBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityErrorHandlerBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityFieldLimitInfoBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityImagePickerBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityListBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityListGridBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityListGridWithoutCardBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityOtpViewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivitySchedulePaymentBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivitySchedulePaymentMenuBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityShowPolicyBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityShowcaseBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityShowcaseButtonBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityShowcaseCardBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityShowcaseFontBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityShowcaseRowBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityTxnLimitBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityTxnLimitV6BindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityUploadWebviewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ActivityWebViewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.CircleListItemBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ContactSuggestionListItemBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.CountryCodeWithBottomsheetBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.CrFragmentContainerBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.CrFragmentPromoCodeAppliedBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.CrFragmentPromoCodeDetailsBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DemoRowPaymentItemBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DetailSchedulePaymentBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogAlertNewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogCalcBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogFingerprintAlertViewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogFonepayAuthenticationBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogForegroundAuthBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogHeaderViewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogLoginAuthenticationBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogOldLoginPasswordBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogOldTransactionPinBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogPrivilegeUserBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogPrivilegeUserDetailsInsideCardBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogQuickMenuBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogReportDisputeBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogShareAccountInfoBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.DialogSmsBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.EmptyViewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FieldInfoViewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FieldInfoWithCardBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FieldLabelValueImageBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentAccountChooserBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentAccountInfoCardBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentAuthenticationBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentAuthorizeLoginBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentAuthorizeLoginPasswordBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentAuthorizeTransactionPasswordBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentBankAccountListBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentBankAccountListContainerBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentBarChartBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentBottomSheetMenuListBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentChargeSlabBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentConfirmationBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentContactDialogBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentDateBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentDateChooserBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentDatePickerNepaliBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentDynamicLayoutContainerBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentEmptyContainerBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentEsewaRemitCollectorBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentHtmlTermsAndConditionBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentImagePreviewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentLinkedRecipientBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentMerchantInfoPrefixBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentMiniStatementBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentNoInternetBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentOfferTermsAndConditionBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentOtpBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentPaymentBaseBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentPromoCodeBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentReportProblemBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentSchedulePaymentBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentServerErrorBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentShareBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentStatementAnalyticsBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentStaticImagePickerBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentTapOnTxnBgPrimary100WithBorderBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentTapOnTxnBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentTermsAndConditionBottomSheetBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentTermsAndConditionVaBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentTransactionCompletedNewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentTransactionFailureNewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentTxnLimitBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentTypeBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentWebViewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentWebViewPagerBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentWebviewBottomSheetBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentWebviewPagerBottomSheetBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentWeeklyFilterBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FragmentYearMonthPickerBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.FromAccountChooserBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.GenericViewpagerTablayoutBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.GenericViewpagerTablayoutV2BindingImpl;
import com.dalbetra.banksmart.android.core.databinding.GenericWrappingViewpagerTablayoutBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.InputNoteItemBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ItemActionGridBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ItemBottomSheetMenuListBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutBaseBottomSheetBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutBranchSelectionBottomSheetBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutContactPickerBottomSheetBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutDataStatusListViewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutDeliveryAddressSelectionBottomSheetBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutDocTypeDownloadBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutDoubleActionContainerBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutDoubleActionViewBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutFormFieldImageUploadBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutFormFieldSavedRecipientBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutFragmentContainerBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutGoBackToDashboardBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutImagePreviewBottomSheetBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutMenuCardItemBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutMultiNumberBottomSheetBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutSaveButtonBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutSavedRecipientListBottomSheetBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutSimChooserBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutSpinnerSearchBottomSheetBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.LayoutTranscationLimitBottomSheetBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.PasswordHeadingBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowActivationPasswordPolicyBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowBankInfoBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowBranchNameBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowChargeSlabBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowConfirmationBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowContactPickerListBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowCountryCodeItemBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowCreditCardV3BindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowDebitCardV3BindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowDeliveryAddressBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowEsewaRemitCollectorBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowFieldLimitInfoBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowFormFieldSavedRecipientBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowFormFieldSavedRecipientListBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowFromAccountChooserBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowFromAccountNoInfoChooserBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowItemLabelBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowListItemBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowMiniStatementBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowMultiNumberPickerListBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowNepsCardV3BindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowNepsDebitCardV3BindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowPrepaidCardV3BindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowQuickLinkCustomBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowSchedulePaymentBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowSchedulePaymentParameterListBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowShowcaseBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowSpinnerSearchBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.RowTxnLimitBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ToolbarAuthenticationBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ToolbarLoginCenterLogoBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ToolbarLoginV3BindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ToolbarLoginV4BindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainLoginBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ToolbarQuickLinksBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ViewDividerBindingImpl;
import com.dalbetra.banksmart.android.core.databinding.ViewImageUploadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every static table below is filled once during class or holder initialisation and is only read
 * afterwards, so instances carry no state of their own and any instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent key
   * and getDataBinder treats 0 as meaning the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYAUTHENTICATION = 1;

  /**
   * Numbers rise by one in alphabetical order of layout file name; they only need to be unique and
   * positive, since they serve solely as switch labels and as values in the dense table.
   */
  private static final int LAYOUT_ACTIVITYBASICWEBVIEW = 2;

  private static final int LAYOUT_ACTIVITYCONTAINER = 3;

  private static final int LAYOUT_ACTIVITYCONTAINERWITHOUTTOOLBAR = 4;

  private static final int LAYOUT_ACTIVITYDELIVERYLOCATIONSELECTION = 5;

  private static final int LAYOUT_ACTIVITYERRORHANDLER = 6;

  private static final int LAYOUT_ACTIVITYFIELDLIMITINFO = 7;

  private static final int LAYOUT_ACTIVITYGENERICCONTAINER = 8;

  private static final int LAYOUT_ACTIVITYIMAGEPICKER = 9;

  private static final int LAYOUT_ACTIVITYLIST = 10;

  private static final int LAYOUT_ACTIVITYLISTGRID = 11;

  private static final int LAYOUT_ACTIVITYLISTGRIDWITHOUTCARD = 12;

  private static final int LAYOUT_ACTIVITYOTPVIEW = 13;

  private static final int LAYOUT_ACTIVITYSCHEDULEPAYMENT = 14;

  private static final int LAYOUT_ACTIVITYSCHEDULEPAYMENTMENU = 15;

  private static final int LAYOUT_ACTIVITYSHOWPOLICY = 16;

  private static final int LAYOUT_ACTIVITYSHOWCASE = 17;

  private static final int LAYOUT_ACTIVITYSHOWCASEBUTTON = 18;

  private static final int LAYOUT_ACTIVITYSHOWCASECARD = 19;

  private static final int LAYOUT_ACTIVITYSHOWCASEFONT = 20;

  private static final int LAYOUT_ACTIVITYSHOWCASEROW = 21;

  private static final int LAYOUT_ACTIVITYTXNLIMIT = 22;

  private static final int LAYOUT_ACTIVITYTXNLIMITV6 = 23;

  private static final int LAYOUT_ACTIVITYUPLOADWEBVIEW = 24;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 25;

  private static final int LAYOUT_CIRCLELISTITEM = 26;

  private static final int LAYOUT_CONTACTSUGGESTIONLISTITEM = 27;

  private static final int LAYOUT_COUNTRYCODEWITHBOTTOMSHEET = 28;

  private static final int LAYOUT_CRFRAGMENTCONTAINER = 29;

  private static final int LAYOUT_CRFRAGMENTPROMOCODEAPPLIED = 30;

  private static final int LAYOUT_CRFRAGMENTPROMOCODEDETAILS = 31;

  private static final int LAYOUT_DEMOROWPAYMENTITEM = 32;

  private static final int LAYOUT_DETAILSCHEDULEPAYMENT = 33;

  private static final int LAYOUT_DIALOGALERTNEW = 34;

  private static final int LAYOUT_DIALOGALERTVIEW = 35;

  private static final int LAYOUT_DIALOGCALC = 36;

  private static final int LAYOUT_DIALOGFINGERPRINTALERTVIEW = 37;

  private static final int LAYOUT_DIALOGFONEPAYAUTHENTICATION = 38;

  private static final int LAYOUT_DIALOGFOREGROUNDAUTH = 39;

  private static final int LAYOUT_DIALOGHEADERVIEW = 40;

  private static final int LAYOUT_DIALOGLOGINAUTHENTICATION = 41;

  private static final int LAYOUT_DIALOGOLDLOGINPASSWORD = 42;

  private static final int LAYOUT_DIALOGOLDTRANSACTIONPIN = 43;

  private static final int LAYOUT_DIALOGPRIVILEGEUSER = 44;

  private static final int LAYOUT_DIALOGPRIVILEGEUSERDETAILSINSIDECARD = 45;

  private static final int LAYOUT_DIALOGQUICKMENU = 46;

  private static final int LAYOUT_DIALOGREPORTDISPUTE = 47;

  private static final int LAYOUT_DIALOGSHAREACCOUNTINFO = 48;

  private static final int LAYOUT_DIALOGSMS = 49;

  /**
   * The empty_view layout, numbered 50, is the only one whose binding constructor takes a View
   * array, so it is the only layout the array overload of getDataBinder can bind.
   */
  private static final int LAYOUT_EMPTYVIEW = 50;

  private static final int LAYOUT_FIELDINFOVIEW = 51;

  private static final int LAYOUT_FIELDINFOWITHCARD = 52;

  private static final int LAYOUT_FIELDLABELVALUEIMAGE = 53;

  private static final int LAYOUT_FRAGMENTACCOUNTCHOOSER = 54;

  private static final int LAYOUT_FRAGMENTACCOUNTINFOCARD = 55;

  private static final int LAYOUT_FRAGMENTAUTHENTICATION = 56;

  private static final int LAYOUT_FRAGMENTAUTHORIZELOGIN = 57;

  private static final int LAYOUT_FRAGMENTAUTHORIZELOGINPASSWORD = 58;

  private static final int LAYOUT_FRAGMENTAUTHORIZETRANSACTIONPASSWORD = 59;

  private static final int LAYOUT_FRAGMENTBANKACCOUNTLIST = 60;

  private static final int LAYOUT_FRAGMENTBANKACCOUNTLISTCONTAINER = 61;

  private static final int LAYOUT_FRAGMENTBARCHART = 62;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETMENULIST = 63;

  private static final int LAYOUT_FRAGMENTCHARGESLAB = 64;

  private static final int LAYOUT_FRAGMENTCONFIRMATION = 65;

  private static final int LAYOUT_FRAGMENTCONTACTDIALOG = 66;

  private static final int LAYOUT_FRAGMENTDATE = 67;

  private static final int LAYOUT_FRAGMENTDATECHOOSER = 68;

  private static final int LAYOUT_FRAGMENTDATEPICKERNEPALI = 69;

  private static final int LAYOUT_FRAGMENTDYNAMICLAYOUTCONTAINER = 70;

  private static final int LAYOUT_FRAGMENTEMPTYCONTAINER = 71;

  private static final int LAYOUT_FRAGMENTESEWAREMITCOLLECTOR = 72;

  private static final int LAYOUT_FRAGMENTHTMLTERMSANDCONDITION = 73;

  private static final int LAYOUT_FRAGMENTIMAGEPREVIEW = 74;

  private static final int LAYOUT_FRAGMENTLINKEDRECIPIENT = 75;

  private static final int LAYOUT_FRAGMENTMERCHANTINFOPREFIX = 76;

  private static final int LAYOUT_FRAGMENTMINISTATEMENT = 77;

  private static final int LAYOUT_FRAGMENTNOINTERNET = 78;

  private static final int LAYOUT_FRAGMENTOFFERTERMSANDCONDITION = 79;

  private static final int LAYOUT_FRAGMENTOTP = 80;

  private static final int LAYOUT_FRAGMENTPAYMENTBASE = 81;

  private static final int LAYOUT_FRAGMENTPROMOCODE = 82;

  private static final int LAYOUT_FRAGMENTREPORTPROBLEM = 83;

  private static final int LAYOUT_FRAGMENTSCHEDULEPAYMENT = 84;

  private static final int LAYOUT_FRAGMENTSERVERERROR = 85;

  private static final int LAYOUT_FRAGMENTSHARE = 86;

  private static final int LAYOUT_FRAGMENTSTATEMENTANALYTICS = 87;

  private static final int LAYOUT_FRAGMENTSTATICIMAGEPICKER = 88;

  private static final int LAYOUT_FRAGMENTTAPONTXN = 89;

  /**
   * Sorting places the shorter fragment_tap_on_txn at 89 before this longer variant, so the
   * variant takes 90.
   */
  private static final int LAYOUT_FRAGMENTTAPONTXNBGPRIMARY100WITHBORDER = 90;

  private static final int LAYOUT_FRAGMENTTERMSANDCONDITIONBOTTOMSHEET = 91;

  private static final int LAYOUT_FRAGMENTTERMSANDCONDITIONVA = 92;

  private static final int LAYOUT_FRAGMENTTRANSACTIONCOMPLETEDNEW = 93;

  private static final int LAYOUT_FRAGMENTTRANSACTIONFAILURENEW = 94;

  private static final int LAYOUT_FRAGMENTTXNLIMIT = 95;

  private static final int LAYOUT_FRAGMENTTYPE = 96;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 97;

  private static final int LAYOUT_FRAGMENTWEBVIEWPAGER = 98;

  /**
   * Both web_view and webview spellings collapse to WEBVIEW in constant names, so this constant
   * and LAYOUT_FRAGMENTWEBVIEW differ only by their BOTTOMSHEET suffix.
   */
  private static final int LAYOUT_FRAGMENTWEBVIEWBOTTOMSHEET = 99;

  private static final int LAYOUT_FRAGMENTWEBVIEWPAGERBOTTOMSHEET = 100;

  private static final int LAYOUT_FRAGMENTWEEKLYFILTER = 101;

  private static final int LAYOUT_FRAGMENTYEARMONTHPICKER = 102;

  private static final int LAYOUT_FROMACCOUNTCHOOSER = 103;

  private static final int LAYOUT_GENERICVIEWPAGERTABLAYOUT = 104;

  private static final int LAYOUT_GENERICVIEWPAGERTABLAYOUTV2 = 105;

  private static final int LAYOUT_GENERICWRAPPINGVIEWPAGERTABLAYOUT = 106;

  private static final int LAYOUT_INCLCURVEEDGETOOLBARVIEW = 107;

  private static final int LAYOUT_INPUTNOTEITEM = 108;

  private static final int LAYOUT_ITEMACTIONGRID = 109;

  private static final int LAYOUT_ITEMBOTTOMSHEETMENULIST = 110;

  private static final int LAYOUT_LAYOUTBASEBOTTOMSHEET = 111;

  private static final int LAYOUT_LAYOUTBRANCHSELECTIONBOTTOMSHEET = 112;

  private static final int LAYOUT_LAYOUTCONTACTPICKERBOTTOMSHEET = 113;

  private static final int LAYOUT_LAYOUTDATASTATUSLISTVIEW = 114;

  private static final int LAYOUT_LAYOUTDELIVERYADDRESSSELECTIONBOTTOMSHEET = 115;

  private static final int LAYOUT_LAYOUTDOCTYPEDOWNLOAD = 116;

  private static final int LAYOUT_LAYOUTDOUBLEACTIONCONTAINER = 117;

  private static final int LAYOUT_LAYOUTDOUBLEACTIONVIEW = 118;

  private static final int LAYOUT_LAYOUTFORMFIELDIMAGEUPLOAD = 119;

  private static final int LAYOUT_LAYOUTFORMFIELDSAVEDRECIPIENT = 120;

  private static final int LAYOUT_LAYOUTFRAGMENTCONTAINER = 121;

  private static final int LAYOUT_LAYOUTGOBACKTODASHBOARD = 122;

  private static final int LAYOUT_LAYOUTIMAGEPREVIEWBOTTOMSHEET = 123;

  private static final int LAYOUT_LAYOUTMENUCARDITEM = 124;

  private static final int LAYOUT_LAYOUTMULTINUMBERBOTTOMSHEET = 125;

  private static final int LAYOUT_LAYOUTSAVEBUTTON = 126;

  private static final int LAYOUT_LAYOUTSAVEDRECIPIENTLISTBOTTOMSHEET = 127;

  private static final int LAYOUT_LAYOUTSIMCHOOSER = 128;

  private static final int LAYOUT_LAYOUTSPINNERSEARCHBOTTOMSHEET = 129;

  private static final int LAYOUT_LAYOUTTRANSCATIONLIMITBOTTOMSHEET = 130;

  private static final int LAYOUT_PASSWORDHEADING = 131;

  private static final int LAYOUT_ROWACTIVATIONPASSWORDPOLICY = 132;

  private static final int LAYOUT_ROWBANKINFO = 133;

  private static final int LAYOUT_ROWBRANCHNAME = 134;

  private static final int LAYOUT_ROWCHARGESLAB = 135;

  private static final int LAYOUT_ROWCONFIRMATION = 136;

  private static final int LAYOUT_ROWCONTACTPICKERLIST = 137;

  private static final int LAYOUT_ROWCOUNTRYCODEITEM = 138;

  private static final int LAYOUT_ROWCREDITCARDV3 = 139;

  private static final int LAYOUT_ROWDEBITCARDV3 = 140;

  private static final int LAYOUT_ROWDELIVERYADDRESS = 141;

  private static final int LAYOUT_ROWESEWAREMITCOLLECTOR = 142;

  private static final int LAYOUT_ROWFIELDLIMITINFO = 143;

  private static final int LAYOUT_ROWFORMFIELDSAVEDRECIPIENT = 144;

  private static final int LAYOUT_ROWFORMFIELDSAVEDRECIPIENTLIST = 145;

  private static final int LAYOUT_ROWFROMACCOUNTCHOOSER = 146;

  private static final int LAYOUT_ROWFROMACCOUNTNOINFOCHOOSER = 147;

  private static final int LAYOUT_ROWITEMLABEL = 148;

  private static final int LAYOUT_ROWLISTITEM = 149;

  private static final int LAYOUT_ROWMINISTATEMENT = 150;

  private static final int LAYOUT_ROWMULTINUMBERPICKERLIST = 151;

  private static final int LAYOUT_ROWNEPSCARDV3 = 152;

  private static final int LAYOUT_ROWNEPSDEBITCARDV3 = 153;

  private static final int LAYOUT_ROWPREPAIDCARDV3 = 154;

  private static final int LAYOUT_ROWQUICKLINKCUSTOM = 155;

  private static final int LAYOUT_ROWSCHEDULEPAYMENT = 156;

  private static final int LAYOUT_ROWSCHEDULEPAYMENTPARAMETERLIST = 157;

  private static final int LAYOUT_ROWSHOWCASE = 158;

  private static final int LAYOUT_ROWSPINNERSEARCH = 159;

  private static final int LAYOUT_ROWTXNLIMIT = 160;

  private static final int LAYOUT_TOOLBARAUTHENTICATION = 161;

  private static final int LAYOUT_TOOLBARLOGINCENTERLOGO = 162;

  private static final int LAYOUT_TOOLBARLOGINV3 = 163;

  private static final int LAYOUT_TOOLBARLOGINV4 = 164;

  private static final int LAYOUT_TOOLBARMAIN = 165;

  private static final int LAYOUT_TOOLBARMAINLOGIN = 166;

  private static final int LAYOUT_TOOLBARQUICKLINKS = 167;

  private static final int LAYOUT_VIEWDIVIDER = 168;

  /**
   * The last number, 169, equals the count of layouts, which is also the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to the tag HashMap below.
   */
  private static final int LAYOUT_VIEWIMAGEUPLOAD = 169;

  /**
   * Keys are app-wide R.layout ids, which are large resource integers, and values are the dense
   * local numbers; capacity 169 fits every entry, so the array does not need to grow while the
   * static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(169);

  static {
    // Each put pairs one layout resource with its local number; a layout left out of this block
    // makes getDataBinder return null even if a case exists for it, because the lookup then yields
    // 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication, LAYOUT_ACTIVITYAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_basic_web_view, LAYOUT_ACTIVITYBASICWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container_without_toolbar, LAYOUT_ACTIVITYCONTAINERWITHOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delivery_location_selection, LAYOUT_ACTIVITYDELIVERYLOCATIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_error_handler, LAYOUT_ACTIVITYERRORHANDLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_field_limit_info, LAYOUT_ACTIVITYFIELDLIMITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generic_container, LAYOUT_ACTIVITYGENERICCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_picker, LAYOUT_ACTIVITYIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list, LAYOUT_ACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_grid, LAYOUT_ACTIVITYLISTGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_grid_without_card, LAYOUT_ACTIVITYLISTGRIDWITHOUTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp_view, LAYOUT_ACTIVITYOTPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_payment, LAYOUT_ACTIVITYSCHEDULEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_payment_menu, LAYOUT_ACTIVITYSCHEDULEPAYMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_policy, LAYOUT_ACTIVITYSHOWPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_showcase, LAYOUT_ACTIVITYSHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_showcase_button, LAYOUT_ACTIVITYSHOWCASEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_showcase_card, LAYOUT_ACTIVITYSHOWCASECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_showcase_font, LAYOUT_ACTIVITYSHOWCASEFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_showcase_row, LAYOUT_ACTIVITYSHOWCASEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_txn_limit, LAYOUT_ACTIVITYTXNLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_txn_limit_v6, LAYOUT_ACTIVITYTXNLIMITV6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_webview, LAYOUT_ACTIVITYUPLOADWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_list_item, LAYOUT_CIRCLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_suggestion_list_item, LAYOUT_CONTACTSUGGESTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.country_code_with_bottomsheet, LAYOUT_COUNTRYCODEWITHBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cr_fragment_container, LAYOUT_CRFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cr_fragment_promo_code_applied, LAYOUT_CRFRAGMENTPROMOCODEAPPLIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cr_fragment_promo_code_details, LAYOUT_CRFRAGMENTPROMOCODEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.demo_row_payment_item, LAYOUT_DEMOROWPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_schedule_payment, LAYOUT_DETAILSCHEDULEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alert_new, LAYOUT_DIALOGALERTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alert_view, LAYOUT_DIALOGALERTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_calc, LAYOUT_DIALOGCALC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fingerprint_alert_view, LAYOUT_DIALOGFINGERPRINTALERTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fonepay_authentication, LAYOUT_DIALOGFONEPAYAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_foreground_auth, LAYOUT_DIALOGFOREGROUNDAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_header_view, LAYOUT_DIALOGHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_authentication, LAYOUT_DIALOGLOGINAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_old_login_password, LAYOUT_DIALOGOLDLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_old_transaction_pin, LAYOUT_DIALOGOLDTRANSACTIONPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privilege_user, LAYOUT_DIALOGPRIVILEGEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privilege_user_details_inside_card, LAYOUT_DIALOGPRIVILEGEUSERDETAILSINSIDECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_quick_menu, LAYOUT_DIALOGQUICKMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report_dispute, LAYOUT_DIALOGREPORTDISPUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_account_info, LAYOUT_DIALOGSHAREACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sms, LAYOUT_DIALOGSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_view, LAYOUT_EMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_info_view, LAYOUT_FIELDINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_info_with_card, LAYOUT_FIELDINFOWITHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_label_value_image, LAYOUT_FIELDLABELVALUEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_chooser, LAYOUT_FRAGMENTACCOUNTCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_info_card, LAYOUT_FRAGMENTACCOUNTINFOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authentication, LAYOUT_FRAGMENTAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorize_login, LAYOUT_FRAGMENTAUTHORIZELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorize_login_password, LAYOUT_FRAGMENTAUTHORIZELOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorize_transaction_password, LAYOUT_FRAGMENTAUTHORIZETRANSACTIONPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bank_account_list, LAYOUT_FRAGMENTBANKACCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bank_account_list_container, LAYOUT_FRAGMENTBANKACCOUNTLISTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bar_chart, LAYOUT_FRAGMENTBARCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_menu_list, LAYOUT_FRAGMENTBOTTOMSHEETMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_charge_slab, LAYOUT_FRAGMENTCHARGESLAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirmation, LAYOUT_FRAGMENTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_dialog, LAYOUT_FRAGMENTCONTACTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date, LAYOUT_FRAGMENTDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date_chooser, LAYOUT_FRAGMENTDATECHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date_picker_nepali, LAYOUT_FRAGMENTDATEPICKERNEPALI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_layout_container, LAYOUT_FRAGMENTDYNAMICLAYOUTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_empty_container, LAYOUT_FRAGMENTEMPTYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_esewa_remit_collector, LAYOUT_FRAGMENTESEWAREMITCOLLECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_html_terms_and_condition, LAYOUT_FRAGMENTHTMLTERMSANDCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_preview, LAYOUT_FRAGMENTIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_linked_recipient, LAYOUT_FRAGMENTLINKEDRECIPIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merchant_info_prefix, LAYOUT_FRAGMENTMERCHANTINFOPREFIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mini_statement, LAYOUT_FRAGMENTMINISTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_internet, LAYOUT_FRAGMENTNOINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offer_terms_and_condition, LAYOUT_FRAGMENTOFFERTERMSANDCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp, LAYOUT_FRAGMENTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_base, LAYOUT_FRAGMENTPAYMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promo_code, LAYOUT_FRAGMENTPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_problem, LAYOUT_FRAGMENTREPORTPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_payment, LAYOUT_FRAGMENTSCHEDULEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_server_error, LAYOUT_FRAGMENTSERVERERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_statement_analytics, LAYOUT_FRAGMENTSTATEMENTANALYTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_static_image_picker, LAYOUT_FRAGMENTSTATICIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tap_on_txn, LAYOUT_FRAGMENTTAPONTXN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tap_on_txn_bg_primary_100_with_border, LAYOUT_FRAGMENTTAPONTXNBGPRIMARY100WITHBORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_condition_bottom_sheet, LAYOUT_FRAGMENTTERMSANDCONDITIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_condition_va, LAYOUT_FRAGMENTTERMSANDCONDITIONVA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_completed_new, LAYOUT_FRAGMENTTRANSACTIONCOMPLETEDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_failure_new, LAYOUT_FRAGMENTTRANSACTIONFAILURENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_txn_limit, LAYOUT_FRAGMENTTXNLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_type, LAYOUT_FRAGMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view_pager, LAYOUT_FRAGMENTWEBVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview_bottom_sheet, LAYOUT_FRAGMENTWEBVIEWBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview_pager_bottom_sheet, LAYOUT_FRAGMENTWEBVIEWPAGERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weekly_filter, LAYOUT_FRAGMENTWEEKLYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_year_month_picker, LAYOUT_FRAGMENTYEARMONTHPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.from_account_chooser, LAYOUT_FROMACCOUNTCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_viewpager_tablayout, LAYOUT_GENERICVIEWPAGERTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_viewpager_tablayout_v2, LAYOUT_GENERICVIEWPAGERTABLAYOUTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_wrapping_viewpager_tablayout, LAYOUT_GENERICWRAPPINGVIEWPAGERTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.incl_curve_edge_toolbar_view, LAYOUT_INCLCURVEEDGETOOLBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_note_item, LAYOUT_INPUTNOTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action_grid, LAYOUT_ITEMACTIONGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_sheet_menu_list, LAYOUT_ITEMBOTTOMSHEETMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_bottom_sheet, LAYOUT_LAYOUTBASEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_branch_selection_bottom_sheet, LAYOUT_LAYOUTBRANCHSELECTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_contact_picker_bottom_sheet, LAYOUT_LAYOUTCONTACTPICKERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_data_status_list_view, LAYOUT_LAYOUTDATASTATUSLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_delivery_address_selection_bottom_sheet, LAYOUT_LAYOUTDELIVERYADDRESSSELECTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_doc_type_download, LAYOUT_LAYOUTDOCTYPEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_double_action_container, LAYOUT_LAYOUTDOUBLEACTIONCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_double_action_view, LAYOUT_LAYOUTDOUBLEACTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_form_field_image_upload, LAYOUT_LAYOUTFORMFIELDIMAGEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_form_field_saved_recipient, LAYOUT_LAYOUTFORMFIELDSAVEDRECIPIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fragment_container, LAYOUT_LAYOUTFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_go_back_to_dashboard, LAYOUT_LAYOUTGOBACKTODASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_preview_bottom_sheet, LAYOUT_LAYOUTIMAGEPREVIEWBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_card_item, LAYOUT_LAYOUTMENUCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_multi_number_bottom_sheet, LAYOUT_LAYOUTMULTINUMBERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_save_button, LAYOUT_LAYOUTSAVEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_saved_recipient_list_bottom_sheet, LAYOUT_LAYOUTSAVEDRECIPIENTLISTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sim_chooser, LAYOUT_LAYOUTSIMCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_spinner_search_bottom_sheet, LAYOUT_LAYOUTSPINNERSEARCHBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_transcation_limit_bottom_sheet, LAYOUT_LAYOUTTRANSCATIONLIMITBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_heading, LAYOUT_PASSWORDHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_activation_password_policy, LAYOUT_ROWACTIVATIONPASSWORDPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_bank_info, LAYOUT_ROWBANKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_branch_name, LAYOUT_ROWBRANCHNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_charge_slab, LAYOUT_ROWCHARGESLAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_confirmation, LAYOUT_ROWCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_contact_picker_list, LAYOUT_ROWCONTACTPICKERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_country_code_item, LAYOUT_ROWCOUNTRYCODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_credit_card_v3, LAYOUT_ROWCREDITCARDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_debit_card_v3, LAYOUT_ROWDEBITCARDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_delivery_address, LAYOUT_ROWDELIVERYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_esewa_remit_collector, LAYOUT_ROWESEWAREMITCOLLECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_field_limit_info, LAYOUT_ROWFIELDLIMITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_form_field_saved_recipient, LAYOUT_ROWFORMFIELDSAVEDRECIPIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_form_field_saved_recipient_list, LAYOUT_ROWFORMFIELDSAVEDRECIPIENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_from_account_chooser, LAYOUT_ROWFROMACCOUNTCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_from_account_no_info_chooser, LAYOUT_ROWFROMACCOUNTNOINFOCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_label, LAYOUT_ROWITEMLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_list_item, LAYOUT_ROWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_mini_statement, LAYOUT_ROWMINISTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_multi_number_picker_list, LAYOUT_ROWMULTINUMBERPICKERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_neps_card_v3, LAYOUT_ROWNEPSCARDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_neps_debit_card_v3, LAYOUT_ROWNEPSDEBITCARDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_prepaid_card_v3, LAYOUT_ROWPREPAIDCARDV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_quick_link_custom, LAYOUT_ROWQUICKLINKCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_schedule_payment, LAYOUT_ROWSCHEDULEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_schedule_payment_parameter_list, LAYOUT_ROWSCHEDULEPAYMENTPARAMETERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_showcase, LAYOUT_ROWSHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_spinner_search, LAYOUT_ROWSPINNERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_txn_limit, LAYOUT_ROWTXNLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_authentication, LAYOUT_TOOLBARAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_login_center_logo, LAYOUT_TOOLBARLOGINCENTERLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_login_v3, LAYOUT_TOOLBARLOGINV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_login_v4, LAYOUT_TOOLBARLOGINV4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_main, LAYOUT_TOOLBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_main_login, LAYOUT_TOOLBARMAINLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_quick_links, LAYOUT_TOOLBARQUICKLINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_divider, LAYOUT_VIEWDIVIDER);
    // After this last put the table holds 169 keys, one per LAYOUT_ constant, and nothing in this
    // class changes it again.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_image_upload, LAYOUT_VIEWIMAGEUPLOAD);
  }

  /**
   * Returns a fresh list on each call holding one new instance of every dependency mapper, so the
   * layouts and binding-variable ids this class does not know can be resolved by them; the
   * capacity of 5 matches the five adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The first entry is the data-binding library's own base adapters mapper; the remaining four
    // come from modules in other packages, each owning its own lookup tables.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zensator.DataBinderMapperImpl());
    result.add(new com.zensator.core.DataBinderMapperImpl());
    result.add(new com.zensator.formbuilder.DataBinderMapperImpl());
    result.add(new com.rensavik.dateconverter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The resource id is first translated to a local
   * number, then the view's tag is required and compared with the one expected tag string for that
   * layout, and finally the matching binding constructor receives the component and the view.
   * Returns null for ids this module does not own, and throws when the id is known but the tag is
   * absent or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId yields 0 here, for example a layout owned by a dependency module; that
    // skips every check and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views from other modules are
      // never rejected for lacking a tag.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any binding, so the call fails
      // with RuntimeException rather than returning null.
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // Each case compares with equals called on the string literal, so a tag that is not a String
      // simply fails the comparison and reaches that case's IllegalArgumentException instead of a
      // cast error.
      switch(localizedLayoutId) {
        // Local number 1, the first in the table; the tag literal must match the
        // InnerLayoutIdLookup key character for character, since String.equals is case-sensitive.
        case  LAYOUT_ACTIVITYAUTHENTICATION: {
          if ("layout/activity_authentication_0".equals(tag)) {
            return new ActivityAuthenticationBindingImpl(bindingComponent, view);
          }
          // The message appends the received tag through string concatenation, which calls
          // toString on any tag object, so the actual tag is visible when a view and an id are
          // mismatched.
          throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
        }
        // Reached when the lookup turns R.layout.activity_basic_web_view into 2; any other tag,
        // even a valid tag for another layout, is rejected by the throw below.
        case  LAYOUT_ACTIVITYBASICWEBVIEW: {
          if ("layout/activity_basic_web_view_0".equals(tag)) {
            return new ActivityBasicWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_basic_web_view is invalid. Received: " + tag);
        }
        // Number 3; equals is exact, so the longer tag of activity_container_without_toolbar,
        // which begins with this layout's name, does not satisfy this case and throws.
        case  LAYOUT_ACTIVITYCONTAINER: {
          if ("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        // Number 4; renaming this layout file means changing the constant, its put in the dense
        // table, this tag literal, the error text and the InnerLayoutIdLookup key together.
        case  LAYOUT_ACTIVITYCONTAINERWITHOUTTOOLBAR: {
          if ("layout/activity_container_without_toolbar_0".equals(tag)) {
            return new ActivityContainerWithoutToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_container_without_toolbar is invalid. Received: " + tag);
        }
        // Number 5; the component argument is handed to the constructor unchanged, with no check
        // on it in this class, whatever the caller passed.
        case  LAYOUT_ACTIVITYDELIVERYLOCATIONSELECTION: {
          if ("layout/activity_delivery_location_selection_0".equals(tag)) {
            return new ActivityDeliveryLocationSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery_location_selection is invalid. Received: " + tag);
        }
        // Number 6; a null tag never reaches any case because the check above the switch throws
        // first, so cases only ever see non-null tags.
        case  LAYOUT_ACTIVITYERRORHANDLER: {
          if ("layout/activity_error_handler_0".equals(tag)) {
            return new ActivityErrorHandlerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_error_handler is invalid. Received: " + tag);
        }
        // Number 7; returning from inside the case ends the method, and the throw ends it
        // otherwise, so no break is needed and control cannot fall into case 8.
        case  LAYOUT_ACTIVITYFIELDLIMITINFO: {
          if ("layout/activity_field_limit_info_0".equals(tag)) {
            return new ActivityFieldLimitInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_field_limit_info is invalid. Received: " + tag);
        }
        // Number 8; the case body either returns a new binding or throws, so each call constructs
        // at most one binding object.
        case  LAYOUT_ACTIVITYGENERICCONTAINER: {
          if ("layout/activity_generic_container_0".equals(tag)) {
            return new ActivityGenericContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_generic_container is invalid. Received: " + tag);
        }
        // Number 9; nothing is cached, so calling twice for the same view with a matching tag
        // yields two separate binding objects.
        case  LAYOUT_ACTIVITYIMAGEPICKER: {
          if ("layout/activity_image_picker_0".equals(tag)) {
            return new ActivityImagePickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_picker is invalid. Received: " + tag);
        }
        // Number 10; activity_list has its own number even though the names of layouts 11 and 12
        // begin with it, and their tags differ from this one.
        case  LAYOUT_ACTIVITYLIST: {
          if ("layout/activity_list_0".equals(tag)) {
            return new ActivityListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
        // Number 11; the expected tag wraps the file name as layout/ followed by the name and _0,
        // here with activity_list_grid in the middle.
        case  LAYOUT_ACTIVITYLISTGRID: {
          if ("layout/activity_list_grid_0".equals(tag)) {
            return new ActivityListGridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_grid is invalid. Received: " + tag);
        }
        // Number 12; a view from activity_list_grid passed with this layout's id fails, because
        // its tag lacks the _without_card part and equals compares whole strings.
        case  LAYOUT_ACTIVITYLISTGRIDWITHOUTCARD: {
          if ("layout/activity_list_grid_without_card_0".equals(tag)) {
            return new ActivityListGridWithoutCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_grid_without_card is invalid. Received: " + tag);
        }
        // Number 13; a matching tag returns the binding at once, so the error text below is built
        // only on failure.
        case  LAYOUT_ACTIVITYOTPVIEW: {
          if ("layout/activity_otp_view_0".equals(tag)) {
            return new ActivityOtpViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_otp_view is invalid. Received: " + tag);
        }
        // Number 14; the switch key is the dense local number rather than the resource id, so
        // every case label is a small compile-time constant between 1 and 169.
        case  LAYOUT_ACTIVITYSCHEDULEPAYMENT: {
          if ("layout/activity_schedule_payment_0".equals(tag)) {
            return new ActivitySchedulePaymentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule_payment is invalid. Received: " + tag);
        }
        // Number 15; activity_schedule_payment_menu differs from layout 14 only by its suffix, and
        // each keeps its own tag and binding class.
        case  LAYOUT_ACTIVITYSCHEDULEPAYMENTMENU: {
          if ("layout/activity_schedule_payment_menu_0".equals(tag)) {
            return new ActivitySchedulePaymentMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_schedule_payment_menu is invalid. Received: " + tag);
        }
        // Number 16; the tag comparison stops a view inflated from one layout from being bound
        // with a class that expects another layout's view tree.
        case  LAYOUT_ACTIVITYSHOWPOLICY: {
          if ("layout/activity_show_policy_0".equals(tag)) {
            return new ActivityShowPolicyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_policy is invalid. Received: " + tag);
        }
        // Number 17, the first of five consecutive showcase layouts numbered 17 to 21, each
        // checked against its own distinct tag literal.
        case  LAYOUT_ACTIVITYSHOWCASE: {
          if ("layout/activity_showcase_0".equals(tag)) {
            return new ActivityShowcaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_showcase is invalid. Received: " + tag);
        }
        // Number 18; as in every case, an unmatched tag raises IllegalArgumentException, whereas
        // an unknown layout id returns null without the tag being read.
        case  LAYOUT_ACTIVITYSHOWCASEBUTTON: {
          if ("layout/activity_showcase_button_0".equals(tag)) {
            return new ActivityShowcaseButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_showcase_button is invalid. Received: " + tag);
        }
        // Number 19; the binding class named here comes from the databinding package imported at
        // the top of the file, so it must exist there for this class to compile.
        case  LAYOUT_ACTIVITYSHOWCASECARD: {
          if ("layout/activity_showcase_card_0".equals(tag)) {
            return new ActivityShowcaseCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_showcase_card is invalid. Received: " + tag);
        }
        // Number 20; the dense-table put and this label must both use LAYOUT_ACTIVITYSHOWCASEFONT,
        // otherwise this layout's id would reach a case that expects a different tag.
        case  LAYOUT_ACTIVITYSHOWCASEFONT: {
          if ("layout/activity_showcase_font_0".equals(tag)) {
            return new ActivityShowcaseFontBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_showcase_font is invalid. Received: " + tag);
        }
        // Number 21, the last showcase entry; the next layout in alphabetical order,
        // activity_txn_limit, takes 22.
        case  LAYOUT_ACTIVITYSHOWCASEROW: {
          if ("layout/activity_showcase_row_0".equals(tag)) {
            return new ActivityShowcaseRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_showcase_row is invalid. Received: " + tag);
        }
        // Number 22; the v6 layout that follows is a separate resource with its own number 23, so
        // the switch never confuses the two.
        case  LAYOUT_ACTIVITYTXNLIMIT: {
          if ("layout/activity_txn_limit_0".equals(tag)) {
            return new ActivityTxnLimitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_txn_limit is invalid. Received: " + tag);
        }
        // Number 23; the tag for this layout ends in _v6_0, where the trailing _0 follows the
        // pattern every tag in this class shares.
        case  LAYOUT_ACTIVITYTXNLIMITV6: {
          if ("layout/activity_txn_limit_v6_0".equals(tag)) {
            return new ActivityTxnLimitV6BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_txn_limit_v6 is invalid. Received: " + tag);
        }
        // Number 24; both webview and web_view spellings occur in layout names, and each tag
        // literal keeps the spelling of its own file.
        case  LAYOUT_ACTIVITYUPLOADWEBVIEW: {
          if ("layout/activity_upload_webview_0".equals(tag)) {
            return new ActivityUploadWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_webview is invalid. Received: " + tag);
        }
        // Number 25, the last activity layout; numbers 26 onward cover list items, dialogs,
        // fragments, rows and toolbars in alphabetical order.
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // Number 26; item layouts pass through the same path as screen layouts, so an item's root
        // view must carry its tag as well.
        case  LAYOUT_CIRCLELISTITEM: {
          if ("layout/circle_list_item_0".equals(tag)) {
            return new CircleListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for circle_list_item is invalid. Received: " + tag);
        }
        // Number 27; on a correct tag the binding is returned without consulting
        // InnerLayoutIdLookup, which only getLayoutId reads.
        case  LAYOUT_CONTACTSUGGESTIONLISTITEM: {
          if ("layout/contact_suggestion_list_item_0".equals(tag)) {
            return new ContactSuggestionListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for contact_suggestion_list_item is invalid. Received: " + tag);
        }
        // Number 28; the word bottomsheet has no underscore in this file name, and the tag literal
        // must keep exactly that form.
        case  LAYOUT_COUNTRYCODEWITHBOTTOMSHEET: {
          if ("layout/country_code_with_bottomsheet_0".equals(tag)) {
            return new CountryCodeWithBottomsheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for country_code_with_bottomsheet is invalid. Received: " + tag);
        }
        // Number 29, first of three layouts whose names start with cr_; each is a single-view
        // binding like the others.
        case  LAYOUT_CRFRAGMENTCONTAINER: {
          if ("layout/cr_fragment_container_0".equals(tag)) {
            return new CrFragmentContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cr_fragment_container is invalid. Received: " + tag);
        }
        // Number 30; the applied and details promo layouts, 30 and 31, have separate tags, so
        // passing one layout's view with the other's id throws.
        case  LAYOUT_CRFRAGMENTPROMOCODEAPPLIED: {
          if ("layout/cr_fragment_promo_code_applied_0".equals(tag)) {
            return new CrFragmentPromoCodeAppliedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cr_fragment_promo_code_applied is invalid. Received: " + tag);
        }
        // Number 31; a view carrying this exact tag but passed with a different layout id is
        // checked against that other case instead and throws there.
        case  LAYOUT_CRFRAGMENTPROMOCODEDETAILS: {
          if ("layout/cr_fragment_promo_code_details_0".equals(tag)) {
            return new CrFragmentPromoCodeDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for cr_fragment_promo_code_details is invalid. Received: " + tag);
        }
        // Number 32; this layout follows the same tag rule and the same exception on mismatch as
        // every other layout.
        case  LAYOUT_DEMOROWPAYMENTITEM: {
          if ("layout/demo_row_payment_item_0".equals(tag)) {
            return new DemoRowPaymentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for demo_row_payment_item is invalid. Received: " + tag);
        }
        // Number 33; the tag literal and the error text name the same layout, so the message shows
        // which layout's check failed.
        case  LAYOUT_DETAILSCHEDULEPAYMENT: {
          if ("layout/detail_schedule_payment_0".equals(tag)) {
            return new DetailSchedulePaymentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_schedule_payment is invalid. Received: " + tag);
        }
        // Number 34; dialog_alert_new and dialog_alert_view, numbered 35, are adjacent but
        // distinct layouts with their own binding classes.
        case  LAYOUT_DIALOGALERTNEW: {
          if ("layout/dialog_alert_new_0".equals(tag)) {
            return new DialogAlertNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert_new is invalid. Received: " + tag);
        }
        // Number 35; the received tag in the error text tells which layout the view actually came
        // from when ids were mixed up.
        case  LAYOUT_DIALOGALERTVIEW: {
          if ("layout/dialog_alert_view_0".equals(tag)) {
            return new DialogAlertViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert_view is invalid. Received: " + tag);
        }
        // Number 36; for example, a call with R.layout.dialog_calc and a view tagged
        // "layout/dialog_calc_0" returns a new DialogCalcBindingImpl.
        case  LAYOUT_DIALOGCALC: {
          if ("layout/dialog_calc_0".equals(tag)) {
            return new DialogCalcBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_calc is invalid. Received: " + tag);
        }
        // Number 37; this layout has the same two outcomes as every case, a new binding or an
        // IllegalArgumentException.
        case  LAYOUT_DIALOGFINGERPRINTALERTVIEW: {
          if ("layout/dialog_fingerprint_alert_view_0".equals(tag)) {
            return new DialogFingerprintAlertViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fingerprint_alert_view is invalid. Received: " + tag);
        }
        // Number 38; the tag literal is the only accepted value, so a root view whose tag was set
        // to anything else fails here with its actual tag in the message.
        case  LAYOUT_DIALOGFONEPAYAUTHENTICATION: {
          if ("layout/dialog_fonepay_authentication_0".equals(tag)) {
            return new DialogFonepayAuthenticationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fonepay_authentication is invalid. Received: " + tag);
        }
        // Number 39; the check runs on every call, so binding the same view again repeats the
        // comparison and creates another binding.
        case  LAYOUT_DIALOGFOREGROUNDAUTH: {
          if ("layout/dialog_foreground_auth_0".equals(tag)) {
            return new DialogForegroundAuthBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_foreground_auth is invalid. Received: " + tag);
        }
        // Number 40; this branch runs only if the dense-table put for R.layout.dialog_header_view
        // uses the same constant as this label.
        case  LAYOUT_DIALOGHEADERVIEW: {
          if ("layout/dialog_header_view_0".equals(tag)) {
            return new DialogHeaderViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_header_view is invalid. Received: " + tag);
        }
        // Number 41; three layouts name authentication in different roles, numbered 1, 41 and 56,
        // and only their tags and numbers tell them apart here.
        case  LAYOUT_DIALOGLOGINAUTHENTICATION: {
          if ("layout/dialog_login_authentication_0".equals(tag)) {
            return new DialogLoginAuthenticationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login_authentication is invalid. Received: " + tag);
        }
        // Number 42; dialog_old_login_password and dialog_old_transaction_pin, numbered 43, are
        // sibling dialogs selected by number, not by name similarity.
        case  LAYOUT_DIALOGOLDLOGINPASSWORD: {
          if ("layout/dialog_old_login_password_0".equals(tag)) {
            return new DialogOldLoginPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_old_login_password is invalid. Received: " + tag);
        }
        // Number 43; the tag reproduces the file name unchanged between the layout/ prefix and the
        // _0 suffix.
        case  LAYOUT_DIALOGOLDTRANSACTIONPIN: {
          if ("layout/dialog_old_transaction_pin_0".equals(tag)) {
            return new DialogOldTransactionPinBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_old_transaction_pin is invalid. Received: " + tag);
        }
        // Number 44; dialog_privilege_user is the start of layout 45's name, but exact equals
        // keeps the two tags from matching each other.
        case  LAYOUT_DIALOGPRIVILEGEUSER: {
          if ("layout/dialog_privilege_user_0".equals(tag)) {
            return new DialogPrivilegeUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privilege_user is invalid. Received: " + tag);
        }
        // Number 45, the longest dialog name; its tag literal is repeated verbatim as a key in
        // InnerLayoutIdLookup for the reverse lookup.
        case  LAYOUT_DIALOGPRIVILEGEUSERDETAILSINSIDECARD: {
          if ("layout/dialog_privilege_user_details_inside_card_0".equals(tag)) {
            return new DialogPrivilegeUserDetailsInsideCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privilege_user_details_inside_card is invalid. Received: " + tag);
        }
        // Number 46; a correct tag yields a binding built from this single view; no other views
        // are consulted in this overload.
        case  LAYOUT_DIALOGQUICKMENU: {
          if ("layout/dialog_quick_menu_0".equals(tag)) {
            return new DialogQuickMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_quick_menu is invalid. Received: " + tag);
        }
        // Number 47; getLayoutId on this case's tag string returns R.layout.dialog_report_dispute,
        // the same id that selects this branch.
        case  LAYOUT_DIALOGREPORTDISPUTE: {
          if ("layout/dialog_report_dispute_0".equals(tag)) {
            return new DialogReportDisputeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report_dispute is invalid. Received: " + tag);
        }
        // Number 48; a wrong tag on a known layout throws rather than returning null, so the
        // mismatch is reported instead of the view being left unbound.
        case  LAYOUT_DIALOGSHAREACCOUNTINFO: {
          if ("layout/dialog_share_account_info_0".equals(tag)) {
            return new DialogShareAccountInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_account_info is invalid. Received: " + tag);
        }
        // Number 49, the last dialog layout; local numbers are contiguous, with no gap anywhere
        // between 1 and 169.
        case  LAYOUT_DIALOGSMS: {
          if ("layout/dialog_sms_0".equals(tag)) {
            return new DialogSmsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sms is invalid. Received: " + tag);
        }
        // Number 50, the only layout whose binding constructor takes a View array; it is also the
        // only case in the array overload of getDataBinder.
        case  LAYOUT_EMPTYVIEW: {
          if ("layout/empty_view_0".equals(tag)) {
            // The single root view is wrapped in a one-element array, so the one constructor
            // serves both overloads.
            return new EmptyViewBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
        }
        // Number 51; field_info_view and field_info_with_card, numbered 52, share a prefix but
        // each needs its own exact tag.
        case  LAYOUT_FIELDINFOVIEW: {
          if ("layout/field_info_view_0".equals(tag)) {
            return new FieldInfoViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for field_info_view is invalid. Received: " + tag);
        }
        // Number 52; a view tagged "layout/field_info_view_0" passed with this id fails here,
        // because the id and the tag must name the same layout.
        case  LAYOUT_FIELDINFOWITHCARD: {
          if ("layout/field_info_with_card_0".equals(tag)) {
            return new FieldInfoWithCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for field_info_with_card is invalid. Received: " + tag);
        }
        // Number 53; as throughout this class, the binding class name is the layout name in camel
        // case plus BindingImpl.
        case  LAYOUT_FIELDLABELVALUEIMAGE: {
          if ("layout/field_label_value_image_0".equals(tag)) {
            return new FieldLabelValueImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for field_label_value_image is invalid. Received: " + tag);
        }
        // Number 54, the first fragment_ layout; fragment layouts occupy numbers 54 to 102 in this
        // table.
        case  LAYOUT_FRAGMENTACCOUNTCHOOSER: {
          if ("layout/fragment_account_chooser_0".equals(tag)) {
            return new FragmentAccountChooserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_chooser is invalid. Received: " + tag);
        }
        // Number 55; the tag is read from the view passed in, so that view must be the layout's
        // root; the tags of its children are not looked at.
        case  LAYOUT_FRAGMENTACCOUNTINFOCARD: {
          if ("layout/fragment_account_info_card_0".equals(tag)) {
            return new FragmentAccountInfoCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_info_card is invalid. Received: " + tag);
        }
        // Number 56; exact tag comparison keeps this layout apart from the other two layouts named
        // for authentication, 1 and 41.
        case  LAYOUT_FRAGMENTAUTHENTICATION: {
          if ("layout/fragment_authentication_0".equals(tag)) {
            return new FragmentAuthenticationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authentication is invalid. Received: " + tag);
        }
        // Number 57; fragment_authorize_login and fragment_authorize_login_password, numbered 58,
        // differ only by a suffix that exact comparison catches.
        case  LAYOUT_FRAGMENTAUTHORIZELOGIN: {
          if ("layout/fragment_authorize_login_0".equals(tag)) {
            return new FragmentAuthorizeLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authorize_login is invalid. Received: " + tag);
        }
        // Number 58; on a mismatch the message names fragment_authorize_login_password and shows
        // the tag actually received.
        case  LAYOUT_FRAGMENTAUTHORIZELOGINPASSWORD: {
          if ("layout/fragment_authorize_login_password_0".equals(tag)) {
            return new FragmentAuthorizeLoginPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authorize_login_password is invalid. Received: " + tag);
        }
        // Number 59; the transaction password fragment has its own tag ending in _0 and its own
        // binding class.
        case  LAYOUT_FRAGMENTAUTHORIZETRANSACTIONPASSWORD: {
          if ("layout/fragment_authorize_transaction_password_0".equals(tag)) {
            return new FragmentAuthorizeTransactionPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authorize_transaction_password is invalid. Received: " + tag);
        }
        // Number 60; fragment_bank_account_list and fragment_bank_account_list_container, numbered
        // 61, are separate resources, each with its own binding.
        case  LAYOUT_FRAGMENTBANKACCOUNTLIST: {
          if ("layout/fragment_bank_account_list_0".equals(tag)) {
            return new FragmentBankAccountListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bank_account_list is invalid. Received: " + tag);
        }
        // Number 61; the container's tag is longer than layout 60's, yet a view from either layout
        // matches only its own case.
        case  LAYOUT_FRAGMENTBANKACCOUNTLISTCONTAINER: {
          if ("layout/fragment_bank_account_list_container_0".equals(tag)) {
            return new FragmentBankAccountListContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bank_account_list_container is invalid. Received: " + tag);
        }
        // Number 62; the bar chart layout takes the same construct-or-throw path as every other
        // fragment layout.
        case  LAYOUT_FRAGMENTBARCHART: {
          if ("layout/fragment_bar_chart_0".equals(tag)) {
            return new FragmentBarChartBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bar_chart is invalid. Received: " + tag);
        }
        // Number 63; item_bottom_sheet_menu_list, numbered 110, shares most of this name but is a
        // different layout with a different case.
        case  LAYOUT_FRAGMENTBOTTOMSHEETMENULIST: {
          if ("layout/fragment_bottom_sheet_menu_list_0".equals(tag)) {
            return new FragmentBottomSheetMenuListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_menu_list is invalid. Received: " + tag);
        }
        // Number 64; row_charge_slab, numbered 135, has a similar name but is dispatched by a
        // different number and tag.
        case  LAYOUT_FRAGMENTCHARGESLAB: {
          if ("layout/fragment_charge_slab_0".equals(tag)) {
            return new FragmentChargeSlabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_charge_slab is invalid. Received: " + tag);
        }
        // Number 65; row_confirmation, numbered 136, has a similar name but is a separate layout
        // with its own tag and number.
        case  LAYOUT_FRAGMENTCONFIRMATION: {
          if ("layout/fragment_confirmation_0".equals(tag)) {
            return new FragmentConfirmationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirmation is invalid. Received: " + tag);
        }
        // Number 66; the switch does not distinguish kinds of layout, so this dialog-named
        // fragment layout follows the same rule as the rest.
        case  LAYOUT_FRAGMENTCONTACTDIALOG: {
          if ("layout/fragment_contact_dialog_0".equals(tag)) {
            return new FragmentContactDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_dialog is invalid. Received: " + tag);
        }
        // Number 67; fragment_date is the start of the names of layouts 68 and 69, so exact tag
        // equality is what keeps the three apart.
        case  LAYOUT_FRAGMENTDATE: {
          if ("layout/fragment_date_0".equals(tag)) {
            return new FragmentDateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date is invalid. Received: " + tag);
        }
        // Number 68; for the tag "layout/fragment_date_chooser_0" and this id, a
        // FragmentDateChooserBindingImpl is returned.
        case  LAYOUT_FRAGMENTDATECHOOSER: {
          if ("layout/fragment_date_chooser_0".equals(tag)) {
            return new FragmentDateChooserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_chooser is invalid. Received: " + tag);
        }
        // Number 69; the date picker fragment's tag follows the same layout/ prefix and _0 suffix
        // as every other case.
        case  LAYOUT_FRAGMENTDATEPICKERNEPALI: {
          if ("layout/fragment_date_picker_nepali_0".equals(tag)) {
            return new FragmentDatePickerNepaliBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_picker_nepali is invalid. Received: " + tag);
        }
        // Number 70; only this layout's own root tag is checked; nothing inside its view tree is
        // inspected by this class.
        case  LAYOUT_FRAGMENTDYNAMICLAYOUTCONTAINER: {
          if ("layout/fragment_dynamic_layout_container_0".equals(tag)) {
            return new FragmentDynamicLayoutContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_layout_container is invalid. Received: " + tag);
        }
        // Number 71; a layout named as an empty container still needs the tag check, because every
        // case validates before constructing.
        case  LAYOUT_FRAGMENTEMPTYCONTAINER: {
          if ("layout/fragment_empty_container_0".equals(tag)) {
            return new FragmentEmptyContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_empty_container is invalid. Received: " + tag);
        }
        // Number 72; the tag literal and the error text use the layout's file name exactly as
        // written.
        case  LAYOUT_FRAGMENTESEWAREMITCOLLECTOR: {
          if ("layout/fragment_esewa_remit_collector_0".equals(tag)) {
            return new FragmentEsewaRemitCollectorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_esewa_remit_collector is invalid. Received: " + tag);
        }
        // Number 73; this is one of four terms layouts, numbered 73, 79, 91 and 92, each routed by
        // its own number.
        case  LAYOUT_FRAGMENTHTMLTERMSANDCONDITION: {
          if ("layout/fragment_html_terms_and_condition_0".equals(tag)) {
            return new FragmentHtmlTermsAndConditionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_html_terms_and_condition is invalid. Received: " + tag);
        }
        // Number 74; layout_image_preview_bottom_sheet, numbered 123, is a different layout with a
        // similar name and its own case.
        case  LAYOUT_FRAGMENTIMAGEPREVIEW: {
          if ("layout/fragment_image_preview_0".equals(tag)) {
            return new FragmentImagePreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_preview is invalid. Received: " + tag);
        }
        // Number 75; a FragmentLinkedRecipientBindingImpl is returned only for the matching tag,
        // otherwise the call throws with the received tag appended.
        case  LAYOUT_FRAGMENTLINKEDRECIPIENT: {
          if ("layout/fragment_linked_recipient_0".equals(tag)) {
            return new FragmentLinkedRecipientBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_linked_recipient is invalid. Received: " + tag);
        }
        // Number 76; the merchant info prefix layout keeps the shared rule of exactly one accepted
        // tag per local number.
        case  LAYOUT_FRAGMENTMERCHANTINFOPREFIX: {
          if ("layout/fragment_merchant_info_prefix_0".equals(tag)) {
            return new FragmentMerchantInfoPrefixBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_merchant_info_prefix is invalid. Received: " + tag);
        }
        // Number 77; row_mini_statement, numbered 150, is a different layout with a similar name,
        // reached through its own number.
        case  LAYOUT_FRAGMENTMINISTATEMENT: {
          if ("layout/fragment_mini_statement_0".equals(tag)) {
            return new FragmentMiniStatementBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mini_statement is invalid. Received: " + tag);
        }
        // Number 78; the switch treats every layout identically apart from the class it
        // constructs, and this one is no exception.
        case  LAYOUT_FRAGMENTNOINTERNET: {
          if ("layout/fragment_no_internet_0".equals(tag)) {
            return new FragmentNoInternetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_no_internet is invalid. Received: " + tag);
        }
        // Number 79; another terms layout, told apart from 73, 91 and 92 only by its tag and
        // number.
        case  LAYOUT_FRAGMENTOFFERTERMSANDCONDITION: {
          if ("layout/fragment_offer_terms_and_condition_0".equals(tag)) {
            return new FragmentOfferTermsAndConditionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offer_terms_and_condition is invalid. Received: " + tag);
        }
        // Number 80; fragment_otp and activity_otp_view, numbered 13, are separate layouts, so a
        // view must be passed with the id of the layout it was inflated from.
        case  LAYOUT_FRAGMENTOTP: {
          if ("layout/fragment_otp_0".equals(tag)) {
            return new FragmentOtpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
        }
        // Number 81; the payment base layout gets no special handling in the switch.
        case  LAYOUT_FRAGMENTPAYMENTBASE: {
          if ("layout/fragment_payment_base_0".equals(tag)) {
            return new FragmentPaymentBaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_base is invalid. Received: " + tag);
        }
        // Number 82; the cr_ promo layouts, 30 and 31, are separate resources, so only the tag
        // "layout/fragment_promo_code_0" passes here.
        case  LAYOUT_FRAGMENTPROMOCODE: {
          if ("layout/fragment_promo_code_0".equals(tag)) {
            return new FragmentPromoCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promo_code is invalid. Received: " + tag);
        }
        // Number 83; fragment_report_problem and dialog_report_dispute, numbered 47, are unrelated
        // in this table, each with its own number.
        case  LAYOUT_FRAGMENTREPORTPROBLEM: {
          if ("layout/fragment_report_problem_0".equals(tag)) {
            return new FragmentReportProblemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_problem is invalid. Received: " + tag);
        }
        // Number 84; six layouts carry schedule_payment in their names, numbered 14, 15, 33, 84,
        // 156 and 157, and each has its own tag.
        case  LAYOUT_FRAGMENTSCHEDULEPAYMENT: {
          if ("layout/fragment_schedule_payment_0".equals(tag)) {
            return new FragmentSchedulePaymentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_payment is invalid. Received: " + tag);
        }
        // Number 85; fragment_server_error and fragment_no_internet, numbered 78, are dispatched
        // purely by number, with no branch in common.
        case  LAYOUT_FRAGMENTSERVERERROR: {
          if ("layout/fragment_server_error_0".equals(tag)) {
            return new FragmentServerErrorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_server_error is invalid. Received: " + tag);
        }
        // Number 86; a correct tag gives a FragmentShareBindingImpl; dialog_share_account_info,
        // numbered 48, is a separate layout and case.
        case  LAYOUT_FRAGMENTSHARE: {
          if ("layout/fragment_share_0".equals(tag)) {
            return new FragmentShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
        }
        // Number 87; the order of checks here is the same as everywhere: non-null tag first, then
        // exact tag match, then construction.
        case  LAYOUT_FRAGMENTSTATEMENTANALYTICS: {
          if ("layout/fragment_statement_analytics_0".equals(tag)) {
            return new FragmentStatementAnalyticsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statement_analytics is invalid. Received: " + tag);
        }
        // Number 88; activity_image_picker, numbered 9, is a different layout with a similar name
        // and its own tag.
        case  LAYOUT_FRAGMENTSTATICIMAGEPICKER: {
          if ("layout/fragment_static_image_picker_0".equals(tag)) {
            return new FragmentStaticImagePickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_static_image_picker is invalid. Received: " + tag);
        }
        // Number 89; this shorter name sorts before the bg_primary variant, which therefore takes
        // 90.
        case  LAYOUT_FRAGMENTTAPONTXN: {
          if ("layout/fragment_tap_on_txn_0".equals(tag)) {
            return new FragmentTapOnTxnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tap_on_txn is invalid. Received: " + tag);
        }
        // Number 90; the variant's tag carries _bg_primary_100_with_border before the final _0,
        // all of it taken from the file name.
        case  LAYOUT_FRAGMENTTAPONTXNBGPRIMARY100WITHBORDER: {
          if ("layout/fragment_tap_on_txn_bg_primary_100_with_border_0".equals(tag)) {
            return new FragmentTapOnTxnBgPrimary100WithBorderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tap_on_txn_bg_primary_100_with_border is invalid. Received: " + tag);
        }
        // Number 91; the bottom sheet terms layout has its own tag and binding, apart from the
        // other terms layouts.
        case  LAYOUT_FRAGMENTTERMSANDCONDITIONBOTTOMSHEET: {
          if ("layout/fragment_terms_and_condition_bottom_sheet_0".equals(tag)) {
            return new FragmentTermsAndConditionBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_and_condition_bottom_sheet is invalid. Received: " + tag);
        }
        // Number 92; the tag ends with _va_0, where va is part of the file name as written.
        case  LAYOUT_FRAGMENTTERMSANDCONDITIONVA: {
          if ("layout/fragment_terms_and_condition_va_0".equals(tag)) {
            return new FragmentTermsAndConditionVaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_and_condition_va is invalid. Received: " + tag);
        }
        // Number 93; fragment_transaction_completed_new and fragment_transaction_failure_new,
        // numbered 94, each get their own binding class.
        case  LAYOUT_FRAGMENTTRANSACTIONCOMPLETEDNEW: {
          if ("layout/fragment_transaction_completed_new_0".equals(tag)) {
            return new FragmentTransactionCompletedNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_completed_new is invalid. Received: " + tag);
        }
        // Number 94; a mismatched tag raises IllegalArgumentException naming
        // fragment_transaction_failure_new.
        case  LAYOUT_FRAGMENTTRANSACTIONFAILURENEW: {
          if ("layout/fragment_transaction_failure_new_0".equals(tag)) {
            return new FragmentTransactionFailureNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_failure_new is invalid. Received: " + tag);
        }
        // Number 95; txn_limit also names activity layouts 22 and 23 and row layout 160, each with
        // a separate case.
        case  LAYOUT_FRAGMENTTXNLIMIT: {
          if ("layout/fragment_txn_limit_0".equals(tag)) {
            return new FragmentTxnLimitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_txn_limit is invalid. Received: " + tag);
        }
        // Number 96; fragment_type is matched exactly, so the tag of any longer name beginning
        // with fragment_type would not pass.
        case  LAYOUT_FRAGMENTTYPE: {
          if ("layout/fragment_type_0".equals(tag)) {
            return new FragmentTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_type is invalid. Received: " + tag);
        }
        // Number 97; fragment_web_view and fragment_webview_bottom_sheet, numbered 99, use
        // different spellings, and each tag keeps its own.
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        // Number 98; here the name is written web_view_pager, whereas layout 100 writes
        // webview_pager.
        case  LAYOUT_FRAGMENTWEBVIEWPAGER: {
          if ("layout/fragment_web_view_pager_0".equals(tag)) {
            return new FragmentWebViewPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view_pager is invalid. Received: " + tag);
        }
        // Number 99; its constant drops the underscores, so web_view and webview both appear as
        // WEBVIEW in constant names.
        case  LAYOUT_FRAGMENTWEBVIEWBOTTOMSHEET: {
          if ("layout/fragment_webview_bottom_sheet_0".equals(tag)) {
            return new FragmentWebviewBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview_bottom_sheet is invalid. Received: " + tag);
        }
        // Number 100; like 98 a pager layout, but reached only with the bottom sheet layout's id
        // and tag.
        case  LAYOUT_FRAGMENTWEBVIEWPAGERBOTTOMSHEET: {
          if ("layout/fragment_webview_pager_bottom_sheet_0".equals(tag)) {
            return new FragmentWebviewPagerBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview_pager_bottom_sheet is invalid. Received: " + tag);
        }
        // Number 101; the weekly filter fragment returns its binding on an exact tag match and
        // throws otherwise.
        case  LAYOUT_FRAGMENTWEEKLYFILTER: {
          if ("layout/fragment_weekly_filter_0".equals(tag)) {
            return new FragmentWeeklyFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weekly_filter is invalid. Received: " + tag);
        }
        // Number 102, the last fragment_ layout; from_account_chooser follows at 103.
        case  LAYOUT_FRAGMENTYEARMONTHPICKER: {
          if ("layout/fragment_year_month_picker_0".equals(tag)) {
            return new FragmentYearMonthPickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_year_month_picker is invalid. Received: " + tag);
        }
        // Number 103; from_account_chooser, fragment_account_chooser at 54 and
        // row_from_account_chooser at 146 are three separate layouts, each with its own tag.
        case  LAYOUT_FROMACCOUNTCHOOSER: {
          if ("layout/from_account_chooser_0".equals(tag)) {
            return new FromAccountChooserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for from_account_chooser is invalid. Received: " + tag);
        }
        // Number 104, first of three view-pager-with-tabs layouts numbered 104 to 106, each
        // selected only by its own id.
        case  LAYOUT_GENERICVIEWPAGERTABLAYOUT: {
          if ("layout/generic_viewpager_tablayout_0".equals(tag)) {
            return new GenericViewpagerTablayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for generic_viewpager_tablayout is invalid. Received: " + tag);
        }
        // Number 105; the _v2 variant's tag ends in _v2_0, so a view tagged for layout 104 and
        // passed with this id throws.
        case  LAYOUT_GENERICVIEWPAGERTABLAYOUTV2: {
          if ("layout/generic_viewpager_tablayout_v2_0".equals(tag)) {
            return new GenericViewpagerTablayoutV2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for generic_viewpager_tablayout_v2 is invalid. Received: " + tag);
        }
        // Number 106; the wrapping variant is a separate layout with its own binding class.
        case  LAYOUT_GENERICWRAPPINGVIEWPAGERTABLAYOUT: {
          if ("layout/generic_wrapping_viewpager_tablayout_0".equals(tag)) {
            return new GenericWrappingViewpagerTablayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for generic_wrapping_viewpager_tablayout is invalid. Received: " + tag);
        }
        // Number 107; the incl_ prefix belongs to the file name and appears unchanged in the tag.
        case  LAYOUT_INCLCURVEEDGETOOLBARVIEW: {
          if ("layout/incl_curve_edge_toolbar_view_0".equals(tag)) {
            return new InclCurveEdgeToolbarViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for incl_curve_edge_toolbar_view is invalid. Received: " + tag);
        }
        // Number 108; small item layouts such as this one still require their root view's tag.
        case  LAYOUT_INPUTNOTEITEM: {
          if ("layout/input_note_item_0".equals(tag)) {
            return new InputNoteItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for input_note_item is invalid. Received: " + tag);
        }
        // Number 109; item_action_grid follows the shared pattern of one equals check, one
        // constructor and one exception.
        case  LAYOUT_ITEMACTIONGRID: {
          if ("layout/item_action_grid_0".equals(tag)) {
            return new ItemActionGridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_action_grid is invalid. Received: " + tag);
        }
        // Number 110; layout 63 has a similar name but is a different fragment layout with a
        // different tag.
        case  LAYOUT_ITEMBOTTOMSHEETMENULIST: {
          if ("layout/item_bottom_sheet_menu_list_0".equals(tag)) {
            return new ItemBottomSheetMenuListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_sheet_menu_list is invalid. Received: " + tag);
        }
        // Number 111, the first of the layout_ prefixed resources, which run from 111 to 130.
        case  LAYOUT_LAYOUTBASEBOTTOMSHEET: {
          if ("layout/layout_base_bottom_sheet_0".equals(tag)) {
            return new LayoutBaseBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_bottom_sheet is invalid. Received: " + tag);
        }
        // Number 112; the constant repeats the word LAYOUT because the file name itself starts
        // with layout_.
        case  LAYOUT_LAYOUTBRANCHSELECTIONBOTTOMSHEET: {
          if ("layout/layout_branch_selection_bottom_sheet_0".equals(tag)) {
            return new LayoutBranchSelectionBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_branch_selection_bottom_sheet is invalid. Received: " + tag);
        }
        // Number 113; row_contact_picker_list, numbered 137, is a separate row layout with its own
        // case.
        case  LAYOUT_LAYOUTCONTACTPICKERBOTTOMSHEET: {
          if ("layout/layout_contact_picker_bottom_sheet_0".equals(tag)) {
            return new LayoutContactPickerBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_contact_picker_bottom_sheet is invalid. Received: " + tag);
        }
        // Number 114; the tag contains layout twice, once as the layout/ prefix and once from the
        // file name.
        case  LAYOUT_LAYOUTDATASTATUSLISTVIEW: {
          if ("layout/layout_data_status_list_view_0".equals(tag)) {
            return new LayoutDataStatusListViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_data_status_list_view is invalid. Received: " + tag);
        }
        // Number 115; the longest name among the layout_ entries, and its dense-table put must use
        // this same constant.
        case  LAYOUT_LAYOUTDELIVERYADDRESSSELECTIONBOTTOMSHEET: {
          if ("layout/layout_delivery_address_selection_bottom_sheet_0".equals(tag)) {
            return new LayoutDeliveryAddressSelectionBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_delivery_address_selection_bottom_sheet is invalid. Received: " + tag);
        }
        // Number 116; a wrong tag here throws, whereas an id for a layout outside this module
        // would already have returned null before the switch.
        case  LAYOUT_LAYOUTDOCTYPEDOWNLOAD: {
          if ("layout/layout_doc_type_download_0".equals(tag)) {
            return new LayoutDocTypeDownloadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_doc_type_download is invalid. Received: " + tag);
        }
        // Number 117; the double action container, 117, and the double action view, 118, are
        // distinct layouts without a shared binding.
        case  LAYOUT_LAYOUTDOUBLEACTIONCONTAINER: {
          if ("layout/layout_double_action_container_0".equals(tag)) {
            return new LayoutDoubleActionContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_double_action_container is invalid. Received: " + tag);
        }
        // Number 118; for its tag a new LayoutDoubleActionViewBindingImpl is created on each call.
        case  LAYOUT_LAYOUTDOUBLEACTIONVIEW: {
          if ("layout/layout_double_action_view_0".equals(tag)) {
            return new LayoutDoubleActionViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_double_action_view is invalid. Received: " + tag);
        }
        // Number 119; view_image_upload, numbered 169, is a different image upload layout with its
        // own case.
        case  LAYOUT_LAYOUTFORMFIELDIMAGEUPLOAD: {
          if ("layout/layout_form_field_image_upload_0".equals(tag)) {
            return new LayoutFormFieldImageUploadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_form_field_image_upload is invalid. Received: " + tag);
        }
        // Number 120; the saved-recipient row layouts are numbered 144 and 145 and the list bottom
        // sheet 127, each with its own tag.
        case  LAYOUT_LAYOUTFORMFIELDSAVEDRECIPIENT: {
          if ("layout/layout_form_field_saved_recipient_0".equals(tag)) {
            return new LayoutFormFieldSavedRecipientBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_form_field_saved_recipient is invalid. Received: " + tag);
        }
        // Number 121; cr_fragment_container, numbered 29, is a different container layout with a
        // different tag.
        case  LAYOUT_LAYOUTFRAGMENTCONTAINER: {
          if ("layout/layout_fragment_container_0".equals(tag)) {
            return new LayoutFragmentContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_container is invalid. Received: " + tag);
        }
        // Number 122; the tag contains go_back_to_dashboard exactly as in the file name.
        case  LAYOUT_LAYOUTGOBACKTODASHBOARD: {
          if ("layout/layout_go_back_to_dashboard_0".equals(tag)) {
            return new LayoutGoBackToDashboardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_go_back_to_dashboard is invalid. Received: " + tag);
        }
        // Number 123; fragment_image_preview, numbered 74, is a separate layout and case.
        case  LAYOUT_LAYOUTIMAGEPREVIEWBOTTOMSHEET: {
          if ("layout/layout_image_preview_bottom_sheet_0".equals(tag)) {
            return new LayoutImagePreviewBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_preview_bottom_sheet is invalid. Received: " + tag);
        }
        // Number 124; the menu card item binding is returned for its tag, otherwise the exception
        // names layout_menu_card_item.
        case  LAYOUT_LAYOUTMENUCARDITEM: {
          if ("layout/layout_menu_card_item_0".equals(tag)) {
            return new LayoutMenuCardItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_menu_card_item is invalid. Received: " + tag);
        }
        // Number 125; row_multi_number_picker_list, numbered 151, has a related name but is
        // dispatched separately.
        case  LAYOUT_LAYOUTMULTINUMBERBOTTOMSHEET: {
          if ("layout/layout_multi_number_bottom_sheet_0".equals(tag)) {
            return new LayoutMultiNumberBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_multi_number_bottom_sheet is invalid. Received: " + tag);
        }
        // Number 126; even the small save-button layout passes the non-null tag check before
        // reaching this comparison.
        case  LAYOUT_LAYOUTSAVEBUTTON: {
          if ("layout/layout_save_button_0".equals(tag)) {
            return new LayoutSaveButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_save_button is invalid. Received: " + tag);
        }
        // Number 127; the saved recipient list sheet is distinct from the form field layout
        // numbered 120.
        case  LAYOUT_LAYOUTSAVEDRECIPIENTLISTBOTTOMSHEET: {
          if ("layout/layout_saved_recipient_list_bottom_sheet_0".equals(tag)) {
            return new LayoutSavedRecipientListBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_saved_recipient_list_bottom_sheet is invalid. Received: " + tag);
        }
        // Number 128; the SIM chooser layout returns its binding on an exact tag match.
        case  LAYOUT_LAYOUTSIMCHOOSER: {
          if ("layout/layout_sim_chooser_0".equals(tag)) {
            return new LayoutSimChooserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_sim_chooser is invalid. Received: " + tag);
        }
        // Number 129; row_spinner_search, numbered 159, is a separate row layout with its own tag
        // and number.
        case  LAYOUT_LAYOUTSPINNERSEARCHBOTTOMSHEET: {
          if ("layout/layout_spinner_search_bottom_sheet_0".equals(tag)) {
            return new LayoutSpinnerSearchBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_spinner_search_bottom_sheet is invalid. Received: " + tag);
        }
        // Number 130, the last layout_ entry; the name is used exactly as it stands in the
        // resource, in the constant, the tag and the error text alike.
        case  LAYOUT_LAYOUTTRANSCATIONLIMITBOTTOMSHEET: {
          if ("layout/layout_transcation_limit_bottom_sheet_0".equals(tag)) {
            return new LayoutTranscationLimitBottomSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_transcation_limit_bottom_sheet is invalid. Received: " + tag);
        }
        // Number 131; password_heading sits alone between the layout_ and row_ groups in
        // alphabetical order.
        case  LAYOUT_PASSWORDHEADING: {
          if ("layout/password_heading_0".equals(tag)) {
            return new PasswordHeadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for password_heading is invalid. Received: " + tag);
        }
        // Number 132, the first row_ layout; row layouts span 132 to 160.
        case  LAYOUT_ROWACTIVATIONPASSWORDPOLICY: {
          if ("layout/row_activation_password_policy_0".equals(tag)) {
            return new RowActivationPasswordPolicyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_activation_password_policy is invalid. Received: " + tag);
        }
        // Number 133; each call for a row view creates a separate binding, so rows bound one by
        // one produce one binding per row view passed in.
        case  LAYOUT_ROWBANKINFO: {
          if ("layout/row_bank_info_0".equals(tag)) {
            return new RowBankInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_bank_info is invalid. Received: " + tag);
        }
        // Number 134; the branch name row accepts only its own tag.
        case  LAYOUT_ROWBRANCHNAME: {
          if ("layout/row_branch_name_0".equals(tag)) {
            return new RowBranchNameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_branch_name is invalid. Received: " + tag);
        }
        // Number 135; fragment_charge_slab, numbered 64, is a different layout with a different
        // tag.
        case  LAYOUT_ROWCHARGESLAB: {
          if ("layout/row_charge_slab_0".equals(tag)) {
            return new RowChargeSlabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_charge_slab is invalid. Received: " + tag);
        }
        // Number 136; the confirmation row is selected by number, apart from the similarly named
        // fragment numbered 65.
        case  LAYOUT_ROWCONFIRMATION: {
          if ("layout/row_confirmation_0".equals(tag)) {
            return new RowConfirmationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_confirmation is invalid. Received: " + tag);
        }
        // Number 137; a tag mismatch throws IllegalArgumentException naming
        // row_contact_picker_list.
        case  LAYOUT_ROWCONTACTPICKERLIST: {
          if ("layout/row_contact_picker_list_0".equals(tag)) {
            return new RowContactPickerListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_contact_picker_list is invalid. Received: " + tag);
        }
        // Number 138; the country code row has its own number, separate from
        // country_code_with_bottomsheet at 28.
        case  LAYOUT_ROWCOUNTRYCODEITEM: {
          if ("layout/row_country_code_item_0".equals(tag)) {
            return new RowCountryCodeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_country_code_item is invalid. Received: " + tag);
        }
        // Number 139, first of the card rows with a _v3 suffix, numbered 139, 140, 152, 153 and
        // 154.
        case  LAYOUT_ROWCREDITCARDV3: {
          if ("layout/row_credit_card_v3_0".equals(tag)) {
            return new RowCreditCardV3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_credit_card_v3 is invalid. Received: " + tag);
        }
        // Number 140; the debit card row's tag ends in _v3_0, the file name plus the common _0.
        case  LAYOUT_ROWDEBITCARDV3: {
          if ("layout/row_debit_card_v3_0".equals(tag)) {
            return new RowDebitCardV3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_debit_card_v3 is invalid. Received: " + tag);
        }
        // Number 141; the delivery address row is distinct from the address selection sheet
        // numbered 115.
        case  LAYOUT_ROWDELIVERYADDRESS: {
          if ("layout/row_delivery_address_0".equals(tag)) {
            return new RowDeliveryAddressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_delivery_address is invalid. Received: " + tag);
        }
        // Number 142; this row layout shares part of its name with fragment layout 72, and each is
        // matched through its own tag.
        case  LAYOUT_ROWESEWAREMITCOLLECTOR: {
          if ("layout/row_esewa_remit_collector_0".equals(tag)) {
            return new RowEsewaRemitCollectorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_esewa_remit_collector is invalid. Received: " + tag);
        }
        // Number 143; row_field_limit_info and activity_field_limit_info, numbered 7, are separate
        // layouts.
        case  LAYOUT_ROWFIELDLIMITINFO: {
          if ("layout/row_field_limit_info_0".equals(tag)) {
            return new RowFieldLimitInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_field_limit_info is invalid. Received: " + tag);
        }
        // Number 144; this name is the start of layout 145's name, so only exact equals keeps the
        // two tags apart.
        case  LAYOUT_ROWFORMFIELDSAVEDRECIPIENT: {
          if ("layout/row_form_field_saved_recipient_0".equals(tag)) {
            return new RowFormFieldSavedRecipientBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_form_field_saved_recipient is invalid. Received: " + tag);
        }
        // Number 145; the _list variant of the saved recipient row, with its own binding class.
        case  LAYOUT_ROWFORMFIELDSAVEDRECIPIENTLIST: {
          if ("layout/row_form_field_saved_recipient_list_0".equals(tag)) {
            return new RowFormFieldSavedRecipientListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_form_field_saved_recipient_list is invalid. Received: " + tag);
        }
        // Number 146; for the matching tag a RowFromAccountChooserBindingImpl is returned;
        // from_account_chooser at 103 is a separate layout.
        case  LAYOUT_ROWFROMACCOUNTCHOOSER: {
          if ("layout/row_from_account_chooser_0".equals(tag)) {
            return new RowFromAccountChooserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_from_account_chooser is invalid. Received: " + tag);
        }
        // Number 147; the no_info_ part of the file name appears in the tag as well, which is what
        // separates it from 146.
        case  LAYOUT_ROWFROMACCOUNTNOINFOCHOOSER: {
          if ("layout/row_from_account_no_info_chooser_0".equals(tag)) {
            return new RowFromAccountNoInfoChooserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_from_account_no_info_chooser is invalid. Received: " + tag);
        }
        // Number 148; the item label row follows the same construct-or-throw rule.
        case  LAYOUT_ROWITEMLABEL: {
          if ("layout/row_item_label_0".equals(tag)) {
            return new RowItemLabelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_item_label is invalid. Received: " + tag);
        }
        // Number 149; no fallback binding exists for this general list item row, only this exact
        // tag.
        case  LAYOUT_ROWLISTITEM: {
          if ("layout/row_list_item_0".equals(tag)) {
            return new RowListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_list_item is invalid. Received: " + tag);
        }
        // Number 150; fragment_mini_statement, numbered 77, has a similar name but its own case.
        case  LAYOUT_ROWMINISTATEMENT: {
          if ("layout/row_mini_statement_0".equals(tag)) {
            return new RowMiniStatementBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_mini_statement is invalid. Received: " + tag);
        }
        // Number 151; the multi number picker row is separate from sheet layout 125.
        case  LAYOUT_ROWMULTINUMBERPICKERLIST: {
          if ("layout/row_multi_number_picker_list_0".equals(tag)) {
            return new RowMultiNumberPickerListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_multi_number_picker_list is invalid. Received: " + tag);
        }
        // Number 152; card row with the _v3 suffix; the debit variant at 153 has a longer tag that
        // cannot match this one.
        case  LAYOUT_ROWNEPSCARDV3: {
          if ("layout/row_neps_card_v3_0".equals(tag)) {
            return new RowNepsCardV3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_neps_card_v3 is invalid. Received: " + tag);
        }
        // Number 153; only the exact tag passes, and the throw names this layout's file.
        case  LAYOUT_ROWNEPSDEBITCARDV3: {
          if ("layout/row_neps_debit_card_v3_0".equals(tag)) {
            return new RowNepsDebitCardV3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_neps_debit_card_v3 is invalid. Received: " + tag);
        }
        // Number 154; the prepaid card row, the last of the _v3 card rows.
        case  LAYOUT_ROWPREPAIDCARDV3: {
          if ("layout/row_prepaid_card_v3_0".equals(tag)) {
            return new RowPrepaidCardV3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_prepaid_card_v3 is invalid. Received: " + tag);
        }
        // Number 155; toolbar_quick_links, numbered 167, is a different layout from this custom
        // quick link row.
        case  LAYOUT_ROWQUICKLINKCUSTOM: {
          if ("layout/row_quick_link_custom_0".equals(tag)) {
            return new RowQuickLinkCustomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_quick_link_custom is invalid. Received: " + tag);
        }
        // Number 156; one of the six layouts with schedule_payment in the name, each reached by
        // its own number.
        case  LAYOUT_ROWSCHEDULEPAYMENT: {
          if ("layout/row_schedule_payment_0".equals(tag)) {
            return new RowSchedulePaymentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_schedule_payment is invalid. Received: " + tag);
        }
        // Number 157; this tag starts like layout 156's name, yet exact equality separates the
        // two.
        case  LAYOUT_ROWSCHEDULEPAYMENTPARAMETERLIST: {
          if ("layout/row_schedule_payment_parameter_list_0".equals(tag)) {
            return new RowSchedulePaymentParameterListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_schedule_payment_parameter_list is invalid. Received: " + tag);
        }
        // Number 158; the showcase row is apart from activity_showcase_row at 21 despite the
        // similar name.
        case  LAYOUT_ROWSHOWCASE: {
          if ("layout/row_showcase_0".equals(tag)) {
            return new RowShowcaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_showcase is invalid. Received: " + tag);
        }
        // Number 159; the spinner search row, alongside sheet layout 129 which has a similar name.
        case  LAYOUT_ROWSPINNERSEARCH: {
          if ("layout/row_spinner_search_0".equals(tag)) {
            return new RowSpinnerSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_spinner_search is invalid. Received: " + tag);
        }
        // Number 160, the last row_ layout; toolbars follow from 161.
        case  LAYOUT_ROWTXNLIMIT: {
          if ("layout/row_txn_limit_0".equals(tag)) {
            return new RowTxnLimitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_txn_limit is invalid. Received: " + tag);
        }
        // Number 161, first of seven toolbar layouts numbered 161 to 167.
        case  LAYOUT_TOOLBARAUTHENTICATION: {
          if ("layout/toolbar_authentication_0".equals(tag)) {
            return new ToolbarAuthenticationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_authentication is invalid. Received: " + tag);
        }
        // Number 162; toolbar_login_center_logo sorts before the v3 and v4 login toolbars in
        // alphabetical order.
        case  LAYOUT_TOOLBARLOGINCENTERLOGO: {
          if ("layout/toolbar_login_center_logo_0".equals(tag)) {
            return new ToolbarLoginCenterLogoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_login_center_logo is invalid. Received: " + tag);
        }
        // Number 163; login toolbars v3 and v4, numbered 164, have distinct tags ending in _v3_0
        // and _v4_0.
        case  LAYOUT_TOOLBARLOGINV3: {
          if ("layout/toolbar_login_v3_0".equals(tag)) {
            return new ToolbarLoginV3BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_login_v3 is invalid. Received: " + tag);
        }
        // Number 164; a view tagged for v3 and passed with this id throws, since only the _v4_0
        // tag passes here.
        case  LAYOUT_TOOLBARLOGINV4: {
          if ("layout/toolbar_login_v4_0".equals(tag)) {
            return new ToolbarLoginV4BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_login_v4 is invalid. Received: " + tag);
        }
        // Number 165; toolbar_main is the start of toolbar_main_login's name, numbered 166, and
        // exact comparison prevents cross matching.
        case  LAYOUT_TOOLBARMAIN: {
          if ("layout/toolbar_main_0".equals(tag)) {
            return new ToolbarMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
        }
        // Number 166; the main login toolbar has its own binding class.
        case  LAYOUT_TOOLBARMAINLOGIN: {
          if ("layout/toolbar_main_login_0".equals(tag)) {
            return new ToolbarMainLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_main_login is invalid. Received: " + tag);
        }
        // Number 167, the last toolbar layout; two view_ layouts close the table at 168 and 169.
        case  LAYOUT_TOOLBARQUICKLINKS: {
          if ("layout/toolbar_quick_links_0".equals(tag)) {
            return new ToolbarQuickLinksBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_quick_links is invalid. Received: " + tag);
        }
        // Number 168; view_divider is bound like any other layout when passed with this id and a
        // matching tag.
        case  LAYOUT_VIEWDIVIDER: {
          if ("layout/view_divider_0".equals(tag)) {
            return new ViewDividerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_divider is invalid. Received: " + tag);
        }
        // Number 169, the final case; every local number from 1 to this one has a case, so the
        // switch has no default.
        case  LAYOUT_VIEWIMAGEUPLOAD: {
          if ("layout/view_image_upload_0".equals(tag)) {
            return new ViewImageUploadBindingImpl(bindingComponent, view);
          }
          // Like every other case, this throw is reached only with a non-null tag that is not
          // exactly the expected literal.
          throw new IllegalArgumentException("The tag for view_image_upload is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since every local number from 1 to 169 has a case that
    // either returns or throws.
    return null;
  }

  /**
   * Maps a tag string such as "layout/row_txn_limit_0" back to its R.layout id; 0 signals a null
   * tag or one not listed in InnerLayoutIdLookup, matching the 0 the dense table gives for unknown
   * ids.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early for null; HashMap.get(null) would also give null and then 0, so this check
    // only skips the lookup.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested holder class, so its 169-entry map is built on first use of
    // getLayoutId, not when this class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the missing-tag case is turned
    // into 0 before returning.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles a binding whose root is several views; only the empty_view layout is bound here, and
   * its tag is read from the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array has no view to read a tag from, so the call returns null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; layouts other than empty_view still get a
    // number but match no case and fall to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views in the array go to the binding without a tag
      // check.
      final Object tag = views[0].getTag();
      // For any known layout, even one with no case below, a missing tag on the first view throws
      // before the switch runs.
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // One case only; for example R.layout.activity_otp_view maps to 13, matches nothing here and
      // the call returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_EMPTYVIEW: {
          if ("layout/empty_view_0".equals(tag)) {
            // The whole array goes to the same constructor the single-view overload uses with a
            // one-element array.
            return new EmptyViewBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown ids and for known layouts other than empty_view whose first view does
    // carry a tag.
    return null;
  }

  /**
   * Turns a binding-variable index into its name using InnerBrLookup; for example 4 gives "vm" and
   * 0 gives "_all", while any index outside 0 to 4 gives null, as SparseArray.get returns null for
   * absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for the five binding-variable names; as a nested class it is initialised on the first
   * call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 matches the five puts in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Index 0 is the catch-all entry; indices 1 to 4 follow the alphabetical order of the
      // variable names.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountBalance");
      // Index 2 and index 3 name separate variables even though one name extends the other with a
      // Vm suffix.
      sKeys.put(2, "hideShowBalance");
      sKeys.put(3, "hideShowBalanceVm");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: each key is exactly the tag literal a case accepts,
   * mapped to the same R.layout id the dense table uses as its key.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 169 up to a table of 256 with a resize threshold of 192 at
     * the default load factor, so the 169 puts below do not trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(169);

    static {
      // Keys follow the form layout/, file name, _0; changing a tag literal in getDataBinder
      // without changing its key here would make getLayoutId and getDataBinder disagree about the
      // same view.
      sKeys.put("layout/activity_authentication_0", R.layout.activity_authentication);
      sKeys.put("layout/activity_basic_web_view_0", R.layout.activity_basic_web_view);
      sKeys.put("layout/activity_container_0", R.layout.activity_container);
      sKeys.put("layout/activity_container_without_toolbar_0", R.layout.activity_container_without_toolbar);
      sKeys.put("layout/activity_delivery_location_selection_0", R.layout.activity_delivery_location_selection);
      sKeys.put("layout/activity_error_handler_0", R.layout.activity_error_handler);
      sKeys.put("layout/activity_field_limit_info_0", R.layout.activity_field_limit_info);
      sKeys.put("layout/activity_generic_container_0", R.layout.activity_generic_container);
      sKeys.put("layout/activity_image_picker_0", R.layout.activity_image_picker);
      sKeys.put("layout/activity_list_0", R.layout.activity_list);
      sKeys.put("layout/activity_list_grid_0", R.layout.activity_list_grid);
      sKeys.put("layout/activity_list_grid_without_card_0", R.layout.activity_list_grid_without_card);
      sKeys.put("layout/activity_otp_view_0", R.layout.activity_otp_view);
      sKeys.put("layout/activity_schedule_payment_0", R.layout.activity_schedule_payment);
      sKeys.put("layout/activity_schedule_payment_menu_0", R.layout.activity_schedule_payment_menu);
      sKeys.put("layout/activity_show_policy_0", R.layout.activity_show_policy);
      sKeys.put("layout/activity_showcase_0", R.layout.activity_showcase);
      sKeys.put("layout/activity_showcase_button_0", R.layout.activity_showcase_button);
      sKeys.put("layout/activity_showcase_card_0", R.layout.activity_showcase_card);
      sKeys.put("layout/activity_showcase_font_0", R.layout.activity_showcase_font);
      sKeys.put("layout/activity_showcase_row_0", R.layout.activity_showcase_row);
      sKeys.put("layout/activity_txn_limit_0", R.layout.activity_txn_limit);
      sKeys.put("layout/activity_txn_limit_v6_0", R.layout.activity_txn_limit_v6);
      sKeys.put("layout/activity_upload_webview_0", R.layout.activity_upload_webview);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/circle_list_item_0", R.layout.circle_list_item);
      sKeys.put("layout/contact_suggestion_list_item_0", R.layout.contact_suggestion_list_item);
      sKeys.put("layout/country_code_with_bottomsheet_0", R.layout.country_code_with_bottomsheet);
      sKeys.put("layout/cr_fragment_container_0", R.layout.cr_fragment_container);
      sKeys.put("layout/cr_fragment_promo_code_applied_0", R.layout.cr_fragment_promo_code_applied);
      sKeys.put("layout/cr_fragment_promo_code_details_0", R.layout.cr_fragment_promo_code_details);
      sKeys.put("layout/demo_row_payment_item_0", R.layout.demo_row_payment_item);
      sKeys.put("layout/detail_schedule_payment_0", R.layout.detail_schedule_payment);
      sKeys.put("layout/dialog_alert_new_0", R.layout.dialog_alert_new);
      sKeys.put("layout/dialog_alert_view_0", R.layout.dialog_alert_view);
      sKeys.put("layout/dialog_calc_0", R.layout.dialog_calc);
      sKeys.put("layout/dialog_fingerprint_alert_view_0", R.layout.dialog_fingerprint_alert_view);
      sKeys.put("layout/dialog_fonepay_authentication_0", R.layout.dialog_fonepay_authentication);
      sKeys.put("layout/dialog_foreground_auth_0", R.layout.dialog_foreground_auth);
      sKeys.put("layout/dialog_header_view_0", R.layout.dialog_header_view);
      sKeys.put("layout/dialog_login_authentication_0", R.layout.dialog_login_authentication);
      sKeys.put("layout/dialog_old_login_password_0", R.layout.dialog_old_login_password);
      sKeys.put("layout/dialog_old_transaction_pin_0", R.layout.dialog_old_transaction_pin);
      sKeys.put("layout/dialog_privilege_user_0", R.layout.dialog_privilege_user);
      sKeys.put("layout/dialog_privilege_user_details_inside_card_0", R.layout.dialog_privilege_user_details_inside_card);
      sKeys.put("layout/dialog_quick_menu_0", R.layout.dialog_quick_menu);
      sKeys.put("layout/dialog_report_dispute_0", R.layout.dialog_report_dispute);
      sKeys.put("layout/dialog_share_account_info_0", R.layout.dialog_share_account_info);
      sKeys.put("layout/dialog_sms_0", R.layout.dialog_sms);
      // empty_view is listed once here even though both getDataBinder overloads accept its tag.
      sKeys.put("layout/empty_view_0", R.layout.empty_view);
      sKeys.put("layout/field_info_view_0", R.layout.field_info_view);
      sKeys.put("layout/field_info_with_card_0", R.layout.field_info_with_card);
      sKeys.put("layout/field_label_value_image_0", R.layout.field_label_value_image);
      sKeys.put("layout/fragment_account_chooser_0", R.layout.fragment_account_chooser);
      sKeys.put("layout/fragment_account_info_card_0", R.layout.fragment_account_info_card);
      sKeys.put("layout/fragment_authentication_0", R.layout.fragment_authentication);
      sKeys.put("layout/fragment_authorize_login_0", R.layout.fragment_authorize_login);
      sKeys.put("layout/fragment_authorize_login_password_0", R.layout.fragment_authorize_login_password);
      sKeys.put("layout/fragment_authorize_transaction_password_0", R.layout.fragment_authorize_transaction_password);
      sKeys.put("layout/fragment_bank_account_list_0", R.layout.fragment_bank_account_list);
      sKeys.put("layout/fragment_bank_account_list_container_0", R.layout.fragment_bank_account_list_container);
      sKeys.put("layout/fragment_bar_chart_0", R.layout.fragment_bar_chart);
      sKeys.put("layout/fragment_bottom_sheet_menu_list_0", R.layout.fragment_bottom_sheet_menu_list);
      sKeys.put("layout/fragment_charge_slab_0", R.layout.fragment_charge_slab);
      sKeys.put("layout/fragment_confirmation_0", R.layout.fragment_confirmation);
      sKeys.put("layout/fragment_contact_dialog_0", R.layout.fragment_contact_dialog);
      sKeys.put("layout/fragment_date_0", R.layout.fragment_date);
      sKeys.put("layout/fragment_date_chooser_0", R.layout.fragment_date_chooser);
      sKeys.put("layout/fragment_date_picker_nepali_0", R.layout.fragment_date_picker_nepali);
      sKeys.put("layout/fragment_dynamic_layout_container_0", R.layout.fragment_dynamic_layout_container);
      sKeys.put("layout/fragment_empty_container_0", R.layout.fragment_empty_container);
      sKeys.put("layout/fragment_esewa_remit_collector_0", R.layout.fragment_esewa_remit_collector);
      sKeys.put("layout/fragment_html_terms_and_condition_0", R.layout.fragment_html_terms_and_condition);
      sKeys.put("layout/fragment_image_preview_0", R.layout.fragment_image_preview);
      sKeys.put("layout/fragment_linked_recipient_0", R.layout.fragment_linked_recipient);
      sKeys.put("layout/fragment_merchant_info_prefix_0", R.layout.fragment_merchant_info_prefix);
      sKeys.put("layout/fragment_mini_statement_0", R.layout.fragment_mini_statement);
      sKeys.put("layout/fragment_no_internet_0", R.layout.fragment_no_internet);
      sKeys.put("layout/fragment_offer_terms_and_condition_0", R.layout.fragment_offer_terms_and_condition);
      sKeys.put("layout/fragment_otp_0", R.layout.fragment_otp);
      sKeys.put("layout/fragment_payment_base_0", R.layout.fragment_payment_base);
      sKeys.put("layout/fragment_promo_code_0", R.layout.fragment_promo_code);
      sKeys.put("layout/fragment_report_problem_0", R.layout.fragment_report_problem);
      sKeys.put("layout/fragment_schedule_payment_0", R.layout.fragment_schedule_payment);
      sKeys.put("layout/fragment_server_error_0", R.layout.fragment_server_error);
      sKeys.put("layout/fragment_share_0", R.layout.fragment_share);
      sKeys.put("layout/fragment_statement_analytics_0", R.layout.fragment_statement_analytics);
      sKeys.put("layout/fragment_static_image_picker_0", R.layout.fragment_static_image_picker);
      sKeys.put("layout/fragment_tap_on_txn_0", R.layout.fragment_tap_on_txn);
      // The key keeps the whole file name, digits included, between the layout/ prefix and the _0
      // suffix.
      sKeys.put("layout/fragment_tap_on_txn_bg_primary_100_with_border_0", R.layout.fragment_tap_on_txn_bg_primary_100_with_border);
      sKeys.put("layout/fragment_terms_and_condition_bottom_sheet_0", R.layout.fragment_terms_and_condition_bottom_sheet);
      sKeys.put("layout/fragment_terms_and_condition_va_0", R.layout.fragment_terms_and_condition_va);
      sKeys.put("layout/fragment_transaction_completed_new_0", R.layout.fragment_transaction_completed_new);
      sKeys.put("layout/fragment_transaction_failure_new_0", R.layout.fragment_transaction_failure_new);
      sKeys.put("layout/fragment_txn_limit_0", R.layout.fragment_txn_limit);
      sKeys.put("layout/fragment_type_0", R.layout.fragment_type);
      sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
      sKeys.put("layout/fragment_web_view_pager_0", R.layout.fragment_web_view_pager);
      sKeys.put("layout/fragment_webview_bottom_sheet_0", R.layout.fragment_webview_bottom_sheet);
      sKeys.put("layout/fragment_webview_pager_bottom_sheet_0", R.layout.fragment_webview_pager_bottom_sheet);
      sKeys.put("layout/fragment_weekly_filter_0", R.layout.fragment_weekly_filter);
      sKeys.put("layout/fragment_year_month_picker_0", R.layout.fragment_year_month_picker);
      sKeys.put("layout/from_account_chooser_0", R.layout.from_account_chooser);
      sKeys.put("layout/generic_viewpager_tablayout_0", R.layout.generic_viewpager_tablayout);
      sKeys.put("layout/generic_viewpager_tablayout_v2_0", R.layout.generic_viewpager_tablayout_v2);
      sKeys.put("layout/generic_wrapping_viewpager_tablayout_0", R.layout.generic_wrapping_viewpager_tablayout);
      sKeys.put("layout/incl_curve_edge_toolbar_view_0", R.layout.incl_curve_edge_toolbar_view);
      sKeys.put("layout/input_note_item_0", R.layout.input_note_item);
      sKeys.put("layout/item_action_grid_0", R.layout.item_action_grid);
      sKeys.put("layout/item_bottom_sheet_menu_list_0", R.layout.item_bottom_sheet_menu_list);
      sKeys.put("layout/layout_base_bottom_sheet_0", R.layout.layout_base_bottom_sheet);
      sKeys.put("layout/layout_branch_selection_bottom_sheet_0", R.layout.layout_branch_selection_bottom_sheet);
      sKeys.put("layout/layout_contact_picker_bottom_sheet_0", R.layout.layout_contact_picker_bottom_sheet);
      sKeys.put("layout/layout_data_status_list_view_0", R.layout.layout_data_status_list_view);
      sKeys.put("layout/layout_delivery_address_selection_bottom_sheet_0", R.layout.layout_delivery_address_selection_bottom_sheet);
      sKeys.put("layout/layout_doc_type_download_0", R.layout.layout_doc_type_download);
      sKeys.put("layout/layout_double_action_container_0", R.layout.layout_double_action_container);
      sKeys.put("layout/layout_double_action_view_0", R.layout.layout_double_action_view);
      sKeys.put("layout/layout_form_field_image_upload_0", R.layout.layout_form_field_image_upload);
      sKeys.put("layout/layout_form_field_saved_recipient_0", R.layout.layout_form_field_saved_recipient);
      sKeys.put("layout/layout_fragment_container_0", R.layout.layout_fragment_container);
      sKeys.put("layout/layout_go_back_to_dashboard_0", R.layout.layout_go_back_to_dashboard);
      sKeys.put("layout/layout_image_preview_bottom_sheet_0", R.layout.layout_image_preview_bottom_sheet);
      sKeys.put("layout/layout_menu_card_item_0", R.layout.layout_menu_card_item);
      sKeys.put("layout/layout_multi_number_bottom_sheet_0", R.layout.layout_multi_number_bottom_sheet);
      sKeys.put("layout/layout_save_button_0", R.layout.layout_save_button);
      sKeys.put("layout/layout_saved_recipient_list_bottom_sheet_0", R.layout.layout_saved_recipient_list_bottom_sheet);
      sKeys.put("layout/layout_sim_chooser_0", R.layout.layout_sim_chooser);
      sKeys.put("layout/layout_spinner_search_bottom_sheet_0", R.layout.layout_spinner_search_bottom_sheet);
      // The key spells the layout name exactly as the resource does, the same spelling used by its
      // constant and its case.
      sKeys.put("layout/layout_transcation_limit_bottom_sheet_0", R.layout.layout_transcation_limit_bottom_sheet);
      sKeys.put("layout/password_heading_0", R.layout.password_heading);
      sKeys.put("layout/row_activation_password_policy_0", R.layout.row_activation_password_policy);
      sKeys.put("layout/row_bank_info_0", R.layout.row_bank_info);
      sKeys.put("layout/row_branch_name_0", R.layout.row_branch_name);
      sKeys.put("layout/row_charge_slab_0", R.layout.row_charge_slab);
      sKeys.put("layout/row_confirmation_0", R.layout.row_confirmation);
      sKeys.put("layout/row_contact_picker_list_0", R.layout.row_contact_picker_list);
      sKeys.put("layout/row_country_code_item_0", R.layout.row_country_code_item);
      sKeys.put("layout/row_credit_card_v3_0", R.layout.row_credit_card_v3);
      sKeys.put("layout/row_debit_card_v3_0", R.layout.row_debit_card_v3);
      sKeys.put("layout/row_delivery_address_0", R.layout.row_delivery_address);
      sKeys.put("layout/row_esewa_remit_collector_0", R.layout.row_esewa_remit_collector);
      sKeys.put("layout/row_field_limit_info_0", R.layout.row_field_limit_info);
      sKeys.put("layout/row_form_field_saved_recipient_0", R.layout.row_form_field_saved_recipient);
      sKeys.put("layout/row_form_field_saved_recipient_list_0", R.layout.row_form_field_saved_recipient_list);
      sKeys.put("layout/row_from_account_chooser_0", R.layout.row_from_account_chooser);
      sKeys.put("layout/row_from_account_no_info_chooser_0", R.layout.row_from_account_no_info_chooser);
      sKeys.put("layout/row_item_label_0", R.layout.row_item_label);
      sKeys.put("layout/row_list_item_0", R.layout.row_list_item);
      sKeys.put("layout/row_mini_statement_0", R.layout.row_mini_statement);
      sKeys.put("layout/row_multi_number_picker_list_0", R.layout.row_multi_number_picker_list);
      sKeys.put("layout/row_neps_card_v3_0", R.layout.row_neps_card_v3);
      sKeys.put("layout/row_neps_debit_card_v3_0", R.layout.row_neps_debit_card_v3);
      sKeys.put("layout/row_prepaid_card_v3_0", R.layout.row_prepaid_card_v3);
      sKeys.put("layout/row_quick_link_custom_0", R.layout.row_quick_link_custom);
      sKeys.put("layout/row_schedule_payment_0", R.layout.row_schedule_payment);
      sKeys.put("layout/row_schedule_payment_parameter_list_0", R.layout.row_schedule_payment_parameter_list);
      sKeys.put("layout/row_showcase_0", R.layout.row_showcase);
      sKeys.put("layout/row_spinner_search_0", R.layout.row_spinner_search);
      sKeys.put("layout/row_txn_limit_0", R.layout.row_txn_limit);
      sKeys.put("layout/toolbar_authentication_0", R.layout.toolbar_authentication);
      sKeys.put("layout/toolbar_login_center_logo_0", R.layout.toolbar_login_center_logo);
      sKeys.put("layout/toolbar_login_v3_0", R.layout.toolbar_login_v3);
      sKeys.put("layout/toolbar_login_v4_0", R.layout.toolbar_login_v4);
      sKeys.put("layout/toolbar_main_0", R.layout.toolbar_main);
      sKeys.put("layout/toolbar_main_login_0", R.layout.toolbar_main_login);
      sKeys.put("layout/toolbar_quick_links_0", R.layout.toolbar_quick_links);
      sKeys.put("layout/view_divider_0", R.layout.view_divider);
      // The last of 169 entries, matching the 169 LAYOUT_ constants one to one.
      sKeys.put("layout/view_image_upload_0", R.layout.view_image_upload);
    }
  }
}
