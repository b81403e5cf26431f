/*
 * Declares the Retrofit service the app uses to talk to its backend. Every method takes its target
 * address at call time through Url, so no path is fixed here and the caller decides which endpoint
 * each method reaches. Requests go out in one of several forms: a JSON-labelled map or model body,
 * form fields, multipart parts, or nothing at all. The registered converter turns each reply into
 * the declared type and hands it back through an RxJava Observable. Nothing is sent when a method
 * is called: the request starts on subscription, and each new subscription sends it again. Replies
 * typed as a model report non-2xx statuses through onError, while the Response<ResponseBody>
 * methods deliver every status as a normal value.
 */
package com.dalbetra.banksmart.android.core.api

import retrofit2.Response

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

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.ResponseBody
import okhttp3.MultipartBody

import com.google.gson.JsonObject

/**
 * Putting JvmSuppressWildcards on the whole interface makes Kotlin emit plain Java types such as
 * Map<String, Object> for every parameter and return type, instead of Map<String, ? extends
 * Object>. Retrofit rejects wildcard parameter and return types when it first builds a method.
 * Without this annotation, calls would compile but then fail at runtime with an
 * IllegalArgumentException.
 */
@JvmSuppressWildcards
interface Endpoint{

    /**
     * The general POST entry point for any endpoint whose reply fits ApiModel. Values are declared
     * Any?, so a caller may put null into the map; how a null value is written is up to the
     * converter that serializes the body. The url is resolved against the client's base URL: a
     * relative path is appended to the base path, a path starting with "/" replaces it, and a full
     * http(s) url replaces the base entirely.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun apiCall(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiModel>

    /**
     * GET form of apiCall with no body. Because there is no body to label, Retrofit sends the
     * fixed Content-Type as an ordinary request header.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun apiCallGet(@Url url: String): Observable<ApiModel>

    /**
     * Kotlin picks this overload when apiCall is given only a url and the one above when a map is
     * also passed. With POST and no Body parameter, Retrofit sends an empty request body and
     * labels it with the JSON Content-Type from the Headers line.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun apiCall(@Url url: String): Observable<ApiModel>

    /**
     * This is the only login method annotated with FormUrlEncoded and taking FieldMap fields. The map is
     * Map<String, String>, not Map<String, Any>, so every value must already be a string.
     */
    @FormUrlEncoded
    @POST
    fun getLoginApi(@Url url: String, @FieldMap fields: Map<String, String>): Observable<LoginApi>

    /**
     * The Content-Type here is a request header, not Accept, so it does not ask the server for an
     * image. Because the reply is Response<ResponseBody>, error statuses such as 404 arrive in
     * onNext rather than onError. The caller must check isSuccessful before reading the bytes and
     * must close the body once it has read it.
     */
    @Headers("Content-Type: image/*")
    @GET
    fun fetchFile(@Url url: String): Observable<Response<ResponseBody>>

    /**
     * The body goes out as a map like apiCall, but the reply comes back as raw ResponseBody instead of
     * ApiModel. Callers must parse it themselves.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun apiCallString(@Url url: String, @Body body: Map<String, Any>): Observable<ResponseBody>

    /**
     * The reply is converted into a generic Map<String, Any> rather than a model, so nested
     * objects and numbers arrive in whatever untyped shapes the converter produces, and callers
     * must cast every value they read. A reply whose top level is a JSON array cannot become this
     * map and ends in onError.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun apiCallMapData(@Url url: String, @Body body: Map<String, Any>): Observable<Map<String, Any>>

    /**
     * The three fonepayThirdParty methods carry no fixed Content-Type header. They pass the "auth"
     * value per call through Header, so each caller must supply it.
     */
    @POST
    fun fonepayThirdPartyAuth(@Url url: String, @Header("auth") auth: String, @Body body: Map<String, Any>): Observable<FonepayAuthResponse>

    /**
     * Shares FonepayAuthResponse with the auth and pay calls, so any change to that model affects
     * all three steps. A non-2xx status reaches the subscriber as onError rather than as a parsed
     * FonepayAuthResponse.
     */
    @POST
    fun fonepayThirdPartyCancel(@Url url: String, @Header("auth") auth: String, @Body body: Map<String, Any>): Observable<FonepayAuthResponse>

    /**
     * Nothing here overrides the body's media type, so it is whatever the converter declares when
     * it writes the map.
     */
    @POST
    fun fonepayThirdPartyPay(@Url url: String, @Header("auth") auth: String, @Body body: Map<String, Any>): Observable<FonepayAuthResponse>

    /**
     * Retrofit sends the Authorization value exactly as given and adds nothing to it, so the
     * caller must include any scheme prefix the server expects. A body map is still required by
     * the signature, though an empty map is allowed.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun logout(@Url url: String, @Header("Authorization") token: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * Returns QrLoginApi, not LoginApi, so its result cannot be passed to code that handles the
     * outcome of login or getLoginApi.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun qrLogin(@Url url: String, @Body body: Map<String, Any>): Observable<QrLoginApi>

    @Headers("Content-Type: application/json")
    @POST
    fun visaCardRequest(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * JSON counterpart of getLoginApi. Both produce LoginApi, but this one sends the credentials
     * as a JSON map whose values may be any type, while getLoginApi requires string values and
     * sends them as a form body. Choose the method that matches the encoding the endpoint expects.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun login(@Url url: String, @Body body: Map<String, Any>): Observable<LoginApi>

    /**
     * The body is typed Map<String, String>, so every filter value must be turned into a string
     * before the call; the compiler rejects numeric or boolean values here.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getActivityLog(@Url url: String, @Body body: Map<String, String>): Observable<ActivityLogApi>

    /**
     * getLoanStatement and getFullStatement differ only in name. Both take a string-only map and
     * parse into FullStatementApi, so the url and body the caller passes alone decide which
     * statement comes back.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getLoanStatement(@Url url: String, @Body body: Map<String, String>): Observable<FullStatementApi>

    @Headers("Content-Type: application/json")
    @POST
    fun getFullStatement(@Url url: String, @Body body: Map<String, String>): Observable<FullStatementApi>

    /**
     * Takes the same string-only map as the full statement calls but returns MiniStatementApi, a
     * separate model, so code written for FullStatementApi cannot read its result.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getMiniStatement(@Url url: String, @Body body: Map<String, String>): Observable<MiniStatementApi>

    /**
     * A POST with no Body parameter, so an empty JSON-labelled body is sent. The reply is wrapped
     * in MenuApi, unlike getPublicMenus and getMenus, which both expect a bare List<Menu>, and
     * publicMenus, which also returns MenuApi but sends a map.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getV6Menus(@Url url: String): Observable<MenuApi>

    /**
     * GET with no body. The JSON Content-Type only travels as a header, and the whole request is
     * defined by the url string.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getInitialData(@Url url: String): Observable<InitialData>

    /**
     * A number the server rejects with a non-2xx status surfaces as onError, not as a
     * MobileVerificationDetails object.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun validateMobileIBFT(@Url url: String, @Body body: Map<String, Any>): Observable<MobileVerificationDetails>

    @Headers("Content-Type: application/json")
    @POST
    fun loginTermsAndCondition(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * bookSmartQr, verifySmartQr and paySmartQr each take an extra HeaderMap headers map on every call.
     * That map must be built again for every step, not only the first.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun bookSmartQr(@Url url: String, @Body body: Map<String, Any>, @HeaderMap headers: Map<String, String>): Observable<SmartQrVerificationApi>

    /**
     * Uses the same SmartQrVerificationApi reply model as bookSmartQr, so the booking and
     * verification steps can share parsing code. Only paySmartQr, the last of the three, returns
     * the general ApiModel.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun verifySmartQr(@Url url: String, @Body body: Map<String, Any>, @HeaderMap headers: Map<String, String>): Observable<SmartQrVerificationApi>

    /**
     * Retrofit treats a Content-Type entry in the headers map as the body's media type rather than
     * as an extra header. Every other entry is added as an ordinary request header.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun paySmartQr(@Url url: String, @Body body: Map<String, Any>, @HeaderMap headers: Map<String, String>): Observable<ApiModel>

    /**
     * A POST with a body that returns FonepayBankList. getBankList further down reaches the same
     * model through a plain GET with no body and no JSON header.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getBankListV6(@Url url: String, @Body body: Map<String, Any>): Observable<FonepayBankList>

    @Headers("Content-Type: application/json")
    @POST
    fun getCustomerFeatures(@Url url: String, @Body body: Map<String, Any>): Observable<FeatureListApi>

    /**
     * The reply must be a JSON array at the top level, because it converts straight into
     * List<MerchantLocator>. An object wrapping the list would fail conversion and reach onError.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun locateMerchants(@Url url: String): Observable<List<MerchantLocator>>

    /**
     * Follows the same top-level array rule as locateMerchants, but each element is parsed into
     * MerchantLocatorMap.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun locateMerchantsMap(@Url url: String): Observable<List<MerchantLocatorMap>>

    /**
     * Three methods return MerchantsApi: this GET, plus getPublicMerchants and getMerchantsApi,
     * which are both bodiless POSTs. They differ only in HTTP method and in the url the caller
     * passes.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getMerchantsDataV6(@Url url: String): Observable<MerchantsApi>

    @Headers("Content-Type: application/json")
    @POST
    fun getPublicMerchants(@Url url: String): Observable<MerchantsApi>

    /**
     * MyAccounts is the reply model for many calls in this interface, including balances,
     * registered accounts, credit card, loan and fixed deposit information and single-account
     * balance. A change to that model affects all of them.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getBankAccountsBalanceV6(@Url url: String): Observable<MyAccounts>

    @Headers("Content-Type: application/json")
    @GET
    fun getNotification(@Url url: String): Observable<AlertLogApi>

    /**
     * The body is a ConvergentPayment object rather than a map, so its field names on the wire
     * follow the converter's handling of that class.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun makeConvergentPayment(@Url url: String, @Body body: ConvergentPayment): Observable<ApiModel>


    /**
     * Takes the same ConvergentPayment type as makeConvergentPayment, so an object built for the
     * payment call also fits the cancel call.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun cancelConvergentPayment(@Url url: String, @Body body: ConvergentPayment): Observable<ApiModel>

    /**
     * Has no fixed Content-Type and no body or query parameter. Any NFC-derived data must
     * therefore already be inside the url string the caller builds.
     */
    @GET
    fun getFonepayQrDataFromNfcData(@Url url: String): Observable<NfcFonepay>

    @GET
    fun getMissCallData(@Url url: String): Observable<MissCallBankingApi>


    /**
     * This is the only method whose body is a JsonObject instead of a map or model. It also takes a
     * per-call headers map and declares no fixed Content-Type header.
     */
    @POST
    fun getFonepayRewards(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: JsonObject
    ): Observable<FonepayRewardsApi>


    /**
     * A bodiless POST that returns MyAccounts. creditCardBalance near the end returns a separate
     * CreditCardBalanceApi model, so the two results cannot be swapped.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getCreditCardBalanceInformation(@Url url: String): Observable<MyAccounts>

    /**
     * resetDeviceId and bookResetDeviceId take the same ResetDeviceRequest and both return
     * ApiModel. They differ only in name, so the compiler cannot catch a caller that passes one
     * method's url to the other.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun resetDeviceId(@Url url: String, @Body body: ResetDeviceRequest): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun bookResetDeviceId(@Url url: String, @Body body: ResetDeviceRequest): Observable<ApiModel>

    /**
     * The annotation order, GET before Headers here and the reverse elsewhere, makes no difference
     * to the request Retrofit builds.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getPrematureFDRemarks(@Url url: String): Observable<PrematureFDRemarksApi>

    @GET
    @Headers("Content-Type: application/json")
    fun getAppData(@Url url: String): Observable<AppData>

    @GET
    @Headers("Content-Type: application/json")
    fun getVideoTutorials(@Url url: String): Observable<VideoTutorialApi>

    @GET
    @Headers("Content-Type: application/json")
    fun optionsData(@Url url: String): Observable<OptionsDataApi>

    @GET
    @Headers("Content-Type: application/json")
    fun topupData(@Url url: String): Observable<TopupData>

    @GET
    @Headers("Content-Type: application/json")
    fun utilityData(@Url url: String): Observable<UtilityDataApi>

    @GET
    @Headers("Content-Type: application/json")
    fun userData(@Url url: String): Observable<UserData>

    /**
     * Declared to return Any, so the reply is whatever untyped structure the converter produces.
     * Callers must check its shape and cast at runtime.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getData(@Url url: String): Observable<Any>

    /**
     * A GET with no Content-Type header at all, unlike the many GETs here that send
     * application/json.
     */
    @GET
    fun userVerify(@Url url: String): Observable<ApiModel>

    /**
     * This overload sends a body. The overload after it has the same name with only a url and is
     * annotated GET instead of POST.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getUserSelectedSecurityQuestionsAnswers(@Url url: String, @Body body: Map<String, Any>): Observable<SecurityQuestionApi>

    /**
     * The same reply model, SecurityQuestionApi, is also returned by getAllSecurityQuestions,
     * getForgotPasswordSecurityQuestions and getUserSelectedSecurityQuestions.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getUserSelectedSecurityQuestionsAnswers(@Url url: String): Observable<SecurityQuestionApi>

    /**
     * A bodiless POST, so the monthly transaction info is selected by the url alone and an empty
     * JSON-labelled body is sent.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getMonthlyTxnInfo(@Url url: String): Observable<TransactionLimitInfo>

    /**
     * The map's values are declared out Any and the reply is untyped Any, as in getData. The
     * compiler checks neither side, so callers must supply the keys the endpoint expects and cast
     * whatever comes back.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun postData(@Url url: String, @Body body: Map<String, out Any>): Observable<Any>

    /**
     * Annotated GET and takes no body, so only the url reaches the server. It returns the same
     * TenureApi as both getTenures overloads and fixedDepositTenureDetails.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun postTenureData(@Url url: String): Observable<TenureApi>

    @Headers("Content-Type: application/json")
    @POST
    fun createVoucher(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * The account name comes back inside the general ApiModel, not a dedicated model, so it is
     * read from ApiModel's own fields.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getAccountName(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * There is a second getTenures that takes only a url and is annotated GET. Which one runs
     * depends on whether a body is passed.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getTenures(@Url url: String, @Body body: Map<String, Any>): Observable<TenureApi>

    /**
     * Same signature and reply model as createVoucher; the two are told apart only by the url
     * passed in.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun cancelVoucher(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * GET without any Content-Type header, like several other lookups here.
     */
    @GET
    fun getAllSecurityQuestions(@Url url: String): Observable<SecurityQuestionApi>

    @GET
    @Headers("Content-Type: application/json")
    fun getFonepayCategories(@Url url: String): Observable<FonepayCategoryApi>

    /**
     * Returns only the general ApiModel, while linkAccount further down returns LinkAccountApi.
     * Callers that need a detailed link result must use linkAccount.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun addLinkedAccount(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * addSchedulePaymentMerchant and addSchedulePaymentFt have identical signatures and replies,
     * so the url and the body keys alone decide which kind of scheduled payment is added.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun addSchedulePaymentMerchant(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun addSchedulePaymentFt(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun merchantPayment(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * Lists vouchers through a POST into EVoucherApi. The detail of a single voucher comes from
     * getVoucherDetails, a GET into EVoucherDetails.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getAllVouchers(@Url url: String, @Body body: Map<String, Any>): Observable<EVoucherApi>

    @Headers("Content-Type: application/json")
    @POST
    fun offerInterested(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @GET
    fun getVoucherDetails(@Url url: String): Observable<EVoucherDetails>

    /**
     * Lists third-party links as ThirdPartyAccountListApi; revokeThirdPartyAccount below removes
     * one and reports only through ApiModel.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getThirdPartyLinkedAccount(@Url url: String): Observable<ThirdPartyAccountListApi>

    @Headers("Content-Type: application/json")
    @POST
    fun linkAccount(@Url url: String, @Body body: Map<String, Any>): Observable<LinkAccountApi>

    /**
     * The body is Map<String, String>, while removeSchedulePayment takes Map<String, Any>. An
     * identifier held as a number must be converted to a string for this call, but not for the
     * schedule one.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun removeSmartPayment(@Url url: String, @Body body: Map<String, String>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun removeSchedulePayment(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * changeSchedulePaymentStatus and modifySchedulePayment share removeSchedulePayment's
     * Map<String, Any> body and ApiModel reply.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun changeSchedulePaymentStatus(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun modifySchedulePayment(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun revokeThirdPartyAccount(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * The only call that returns Wallet, so the result of a load request is parsed differently
     * from the other payment calls, which return ApiModel.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun requestWalletLoad(@Url url: String, @Body body: Map<String, Any>): Observable<Wallet>

    /**
     * Like removeSmartPayment, this takes a string-only map, so every value must be a string
     * before the call.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun removeLinkedAccount(@Url url: String, @Body body: Map<String, String>): Observable<ApiModel>

    /**
     * Lodges a dispute and returns only ApiModel. Dispute types come from getDisputeType, and
     * lodged reports from disputeReports.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun disputeLodge(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * khanepaniPayment and khanepaniBillInquiry are separate calls with separate reply models, and
     * nothing here links them. The caller must carry any values from the inquiry reply into the
     * payment map itself.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun khanepaniPayment(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun khanepaniBillInquiry(@Url url: String, @Body body: Map<String, Any>): Observable<KhanepaniBillInquiryDetailsApi>

    /**
     * GET returning the counter list for the khanepani calls.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun khanepaniCounters(@Url url: String): Observable<KhanepaniCounterApi>

    /**
     * neaBillPayment and neaOfflineBillPayment share one signature, so the url decides which flow
     * is used. Their counter lists come from neaCounters and neaOfflineCounters respectively.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun neaBillPayment(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * Returns only ApiModel. The charges for this kind of payment are fetched separately through
     * getIpsCharges.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun makeIpsPayment(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun neaOfflineBillPayment(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * The only NEA call with its own reply model, NeaBillDetailsApi; both payment calls return
     * ApiModel.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun neaBillInquiry(@Url url: String, @Body body: Map<String, Any>): Observable<NeaBillDetailsApi>

    @Headers("Content-Type: application/json")
    @GET
    fun beneficiaryTypes(@Url url: String): Observable<BeneficiaryTypeApi>

    /**
     * neaOfflineCounters and neaCounters carry no Content-Type header and return separate models.
     */
    @GET
    fun neaOfflineCounters(@Url url: String): Observable<NeaOfflineCountersApi>

    @GET
    fun neaCounters(@Url url: String): Observable<NeaCountersApi>

    @Headers("Content-Type: application/json")
    @GET
    fun merchantOfferList(@Url url: String): Observable<MerchantOffersList>

    /**
     * The parameter is named Body with a capital B. Retrofit reads only the annotation, so the
     * name has no effect on the request.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun loanAgainstFixedDeposit(@Url url: String, @Body Body: Map<String, Any>): Observable<LoanAgainstFixedDeposit>

    @Headers("Content-Type: application/json")
    @POST
    fun postComplain(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @GET
    fun getFonepayData(@Url url: String): Observable<FonepayData>

    /**
     * This carries no Content-Type header, unlike fetchFile, and also returns the raw Response<ResponseBody>
     * wrapper.
     */
    @GET
    fun downloadFile(@Url url: String): Observable<Response<ResponseBody>>

    /**
     * Returns ProfileDetailApi. customerProfileDetail further down is a separate GET that returns
     * CustomerProfileDetailApi, a different model.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getProfileDetails(@Url url: String): Observable<ProfileDetailApi>

    @Headers("Content-Type: application/json")
    @GET
    fun getLinkedAccounts(@Url url: String): Observable<LinkedAccountApi>

    /**
     * This GET overload takes no body and shares TenureApi with the POST overload declared
     * earlier.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getTenures(@Url url: String): Observable<TenureApi>

    /**
     * Both getAnalyticsData and getTxnLimitApi take string-only maps, so numeric filters must be
     * formatted as strings by the caller.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getAnalyticsData(@Url url: String, @Body body: Map<String, String>): Observable<AnalyticsData>

    @Headers("Content-Type: application/json")
    @POST
    fun getTxnLimitApi(@Url url: String, @Body body: Map<String, String>): Observable<TxnLimitApi>

    @Headers("Content-Type: application/json")
    @GET
    fun getCustomerBankAccounts(@Url url: String): Observable<CustomerBankAccounts>

    /**
     * remitPaymentPurpose, getRemitOccupation, getRemitRelationship and getRemitPurpose all parse
     * into PaymentPurposeApi. That one model holds purposes, occupations and relationships alike,
     * and the url picks which list is returned.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun remitPaymentPurpose(@Url url: String): Observable<PaymentPurposeApi>

    @Headers("Content-Type: application/json")
    @GET
    fun getRemitOccupation(@Url url: String): Observable<PaymentPurposeApi>

    @Headers("Content-Type: application/json")
    @GET
    fun getRemitRelationship(@Url url: String): Observable<PaymentPurposeApi>

    /**
     * Returns ForexApi from a POST with a body. getForexApi further down reaches the same model
     * through a plain GET with no JSON header.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getExchangeRate(@Url url: String, @Body body: Map<String, Any>): Observable<ForexApi>

    @Headers("Content-Type: application/json")
    @POST
    fun requestECommerceRegistration(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @GET
    fun getServerVersion(@Url url: String): Observable<ServerVersionApi>

    /**
     * getRegisteredBankAccounts is a GET and getBankAccountsApi is a bodiless POST, and both parse
     * into MyAccounts.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getRegisteredBankAccounts(@Url url: String): Observable<MyAccounts>

    @Headers("Content-Type: application/json")
    @POST
    fun getBankAccountsApi(@Url url: String): Observable<MyAccounts>

    @Headers("Content-Type: application/json")
    @GET
    fun fetchLanguages(@Url url: String): Observable<Languages>

    /**
     * The charge comes back as RemitServiceCharge from its own call. remitPayment below reports
     * only through ApiModel, so the caller holds onto the charge itself.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun remitServiceCharge(@Url url: String, @Body body: Map<String, Any>): Observable<RemitServiceCharge>

    @Headers("Content-Type: application/json")
    @POST
    fun remitPayment(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * Banners come from several calls with different models: bannerService gives BannerServiceApi,
     * dashboardBanner gives DashboardBannerApi, and bannerSpecificItem, a POST, gives
     * OfferImageDetailApi.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun bannerService(@Url url: String): Observable<BannerServiceApi>

    @Headers("Content-Type: application/json")
    @GET
    fun fetchDocument(@Url url: String): Observable<DocumentSample>

    /**
     * remitLocation, remitDistrict, remitCompany and remitBankBranches are bodiless GETs, so any
     * filter such as a parent location must be written into the url string.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun remitLocation(@Url url: String): Observable<RemitLocationApi>

    @Headers("Content-Type: application/json")
    @GET
    fun remitDistrict(@Url url: String): Observable<RemitDistrictApi>

    @Headers("Content-Type: application/json")
    @GET
    fun remitCompany(@Url url: String): Observable<RemitCompanyApi>

    @Headers("Content-Type: application/json")
    @GET
    fun remitBankBranches(@Url url: String): Observable<RemitBanksApi>

    /**
     * getInvoiceApi and fetchWalletInvoiceHistory share one signature and the InvoiceApi reply, so
     * the url decides which invoice history is returned.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getInvoiceApi(@Url url: String, @Body body: Map<String, Any>): Observable<InvoiceApi>

    @Headers("Content-Type: application/json")
    @POST
    fun fetchWalletInvoiceHistory(@Url url: String, @Body body: Map<String, Any>): Observable<InvoiceApi>

    /**
     * The spot inquiry sends a map by POST, while banbatikaTicketInquiry below is a GET with no
     * body. Both parse into BanbatikaInquiryApi.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun banbatikaSpotInquiry(@Url url: String, @Body body: Map<String, Any>): Observable<BanbatikaInquiryApi>

    @Headers("Content-Type: application/json")
    @GET
    fun banbatikaTicketInquiry(@Url url: String): Observable<BanbatikaInquiryApi>

    @Headers("Content-Type: application/json")
    @GET
    fun dashboardBanner(@Url url: String): Observable<DashboardBannerApi>

    /**
     * GET without any Content-Type header.
     */
    @GET
    fun getBankInfoApi(@Url url: String): Observable<BankInfoApi>


    /**
     * Returns BookPaymentDetailsApi instead of the ApiModel most payment calls use.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun bookPayment(@Url url: String, @Body body: Map<String, Any>): Observable<BookPaymentDetailsApi>

    /**
     * checkPrivilegeStatus and sanimaPrivilegedStatus are bodiless POSTs with the same
     * PrivilegedStatus reply, so the url alone separates them.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun checkPrivilegeStatus(@Url url: String): Observable<PrivilegedStatus>

    @Headers("Content-Type: application/json")
    @POST
    fun sanimaPrivilegedStatus(@Url url: String): Observable<PrivilegedStatus>

    /**
     * GET without a JSON header that parses into IDTypeApi.
     */
    @GET
    fun esewaRemitIdType(@Url url: String): Observable<IDTypeApi>

    @GET
    fun getForexApi(@Url url: String): Observable<ForexApi>

    /**
     * The reply is typed java.util.ArrayList rather than List, so the converter must build that
     * concrete class from a JSON array at the top level.
     */
    @GET
    fun countryCodeWithImage(@Url url: String): Observable<ArrayList<CountryCodeWithImage>>

    @Headers("Content-Type: application/json")
    @POST
    fun getMerchantsApi(@Url url: String): Observable<MerchantsApi>

    /**
     * Parses into the DynamicFormDataApi imported from the domain model package, not the form
     * builder class used by dynamicFormDataNew.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun dynamicFormData(@Url url: String): Observable<DynamicFormDataApi>

    /**
     * This returns the DynamicFormDataApi from com.zensator.formbuilder, which is a different class
     * from the DynamicFormDataApi imported at the top of this file. The name is written in full
     * here to keep the two apart.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun dynamicFormDataNew(@Url url: String): Observable<com.zensator.formbuilder.dynamicform.DynamicFormDataApi>

    @Headers("Content-Type: application/json")
    @POST
    fun getBrariLiaDynamicFormData(@Url url: String, @Body body: Map<String, Any>): Observable<BrariLiaDynamicForm>

    /**
     * Returns ZensatorKeyValueDataApi from the form builder package, while optionsData above
     * returns OptionsDataApi; the two models are not interchangeable.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun optionsDataNew(@Url url: String): Observable<ZensatorKeyValueDataApi>

    /**
     * Sends a FonepayCategory object as the JSON body instead of a map, so its serialized field
     * names come from that class. The parameter name Body has no effect.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun fonepayUserToken(@Url url: String, @Body Body: FonepayCategory): Observable<FonepayUserTokenApi>

    /**
     * GET without a Content-Type header that parses into PasswordPolicy.
     */
    @GET
    fun getPasswordPolicy(@Url url: String): Observable<PasswordPolicy>

    /**
     * getOffer parses into OfferPromoResponse, while fetchMerchants returns OfferResponse, a
     * different model.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getOffer(@Url url: String): Observable<OfferPromoResponse>

    @Headers("Content-Type: application/json")
    @GET
    fun getAppointmentPurposeTypes(@Url url: String): Observable<AppointmentPurposeTypesApi>

    @Headers("Content-Type: application/json")
    @GET
    fun getNominees(@Url url: String): Observable<NomineeApi>

    @Headers("Content-Type: application/json")
    @GET
    fun recentPayment(@Url url: String): Observable<RecentPaymentApi>

    @Headers("Content-Type: application/json")
    @GET
    fun getContactDetails(@Url url: String): Observable<ContactDetailApi>

    /**
     * POST with a body whose reply is the PaymentCharge model.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun paymentCharge(@Url url: String, @Body body: Map<String, Any>): Observable<PaymentCharge>

    /**
     * Bodiless POST, so package selection can only be carried in the url string.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getDataPackages(@Url url: String): Observable<DataPackageApi>


    /**
     * GET without a Content-Type header.
     */
    @GET
    fun getPublicBranches(@Url url: String): Observable<BranchDetailApi>

    @Headers("Content-Type: application/json")
    @GET
    fun appointmentDetails(@Url url: String): Observable<AppointmentApi>

    @Headers("Content-Type: application/json")
    @POST
    fun makeAppointment(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * getCardDetails returns CreditCardInformation, while getCardHolderName below, with the same
     * body type, returns only ApiModel.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getCardDetails(@Url url: String, @Body body: Map<String, Any>): Observable<CreditCardInformation>

    @Headers("Content-Type: application/json")
    @POST
    fun getCardHolderName(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    /**
     * setSecurityQuestions and the first verifySecurityAnswer take the same SecurityAnswerRequest
     * model.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun setSecurityQuestions(@Url url: String, @Body body: SecurityAnswerRequest): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun verifySecurityAnswer(@Url url: String, @Body body: SecurityAnswerRequest): Observable<ApiModel>

    /**
     * This verifySecurityAnswer overload takes ForgotPasswordAnswerRequest. Kotlin picks between
     * the two overloads from the static type of the body argument.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun verifySecurityAnswer(@Url url: String, @Body body: ForgotPasswordAnswerRequest): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @GET
    fun getForgotPasswordSecurityQuestions(@Url url: String): Observable<SecurityQuestionApi>

    @Headers("Content-Type: application/json")
    @POST
    fun bannerSpecificItem(@Url url: String, @Body body: Map<String, Any>): Observable<OfferImageDetailApi>

    /**
     * getStockApi and getPromoApi are GETs without a Content-Type header.
     */
    @GET
    fun getStockApi(@Url url: String): Observable<StockApi>

    /**
     * The reply must be a JSON array at the top level, because it converts straight into
     * List<Menu>.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getPublicMenus(@Url url: String): Observable<List<Menu>>

    @GET
    fun getPromoApi(@Url url: String): Observable<PromoApi>

    /**
     * getProvinceLocations and getProvinces return separate models, ProvinceLocationApi and
     * ProvinceApi.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getProvinceLocations(@Url url: String): Observable<ProvinceLocationApi>

    @Headers("Content-Type: application/json")
    @GET
    fun getProvinces(@Url url: String): Observable<ProvinceApi>

    /**
     * uploadDocument and uploadSingleDocument use Multipart with Part parts instead of a map body.
     * They declare no JSON Content-Type header; the first takes a list of MultipartBody.Part parts and the
     * second a single part.
     */
    @retrofit2.http.Multipart
    @POST
    fun uploadDocument(@Url url: String, @Part body: List<MultipartBody.Part>): Observable<ApiModel>

    /**
     * Retrofit requires a MultipartBody.Part parameter to carry a bare Part annotation with no
     * name, because the part already holds its own name and headers. The parameter name complain
     * has no effect.
     */
    @retrofit2.http.Multipart
    @POST
    fun uploadSingleDocument(@Url url: String, @Part complain: MultipartBody.Part): Observable<ApiModel>

    /**
     * getCrossBorderApiCall is a GET, while postCrossBorderApiCall below sends a map by POST. Both
     * parse into CrossBorderApi.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getCrossBorderApiCall(@Url url: String): Observable<CrossBorderApi>

    @Headers("Content-Type: application/json")
    @POST
    fun postCrossBorderApiCall(@Url url: String, @Body body: Map<String, Any>): Observable<CrossBorderApi>

    /**
     * GET without a Content-Type header.
     */
    @GET
    fun getCurrencies(@Url url: String): Observable<CurrencyApi>

    @Headers("Content-Type: application/json")
    @GET
    fun getEditRemitTypes(@Url url: String): Observable<EditRemitTypeApi>

    @Headers("Content-Type: application/json")
    @GET
    fun getComplainDetails(@Url url: String): Observable<ComplainApi>

    /**
     * Both fetchServiceItem overloads use POST. Calling with only a url sends an empty
     * JSON-labelled body, while the other overload serializes the map.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun fetchServiceItem(@Url url: String): Observable<HelpDeskOptions>

    @Headers("Content-Type: application/json")
    @POST
    fun fetchServiceItem(@Url url: String, @Body body: Map<String, Any>): Observable<HelpDeskOptions>

    /**
     * fetchServiceType, fetchProblemCategory and both fetchServiceItem overloads all parse into
     * HelpDeskOptions.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun fetchServiceType(@Url url: String, @Body body: Map<String, Any>): Observable<HelpDeskOptions>

    @Headers("Content-Type: application/json")
    @GET
    fun fetchProblemCategory(@Url url: String): Observable<HelpDeskOptions>

    /**
     * When a caller omits the url, Kotlin passes the empty default before the Retrofit proxy sees
     * the call, so the request goes to whatever that empty url resolves to against the base URL.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun fetchMerchants(
        @Url url: String = ""
    ): Observable<OfferResponse>

    /**
     * Bodiless POST whose reply must be a JSON array at the top level, because it converts
     * straight into List<Menu>.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getMenus(
        @Url url: String,
    ):
            Observable<List<Menu>>

    /**
     * Credit card information reaches MyAccounts three ways: this GET,
     * postCreditCardInformationApi (a POST with an empty body) and postCreditCardInformation (a
     * POST with a map).
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getCreditCardInformationApi(
        @Url url: String,
    ):
            Observable<MyAccounts>

    @Headers("Content-Type: application/json")
    @POST
    fun postCreditCardInformationApi(
        @Url url: String,
    ):
            Observable<MyAccounts>

    /**
     * getLoanInformationApi and getFixedDepositInformationApi are bodiless GETs that also parse
     * into MyAccounts.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getLoanInformationApi(
        @Url url: String,
    ):
            Observable<MyAccounts>

    @Headers("Content-Type: application/json")
    @GET
    fun getFixedDepositInformationApi(
        @Url url: String,
    ):
            Observable<MyAccounts>

    /**
     * GET returning BnplRequestApi; no body, so any filter must be in the url.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getBnplRequests(
        @Url url: String,
    ): Observable<BnplRequestApi>

    /**
     * The OTP check is reported only through ApiModel. A non-2xx rejection arrives as onError.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun verifyOtp(
        @Url url: String,
        @Body body: Map<String, Any>
    ): Observable<ApiModel>

    /**
     * Fetches one account's balance by POSTing a map, and the result uses the same MyAccounts
     * model as the calls that list every account.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getParticularAccountBalance(
        @Url url: String,
        @Body body: Map<String, Any>
    ):
            Observable<MyAccounts>

    /**
     * Returns CustomerRegistrationApi, which is imported from the core model package rather than
     * the domain model package used by most replies.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun customerRegistration(
        @Url url: String,
        @Body body: Map<String, Any>
    ): Observable<CustomerRegistrationApi>

    /**
     * One of four methods, with apiCall, validatePassword and resendActivationToken, whose body
     * map accepts null values. forgotPassword also returns CustomerAccountSetupApi.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun activateAccount(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<CustomerAccountSetupApi>

    @Headers("Content-Type: application/json")
    @POST
    fun updateForgottenPassword(
        @Url url: String,
        @Body body: Map<String, Any>
    ): Observable<ApiModel>

    /**
     * Returns the preference options. The current state comes separately from
     * checkPreferenceStatus as PreferenceStatusApi.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getPreferenceSettingsOptions(
        @Url url: String
    ): Observable<PreferenceSettingsApi>

    @Headers("Content-Type: application/json")
    @POST
    fun changePrimaryBankAccount(
        @Url url: String,
        @Body body: Map<String, Any>
    ): Observable<ApiModel>

    /**
     * visaCardBranch is a GET into VisaCardBankApi, while visaCardRequest sends a map and returns
     * only ApiModel.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun visaCardBranch(
        @Url url: String
    ): Observable<VisaCardBankApi>

    /**
     * cardBlockWithType and cardRequestType are GETs without a Content-Type header.
     */
    @GET
    fun cardBlockWithType(
        @Url url: String
    ): Observable<CardBlockTypeApi>

    @GET
    fun cardRequestType(
        @Url url: String
    ): Observable<CardRequestApi>

    @Headers("Content-Type: application/json")
    @GET
    fun cardRequestDeliveryMode(
        @Url url: String
    ): Observable<CardRequestDeliveryModeApi>

    @Headers("Content-Type: application/json")
    @GET
    fun customerCare(
        @Url url: String
    ): Observable<CustomerCareApi>

    /**
     * getATM and getBranches both parse into BranchLocation and carry no Content-Type header, so
     * only the url separates ATM results from branch results.
     */
    @GET
    fun getATM(
        @Url url: String
    ): Observable<BranchLocation>

    /**
     * The three bank-branch lookups are bodiless POSTs returning NpsBankBranchesApi. The mobile or
     * account number they are named after can only travel inside the url string.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun bankBranchesNPSUsingMobileNumber(
        @Url url: String
    ): Observable<NpsBankBranchesApi>

    @Headers("Content-Type: application/json")
    @POST
    fun bankBranchesNPIUsingMobileNumber(
        @Url url: String
    ): Observable<NpsBankBranchesApi>

    @Headers("Content-Type: application/json")
    @POST
    fun bankBranchesNPSUsingAccountNumber(
        @Url url: String
    ): Observable<NpsBankBranchesApi>

    @GET
    fun getBranches(
        @Url url: String
    ): Observable<BranchLocation>

    /**
     * getCCMSBranches and getCCMSCardBlockReasons are GETs whose models sit in the ccms package
     * alongside CCMSCardListApi.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getCCMSBranches(
        @Url url: String
    ): Observable<CCMSBranchApi>

    @Headers("Content-Type: application/json")
    @GET
    fun getCCMSCardBlockReasons(
        @Url url: String
    ): Observable<CCMSCardBlockReasonApi>


    /**
     * The reply must be a JSON array at the top level, because it converts straight into
     * List<CodeValue>.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getCodeValue(
        @Url url: String
    ): Observable<List<CodeValue>>


    /**
     * GET only, so the identifier being looked up must be in the url.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getVpaAccountInquiry(
        @Url url: String
    ): Observable<VpaInquiryApi>

    @Headers("Content-Type: application/json")
    @POST
    fun cardRequest(
        @Url url: String,
        @Body body: Map<String, Any>
    ): Observable<ApiModel>

    /**
     * getSmartPaymentApi and getSchedulePaymentApi list entries whose removal calls take different
     * body types: string-only for smart payments, Map<String, Any> for scheduled ones.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getSmartPaymentApi(@Url url: String): Observable<SmartPaymentApi>

    @Headers("Content-Type: application/json")
    @GET
    fun getSchedulePaymentApi(@Url url: String): Observable<SchedulePaymentApi>

    /**
     * downloadDocument, downloadKycDocument and downloadStatementDocument add Streaming alongside POST.
     * Each sends a map body and gets back the raw Response<ResponseBody> wrapper instead of a model.
     */
    @Headers("Content-Type: application/json")
    @Streaming
    @POST
    fun downloadDocument(@Url url: String, @Body body: Map<String, Any>): Observable<Response<ResponseBody>>


    /**
     * Because of Streaming, the body is read from the connection as the caller consumes it instead
     * of being buffered whole. The read must happen off the main thread, and the body must be
     * closed afterwards or the connection stays held.
     */
    @Headers("Content-Type: application/json")
    @Streaming
    @POST
    fun downloadKycDocument(@Url url: String, @Body body: Map<String, Any>): Observable<Response<ResponseBody>>

    /**
     * Same streaming contract as downloadKycDocument. An error status still arrives in onNext, so
     * isSuccessful must be checked before the bytes are saved.
     */
    @Headers("Content-Type: application/json")
    @Streaming
    @POST
    fun downloadStatementDocument(@Url url: String, @Body body: Map<String, Any>): Observable<Response<ResponseBody>>

    /**
     * GET without a JSON header into the same FonepayBankList that getBankListV6 gets by POST.
     */
    @GET
    fun getBankList(@Url url: String): Observable<FonepayBankList>

    /**
     * The HTML arrives wrapped in the HTMLContentApi model, not as a raw body.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun htmlContent(@Url url: String): Observable<HTMLContentApi>

    /**
     * Sends a map by POST into SecurityQuestionApi. It is distinct from the two
     * getUserSelectedSecurityQuestionsAnswers overloads despite the similar name.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getUserSelectedSecurityQuestions(
        @Url url: String,
        @Body body: Map<String, Any>
    ): Observable<SecurityQuestionApi>

    /**
     * GET into SystemMaintenance.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun systemMaintenance(@Url url: String): Observable<SystemMaintenance>

    /**
     * Bodiless POST, so forwarding depends only on the url and an empty JSON-labelled body.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun forwardKyc(@Url url: String): Observable<ApiModel>

    @GET
    @Headers("Content-Type: application/json")
    fun chequeBookList(@Url url: String): Observable<ChequeBookApi>

    /**
     * getChequeDraft and getChequeDepositBankList share IServeChequeDraftApi, so the url decides
     * whether drafts or deposit banks come back.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getChequeDraft(@Url url: String): Observable<IServeChequeDraftApi>

    @GET
    @Headers("Content-Type: application/json")
    fun getChequeDepositBankList(@Url url: String): Observable<IServeChequeDraftApi>

    /**
     * The cash deposit lookups (currency codes, denominations, branches, deposit purposes and fund
     * sources) are separate GETs, each with its own IServe model.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun cashDepositCurrencyCode(@Url url: String): Observable<IServeCurrencyCodeApi>

    @GET
    @Headers("Content-Type: application/json")
    fun cashDepositDenominations(@Url url: String): Observable<IServeCashDepositApi>

    @Headers("Content-Type: application/json")
    @GET
    fun cashDepositBranchList(@Url url: String): Observable<IServeBranchListApi>

    @Headers("Content-Type: application/json")
    @GET
    fun cashDepositPurposeOfDepositList(@Url url: String): Observable<IServePurposeOfDepositListApi>

    @Headers("Content-Type: application/json")
    @GET
    fun cashDepositSourceOfFundList(@Url url: String): Observable<IServeSourceOfFundApi>

    /**
     * getDigitalCheques and getIssuedDigitalCheques share DigitalChequesApi, so the url alone
     * separates the two lists.
     */
    @GET
    @Headers("Content-Type: application/json")
    fun getDigitalCheques(@Url url: String): Observable<DigitalChequesApi>

    @GET
    @Headers("Content-Type: application/json")
    fun getIssuedDigitalCheques(@Url url: String): Observable<DigitalChequesApi>

    /**
     * The fixed deposit lookups are GETs with their own models. recurringAccountDepositType
     * further down reuses FixedDepositRequestTypeApi from fixedDepositTypes.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun fixedDepositSchemeInquiry(@Url url: String): Observable<FixedDepositSchemeInquiryApi>

    @Headers("Content-Type: application/json")
    @GET
    fun fixedDepositTypes(@Url url: String): Observable<FixedDepositRequestTypeApi>

    @Headers("Content-Type: application/json")
    @GET
    fun schemeTypes(@Url url: String): Observable<SchemeTypeApi>

    @GET
    @Headers("Content-Type: application/json")
    fun offerImage(@Url url: String): Observable<OfferImageApi>

    /**
     * The only TenureApi call that POSTs a map; postTenureData and the GET getTenures take only a
     * url.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun fixedDepositTenureDetails(@Url url: String, @Body body: Map<String, Any>): Observable<TenureApi>

    @GET
    @Headers("Content-Type: application/json")
    fun fixedDepositInitialData(@Url url: String): Observable<FixedDepositInitialDataApi>

    @GET
    @Headers("Content-Type: application/json")
    fun customerTxnFees(@Url url: String): Observable<CustomerTxnFeeApi>

    @Headers("Content-Type: application/json")
    @GET
    fun fixedDepositInterestTypes(@Url url: String): Observable<FixedDepositInterestTypeApi>

    @GET
    @Headers("Content-Type: application/json")
    fun fixedDepositInterestPaymentTypes(@Url url: String): Observable<FixedDepositInterestPaymentApi>

    /**
     * POST with a body whose reply is DematPaymentInquiryApi.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun dematPaymentInquiry(@Url url: String, @Body body: Map<String, Any>): Observable<DematPaymentInquiryApi>

    /**
     * changeTransactionPassword and changeLoginPassword have the same shape, a map in and ApiModel
     * out, so the url decides which password changes.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun changeTransactionPassword(@Url url: String, @Body request: Map<String, Any>): Observable<ApiModel>

    /**
     * POST with a map whose reply is DishHomeCustomerValidationApi.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun dishHomeCustomerValidation(@Url url: String, @Body request: Map<String, Any>): Observable<DishHomeCustomerValidationApi>

    /**
     * Takes a string-only map, so flags must be sent as strings such as "true" rather than as
     * booleans.
     */
    @POST
    @Headers("Content-Type: application/json")
    fun securityAnswerEnabled(@Url url: String, @Body body: Map<String, String>): Observable<ApiModel>

    /**
     * Fetches the charges used by makeIpsPayment's flow as IpsChargesApi.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getIpsCharges(@Url url: String): Observable<IpsChargesApi>


    /**
     * The reasons come from this GET, and accountBlock below submits the chosen one in its map.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun accountBlockReasons(@Url url: String): Observable<AccountBLockReasonApi>

    @Headers("Content-Type: application/json")
    @POST
    fun accountBlock(@Url url: String, @Body request: Map<String, Any>): Observable<ApiModel>

    /**
     * validatePassword accepts null map values, while validateTransactionPin below requires a
     * string-only map with no nulls.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun validatePassword(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun validateTransactionPin(
        @Url url: String,
        @Body body: Map<String, String>
    ): Observable<ApiModel>


    @Headers("Content-Type: application/json")
    @POST
    fun changeLoginPassword(
        @Url url: String,
        @Body body: Map<String, Any>
    ): Observable<ApiModel>

    /**
     * POST with a map that reports only through ApiModel.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun seenStatus(
        @Url url: String,
        @Body body: Map<String, Any>
    ): Observable<ApiModel>

    /**
     * imeRemitRelation returns RelationInfoApi. The collector verifications below return
     * ImePinVerificationApi and CollectorTxnCheckApi respectively.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun imeRemitRelation(@Url url: String): Observable<RelationInfoApi>

    @Headers("Content-Type: application/json")
    @POST
    fun imeRemitCollectorVerification(@Url url: String, @Body request: Map<String, Any>): Observable<ImePinVerificationApi>

    @Headers("Content-Type: application/json")
    @POST
    fun remitCollectorTxnVerification(@Url url: String, @Body request: Map<String, Any>): Observable<CollectorTxnCheckApi>

    @Headers("Content-Type: application/json")
    @POST
    fun checkPreferenceStatus(
        @Url url: String,
        @Body body: Map<String, Any>
    ): Observable<PreferenceStatusApi>

    /**
     * The request is acknowledged only through ApiModel; no certificate file is returned here.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun requestBalanceCertificate(@Url url: String, @Body request: Map<String, Any>): Observable<ApiModel>

    /**
     * GET into ConnectIpsApi.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getBankBranchesListConnectIps(@Url url: String): Observable<ConnectIpsApi>

    /**
     * Shares CustomerAccountSetupApi with activateAccount but, unlike it, does not accept null map
     * values.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun forgotPassword(@Url url: String, @Body request: Map<String, Any>): Observable<CustomerAccountSetupApi>


    /**
     * resendEmailVerification needs non-null values, while resendActivationToken below accepts
     * nulls in its map.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun resendEmailVerification(@Url url: String, @Body request: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun resendActivationToken(@Url url: String, @Body request: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiModel>

    /**
     * fixedDepositPrematureClosing and recurringDepositPrematureClosing share one signature and
     * the ApiModel reply. The remarks to choose from come from getPrematureFDRemarks.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun fixedDepositPrematureClosing(@Url url: String, @Body request: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun recurringDepositPrematureClosing(@Url url: String, @Body request: Map<String, Any>): Observable<ApiModel>

    /**
     * recurringAccountInitialData returns RecurringAccountTenureInitialApi, while
     * recurringAccountDepositType below reuses FixedDepositRequestTypeApi.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun recurringAccountInitialData(@Url url: String): Observable<RecurringAccountTenureInitialApi>

    @Headers("Content-Type: application/json")
    @GET
    fun recurringAccountDepositType(@Url url: String): Observable<FixedDepositRequestTypeApi>

    /**
     * GET into CountryApi, separate from countryCodeWithImage's list.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun fetchCountries(@Url url: String): Observable<CountryApi>

    /**
     * cardRepin and the ccms card actions below each take a map and return only ApiModel.
     * ccmsFetchDebitCards instead returns CCMSCardListApi, and ccmsDebitPinOptions returns
     * PinOptionApi.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun cardRepin(@Url url: String, @Body request: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun ccmsReplaceCard(@Url url: String, @Body request: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun ccmsUnBlockCard(@Url url: String, @Body request: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun ccmsCardRefresh(@Url url: String, @Body request: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun ccmsFetchDebitCards(@Url url: String, @Body request: Map<String, Any>): Observable<CCMSCardListApi>

    @Headers("Content-Type: application/json")
    @POST
    fun ccmsBlockCard(@Url url: String, @Body request: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun ccmsRequestDebitCard(@Url url: String, @Body request: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @GET
    fun ccmsDebitPinOptions(@Url url: String): Observable<PinOptionApi>

    /**
     * POST with a map whose reply is SchemeTransferApi.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun schemeTranserTypes(@Url url: String, @Body request: Map<String, Any>): Observable<SchemeTransferApi>

    /**
     * getDigipassActivationDetail, activateDigipass and checkDigipassStatus all return
     * DigipassActivationDetail; only activateDigipass sends a body.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getDigipassActivationDetail(@Url url: String): Observable<DigipassActivationDetail>

    @Headers("Content-Type: application/json")
    @POST
    fun activateDigipass(@Url url: String, @Body request: Map<String, Any>): Observable<DigipassActivationDetail>

    @Headers("Content-Type: application/json")
    @POST
    fun checkDigipassStatus(@Url url: String): Observable<DigipassActivationDetail>

    /**
     * The list comes back as DematDetailsResponse, and one entry is fetched by
     * getParticularDematDetails as DematDetail.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getDematDetails(@Url url: String): Observable<DematDetailsResponse>

    @Headers("Content-Type: application/json")
    @POST
    fun getParticularDematDetails(@Url url: String, @Body request: Map<String, Any>): Observable<DematDetail>

    /**
     * POSTs a map and parses into MenuApi, unlike getPublicMenus, which is a GET returning a bare
     * List<Menu>.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun publicMenus(@Url url: String, @Body request: Map<String, Any>): Observable<MenuApi>

    /**
     * subscribeFCM and subscribePublicFCM take string-only maps with the same ApiModel reply, so
     * the url decides which subscription is made.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun subscribeFCM(@Url url: String, @Body request: Map<String, String>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun subscribePublicFCM(@Url url: String, @Body request: Map<String, String>): Observable<ApiModel>

    /**
     * POST with a map whose reply is FDRenewalApi.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getFDRenewalStatus(@Url url: String, @Body request: Map<String, Any>): Observable<FDRenewalApi>

    /**
     * getDisputeType is a GET into DisputeTypeApi, while disputeReports POSTs a map and returns
     * DisputeReportsApi.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getDisputeType(@Url url: String): Observable<DisputeTypeApi>

    @Headers("Content-Type: application/json")
    @POST
    fun disputeReports(@Url url: String, @Body request: Map<String, Any>): Observable<DisputeReportsApi>


    // KYC Update Form

    @Headers("Content-Type: application/json")
    @GET
    fun getKycCustomerInformation(@Url url: String): Observable<KycCustomerApi>

    /**
     * getKycSalutations, getKycGender, getKycMaritalStatus, getKycOccupation, getKycNationality
     * and getKycDocumentType all parse into KycFormOptions. Only getKycFamilyRelations uses its
     * own Relation model.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getKycStatus(@Url url: String): Observable<CustomerStatus>

    @Headers("Content-Type: application/json")
    @GET
    fun getKycSalutations(@Url url: String): Observable<KycFormOptions>

    @Headers("Content-Type: application/json")
    @GET
    fun getKycGender(@Url url: String): Observable<KycFormOptions>

    @Headers("Content-Type: application/json")
    @GET
    fun getKycMaritalStatus(@Url url: String): Observable<KycFormOptions>

    @Headers("Content-Type: application/json")
    @GET
    fun getKycOccupation(@Url url: String): Observable<KycFormOptions>

    @Headers("Content-Type: application/json")
    @GET
    fun getKycNationality(@Url url: String): Observable<KycFormOptions>

    @Headers("Content-Type: application/json")
    @GET
    fun getKycFamilyRelations(@Url url: String): Observable<Relation>

    @Headers("Content-Type: application/json")
    @GET
    fun getKycDocumentType(@Url url: String): Observable<KycFormOptions>

    /**
     * Customer information, address and documents are saved by three POSTs with identical
     * signatures, and nothing here enforces the order in which they are called.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun saveKycCustomerInformation(
        @Url url: String,
        @Body body: Map<String, Any>
    ): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun saveKycCustomerAddress(
        @Url url: String,
        @Body body: Map<String, Any>
    ): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @POST
    fun saveKycCustomerDocument(
        @Url url: String,
        @Body body: Map<String, Any>
    ): Observable<ApiModel>

    /**
     * Lists services as FoneTagAllServicesApi. The status, link and detail calls below each POST a
     * map.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun foneTagAllServices(@Url url: String): Observable<FoneTagAllServicesApi>

    @Headers("Content-Type: application/json")
    @POST
    fun foneTagStatus(@Url url: String, @Body body: Map<String, Any>): Observable<FoneTagStatusApi>

    /**
     * foneTagLinkRequest and foneTagConfirmRequest share FoneTagLinkRequestApi, so the request and
     * confirmation steps parse the same way.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun foneTagLinkRequest(@Url url: String, @Body body: Map<String, Any>): Observable<FoneTagLinkRequestApi>

    @Headers("Content-Type: application/json")
    @POST
    fun foneTagConfirmRequest(@Url url: String, @Body body: Map<String, Any>): Observable<FoneTagLinkRequestApi>

    @Headers("Content-Type: application/json")
    @POST
    fun foneTagLinkDetails(@Url url: String, @Body body: Map<String, Any>): Observable<FoneTagLinkDetailApi>

    /**
     * GET into CreditCardBankNameApi.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun cardAssociatedWithSpecificBank(@Url url: String): Observable<CreditCardBankNameApi>

    /**
     * cardBlockTypes and cardlessInitialData are bodiless POSTs.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun cardBlockTypes(@Url url: String): Observable<CreditCardBlockTypes>

    @Headers("Content-Type: application/json")
    @POST
    fun cardlessInitialData(@Url url: String): Observable<CardlessInitialData>

    /**
     * chequeDetails returns ChequeDetailsApi, while chequeStop returns only ApiModel. Stop reasons
     * come from getChequeStopReasonData.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun chequeDetails(@Url url: String, @Body body: Map<String, Any>): Observable<ChequeDetailsApi>

    @Headers("Content-Type: application/json")
    @POST
    fun chequeStop(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @GET
    fun contentPolicy(@Url url: String): Observable<ContentPolicyApi>

    /**
     * Bodiless POST into CreditCardBalanceApi. Statements come from creditCardStatements, which
     * sends a map.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun creditCardBalance(@Url url: String): Observable<CreditCardBalanceApi>

    @Headers("Content-Type: application/json")
    @POST
    fun creditCardStatements(@Url url: String, @Body body: Map<String, Any>): Observable<CreditCardStatementApi>

    @Headers("Content-Type: application/json")
    @GET
    fun customerProfileDetail(@Url url: String): Observable<CustomerProfileDetailApi>

    /**
     * Like fetchMerchants, omitting the url passes the empty default, which is resolved against
     * the base URL.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun fetchAppConfig(@Url url: String = ""): Observable<AppConfig>

    @Headers("Content-Type: application/json")
    @GET
    fun getChequeStopReasonData(@Url url: String): Observable<ChequeStopReasonApi>

    @Headers("Content-Type: application/json")
    @GET
    fun getConsentStatusWithList(@Url url: String): Observable<ConsentListApi>

    /**
     * POST with a map whose reply is ConvergentQrVerificationApi.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getConvergentQrVerificationApi(@Url url: String, @Body body: Map<String, Any>): Observable<ConvergentQrVerificationApi>

    /**
     * getCreditScore and getCreditScoreHistory both return the general ApiModel, so any score data
     * must be read from ApiModel's own fields.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getCreditScore(@Url url: String): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @GET
    fun getCreditScoreHistory(@Url url: String): Observable<ApiModel>

    /**
     * Takes a string-only map and returns MoneyRequestApi.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun getMoneyRequestApi(@Url url: String, @Body body: Map<String, String>): Observable<MoneyRequestApi>

    @Headers("Content-Type: application/json")
    @GET
    fun getRemitPurpose(@Url url: String): Observable<PaymentPurposeApi>

    /**
     * The only credit card information call that sends a map body.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun postCreditCardInformation(@Url url: String, @Body body: Map<String, Any>): Observable<MyAccounts>

    @Headers("Content-Type: application/json")
    @GET
    fun preferredDepartment(@Url url: String): Observable<PreferredDepartmentApi>

    /**
     * remittanceBank and remittanceNomineeRelation are GETs without a Content-Type header.
     */
    @GET
    fun remittanceBank(@Url url: String): Observable<RemittingNameApi>

    @GET
    fun remittanceNomineeRelation(@Url url: String): Observable<RemittanceSenderRelationApi>

    /**
     * remittanceTransfer sends a map and reports only through ApiModel.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun remittanceTransfer(@Url url: String, @Body body: Map<String, Any>): Observable<ApiModel>

    @Headers("Content-Type: application/json")
    @GET
    fun sendMoneyTypes(@Url url: String): Observable<SendMoneyTypesApi>

    /**
     * POST with a map whose reply is NepsQRVerifiationApi.
     */
    @Headers("Content-Type: application/json")
    @POST
    fun verifyNepsQR(@Url url: String, @Body body: Map<String, Any>): Observable<NepsQRVerifiationApi>

    /**
     * GET into VoucherOptionsApi.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun voucherOptions(@Url url: String): Observable<VoucherOptionsApi>

}
