package com.dalbetra.banksmart.android.core.api

import retrofit2.Response as u_2

import com.dalbetra.banksmart.android.core.domain.BrariLiaDynamicForm
import com.dalbetra.banksmart.android.core.domain.DigipassActivationDetail
import com.dalbetra.banksmart.android.core.domain.FeatureListApi
import com.dalbetra.banksmart.android.core.domain.model.AccountBLockReasonApi
import com.dalbetra.banksmart.android.core.domain.model.ActivityLogApi
import com.dalbetra.banksmart.android.core.domain.model.AlertLogApi
import com.dalbetra.banksmart.android.core.domain.model.AnalyticsData
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.AppConfig
import com.dalbetra.banksmart.android.core.domain.model.AppData
import com.dalbetra.banksmart.android.core.domain.model.AppointmentApi
import com.dalbetra.banksmart.android.core.domain.model.AppointmentPurposeTypesApi
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaInquiryApi
import com.dalbetra.banksmart.android.core.domain.model.BankInfoApi
import com.dalbetra.banksmart.android.core.domain.model.BannerServiceApi
import com.dalbetra.banksmart.android.core.domain.model.BeneficiaryTypeApi
import com.dalbetra.banksmart.android.core.domain.model.BnplRequestApi
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.BranchDetailApi
import com.dalbetra.banksmart.android.core.domain.model.BranchLocation
import com.dalbetra.banksmart.android.core.domain.model.CardBlockTypeApi
import com.dalbetra.banksmart.android.core.domain.model.CardRequestApi
import com.dalbetra.banksmart.android.core.domain.model.CardRequestDeliveryModeApi
import com.dalbetra.banksmart.android.core.domain.model.CardlessInitialData
import com.dalbetra.banksmart.android.core.domain.model.ChequeBookApi
import com.dalbetra.banksmart.android.core.domain.model.ChequeDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ChequeStopReasonApi
import com.dalbetra.banksmart.android.core.domain.model.CodeValue
import com.dalbetra.banksmart.android.core.domain.model.CollectorTxnCheckApi
import com.dalbetra.banksmart.android.core.domain.model.ComplainApi
import com.dalbetra.banksmart.android.core.domain.model.ConnectIpsApi
import com.dalbetra.banksmart.android.core.domain.model.ConsentListApi
import com.dalbetra.banksmart.android.core.domain.model.ContactDetailApi
import com.dalbetra.banksmart.android.core.domain.model.ContentPolicyApi
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.domain.model.ConvergentQrVerificationApi
import com.dalbetra.banksmart.android.core.domain.model.CountryApi
import com.dalbetra.banksmart.android.core.domain.model.CountryCodeWithImage
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBalanceApi
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBankNameApi
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBlockTypes
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.CreditCardStatementApi
import com.dalbetra.banksmart.android.core.domain.model.CrossBorderApi
import com.dalbetra.banksmart.android.core.domain.model.CurrencyApi
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.domain.model.CustomerBankAccounts
import com.dalbetra.banksmart.android.core.domain.model.CustomerCareApi
import com.dalbetra.banksmart.android.core.domain.model.CustomerProfileDetailApi
import com.dalbetra.banksmart.android.core.domain.model.CustomerTxnFeeApi
import com.dalbetra.banksmart.android.core.domain.model.DashboardBannerApi
import com.dalbetra.banksmart.android.core.domain.model.DataPackageApi
import com.dalbetra.banksmart.android.core.domain.model.DematDetail
import com.dalbetra.banksmart.android.core.domain.model.DematDetailsResponse
import com.dalbetra.banksmart.android.core.domain.model.DematPaymentInquiryApi
import com.dalbetra.banksmart.android.core.domain.model.DigitalChequesApi
import com.dalbetra.banksmart.android.core.domain.model.DishHomeCustomerValidationApi
import com.dalbetra.banksmart.android.core.domain.model.DisputeReportsApi
import com.dalbetra.banksmart.android.core.domain.model.DisputeTypeApi
import com.dalbetra.banksmart.android.core.domain.model.DocumentSample
import com.dalbetra.banksmart.android.core.domain.model.DynamicFormDataApi
import com.dalbetra.banksmart.android.core.domain.model.EVoucherApi
import com.dalbetra.banksmart.android.core.domain.model.EVoucherDetails
import com.dalbetra.banksmart.android.core.domain.model.EditRemitTypeApi
import com.dalbetra.banksmart.android.core.domain.model.FDRenewalApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInitialDataApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInterestPaymentApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInterestTypeApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositRequestTypeApi
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositSchemeInquiryApi
import com.dalbetra.banksmart.android.core.domain.model.FonepayAuthResponse
import com.dalbetra.banksmart.android.core.domain.model.FonepayBankList
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategoryApi
import com.dalbetra.banksmart.android.core.domain.model.FonepayData
import com.dalbetra.banksmart.android.core.domain.model.FonepayRewardsApi
import com.dalbetra.banksmart.android.core.domain.model.FonepayUserTokenApi
import com.dalbetra.banksmart.android.core.domain.model.ForexApi
import com.dalbetra.banksmart.android.core.domain.model.ForgotPasswordAnswerRequest
import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi
import com.dalbetra.banksmart.android.core.domain.model.HTMLContentApi
import com.dalbetra.banksmart.android.core.domain.model.IDTypeApi
import com.dalbetra.banksmart.android.core.domain.model.IServeBranchListApi
import com.dalbetra.banksmart.android.core.domain.model.IServeCashDepositApi
import com.dalbetra.banksmart.android.core.domain.model.IServeChequeDraftApi
import com.dalbetra.banksmart.android.core.domain.model.IServeCurrencyCodeApi
import com.dalbetra.banksmart.android.core.domain.model.IServePurposeOfDepositListApi
import com.dalbetra.banksmart.android.core.domain.model.IServeSourceOfFundApi
import com.dalbetra.banksmart.android.core.domain.model.ImePinVerificationApi
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.InvoiceApi
import com.dalbetra.banksmart.android.core.domain.model.IpsChargesApi
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniBillInquiryDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.KhanepaniCounterApi
import com.dalbetra.banksmart.android.core.domain.model.Languages
import com.dalbetra.banksmart.android.core.domain.model.LinkAccountApi
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccountApi
import com.dalbetra.banksmart.android.core.domain.model.LoanAgainstFixedDeposit
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MenuApi
import com.dalbetra.banksmart.android.core.domain.model.MerchantLocator
import com.dalbetra.banksmart.android.core.domain.model.MerchantLocatorMap
import com.dalbetra.banksmart.android.core.domain.model.MerchantOffersList
import com.dalbetra.banksmart.android.core.domain.model.MerchantsApi
import com.dalbetra.banksmart.android.core.domain.model.MiniStatementApi
import com.dalbetra.banksmart.android.core.domain.model.MissCallBankingApi
import com.dalbetra.banksmart.android.core.domain.model.MobileVerificationDetails
import com.dalbetra.banksmart.android.core.domain.model.MoneyRequestApi
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.model.NeaBillDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.NeaCountersApi
import com.dalbetra.banksmart.android.core.domain.model.NeaOfflineCountersApi
import com.dalbetra.banksmart.android.core.domain.model.NepsQRVerifiationApi
import com.dalbetra.banksmart.android.core.domain.model.NfcFonepay
import com.dalbetra.banksmart.android.core.domain.model.NomineeApi
import com.dalbetra.banksmart.android.core.domain.model.NpsBankBranchesApi
import com.dalbetra.banksmart.android.core.domain.model.OfferImageApi
import com.dalbetra.banksmart.android.core.domain.model.OfferImageDetailApi
import com.dalbetra.banksmart.android.core.domain.model.OfferPromoResponse
import com.dalbetra.banksmart.android.core.domain.model.OfferResponse
import com.dalbetra.banksmart.android.core.domain.model.OptionsDataApi
import com.dalbetra.banksmart.android.core.domain.model.PasswordPolicy
import com.dalbetra.banksmart.android.core.domain.model.PaymentCharge
import com.dalbetra.banksmart.android.core.domain.model.PaymentPurposeApi
import com.dalbetra.banksmart.android.core.domain.model.PinOptionApi
import com.dalbetra.banksmart.android.core.domain.model.PreferenceStatusApi
import com.dalbetra.banksmart.android.core.domain.model.PreferredDepartmentApi
import com.dalbetra.banksmart.android.core.domain.model.PrematureFDRemarksApi
import com.dalbetra.banksmart.android.core.domain.model.PrivilegedStatus
import com.dalbetra.banksmart.android.core.domain.model.ProfileDetailApi
import com.dalbetra.banksmart.android.core.domain.model.PromoApi
import com.dalbetra.banksmart.android.core.domain.model.ProvinceLocationApi
import com.dalbetra.banksmart.android.core.domain.model.QrLoginApi
import com.dalbetra.banksmart.android.core.domain.model.RecentPaymentApi
import com.dalbetra.banksmart.android.core.domain.model.RecurringAccountTenureInitialApi
import com.dalbetra.banksmart.android.core.domain.model.RelationInfoApi
import com.dalbetra.banksmart.android.core.domain.model.RemitBanksApi
import com.dalbetra.banksmart.android.core.domain.model.RemitCompanyApi
import com.dalbetra.banksmart.android.core.domain.model.RemitDistrictApi
import com.dalbetra.banksmart.android.core.domain.model.RemitLocationApi
import com.dalbetra.banksmart.android.core.domain.model.RemitServiceCharge
import com.dalbetra.banksmart.android.core.domain.model.RemittanceSenderRelationApi
import com.dalbetra.banksmart.android.core.domain.model.RemittingNameApi
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.domain.model.SchedulePaymentApi
import com.dalbetra.banksmart.android.core.domain.model.SchemeTransferApi
import com.dalbetra.banksmart.android.core.domain.model.SchemeTypeApi
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi
import com.dalbetra.banksmart.android.core.domain.model.SendMoneyTypesApi
import com.dalbetra.banksmart.android.core.domain.model.ServerVersionApi
import com.dalbetra.banksmart.android.core.domain.model.SmartPaymentApi
import com.dalbetra.banksmart.android.core.domain.model.StockApi
import com.dalbetra.banksmart.android.core.domain.model.SystemMaintenance
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.domain.model.ThirdPartyAccountListApi
import com.dalbetra.banksmart.android.core.domain.model.TopupData
import com.dalbetra.banksmart.android.core.domain.model.TransactionLimitInfo
import com.dalbetra.banksmart.android.core.domain.model.TxnLimitApi
import com.dalbetra.banksmart.android.core.domain.model.UserData
import com.dalbetra.banksmart.android.core.domain.model.UtilityDataApi
import com.dalbetra.banksmart.android.core.domain.model.VideoTutorialApi
import com.dalbetra.banksmart.android.core.domain.model.VisaCardBankApi
import com.dalbetra.banksmart.android.core.domain.model.VoucherOptionsApi
import com.dalbetra.banksmart.android.core.domain.model.VpaInquiryApi
import com.dalbetra.banksmart.android.core.domain.model.Wallet
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSBranchApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardBlockReasonApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardListApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagAllServicesApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagLinkDetailApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagLinkRequestApi
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagStatusApi
import com.dalbetra.banksmart.android.core.domain.model.helpdesk.HelpDeskOptions
import com.dalbetra.banksmart.android.core.domain.model.kyc.CustomerStatus
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycCustomerApi
import com.dalbetra.banksmart.android.core.domain.model.kyc.KycFormOptions
import com.dalbetra.banksmart.android.core.domain.model.kyc.Relation
import com.dalbetra.banksmart.android.core.domain.model.location.ProvinceApi
import com.dalbetra.banksmart.android.core.domain.model.settings.PreferenceSettingsApi
import com.dalbetra.banksmart.android.core.domain.model.smart_qr.SmartQrVerificationApi
import com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator.ZensatorKeyValueDataApi
import com.dalbetra.banksmart.android.core.model.CustomerRegistrationApi

import retrofit2.http.Body as a_2
import retrofit2.http.FieldMap as d_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.HeaderMap as j_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2
import retrofit2.http.Streaming as w_2
import retrofit2.http.Url as y_2

import io.reactivex.Observable as l_2

import java.util.ArrayList

import okhttp3.ResponseBody as f0_2
import okhttp3.MultipartBody as z_2

import com.google.gson.JsonObject as n_2

/**
 * Kotlin would otherwise compile generic parameters such as Map<String, Any> with wildcard types.
 * Reflection-based readers of this interface would then see different parameter types from the
 * ones written here.
 */
@JvmSuppressWildcards
interface Endpoint{

    /**
     * Every method takes its address as a plain url string rather than a fixed path, so the caller
     * supplies the full target each time. This overload sends a body map; the overload below sends
     * none.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun apiCall(@y_2 url: String, @a_2 body: Map<String, @JvmSuppressWildcards Any?>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun apiCallGet(@y_2 url: String): l_2<ApiModel>

    /**
     * This has the same name and url as the first apiCall but no body. Kotlin picks this overload
     * only when no body is passed.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun apiCall(@y_2 url: String): l_2<ApiModel>

    /**
     * This is the only login method annotated with e_2 and taking d_2 fields. The map is
     * Map<String, String>, not Map<String, Any>, so every value must already be a string.
     */
    @e_2
    @o_2
    fun getLoginApi(@y_2 url: String, @d_2 fields: Map<String, String>): l_2<LoginApi>

    @k_2("Content-Type: image/*")
    @f_2
    fun fetchFile(@y_2 url: String): l_2<u_2<f0_2>>

    /**
     * The body goes out as a map like apiCall, but the reply comes back as raw f0_2 instead of
     * ApiModel. Callers must parse it themselves.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun apiCallString(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<f0_2>

    /**
     * The reply is typed as an untyped Map<String, Any>, so nested values arrive without model
     * classes and need casting at the call site.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun apiCallMapData(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<Map<String, Any>>

    /**
     * The three fonepayThirdParty methods carry no fixed Content-Type header. They pass the "auth"
     * value per call through i_2, so each caller must supply it.
     */
    @o_2
    fun fonepayThirdPartyAuth(@y_2 url: String, @i_2("auth") auth: String, @a_2 body: Map<String, Any>): l_2<FonepayAuthResponse>

    @o_2
    fun fonepayThirdPartyCancel(@y_2 url: String, @i_2("auth") auth: String, @a_2 body: Map<String, Any>): l_2<FonepayAuthResponse>

    @o_2
    fun fonepayThirdPartyPay(@y_2 url: String, @i_2("auth") auth: String, @a_2 body: Map<String, Any>): l_2<FonepayAuthResponse>

    /**
     * The "Authorization" value is passed in explicitly here rather than taken from shared state.
     * The caller decides which token is sent when logging out.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun logout(@y_2 url: String, @i_2("Authorization") token: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun qrLogin(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<QrLoginApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun visaCardRequest(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun login(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<LoginApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun getActivityLog(@y_2 url: String, @a_2 body: Map<String, String>): l_2<ActivityLogApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun getLoanStatement(@y_2 url: String, @a_2 body: Map<String, String>): l_2<FullStatementApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun getFullStatement(@y_2 url: String, @a_2 body: Map<String, String>): l_2<FullStatementApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun getMiniStatement(@y_2 url: String, @a_2 body: Map<String, String>): l_2<MiniStatementApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun getV6Menus(@y_2 url: String): l_2<MenuApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getInitialData(@y_2 url: String): l_2<InitialData>

    @k_2("Content-Type: application/json")
    @o_2
    fun validateMobileIBFT(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<MobileVerificationDetails>

    @k_2("Content-Type: application/json")
    @o_2
    fun loginTermsAndCondition(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    /**
     * bookSmartQr, verifySmartQr and paySmartQr each take an extra j_2 headers map on every call.
     * That map must be built again for every step, not only the first.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun bookSmartQr(@y_2 url: String, @a_2 body: Map<String, Any>, @j_2 headers: Map<String, String>): l_2<SmartQrVerificationApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun verifySmartQr(@y_2 url: String, @a_2 body: Map<String, Any>, @j_2 headers: Map<String, String>): l_2<SmartQrVerificationApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun paySmartQr(@y_2 url: String, @a_2 body: Map<String, Any>, @j_2 headers: Map<String, String>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun getBankListV6(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<FonepayBankList>

    @k_2("Content-Type: application/json")
    @o_2
    fun getCustomerFeatures(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<FeatureListApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun locateMerchants(@y_2 url: String): l_2<List<MerchantLocator>>

    @k_2("Content-Type: application/json")
    @f_2
    fun locateMerchantsMap(@y_2 url: String): l_2<List<MerchantLocatorMap>>

    @k_2("Content-Type: application/json")
    @f_2
    fun getMerchantsDataV6(@y_2 url: String): l_2<MerchantsApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun getPublicMerchants(@y_2 url: String): l_2<MerchantsApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getBankAccountsBalanceV6(@y_2 url: String): l_2<MyAccounts>

    @k_2("Content-Type: application/json")
    @f_2
    fun getNotification(@y_2 url: String): l_2<AlertLogApi>

    /**
     * This sends the ConvergentPayment object itself as the body instead of a map. Renaming its
     * fields changes what is sent.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun makeConvergentPayment(@y_2 url: String, @a_2 body: ConvergentPayment): l_2<ApiModel>


    @k_2("Content-Type: application/json")
    @o_2
    fun cancelConvergentPayment(@y_2 url: String, @a_2 body: ConvergentPayment): l_2<ApiModel>

    @f_2
    fun getFonepayQrDataFromNfcData(@y_2 url: String): l_2<NfcFonepay>

    @f_2
    fun getMissCallData(@y_2 url: String): l_2<MissCallBankingApi>


    /**
     * This is the only method whose body is an n_2 instead of a map or model. It also takes a
     * per-call headers map and declares no fixed Content-Type header.
     */
    @o_2
    fun getFonepayRewards(
        @y_2 url: String,
        @j_2 headers: Map<String, String>,
        @a_2 body: n_2
    ): l_2<FonepayRewardsApi>


    @k_2("Content-Type: application/json")
    @o_2
    fun getCreditCardBalanceInformation(@y_2 url: String): l_2<MyAccounts>

    /**
     * resetDeviceId and bookResetDeviceId share the ResetDeviceRequest body type. A change to that
     * class affects both calls.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun resetDeviceId(@y_2 url: String, @a_2 body: ResetDeviceRequest): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun bookResetDeviceId(@y_2 url: String, @a_2 body: ResetDeviceRequest): l_2<ApiModel>

    @f_2
    @k_2("Content-Type: application/json")
    fun getPrematureFDRemarks(@y_2 url: String): l_2<PrematureFDRemarksApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun getAppData(@y_2 url: String): l_2<AppData>

    @f_2
    @k_2("Content-Type: application/json")
    fun getVideoTutorials(@y_2 url: String): l_2<VideoTutorialApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun optionsData(@y_2 url: String): l_2<OptionsDataApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun topupData(@y_2 url: String): l_2<TopupData>

    @f_2
    @k_2("Content-Type: application/json")
    fun utilityData(@y_2 url: String): l_2<UtilityDataApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun userData(@y_2 url: String): l_2<UserData>

    /**
     * The result is typed Any, so nothing is checked at compile time. Callers must cast whatever
     * the reply turns out to be.
     */
    @f_2
    @k_2("Content-Type: application/json")
    fun getData(@y_2 url: String): l_2<Any>

    @f_2
    fun userVerify(@y_2 url: String): l_2<ApiModel>

    /**
     * This overload sends a body. The overload after it has the same name with only a url and is
     * annotated f_2 instead of o_2.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun getUserSelectedSecurityQuestionsAnswers(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<SecurityQuestionApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getUserSelectedSecurityQuestionsAnswers(@y_2 url: String): l_2<SecurityQuestionApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun getMonthlyTxnInfo(@y_2 url: String): l_2<TransactionLimitInfo>

    /**
     * The out projection lets callers pass a map with narrower value types, such as Map<String,
     * String>, where Map<String, Any> would not be accepted.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun postData(@y_2 url: String, @a_2 body: Map<String, out Any>): l_2<Any>

    @k_2("Content-Type: application/json")
    @f_2
    fun postTenureData(@y_2 url: String): l_2<TenureApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun createVoucher(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun getAccountName(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    /**
     * There is a second getTenures that takes only a url and is annotated f_2. Which one runs
     * depends on whether a body is passed.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun getTenures(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<TenureApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun cancelVoucher(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @f_2
    fun getAllSecurityQuestions(@y_2 url: String): l_2<SecurityQuestionApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun getFonepayCategories(@y_2 url: String): l_2<FonepayCategoryApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun addLinkedAccount(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun addSchedulePaymentMerchant(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun addSchedulePaymentFt(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun merchantPayment(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun getAllVouchers(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<EVoucherApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun offerInterested(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun getVoucherDetails(@y_2 url: String): l_2<EVoucherDetails>

    @k_2("Content-Type: application/json")
    @f_2
    fun getThirdPartyLinkedAccount(@y_2 url: String): l_2<ThirdPartyAccountListApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun linkAccount(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<LinkAccountApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun removeSmartPayment(@y_2 url: String, @a_2 body: Map<String, String>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun removeSchedulePayment(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun changeSchedulePaymentStatus(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun modifySchedulePayment(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun revokeThirdPartyAccount(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun requestWalletLoad(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<Wallet>

    @k_2("Content-Type: application/json")
    @o_2
    fun removeLinkedAccount(@y_2 url: String, @a_2 body: Map<String, String>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun disputeLodge(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun khanepaniPayment(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun khanepaniBillInquiry(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<KhanepaniBillInquiryDetailsApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun khanepaniCounters(@y_2 url: String): l_2<KhanepaniCounterApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun neaBillPayment(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun makeIpsPayment(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun neaOfflineBillPayment(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun neaBillInquiry(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<NeaBillDetailsApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun beneficiaryTypes(@y_2 url: String): l_2<BeneficiaryTypeApi>

    @f_2
    fun neaOfflineCounters(@y_2 url: String): l_2<NeaOfflineCountersApi>

    @f_2
    fun neaCounters(@y_2 url: String): l_2<NeaCountersApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun merchantOfferList(@y_2 url: String): l_2<MerchantOffersList>

    /**
     * The parameter is named Body with a capital letter; the name has no effect on the call.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun loanAgainstFixedDeposit(@y_2 url: String, @a_2 Body: Map<String, Any>): l_2<LoanAgainstFixedDeposit>

    @k_2("Content-Type: application/json")
    @o_2
    fun postComplain(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun getFonepayData(@y_2 url: String): l_2<FonepayData>

    /**
     * This carries no Content-Type header, unlike fetchFile, and also returns the raw u_2<f0_2>
     * wrapper.
     */
    @f_2
    fun downloadFile(@y_2 url: String): l_2<u_2<f0_2>>

    @k_2("Content-Type: application/json")
    @f_2
    fun getProfileDetails(@y_2 url: String): l_2<ProfileDetailApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getLinkedAccounts(@y_2 url: String): l_2<LinkedAccountApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getTenures(@y_2 url: String): l_2<TenureApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun getAnalyticsData(@y_2 url: String, @a_2 body: Map<String, String>): l_2<AnalyticsData>

    @k_2("Content-Type: application/json")
    @o_2
    fun getTxnLimitApi(@y_2 url: String, @a_2 body: Map<String, String>): l_2<TxnLimitApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getCustomerBankAccounts(@y_2 url: String): l_2<CustomerBankAccounts>

    @k_2("Content-Type: application/json")
    @f_2
    fun remitPaymentPurpose(@y_2 url: String): l_2<PaymentPurposeApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getRemitOccupation(@y_2 url: String): l_2<PaymentPurposeApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getRemitRelationship(@y_2 url: String): l_2<PaymentPurposeApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun getExchangeRate(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ForexApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun requestECommerceRegistration(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun getServerVersion(@y_2 url: String): l_2<ServerVersionApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getRegisteredBankAccounts(@y_2 url: String): l_2<MyAccounts>

    @k_2("Content-Type: application/json")
    @o_2
    fun getBankAccountsApi(@y_2 url: String): l_2<MyAccounts>

    @k_2("Content-Type: application/json")
    @f_2
    fun fetchLanguages(@y_2 url: String): l_2<Languages>

    @k_2("Content-Type: application/json")
    @o_2
    fun remitServiceCharge(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<RemitServiceCharge>

    @k_2("Content-Type: application/json")
    @o_2
    fun remitPayment(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun bannerService(@y_2 url: String): l_2<BannerServiceApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun fetchDocument(@y_2 url: String): l_2<DocumentSample>

    @k_2("Content-Type: application/json")
    @f_2
    fun remitLocation(@y_2 url: String): l_2<RemitLocationApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun remitDistrict(@y_2 url: String): l_2<RemitDistrictApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun remitCompany(@y_2 url: String): l_2<RemitCompanyApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun remitBankBranches(@y_2 url: String): l_2<RemitBanksApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun getInvoiceApi(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<InvoiceApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun fetchWalletInvoiceHistory(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<InvoiceApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun banbatikaSpotInquiry(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<BanbatikaInquiryApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun banbatikaTicketInquiry(@y_2 url: String): l_2<BanbatikaInquiryApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun dashboardBanner(@y_2 url: String): l_2<DashboardBannerApi>

    @f_2
    fun getBankInfoApi(@y_2 url: String): l_2<BankInfoApi>


    @k_2("Content-Type: application/json")
    @o_2
    fun bookPayment(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<BookPaymentDetailsApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun checkPrivilegeStatus(@y_2 url: String): l_2<PrivilegedStatus>

    @k_2("Content-Type: application/json")
    @o_2
    fun sanimaPrivilegedStatus(@y_2 url: String): l_2<PrivilegedStatus>

    @f_2
    fun esewaRemitIdType(@y_2 url: String): l_2<IDTypeApi>

    @f_2
    fun getForexApi(@y_2 url: String): l_2<ForexApi>

    /**
     * The reply is parsed straight into a java.util.ArrayList, not a Kotlin List, so callers get a
     * mutable list.
     */
    @f_2
    fun countryCodeWithImage(@y_2 url: String): l_2<ArrayList<CountryCodeWithImage>>

    @k_2("Content-Type: application/json")
    @o_2
    fun getMerchantsApi(@y_2 url: String): l_2<MerchantsApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun dynamicFormData(@y_2 url: String): l_2<DynamicFormDataApi>

    /**
     * This returns the DynamicFormDataApi from com.zensator.formbuilder, which is a different class
     * from the DynamicFormDataApi imported at the top of this file. The name is written in full
     * here to keep the two apart.
     */
    @k_2("Content-Type: application/json")
    @f_2
    fun dynamicFormDataNew(@y_2 url: String): l_2<com.zensator.formbuilder.dynamicform.DynamicFormDataApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun getBrariLiaDynamicFormData(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<BrariLiaDynamicForm>

    @k_2("Content-Type: application/json")
    @f_2
    fun optionsDataNew(@y_2 url: String): l_2<ZensatorKeyValueDataApi>

    /**
     * This sends a FonepayCategory object as the body, so the names of its fields are what goes
     * out.
     */
    @o_2
    @k_2("Content-Type: application/json")
    fun fonepayUserToken(@y_2 url: String, @a_2 Body: FonepayCategory): l_2<FonepayUserTokenApi>

    @f_2
    fun getPasswordPolicy(@y_2 url: String): l_2<PasswordPolicy>

    @f_2
    @k_2("Content-Type: application/json")
    fun getOffer(@y_2 url: String): l_2<OfferPromoResponse>

    @k_2("Content-Type: application/json")
    @f_2
    fun getAppointmentPurposeTypes(@y_2 url: String): l_2<AppointmentPurposeTypesApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getNominees(@y_2 url: String): l_2<NomineeApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun recentPayment(@y_2 url: String): l_2<RecentPaymentApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getContactDetails(@y_2 url: String): l_2<ContactDetailApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun paymentCharge(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<PaymentCharge>

    @k_2("Content-Type: application/json")
    @o_2
    fun getDataPackages(@y_2 url: String): l_2<DataPackageApi>


    @f_2
    fun getPublicBranches(@y_2 url: String): l_2<BranchDetailApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun appointmentDetails(@y_2 url: String): l_2<AppointmentApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun makeAppointment(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun getCardDetails(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<CreditCardInformation>

    @k_2("Content-Type: application/json")
    @o_2
    fun getCardHolderName(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun setSecurityQuestions(@y_2 url: String, @a_2 body: SecurityAnswerRequest): l_2<ApiModel>

    /**
     * verifySecurityAnswer is overloaded by body type: SecurityAnswerRequest here and
     * ForgotPasswordAnswerRequest below. The type of the argument passed picks the overload.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun verifySecurityAnswer(@y_2 url: String, @a_2 body: SecurityAnswerRequest): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun verifySecurityAnswer(@y_2 url: String, @a_2 body: ForgotPasswordAnswerRequest): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun getForgotPasswordSecurityQuestions(@y_2 url: String): l_2<SecurityQuestionApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun bannerSpecificItem(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<OfferImageDetailApi>

    @f_2
    fun getStockApi(@y_2 url: String): l_2<StockApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getPublicMenus(@y_2 url: String): l_2<List<Menu>>

    @f_2
    fun getPromoApi(@y_2 url: String): l_2<PromoApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getProvinceLocations(@y_2 url: String): l_2<ProvinceLocationApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getProvinces(@y_2 url: String): l_2<ProvinceApi>

    /**
     * uploadDocument and uploadSingleDocument use Multipart with q_2 parts instead of a map body.
     * They declare no JSON Content-Type header; the first takes a list of z_2.Part parts and the
     * second a single part.
     */
    @retrofit2.http.Multipart
    @o_2
    fun uploadDocument(@y_2 url: String, @q_2 body: List<z_2.Part>): l_2<ApiModel>

    @retrofit2.http.Multipart
    @o_2
    fun uploadSingleDocument(@y_2 url: String, @q_2 complain: z_2.Part): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun getCrossBorderApiCall(@y_2 url: String): l_2<CrossBorderApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun postCrossBorderApiCall(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<CrossBorderApi>

    @f_2
    fun getCurrencies(@y_2 url: String): l_2<CurrencyApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getEditRemitTypes(@y_2 url: String): l_2<EditRemitTypeApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getComplainDetails(@y_2 url: String): l_2<ComplainApi>

    /**
     * fetchServiceItem has an overload without a body and one with a body map. Both return
     * HelpDeskOptions.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun fetchServiceItem(@y_2 url: String): l_2<HelpDeskOptions>

    @k_2("Content-Type: application/json")
    @o_2
    fun fetchServiceItem(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<HelpDeskOptions>

    @k_2("Content-Type: application/json")
    @o_2
    fun fetchServiceType(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<HelpDeskOptions>

    @k_2("Content-Type: application/json")
    @f_2
    fun fetchProblemCategory(@y_2 url: String): l_2<HelpDeskOptions>

    @k_2("Content-Type: application/json")
    @f_2
    fun fetchMerchants(
        @y_2 url: String = ""
    ): l_2<OfferResponse>

    @k_2("Content-Type: application/json")
    @o_2
    fun getMenus(
        @y_2 url: String,
    ):
            l_2<List<Menu>>

    @k_2("Content-Type: application/json")
    @f_2
    fun getCreditCardInformationApi(
        @y_2 url: String,
    ):
            l_2<MyAccounts>

    @k_2("Content-Type: application/json")
    @o_2
    fun postCreditCardInformationApi(
        @y_2 url: String,
    ):
            l_2<MyAccounts>

    @k_2("Content-Type: application/json")
    @f_2
    fun getLoanInformationApi(
        @y_2 url: String,
    ):
            l_2<MyAccounts>

    @k_2("Content-Type: application/json")
    @f_2
    fun getFixedDepositInformationApi(
        @y_2 url: String,
    ):
            l_2<MyAccounts>

    @k_2("Content-Type: application/json")
    @f_2
    fun getBnplRequests(
        @y_2 url: String,
    ): l_2<BnplRequestApi>

    @o_2
    @k_2("Content-Type: application/json")
    fun verifyOtp(
        @y_2 url: String,
        @a_2 body: Map<String, Any>
    ): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun getParticularAccountBalance(
        @y_2 url: String,
        @a_2 body: Map<String, Any>
    ):
            l_2<MyAccounts>

    @k_2("Content-Type: application/json")
    @o_2
    fun customerRegistration(
        @y_2 url: String,
        @a_2 body: Map<String, Any>
    ): l_2<CustomerRegistrationApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun activateAccount(
        @y_2 url: String,
        @a_2 body: Map<String, @JvmSuppressWildcards Any?>
    ): l_2<CustomerAccountSetupApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun updateForgottenPassword(
        @y_2 url: String,
        @a_2 body: Map<String, Any>
    ): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun getPreferenceSettingsOptions(
        @y_2 url: String
    ): l_2<PreferenceSettingsApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun changePrimaryBankAccount(
        @y_2 url: String,
        @a_2 body: Map<String, Any>
    ): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun visaCardBranch(
        @y_2 url: String
    ): l_2<VisaCardBankApi>

    @f_2
    fun cardBlockWithType(
        @y_2 url: String
    ): l_2<CardBlockTypeApi>

    @f_2
    fun cardRequestType(
        @y_2 url: String
    ): l_2<CardRequestApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun cardRequestDeliveryMode(
        @y_2 url: String
    ): l_2<CardRequestDeliveryModeApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun customerCare(
        @y_2 url: String
    ): l_2<CustomerCareApi>

    @f_2
    fun getATM(
        @y_2 url: String
    ): l_2<BranchLocation>

    @k_2("Content-Type: application/json")
    @o_2
    fun bankBranchesNPSUsingMobileNumber(
        @y_2 url: String
    ): l_2<NpsBankBranchesApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun bankBranchesNPIUsingMobileNumber(
        @y_2 url: String
    ): l_2<NpsBankBranchesApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun bankBranchesNPSUsingAccountNumber(
        @y_2 url: String
    ): l_2<NpsBankBranchesApi>

    @f_2
    fun getBranches(
        @y_2 url: String
    ): l_2<BranchLocation>

    @k_2("Content-Type: application/json")
    @f_2
    fun getCCMSBranches(
        @y_2 url: String
    ): l_2<CCMSBranchApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getCCMSCardBlockReasons(
        @y_2 url: String
    ): l_2<CCMSCardBlockReasonApi>


    @k_2("Content-Type: application/json")
    @f_2
    fun getCodeValue(
        @y_2 url: String
    ): l_2<List<CodeValue>>


    @k_2("Content-Type: application/json")
    @f_2
    fun getVpaAccountInquiry(
        @y_2 url: String
    ): l_2<VpaInquiryApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun cardRequest(
        @y_2 url: String,
        @a_2 body: Map<String, Any>
    ): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun getSmartPaymentApi(@y_2 url: String): l_2<SmartPaymentApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getSchedulePaymentApi(@y_2 url: String): l_2<SchedulePaymentApi>

    /**
     * downloadDocument, downloadKycDocument and downloadStatementDocument add w_2 alongside o_2.
     * Each sends a map body and gets back the raw u_2<f0_2> wrapper instead of a model.
     */
    @k_2("Content-Type: application/json")
    @w_2
    @o_2
    fun downloadDocument(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<u_2<f0_2>>


    @k_2("Content-Type: application/json")
    @w_2
    @o_2
    fun downloadKycDocument(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<u_2<f0_2>>

    @k_2("Content-Type: application/json")
    @w_2
    @o_2
    fun downloadStatementDocument(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<u_2<f0_2>>

    @f_2
    fun getBankList(@y_2 url: String): l_2<FonepayBankList>

    @k_2("Content-Type: application/json")
    @f_2
    fun htmlContent(@y_2 url: String): l_2<HTMLContentApi>

    /**
     * This differs from getUserSelectedSecurityQuestionsAnswers only by name. It takes the same
     * body map and returns the same SecurityQuestionApi type.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun getUserSelectedSecurityQuestions(
        @y_2 url: String,
        @a_2 body: Map<String, Any>
    ): l_2<SecurityQuestionApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun systemMaintenance(@y_2 url: String): l_2<SystemMaintenance>

    @o_2
    @k_2("Content-Type: application/json")
    fun forwardKyc(@y_2 url: String): l_2<ApiModel>

    @f_2
    @k_2("Content-Type: application/json")
    fun chequeBookList(@y_2 url: String): l_2<ChequeBookApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun getChequeDraft(@y_2 url: String): l_2<IServeChequeDraftApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun getChequeDepositBankList(@y_2 url: String): l_2<IServeChequeDraftApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun cashDepositCurrencyCode(@y_2 url: String): l_2<IServeCurrencyCodeApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun cashDepositDenominations(@y_2 url: String): l_2<IServeCashDepositApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun cashDepositBranchList(@y_2 url: String): l_2<IServeBranchListApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun cashDepositPurposeOfDepositList(@y_2 url: String): l_2<IServePurposeOfDepositListApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun cashDepositSourceOfFundList(@y_2 url: String): l_2<IServeSourceOfFundApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun getDigitalCheques(@y_2 url: String): l_2<DigitalChequesApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun getIssuedDigitalCheques(@y_2 url: String): l_2<DigitalChequesApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun fixedDepositSchemeInquiry(@y_2 url: String): l_2<FixedDepositSchemeInquiryApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun fixedDepositTypes(@y_2 url: String): l_2<FixedDepositRequestTypeApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun schemeTypes(@y_2 url: String): l_2<SchemeTypeApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun offerImage(@y_2 url: String): l_2<OfferImageApi>

    @o_2
    @k_2("Content-Type: application/json")
    fun fixedDepositTenureDetails(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<TenureApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun fixedDepositInitialData(@y_2 url: String): l_2<FixedDepositInitialDataApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun customerTxnFees(@y_2 url: String): l_2<CustomerTxnFeeApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun fixedDepositInterestTypes(@y_2 url: String): l_2<FixedDepositInterestTypeApi>

    @f_2
    @k_2("Content-Type: application/json")
    fun fixedDepositInterestPaymentTypes(@y_2 url: String): l_2<FixedDepositInterestPaymentApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun dematPaymentInquiry(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<DematPaymentInquiryApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun changeTransactionPassword(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<ApiModel>

    @o_2
    @k_2("Content-Type: application/json")
    fun dishHomeCustomerValidation(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<DishHomeCustomerValidationApi>

    @o_2
    @k_2("Content-Type: application/json")
    fun securityAnswerEnabled(@y_2 url: String, @a_2 body: Map<String, String>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun getIpsCharges(@y_2 url: String): l_2<IpsChargesApi>


    @k_2("Content-Type: application/json")
    @f_2
    fun accountBlockReasons(@y_2 url: String): l_2<AccountBLockReasonApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun accountBlock(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun validatePassword(
        @y_2 url: String,
        @a_2 body: Map<String, @JvmSuppressWildcards Any?>
    ): l_2<ApiModel>

    /**
     * The PIN map is Map<String, String>, while validatePassword takes Map<String, Any>.
     * Non-string values have to be converted before this call.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun validateTransactionPin(
        @y_2 url: String,
        @a_2 body: Map<String, String>
    ): l_2<ApiModel>


    @k_2("Content-Type: application/json")
    @o_2
    fun changeLoginPassword(
        @y_2 url: String,
        @a_2 body: Map<String, Any>
    ): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun seenStatus(
        @y_2 url: String,
        @a_2 body: Map<String, Any>
    ): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun imeRemitRelation(@y_2 url: String): l_2<RelationInfoApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun imeRemitCollectorVerification(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<ImePinVerificationApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun remitCollectorTxnVerification(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<CollectorTxnCheckApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun checkPreferenceStatus(
        @y_2 url: String,
        @a_2 body: Map<String, Any>
    ): l_2<PreferenceStatusApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun requestBalanceCertificate(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun getBankBranchesListConnectIps(@y_2 url: String): l_2<ConnectIpsApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun forgotPassword(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<CustomerAccountSetupApi>


    @k_2("Content-Type: application/json")
    @o_2
    fun resendEmailVerification(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun resendActivationToken(@y_2 url: String, @a_2 request: Map<String, @JvmSuppressWildcards Any?>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun fixedDepositPrematureClosing(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun recurringDepositPrematureClosing(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun recurringAccountInitialData(@y_2 url: String): l_2<RecurringAccountTenureInitialApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun recurringAccountDepositType(@y_2 url: String): l_2<FixedDepositRequestTypeApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun fetchCountries(@y_2 url: String): l_2<CountryApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun cardRepin(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun ccmsReplaceCard(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun ccmsUnBlockCard(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun ccmsCardRefresh(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun ccmsFetchDebitCards(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<CCMSCardListApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun ccmsBlockCard(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun ccmsRequestDebitCard(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun ccmsDebitPinOptions(@y_2 url: String): l_2<PinOptionApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun schemeTranserTypes(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<SchemeTransferApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun getDigipassActivationDetail(@y_2 url: String): l_2<DigipassActivationDetail>

    @k_2("Content-Type: application/json")
    @o_2
    fun activateDigipass(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<DigipassActivationDetail>

    @k_2("Content-Type: application/json")
    @o_2
    fun checkDigipassStatus(@y_2 url: String): l_2<DigipassActivationDetail>

    @k_2("Content-Type: application/json")
    @f_2
    fun getDematDetails(@y_2 url: String): l_2<DematDetailsResponse>

    @k_2("Content-Type: application/json")
    @o_2
    fun getParticularDematDetails(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<DematDetail>

    @k_2("Content-Type: application/json")
    @o_2
    fun publicMenus(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<MenuApi>

    /**
     * subscribeFCM and subscribePublicFCM both take Map<String, String> bodies. Every value must
     * already be a string.
     */
    @k_2("Content-Type: application/json")
    @o_2
    fun subscribeFCM(@y_2 url: String, @a_2 request: Map<String, String>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun subscribePublicFCM(@y_2 url: String, @a_2 request: Map<String, String>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun getFDRenewalStatus(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<FDRenewalApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getDisputeType(@y_2 url: String): l_2<DisputeTypeApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun disputeReports(@y_2 url: String, @a_2 request: Map<String, Any>): l_2<DisputeReportsApi>


    // KYC Update Form

    @k_2("Content-Type: application/json")
    @f_2
    fun getKycCustomerInformation(@y_2 url: String): l_2<KycCustomerApi>

    /**
     * All the KYC option lookups return KycFormOptions, except getKycFamilyRelations, which
     * returns Relation.
     */
    @k_2("Content-Type: application/json")
    @f_2
    fun getKycStatus(@y_2 url: String): l_2<CustomerStatus>

    @k_2("Content-Type: application/json")
    @f_2
    fun getKycSalutations(@y_2 url: String): l_2<KycFormOptions>

    @k_2("Content-Type: application/json")
    @f_2
    fun getKycGender(@y_2 url: String): l_2<KycFormOptions>

    @k_2("Content-Type: application/json")
    @f_2
    fun getKycMaritalStatus(@y_2 url: String): l_2<KycFormOptions>

    @k_2("Content-Type: application/json")
    @f_2
    fun getKycOccupation(@y_2 url: String): l_2<KycFormOptions>

    @k_2("Content-Type: application/json")
    @f_2
    fun getKycNationality(@y_2 url: String): l_2<KycFormOptions>

    @k_2("Content-Type: application/json")
    @f_2
    fun getKycFamilyRelations(@y_2 url: String): l_2<Relation>

    @k_2("Content-Type: application/json")
    @f_2
    fun getKycDocumentType(@y_2 url: String): l_2<KycFormOptions>

    @k_2("Content-Type: application/json")
    @o_2
    fun saveKycCustomerInformation(
        @y_2 url: String,
        @a_2 body: Map<String, Any>
    ): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun saveKycCustomerAddress(
        @y_2 url: String,
        @a_2 body: Map<String, Any>
    ): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun saveKycCustomerDocument(
        @y_2 url: String,
        @a_2 body: Map<String, Any>
    ): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun foneTagAllServices(@y_2 url: String): l_2<FoneTagAllServicesApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun foneTagStatus(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<FoneTagStatusApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun foneTagLinkRequest(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<FoneTagLinkRequestApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun foneTagConfirmRequest(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<FoneTagLinkRequestApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun foneTagLinkDetails(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<FoneTagLinkDetailApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun cardAssociatedWithSpecificBank(@y_2 url: String): l_2<CreditCardBankNameApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun cardBlockTypes(@y_2 url: String): l_2<CreditCardBlockTypes>

    @k_2("Content-Type: application/json")
    @o_2
    fun cardlessInitialData(@y_2 url: String): l_2<CardlessInitialData>

    @k_2("Content-Type: application/json")
    @o_2
    fun chequeDetails(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ChequeDetailsApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun chequeStop(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun contentPolicy(@y_2 url: String): l_2<ContentPolicyApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun creditCardBalance(@y_2 url: String): l_2<CreditCardBalanceApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun creditCardStatements(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<CreditCardStatementApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun customerProfileDetail(@y_2 url: String): l_2<CustomerProfileDetailApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun fetchAppConfig(@y_2 url: String = ""): l_2<AppConfig>

    @k_2("Content-Type: application/json")
    @f_2
    fun getChequeStopReasonData(@y_2 url: String): l_2<ChequeStopReasonApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getConsentStatusWithList(@y_2 url: String): l_2<ConsentListApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun getConvergentQrVerificationApi(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ConvergentQrVerificationApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getCreditScore(@y_2 url: String): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun getCreditScoreHistory(@y_2 url: String): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @o_2
    fun getMoneyRequestApi(@y_2 url: String, @a_2 body: Map<String, String>): l_2<MoneyRequestApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun getRemitPurpose(@y_2 url: String): l_2<PaymentPurposeApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun postCreditCardInformation(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<MyAccounts>

    @k_2("Content-Type: application/json")
    @f_2
    fun preferredDepartment(@y_2 url: String): l_2<PreferredDepartmentApi>

    @f_2
    fun remittanceBank(@y_2 url: String): l_2<RemittingNameApi>

    @f_2
    fun remittanceNomineeRelation(@y_2 url: String): l_2<RemittanceSenderRelationApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun remittanceTransfer(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<ApiModel>

    @k_2("Content-Type: application/json")
    @f_2
    fun sendMoneyTypes(@y_2 url: String): l_2<SendMoneyTypesApi>

    @k_2("Content-Type: application/json")
    @o_2
    fun verifyNepsQR(@y_2 url: String, @a_2 body: Map<String, Any>): l_2<NepsQRVerifiationApi>

    @k_2("Content-Type: application/json")
    @f_2
    fun voucherOptions(@y_2 url: String): l_2<VoucherOptionsApi>

}
