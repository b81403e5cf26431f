package com.dalbetra.banksmart.android.core.api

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
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Implements Endpoint, so it can be handed to any code that takes the interface. The interface
 * type does not say which members emit data, which fail through onError and which throw at once;
 * only each member's body decides that. The five public methods without the override modifier
 * (calculateExchangeRate and four post or verify helpers near the end) are not declared by
 * Endpoint with these signatures. They can only be reached through a reference typed as
 * EndpointTester.
 */
class EndpointTester : Endpoint {

    /**
     * One Gson instance serves every parse in the class, and Gson may be shared across threads, so
     * calls arriving on different schedulers can reuse it. With its default settings Gson skips
     * JSON keys that a model does not declare. It also leaves untouched any model field that has
     * no matching key.
     */
    private val gson = Gson()

    // Parses the canned JSON response and emits it after the given delay
    private inline fun <reified T : Any> getResponse(
            response: String,
            delay : Long = 0
    ): Observable<T> {
        // The anonymous TypeToken subclass records T as its generic supertype. Because getResponse
        // is inline with a reified T, each call site puts its concrete model type there, so Gson
        // sees CountryApi or MenuApi instead of an erased Object and builds the right class.
        val typeToken = object : TypeToken<T>() {}
        // fromJson reads the whole string and skips surrounding whitespace, which is why trimmed,
        // trimIndent-ed and untouched raw strings all parse alike. Non-whitespace text after the
        // top-level object would make the call throw instead.
        val model = gson.fromJson<T>(response, typeToken.type)
        // The JSON is parsed when the call is made, not when the Observable is subscribed. A malformed
        // response string therefore throws from the endpoint method itself rather than arriving as
        // an onError. The delay runs on RxJava's computation scheduler by default, so the value is
        // emitted off the calling thread.
        return Observable.just(model).delay(delay, TimeUnit.MILLISECONDS)
    }

    /**
     * Fails on subscription with an Exception that has no message, created at call time, whatever
     * url and body hold. The nullable value type of body lets callers put null values in the map,
     * but nothing here reads them. The url-only apiCall further down behaves the same way, so
     * neither overload ever reaches onNext.
     */
    override fun apiCall(
            url: String,
            body: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Builds a success ApiModel. status "1" is the success marker, and requestError below
     * uses "0" for failure. Callers that compare this status as a string will take the success
     * branch.
     */
    private fun requestSuccess(): Observable<ApiModel> {
        // Observable.just emits on the subscribing thread as soon as subscribe is called and then
        // completes. No delay is applied here, unlike the parsed responses, so the status 1 result
        // arrives before subscribe returns.
        return Observable.just(
            ApiModel().apply {
                status = "1"
                message = "Valid operation"
            }
        )
    }

    /**
     * Emits one FonepayAuthResponse from its no-argument constructor, then completes. Any fields
     * that constructor leaves unset reach the subscriber as they are, and auth and body are
     * ignored. The cancel and pay variants below do the same, so an auth, cancel, pay sequence
     * yields three separate default objects.
     */
    override fun fonepayThirdPartyAuth(
            url: String,
            auth: String,
            body: Map<String, Any>
    ): Observable<FonepayAuthResponse> {
        return Observable.just(FonepayAuthResponse())
    }

    /**
     * Same outcome as fonepayThirdPartyAuth. A new object is built on each call, so results of
     * separate calls are never the same instance, and changing one does not affect another.
     */
    override fun fonepayThirdPartyCancel(
            url: String,
            auth: String,
            body: Map<String, Any>
    ): Observable<FonepayAuthResponse> {
        return Observable.just(FonepayAuthResponse())
    }

    /**
     * Same outcome again. Whatever amount or merchant the body carries, the subscriber receives
     * the constructor's defaults.
     */
    override fun fonepayThirdPartyPay(
            url: String,
            auth: String,
            body: Map<String, Any>
    ): Observable<FonepayAuthResponse> {
        return Observable.just(FonepayAuthResponse())
    }

    /**
     * Parses a flat JSON object into the general ApiModel and emits it 500 ms after subscription.
     * Gson keeps only the keys ApiModel declares. The score figures (588, 658, a delta of -12,
     * rank 85) reach the caller only if ApiModel has matching fields; otherwise they are dropped
     * without any error.
     */
    override fun getCreditScore(url: String): Observable<ApiModel> {
        // trimIndent removes the common leading indentation and the blank first and last lines, so
        // the text begins at the opening brace. Gson would accept the untrimmed text as well.
        val response = """
            {
               "success":true,
               "message":"Credit Score detail obtained.",
               "code":"0",
               "creditScore":588,
               "bankScore":658,
               "scoreDelta":-12,
               "rank":85,
               "scoreCalculatedAt":"2021-05-18 09:52:56",
               "creditScoreChartColor":"#FF0000",
               "bankScoreChartColor":"#FFBF00",
               "infoLink":"https://#173:8888/"
            }
        """.trimIndent()

        // The delay is in milliseconds, so the value lands half a second after subscription, on
        // RxJava's computation scheduler rather than on the subscribing thread.
        return getResponse<ApiModel>(response, 500)
    }

    /**
     * Emits a CountryApi whose data.countries array holds two entries, each pairing a display
     * label with a two-letter value. It arrives 1.5 s after subscription, three times the
     * credit-score wait.
     */
    override fun fetchCountries(url: String): Observable<CountryApi> {
        // The raw string is neither trimmed nor indented, and the leading newline is whitespace
        // Gson skips. Inside a triple-quoted Kotlin string, a dollar sign followed by a name is
        // still read as a template, so any value added here that contains one must be written as a
        // template expression.
        val response = """
{
  "success": true,
  "code": "0",
  "data": {
    "countries": [
      {
        "label": "Nepal",
        "value": "NP"
      },
      {
        "label": "India",
        "value": "IN"
      }
    ]
  }
}"""

        return getResponse<CountryApi>(response, 1500)
    }

    /**
     * Emits a CustomerCareApi parsed from a flat object of contact strings, one second after
     * subscription. Every value is quoted, including the numbers, and some contain a hyphen. If
     * the model declared one of these fields as an Int, Gson would throw a JsonSyntaxException
     * here at call time rather than later on subscription.
     */
    override fun customerCare(url: String): Observable<CustomerCareApi> {
        // trim removes only the surrounding whitespace and keeps the interior indentation, which
        // Gson treats as insignificant.
        val response = """
{
   "success":true,
   "message":"Customer Care data obtained successfully",
   "code":"0",
   "tollFreeNumber":"1660-0101",
   "telephoneNumber":"01-5550100",
   "email":"customercare@bank.example",
   "sms":"CALL[Space][your Query] and send it to 0101"
}
""".trim()

        return getResponse<CustomerCareApi>(response, 1000)
    }

    /**
     * Emits a BannerServiceApi with a banners array of six entries carrying id, name, description
     * and imagePath. No delay is passed, so getResponse uses its default of 0. The ids come in the
     * order 8, 2, 7, 5, 6, 4. Gson reads arrays in sequence, so the list keeps that order unless a
     * consumer sorts it.
     */
    override fun bannerService(url: String): Observable<BannerServiceApi> {
        val response = """
{
   "success":true,
   "code":"0",
   "banners":[
      {
         "id":8,
         "name":"Orange Saving Plus",
         "description":"For the best banking experience with our premium flagship product.",
         "imagePath":"https://#/smartstatic/banners/services/osa640.jpg_20210609100912781_6835.jpg"
      },
      {
         "id":2,
         "name":"Samman Bachat",
         "description":"Dedicated account for Senior Citizens who are 50 years and above, Dedicated ‘no-queue’ counter service across all branches",
         "imagePath":"https://#/smartstatic/banners/services/Samman-Bachhat-640X480.jpg_20210603115117064_1154.jpg"
      },
      {
         "id":7,
         "name":"Fone Loan",
         "description":"Smart FoneLoan is a digital lending service that facilitates small short-term pre-approved loans to individual customers instantly, through the Acme Finance Mobile Money app.",
         "imagePath":"https://#/smartstatic/banners/services/fone.jpg_20210608222747953_6206.jpg"
      },
      {
         "id":5,
         "name":"Auto Loan",
         "description":"Acme Finance extends Auto Loan to finance purchase of new or pre-owned vehicles for private and personal use. With Acme Finance’s Auto Loan, you can acquire your dream car, or enhance / upgrade your Automobile experience.",
         "imagePath":"https://#/smartstatic/banners/services/Auto-Loan-640X480.jpg_20210608174531053_7823.jpg"
      },
      {
         "id":6,
         "name":"Home Loan",
         "description":"Purchase of land for the purpose of constructing a residential building in the future, Purchase of an independent house or apartment for residential purposes.",
         "imagePath":"https://#/smartstatic/banners/services/Home-Loan-640X480.jpg_20210608175413544_4548.jpg"
      },
      {
         "id":4,
         "name":"Sunaulo Bachhat",
         "description":"Premium account dedicated to minors",
         "imagePath":"https://#/smartstatic/banners/services/Sunaulo-Bachhat-640X480.jpg_20210608123530417_7559.jpg"
      }
   ]
}
""".trim()

        // Even a zero delay schedules the emission through the delay operator, so the banner list
        // reaches the subscriber in a later task and never during the subscribe call itself.
        return getResponse<BannerServiceApi>(response)
    }

    /**
     * Returns the same single item whatever body asks for: a request for id 3 still yields the
     * data object with id 7. That object carries both shortDescription and description, separate
     * web and mobile image paths, and an actionButtonName.
     */
    override fun bannerSpecificItem(url: String, body: Map<String, Any>): Observable<OfferImageDetailApi> {
        val response = """
{
  "success": true,
  "code": "0",
  "data": {
    "id": 7,
    "name": "Orange Saving Plus",
    "shortDescription": "For the best banking experience with our premium flagship product.",
    "webImagePath": "https://#/smartstatic/banners/products/osa1920.jpg_20210608181459600_1525.jpg",
    "mobileImagePath": "https://#/smartstatic/banners/products/osa640.jpg_20210608181459603_6220.jpg",
    "actionButtonName": "Learn More",
    "description": "For the best banking experience with our premium flagship product."
  }
}
""".trim()

        return getResponse<OfferImageDetailApi>(response)
    }

    /**
     * Emits products grouped by type: a SPECIAL group and a LOAN group with three offers each, six
     * in all. In both groups type and code hold the same text, so a switch on either sees the same
     * value. The offer ids (7, 3, 5 and 4, 1, 6) do not repeat across groups.
     */
    override fun dashboardBanner(url: String): Observable<DashboardBannerApi> {
        val response = """
{
   "success":true,
   "message":"Offers obtained successfully",
   "code":"0",
   "products":[
      {
         "type":"SPECIAL",
         "code":"SPECIAL",
         "offers":[
            {
               "id":7,
               "name":"Orange Saving Plus",
               "description":"For the best banking experience with our premium flagship product.",
               "webImagePath":"https://#/smartstatic/banners/products/osa1920.jpg_20210608181459600_1525.jpg",
               "mobileImagePath":"https://#/smartstatic/banners/products/osa640.jpg_20210608181459603_6220.jpg"
            },
            {
               "id":3,
               "name":"Samman Bachhat",
               "description":"Dedicated account for Senior Citizens",
               "webImagePath":"https://#/smartstatic/banners/products/Samman-Bachhat-1920X720.jpg_20210603114941844_5107.jpg",
               "mobileImagePath":"https://#/smartstatic/banners/products/Samman-Bachhat-640X480.jpg_20210603114941848_5429.jpg"
            },
            {
               "id":5,
               "name":"Sunaulo Bachhat",
               "description":"Premium account dedicated to minors",
               "webImagePath":"https://#/smartstatic/banners/products/Sunaulo-Bachhat-1920X720.jpg_20210608105748409_5583.jpg",
               "mobileImagePath":"https://#/smartstatic/banners/products/Sunaulo-Bachhat-640X480.jpg_20210608105748411_5883.jpg"
            }
         ]
      },
      {
         "type":"LOAN",
         "code":"LOAN",
         "offers":[
            {
               "id":4,
               "name":"Auto Loan",
               "description":"Auto Loan to finance purchase of new or pre-owned vehicles for private and personal use. ",
               "webImagePath":"https://#/smartstatic/banners/products/Auto-Loan-1920X720.jpg_20210608105437472_5050.jpg",
               "mobileImagePath":"https://#/smartstatic/banners/products/Auto-Loan-640X480.jpg_20210608105437492_6906.jpg"
            },
            {
               "id":1,
               "name":"FoneLoan",
               "description":"Get Loan at instance with Acme Mobile Money",
               "webImagePath":"https://#/smartstatic/banners/products/Fonepay.jpg_20210401175442822_9909.jpg",
               "mobileImagePath":"https://#/smartstatic/banners/products/Fonepay-mobile.jpg_20210401175442824_3877.jpg"
            },
            {
               "id":6,
               "name":"Home Loan",
               "description":"Purchase of land for the purpose of constructing a residential building in the future",
               "webImagePath":"https://#/smartstatic/banners/products/Home-Loan-1920X720.jpg_20210608110046254_2996.jpg",
               "mobileImagePath":"https://#/smartstatic/banners/products/Home-Loan-640X480.jpg_20210608110046257_9138.jpg"
            }
         ]
      }
   ]
}
""".trim()

        return getResponse<DashboardBannerApi>(response)
    }

    override fun fetchServiceItem(
            url: String,
            body: Map<String, Any>
    ): Observable<HelpDeskOptions> {
        // Calling this throws NotImplementedError straight away instead of returning a failed
        // Observable. The error therefore reaches the caller directly and not through onError.
        TODO("Not yet implemented")
    }

    /**
     * Emits 19 categories, each with a name, a code and five link strings (pathUrl, imageUrl,
     * pngIcon, svgIcon, defaultIcon). The codes follow no single format: most are upper case, one
     * is camel case and one contains a hyphen, so a switch on code must match each exactly as
     * written. The JSON goes straight to getResponse with no trim and no delay.
     */
    override fun getFonepayCategories(url: String): Observable<FonepayCategoryApi> {
        return getResponse<FonepayCategoryApi>(
            """{
   "success":true,
   "code":"0",
   "message":"Fonepay merchant categories obtained.",
   "categories":[
      {
         "name":"Butwal Power Company",
         "code":"butwalPowerCompany",
         "pathUrl":"https://hub.fonepay.com/#/butwalpower?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/butwal-power-company.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/butwal-power-company.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/butwal-power-company.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/butwal-power-company.png"
      },
      {
         "name":"Electricity",
         "code":"NEA",
         "pathUrl":"https://hub.fonepay.com/#/nea?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/nea.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/nea.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/nea.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/nea.png"
      },
      {
         "name":"Airlines",
         "code":"AIRLINES",
         "pathUrl":"https://hub.fonepay.com/#/airline?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/airlines.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/airlines.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/airlines.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/airlines.png"
      },
      {
         "name":"Government Revenue",
         "code":"GOVT_REV_PMT",
         "pathUrl":"https://hub.fonepay.com/#/grp?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/government-payments.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/government-payments.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/government-payments.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/government-payments.png"
      },
      {
         "name":"Water",
         "code":"WATER",
         "pathUrl":"https://hub.fonepay.com/#/water/waterCounters?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/water.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/water.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/water.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/water.png"
      },
      {
         "name":"Internet",
         "code":"ISP",
         "pathUrl":"https://hub.fonepay.com/#/isp?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/internet.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/internet.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/internet.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/internet.png"
      },
      {
         "name":"TV",
         "code":"TV",
         "pathUrl":"https://hub.fonepay.com/#/tv?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/tv.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/tv.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/tv.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/tv.png"
      },
      {
         "name":"Insurance",
         "code":"INSURANCE",
         "pathUrl":"https://hub.fonepay.com/#/insurance/mainBoard?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/insurance.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/insurance.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/insurance.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/insurance.png"
      },
      {
         "name":"EMI",
         "code":"EMI",
         "pathUrl":"https://hub.fonepay.com/#/emi?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/emi.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/emi.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/emi.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/emi.png"
      },
      {
         "name":"Capital",
         "code":"CAPITAL",
         "pathUrl":"https://hub.fonepay.com/#/capital/capitals?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/stock.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/stock.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/stock.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/stock.png"
      },
      {
         "name":"School",
         "code":"SCHOOL",
         "pathUrl":"https://hub.fonepay.com/#/school?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/school.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/school.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/school.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/school.png"
      },
      {
         "name":"Broker",
         "code":"BROKER",
         "pathUrl":"https://hub.fonepay.com/#/broker?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/broker.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/broker.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/broker.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/broker.png"
      },
      {
         "name":"Buses",
         "code":"BUS",
         "pathUrl":"https://hub.fonepay.com/#/buses?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/bus.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/bus.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/bus.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/bus.png"
      },
      {
         "name":"Movies",
         "code":"MOVIES",
         "pathUrl":"https://hub.fonepay.com/#/movies?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/movies.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/movies.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/movies.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/movies.png"
      },
      {
         "name":"Travels and Tours",
         "code":"TRAVEL_TOUR",
         "pathUrl":"https://hub.fonepay.com/#/travelTour?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/travel.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/travel.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/travel.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/travel.png"
      },
      {
         "name":"Offers",
         "code":"OFFERS",
         "pathUrl":"https://offers.fonepay.com/?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/offer.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/offer.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/offer.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/offer.png"
      },
      {
         "name":"Cable Cars",
         "code":"CABLE-CAR",
         "pathUrl":"https://hub.fonepay.com/#/cableCar?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/cable-car.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/cable-car.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/cable-car.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/cable-car.png"
      },
      {
         "name":"Credit Card",
         "code":"CREDIT_CARD",
         "pathUrl":"https://hub.fonepay.com/#/creditCard?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/credit-card.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/credit-card.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/credit-card.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/credit-card.png"
      },
      {
         "name":"Social Security",
         "code":"SOCIAL_SECURITY_FUND",
         "pathUrl":"https://hub.fonepay.com/#/socialSecurity?bnk=LXBLNPKA",
         "imageUrl":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/v2/social-security.png",
         "pngIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/social-security.png",
         "svgIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/social-security.svg",
         "defaultIcon":"https://cdn.fonepay.com/fonepay-pub/hub-merchant/xp/social-security.png"
      }
   ]
}"""
        )
    }

    /**
     * Emits a reward summary whose totalPoint, 154, equals the sum of the seven history points: 1
     * + 17 + 4 + 20 + 100 + 4 + 8. The history runs newest first. Amounts and points are quoted
     * strings, which Gson can also read into numeric fields when the text is a valid number of
     * that type; for example, amount 1751.5 fits a Double but not an Int. headers and body are
     * ignored.
     */
    override fun getFonepayRewards(
        url: String, headers: Map<String, String>, body: JsonObject
    ): Observable<FonepayRewardsApi> {
        return getResponse<FonepayRewardsApi>(
            """{
  "success": true,
  "code": "0",
  "data": {
    "totalPoint": "154",
    "rewardHistory": [
      {
        "txnDate": "2021-09-25 08:21:46",
        "narration": "Payment of MAPLE STATIONERY STORE on 2021-09-25 08:12:22",
        "amount": "190.0",
        "point": "1"
      },
      {
        "txnDate": "2021-09-22 09:27:37",
        "narration": "Payment of Vianet Communication PVT LTD on 2021-09-22 09:22:52",
        "amount": "1751.5",
        "point": "17"
      },
      {
        "txnDate": "2021-03-30 18:41:39",
        "narration": "Payment of RIVERSIDE DINER on 2021-03-30 18:35:46",
        "amount": "450.0",
        "point": "4"
      },
      {
        "txnDate": "2020-08-11 22:38:51",
        "narration": "Points earned by Completing Transfer to win with Fonepay(ongoing) challenge.",
        "amount": "0.0",
        "point": "20"
      },
      {
        "txnDate": "2020-08-10 18:43:32",
        "narration": "Points earned by Completing Transfer to win with Fonepay challenge.",
        "amount": "0.0",
        "point": "100"
      },
      {
        "txnDate": "2019-12-30 17:39:25",
        "narration": "Payment of esewapasal on 2019-12-30 17:36:00",
        "amount": "471.0",
        "point": "4"
      },
      {
        "txnDate": "2019-10-31 02:42:42",
        "narration": "Payment of Sample Eatery. on 2019-10-31 12:24:00",
        "amount": "840.0",
        "point": "8"
      }
    ]
  }
}"""
        )
    }

    /**
     * Fails through onError when subscribed. The two-argument getTenures further down throws at
     * call time instead, so the kind of failure a caller sees depends on which overload its
     * arguments select.
     */
    override fun getTenures(url: String): Observable<TenureApi> {
        return Observable.error(Exception())
    }

    /**
     * Parses a large configuration object into InitialData, containing scalar settings such as
     * otpLength 6 and resendOtpHaltTime 60, Y/N flags stored as strings, an apis array pairing
     * each code with a url, app store and social network lists, and a txnTimeout object whose code
     * is the string -10. The apis are objects in an array, not keys of a map, so finding an
     * address by code, for example BAL, means scanning the elements for a matching code.
     */
    override fun getInitialData(url: String): Observable<InitialData> {
        // Some list-like values are quoted strings, such as noOfLeaves with 10, 30 and 50. Others
        // are bare numbers: digitalChequeExpiryDays 25, reportProblemFileSizeMb 1,
        // reportProblemFileCount 10, documentFileSizeMb 5 and maxFullStatementDaysInterval 30. The
        // model's field types therefore decide how Gson reads each one.
        val json = """{
   "success":true,
   "message":"Initial Data obtained successfully.",
   "otpLength":6,
   "resendOtpHaltTime":60,
   "invoiceFooter":"Tnankyou for using MobileTeller",
   "invoiceContact":"Example Street 1, Example City, Tel: +000 0 0000000 | 0 0000000 | 0 0000000",
   "enableFoneCredit":"Y",
   "bankCode":"EXMPXXXX",
   "bankName":"Harbor Savings Co",
   "apis":[
      {
         "code":"ATAT",
         "url":"https://#/payment/internalTransfer"
      },
      {
         "code":"FTM",
         "url":"https://#/payment/fundTransferToMobile"
      },
      {
         "code":"BAL",
         "url":"https://#/payment/accountBalance"
      },
      {
         "code":"TLI",
         "url":"https://#/payment/transactionLimitEnquiry"
      },
      {
         "code":"MS",
         "url":"https://#/payment/statement"
      },
      {
         "code":"FS",
         "url":"https://#/payment/fullStatement"
      },
      {
         "code":"MER",
         "url":"https://#/payment/merchantPayment"
      },
      {
         "code":"IBFT",
         "url":"https://#/payment/interBankFundTransfer"
      },
      {
         "code":"RFP",
         "url":"https://#/payment/removeFavPayment"
      },
      {
         "code":"CONVMP",
         "url":"https://#/convergent/mobile/payment"
      },
      {
         "code":"CONVQV",
         "url":"https://#/convergent/mobile/convergentQrVerification"
      },
      {
         "code":"CONPV",
         "url":"https://#/convergent/mobile/payment/verification"
      },
      {
         "code":"FAVP",
         "url":"https://#/applicationData/smartPayment"
      },
      {
         "code":"CR",
         "url":"https://#/request/chequeBook"
      },
      {
         "code":"CMP",
         "url":"https://#/request/complaint"
      },
      {
         "code":"STMT",
         "url":"https://#/request/statement"
      },
      {
         "code":"REC",
         "url":"https://#/request/recommendation"
      },
      {
         "code":"ASP",
         "url":"https://#/schedulePaymentRequest/add"
      },
      {
         "code":"MSP",
         "url":"https://#/schedulePaymentRequest/modifySchedulePayment"
      },
      {
         "code":"SPD",
         "url":"https://#/schedulePaymentRequest/schedulePaymentDetail"
      },
      {
         "code":"USP",
         "url":"https://#/schedulePaymentRequest/updateSchedulePaymentStatus"
      },
      {
         "code":"INVH",
         "url":"https://#/invoice/history"
      },
      {
         "code":"MOBV",
         "url":"https://#/mobile/verification"
      },
      {
         "code":"IBFTM",
         "url":"https://#/payment/interbank/mobile"
      },
      {
         "code":"CONVC",
         "url":"https://#/convergent/mobile/payment/cancel"
      },
      {
         "code":"CARDLESS_WITHDRAW",
         "url":"https://#/customization-server/api/v1/cardless/thirdparty/withdraw"
      },
      {
         "code":"FIXED_DEPOSIT_TRANSFER",
         "url":"https://#/customization-server/api/v1/fixedDeposit/fundTransfer"
      },
      {
         "code":"FIXED_DEPOSIT_TENURE",
         "url":"https://#/customization-server/api/v1/fixedDeposit/tenure/inquiry"
      },
      {
         "code":"CARD_STOP",
         "url":"https://#/customization-server/api/v1/card/block"
      },
      {
         "code":"CIPS_BANK_LIST",
         "url":"https://#/ips/banks"
      },
      {
         "code":"CIPS_BRANCH_LIST",
         "url":"https://#/ips/banks/branches"
      },
      {
         "code":"CIPS_TRANSFER",
         "url":"https://#/ips/payment"
      },
      {
         "code":"BALS",
         "url":"https://#/payment/accountBalance/account"
      },
      {
         "code":"LIC_COMPANY",
         "url":"https://#/customization-server/api/v1/lic/insurance/companies"
      },
      {
         "code":"LIC_INQUIRY",
         "url":"https://#/customization-server/api/v1/lic/insurance/inquiry"
      },
      {
         "code":"LIC_PAYMENT",
         "url":"https://#/customization-server/api/v1/lic/insurance/payment"
      },
      {
         "code":"REMITTING_BANK",
         "url":"https://#/customization-server/api/v1/remittance/banks"
      },
      {
         "code":"REMITTANCE_REQUEST",
         "url":"https://#/customization-server/api/v1/remittance/request"
      },
      {
         "code":"MONEY_REQUEST_NEW_REQUEST",
         "url":"https://#/request/money"
      },
      {
         "code":"MONEY_REQUEST_APPROVE",
         "url":"https://#/request/money/approval"
      },
      {
         "code":"MONEY_REQUEST_DETAIL",
         "url":"https://#/request/money/detail"
      },
      {
         "code":"MONEY_REQUEST_HISTORY",
         "url":"https://#/request/money/history"
      },
      {
         "code":"DIGIPASS_DETAIL",
         "url":"https://#/customization-server/api/v1/digipass/activation/detail"
      },
      {
         "code":"DIGIPASS_ACTIVATION",
         "url":"https://#/customization-server/api/v1/digipass/activation"
      },
      {
         "code":"CIPS_CHARGE",
         "url":"https://#/ips/charges"
      },
      {
         "code":"CREDIT_CARD_INFO",
         "url":"https://#/customization-server/api/v1/credit/card/inquiry"
      },
      {
         "code":"FIXED_DEPOSIT_NOMINEE_RELATION",
         "url":"https://#/customization-server/api/v1/fixedDeposit/nomineeRelation"
      },
      {
         "code":"CARD_TRANSACTION_ENABLE",
         "url":"https://#/card/transaction/enable"
      },
      {
         "code":"CARD_TRANSACTION_DISABLE",
         "url":"https://#/card/transaction/disable"
      },
      {
         "code":"RESET_PIN_COUNT",
         "url":"https://#/card/transaction/disable"
      }
   ],
   "noOfLeaves":[
      "10",
      "30",
      "50"
   ],
   "digitalChequeExpiryDays":25,
   "reportProblemFileSizeMb":1,
   "reportProblemFileCount":10,
   "documentFileSizeMb":5,
   "securityQuestionMode":"QUESTION",
   "statmentComplainCategory":"STATEMENT",
   "appStores":[
      {
         "os":"ANDROID",
         "storeUrl":"https://#",
         "storeIcon":"https://#/smartstatic/icons/store/android-store.png"
      },
      {
         "os":"IOS",
         "storeUrl":"https://#",
         "storeIcon":"https://#/smartstatic/icons/store/apple-store.png"
      },
      {
         "os":"APP_GALLERY",
         "storeUrl":"https://appgallery.huawei.com/#/app/APP_ID_PLACEHOLDER",
         "storeIcon":"https://#/smartstatic/icons/store/app-gallery.png"
      }
   ],
   "socialNetworks":[
      {
         "network":"FACEBOOK",
         "icon":"https://#/smartstatic/icons/social-network/facebook_icon.png",
         "url":"https://#/northvalesavings/"
      },
      {
         "network":"INSTAGRAM",
         "icon":"https://#/smartstatic/icons/social-network/instagram_icon.png",
         "url":"https://#/p/examplepost/"
      },
      {
         "network":"VIBER",
         "icon":"https://#/smartstatic/icons/social-network/viber_icon.png",
         "url":"https://#/?g2=INVITE_TOKEN_PLACEHOLDER&lang=en"
      }
   ],
   "txnTimeout":{
      "code":"-10",
      "title":"Transaction Pending",
      "description":"It seems like your transaction is in pending status at the moment. You can wait for some time to confirm the realization of your payment or you can report a problem to the bank immediately."
   },
   "showInterestRate":"Y",
   "fonepayDirectVersion":"2.0",
   "ownAccountLimit":"Y",
   "isSecurityQuestionMandatory":"Y",
   "maxFullStatementDaysInterval":30,
   "ecalendar":"https://#/smartstatic/ecalendar/ecalendar.pdf",
   "enforceEmailVerification":"Y",
   "enforceKycSubmission":"Y",
   "enableCreditScore":"Y"
}"""
        // Parses directly instead of through getResponse and wraps the result with safe calls. If
        // fromJson returned null, the chain would end in null and the !! would throw
        // NullPointerException from this method. The non-empty object above gives a non-null
        // InitialData, so the chain reaches the zero delay and returns normally.
        return gson.fromJson<InitialData>(
            json,
            object : TypeToken<InitialData>() {}.type
        )?.let {
            Observable.just(it)
        }?.delay(0, TimeUnit.MILLISECONDS)!!
    }

    /**
     * Emits a default SecurityQuestionApi on subscription without delay and ignores data. The
     * url-only overload further down throws NotImplementedError instead, so callers that pass a
     * data map get a value and callers that do not get an error at call time.
     */
    override fun getUserSelectedSecurityQuestionsAnswers(
        url: String,
        data: Map<String, Any>
    ): Observable<SecurityQuestionApi> {
        return Observable.just(SecurityQuestionApi())
    }

    /**
     * Emits data.options with two label/value entries whose values are single letters, using the
     * same null-guarded chain and zero delay as getInitialData. The other KycFormOptions lookups
     * (marital status, nationality, occupation and document type) fail through onError, and
     * salutations throws. getKycGender is therefore the only one here that can fill its options.
     */
    override fun getKycGender(url: String): Observable<KycFormOptions> {
        val json = """{
  "success": true,
  "code": "0",
  "data": {
    "options": [
      {
        "label": "Male",
        "value": "M"
      },
      {
        "label": "Female",
        "value": "F"
      }
    ]
  }
}"""
        return gson.fromJson<KycFormOptions>(
            json,
            object : TypeToken<KycFormOptions>() {}.type
        )?.let {
            Observable.just(it)
        }?.delay(0, TimeUnit.MILLISECONDS)!!
    }

    /**
     * Emits 15 alerts in descending id order, 15 down to 1, 1.5 s after subscription. Only ids 13
     * and 8 carry a link key, so for the other alerts Gson leaves the link field as the model
     * built it. Id 8 is also the only entry with hasUrl Y. Every entry has seen N, so counting
     * unseen alerts in this data gives 15.
     */
    override fun getNotification(url: String): Observable<AlertLogApi> {
        val json = """{
   "success":true,
   "message":"Data successfully obtained.",
   "code":"0",
   "responses":[
      {
         "id":15,
         "title":"KYC VERIFIED",
         "message":"Your KYC has been verified.",
         "imagePath":"",
         "date":"2021-07-19 17:27:01",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":14,
         "title":"KYC RECHECK SENT",
         "message":"Your KYC has been sent for recheck.",
         "imagePath":"",
         "date":"2021-07-13 13:25:18",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":13,
         "title":"test",
         "message":"test",
         "link":"",
         "imagePath":"",
         "date":"2021-07-13 12:46:00",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":12,
         "title":"KYC RECHECK SENT",
         "message":"Your KYC has been sent for recheck.",
         "imagePath":"",
         "date":"2021-07-11 09:35:52",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":11,
         "title":"KYC VERIFIED",
         "message":"Your KYC has been verified.",
         "imagePath":"",
         "date":"2021-07-10 17:20:51",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":10,
         "title":"KYC RECHECK SENT",
         "message":"Your KYC has been sent for recheck.",
         "imagePath":"",
         "date":"2021-07-10 17:19:56",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":9,
         "title":"KYC VERIFIED",
         "message":"Your KYC has been verified.",
         "imagePath":"",
         "date":"2021-07-10 17:13:33",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":8,
         "title":"sadfasfd",
         "message":"asdfsadf afasdf s fasdf sadf",
         "link":"asdf asdfsda asfdasdfasd sadfsadf asfasdf asdfasd asdfasdf asdf",
         "imagePath":"asdfas fasdfsdaf ssdfasdf asdfasd asdfas fds fasdf asddfsd fasdf asdf asdf asd fasd fas",
         "date":"2021-07-08 01:03:00",
         "hasUrl":"Y",
         "seen":"N"
      },
      {
         "id":7,
         "title":"KYC RECHECK SENT",
         "message":"Your KYC has been sent for recheck.",
         "imagePath":"",
         "date":"2021-06-30 14:19:57",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":6,
         "title":"KYC RECHECK SENT",
         "message":"Your KYC has been sent for recheck.",
         "imagePath":"",
         "date":"2021-06-28 11:55:04",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":5,
         "title":"KYC VERIFIED",
         "message":"Your KYC has been verified.",
         "imagePath":"",
         "date":"2021-06-27 16:44:01",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":4,
         "title":"KYC VERIFIED",
         "message":"Your KYC has been verified.",
         "imagePath":"",
         "date":"2021-06-27 16:17:55",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":3,
         "title":"KYC RECHECK SENT",
         "message":"Your KYC has been sent for recheck.",
         "imagePath":"",
         "date":"2021-06-27 16:16:40",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":2,
         "title":"KYC VERIFIED",
         "message":"Your KYC has been verified.",
         "imagePath":"",
         "date":"2021-06-27 15:17:26",
         "hasUrl":"N",
         "seen":"N"
      },
      {
         "id":1,
         "title":"KYC RECHECK SENT",
         "message":"Your KYC has been sent for recheck.",
         "imagePath":"",
         "date":"2021-06-27 15:09:24",
         "hasUrl":"N",
         "seen":"N"
      }
   ]
}"""
        return gson.fromJson<AlertLogApi>(
            json,
            object : TypeToken<AlertLogApi>() {}.type
        )?.let {
            Observable.just(it)
        }?.delay(1500, TimeUnit.MILLISECONDS)!!
    }

    /**
     * Parses nine main menu entries. Two of them carry submenus: NON_ACCOUNT_SETTINGS with FPSL
     * and CP, and OTHER_MENU with LOG and SECURITY_TIPS; the rest have empty arrays. Filtering by
     * menuGroup NON_ACCOUNT_BOTTOM gives five entries (products, branches/ATM, home, customer care
     * and more), NON_ACCOUNT_MORE gives two, and mainMenu gives only MBTOPUP.
     */
    override fun getV6Menus(url: String): Observable<MenuApi> {
        // The JSON is built from escaped string pieces joined with +, so any edit must keep each
        // backslash-quote pair and the \n plus joins intact. MBTOPUP has no menuId, iosVersion or
        // androidVersion keys, so those fields keep whatever the model gives absent keys.
        // OTHER_MENU's icon is a relative path, unlike the full addresses on the other entries.
        val sampleV6MenuData =
            "{\n" +
                    "   \"success\":true,\n" +
                    "   \"message\":\"Menu fetched\",\n" +
                    "   \"code\":\"0\",\n" +
                    "   \"unassignedMessage\":\"You are not authorized to access this menu.\",\n" +
                    "   \"mainMenuResponses\":[\n" +
                    "      {\n" +
                    "         \"code\":\"NON_ACCOUNT_PRODUCTS\",\n" +
                    "         \"name\":\"Products\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_products.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_BOTTOM\",\n" +
                    "         \"menuId\":41,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            \n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"SCT\",\n" +
                    "         \"name\":\"User Settings\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_banking_hours.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_MORE\",\n" +
                    "         \"menuId\":49,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            \n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"NON_ACCOUNT_SETTINGS\",\n" +
                    "         \"name\":\"User Settings\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_banking_hours.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_SETTINGS\",\n" +
                    "         \"menuId\":64,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            {\n" +
                    "               \"code\":\"FPSL\",\n" +
                    "               \"name\":\"Login Biometric Setup\",\n" +
                    "               \"unicodeName\":\"unicode\",\n" +
                    "               \"assigned\":true,\n" +
                    "               \"featureCode\":\"D\",\n" +
                    "               \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_fingerprint_setup.png\",\n" +
                    "               \"navLink\":\"/\",\n" +
                    "               \"menuType\":\"F\",\n" +
                    "               \"iosVersion\":\"3.0.0\",\n" +
                    "               \"androidVersion\":\"3.0.0\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "               \"code\":\"CP\",\n" +
                    "               \"name\":\"Change Login Password\",\n" +
                    "               \"unicodeName\":\"unicode\",\n" +
                    "               \"assigned\":true,\n" +
                    "               \"featureCode\":\"D\",\n" +
                    "               \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_password.png\",\n" +
                    "               \"navLink\":\"/\",\n" +
                    "               \"menuType\":\"F\",\n" +
                    "               \"iosVersion\":\"3.0.0\",\n" +
                    "               \"androidVersion\":\"3.0.0\"\n" +
                    "            }\n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"NON_ACCOUNT_BRANCHES_ATM\",\n" +
                    "         \"name\":\"Branches/ATM\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/merchant_icons/mobile-cash.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_BOTTOM\",\n" +
                    "         \"menuId\":42,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            \n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"OTHER_MENU\",\n" +
                    "         \"name\":\"Others\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"/smartstatic/new-icons/ic_other.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_MORE\",\n" +
                    "         \"menuId\":50,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            {\n" +
                    "               \"code\":\"LOG\",\n" +
                    "               \"name\":\"Activity Log\",\n" +
                    "               \"unicodeName\":\"unicode\",\n" +
                    "               \"assigned\":true,\n" +
                    "               \"featureCode\":\"D\",\n" +
                    "               \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_activity_log.png\",\n" +
                    "               \"navLink\":\"/\",\n" +
                    "               \"menuType\":\"F\",\n" +
                    "               \"iosVersion\":\"3.0.0\",\n" +
                    "               \"androidVersion\":\"3.0.0\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "               \"code\":\"SECURITY_TIPS\",\n" +
                    "               \"name\":\"Security Awareness\",\n" +
                    "               \"unicodeName\":\"unicode\",\n" +
                    "               \"assigned\":true,\n" +
                    "               \"featureCode\":\"D\",\n" +
                    "               \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_faq.png\",\n" +
                    "               \"navLink\":\"/\",\n" +
                    "               \"menuType\":\"F\",\n" +
                    "               \"iosVersion\":\"3.0.0\",\n" +
                    "               \"androidVersion\":\"3.0.0\"\n" +
                    "            }\n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"NON_ACCOUNT_HOME\",\n" +
                    "         \"name\":\"Home\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_home.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_BOTTOM\",\n" +
                    "         \"menuId\":43,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            \n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"NON_ACCOUNT_CUSTOMER_CARE\",\n" +
                    "         \"name\":\"Customer Care\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_banking_hours.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_BOTTOM\",\n" +
                    "         \"menuId\":44,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            \n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"NON_ACCOUNT_MORE\",\n" +
                    "         \"name\":\"More\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/menus/mobile-icons/ic_more.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"NON_ACCOUNT_BOTTOM\",\n" +
                    "         \"menuId\":45,\n" +
                    "         \"menuType\":\"D\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"D\",\n" +
                    "         \"description\":\"\",\n" +
                    "         \"instruction\":\"\",\n" +
                    "         \"iosVersion\":\"2.0.0\",\n" +
                    "         \"androidVersion\":\"2.0.0\",\n" +
                    "         \"submenus\":[\n" +
                    "            \n" +
                    "         ]\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"code\":\"MBTOPUP\",\n" +
                    "         \"name\":\"Mobile Topup\",\n" +
                    "         \"unicodeName\":\"unicode\",\n" +
                    "         \"icon\":\"https://#/smartstatic/icons/merchant_icons/wallet-topup.png\",\n" +
                    "         \"assigned\":true,\n" +
                    "         \"menuGroup\":\"mainMenu\",\n" +
                    "         \"menuType\":\"M\",\n" +
                    "         \"navLink\":\"/\",\n" +
                    "         \"featureCode\":\"MBTOPUP\",\n" +
                    "         \"description\":\"Mobile Topup\",\n" +
                    "         \"instruction\":\"Please enter your NTC, NCELL, CDMA, SMART Mobile Number and select amount to recharge your balance.\",\n" +
                    "         \"submenus\":[\n" +
                    "            \n" +
                    "         ]\n" +
                    "      }\n" +
                    "   ]\n" +
                    "}"
        // Parsing runs inside this method before anything is returned, so malformed JSON in the
        // string above throws straight to the caller instead of reaching it through the returned
        // Observable.
        val menu: MenuApi = gson.fromJson(sampleV6MenuData, object : TypeToken<MenuApi>() {}.type)
        // The zero delay still moves emission onto the computation scheduler. A subscriber that
        // subscribes on the main thread therefore receives the menu in a later turn rather than
        // during subscribe.
        return Observable.just(menu).delay(0L, TimeUnit.MILLISECONDS)
    }

    /**
     * Ignores fields, so the outcome is the same for any credentials: one LoginApi emitted 2.5 s
     * after subscription, the longest delay in the class. The data reports no accounts or cards
     * (three empty arrays, with hasAccount and hasCard both N) and a TXN_PIN auth mode. It also
     * lists 32 customer activity types in alphabetical order with non-sequential ids, three
     * schedule types and four schedule payment types.
     */
    override fun login(url: String, fields: Map<String, Any>): Observable<LoginApi> {
        // Each key is its own quoted, comma-terminated piece, and the last key has no trailing
        // comma. An added key therefore needs a comma on the piece before it, or the concatenated
        // text is no longer valid JSON. The token value is passed through as text and is not
        // computed here.
        val sampleLoginApiSampleData =
            "{\n" +
                "   \"success\":true,\n" +
                "   \"valid\":true,\n" +
                "   \"customerLoginId\":\"1359\",\n" +
                "   \"customerName\":\"Jane Sample\",\n" +
                "   \"passwordStatusCode\":\"PA\",\n" +
                "   \"gcmEnabled\":\"Y\",\n" +
                "   \"maxFullStatementDaysInterval\":30,\n" +
                "   \"token\":\"g5T639lCHYkIoVD7O07OdDcEQFVbDOcJoRoDwq/sPounBhpiR6gfsP6ydDci1O9l4rpXBuAL7bxLKweMvSD6HQ==\",\n" +
                "   \"serverDate\":\"2021-08-10\",\n" +
                "   \"hasFonepayMerchant\":\"Y\",\n" +
                "   \"hasFonepayInterbankFundTransfer\":\"Y\",\n" +
                "   \"bankAccounts\":[\n" +
                "      \n" +
                "   ],\n" +
                "   \"cardAccounts\":[\n" +
                "      \n" +
                "   ],\n" +
                "   \"cardAccount\":[\n" +
                "      \n" +
                "   ],\n" +
                "   \"scheduleTypeList\":[\n" +
                "      {\n" +
                "         \"code\":\"DAILY\",\n" +
                "         \"name\":\"Daily\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"code\":\"WEEKLY\",\n" +
                "         \"name\":\"Weekly\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"code\":\"MONTHLY\",\n" +
                "         \"name\":\"Monthly\"\n" +
                "      }\n" +
                "   ],\n" +
                "   \"schedulePaymentTypeList\":[\n" +
                "      {\n" +
                "         \"code\":\"FT\",\n" +
                "         \"name\":\"Internal Fund Transfer\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"code\":\"IBT\",\n" +
                "         \"name\":\"Interbank Fund Transfer\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"code\":\"PAY\",\n" +
                "         \"name\":\"Merchant Payment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"code\":\"FDP\",\n" +
                "         \"name\":\"Fonepay Direct Payment\"\n" +
                "      }\n" +
                "   ],\n" +
                "   \"noOfLeaves\":[\n" +
                "      \"10\",\n" +
                "      \"30\",\n" +
                "      \"50\"\n" +
                "   ],\n" +
                "   \"customerActivityTypes\":[\n" +
                "      {\n" +
                "         \"id\":9,\n" +
                "         \"customerActivityType\":\"Account Enquiry\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":22,\n" +
                "         \"customerActivityType\":\"Book Card Request\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":20,\n" +
                "         \"customerActivityType\":\"Book Digital Cheque\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":18,\n" +
                "         \"customerActivityType\":\"Book Fund Transfer\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":17,\n" +
                "         \"customerActivityType\":\"Book Payment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":23,\n" +
                "         \"customerActivityType\":\"Book Schedule Payment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":29,\n" +
                "         \"customerActivityType\":\"Card Request\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":21,\n" +
                "         \"customerActivityType\":\"Card Request\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":31,\n" +
                "         \"customerActivityType\":\"Card Stop\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":16,\n" +
                "         \"customerActivityType\":\"Cash Withdrawal\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":28,\n" +
                "         \"customerActivityType\":\"Change Email\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":2,\n" +
                "         \"customerActivityType\":\"Change Password\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":27,\n" +
                "         \"customerActivityType\":\"Change txn auth mode\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":5,\n" +
                "         \"customerActivityType\":\"Cheque Book Request\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":7,\n" +
                "         \"customerActivityType\":\"Complain Request\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":35,\n" +
                "         \"customerActivityType\":\"Customer request\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":19,\n" +
                "         \"customerActivityType\":\"Digital Cheque\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":10,\n" +
                "         \"customerActivityType\":\"Fav Payment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":30,\n" +
                "         \"customerActivityType\":\"Fixed Deposit\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":32,\n" +
                "         \"customerActivityType\":\"Forgot Password\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":4,\n" +
                "         \"customerActivityType\":\"Fund Transfer\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":11,\n" +
                "         \"customerActivityType\":\"Gcm\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":25,\n" +
                "         \"customerActivityType\":\"Link Bank Account\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":24,\n" +
                "         \"customerActivityType\":\"Link Bank Account Verify\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":15,\n" +
                "         \"customerActivityType\":\"Linked Account\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":34,\n" +
                "         \"customerActivityType\":\"Nea Payment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":3,\n" +
                "         \"customerActivityType\":\"Payment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":8,\n" +
                "         \"customerActivityType\":\"Recommendation Request\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":33,\n" +
                "         \"customerActivityType\":\"Recurring Deposit\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":26,\n" +
                "         \"customerActivityType\":\"Schedule Appointment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":12,\n" +
                "         \"customerActivityType\":\"Schedule Payment\"\n" +
                "      },\n" +
                "      {\n" +
                "         \"id\":6,\n" +
                "         \"customerActivityType\":\"Statement Request\"\n" +
                "      }\n" +
                "   ],\n" +
                "   \"txnAuthMode\":\"TXN_PIN\",\n" +
                "   \"otpLength\":6,\n" +
                "   \"activateFTNameValidation\":\"Y\",\n" +
                "   \"activateIBFTNameValidation\":\"Y\",\n" +
                "   \"maxDmatStatementDaysInterval\":30,\n" +
                "   \"bankCode\":\"SMPBNPKA\",\n" +
                "   \"bankName\":\"Sample Bank Ltd\",\n" +
                "   \"enableMobileIbftValidation\":\"N\",\n" +
                "   \"hasSecurityQuestion\":\"N\",\n" +
                "   \"enableMobileIbft\":\"Y\",\n" +
                "   \"primaryAccount\":\"ACCOUNT\",\n" +
                "   \"hasAccount\":\"N\",\n" +
                "   \"hasCard\":\"N\",\n" +
                "   \"hasTxnPassword\":\"N\",\n" +
                "   \"hasPolicyAccepted\":\"Y\"\n" +
                "}";

        // As with the menu, a parse failure throws synchronously from login rather than through
        // the returned Observable.
        val message: LoginApi =
            gson.fromJson(sampleLoginApiSampleData, object : TypeToken<LoginApi>() {}.type)
        return Observable.just(message).delay(2500L, TimeUnit.MILLISECONDS)
    }

    /**
     * Builds the result by hand instead of parsing it. Only isSuccess is set to true, so status
     * and message keep whatever ApiModel's constructor gives them. The value is emitted on
     * subscription with no delay, and token and body are ignored.
     */
    override fun logout(url: String, token: String, body: Map<String, Any>): Observable<ApiModel> {
        val defaultMessage = ApiModel()
        defaultMessage.isSuccess = true
        return Observable.just(defaultMessage)
    }

    /**
     * Emits six banners with ids 7, 3, 4, 5, 1, 6, each with web and mobile image paths, an action
     * button name and a short description. The ids are the same six that dashboardBanner spreads
     * across its two product groups, but flattened and in a different order, so positions in one
     * list do not match the other.
     */
    override fun offerImage(url: String): Observable<OfferImageApi> {
        val sampleOfferImageApiSampleData =
            "{\n" +
                    "   \"success\":true,\n" +
                    "   \"code\":\"0\",\n" +
                    "   \"banners\":[\n" +
                    "      {\n" +
                    "         \"id\":7,\n" +
                    "         \"name\":\"Orange Saving Plus\",\n" +
                    "         \"webImagePath\":\"https://#/smartstatic/banners/products/osa1920.jpg_20210608181459600_1525.jpg\",\n" +
                    "         \"mobileImagePath\":\"https://#/smartstatic/banners/products/osa640.jpg_20210608181459603_6220.jpg\",\n" +
                    "         \"actionButtonName\":\"Learn More\",\n" +
                    "         \"shortDescription\":\"For the best banking experience with our premium flagship product.\"\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"id\":3,\n" +
                    "         \"name\":\"Samman Bachhat\",\n" +
                    "         \"webImagePath\":\"https://#/smartstatic/banners/products/Samman-Bachhat-1920X720.jpg_20210603114941844_5107.jpg\",\n" +
                    "         \"mobileImagePath\":\"https://#/smartstatic/banners/products/Samman-Bachhat-640X480.jpg_20210603114941848_5429.jpg\",\n" +
                    "         \"actionButtonName\":\"Learn More\",\n" +
                    "         \"shortDescription\":\"Dedicated account for Senior Citizens\"\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"id\":4,\n" +
                    "         \"name\":\"Auto Loan\",\n" +
                    "         \"webImagePath\":\"https://#/smartstatic/banners/products/Auto-Loan-1920X720.jpg_20210608105437472_5050.jpg\",\n" +
                    "         \"mobileImagePath\":\"https://#/smartstatic/banners/products/Auto-Loan-640X480.jpg_20210608105437492_6906.jpg\",\n" +
                    "         \"actionButtonName\":\"Learn More\",\n" +
                    "         \"shortDescription\":\"Auto Loan to finance purchase of new or pre-owned vehicles for private and personal use. \"\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"id\":5,\n" +
                    "         \"name\":\"Sunaulo Bachhat\",\n" +
                    "         \"webImagePath\":\"https://#/smartstatic/banners/products/Sunaulo-Bachhat-1920X720.jpg_20210608105748409_5583.jpg\",\n" +
                    "         \"mobileImagePath\":\"https://#/smartstatic/banners/products/Sunaulo-Bachhat-640X480.jpg_20210608105748411_5883.jpg\",\n" +
                    "         \"actionButtonName\":\"Learn More\",\n" +
                    "         \"shortDescription\":\"Premium account dedicated to minors\"\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"id\":1,\n" +
                    "         \"name\":\"FoneLoan\",\n" +
                    "         \"webImagePath\":\"https://#/smartstatic/banners/products/Fonepay.jpg_20210401175442822_9909.jpg\",\n" +
                    "         \"mobileImagePath\":\"https://#/smartstatic/banners/products/Fonepay-mobile.jpg_20210401175442824_3877.jpg\",\n" +
                    "         \"actionButtonName\":\"Learn More\",\n" +
                    "         \"shortDescription\":\"Get Loan at instance with Sample Mobile Money\"\n" +
                    "      },\n" +
                    "      {\n" +
                    "         \"id\":6,\n" +
                    "         \"name\":\"Home Loan\",\n" +
                    "         \"webImagePath\":\"https://#/smartstatic/banners/products/Home-Loan-1920X720.jpg_20210608110046254_2996.jpg\",\n" +
                    "         \"mobileImagePath\":\"https://#/smartstatic/banners/products/Home-Loan-640X480.jpg_20210608110046257_9138.jpg\",\n" +
                    "         \"actionButtonName\":\"Learn More\",\n" +
                    "         \"shortDescription\":\"Purchase of land for the purpose of constructing a residential building in the future\"\n" +
                    "      }\n" +
                    "   ]\n" +
                    "}"

        // The explicit OfferImageApi type on the variable lets Kotlin infer the type argument of
        // the generic fromJson call from the expected type. The TypeToken then supplies the same
        // type to Gson at run time.
        val offerImage: OfferImageApi =
            gson.fromJson(sampleOfferImageApiSampleData, object : TypeToken<OfferImageApi>() {}.type)
        return Observable.just(offerImage).delay(0L, TimeUnit.MILLISECONDS)
    }

    /**
     * Parses nine main entries from a raw string. LOGIN_BOTTOM holds five of them (home, payment,
     * scan-to-pay, products, more) and LOGIN_MORE holds one. The three mainMenu entries, WAL, CLW
     * and MBTOPUP, have assigned false. LOGIN_MORE_OTHERS carries six submenus: three of menuType
     * F with navLink slash and three of menuType WV whose navLink is a web address. body is
     * ignored.
     */
    override fun publicMenus(
        url: String,
        body: Map<String, Any>
    ): Observable<MenuApi> {
        // The TypeToken object has an empty body split across lines; it exists only to carry
        // MenuApi as its generic supertype. LOGIN_SCANTO_PAY has an empty name, and WAL, FAQ, NEWS
        // and BANKING_HOUR have no unicodeName key, so code that displays those fields must handle
        // an empty or unset value.
        val storedResult: MenuApi = gson.fromJson(
            """{
   "success":true,
   "message":"Menu fetched",
   "code":"0",
   "unassignedMessage":"You are not authorized to access this menu.",
   "mainMenuResponses":[
      {
         "code":"LOGIN_HOME",
         "name":"Home",
         "unicodeName":"unicode",
         "icon":"https://#/smartstatic/icons/menus/mobile-icons/ic_home.png",
         "assigned":true,
         "menuGroup":"LOGIN_BOTTOM",
         "menuId":25,
         "menuType":"D",
         "navLink":"/",
         "featureCode":"D",
         "description":"Home",
         "instruction":"",
         "submenus":[
            
         ]
      },
      {
         "code":"LOGIN_MORE_OTHERS",
         "name":"More",
         "unicodeName":"unicode",
         "icon":"https://#/smartstatic/icons/menus/mobile-icons/ic_more.png",
         "assigned":true,
         "menuGroup":"LOGIN_MORE",
         "menuId":30,
         "menuType":"D",
         "navLink":"/",
         "featureCode":"D",
         "description":"",
         "instruction":"",
         "submenus":[
            {
               "code":"EXCHANGE",
               "name":"Exchange Rates",
               "unicodeName":"unicode",
               "assigned":true,
               "featureCode":"D",
               "icon":"https://#/smartstatic/icons/menus/mobile-icons/ic_exchange_rates.png",
               "navLink":"/",
               "menuType":"F",
               "iosVersion":"2.0.0.0",
               "androidVersion":"2.0.0.0"
            },
            {
               "code":"CUSTOMER_CARE",
               "name":"Customer Care",
               "unicodeName":"unicode",
               "assigned":true,
               "featureCode":"D",
               "icon":"https://#/smartstatic/icons/menus/mobile-icons/ic_customer_care.png",
               "navLink":"/",
               "menuType":"F",
               "iosVersion":"2.0.0.0",
               "androidVersion":"2.0.0.0"
            },
            {
               "code":"NON_ACCOUNT_BRANCHES_ATM",
               "name":"Branches & ATM",
               "unicodeName":"unicode",
               "assigned":true,
               "featureCode":"D",
               "icon":"https://#/smartstatic/icons/menus/mobile-icons/ic_branches_and_atm.png",
               "navLink":"/",
               "menuType":"F",
               "iosVersion":"2.0.0.0",
               "androidVersion":"2.0.0.0"
            },
            {
               "code":"FAQ",
               "name":"FAQ",
               "assigned":true,
               "featureCode":"D",
               "icon":"https://#/smartstatic/icons/menus/mobile-icons/ic_faq.png",
               "navLink":"https://#/smartstatic/faq.html",
               "menuType":"WV",
               "iosVersion":"2.0.0.0",
               "androidVersion":"2.0.0.0"
            },
            {
               "code":"NEWS",
               "name":"News and Notices",
               "assigned":true,
               "featureCode":"D",
               "icon":"https://#/smartstatic/icons/menus/mobile-icons/ic_news.png",
               "navLink":"https://#",
               "menuType":"WV",
               "iosVersion":"2.0.0.0",
               "androidVersion":"2.0.0.0"
            },
            {
               "code":"BANKING_HOUR",
               "name":"Banking Hour",
               "assigned":true,
               "featureCode":"D",
               "icon":"https://#/smartstatic/icons/menus/mobile-icons/ic_banking_hours.png",
               "navLink":"https://#",
               "menuType":"WV",
               "iosVersion":"2.0.0.0",
               "androidVersion":"2.0.0.0"
            }
         ]
      },
      {
         "code":"LOGIN_PAYMENT",
         "name":"Payments",
         "unicodeName":"unicode",
         "icon":"https://#/smartstatic/icons/menus/mobile-icons/ic_payments.png",
         "assigned":true,
         "menuGroup":"LOGIN_BOTTOM",
         "menuId":28,
         "menuType":"D",
         "navLink":"/",
         "featureCode":"D",
         "description":"",
         "instruction":"",
         "submenus":[
            
         ]
      },
      {
         "code":"LOGIN_SCANTO_PAY",
         "name":"",
         "unicodeName":"unicode",
         "icon":"https://#/smartstatic/icons/menus/mobile-icons/ic_scan2pay.png",
         "assigned":true,
         "menuGroup":"LOGIN_BOTTOM",
         "menuId":27,
         "menuType":"D",
         "navLink":"/",
         "featureCode":"D",
         "description":"",
         "instruction":"",
         "submenus":[
            
         ]
      },
      {
         "code":"LOGIN_PRODUCTS",
         "name":"Products",
         "unicodeName":"unicode",
         "icon":"https://#/smartstatic/icons/menus/mobile-icons/ic_products.png",
         "assigned":true,
         "menuGroup":"LOGIN_BOTTOM",
         "menuId":26,
         "menuType":"D",
         "navLink":"/",
         "featureCode":"D",
         "description":"Home",
         "instruction":"",
         "submenus":[
            
         ]
      },
      {
         "code":"LOGIN_MORE",
         "name":"More",
         "unicodeName":"unicode",
         "icon":"https://#/smartstatic/icons/menus/mobile-icons/ic_more.png",
         "assigned":true,
         "menuGroup":"LOGIN_BOTTOM",
         "menuId":29,
         "menuType":"D",
         "navLink":"/",
         "featureCode":"D",
         "description":"",
         "instruction":"",
         "submenus":[
            
         ]
      },
      {
         "code":"WAL",
         "name":"Load Wallet",
         "icon":"https://#/smartstatic/icons/merchant_icons/wallet-topup.png",
         "assigned":false,
         "menuGroup":"mainMenu",
         "menuType":"MG",
         "navLink":"/",
         "featureCode":"WAL",
         "description":"Load Wallet",
         "instruction":"",
         "submenus":[
            
         ]
      },
      {
         "code":"CLW",
         "name":"Cardless Withdraw",
         "unicodeName":"unicode",
         "icon":"https://#/smartstatic/icons/merchant_icons/mobile-cash.png",
         "assigned":false,
         "menuGroup":"mainMenu",
         "menuType":"M",
         "navLink":"/",
         "featureCode":"CLW",
         "description":"Cardless withdraw",
         "instruction":"",
         "submenus":[
            
         ]
      },
      {
         "code":"MBTOPUP",
         "name":"Mobile Topup",
         "unicodeName":"unicode",
         "icon":"https://#/smartstatic/icons/merchant_icons/mobile-arrow.png",
         "assigned":false,
         "menuGroup":"mainMenu",
         "menuType":"M",
         "navLink":"/",
         "featureCode":"MBTOPUP",
         "description":"Mobile Topup",
         "instruction":"Please enter your NTC, NCELL, CDMA, SMART Mobile Number and select amount to recharge your balance.",
         "submenus":[
            
         ]
      }
   ]
}""",
            object : TypeToken<MenuApi>() {

            }.type
        )


        return Observable.just(storedResult)
            .delay(0, TimeUnit.MILLISECONDS)
    }

    /**
     * Emits one UserData parsed from a flat object that mixes booleans and strings. hasAccount,
     * hasTxnPin and hasCard are JSON booleans, while hasSecurityQuestion, hasPolicyAccepted and
     * hasTxnPassword are the string Y and emailVerified is N. Gson reads a quoted string into a
     * Boolean field with Boolean.parseBoolean, so a Y stored in a Boolean field would become false
     * rather than failing. The name and firstName values keep their extra spaces.
     */
    override fun userData(
        url: String
    ): Observable<UserData> {
        val storedResult: UserData = gson.fromJson(
            """{
   "success":true,
   "username":"9800000001",
   "name":"Alex  Rivera",
   "firstName":"Alex ",
   "lastName":"Rivera",
   "middleName":"hero",
   "emailAddress":"alex.rivera@mail.example",
   "active":"Y",
   "hasAccount":true,
   "hasTxnPin":true,
   "gender":"Others",
   "branch":"Taplejung Branch",
   "hasSecurityQuestion":"Y",
   "txnAuthMode":"OTP",
   "hasPolicyAccepted":"Y",
   "passwordStatusCode":"PA",
   "txnPasswordStatusCode":"PA",
   "hasTxnPassword":"Y",
   "hasCard":true,
   "lastLoginTime":"2021-07-01 11:10:17",
   "emailVerified":"N"
}""",
            object : TypeToken<UserData>() {

            }.type
        )


        return Observable.just(storedResult)
            .delay(0, TimeUnit.MILLISECONDS)
    }

    /**
     * Fails through onError for any request. The overload taking a ForgotPasswordAnswerRequest
     * behaves the same way, so the argument type only decides which declaration runs, not the
     * outcome.
     */
    override fun verifySecurityAnswer(
        url: String,
        securityAnswerRequest: SecurityAnswerRequest
    ): Observable<ApiModel> {
        return Observable.error<ApiModel>(
            Exception(),
        )
    }
/**
 * The url-only overload gives the same result as the body-taking apiCall: an onError on
 * subscription, never an ApiModel.
 */
override fun apiCall(
        url: String
    ): Observable<ApiModel> {
        return Observable.error<ApiModel>(
            Exception(),
        )
    }

    /**
     * Like the body-taking fetchServiceItem, this overload throws NotImplementedError when called.
     * fetchProblemCategory and fetchServiceType throw too, so no member here produces a
     * HelpDeskOptions.
     */
    override fun fetchServiceItem(
        url: String
    ): Observable<HelpDeskOptions> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Observable is returned.
     */
    override fun getTenures(
        url: String,
        requestData: Map<String, Any>
    ): Observable<TenureApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Observable is returned.
     */
    override fun getUserSelectedSecurityQuestionsAnswers(
        url: String
    ): Observable<SecurityQuestionApi> {
        TODO("Not yet implemented")
    }

    override fun verifySecurityAnswer(
        url: String,
        forgotPasswordAnswerRequest: ForgotPasswordAnswerRequest
    ): Observable<ApiModel> {
        return Observable.error<ApiModel>(
            Exception(),
        )
    }

    /**
     * Throws synchronously when called; no Observable is returned.
     */
    override fun accountBlock(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Observable is returned.
     */
    override fun accountBlockReasons(
        url: String
    ): Observable<AccountBLockReasonApi> {
        TODO("Not yet implemented")
    }

    override fun activateAccount(
        url: String,
        body: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<CustomerAccountSetupApi> {
        return Observable.error<CustomerAccountSetupApi>(
            Exception(),
        )
    }

    /**
     * Throws synchronously when called; no Observable is returned.
     */
    override fun activateDigipass(
        url: String,
        requestData: Map<String, Any>
    ): Observable<DigipassActivationDetail> {
        TODO("Not yet implemented")
    }

    /**
     * getLinkedAccounts, removeLinkedAccount and linkAccount also fail through onError, so every
     * linked-account step ends in an error whatever account data the body holds.
     */
    override fun addLinkedAccount(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error<ApiModel>(
            Exception(),
        )
    }

    /**
     * Both schedule-payment creators, as well as modifySchedulePayment, removeSchedulePayment,
     * changeSchedulePaymentStatus and getSchedulePaymentApi, fail through onError. The whole
     * schedule-payment group therefore yields no data.
     */
    override fun addSchedulePaymentFt(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error<ApiModel>(
            Exception(),
        )
    }

    /**
     * Same onError outcome as addSchedulePaymentFt, independent of the merchant fields in body.
     */
    override fun addSchedulePaymentMerchant(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error<ApiModel>(
            Exception(),
        )
    }

    /**
     * Unlike the two apiCall overloads, which fail through onError, this GET-style entry throws
     * NotImplementedError as soon as it is called, before any Observable exists.
     */
    override fun apiCallGet(url: String): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Observable is returned.
     */
    override fun apiCallMapData(url: String, body: Map<String, Any>): Observable<Map<String, Any>> {
        TODO("Not yet implemented")
    }

    /**
     * Always emits an error, so no ResponseBody value is ever produced.
     */
    override fun apiCallString(url: String, body: Map<String, Any>): Observable<ResponseBody> {
        return Observable.error<ResponseBody>(
            Exception(),
        )
    }

    /**
     * Fails through onError. makeAppointment does the same, while getAppointmentPurposeTypes
     * throws at call time, so the appointment members fail in two different ways.
     */
    override fun appointmentDetails(url: String): Observable<AppointmentApi> {
        return Observable.error<AppointmentApi>(
            Exception(),
        )
    }

    /**
     * Throws synchronously when called; no Observable is returned.
     */
    override fun banbatikaSpotInquiry(
        url: String,
        requestData: Map<String, Any>
    ): Observable<BanbatikaInquiryApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Observable is returned.
     */
    override fun banbatikaTicketInquiry(url: String): Observable<BanbatikaInquiryApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Observable is returned.
     */
    override fun bankBranchesNPIUsingMobileNumber(url: String): Observable<NpsBankBranchesApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Observable is returned.
     */
    override fun bankBranchesNPSUsingAccountNumber(url: String): Observable<NpsBankBranchesApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Observable is returned.
     */
    override fun bankBranchesNPSUsingMobileNumber(url: String): Observable<NpsBankBranchesApi> {
        TODO("Not yet implemented")
    }

    /**
     * The type argument to Observable.error is inferred from the return type, so no explicit type
     * argument is needed.
     */
    override fun beneficiaryTypes(url: String): Observable<BeneficiaryTypeApi> {
        return Observable.error(Exception())
    }

    /**
     * No BookPaymentDetailsApi is ever produced, whatever payment details body holds. The error
     * arrives only when something subscribes.
     */
    override fun bookPayment(url: String, body: Map<String, Any>): Observable<BookPaymentDetailsApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError for any ResetDeviceRequest. resetDeviceId further down behaves the
     * same, so neither device-reset path completes.
     */
    override fun bookResetDeviceId(url: String, body: ResetDeviceRequest): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Throws NotImplementedError when called. verifySmartQr and paySmartQr throw as well, so every
     * smart-QR step stops at the call itself rather than in a subscriber.
     */
    override fun bookSmartQr(
        url: String,
        body: Map<String, Any>,
        headers: Map<String, String>
    ): Observable<SmartQrVerificationApi> {
        TODO("Not yet implemented")
    }

    /**
     * makeConvergentPayment and getConvergentQrVerificationApi also fail through onError, so
     * verification, payment and cancel all end in onError whatever the ConvergentPayment carries.
     */
    override fun cancelConvergentPayment(
        url: String,
        convergentPayment: ConvergentPayment
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * The voucher members createVoucher, getAllVouchers, getVoucherDetails and voucherOptions fail
     * through onError as well, so the voucher screens never receive data.
     */
    override fun cancelVoucher(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Throws synchronously when called; no Observable is returned.
     */
    override fun cardAssociatedWithSpecificBank(url: String): Observable<CreditCardBankNameApi> {
        TODO("Not yet implemented")
    }

    /**
     * Fails through onError. cardBlockWithType throws at call time instead, so the two block
     * lookups fail differently.
     */
    override fun cardBlockTypes(
        url: String
    ): Observable<CreditCardBlockTypes> {
        return Observable.error<CreditCardBlockTypes>(
            Exception(),
        )
    }

    override fun cardBlockWithType(url: String): Observable<CardBlockTypeApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws when called, before requestData could be examined.
     */
    override fun cardRepin(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    /**
     * cardRequest and cardRequestType fail through onError, while cardRequestDeliveryMode throws.
     * A card request flow therefore fails differently depending on which of these it calls first.
     */
    override fun cardRequest(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    override fun cardRequestDeliveryMode(url: String): Observable<CardRequestDeliveryModeApi> {
        TODO("Not yet implemented")
    }

    override fun cardRequestType(url: String): Observable<CardRequestApi> {
        return Observable.error<CardRequestApi>(Exception())
    }

    /**
     * Throws when called, so no CardlessInitialData object is created.
     */
    override fun cardlessInitialData(url: String): Observable<CardlessInitialData> {
        TODO("Not yet implemented")
    }

    /**
     * All five cash-deposit lookups (branch list, currency code, denominations, purpose of deposit
     * and source of fund) throw NotImplementedError when called, so none of their models can be
     * observed.
     */
    override fun cashDepositBranchList(url: String): Observable<IServeBranchListApi> {
        TODO("Not yet implemented")
    }

    override fun cashDepositCurrencyCode(url: String): Observable<IServeCurrencyCodeApi> {
        TODO("Not yet implemented")
    }

    override fun cashDepositDenominations(url: String): Observable<IServeCashDepositApi> {
        TODO("Not yet implemented")
    }

    override fun cashDepositPurposeOfDepositList(url: String): Observable<IServePurposeOfDepositListApi> {
        TODO("Not yet implemented")
    }

    override fun cashDepositSourceOfFundList(url: String): Observable<IServeSourceOfFundApi> {
        TODO("Not yet implemented")
    }

    /**
     * Every ccms member (block, refresh, debit PIN options, fetch debit cards, replace, request
     * and unblock) throws when called, as do getCCMSBranches and getCCMSCardBlockReasons.
     */
    override fun ccmsBlockCard(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    override fun ccmsCardRefresh(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    override fun ccmsDebitPinOptions(url: String): Observable<PinOptionApi> {
        TODO("Not yet implemented")
    }

    override fun ccmsFetchDebitCards(
        url: String,
        requestData: Map<String, Any>
    ): Observable<CCMSCardListApi> {
        TODO("Not yet implemented")
    }

    override fun ccmsReplaceCard(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    override fun ccmsRequestDebitCard(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    override fun ccmsUnBlockCard(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    /**
     * The explicit ApiModel type argument matches what inference would pick from the return type.
     * changeTransactionPassword, validatePassword and updateForgottenPassword also fail through
     * onError, so no password change succeeds.
     */
    override fun changeLoginPassword(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    /**
     * body is ignored, so the result is the same onError whichever account is named.
     */
    override fun changePrimaryBankAccount(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    /**
     * Fails through onError, so a schedule's status never changes whichever value body carries.
     */
    override fun changeSchedulePaymentStatus(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    override fun changeTransactionPassword(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    /**
     * checkDigipassStatus, getDigipassActivationDetail and activateDigipass all throw when called,
     * so every DigipassActivationDetail path stops at the call.
     */
    override fun checkDigipassStatus(url: String): Observable<DigipassActivationDetail> {
        TODO("Not yet implemented")
    }

    /**
     * Throws when called, and getPreferenceSettingsOptions throws as well, so no preference data
     * is available here.
     */
    override fun checkPreferenceStatus(
        url: String,
        body: Map<String, Any>
    ): Observable<PreferenceStatusApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws when called, while sanimaPrivilegedStatus, which returns the same PrivilegedStatus
     * type, fails through onError instead.
     */
    override fun checkPrivilegeStatus(url: String): Observable<PrivilegedStatus> {
        TODO("Not yet implemented")
    }

    /**
     * chequeBookList, chequeDetails and chequeStop fail through onError, while
     * getChequeStopReasonData throws at call time. A stop flow that loads its reasons first
     * therefore fails before chequeStop is reached.
     */
    override fun chequeBookList(url: String): Observable<ChequeBookApi> {
        return Observable.error<ChequeBookApi>(Exception())
    }

    override fun chequeDetails(url: String, body: Map<String, Any>): Observable<ChequeDetailsApi> {
        return Observable.error<ChequeDetailsApi>(Exception())
    }

    override fun chequeStop(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    /**
     * Fails through onError, so no ContentPolicyApi reaches a subscriber.
     */
    override fun contentPolicy(url: String): Observable<ContentPolicyApi> {
        return Observable.error<ContentPolicyApi>(Exception())
    }

    /**
     * The return type uses java.util.ArrayList, imported at the top, rather than a Kotlin List.
     * The method throws when called, so no list instance is created.
     */
    override fun countryCodeWithImage(url: String): Observable<ArrayList<CountryCodeWithImage>> {
        TODO("Not yet implemented")
    }

    override fun createVoucher(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    /**
     * Credit-card members split two ways. creditCardBalance, creditCardStatements,
     * getCreditCardBalanceInformation and getCreditCardInformationApi fail through onError.
     * getCardDetails, cardAssociatedWithSpecificBank and both postCreditCardInformation variants
     * throw when called.
     */
    override fun creditCardBalance(url: String): Observable<CreditCardBalanceApi> {
        return Observable.error<CreditCardBalanceApi>(Exception())
    }

    /**
     * Fails through onError for any statement period given in body.
     */
    override fun creditCardStatements(
        url: String,
        body: Map<String, Any>
    ): Observable<CreditCardStatementApi> {
        return Observable.error<CreditCardStatementApi>(Exception())
    }

    /**
     * Throws when called, while getProfileDetails fails through onError, so the two profile
     * lookups fail differently.
     */
    override fun customerProfileDetail(url: String): Observable<CustomerProfileDetailApi> {
        TODO("Not yet implemented")
    }

    /**
     * CustomerRegistrationApi comes from the core.model package rather than core.domain.model like
     * the other models. The call fails through onError for any body.
     */
    override fun customerRegistration(
        url: String,
        body: Map<String, Any>
    ): Observable<CustomerRegistrationApi> {
        return Observable.error<CustomerRegistrationApi>(Exception())
    }

    /**
     * Throws when called, so no fee data is produced.
     */
    override fun customerTxnFees(url: String): Observable<CustomerTxnFeeApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws when called. getParticularDematDetails throws too, while getDematDetails fails
     * through onError.
     */
    override fun dematPaymentInquiry(
        url: String,
        body: Map<String, Any>
    ): Observable<DematPaymentInquiryApi> {
        TODO("Not yet implemented")
    }

    override fun dishHomeCustomerValidation(
        url: String,
        body: Map<String, Any>
    ): Observable<DishHomeCustomerValidationApi> {
        TODO("Not yet implemented")
    }

    /**
     * Fails through onError. getDisputeType does the same, and disputeReports throws at call time.
     */
    override fun disputeLodge(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    override fun disputeReports(
        url: String,
        body: Map<String, Any>
    ): Observable<DisputeReportsApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws when called, while downloadFile, downloadKycDocument, downloadStatementDocument and
     * fetchFile fail through onError. Of the members returning Response<ResponseBody>, only this
     * one fails outside an onError handler.
     */
    override fun downloadDocument(
        url: String,
        requestData: Map<String, Any>
    ): Observable<Response<ResponseBody>> {
        TODO("Not yet implemented")
    }

    override fun downloadFile(fileUrl: String): Observable<Response<ResponseBody>> {
        // Always fails before any Response is produced, so code that reads the ResponseBody is
        // never reached.
        return Observable.error<Response<ResponseBody>>(Exception())
    }

    /**
     * Fails through onError, so no KYC document body is ever read or written out.
     */
    override fun downloadKycDocument(
        url: String,
        requestData: Map<String, Any>
    ): Observable<Response<ResponseBody>> {
        return Observable.error<Response<ResponseBody>>(Exception())
    }

    /**
     * Neither the url nor the map is read, and the call fails the same way for empty or filled
     * input.
     */
    override fun downloadStatementDocument(
        url: String,
        body: Map<String, Any>
    ): Observable<Response<ResponseBody>> {
        return Observable.error<Response<ResponseBody>>(Exception())
    }

    /**
     * Throws when called, as does dynamicFormDataNew.
     */
    override fun dynamicFormData(url: String): Observable<DynamicFormDataApi> {
        TODO("Not yet implemented")
    }

    /**
     * The return type is written with its full package name because a different
     * DynamicFormDataApi, the one from core.domain.model, is imported for dynamicFormData.
     */
    override fun dynamicFormDataNew(url: String): Observable<com.zensator.formbuilder.dynamicform.DynamicFormDataApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws when called, so no IDTypeApi is produced.
     */
    override fun esewaRemitIdType(url: String): Observable<IDTypeApi> {
        TODO("Not yet implemented")
    }

    /**
     * Observable.empty completes without emitting, so onNext never fires and only onComplete
     * reaches the subscriber. An operator that demands one item, such as firstOrError, turns this
     * into a NoSuchElementException, and blockingFirst without a default throws one.
     */
    override fun fetchAppConfig(url: String): Observable<AppConfig> {
        return Observable.empty<AppConfig>()
    }

    /**
     * Fails through onError, so no DocumentSample is available.
     */
    override fun fetchDocument(url: String): Observable<DocumentSample> {
        return Observable.error<DocumentSample>(Exception())
    }

    /**
     * Signals a bare Throwable rather than an Exception, unlike the other Observable.error
     * members. An error handler that acts only on Exception subtypes will not match it.
     */
    override fun fetchFile(url: String): Observable<Response<ResponseBody>> {
        return Observable.error<Response<ResponseBody>>(Throwable())
    }

    /**
     * Throws when called, as does fetchMerchants.
     */
    override fun fetchLanguages(url: String): Observable<Languages> {
        TODO("Not yet implemented")
    }

    override fun fetchMerchants(url: String): Observable<OfferResponse> {
        TODO("Not yet implemented")
    }

    override fun fetchProblemCategory(url: String): Observable<HelpDeskOptions> {
        TODO("Not yet implemented")
    }

    override fun fetchServiceType(
        url: String,
        body: Map<String, Any>
    ): Observable<HelpDeskOptions> {
        TODO("Not yet implemented")
    }

    /**
     * Throws when called, while getInvoiceApi fails through onError and requestWalletLoad throws,
     * so no wallet invoice or load data is produced.
     */
    override fun fetchWalletInvoiceHistory(
        url: String,
        requestData: Map<String, Any>
    ): Observable<InvoiceApi> {
        TODO("Not yet implemented")
    }

    /**
     * The fixed-deposit members mix outcomes. Initial data, interest payment types, scheme
     * inquiry, tenure details, renewal status and premature remarks throw when called. Interest
     * types, deposit types, premature closing, loan against deposit and deposit information fail
     * through onError.
     */
    override fun fixedDepositInitialData(url: String): Observable<FixedDepositInitialDataApi> {
        TODO("Not yet implemented")
    }

    override fun fixedDepositInterestPaymentTypes(url: String): Observable<FixedDepositInterestPaymentApi> {
        TODO("Not yet implemented")
    }

    override fun fixedDepositInterestTypes(url: String): Observable<FixedDepositInterestTypeApi> {
        return Observable.error<FixedDepositInterestTypeApi>(
            Exception()
        )
    }

    /**
     * Fails through onError for any requestData.
     */
    override fun fixedDepositPrematureClosing(
        url: String,
        requestData: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error<ApiModel>(Exception())
    }

    override fun fixedDepositSchemeInquiry(url: String): Observable<FixedDepositSchemeInquiryApi> {
        TODO("Not yet implemented")
    }

    override fun fixedDepositTenureDetails(
        url: String,
        body: Map<String, Any>
    ): Observable<TenureApi> {
        TODO("Not yet implemented")
    }

    override fun fixedDepositTypes(url: String): Observable<FixedDepositRequestTypeApi> {
        return Observable.error<FixedDepositRequestTypeApi>(
            Exception()
        )
    }

    /**
     * Every foneTag member (all services, confirm request, link details, link request and status)
     * throws when called.
     */
    override fun foneTagAllServices(url: String): Observable<FoneTagAllServicesApi> {
        TODO("Not yet implemented")
    }

    override fun foneTagConfirmRequest(
        url: String,
        body: Map<String, Any>
    ): Observable<FoneTagLinkRequestApi> {
        TODO("Not yet implemented")
    }

    override fun foneTagLinkDetails(
        url: String,
        body: Map<String, Any>
    ): Observable<FoneTagLinkDetailApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws when called. getChequeDraft returns the same IServeChequeDraftApi type and throws
     * too.
     */
    override fun getChequeDepositBankList(url: String): Observable<IServeChequeDraftApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws when called, so no EditRemitTypeApi is produced.
     */
    override fun getEditRemitTypes(url: String): Observable<EditRemitTypeApi> {
        TODO("Not yet implemented")
    }

    override fun getIssuedDigitalCheques(url: String): Observable<DigitalChequesApi> {
        // Observable.error builds the failure lazily: nothing is thrown here, and the plain Exception
        // reaches subscribers as onError when they subscribe. Because a new Exception is created
        // on every call, no two subscribers share one instance. The same pattern is used by every
        // member that returns Observable.error.
        return Observable.error(Exception())
    }

    override fun getChequeStopReasonData(url: String): Observable<ChequeStopReasonApi> {
        TODO("Not yet implemented")
    }

    override fun getKycSalutations(url: String): Observable<KycFormOptions> {
        TODO("Not yet implemented")
    }

    /**
     * Has no override modifier and takes Map<String, *>, which accepts a map with any value type.
     * It throws when called. getExchangeRate throws as well, while getForexApi fails through
     * onError.
     */
    fun calculateExchangeRate(url: String, body: Map<String, *>): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    override fun foneTagLinkRequest(url: String, body: Map<String, Any>): Observable<FoneTagLinkRequestApi> {
        TODO("Not yet implemented")
    }

    override fun foneTagStatus(url: String, body: Map<String, Any>): Observable<FoneTagStatusApi> {
        TODO("Not yet implemented")
    }

    /**
     * The FonepayCategory argument is ignored. Every call ends in onError, so no
     * FonepayUserTokenApi is ever produced.
     */
    override fun fonepayUserToken(url: String, body: FonepayCategory): Observable<FonepayUserTokenApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError. getForgotPasswordSecurityQuestions and updateForgottenPassword do the
     * same, so no step of the forgotten-password flow succeeds.
     */
    override fun forgotPassword(url: String, body: Map<String, Any>): Observable<CustomerAccountSetupApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError. saveKycCustomerAddress, saveKycCustomerDocument,
     * saveKycCustomerInformation, getKycCustomerInformation and getKycStatus fail the same way, so
     * no KYC data is saved or read.
     */
    override fun forwardKyc(url: String): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * getATM and getBranches both return BranchLocation and both fail through onError.
     * getPublicBranches fails in the same way with its own BranchDetailApi type.
     */
    override fun getATM(url: String): Observable<BranchLocation> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError for any body. getCardHolderName does the same, so neither name lookup
     * returns a name.
     */
    override fun getAccountName(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Takes Map<String, String>, narrower than the Map<String, Any> most members accept, so
     * callers must pass string values. The map is still not read.
     */
    override fun getActivityLog(url: String, body: Map<String, String>): Observable<ActivityLogApi> {
        return Observable.error(Exception())
    }

    override fun getAllSecurityQuestions(url: String): Observable<SecurityQuestionApi> {
        return Observable.error(Exception())
    }

    override fun getAllVouchers(url: String, body: Map<String, Any>): Observable<EVoucherApi> {
        return Observable.error(Exception())
    }

    /**
     * Takes string-valued fields like getActivityLog and fails through onError in the same way.
     */
    override fun getAnalyticsData(url: String, body: Map<String, String>): Observable<AnalyticsData> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, so no AppData reaches a subscriber.
     */
    override fun getAppData(url: String): Observable<AppData> {
        return Observable.error(Exception())
    }

    override fun getAppointmentPurposeTypes(url: String): Observable<AppointmentPurposeTypesApi> {
        TODO("Not yet implemented")
    }

    /**
     * Every MyAccounts member here either fails through onError, like this one and
     * getBankAccountsBalanceV6, or throws at call time, like getRegisteredBankAccounts. None emits
     * accounts.
     */
    override fun getBankAccountsApi(url: String): Observable<MyAccounts> {
        return Observable.error(Exception())
    }
    override fun getBankAccountsBalanceV6(url: String): Observable<MyAccounts> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, so no ConnectIpsApi branch list is produced.
     */
    override fun getBankBranchesListConnectIps(url: String): Observable<ConnectIpsApi> {
        return Observable.error(Exception())
    }

    override fun getBankInfoApi(url: String): Observable<BankInfoApi> {
        return Observable.error(Exception())
    }

    /**
     * getBankList and getBankListV6 both return FonepayBankList and both fail through onError. The
     * body passed to the V6 variant makes no difference.
     */
    override fun getBankList(url: String): Observable<FonepayBankList> {
        return Observable.error(Exception())
    }

    override fun getBankListV6(url: String, body: Map<String, Any>):  Observable<FonepayBankList> {
        return Observable.error(Exception())
    }

    /**
     * Throws when called, before requestData could be used.
     */
    override fun getBrariLiaDynamicFormData(url: String, requestData: Map<String, Any>): Observable<BrariLiaDynamicForm> {
        TODO("Not yet implemented")
    }

    /**
     * Throws when called, so no BnplRequestApi is produced.
     */
    override fun getBnplRequests(url: String): Observable<BnplRequestApi> {
        TODO("Not yet implemented")
    }

    override fun getBranches(url: String): Observable<BranchLocation> {
        return Observable.error(Exception())
    }

    override fun getCCMSBranches(url: String): Observable<CCMSBranchApi> {
        TODO("Not yet implemented")
    }

    override fun getCCMSCardBlockReasons(url: String): Observable<CCMSCardBlockReasonApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws when called, so no CreditCardInformation is built.
     */
    override fun getCardDetails(url: String, body: Map<String, Any>): Observable<CreditCardInformation> {
        TODO("Not yet implemented")
    }

    override fun getCardHolderName(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun getChequeDraft(url: String): Observable<IServeChequeDraftApi> {
        TODO("Not yet implemented")
    }

    /**
     * Emits one empty ArrayList and completes, unlike fetchAppConfig's Observable.empty. onNext
     * does fire, with a list of size 0, so iterating it does nothing, while Kotlin's first() on it
     * would throw NoSuchElementException.
     */
    override fun getCodeValue(url: String): Observable<List<CodeValue>> {
        return Observable.just(ArrayList())
    }

    /**
     * Fails through onError. postComplain does the same, so complaint data can be neither read nor
     * sent.
     */
    override fun getComplainDetails(url: String): Observable<ComplainApi> {
        return Observable.error(Exception())
    }

    /**
     * Throws when called, so no ConsentListApi is produced.
     */
    override fun getConsentStatusWithList(url: String): Observable<ConsentListApi> {
        TODO("Not yet implemented")
    }

    override fun getContactDetails(url: String): Observable<ContactDetailApi> {
        return Observable.error(Exception())
    }

    /**
     * The parameters are split across lines only for length. They behave like every other
     * Observable.error member, and neither argument is read.
     */
    override fun getConvergentQrVerificationApi(
        url: String,
        body: Map<String, Any>
    ): Observable<ConvergentQrVerificationApi> {
        return Observable.error(Exception())
    }

    override fun getCreditCardBalanceInformation(url: String): Observable<MyAccounts> {
        return Observable.error(Exception())
    }

    override fun getCreditCardInformationApi(url: String): Observable<MyAccounts> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, whereas getCreditScore emits parsed data after 500 ms. A caller
     * loading both gets a current score and an error for the history.
     */
    override fun getCreditScoreHistory(url: String): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun getCrossBorderApiCall(url: String): Observable<CrossBorderApi> {
        TODO("Not yet implemented")
    }

    /**
     * Fails through onError, so no CurrencyApi reaches a subscriber.
     */
    override fun getCurrencies(url: String): Observable<CurrencyApi> {
        return Observable.error(Exception())
    }

    override fun getCustomerBankAccounts(url: String): Observable<CustomerBankAccounts> {
        TODO("Not yet implemented")
    }

    /**
     * Throws when called, and getCustomerBankAccounts throws too, so neither customer lookup
     * yields data.
     */
    override fun getCustomerFeatures(url: String, body: Map<String, Any>): Observable<FeatureListApi> {
        TODO("Not yet implemented")
    }

    /**
     * Declared as Observable<Any>. It throws when called, as does postData, so neither generic
     * entry point yields a value.
     */
    override fun getData(url: String): Observable<Any> {
        TODO("Not yet implemented")
    }

    /**
     * Throws when called, so no DataPackageApi is produced.
     */
    override fun getDataPackages(url: String): Observable<DataPackageApi> {
        TODO("Not yet implemented")
    }

    override fun getDematDetails(url: String): Observable<DematDetailsResponse> {
        return Observable.error(Exception())
    }

    override fun getDigipassActivationDetail(url: String): Observable<DigipassActivationDetail> {
        TODO("Not yet implemented")
    }

    override fun getDigitalCheques(url: String): Observable<DigitalChequesApi> {
        return Observable.error(Exception())
    }

    override fun getDisputeType(url: String): Observable<DisputeTypeApi> {
        return Observable.error(Exception())
    }

    override fun getExchangeRate(url: String, body: Map<String, Any>): Observable<ForexApi> {
        TODO("Not yet implemented")
    }

    override fun getFDRenewalStatus(url: String, body: Map<String, Any>): Observable<FDRenewalApi> {
        TODO("Not yet implemented")
    }

    override fun getFixedDepositInformationApi(url: String): Observable<MyAccounts> {
        return Observable.error(Exception())
    }

    /**
     * Emits a FonepayData from its no-argument constructor at once, with no delay.
     * getFonepayQrDataFromNfcData, by contrast, fails through onError.
     */
    override fun getFonepayData(url: String): Observable<FonepayData> {
        return Observable.just(FonepayData())
    }

    override fun getFonepayQrDataFromNfcData(url: String): Observable<NfcFonepay> {
        return Observable.error(Exception())
    }

    override fun getForexApi(url: String): Observable<ForexApi> {
        return Observable.error(Exception())
    }

    override fun getForgotPasswordSecurityQuestions(url: String): Observable<SecurityQuestionApi> {
        return Observable.error(Exception())
    }

    /**
     * Takes string-valued fields and fails through onError. getMiniStatement does the same, while
     * getLoanStatement throws at call time.
     */
    override fun getFullStatement(url: String, body: Map<String, String>): Observable<FullStatementApi> {
        return Observable.error(Exception())
    }

    override fun getInvoiceApi(url: String, body: Map<String, Any>): Observable<InvoiceApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, as do makeIpsPayment and getBankBranchesListConnectIps, so no IPS
     * charge, payment or branch data is produced.
     */
    override fun getIpsCharges(url: String): Observable<IpsChargesApi> {
        return Observable.error(Exception())
    }

    override fun getKycCustomerInformation(url: String): Observable<KycCustomerApi> {
        return Observable.error(Exception())
    }

    override fun getKycDocumentType(url: String): Observable<KycFormOptions> {
        return Observable.error(Exception())
    }

    /**
     * Returns Relation rather than KycFormOptions like the other KYC lookups, and fails through
     * onError.
     */
    override fun getKycFamilyRelations(url: String): Observable<Relation> {
        return Observable.error(Exception())
    }

    override fun getKycMaritalStatus(url: String): Observable<KycFormOptions> {
        return Observable.error(Exception())
    }

    override fun getKycNationality(url: String): Observable<KycFormOptions> {
        return Observable.error(Exception())
    }

    override fun getKycOccupation(url: String): Observable<KycFormOptions> {
        return Observable.error(Exception())
    }

    override fun makeIpsPayment(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun merchantPayment(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * The result type wraps a List, and the call fails through onError before any list exists.
     * locateMerchantsMap behaves the same way.
     */
    override fun locateMerchants(url: String): Observable<List<MerchantLocator>> {
        return Observable.error(Exception())
    }

    override fun locateMerchantsMap(url: String): Observable<List<MerchantLocatorMap>> {
        return Observable.error(Exception())
    }

    override fun getParticularAccountBalance(
        url: String,
        body: Map<String, Any>
    ): Observable<MyAccounts> {
        return Observable.error(Exception())
    }

    override fun getMiniStatement(
        url: String,
        body: Map<String, String>
    ): Observable<MiniStatementApi> {
        return Observable.error(Exception())
    }

    /**
     * getMenus and getPublicMenus, which return List<Menu>, fail through onError. getV6Menus and
     * publicMenus emit parsed MenuApi data, so which menu source a caller uses decides whether it
     * gets menus at all.
     */
    override fun getMenus(url: String): Observable<List<Menu>> {
        return Observable.error(Exception())
    }

    override fun getPreferenceSettingsOptions(url: String): Observable<PreferenceSettingsApi> {
        TODO("Not yet implemented")
    }

    /**
     * getMerchantsApi, getMerchantsDataV6 and getPublicMerchants all return MerchantsApi and all
     * fail through onError.
     */
    override fun getMerchantsApi(url: String): Observable<MerchantsApi> {
        return Observable.error(Exception())
    }

    override fun getMerchantsDataV6(url: String): Observable<MerchantsApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, while getOffer emits a default OfferPromoResponse, so the two
     * promotion lookups behave differently.
     */
    override fun getPromoApi(url: String): Observable<PromoApi> {
        return Observable.error(Exception())
    }

    override fun getPublicMenus(url: String): Observable<List<Menu>> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, so no NomineeApi is produced.
     */
    override fun getNominees(url: String): Observable<NomineeApi> {
        return Observable.error(Exception())
    }

    override fun getPublicBranches(url: String): Observable<BranchDetailApi> {
        return Observable.error(Exception())
    }

    override fun getPublicMerchants(url: String): Observable<MerchantsApi> {
        return Observable.error(Exception())
    }

    override fun getRegisteredBankAccounts(url: String): Observable<MyAccounts> {
        TODO("Not yet implemented")
    }

    override fun getLinkedAccounts(url: String): Observable<LinkedAccountApi> {
        return Observable.error(Exception())
    }

    /**
     * Throws when called. revokeThirdPartyAccount throws too, so third-party account members never
     * produce a result.
     */
    override fun getThirdPartyLinkedAccount(url: String): Observable<ThirdPartyAccountListApi> {
        TODO("Not yet implemented")
    }

    /**
     * Fails through onError, so accepting terms never completes whatever body holds.
     */
    override fun loginTermsAndCondition(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun getLoanInformationApi(url: String): Observable<MyAccounts> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, so no MissCallBankingApi is produced.
     */
    override fun getMissCallData(url: String): Observable<MissCallBankingApi> {
        return Observable.error(Exception())
    }

    /**
     * Throws when called, so no VpaInquiryApi is produced.
     */
    override fun getVpaAccountInquiry(url: String): Observable<VpaInquiryApi> {
        TODO("Not yet implemented")
    }

    override fun getSchedulePaymentApi(url: String): Observable<SchedulePaymentApi> {
        return Observable.error(Exception())
    }

    override fun makeAppointment(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun getVideoTutorials(url: String): Observable<VideoTutorialApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, whereas login emits a parsed LoginApi after 2.5 s. The two also take
     * different field types: String values here, Any in login.
     */
    override fun getLoginApi(url: String, fields: Map<String, String>): Observable<LoginApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError for any hashData.
     */
    override fun getMoneyRequestApi(
        url: String,
        hashData: Map<String, String>
    ): Observable<MoneyRequestApi> {
        return Observable.error(Exception())
    }

    /**
     * The NEA members (bill inquiry, counters, bill payment, offline bill payment and offline
     * counters) all fail through onError, as do the three khanepani members.
     */
    override fun neaBillInquiry(
        url: String,
        body: Map<String, Any>
    ): Observable<NeaBillDetailsApi> {
        return Observable.error(Exception())
    }

    override fun neaCounters(url: String): Observable<NeaCountersApi> {
        return Observable.error(Exception())
    }

    /**
     * Emits an OfferPromoResponse from its no-argument constructor on subscription, with no delay.
     */
    override fun getOffer(url: String): Observable<OfferPromoResponse> {
        return Observable.just(OfferPromoResponse())
    }

    override fun neaBillPayment(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun getRemitOccupation(url: String): Observable<PaymentPurposeApi> {
        // Throws NotImplementedError at call time instead of returning a failing Observable.
        TODO("Not yet implemented")
    }

    /**
     * Fails through onError. systemMaintenance does the same, so neither a server version nor
     * maintenance state is reported.
     */
    override fun getServerVersion(url: String): Observable<ServerVersionApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, so no PasswordPolicy is available to check a new password against.
     */
    override fun getPasswordPolicy(url: String): Observable<PasswordPolicy> {
        return Observable.error(Exception())
    }

    override fun getPrematureFDRemarks(url: String): Observable<PrematureFDRemarksApi> {
        // Throws NotImplementedError at call time instead of returning a failing Observable.
        TODO("Not yet implemented")
    }

    override fun getRemitRelationship(url: String): Observable<PaymentPurposeApi> {
        // Throws NotImplementedError at call time instead of returning a failing Observable.
        TODO("Not yet implemented")
    }

    override fun imeRemitRelation(url: String): Observable<RelationInfoApi> {
        // Throws NotImplementedError at call time instead of returning a failing Observable.
        TODO("Not yet implemented")
    }

    /**
     * Emits a normal ApiModel with status "0" instead of failing the Observable. The caller
     * reaches onSuccess and must read the status to see the failure, unlike the Observable.error
     * stubs, which go straight to onError.
     */
    private fun requestError(message: String): Observable<ApiModel> {
        return Observable.just(
            ApiModel().apply {
                status = "0"
                // Inside apply, the bare name message refers to the function parameter, not the
                // receiver's property, because a parameter takes precedence over the implicit
                // receiver. The this. prefix is what makes the assignment target the ApiModel
                // property.
                this.message = message
            }
        )
    }

    override fun merchantOfferList(url: String): Observable<MerchantOffersList> {
        // Throws NotImplementedError at call time instead of returning a failing Observable.
        TODO("Not yet implemented")
    }

    /**
     * Fails through onError, unlike customerProfileDetail, which throws at call time.
     */
    override fun getProfileDetails(url: String): Observable<ProfileDetailApi> {
        return Observable.error(Exception())
    }

    override fun getProvinces(url: String): Observable<ProvinceApi> {
        // Throws NotImplementedError at call time instead of returning a failing Observable.
        TODO("Not yet implemented")
    }

    /**
     * Fails through onError. remitPaymentPurpose does the same, while getRemitOccupation and
     * getRemitRelationship throw.
     */
    override fun getRemitPurpose(url: String): Observable<PaymentPurposeApi> {
        return Observable.error(Exception())
    }

    override fun imeRemitCollectorVerification(
        url: String,
        body: Map<String, Any>
    ): Observable<ImePinVerificationApi> {
        // Throws NotImplementedError at call time instead of returning a failing Observable.
        TODO("Not yet implemented")
    }

    override fun optionsData(url: String): Observable<OptionsDataApi> {
        // Throws NotImplementedError at call time instead of returning a failing Observable.
        TODO("Not yet implemented")
    }

    /**
     * Takes string-valued requestParams and fails through onError. getMonthlyTxnInfo throws at
     * call time.
     */
    override fun getTxnLimitApi(url: String,requestParams: Map<String, String>): Observable<TxnLimitApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, while getProvinces throws when called.
     */
    override fun getProvinceLocations(url: String): Observable<ProvinceLocationApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError. removeSmartPayment does the same, so the smart payment list cannot be
     * read or changed.
     */
    override fun getSmartPaymentApi(url: String): Observable<SmartPaymentApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, so no StockApi is produced.
     */
    override fun getStockApi(url: String): Observable<StockApi> {
        return Observable.error(Exception())
    }

    override fun makeConvergentPayment(
        url: String,
        convergentPayment: ConvergentPayment
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, so the KYC status is never reported.
     */
    override fun getKycStatus(url: String): Observable<CustomerStatus> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, so no HTML content is delivered.
     */
    override fun htmlContent(url: String): Observable<HTMLContentApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, as do khanepaniCounters and khanepaniPayment.
     */
    override fun khanepaniBillInquiry(url: String, body: Map<String, Any>): Observable<KhanepaniBillInquiryDetailsApi> {
        return Observable.error(Exception())
    }

    override fun khanepaniCounters(url: String): Observable<KhanepaniCounterApi> {
        return Observable.error(Exception())
    }

    override fun khanepaniPayment(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun neaOfflineBillPayment(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun neaOfflineCounters(url: String): Observable<NeaOfflineCountersApi> {
        return Observable.error(Exception())
    }

    /**
     * Emits the status 1 ApiModel from requestSuccess on subscription with no delay.
     * resendEmailVerification is the only other caller of requestSuccess, so these two members are
     * the only ones here that report success through status.
     */
    override fun offerInterested(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return requestSuccess()
    }

    /**
     * Fails through onError, so no LinkAccountApi is produced whatever body holds.
     */
    override fun linkAccount(
        url: String,
        body: Map<String, Any>
    ): Observable<LinkAccountApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError for any requestData.
     */
    override fun loanAgainstFixedDeposit(
        url: String,
        requestData: Map<String, Any>
    ): Observable<LoanAgainstFixedDeposit> {
        return Observable.error(Exception())
    }

    override fun modifySchedulePayment(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * postSetPinCustomerInfo, postForgotPinVerifyOtp, postResetUserPin and verifySecurityQuestions
     * have no override modifier. All four take fields as Map<String, *> and fail through onError.
     */
    fun postSetPinCustomerInfo(
        url: String,
        fields: Map<String, *>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun getParticularDematDetails(
        url: String,
        requestData: Map<String, Any>
    ): Observable<DematDetail> {
        TODO("Not yet implemented")
    }

    /**
     * Fails through onError. getAllSecurityQuestions, setSecurityQuestions and
     * securityAnswerEnabled do the same, so no security-question step succeeds.
     */
    override fun getUserSelectedSecurityQuestions(
        url: String,
        body: Map<String, Any>
    ): Observable<SecurityQuestionApi> {
        return Observable.error(Exception())
    }

    /**
     * headers and fields are ignored, so any OTP passed here ends in the same onError.
     */
    fun postForgotPinVerifyOtp(
        url: String,
        headers: Map<String, String>,
        fields: Map<String, *>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    fun postResetUserPin(
        url: String,
        fields: Map<String, *>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    fun verifySecurityQuestions(
        url: String,
        fields: Map<String, *>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun getVoucherDetails(url: String): Observable<EVoucherDetails> {
        return Observable.error(Exception())
    }

    /**
     * Throws when called, so no TransactionLimitInfo is produced.
     */
    override fun getMonthlyTxnInfo(url: String): Observable<TransactionLimitInfo> {
        TODO("Not yet implemented")
    }

    override fun getLoanStatement(url: String, body: Map<String, String>): Observable<FullStatementApi> {
        TODO("Not yet implemented")
    }

    /**
     * Returns a model from the formbuilder package and throws when called. optionsData throws as
     * well.
     */
    override fun optionsDataNew(url: String): Observable<ZensatorKeyValueDataApi> {
        TODO("Not yet implemented")
    }

    override fun paymentCharge(url: String, body: Map<String, Any>): Observable<PaymentCharge> {
        // The failure is delivered as an onError signal when the Observable is subscribed to, not
        // thrown from this method. A caller that only builds the chain without subscribing never
        // sees it. The Exception has no message, so anything that shows or matches on the error
        // text gets null.
        return Observable.error(Exception())
    }

    override fun postComplain(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun postCreditCardInformation(
        url: String,
        body: Map<String, Any>
    ): Observable<MyAccounts> {
        TODO("Not yet implemented")
    }

    override fun postCreditCardInformationApi(url: String): Observable<MyAccounts> {
        TODO("Not yet implemented")
    }

    override fun postCrossBorderApiCall(
        url: String,
        body: Map<String, Any>
    ): Observable<CrossBorderApi> {
        TODO("Not yet implemented")
    }

    override fun postData(url: String, body: Map<String, Any>): Observable<Any> {
        TODO("Not yet implemented")
    }

    /**
     * Fails through onError, like the url-only getTenures, while fixedDepositTenureDetails throws.
     */
    override fun postTenureData(url: String): Observable<TenureApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, so no PreferredDepartmentApi is produced.
     */
    override fun preferredDepartment(url: String): Observable<PreferredDepartmentApi> {
        return Observable.error(Exception())
    }

    /**
     * Throws when called, so a QR login never starts.
     */
    override fun qrLogin(url: String, body: Map<String, Any>): Observable<QrLoginApi> {
        TODO("Not yet implemented")
    }

    /**
     * Fails through onError, so no recent payments are listed.
     */
    override fun recentPayment(url: String): Observable<RecentPaymentApi> {
        return Observable.error(Exception())
    }

    /**
     * Returns FixedDepositRequestTypeApi, the same type as fixedDepositTypes, and fails through
     * onError. recurringAccountInitialData and recurringDepositPrematureClosing do the same.
     */
    override fun recurringAccountDepositType(url: String): Observable<FixedDepositRequestTypeApi> {
        return Observable.error(Exception())
    }

    override fun recurringAccountInitialData(url: String): Observable<RecurringAccountTenureInitialApi> {
        return Observable.error(Exception())
    }

    override fun recurringDepositPrematureClosing(
        url: String,
        requestData: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Throws when called. imeRemitCollectorVerification does the same.
     */
    override fun remitCollectorTxnVerification(
        url: String,
        body: Map<String, Any>
    ): Observable<CollectorTxnCheckApi> {
        TODO("Not yet implemented")
    }

    /**
     * Of the remittance members, bank branches, district, location, payment, purpose, service
     * charge, remitting bank, nominee relation and transfer fail through onError. remitCompany,
     * the occupation and relationship lookups and both collector verifications throw when called.
     */
    override fun remitBankBranches(url: String): Observable<RemitBanksApi> {
        return Observable.error(Exception())
    }

    override fun remitCompany(url: String): Observable<RemitCompanyApi> {
        TODO("Not yet implemented")
    }

    override fun remitDistrict(url: String): Observable<RemitDistrictApi> {
        return Observable.error(Exception())
    }

    override fun remitLocation(url: String): Observable<RemitLocationApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, so no remittance payment is confirmed.
     */
    override fun remitPayment(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun remitPaymentPurpose(url: String): Observable<PaymentPurposeApi> {
        return Observable.error(Exception())
    }

    override fun remitServiceCharge(
        url: String,
        body: Map<String, Any>
    ): Observable<RemitServiceCharge> {
        return Observable.error(Exception())
    }

    override fun remittanceBank(url: String): Observable<RemittingNameApi> {
        return Observable.error(Exception())
    }

    override fun remittanceNomineeRelation(url: String): Observable<RemittanceSenderRelationApi> {
        return Observable.error(Exception())
    }

    override fun remittanceTransfer(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun removeLinkedAccount(url: String, body: Map<String, String>): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun removeSchedulePayment(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun removeSmartPayment(url: String, body: Map<String, String>): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun requestBalanceCertificate(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun requestECommerceRegistration(
        url: String,
        requestData: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Throws when called, so no Wallet is produced.
     */
    override fun requestWalletLoad(url: String, requestData: Map<String, Any>): Observable<Wallet> {
        TODO("Not yet implemented")
    }

    override fun resendActivationToken(url: String, body: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Reports status 1 for any requestData. userData still emits emailVerified N on every call,
     * because that method reparses the same fixed text each time.
     */
    override fun resendEmailVerification(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        return requestSuccess()
    }

    /**
     * Fails through onError, whatever ResetDeviceRequest is passed.
     */
    override fun resetDeviceId(url: String, body: ResetDeviceRequest): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun revokeThirdPartyAccount(
        url: String,
        requestData: Map<String, Any>
    ): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    override fun sanimaPrivilegedStatus(url: String): Observable<PrivilegedStatus> {
        return Observable.error(Exception())
    }

    override fun saveKycCustomerAddress(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun saveKycCustomerDocument(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun saveKycCustomerInformation(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Throws when called. schemeTypes fails through onError instead.
     */
    override fun schemeTranserTypes(
        url: String,
        requestData: Map<String, Any>
    ): Observable<SchemeTransferApi> {
        TODO("Not yet implemented")
    }

    override fun schemeTypes(url: String): Observable<SchemeTypeApi> {
        return Observable.error(Exception())
    }

    override fun securityAnswerEnabled(url: String, body: Map<String, String>): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, so marking alerts as seen never succeeds. Each later getNotification
     * call reparses the same text, so every alert still shows seen N.
     */
    override fun seenStatus(url: String, requestData: Map<String, Any>): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun sendMoneyTypes(url: String): Observable<SendMoneyTypesApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError for any SecurityAnswerRequest.
     */
    override fun setSecurityQuestions(
        url: String,
        securityAnswerRequest: SecurityAnswerRequest
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Emits an ApiModel with nothing set, while subscribePublicFCM fails through onError. A caller
     * that checks a success field on the emitted model sees whatever the constructor leaves there.
     */
    override fun subscribeFCM(url: String, body: Map<String, String>): Observable<ApiModel> {
        return Observable.just(ApiModel())
    }

    override fun subscribePublicFCM(url: String, body: Map<String, String>): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, so no SystemMaintenance state is reported.
     */
    override fun systemMaintenance(url: String): Observable<SystemMaintenance> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, so no TopupData is produced.
     */
    override fun topupData(url: String): Observable<TopupData> {
        return Observable.error(Exception())
    }

    override fun updateForgottenPassword(url: String, body: Map<String, Any>): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * The multipart parts are never read, so the request bodies they wrap are left untouched.
     * uploadSingleDocument behaves the same way.
     */
    override fun uploadDocument(
        url: String,
        document: List<MultipartBody.Part>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun uploadSingleDocument(
        url: String,
        document: MultipartBody.Part
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Throws when called, so no user verification result is produced.
     */
    override fun userVerify(url: String): Observable<ApiModel> {
        TODO("Not yet implemented")
    }

    /**
     * Fails through onError, so no UtilityDataApi is produced.
     */
    override fun utilityData(url: String): Observable<UtilityDataApi> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, so no mobile number is verified for an interbank transfer.
     */
    override fun validateMobileIBFT(
        url: String,
        body: Map<String, Any>
    ): Observable<MobileVerificationDetails> {
        return Observable.error(Exception())
    }

    override fun validatePassword(url: String, body: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Takes string-valued fields and fails through onError, so no PIN passes validation.
     */
    override fun validateTransactionPin(
        url: String,
        body: Map<String, String>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Throws when called, so no NepsQRVerifiationApi is produced.
     */
    override fun verifyNepsQR(url: String, data: Map<String, Any>): Observable<NepsQRVerifiationApi> {
        TODO("Not yet implemented")
    }

    /**
     * Every OTP ends in onError, whatever its length; getInitialData and login both report an
     * otpLength of 6, but this method never compares against it.
     */
    override fun verifyOtp(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    override fun verifySmartQr(
        url: String,
        data: Map<String, Any>,
        headers: Map<String, String>
    ): Observable<SmartQrVerificationApi> {
        TODO("Not yet implemented")
    }

    /**
     * Fails through onError. visaCardRequest does the same.
     */
    override fun visaCardBranch(url: String): Observable<VisaCardBankApi> {
        return Observable.error(Exception())
    }

    override fun visaCardRequest(
        url: String,
        body: Map<String, Any>
    ): Observable<ApiModel> {
        return Observable.error(Exception())
    }

    /**
     * Fails through onError, like the other voucher members.
     */
    override fun voucherOptions(url: String): Observable<VoucherOptionsApi> {
        return Observable.error(Exception())
    }

    override fun paySmartQr(
        url: String,
        body: Map<String, Any>,
        headers: Map<String, String>
    ): Observable<ApiModel> {
        TODO("Not yet implemented")
    }
}
