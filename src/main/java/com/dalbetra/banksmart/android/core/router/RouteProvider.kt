/*
 * Turns a short request code into a Route that carries the code, a full endpoint URL and a
 * protected flag, and hands it back as an RxJava Observable. Each URL is either one of the
 * constructor's base URLs joined to a path constant from the companion, or a URL taken from the
 * Api list inside InitialData. getUrl first runs a long chain of case-insensitive checks for codes
 * that resolve at once. Any other code subscribes to InitialDataUc and is resolved inside flatMap
 * by a when that matches codes exactly. codeValueUrl lives in the companion, so every instance
 * shares it and each constructor call overwrites it.
 */
package com.dalbetra.banksmart.android.core.router

import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.model.Api
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Each URL argument becomes a prefix with no separator added. A base of "B/" with the path
 * "banners" gives "B/banners", so a base without a trailing slash runs straight into the path.
 * initialDataUc may be null, which matters only for codes that reach the initial-data branch of
 * getUrl.
 */
open class RouteProvider(
    private val initialDataUc: InitialDataUc?,
    private val bankSmartUrl: String,
    private val baseUrl: String,
    private val middlewareUrl: String,
    private val cardUrl: String,
    private val fonepayUrl: String,
    private val fonepayRewardSystemUrl: String,
    _codeValueUrl: String,
) {

    /**
     * It is lateinit with a protected setter, and nothing in this class assigns it. Reading it
     * before a subclass sets it throws UninitializedPropertyAccessException.
     */
    open lateinit var publicRoutes: MutableMap<String, String>
        protected set

    init {
        // Every construction writes the shared companion field. If two providers are built with
        // different values, the later one wins for both, which also changes what getUrl returns
        // for CODE_VALUE on the earlier instance.
        codeValueUrl = _codeValueUrl
    }

    companion object {
        /**
         * It keeps its initial value until the first RouteProvider is constructed. getUrl returns
         * it unchanged, with no base URL prepended, for CODE_VALUE.
         */
        var codeValueUrl = ""
        /**
         * Holds bare path fragments rather than full URLs, because no base URL is prepended here.
         * It can refer to constants declared further down, since const vals are compile-time
         * constants inlined where they are used. getUrl never reads this array; each branch there
         * decides the protected flag on its own.
         */
        val UN_PROTECTED_URLS: Array<String> = arrayOf(
            LOGIN,
            QUICK_MERCHANT,
            BRANCH_LOCATION,
            ATM_LOCATION,
            FOREX,
            STOCK,
            PROMO_BANNER,
            BANK_INFO,
            COMPLAIN_DETAILS,
            COMPLAIN_REQUEST_WITHOUT_LOGIN,
            ACTIVATION_GENERATE_OTP,
            ACTIVATION_TOKEN_VALIDATION,
            PASSWORD_POLICY,
            FONEPAY_BANK_LIST,
            BOOK_RESET_DEVICE,
            RESET_DEVICE,
            GET_FORGOT_PASSWORD_SECURITY_QUESTIONS,
            FORGOT_PASSWORD_ANSWER_VERIFICATION,
            FORGOT_PASSWORD_OTP_VERIFICATION,
            UPDATE_FORGOT_PASSWORD,
            FONEPAY_AUTHENTICATION_AUTHENTICATION,
            FONEPAY_AUTHENTICATION_PAYMENT,
            FONEPAY_AUTHENTICATION_CANCEL,
            GET_ALL_SECURITY_QUESTIONS,
            FCM_SUBSCRIBE_PUBLIC,
            FCM_CONFIRM,
            "",
            FONEPAY_REWARDS,
            SERVER_VERSION,
            MERCHANT_LOCATOR,
            MERCHANT_LOCATOR_MAP,
            FUND_TRANSFER_MOBILE_IBFT_BANKS,
            PUBLIC_DASHBOARD_MENUS,
            PUBLIC_MERCHANTS,
            REMIT_DISTRICT,
            REMIT_LOCATION,
            REMIT_BANK_BRANCHES
        )
        /**
         * Public constants are readable by callers and make up UN_PROTECTED_URLS. The protected
         * ones are reachable only from this class and its subclasses, and the private ones only
         * from inside this class.
         */
        const val LOGIN: String = "customer/customerInfo"
        const val PUBLIC_DASHBOARD_MENUS: String = "public/menus"
        const val PUBLIC_MERCHANTS: String = "public/merchants"
        const val ATM_LOCATION: String = "atms/location"
        protected const val FCM_SUBSCRIBE: String = "gcm/subscribe"
        protected const val ACTIVATION_TOKEN_VERIFICATION: String = "account/token/verification"
        protected const val ADD_LINKED_ACCOUNT: String = "linkedAccount"
        protected const val REMOVE_LINKED_ACCOUNT: String = "linkedAccount/delete"
        protected const val ACTIVATION_STATUS: String = "activation/activationStatus"
        protected const val CREDIT_CARD_INQUIRY_NEPS: String = "credit/card/list"
        protected const val LOGOUT: String = "request/logout"
        protected const val CHANGE_PASSWORD: String = "request/changePassword"
        protected const val DEBIT_CARD_STOP: String = "card/block"
        protected const val ACTIVITY_LOG: String = "gprsActivity/activityLog"
        protected const val DASHBOARD_MENUS: String = "dashboards/menus"
        protected const val DASHBOARD_STATS: String = "dashboardTxnStatistics"
        protected const val ACTIVATION_ACCOUNT_ACTIVATION: String = "account/activation"
        protected const val ACTIVATION_ACTIVATE: String = "activation/activate"
        const val ACTIVATION_GENERATE_OTP: String = "activation/otp/request"
        protected const val FIXED_DEPOSIT_INQUIRY: String = "fixed-deposit/inquiry"
        /**
         * Same path as DEBIT_CARD_STOP. getUrl resolves CARD_STOP through DEBIT_CARD_STOP and
         * never reads this constant.
         */
        protected const val CREDIT_CARD_STOP: String = "card/block"
        /**
         * Same path as CHANGE_PASSWORD. getUrl uses CHANGE_PASSWORD for FLCP and this constant for
         * CLP, so both codes end at the same URL.
         */
        protected const val CHANGE_LOGIN_PASSWORD: String = "request/changePassword"
        /**
         * Private, so the ACTIVATION_RESEND_OTP branch of getUrl is the only way to reach this
         * path.
         */
        private const val ACTIVATION_RESEND_OTP: String = "resend/otp"
        protected const val VALIDATE_TXN_PIN: String = "request/mpin/verify"
        protected const val CHANGE_TXN_PASSWORD: String = "request/changeTransactionPassword"
        protected const val SET_TXN_PASSWORD: String = "request/setTransactionPassword"
        protected const val PASSWORD_VALIDATOR: String = "request/password/validation"
        protected const val LOAN_INQUIRY: String = "loan/inquiry/emi"
        const val FONEPAY_REWARDS: String = "api/reward/rewards"
        protected const val COMPLAIN_REQUEST: String = "request/complainBox"
        protected const val ACTIVATION_PASSWORD_SELF_REGISTRATION: String = "activation/password"
        protected const val SANIMA_PRIVILEGE_STATUS: String = "privilegeCard/authenticate"
        const val ACTIVATION_TOKEN_VALIDATION: String = "activation/confirmation"
        protected const val USER_SELECTED_SECURITY_QUESTIONS: String = "security/questions/user"
        protected const val MERCHANTS: String = "applicationData/merchants"
        protected const val INVOICE_HISTORY: String = "invoice/history"
        protected const val SANIMA_TENURE_DATA: String = "fixedDeposit/initialData"
        protected const val ACTIVATION_SAVE_PASSWORD: String = "account/password"
        const val FOREX: String = "forex/details"
        const val STOCK: String = "stocks/details"
        /**
         * This is a code rather than a path. getUrl uses it as the lookup key in the initial-data
         * Api list when it resolves CONVMPWL.
         */
        protected const val SCAN_PAY_MAKE_PAYMENT_WITHOUT_LOGIN: String = "CONVMP"
        protected const val PUBLIC_BRANCH_LOCATION: String = "v2/public/data/branch"
        protected const val RECURRING_INITIAL_DATA: String = "recurringaccount/initialData"
        protected const val RECURRING_FUNDTRANSFER: String = "recurringaccount/fundTransfer"
        protected const val SCHEDULE_PAYMENT: String = "schedulePaymentRequest/schedulePaymentDetail"
        protected const val SECURITY_ANSWER_ENABLED: String = "security/questions/status"
        protected const val POST_SECURITY_ANSWERS: String = "security/questions/answer"
        /**
         * A static JSON file, joined to bankSmartUrl for the BANK_MISSCALL_BANKING code.
         */
        protected const val MISS_CALL_BANKING: String = "smartstatic/miscallBanking.json"
        protected const val MEROBACHAT_REGISTER: String = "merobachat/register"
        protected const val MEROBACHAT_LOGIN: String = "merobachat/login"
        const val PASSWORD_POLICY: String = "request/password/policy"
        const val COMPLAIN_REQUEST_WITHOUT_LOGIN: String =
            "request/complainBox/complain"
        const val REMIT_BANK_BRANCHES: String = "iremit/bankList"
        protected const val LINKED_ACCOUNT: String = "linkedAccount/list"
        protected const val RECOMMENDATION_REQUEST: String = "request/recommendation"
        /**
         * Same path as CHANGE_TXN_PASSWORD. CTP resolves through this constant and FLCTP through
         * the other one, and both end at one URL marked protected.
         */
        protected const val CHANGE_TRANSACTION_PASSWORD: String = "request/changeTransactionPassword"
        protected const val CREDIT_CARD_INQUIRY: String = "credit/card/inquiry"

        private const val FORGOT_PASSWORD: String = "password/forgot"
        const val UPDATE_FORGOT_PASSWORD: String = "forgot/password"
        /**
         * Same path as USER_SELECTED_SECURITY_QUESTIONS. This public copy appears in
         * UN_PROTECTED_URLS and resolves immediately for GET_FORGOT_PASSWORD_SECURITY_QUESTIONS.
         * The protected copy backs a route that waits on the initial data and sets isProtected.
         */
        const val GET_FORGOT_PASSWORD_SECURITY_QUESTIONS: String = "security/questions/user"
        const val FORGOT_PASSWORD_ANSWER_VERIFICATION: String = "forgot/password/verify/answer"
        const val FORGOT_PASSWORD_OTP_VERIFICATION = "forgot/password/verify/token"
        const val FUND_TRANSFER_MOBILE_IBFT_BANKS = "mobile/banks"
        private const val FORGOT_PASSWORD_VERIFY_IMAGE = "password/verify/security/answer"
        const val GET_ALL_SECURITY_QUESTIONS: String = "security/questions"
        const val FCM_SUBSCRIBE_PUBLIC: String = "gcm/public/subscription"
        const val FCM_CONFIRM: String = "publicResource/gcmAlertDeliveryConfirmation"
        const val MERCHANT_LOCATOR =
            "smartstatic/merchant.json"
        const val MERCHANT_LOCATOR_MAP = "merchantApi"
        const val REMIT_LOCATION: String = "iremit/locationList"
        const val REMIT_DISTRICT: String = "iremit/districtList"
        const val SERVER_VERSION: String = "public/server/version"
        const val PROMO_BANNER: String = "banners"
        const val BANK_INFO: String = "bank/contacts"
        const val RESET_DEVICE: String = "request/resetDeviceId"
        const val BOOK_RESET_DEVICE: String = "request/bookResetDeviceId"
        const val BRANCH_LOCATION: String = "branches/location"
        const val QUICK_MERCHANT: String = "merchant/quickMerchant"
        /**
         * Same path as COMPLAIN_REQUEST. CMPDET resolves to it at once without setting the
         * protected flag. CMP reaches the same URL only after the initial data arrives, and with
         * isProtected set to true.
         */
        const val COMPLAIN_DETAILS: String = "request/complainBox"
        const val FONEPAY_BANK_LIST: String = "applicationData/fonepayMerchantBanks"
        /**
         * The three fonepay authentication paths are joined to bankSmartUrl, not fonepayUrl, by
         * their FONEPAY_AUTH_* codes in getUrl.
         */
        const val FONEPAY_AUTHENTICATION_AUTHENTICATION =
            "thirdparty-merchant-payment-web/fonepay/payment/authenticate"
        const val FONEPAY_AUTHENTICATION_PAYMENT =
            "thirdparty-merchant-payment-web/fonepay/payment/pay"
        const val FONEPAY_AUTHENTICATION_CANCEL =
            "thirdparty-merchant-payment-web/fonepay/payment/cancel"

    }

    // Looks up the url registered for the given code in the initial data; falls back to the base url.
    private fun getUrlFromInitialData(code: String, initialData: List<Api>): String {
        // Destructures each Api into its first two components, code and URL, and compares codes
        // exactly, case included. The first matching entry wins, so later duplicates are ignored.
        // For code BAL with entries (STMT, u1), (BAL, u2), (BAL, u3), the loop returns u2.
        for ((apiCode, url) in initialData) {
            if (apiCode == code) {
                return url
            }
        }
        // Reached when the list is empty or no entry matches, so an unknown code still gets a URL
        // rather than null. A caller cannot tell this fallback apart from a real match.
        return baseUrl
    }

    /**
     * Returns a Route from its no-argument constructor. It sets no code or URL and does no lookup,
     * and it is open so subclasses can override it.
     */
    open fun getRoute(code: String): Route {
        return Route()
    }

    /**
     * This resolves a code to a Route carrying the code, a full url and whether the route is
     * protected. Simple fixed routes are returned at once as already-completed Observables; everything
     * else waits on the initial data.
     */
    open fun getUrl(code: String): Observable<Route> {
        val route = Route()
        // This one Route instance is filled in and emitted by whichever branch below matches. The
        // branches set only url and sometimes isProtected, so any field they leave alone keeps the
        // value Route() gave it.
        route.code = code;

        // Every check in this chain uses ignoreCase, so "login" or "Login" lands here, while codes
        // inside the later when must match exactly. None of these branches sets isProtected.
        // Observable.just emits on the subscriber's thread as soon as it is subscribed, with no
        // scheduler switch and no call to InitialDataUc.
        if (code.equals("LOGIN", ignoreCase = true)) {
            route.url = """${baseUrl}${LOGIN}"""
            return Observable.just(route)
        }
        // QM is the only code built on fonepayUrl.
        if (code.equals("QM", ignoreCase = true)) {
            route.url = """${fonepayUrl}${QUICK_MERCHANT}"""
            return Observable.just(route)
        }
        // Branches, ATM, forex, stock, promo banner and bank info are all joined to middlewareUrl
        // rather than baseUrl.
        if (code.equals("BRANCHES", ignoreCase = true)) {
            route.url = """${middlewareUrl}${BRANCH_LOCATION}"""
            return Observable.just(route)
        }
        if (code.equals("ATM", ignoreCase = true)) {
            route.url = """${middlewareUrl}${ATM_LOCATION}"""
            return Observable.just(route)
        }
        if (code.equals("FOREX", ignoreCase = true)) {
            route.url = """${middlewareUrl}${FOREX}"""
            return Observable.just(route)
        }
        if (code.equals("STOCK", ignoreCase = true)) {
            route.url = """${middlewareUrl}${STOCK}"""
            return Observable.just(route)
        }
        if (code.equals("PB", ignoreCase = true)) {
            route.url = """${middlewareUrl}${PROMO_BANNER}"""
            return Observable.just(route)
        }
        if (code.equals("BANK_INFO", ignoreCase = true)) {
            route.url = """${middlewareUrl}${BANK_INFO}"""
            return Observable.just(route)
        }
        // Built on bankSmartUrl, like the fonepay authentication and merchant locator routes
        // further down.
        if (code.equals("BANK_MISSCALL_BANKING", ignoreCase = true)) {
            route.url = """${bankSmartUrl}${MISS_CALL_BANKING}"""
            return Observable.just(route)
        }
        if (code.equals("CMPDET", ignoreCase = true)) {
            route.url = """${baseUrl}${COMPLAIN_DETAILS}"""
            return Observable.just(route)
        }
        if (code.equals("CMPWL", ignoreCase = true)) {
            route.url = """${baseUrl}${COMPLAIN_REQUEST_WITHOUT_LOGIN}"""
            return Observable.just(route)
        }
        if (code.equals("ACTIVATION_STATUS", ignoreCase = true)) {
            route.url = """${baseUrl}${ACTIVATION_STATUS}"""
            return Observable.just(route)
        }
        if (code.equals(
                "ACTIVATION_ACCOUNT_ACTIVATION", ignoreCase = true
            )
        ) {
            route.url = """${baseUrl}${ACTIVATION_ACCOUNT_ACTIVATION}"""
            return Observable.just(route)
        }
        if (code.equals("ACTIVATION_ACTIVATE", ignoreCase = true)) {
            route.url = """${baseUrl}${ACTIVATION_ACTIVATE}"""
            return Observable.just(route)
        }
        if (code.equals("ACTIVATION_GENERATE_OTP", ignoreCase = true)) {
            route.url = """${baseUrl}${ACTIVATION_GENERATE_OTP}"""
            return Observable.just(route)
        }
        if (code.equals("ACTIVATION_RESEND_OTP", ignoreCase = true)) {
            route.url = """${baseUrl}${ACTIVATION_RESEND_OTP}"""
            return Observable.just(route)
        }
        if (code.equals(
                "ACTIVATION_TOKEN_VALIDATION", ignoreCase = true
            )
        ) {
            route.url = """${baseUrl}${ACTIVATION_TOKEN_VALIDATION}"""
            return Observable.just(route)
        }
        if (code.equals(
                "ACTIVATION_TOKEN_VERIFICATION", ignoreCase = true
            )
        ) {
            route.url = """${baseUrl}${ACTIVATION_TOKEN_VERIFICATION}"""
            return Observable.just(route)
        }
        if (code.equals(
                "PSWD_VALIDATION", ignoreCase = true
            )
        ) {
            route.url = """${baseUrl}${PASSWORD_VALIDATOR}"""
            return Observable.just(route)
        }
        if (code.equals(
                "ACTIVATION_PASSWORD_SELF_REGISTRATION",
                ignoreCase = true
            )
        ) {
            route.url = """${baseUrl}${ACTIVATION_PASSWORD_SELF_REGISTRATION}"""
            return Observable.just(route)
        }
        if (code.equals(
                "SAVE_ACTIVATION_PSWD", ignoreCase = true
            )
        ) {
            route.url = """${baseUrl}${ACTIVATION_SAVE_PASSWORD}"""
            return Observable.just(route)
        }
        if (code.equals("PSWPOLICY", ignoreCase = true)) {
            route.url = """${baseUrl}${PASSWORD_POLICY}"""
            return Observable.just(route)
        }
        if (code.equals("FPBL", ignoreCase = true)) {
            route.url = """${baseUrl}${FONEPAY_BANK_LIST}"""
            return Observable.just(route)
        }
        if (code.equals("BOOK_RESET_DEVICE", ignoreCase = true)) {
            route.url = """${baseUrl}${BOOK_RESET_DEVICE}"""
            return Observable.just(route)
        }
        if (code.equals("RESET_DEVICE", ignoreCase = true)) {
            route.url = """${baseUrl}${RESET_DEVICE}"""
            return Observable.just(route)
        }
        if (code.equals(
                "GET_FORGOT_PASSWORD_SECURITY_QUESTIONS",
                ignoreCase = true
            )
        ) {
            route.url = """${baseUrl}${GET_FORGOT_PASSWORD_SECURITY_QUESTIONS}"""
            return Observable.just(route)
        }
        if (code.equals(
                "FORGOT_PASSWORD_ANSWER_VERIFICATION",
                ignoreCase = true
            )
        ) {
            route.url = """${baseUrl}${FORGOT_PASSWORD_ANSWER_VERIFICATION}"""
            return Observable.just(route)
        }
        if (code.equals(
                "FORGOT_PASSWORD_OTP_VERIFICATION", ignoreCase = true
            )
        ) {
            route.url = """${baseUrl}${FORGOT_PASSWORD_OTP_VERIFICATION}"""
            return Observable.just(route)
        }
        if (code.equals("UPDATE_FORGOT_PASSWORD", ignoreCase = true)) {
            route.url = """${baseUrl}${UPDATE_FORGOT_PASSWORD}"""
            return Observable.just(route)
        }
        // FONEPAY_AUTH_AUTH, FONEPAY_AUTH_PAYMENT and FONEPAY_AUTH_CANCEL each map to one
        // thirdparty-merchant-payment-web path under bankSmartUrl.
        if (code.equals(
                "FONEPAY_AUTH_AUTH",
                ignoreCase = true
            )
        ) {
            route.url = """${bankSmartUrl}${FONEPAY_AUTHENTICATION_AUTHENTICATION}"""
            return Observable.just(route)
        }
        if (code.equals(
                "FONEPAY_AUTH_PAYMENT",
                ignoreCase = true
            )
        ) {
            route.url = """${bankSmartUrl}${FONEPAY_AUTHENTICATION_PAYMENT}"""
            return Observable.just(route)
        }
        if (code.equals(
                "FONEPAY_AUTH_CANCEL", ignoreCase = true
            )
        ) {
            route.url = """${bankSmartUrl}${FONEPAY_AUTHENTICATION_CANCEL}"""
            return Observable.just(route)
        }
        if (code.equals("SECURITY_QUESTIONS", ignoreCase = true)) {
            route.url = """${baseUrl}${GET_ALL_SECURITY_QUESTIONS}"""
            return Observable.just(route)
        }
        if (code.equals("FSUBPUB", ignoreCase = true)) {
            route.url = """${baseUrl}${FCM_SUBSCRIBE_PUBLIC}"""
            return Observable.just(route)
        }
        if (code.equals("FCON", ignoreCase = true)) {
            route.url = """${baseUrl}${FCM_CONFIRM}"""
            return Observable.just(route)
        }
        // Unlike every other branch, no base URL is joined here. The result depends on the most
        // recently constructed provider, not on this instance's constructor arguments.
        if (code.equals("CODE_VALUE", ignoreCase = true)) {
            route.url = codeValueUrl
            return Observable.just(route)
        }
        // The only branch that uses fonepayRewardSystemUrl.
        if (code.equals("FONEPAY_REWARD_POINTS", ignoreCase = true)) {
            route.url = """${fonepayRewardSystemUrl}${FONEPAY_REWARDS}"""
            return Observable.just(route)
        }
        if (code.equals("SERVER_VERSION", ignoreCase = true)) {
            route.url = """${baseUrl}${SERVER_VERSION}"""
            return Observable.just(route)
        }
        if (code.equals("MERCHANT_LOCATOR", ignoreCase = true)) {
            route.url = """${bankSmartUrl}${MERCHANT_LOCATOR}"""
            return Observable.just(route)
        }
        if (code.equals("MERCHANT_LOCATOR_MAP", ignoreCase = true)) {
            route.url = """${bankSmartUrl}${MERCHANT_LOCATOR_MAP}"""
            return Observable.just(route)
        }
        if (code.equals("PUBLIC_MERCHANTS", ignoreCase = true)) {
            route.url = """${baseUrl}${PUBLIC_MERCHANTS}"""
            return Observable.just(route)
        }
        // The recurring-account routes are joined to middlewareUrl and resolve without waiting on
        // the initial data.
        if (code.equals("RECURRING_INITIAL_DATA", ignoreCase = true)) {
            route.url = """${middlewareUrl}${RECURRING_INITIAL_DATA}"""
            return Observable.just(route)
        }
        if (code.equals("RECURRING_FT", ignoreCase = true)) {
            route.url = """${middlewareUrl}${RECURRING_FUNDTRANSFER}"""
            return Observable.just(route)
        }
        if (code.equals(
                "RECURRING_ACCOUNT_DEPOSIT_TYPE", ignoreCase = true
            )
        ) {
            // The path here is the literal text RECURRING_ACCOUNT_DEPOSIT_TYPE inside the string
            // template, not a constant. With a middlewareUrl of "M/" the URL becomes
            // "M/RECURRING_ACCOUNT_DEPOSIT_TYPE".
            route.url = """${middlewareUrl}RECURRING_ACCOUNT_DEPOSIT_TYPE"""
            return Observable.just(route)
        }
        // This check runs first, so FIXED_DEPOSIT_INITIAL_DATA in any case resolves here from
        // middlewareUrl and SANIMA_TENURE_DATA. It never reaches the initial-data lookup, although
        // the same code also appears in the first when group below.
        if (code.equals(
                "FIXED_DEPOSIT_INITIAL_DATA", ignoreCase = true
            )
        ) {
            route.url = """${middlewareUrl}${SANIMA_TENURE_DATA}"""
            return Observable.just(route)
        }
        // The FORGOT_PASSWORD and FORGOT_PASSWORD_VERIFY_IMAGE paths are private constants, so
        // these two branches are their only users.
        if (code.equals("FORGOT_PASSWORD", ignoreCase = true)) {
            route.url = """${baseUrl}${FORGOT_PASSWORD}"""
            return Observable.just(route)
        }
        if (code.equals(
                "FORGOT_PASSWORD_VERIFY_IMAGE", ignoreCase = true
            )
        ) {
            route.url = """${baseUrl}${FORGOT_PASSWORD_VERIFY_IMAGE}"""
            return Observable.just(route)
        }
        // Both MEROBACHAT routes are joined to middlewareUrl and resolve immediately.
        if (code.equals("MEROBACHAT_REGISTER", ignoreCase = true)) {
            route.url = """${middlewareUrl}${MEROBACHAT_REGISTER}"""
            return Observable.just(route)
        }
        if (code.equals("MEROBACHAT_LOGIN", ignoreCase = true)) {
            route.url = """${middlewareUrl}${MEROBACHAT_LOGIN}"""
            return Observable.just(route)
        }
        // Codes without a fixed route above fall through to here and wait on the initial data
        // before resolving. The `!!` means a provider built with a null InitialDataUc throws
        // NullPointerException for any such code, before an Observable is even returned. Codes matched
        // above never touch the use case, so they still work without it. The fetch runs on the io
        // scheduler and is retried once, so a single failure is re-subscribed before the error
        // reaches the caller.
        return initialDataUc!!.execute().subscribeOn(Schedulers.io()).retry(1)
            .flatMap { (_, _, _, _, _, _, _, apis): InitialData ->
                when (code) {
                    "CARDLESS_WITHDRAW", "IREMIT_PAYMENT", "FIXED_DEPOSIT_TRANSFER", "REMIT_REQUEST", "NEABILL", "CHQ_DETAIL", "CUSTOMER_RELATION", "CHQ_STOP", "IREMIT_BANK_LIST", "KHANEPANI_BILL_PAYMENT", "FPAYDIRECT_VERIFICATION", "TELLER_WITHDRAWAL", "CIPS_TRANSFER", "FPAY_DIRECT_SAME_BANK", "MONEY_REQUEST_APPROVE", "NEABILLPAY", "CR", "FS", "MS", "ASP", "BAL", "FTM", "MER", "MSP", "RFP", "TLI", "USP", "ATAT", "FAVP", "IBFT", "MOBV", "STMT", "CPACC", "IBFTM", "IREMIT_LOCATION_LIST", "MONEY_REQUEST_NEW_REQUEST", "MONEY_REQUEST_DETAIL", "CARD_CAPTURED", "PARTICULAR_ACCOUNT_BALANCE", "ACCH_INFO", "FPAYDIRECT_PAYMENT", "CARD_BLOCK_REQ", "IREMIT_SERVICE_CHARGE", "MONEY_REQUEST_HISTORY", "IREMIT_DISTRICT_LIST", "KHANEPANI_BILL_INQUIRY", "FIXED_DEPOSIT_INITIAL_DATA", "NEA_OFFLINE_BILLPAY", "DISPUTE_LODGE", "LOGIN_TERMS_AND_CONDITION", "CARDH_INFO", "CARD_REQUEST", "REMITTING_BANK", "CCSTMT", "CONVMP" -> {
                        // Inside flatMap the code must match exactly, case included, so "al"
                        // reaches no branch even though "login" matched above. The destructuring
                        // takes the eighth component of InitialData as the Api list. This group
                        // looks the code itself up in that list and marks the route protected. A
                        // code missing from the list gets baseUrl with isProtected still true; for
                        // example, CIPS_TRANSFER with no entry yields baseUrl as its URL.
                        route.url = getUrlFromInitialData(code, apis)
                        route.isProtected = true
                    }

                    "FIXED_DEPOSIT_NOMINEE_RELATION", "CARD_TYPE", "FIXED_DEPOSIT_TYPE", "CIPS_BANK_LIST", "CARD_WEB_BALANCE", "CARD_WEB_UNBLOCK", "CIPS_CHARGE", "CARD_WEB_PIN_RESET", "NEA_COUNTER", "BANK_BRANCH_LIST", "CARD_WEB_PIN_ACTIVATE", "FPAYDIRECT_BANKS", "FIXED_DEPOSIT_TENURE", "CARD_BLOCK_TYPE", "CARD_WEB_BLOCK", "CONPV", "CONVC", "CARD_TRANSACTION_ENABLE", "RESET_PIN_COUNT", "DISPUTE_TYPE", "CARD_TRANSACTION_DISABLE", "KHANEPANI_COUNTERS", "CONVQV" -> {
                        // Same lookup as the group above, but isProtected keeps whatever Route()
                        // gave it. A miss again falls back to baseUrl.
                        route.url = getUrlFromInitialData(code, apis)
                    }

                    "FTMIBFTBANKS" -> {
                        // FTMIBFTBANKS ignores the downloaded list and builds a fixed baseUrl
                        // path. It still waits for InitialDataUc, because it is handled inside
                        // flatMap.
                        route.url = """${baseUrl}${FUND_TRANSFER_MOBILE_IBFT_BANKS}"""
                    }

                    "CCI_NEPS" -> {
                        // From here on, most codes get a fixed path joined to baseUrl or
                        // middlewareUrl plus a protected flag. The initial data only has to
                        // arrive; its contents are not read.
                        route.url = """${middlewareUrl}${CREDIT_CARD_INQUIRY_NEPS}"""
                        route.isProtected = true
                    }

                    "SECURITY_ANSWERS_ENABLED" -> {
                        route.url = """${baseUrl}${SECURITY_ANSWER_ENABLED}"""
                        route.isProtected = true
                    }

                    "SAPRIV" -> {
                        route.url = """${middlewareUrl}${SANIMA_PRIVILEGE_STATUS}"""
                        route.isProtected = true
                    }

                    "CARD_STOP" -> {
                        // CARD_STOP and FTMIBFTBANKS are the only fixed-path branches in this when
                        // that leave isProtected unset.
                        route.url = """${middlewareUrl}${DEBIT_CARD_STOP}"""
                    }

                    "LINKED_ACCOUNT" -> {
                        route.url = """${baseUrl}${LINKED_ACCOUNT}"""
                        route.isProtected = true
                    }

                    "USER_SELECTED_SECURITY_QUESTIONS" -> {
                        route.url = """${baseUrl}${USER_SELECTED_SECURITY_QUESTIONS}"""
                        route.isProtected = true
                    }

                    "REMOVE_LINKED_ACCOUNT" -> {
                        route.url = """${baseUrl}${REMOVE_LINKED_ACCOUNT}"""
                        route.isProtected = true
                    }

                    "SCHEDULE_PAYMENT" -> {
                        route.url = """${baseUrl}${SCHEDULE_PAYMENT}"""
                        route.isProtected = true
                    }

                    "AL" -> {
                        route.url = """${baseUrl}${ACTIVITY_LOG}"""
                        route.isProtected = true
                    }

                    "DM" -> {
                        route.url = """${baseUrl}${DASHBOARD_MENUS}"""
                        route.isProtected = true
                    }

                    "DS" -> {
                        route.url = """${baseUrl}${DASHBOARD_STATS}"""
                        route.isProtected = true
                    }

                    "LI" -> {
                        // LI, CCI and FDI use middlewareUrl; the other fixed protected branches
                        // nearby use baseUrl.
                        route.url = """${middlewareUrl}${LOAN_INQUIRY}"""
                        route.isProtected = true
                    }

                    "RR" -> {
                        route.url = """${baseUrl}${RECOMMENDATION_REQUEST}"""
                        route.isProtected = true
                    }

                    "CCI" -> {
                        route.url = """${middlewareUrl}${CREDIT_CARD_INQUIRY}"""
                        route.isProtected = true
                    }

                    "CLP" -> {
                        route.url = """${baseUrl}${CHANGE_LOGIN_PASSWORD}"""
                        route.isProtected = true
                    }

                    "CMP" -> {
                        route.url = """${baseUrl}${COMPLAIN_REQUEST}"""
                        route.isProtected = true
                    }

                    "CTP" -> {
                        route.url = """${baseUrl}${CHANGE_TRANSACTION_PASSWORD}"""
                        route.isProtected = true
                    }

                    "FDI" -> {
                        route.url = """${middlewareUrl}${FIXED_DEPOSIT_INQUIRY}"""
                        route.isProtected = true
                    }

                    "FLCP" -> {
                        route.url = """${baseUrl}${CHANGE_PASSWORD}"""
                        route.isProtected = true
                    }

                    "FSUB" -> {
                        route.url = """${baseUrl}${FCM_SUBSCRIBE}"""
                        route.isProtected = true
                    }

                    "LOUT" -> {
                        route.url = """${baseUrl}${LOGOUT}"""
                        route.isProtected = true
                    }

                    "VTPN" -> {
                        route.url = """${baseUrl}${VALIDATE_TXN_PIN}"""
                        route.isProtected = true
                    }

                    "FLCTP" -> {
                        route.url = """${baseUrl}${CHANGE_TXN_PASSWORD}"""
                        route.isProtected = true
                    }

                    "FLSTP" -> {
                        route.url = """${baseUrl}${SET_TXN_PASSWORD}"""
                        route.isProtected = true
                    }

                    "MERCHANT" -> {
                        route.url = """${baseUrl}${MERCHANTS}"""
                        route.isProtected = true
                    }

                    "ADD_LINKED_ACCOUNT" -> {
                        route.url = """${baseUrl}${ADD_LINKED_ACCOUNT}"""
                        route.isProtected = true
                    }

                    "POST_SECURITY_ANSWERS" -> {
                        route.url = """${baseUrl}${POST_SECURITY_ANSWERS}"""
                        route.isProtected = true
                    }

                    "CONVMPWL" -> {
                        // Looks up the key CONVMP instead of its own code, so CONVMPWL gets the
                        // URL the initial data lists for CONVMP. It does not get the protected
                        // flag that CONVMP receives in the first group.
                        route.url = getUrlFromInitialData(SCAN_PAY_MAKE_PAYMENT_WITHOUT_LOGIN, apis)
                    }
                }
                // A code that matches no branch still reaches this line and is emitted with only
                // its code set by this method. Each InitialData emission from execute() refills
                // and re-emits this same Route object rather than a new one, so every emitted
                // Route is that one instance.
                Observable.just(route)
            }
    }
}
