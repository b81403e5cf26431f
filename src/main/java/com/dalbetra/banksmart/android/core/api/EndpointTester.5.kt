package com.dalbetra.banksmart.android.core.api

import com.dalbetra.banksmart.android.core.domain.DigipassActivationDetail
import com.dalbetra.banksmart.android.core.domain.model.AccountBLockReasonApi
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.AppointmentApi
import com.dalbetra.banksmart.android.core.domain.model.BanbatikaInquiryApi
import com.dalbetra.banksmart.android.core.domain.model.BeneficiaryTypeApi
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBankNameApi
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBlockTypes
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.domain.model.ForgotPasswordAnswerRequest
import com.dalbetra.banksmart.android.core.domain.model.MenuApi
import com.dalbetra.banksmart.android.core.domain.model.NpsBankBranchesApi
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionApi
import com.dalbetra.banksmart.android.core.domain.model.TenureApi
import com.dalbetra.banksmart.android.core.domain.model.UserData
import com.dalbetra.banksmart.android.core.domain.model.helpdesk.HelpDeskOptions
import com.dalbetra.banksmart.android.core.domain.model.smart_qr.SmartQrVerificationApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import okhttp3.ResponseBody as f0_2
import java.util.concurrent.TimeUnit

@Suppress("CheckResult", "GrazieInspection")
class EndpointTester : Endpoint {


    /**
     * Always returns the same menu regardless of url or body. The JSON is parsed again on every
     * call, so every subscriber gets a new MenuApi instance.
     */
    override fun publicMenus(
        url: String,
        body: Map<String, Any>
    ): Single<MenuApi> {
        // The JSON keys must match the MenuApi field names Gson maps to. A renamed field silently
        // comes back null or default rather than failing.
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


        // A zero-length delay still moves emission onto the RxJava computation scheduler. Callers
        // therefore see an asynchronous result, like a real network call, instead of a synchronous
        // one.
        return Single.just(storedResult)
            .delay(0, TimeUnit.MILLISECONDS)
    }


    /**
     * Declared after publicMenus but initialized at construction. Every method body runs later, so
     * gson is never null when these methods read it.
     */
    private val gson = Gson()

    /**
     * Returns one fixed user no matter which url is passed. Flags such as hasTxnPin,
     * hasSecurityQuestion and emailVerified are set here, so flows that branch on them always take
     * the same path against this tester.
     */
    override fun userData(
        url: String
    ): Single<UserData> {
        // Several flags are JSON strings ("Y"/"N") while others are booleans. Each must keep the
        // JSON type its UserData field expects, or Gson fails to parse it.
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


        // Same zero delay as publicMenus, so emission is asynchronous here too.
        return Single.just(storedResult)
            .delay(0, TimeUnit.MILLISECONDS)
    }

    /**
     * This overload takes a SecurityAnswerRequest. It always fails with a bare Exception that has
     * no message, so the failure path is what gets exercised.
     */
    override fun verifySecurityAnswer(
        url: String,
        securityAnswerRequest: SecurityAnswerRequest
    ): Single<ApiModel> {
        return Single.error<ApiModel>(
            Exception(),
        )
    }
/**
 * Every generic call fails through onError. Subscribers need an error handler, or RxJava routes
 * the failure to its global error handler.
 */
override fun apiCall(
        url: String
    ): Single<ApiModel> {
        return Single.error<ApiModel>(
            Exception(),
        )
    }

    override fun fetchServiceItem(
        url: String
    ): Single<HelpDeskOptions> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Single is returned.
     */
    override fun getTenures(
        url: String,
        requestData: Map<String, Any?>
    ): Single<TenureApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Single is returned.
     */
    override fun getUserSelectedSecurityQuestionsAnswers(
        url: String
    ): Single<SecurityQuestionApi> {
        TODO("Not yet implemented")
    }

    /**
     * Overload selected by the ForgotPasswordAnswerRequest parameter type. Like the other
     * overload, it always emits an error.
     */
    override fun verifySecurityAnswer(
        url: String,
        forgotPasswordAnswerRequest: ForgotPasswordAnswerRequest
    ): Single<ApiModel> {
        return Single.error<ApiModel>(
            Exception(),
        )
    }

    /**
     * Throws synchronously when called; no Single is returned.
     */
    override fun accountBlock(
        url: String,
        body: Map<String, Any>
    ): Single<ApiModel> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Single is returned.
     */
    override fun accountBlockReasons(
        url: String
    ): Single<AccountBLockReasonApi> {
        TODO("Not yet implemented")
    }

    /**
     * Always emits an error, so account activation never succeeds against this tester.
     */
    override fun activateAccount(
        url: String,
        body: Map<String, Any>
    ): Single<CustomerAccountSetupApi> {
        return Single.error<CustomerAccountSetupApi>(
            Exception(),
        )
    }

    /**
     * Throws synchronously when called; no Single is returned.
     */
    override fun activateDigipass(
        url: String,
        requestData: Map<String, Any?>
    ): Single<DigipassActivationDetail> {
        TODO("Not yet implemented")
    }

    /**
     * Always emits an error; the body is ignored.
     */
    override fun addLinkedAccount(url: String, body: Map<String, Any?>): Single<ApiModel> {
        return Single.error<ApiModel>(
            Exception(),
        )
    }

    /**
     * Always emits an error; the body is ignored.
     */
    override fun addSchedulePaymentFt(url: String, body: Map<String, Any?>): Single<ApiModel> {
        return Single.error<ApiModel>(
            Exception(),
        )
    }

    /**
     * Always emits an error; the body is ignored.
     */
    override fun addSchedulePaymentMerchant(url: String, body: Map<String, Any?>): Single<ApiModel> {
        return Single.error<ApiModel>(
            Exception(),
        )
    }

    /**
     * Throws synchronously, unlike apiCall, which fails through onError.
     */
    override fun apiCallGet(url: String): Single<ApiModel> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Single is returned.
     */
    override fun apiCallMapData(url: String, body: Map<String, Any>): Single<Map<String, Any>> {
        TODO("Not yet implemented")
    }

    /**
     * Always emits an error, so no f0_2 value is ever produced.
     */
    override fun apiCallString(url: String, body: Map<String, Any>): Single<f0_2> {
        return Single.error<f0_2>(
            Exception(),
        )
    }

    /**
     * Always emits an error for any url.
     */
    override fun appointmentDetails(url: String): Single<AppointmentApi> {
        return Single.error<AppointmentApi>(
            Exception(),
        )
    }

    /**
     * Throws synchronously when called; no Single is returned.
     */
    override fun banbatikaSpotInquiry(
        url: String,
        requestData: Map<String, Any?>
    ): Single<BanbatikaInquiryApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Single is returned.
     */
    override fun banbatikaTicketInquiry(url: String): Single<BanbatikaInquiryApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Single is returned.
     */
    override fun bankBranchesNPIUsingMobileNumber(url: String): Single<NpsBankBranchesApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Single is returned.
     */
    override fun bankBranchesNPSUsingAccountNumber(url: String): Single<NpsBankBranchesApi> {
        TODO("Not yet implemented")
    }

    /**
     * Throws synchronously when called; no Single is returned.
     */
    override fun bankBranchesNPSUsingMobileNumber(url: String): Single<NpsBankBranchesApi> {
        TODO("Not yet implemented")
    }

    /**
     * The type argument to Single.error is inferred from the return type, so no explicit type
     * argument is needed.
     */
    override fun beneficiaryTypes(url: String): Single<BeneficiaryTypeApi> {
        return Single.error(Exception())
    }

    /**
     * Always emits an error; no payment details are produced.
     */
    override fun bookPayment(url: String, body: Map<String, Any?>): Single<BookPaymentDetailsApi> {
        return Single.error(Exception())
    }

    /**
     * Always emits an error for any ResetDeviceRequest.
     */
    override fun bookResetDeviceId(url: String, body: ResetDeviceRequest): Single<ApiModel> {
        return Single.error(Exception())
    }

    /**
     * The headers are ignored like every other argument. The call throws synchronously.
     */
    override fun bookSmartQr(
        url: String,
        body: Map<String, Any>,
        headers: Map<String, String>
    ): Single<SmartQrVerificationApi> {
        TODO("Not yet implemented")
    }

    /**
     * Always emits an error; the ConvergentPayment is ignored.
     */
    override fun cancelConvergentPayment(
        url: String,
        convergentPayment: ConvergentPayment
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    /**
     * Always emits an error; the body is ignored.
     */
    override fun cancelVoucher(
        url: String,
        body: Map<String, Any?>
    ): Single<ApiModel> {
        return Single.error(Exception())
    }

    /**
     * Throws synchronously when called; no Single is returned.
     */
    override fun cardAssociatedWithSpecificBank(url: String): Single<CreditCardBankNameApi> {
        TODO("Not yet implemented")
    }

    /**
     * Always emits an error for any url.
     */
    override fun cardBlockTypes(
        url: String
    ): Single<CreditCardBlockTypes> {
        return Single.error<CreditCardBlockTypes>(
            Exception(),
        )
    }

}
