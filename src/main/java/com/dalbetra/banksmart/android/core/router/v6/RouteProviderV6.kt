/*
 * Turns a string route code into a Route holding a full URL, the code and a protected flag, using
 * six hard-coded maps from code to path that the constructor fills once. Each map is bound to one
 * URL prefix from ApplicationConfiguration and one protected value, and getRoute searches the maps
 * in a fixed order, so the first map holding a code decides both the prefix and the flag. Before
 * building the URL, getRoute swaps some codes for alternates: wallet users get wallet paths for
 * certain protected codes, and the nested-menu setting swaps three menu or product codes. getUrl
 * wraps the same lookup in an RxJava Observable, and when the base URL has not been initialized it
 * first fetches the app config through two Koin-injected collaborators. All maps stay mutable
 * after construction, so later edits change what later lookups return.
 */
package com.dalbetra.banksmart.android.core.router.v6

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.config.AppConfigUc
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigProvider
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Route
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import java.util.HashMap
import org.koin.java.KoinJavaComponent.inject

/**
 * Extends RouteProvider and overrides publicRoutes, getRoute and getUrl, so code holding this
 * object through a RouteProvider reference resolves codes against the maps declared here. One
 * instance carries all route tables; apart from UN_PROTECTED_URLS in the companion, everything
 * below belongs to the instance.
 */
class RouteProviderV6 : RouteProvider(null, "", "", "", "", "", "", "") {

    /**
     * Codes whose paths are appended to ApplicationConfiguration.middlewareUrl and returned with
     * isProtected false. In this map and the five below, each key is a route code matched exactly
     * and each value is a path with no leading slash. getRoute reads whichever map object the
     * field holds at call time, so replacing or editing a map after construction changes later
     * results.
     */
    var middlewarePublicRoutes: MutableMap<String, String> = HashMap()
    /**
     * Codes resolved against middlewareUrl and flagged protected; getRoute consults this map only
     * after publicRoutes and middlewarePublicRoutes miss.
     */
    var middlewareProtectedRoutes: MutableMap<String, String> = HashMap()
    /**
     * Codes resolved against ApplicationConfiguration.cardUrl and flagged protected; getRoute
     * reaches this map only when the three maps ahead of it in its order miss.
     */
    var cardRoutes: MutableMap<String, String> = HashMap()
    /**
     * Codes resolved against banksmartUrl and flagged unprotected; getRoute checks this map first,
     * so a code here wins over every other map. The setter is protected, but the map itself is
     * mutable, so outside code can still add or remove entries without reassigning the field.
     */
    override var publicRoutes: MutableMap<String, String> = HashMap()
        protected set
    /**
     * Codes resolved against banksmartUrl and flagged protected. This is the only map whose codes
     * getRoute may redirect, either to a wallet key or to a nested-menu key, and every redirect
     * target is itself a key in this map.
     */
    var protectedRoutes: MutableMap<String, String> = HashMap()
    /**
     * Codes resolved against ApplicationConfiguration.baseUrl and flagged protected; getRoute
     * checks this map last, just before throwing for an unknown code.
     */
    var baseRoutes: MutableMap<String, String> = HashMap()

    /**
     * Resolved lazily through Koin on first access, not at construction, so building this object
     * does not need the definition to be registered yet. Only getUrl touches it, and only when
     * ApplicationConfiguration reports that the base URL is not yet initialized.
     */
    private val appConfigUc: AppConfigUc by inject(AppConfigUc::class.java)
    /**
     * Also lazy; getUrl reads it only after a successful config fetch, to pass the fetched config
     * on through postInitialize.
     */
    private val appConfigProvider: AppConfigProvider by inject(AppConfigProvider::class.java)

    /**
     * Kotlin runs property initializers and init blocks in the order they appear, so the six maps
     * above already hold empty HashMaps when these calls write into them; placing this block above
     * the map declarations would make the writes hit uninitialized fields. Each call fills only
     * its own map, so the order of the calls does not change any map's contents; precedence
     * between maps comes from the branch order in getRoute. Within one map, writing the same key
     * twice keeps only the later value.
     */
    init {
        initializeMiddlewareProtectedRoutes()
        initializeMiddlewarePublicRoutes()
        initializeCardRoutes()
        initializePublicRoutes()
        initializeProtectedRoutes()
        initializeBaseRoutes()
    }

    /**
     * Fills baseRoutes, whose paths getRoute prefixes with ApplicationConfiguration.baseUrl.
     * Unlike most of the other maps, none of these paths begins with a version segment, so a path
     * such as smartstatic/countries.json is joined to baseUrl as it stands.
     */
    private fun initializeBaseRoutes() {
        // These three payment paths also appear word for word in UN_PROTECTED_URLS. getRoute does
        // not consult that list and still returns them with isProtected true, because the flag
        // comes from the map and not from the path.
        baseRoutes["FONEPAY_AUTH_AUTH"] = "thirdparty-merchant-payment-web/fonepay/payment/authenticate"
        baseRoutes["FONEPAY_AUTH_PAYMENT"] = "thirdparty-merchant-payment-web/fonepay/payment/pay"
        baseRoutes["FONEPAY_AUTH_CANCEL"] = "thirdparty-merchant-payment-web/fonepay/payment/cancel"
        // Static JSON resources: for VIDEO_TUTORIAL getRoute returns baseUrl followed directly by
        // smartstatic/videolist.json, with no separator added between them.
        baseRoutes["VIDEO_TUTORIAL"] = "smartstatic/videolist.json"
        baseRoutes["COUNTRY_CODE_WITH_IMAGE"] = "smartstatic/countries.json"
        baseRoutes["REMIT_RELATIONSHIP"] = "smartstatic/iremit/relationship.json"
        baseRoutes["REMIT_OCCUPATION"] = "smartstatic/iremit/occupation.json"
    }

    /**
     * Fills cardRoutes, whose paths getRoute appends to ApplicationConfiguration.cardUrl and flags
     * as protected. Some paths carry a v2/ segment and others none, so the version lives in each
     * stored path rather than in cardUrl, and one prefix serves both forms.
     */
    private fun initializeCardRoutes() {
        cardRoutes["CREDIT_CARD_BALANCE_INQUIRY"] = "v2/card/balance"
        cardRoutes["BOOK_CARD_STATUS_CHANGE"] = "v2/card/book/status/change"
        cardRoutes["CARD_WEB_PIN_RESET"] = "v2/card/pin/reset"
        cardRoutes["RESET_PIN_COUNT"] = "v2/card/pin/reset/count"
        cardRoutes["CARD_TRANSACTION_ENABLE"] = "v2/card/transaction/enable"
        cardRoutes["CARD_TRANSACTION_DISABLE"] = "v2/card/transaction/disable"
        cardRoutes["CARD_WEB_BLOCK"] = "v2/card/block"
        cardRoutes["CARD_WEB_UNBLOCK"] = "v2/card/unblock"
        cardRoutes["CARD_BLOCK_TYPE"] = "v2/card/status/type"
        // These keys map to paths with no v2/ segment, so CCMS_CARD_LIST becomes cardUrl followed
        // by card/list, while a v2 key such as CARD_INQUIRY_LIST becomes cardUrl followed by
        // v2/card/inquiry/list.
        cardRoutes["CCMS_CARD_LIST"] = "card/list"
        cardRoutes["CCMS_APPLY_DEBIT_CARD"] = "card/request/new"
        cardRoutes["CCMS_BOOK_CARD_STATUS_CHANGE"] = "card/book/status/change"
        cardRoutes["CCMS_CARD_REPIN"] = "card/repin"
        cardRoutes["CCMS_CARD_REPIN_REFRESH"] = "card/pin/refresh"
        cardRoutes["CCMS_CARD_BLOCK"] = "card/block"
        cardRoutes["CCMS_CARD_UNBLOCK"] = "card/unblock"
        cardRoutes["CCMS_CARD_BLOCK_REASON"] = "card/data/block/reasons"
        cardRoutes["CCMS_CARD_COLLECTOR_BRANCH"] = "card/data/branch/list"
        cardRoutes["CCMS_CARD_REPLACE"] = "card/replace"
        cardRoutes["VIRTUAL_CARD_REQUEST"] = "v2/virtual/card/request"
        cardRoutes["BOOK_VIRTUAL_CARD_REQUEST"] = "v2/book/virtual/card"
        cardRoutes["CCMS_DEBIT_PIN_OPTIONS"] = "card/data/pin/options"
        cardRoutes["BOOK_CCMS_DEBIT_CARD_REQUEST"] = "book/card/request/new"

        // Detail and inquiry codes. CARD_LIST_DETAIL shares its path v2/card/detail with another
        // key further down, and getRoute gives both the same URL because it looks up by key alone.
        cardRoutes["CARD_INQUIRY_LIST"] = "v2/card/inquiry/list"
        cardRoutes["CARD_LIST_DETAIL"] = "v2/card/detail"
        cardRoutes["CARD_INQUIRY_NUMBER"] = "v2/card/inquiry/number"

        // From here many keys come in pairs, one with BOOK in its name and one without, each with
        // its own path. getRoute treats the two as unrelated codes, so a caller needing both must
        // resolve each one. Several keys also repeat paths from the first group: CARD_WEB_BLOCK
        // above and CARD_CARD_BLOCK below both store v2/card/block, so editing one entry leaves
        // the other unchanged.
        cardRoutes["EVEREST_BOOK_CARD_PIN_RESET"] = "v2/book/card/pin/reset"
        cardRoutes["EVEREST_CARD_PIN_RESET"] = "v2/card/pin/reset"
        cardRoutes["CARD_BOOK_CARD_ACTIVATE"] = "v2/book/card/activate"
        cardRoutes["CARD_ACTIVATE"] = "v2/card/activate"
        cardRoutes["CARD_BOOK_CARD_DEACTIVATE"] = "v2/book/card/deactivate"
        cardRoutes["CARD_DEACTIVATE"] = "v2/card/deactivate"
        cardRoutes["CARD_CARDLESS_STATUS"] = "v2/cardless/status"
        cardRoutes["CARD_BOOK_CARDLESS_CHANGE_STATUS"] = "v2/book/cardless/change/status"
        cardRoutes["CARD_CARDLESS_CHANGE_STATUS"] = "v2/cardless/change/status"
        cardRoutes["CARD_BOOK_CARD_BLOCK"] = "v2/book/card/block"
        cardRoutes["CARD_CARD_BLOCK"] = "v2/card/block"
        cardRoutes["CARD_BOOK_CARD_ECOMM_ENABLE"] = "v2/book/card/ecomm/enable"
        cardRoutes["CARD_CARD_ECOMM_ENABLE"] = "v2/card/ecomm/enable"
        cardRoutes["CARD_BOOK_CARD_ECOMM_DISABLE"] = "v2/book/card/ecomm/disable"
        cardRoutes["CARD_CARD_ECOMM_DISABLE"] = "v2/card/ecomm/disable"
        cardRoutes["NIC_CARD_DETAIL_LIST"] = "v2/card/list/detail"
        cardRoutes["NIC_CARD_DETAIL"] = "v2/card/detail"
        cardRoutes["NIC_BOOK_ADD_CARD"] = "v2/book/card/add"
        cardRoutes["NIC_ADD_CARD"] = "v2/card/add"
        cardRoutes["NIC_BOOK_ACTIVATE_CARD"] = "v2/book/card/activate"
        cardRoutes["NIC_ACTIVATE_CARD"] = "v2/card/activate"
        cardRoutes["NIC_BOOK_DEACTIVATE_CARD"] = "v2/book/card/deactivate"
        cardRoutes["NIC_DEACTIVATE_CARD"] = "v2/card/deactivate"
        cardRoutes["NIC_CARD_CVV_DETAILS"] = "v2/card/cvv"
        cardRoutes["NIC_CARD_STATEMENT"] = "v2/card/statement"
        cardRoutes["NIC_BOOK_CARD_CVV"] = "v2/book/card/cvv"
        cardRoutes["CARD_TXN_HISTORY"] = "v2/card/txn/history"
        cardRoutes["BOOK_CARD_GREEN_PIN_REQUEST"] = "v2/book/card/green/pin"
        cardRoutes["CARD_GREEN_PIN_REQUEST"] = "v2/card/green/pin"
        cardRoutes["BOOK_CARD_RESET_PIN_COUNTER"] = "v2/book/card/pin/counter/reset"
        cardRoutes["CARD_RESET_PIN_COUNTER"] = "v2/card/pin/counter/reset"
        cardRoutes["CARD_CARD_STATEMENT"] = "v2/card/statement"
        // The path differs from CARD_BLOCK_TYPE above (v2/card/status/type), so the two codes
        // resolve to different URLs despite their similar names.
        cardRoutes["CARD_CARD_BLOCK_TYPES"] = "v2/card/block/types"
    }

    /**
     * Fills middlewareProtectedRoutes, the largest map, whose paths getRoute appends to
     * ApplicationConfiguration.middlewareUrl and flags as protected. A path stored here yields a
     * different URL from the same path stored in cardRoutes or protectedRoutes, because each map
     * has its own prefix.
     */
    private fun initializeMiddlewareProtectedRoutes() {
        // Entries follow the same pattern as in cardRoutes: a BOOK key and a plain key per
        // operation, each resolved on its own.
        middlewareProtectedRoutes["BOOK_BALANCE_CERTIFICATE"] = "v2/balance/certificate/book/request"
        middlewareProtectedRoutes["BOOK_CARD_REQUEST"] = "v2/card/book/request"
        middlewareProtectedRoutes["BOOK_FD_PREMATURE_CLOSURE"] = "v2/book/fixed/deposit/premature/closure"
        middlewareProtectedRoutes["BOOK_RD_PREMATURE_CLOSURE"] = "v2/recurring/book/premature/closure"
        middlewareProtectedRoutes["BANK_CURRENCIES"] = "v2/currencies"
        middlewareProtectedRoutes["BALANCE_CERTIFICATE"] = "v2/balance/certificate/request"
        middlewareProtectedRoutes["FIXED_DEPOSIT_PREMATURE_CLOSING"] = "v2/fixed/deposit/premature/closure"
        middlewareProtectedRoutes["RECURRING_DEPOSIT_PREMATURE_CLOSING"] = "v2/recurring/premature/closure"
        middlewareProtectedRoutes["NEA_COUNTER"] = "v2/nea/counter"
        middlewareProtectedRoutes["NEABILL"] = "v2/nea/inquiry"
        middlewareProtectedRoutes["BOOK_NEA_BILL_PAYMENT"] = "v2/nea/book/payment"
        middlewareProtectedRoutes["NEABILLPAY"] = "v2/nea/payment"
        middlewareProtectedRoutes["NEA_OFFLINE_COUNTER"] = "v2/nea/counter"
        middlewareProtectedRoutes["BOOK_NEA_OFFLINE_PAYMENT "] = "v2/nea/book/payment"
        middlewareProtectedRoutes["NEA_OFFLINE_BILLPAY"] = "v2/nea/payment"
        middlewareProtectedRoutes["BOOK_FIXED_DEPOSIT_TRANSFER"] = "v2/book/fixed/deposit/fund/transfer"
        middlewareProtectedRoutes["FIXED_DEPOSIT_TENURE"] = "v2/fixed/deposit/tenure/inquiry"
        middlewareProtectedRoutes["FIXED_DEPOSIT_NOMINEE_RELATION"] = "v2/fixed/deposit/nominee-relation"
        middlewareProtectedRoutes["FIXED_DEPOSIT_TRANSFER"] = "v2/fixed/deposit/fund/transfer"
        middlewareProtectedRoutes["CARD_TYPE"] = "v2/card/type"
        middlewareProtectedRoutes["CARD_REQUEST"] = "v2/card/request"
        middlewareProtectedRoutes["FIXED_DEPOSIT_INITIAL_DATA"] = "v2/fixed/deposit/initial/data"
        // SAPRIV and PRIVILEGE_STATUS_V2 further down store the same path, so both codes resolve
        // to one URL.
        middlewareProtectedRoutes["SAPRIV"] = "v2/card/privilege/authenticate"
        middlewareProtectedRoutes["RECURRING_INITIAL_DATA"] = "v2/recurring/initial-data"
        middlewareProtectedRoutes["RECURRING_ACCOUNT_BOOKING"] = "v2/recurring/book/fund/transfer"
        middlewareProtectedRoutes["RECURRING_FT"] = "v2/recurring/fund/transfer"
        middlewareProtectedRoutes["RECURRING_ACCOUNT_DEPOSIT_TYPE"] = "v2/recurring/deposit/type"
        middlewareProtectedRoutes["FIXED_DEPOSIT_TYPE"] = "v2/fixed/deposit/type"
        middlewareProtectedRoutes["FIXED_DEPOSIT_INTEREST_TYPE"] = "v2/fixed/deposit/interest/type"
        middlewareProtectedRoutes["FDI"] = "v2/fixed/deposit/details"
        // The v3 segment is part of the stored path. FDI gives middlewareUrl plus
        // v2/fixed/deposit/details, and this key gives middlewareUrl plus v3/fixed/deposit/details
        // from the same prefix.
        middlewareProtectedRoutes["FIXED_DEPOSIT_INQUIRY_V3"] = "v3/fixed/deposit/details"
        middlewareProtectedRoutes["CCI"] = "v2/credit/card/details"
        middlewareProtectedRoutes["CREDIT_CARD_INQUIRY_V2"] = "v2/card/list"
        middlewareProtectedRoutes["CCI_NEPS"] = "v2/credit-card/list"
        middlewareProtectedRoutes["LI"] = "v2/loan/emi/details"
        middlewareProtectedRoutes["LOAN_INQUIRY_V3"] = "v3/loan/emi/details"
        middlewareProtectedRoutes["BOOK_VISA_CARD_REQUEST"] = "v2/visa-card/book/request"
        middlewareProtectedRoutes["VISA_CARD_REQUEST"] = "v2/visa-card/request"
        middlewareProtectedRoutes["BOOK_ATM_CARD_CAPTURE"] = "v2/card/captured/book"
        middlewareProtectedRoutes["ATM_CARD_CAPTURE"] = "v2/card/captured"
        middlewareProtectedRoutes["SCHEME_TYPES"] = "v2/scheme/type"
        middlewareProtectedRoutes["BOOK_SCHEME_CHANGE"] = "v2/scheme/change/book"
        middlewareProtectedRoutes["SCHEME_CHANGE"] = "v2/scheme/change"
        middlewareProtectedRoutes["IREMIT_DISTRICT_LIST"] = "v2/iremit/districts"
        middlewareProtectedRoutes["REMIT_COMPANY"] = "v2/iremit/company"
        middlewareProtectedRoutes["IREMIT_LOCATION_LIST"] = "v2/iremit/locations"
        middlewareProtectedRoutes["IREMIT_BANK_LIST"] = "v2/iremit/banks"
        middlewareProtectedRoutes["IREMIT_SERVICE_CHARGE"] = "v2/iremit/serviceCharge"
        middlewareProtectedRoutes["BOOK_REMIT_PAYMENT"] = "v2/iremit/book/txn"
        middlewareProtectedRoutes["IREMIT_PAYMENT"] = "v2/iremit/send/txn"
        middlewareProtectedRoutes["IREMIT_BENEFICARY_ID_LIST"] = "v2/iremit/beneficiary/type"
        middlewareProtectedRoutes["IREMIT_PAY_TXN_CHECK"] = "v2/iremit/collector/verify"
        middlewareProtectedRoutes["BOOK_REMIT_COLLECTOR"] = "v2/iremit/collector/book"
        middlewareProtectedRoutes["IREMIT_PAY_TXN_CONFIRM"] = "v2/iremit/collector/confirm"
        middlewareProtectedRoutes["IREMIT_PAYMENT_PURPOSE_LIST"] = "v2/iremit/payment/purpose"
        middlewareProtectedRoutes["CCSTMT"] = "v2/credit-card/statements"
        middlewareProtectedRoutes["BOOK_CARD_STOP"] = "v2/credit-card/book/block"
        middlewareProtectedRoutes["CARD_STOP"] = "v2/credit-card/block"
        middlewareProtectedRoutes["CHQ_DETAIL"] = "v2/cheque/details"
        middlewareProtectedRoutes["CHQ_STOP"] = "v2/cheque/stop"
        middlewareProtectedRoutes["CHEQUE_BOOK_STOP"] = "v2/book/cheque/stop"
        middlewareProtectedRoutes["ACCH_INFO"] = "v2/inquiry/accountInquiry"
        middlewareProtectedRoutes["CARDH_INFO"] = "v2/inquiry/cardDetailInquiry"
        middlewareProtectedRoutes["DEMAT_DETAIL"] = "v2/demat/details"
        middlewareProtectedRoutes["LOAN_AGAINST_FIXED_DEPOSIT_INQUIRY"] = "v2/fixed/deposit/loan/inquiry"
        middlewareProtectedRoutes["BOOK_LOAN_AGAINST_FIXED_DEPOSIT_REQUEST"] = "v2/book/fixed/deposit/loan"
        middlewareProtectedRoutes["LOAN_AGAINST_FIXED_DEPOSIT_REQUEST"] = "v2/fixed/deposit/loan"
        middlewareProtectedRoutes["ECOMMERCE_REGISTRATION"] = "v2/card/ecomm"
        middlewareProtectedRoutes["REMIT_PURPOSE"] = "v2/iremit/purpose"
        middlewareProtectedRoutes["DIGIPASS_ACTIVATION_DETAIL"] = "v2/digipass/activation/detail"
        middlewareProtectedRoutes["DIGIPASS_ACTIVATION"] = "v2/digipass/activation"
        middlewareProtectedRoutes["DIGIPASS_ACTIVATION_STATUS"] = "v2/digipass/check/status"
        middlewareProtectedRoutes["BRARILIA_DYNAMIC_FORM_DATA"] = "v2/iserve-connect/service/form/data"
        middlewareProtectedRoutes["BRARILIA_DYNAMIC_FORM_SUBMIT"] = "v2/iserve-connect/service/request"
        middlewareProtectedRoutes["ISERVE_DOLLAR_CARD_BOOKING"] = "v2/iserve-connect/book/request/dollar-card"
        middlewareProtectedRoutes["ISERVE_DOLLAR_CARD_CONFIRMATION"] = "v2/iserve-connect/request/dollar-card"
        middlewareProtectedRoutes["ISERVE_TO_SCHEME"] = "v2/iserve-connect/service/form/data/scheme"
        middlewareProtectedRoutes["ISERVE_SCHEME_TRANSFER_CONFIRMATION"] = "v2/iserve-connect/service/request/scheme"
        middlewareProtectedRoutes["ISERVE_CASH_DEPOSIT_DENOMINATIONS"] = "v2/iserve-connect/service/form/data/deno"
        middlewareProtectedRoutes["ISERVE_CASH_DEPOSIT_CURRENCY_CODES"] = "v2/iserve-connect/service/form/data/currency"
        middlewareProtectedRoutes["ISERVE_CASH_DEPOSIT_BRANCHES"] = "v2/iserve-connect/service/form/data/branch"
        middlewareProtectedRoutes["ISERVE_CASH_DEPOSIT_PURPOSE_OF_DEPOSIT"] = "v2/iserve-connect/service/form/data/purpose"
        middlewareProtectedRoutes["ISERVE_CASH_DEPOSIT_SOURCE_OF_FUND"] = "v2/iserve-connect/service/form/data/source"
        middlewareProtectedRoutes["ISERVE_CASH_DEPOSIT_REQUEST"] = "v2/iserve-connect/service/request/cash-deposit"
        middlewareProtectedRoutes["REPORT_PROBLEM_CATEGORY"] = "v2/report/problems/category"
        middlewareProtectedRoutes["REPORT_PROBLEM_SERVICE_TYPE"] = "v2/report/problems/service/type"
        middlewareProtectedRoutes["REPORT_PROBLEM_SERVICE_ITEM"] = "v2/report/problems/service/item"
        // HELP_DESK and REPORT_PROBLEM_CUSTOMIZATION both store v2/report/problems, so they
        // resolve to the same middleware URL. REPORT_PROBLEM in protectedRoutes stores the same
        // path but gets banksmartUrl as its prefix.
        middlewareProtectedRoutes["HELP_DESK"] = "v2/report/problems"
        middlewareProtectedRoutes["ISERVE_CHEQUE_DRAFT"] = "v2/iserve-connect/service/form/data/cheque-draft"
        middlewareProtectedRoutes["ISERVE_BANK_LIST"] = "v2/iserve-connect/service/form/data/bank"
        middlewareProtectedRoutes["ISERVE_CHEQUE_DEPOSIT_REQUEST"] = "v2/iserve-connect/service/request/cheque-deposit"
        middlewareProtectedRoutes["DOUBLE_FIXED_DEPOSIT_TENURE"] = "v2/double/fixed/deposit/tenure/inquiry"
        middlewareProtectedRoutes["DOUBLE_FIXED_DEPOSIT_BOOK"] = "v2/book/double/fixed/deposit"
        middlewareProtectedRoutes["DOUBLE_FIXED_DEPOSIT_REQUEST"] = "v2/double/fixed/deposit"
        middlewareProtectedRoutes["DOWNLOAD_FD_CERTIFICATE"] = "v2/fixed/deposit/certificate"
        middlewareProtectedRoutes["DOWNLOAD_RD_CERTIFICATE"] = "v2/recurring/deposit/certificate"
        middlewareProtectedRoutes["RECURRING_DEPOSIT_INQUIRY"] = "v2/recurring/deposit/details"
        middlewareProtectedRoutes["FIXED_DEPOSIT_SCHEME_INQUIRY"] = "v2/fixed/deposit/scheme/inquiry"
        middlewareProtectedRoutes["CARD_REPIN"] = "v2/card/pin/reset"
        // Same path as CARD_WEB_BLOCK in cardRoutes, but getRoute joins this one to middlewareUrl
        // and that one to cardUrl, so the two codes produce different URLs.
        middlewareProtectedRoutes["CARD_BLOCK_MIDDLE"] = "v2/card/block"
        middlewareProtectedRoutes["BOOK_REPIN_REQUEST"] = "v2/book/card/pin/reset"
        middlewareProtectedRoutes["BOOK_CARD_BLOCK"] = "v2/book/card/block"
        middlewareProtectedRoutes["BOOK_ECOMMERCE_ACTIVATION"] = "v2/book/card/ecomm"
        middlewareProtectedRoutes["BOOK_CARD_RENEW"] = "v2/book/card/renew"
        middlewareProtectedRoutes["CARD_RENEW"] = "v2/card/renew"
        middlewareProtectedRoutes["SKY_CLUB_TYPE"] = "v2/card/type/sky/club"
        middlewareProtectedRoutes["KHANEPANI_BILL_INQUIRY"] = "v2/khanepani/enquiry"
        middlewareProtectedRoutes["KHANEPANI_COUNTERS"] = "v2/khanepani/counters"
        middlewareProtectedRoutes["KHANEPANI_BILL_BOOK"] = "v2/khanepani/book/payment"
        middlewareProtectedRoutes["KHANEPANI_BILL_PAYMENT"] = "v2/khanepani/payment"
        middlewareProtectedRoutes["FIXED_DEPOSIT_INTEREST_PAYMENT_TYPE"] = "v2/fixed/deposit/interest/payment/type"
        middlewareProtectedRoutes["EDIT_REMIT_TYPE"] = "v2/iremit/edit/type"
        middlewareProtectedRoutes["EDIT_REMIT_BOOK"] = "v2/iremit/edit/book"
        middlewareProtectedRoutes["EDIT_REMIT_COLLECTOR"] = "v2/iremit/edit/collector/data"
        middlewareProtectedRoutes["QUICK_ACCOUNT_REQUEST"] = "v2/quick-account/request"
        middlewareProtectedRoutes["QUICK_ACCOUNT_OPEN"] = "v2/quick-account/open"
        middlewareProtectedRoutes["LAFD_WV"] = "v2/fixed/deposit/loan/url"
        middlewareProtectedRoutes["BOOK_LOAN_SETTLEMENT"] = "v2/book/fixed/deposit/loan/settle"
        middlewareProtectedRoutes["LOAN_SETTLEMENT"] = "v2/fixed/deposit/loan/settle"
        middlewareProtectedRoutes["CHECK_KYC_REGISTRATION_STATUS"] = "v2/account/registration/status"
        middlewareProtectedRoutes["REPORT_PROBLEM_CUSTOMIZATION"] = "v2/report/problems"
        middlewareProtectedRoutes["LOAN_STATEMENT"] = "v2/loan/statements"
        middlewareProtectedRoutes["BOOK_NAMASTE_PAY"] = "v2/book/namaste/pay"
        middlewareProtectedRoutes["NAMASTE_PAY_PAYMENT"] = "v2/namaste/pay"
        middlewareProtectedRoutes["CHEQUE_STOP_REASON"] = "v2/cheque/stop/reason"
        middlewareProtectedRoutes["BANBATIKA_TICKET_LIST"] = "v2/picnic/inquiry/ticket"
        middlewareProtectedRoutes["BANBATIKA_SPOT_LIST"] = "v2/picnic/inquiry/spot"
        middlewareProtectedRoutes["BOOK_BANBATIKA_TICKET"] = "v2/picnic/book/payment/ticket"
        middlewareProtectedRoutes["BOOK_BATIKA_SPOT"] = "v2/picnic/book/payment/spot"
        middlewareProtectedRoutes["BANBATIKA_SPOT_PAYMENT"] = "v2/picnic/payment/spot"
        middlewareProtectedRoutes["BANBATIKA_TICKET_PAYMENT"] = "v2/picnic/payment/ticket"
        middlewareProtectedRoutes["PRIVILEGE_STATUS_V2"] = "v2/card/privilege/authenticate"
        middlewareProtectedRoutes["ESEWA_REMIT_BANK_LIST"] = "v2/eremit/banks"
        middlewareProtectedRoutes["BOOK_ESEWA_REMIT_PAYMENT"] = "v2/book/eremit/txn"
        middlewareProtectedRoutes["ESEWA_REMIT_PAYMENT"] = "v2/eremit/send/txn"
        middlewareProtectedRoutes["BOOK_ESEWA_REMIT_COLLECTOR"] = "v2/book/eremit/collector"
        middlewareProtectedRoutes["ESEWA_REMIT_PAY_TXN_CHECK"] = "v2/eremit/collector/verify"
        middlewareProtectedRoutes["ESEWA_REMIT_PAY_TXN_CONFIRM"] = "v2/eremit/collector/confirm"
        middlewareProtectedRoutes["ESEWA_REMIT_ID_TYPE"] = "v2/eremit/id/types"
        middlewareProtectedRoutes["BOOK_CARDLESS_WITHDRAW"] = "v2/book/cardless/payment"
        middlewareProtectedRoutes["CARDLESS_WITHDRAW_PAYMENT"] = "v2/cardless/payment"
        middlewareProtectedRoutes["CREDIT_CARD_LAST_TEN_STATEMENT"] = "v2/card/statements"
        middlewareProtectedRoutes["NET_TRADING_ASSET"] = "v2/trading/asset/add"
        middlewareProtectedRoutes["CREDIT_CARD_EMI_TENURE"] = "v2/credit/card/emi/tenure"
        middlewareProtectedRoutes["BOOK_CREDIT_CARD_EMI"] = "v2/credit/card/emi/book/payment"
        middlewareProtectedRoutes["CREDIT_CARD_EMI_PAYMENT"] = "v2/credit/card/emi/payment"
        middlewareProtectedRoutes["BOOK_CARD_BLOCK_WITH_TYPE"] = "v2/book/card/block"
        middlewareProtectedRoutes["CARD_BLOCK_WITH_TYPE"] = "v2/block/type"
        middlewareProtectedRoutes["WEBVIEW_PROXY"] = "v2/build/url"
        middlewareProtectedRoutes["ACCOUNT_BLOCK"] = "v2/account/block"
        middlewareProtectedRoutes["ACCOUNT_BLOCK_REASONS"] = "v2/account/block/reason"
        middlewareProtectedRoutes["BOOK_ACCOUNT_BLOCK"] = "v2/book/account/block"
        middlewareProtectedRoutes["EASY_BANK"] = "v2/easybank/data"
        middlewareProtectedRoutes["LOYALTY_WV"] = "v2/gift/loyalty"
        middlewareProtectedRoutes["FIXED_DEPOSIT_PREMATURE_CLOSING_REMARKS"] = "v2/fixed/deposit/premature/closure/remarks"
        // PROFILE_DETAILS in protectedRoutes stores the same v2/profile/detail path; this code
        // gets middlewareUrl and that one gets banksmartUrl.
        middlewareProtectedRoutes["PROFILE_DETAILS_CUSTOMIZATION"] = "v2/profile/detail"
        middlewareProtectedRoutes["CREDIT_CARD_BANK_NAME"] = "v2/credit/card/bank"
        middlewareProtectedRoutes["NATURE_OF_PROBLEM_STAFF"] = "v2/staff/nature/problems"
        middlewareProtectedRoutes["REPORT_PROBLEM_STAFF"] = "v2/staff/report/problems"
        middlewareProtectedRoutes["IME_REMIT_PURPOSE"] = "v2/ime/remit/purpose"
        middlewareProtectedRoutes["IME_REMIT_RELATION"] = "v2/ime/remit/relation"
        middlewareProtectedRoutes["IME_REMIT_VERIFY"] = "v2/ime/remit/collector/verify"
        middlewareProtectedRoutes["BOOK_IME_REMIT"] = "v2/book/ime/remit/collector"
        middlewareProtectedRoutes["IME_REMIT_PAYMENT"] = "v2/ime/remit/collector/confirm"
        middlewareProtectedRoutes["DEMAT_PAYMENT_INQUIRY"] = "v2/demat/payment/inquiry"
        middlewareProtectedRoutes["DEMAT_PAYMENT_BOOK"] = "v2/book/demat/payment"
        middlewareProtectedRoutes["DEMAT_PAYMENT"] = "v2/demat/payment"
        middlewareProtectedRoutes["DISPUTE_REPORT_LIST"] = "v2/dispute/list"
        middlewareProtectedRoutes["DISPUTE_LODGE_POST"] = "v2/dispute/lodge"
        // The dispute form's types (DisputeLodgeRepoImpl reads DISPUTE_TYPE; no path of it stood here).
        middlewareProtectedRoutes["DISPUTE_TYPE"] = "v2/dispute/types"
        // Stores the same path as THIRD_PARTY_ACCOUNT_LIST in protectedRoutes, but resolves
        // against middlewareUrl rather than banksmartUrl.
        middlewareProtectedRoutes["LINK_ACCOUNT_ENABLE_DISABLE"] = "v2/linked-account/list"
        middlewareProtectedRoutes["LINKED_ACCOUNT_ENABLE_BOOK"] = "v2/book/linked/account/enable"
        middlewareProtectedRoutes["LINKED_ACCOUNT_DISABLE_BOOK"] = "v2/book/linked/account/disable"
        middlewareProtectedRoutes["LINKED_ACCOUNT_ENABLE"] = "v2/linked/account/enable"
        middlewareProtectedRoutes["LINKED_ACCOUNT_DISABLE"] = "v2/linked/account/disable"
        // Worked case: this code returns middlewareUrl plus v2/report/problems/public with
        // isProtected true. REPORT_PROBLEM_WO_LOGIN in publicRoutes stores the same path and
        // returns banksmartUrl plus that path with isProtected false, since both the flag and the
        // prefix follow the map.
        middlewareProtectedRoutes["REPORT_PROBLEM_WO_LOGIN_THROUGH_MIDDLEWARE"] = "v2/report/problems/public"
        middlewareProtectedRoutes["USER_VERIFY"] = "v2/user/verify"
        middlewareProtectedRoutes["CREDIT_CARD_INFO"] = "v2/credit/card/info"
        middlewareProtectedRoutes["FIXED_DEPOSIT_BRANCHES"] = "v2/fixed/deposit/branches"
        middlewareProtectedRoutes["P2P_VPA_ACCOUNT_INQUIRY"] = "v2/vpa/account/inquiry"
        middlewareProtectedRoutes["P2P_BOOK_CREATE_VPA"] = "v2/book/create/vpa"
        middlewareProtectedRoutes["P2P_CREATE_VPA"] = "v2/create/vpa"
        middlewareProtectedRoutes["P2P_VPA_INQUIRY"] = "v2/vpa/inquiry"
        middlewareProtectedRoutes["CARD_REQUEST_DELIVERY_MODE"] = "v2/card/delivery/mode"
        middlewareProtectedRoutes["CURRENCY_EXCHANGE_RATE"] = "v2/currency/exchange/rate"
        middlewareProtectedRoutes["BOOK_CARD_PAYMENT"] = "v2/book/card/payment"
        middlewareProtectedRoutes["CARD_PAYMENT"] = "v2/card/payment"
        middlewareProtectedRoutes["P2P_BOOK_UPDATE_VPA"] = "v2/book/update/vpa"
        middlewareProtectedRoutes["P2P_UPDATE_VPA"] = "v2/update/vpa"
        middlewareProtectedRoutes["BOOK_UPDATE_PAN"] = "v2/book/update/pan"
        middlewareProtectedRoutes["UPDATE_PAN"] = "v2/update/pan"
        middlewareProtectedRoutes["FIXED_DEPOSIT_RENEWAL_STATUS"] = "v2/fixed/deposit/renew/status"
        middlewareProtectedRoutes["BOOK_FIXED_DEPOSIT_RENEWAL"] = "v2/book/fixed/deposit/renew"
        middlewareProtectedRoutes["FIXED_DEPOSIT_RENEWAL"] = "v2/fixed/deposit/renew"
        middlewareProtectedRoutes["BOOK_LINK_OD_AND_MINOR_ACCOUNT"] = "v2/book/od/minor/account/link"
        middlewareProtectedRoutes["LINK_OD_AND_MINOR_ACCOUNT"] = "v2/od/minor/account/link"
        middlewareProtectedRoutes["CARD_BNPL_REQUEST_LIST"] = "v2/bnpl/requests"
        middlewareProtectedRoutes["CARD_BOOK_BNPL_TRANSFER"] = "v2/book/bnpl/transfer"
        middlewareProtectedRoutes["CARD_BNPL_TRANSFER"] = "v2/bnpl/transfer"
        middlewareProtectedRoutes["CARD_BNPL_TENURE_INQUIRY"] = "v2/bnpl/tenure/inquiry"
    }

    /**
     * Fills middlewarePublicRoutes: eight codes whose paths getRoute appends to middlewareUrl with
     * isProtected false. getRoute checks this map second, right after publicRoutes.
     */
    private fun initializeMiddlewarePublicRoutes() {
        middlewarePublicRoutes["ATM"] = "v2/atms/location"
        middlewarePublicRoutes["BRANCHES"] = "v2/branches/location"
        middlewarePublicRoutes["STOCK"] = "v2/stocks/details"
        middlewarePublicRoutes["FOREX"] = "v2/forex/details"
        middlewarePublicRoutes["PROVINCES"] = "v2/provinces"
        middlewarePublicRoutes["BANK_MISSCALL_BANKING"] = "v2/miscall/number"
        // Its protected counterpart, WEBVIEW_PROXY in middlewareProtectedRoutes, stores
        // v2/build/url; this one has its own path and is flagged unprotected.
        middlewarePublicRoutes["WEBVIEW_PROXY_PUBLIC"] = "v2/public/build/url"
        middlewarePublicRoutes["QUICK_ACCOUNT_BRANCHES"] = "v2/branches/quick/account"
    }

    /**
     * Fills protectedRoutes, whose paths getRoute appends to banksmartUrl and flags as protected;
     * getRoute checks it fifth, after cardRoutes. It also holds every key that getRoute may
     * substitute for a requested code, so a redirect in getRoute needs its target key to stay
     * present here.
     */
    private fun initializeProtectedRoutes() {
        protectedRoutes["LINKED_ACCOUNT"] = "v2/fav/recipients"
        // When nestedMenuEnabled is set, getRoute answers a PRODUCTS request with the
        // ADMIN_PRODUCTS path on the next line instead.
        protectedRoutes["PRODUCTS"] = "v2/products"
        protectedRoutes["ADMIN_PRODUCTS"] = "v2/bank/products"
        protectedRoutes["LINK_ACCOUNT_VERIFY_ACCOUNT"] = "v2/bank/accounts/link/verify"
        protectedRoutes["LINK_ACCOUNT_GENERATE_OTP"] = "v2/bank/accounts/link/otp"
        protectedRoutes["LINK_ACCOUNT_VERIFY_OTP"] = "v2/bank/accounts/link/otp/verify"
        protectedRoutes["LINK_ACCOUNT_SETUP_PIN"] = "v2/bank/accounts/link"
        protectedRoutes["APPOINTMENTS"] = "v2/schedule/appointments"
        protectedRoutes["MAKE_APPOINTMENT"] = "v2/schedule/appointments"
        protectedRoutes["CANCEL_APPOINTMENT"] = "v2/schedule/appointments/cancel"
        protectedRoutes["DIGITAL_CHEQUES"] = "v2/digital/cheque/receive"
        protectedRoutes["DIGITAL_CHEQUE_ISSUE"] = "v2/digital/cheque/issue"
        protectedRoutes["DIGITAL_CHEQUE_BOOKING"] = "v2/digital/cheque/book/issue"
        protectedRoutes["DIGITAL_CHEQUE_STOP"] = "v2/digital/cheque/stop"
        protectedRoutes["DIGITAL_CHEQUE_ISSUE_LIST"] = "v2/digital/cheque/issues"
        protectedRoutes["DIGITAL_CHEQUE_RECEIVE_LIST"] = "v2/digital/cheque/receive/list"
        protectedRoutes["RECENT_PAYMENT"] = "v2/recent/payments"
        protectedRoutes["RECENT_PAYMENT_SAVE"] = "v2/save/recent/payments"
        // For wallet users, getRoute answers this code with WALLET_BOOK_PAYMENT and its path
        // instead.
        protectedRoutes["BOOK_PAYMENT"] = "v2/book/payment"
        protectedRoutes["CONFIRM_TRANSACTION"] = "v2/mobile/transaction/confirmation"
        // Worked case: a non-wallet user asking for BAL gets banksmartUrl plus
        // v2/accounts/balance. A wallet user gets the route code WALLET_ACCOUNT_BALANCE and
        // banksmartUrl plus v2/wallet/accounts/balance.
        protectedRoutes["BAL"] = "v2/accounts/balance"
        protectedRoutes["ACCOUNT_BALANCE_V3"] = "v3/accounts/balance"
        protectedRoutes["PARTICULAR_ACCOUNT_BALANCE"] = "v2/account/balance"
        protectedRoutes["MS"] = "v2/recent/statements"
        protectedRoutes["FS"] = "v2/statements"
        protectedRoutes["TLI"] = "v2/feature/transaction/limits"
        protectedRoutes["AL"] = "v2/activity/logs"
        protectedRoutes["ACTIVITY_TYPES"] = "v2/activity/types"
        protectedRoutes["CHEQUE_REQUEST"] = "v2/cheque/requests"
        protectedRoutes["CMP"] = "v2/complains"
        protectedRoutes["DS"] = "v2/transaction/graph/details"
        protectedRoutes["FSUB"] = "v2/fcm/subscription"
        // With nestedMenuEnabled, a DM request resolves to DASHBOARD_NESTED_MENUS and
        // v2/protected/nav-menus, though the returned route keeps the code DM.
        protectedRoutes["DM"] = "v2/protected/menus"
        protectedRoutes["DASHBOARD_NESTED_MENUS"] = "v2/protected/nav-menus"
        protectedRoutes["PAYMENT_HISTORY"] = "v2/invoice/payment/histories"
        protectedRoutes["PAYMENT_HISTORY_WALLET"] = "v2/wallet/invoice/histories"
        protectedRoutes["FUND_TRANSFER_HISTORY"] = "v2/invoice/fund/transfer/histories"
        protectedRoutes["CLP"] = "v2/request/change/password"
        protectedRoutes["CTP"] = "v2/request/change/mpin"
        protectedRoutes["MERCHANT"] = "v2/merchants"
        protectedRoutes["CPACC"] = "v2/account/change/primary/account"
        protectedRoutes["SECURITY_QUESTIONS"] = "v2/security/questions"
        protectedRoutes["POST_SECURITY_ANSWERS"] = "v2/security/questions/answer"
        protectedRoutes["FAVP"] = "v2/smart/payments"
        protectedRoutes["FAV_RECIPIENTS"] = "v2/fav/recipients"
        protectedRoutes["PAYMENT_SCHEDULE"] = "v2/schedule/payments"
        protectedRoutes["SCHEDULE_PAYMENT"] = "v2/schedule/payment/list"
        protectedRoutes["ASP"] = "v2/schedule/payment/add" //Add Schedule Payment
        protectedRoutes["MSP"] = "v2/schedule/payment/modify" //Modify Schedule Payment
        protectedRoutes["BOOK_SCHEDULE_PAYMENT_MODIFY"] = "v2/book/schedule/payment/modify"
        protectedRoutes["USP"] = "v2/schedule/payment/update/status"
        protectedRoutes["BOOK_SCHEDULE_PAYMENT_UPDATE_STATUS"] = "v2/book/schedule/payment/update/status"
        protectedRoutes["LOUT"] = "v2/logout"
        // Paths without a v2/ segment, such as this one, ips/banks, card/balance and the
        // convergent and request/money paths, are joined to banksmartUrl exactly as stored.
        protectedRoutes["QM"] = "merchant/quickMerchant" // Quick Merchant
        protectedRoutes["FONEPAY_REWARD_POINTS"] = "v2/fonepay/reward"
        protectedRoutes["MER"] = "v2/payment"
        protectedRoutes["BOOK_ATAT"] = "v2/book/internal/fund/transfer"
        protectedRoutes["ATAT"] = "v2/internal/fund/transfer"
        protectedRoutes["BOOK_IBFT"] = "v2/book/interbank/transfer"
        protectedRoutes["IBFT"] = "v2/interbank/transfer"
        protectedRoutes["BOOK_FTM"] = "v2/send/money/book/transfer"
        // This key and IBFTM on the next line store the same path, so both codes yield one URL.
        // For wallet users BOOK_FTM is redirected, but neither of these is.
        protectedRoutes["FTM"] = "v2/send/money/transfer"
        protectedRoutes["IBFTM"] = "v2/send/money/transfer" // Fone Pay Inter Bank Transfer
        protectedRoutes["CIPS_BOOK_PAYMENT"] = "v2/book/ips/transfer"
        protectedRoutes["CIPS_BANK_LIST"] = "ips/banks"
        protectedRoutes["CIPS_TRANSFER"] = "v2/ips/transfer"
        protectedRoutes["SAVE_PAYMENT"] = "v2/smart/payments"
        protectedRoutes["ADD_PAYMENT"] = "v2/smart/payments/add"
        protectedRoutes["FORGOT_PASSWORD_VERIFY_IMAGE"] = "v2/forgot/password/validate/answer"
        protectedRoutes["BOOK_SCHEDULE_PAYMENT_ADD"] = "v2/book/schedule/payment/add"
        protectedRoutes["FONEPAY_CATEGORIES"] = "v2/fonepay/hub/merchant/categories"
        protectedRoutes["FONEPAY_USER_TOKEN"] = "v2/fonepay/hub/url"
        protectedRoutes["USER_SELECTED_SECURITY_QUESTIONS"] = "v2/security/questions/user/question"
        protectedRoutes["USER_SELECTED_SECURITY_QUESTIONS_ANSWERS"] = "v2/security/questions/user"
        protectedRoutes["UTILITY_DATA"] = "v2/utility/data"
        protectedRoutes["VOUCHER_OPTIONS"] = "v2/evoucher/options"
        protectedRoutes["UPLOAD_DOCUMENT"] = "v2/image/upload"
        protectedRoutes["UPLOAD_SINGLE_DOCUMENT"] = "v2/image/upload/single"
        protectedRoutes["GET_VOUCHER"] = "v2/evoucher/list"
        protectedRoutes["CREATE_VOUCHER"] = "v2/evoucher"
        protectedRoutes["CANCEL_VOUCHER"] = "v2/evoucher/cancel"
        protectedRoutes["SETUP_MPIN"] = "v2/request/set/mpin"
        // FLCP, FLCTP and FLSTP repeat the paths of CLP, CTP and SETUP_MPIN; each pair gives
        // identical routes apart from the code.
        protectedRoutes["FLCP"] = "v2/request/change/password"
        protectedRoutes["FLCTP"] = "v2/request/change/mpin"
        protectedRoutes["FLSTP"] = "v2/request/set/mpin"
        protectedRoutes["REPORT_PROBLEM"] = "v2/report/problems"
        protectedRoutes["UPLOAD_PROFILE_PICTURE"] = "v2/profile/image"
        protectedRoutes["CR"] = "v2/cheque/requests"
        protectedRoutes["USER_DETAILS"] = "v2/token"
        // These keys store paths without v2/. The SCAN_PAY_*_V2 keys further down store the same
        // paths with v2/ in front, and each set resolves only under its own keys.
        protectedRoutes["CONVMP"] = "convergent/mobile/payment"
        protectedRoutes["CONVMPWL"] = "convergent/mobile/payment"
        protectedRoutes["CONVQV"] = "convergent/mobile/convergentQrVerification"
        protectedRoutes["CONPV"] = "convergent/mobile/payment/verification"
        protectedRoutes["CONVC"] = "convergent/mobile/payment/cancel"
        protectedRoutes["CHANGE_EMAIL_ADDRESS"] = "v2/settings/change/email"
        protectedRoutes["FETCH_IMAGE"] = "v2/profile/image"
        protectedRoutes["TOPUP_DATA"] = "v2/merchants/mobile-topup"
        protectedRoutes["PAYMENT_CHARGE"] = "v2/payment/charge"
        // Because it is stored here, this card path is joined to banksmartUrl and not cardUrl;
        // only the map an entry sits in decides its prefix.
        protectedRoutes["CARD_WEB_BALANCE"] = "card/balance"
        protectedRoutes["BOOK_PROMO_CODE"] = "v2/offer/book"
        protectedRoutes["OFFER_PROMO"] = "v2/offer/list"
        protectedRoutes["SEEN_STATUS_OFFER"] = "v2/offer/seen"
        protectedRoutes["TELLER_WITHDRAWAL"] = "v2/payment/teller"
        protectedRoutes["SEND_MONEY_TYPES"] = "v2/send/money/types"
        // Money requests (MoneyRequestRepoImpl): the paths of the API list the older RouteProvider resolves them from.
        protectedRoutes["MONEY_REQUEST_NEW_REQUEST"] = "request/money"
        protectedRoutes["MONEY_REQUEST_APPROVE"] = "request/money/approval"
        protectedRoutes["MONEY_REQUEST_DETAIL"] = "request/money/detail"
        protectedRoutes["MONEY_REQUEST_HISTORY"] = "request/money/history"
        protectedRoutes["PREFERRED_DEPARTMENT"] = "v2/schedule/appointments/preferred/department"
        protectedRoutes["KYC_STATUS"] = "v2/kyc/customer/status"
        protectedRoutes["KYC_FAMILY_RELATION"] = "v2/kyc/customer/relation"
        protectedRoutes["KYC_NATIONALITY"] = "v2/kyc/customer/nationality"
        protectedRoutes["KYC_OCCUPATION"] = "v2/kyc/customer/occupation"
        protectedRoutes["KYC_INFORMATION"] = "v2/kyc/customer/information"
        protectedRoutes["KYC_ADDRESS"] = "v2/kyc/customer/address"
        protectedRoutes["KYC_CUSTOMER"] = "v2/kyc/customer"
        protectedRoutes["KYC_DOCUMENT"] = "v2/kyc/customer/document"
        protectedRoutes["KYC_DOCUMENT_DOWNLOAD"] = "v2/kyc/customer/document/download"
        protectedRoutes["KYC_FORWARD"] = "v2/kyc/customer/forward"
        protectedRoutes["KYC_MARITAL_STATUS"] = "v2/kyc/customer/marital-status"
        protectedRoutes["KYC_DOCUMENT_SAMPLE"] = "v2/kyc/customer/document/sample"
        protectedRoutes["KYC_DOCUMENT_TYPE"] = "v2/kyc/customer/document-type"
        protectedRoutes["PROVINCE_LOCATIONS"] = "v2/location"
        protectedRoutes["RESEND_EMAIL_VERIFICATION"] = "v2/settings/email/resend/verify"
        protectedRoutes["STMT"] = "v2/statement/requests"
        protectedRoutes["STATEMENT_DOWNLOAD"] = "v2/download/statement"
        protectedRoutes["STATEMENT_DOWNLOAD_PDF"] = "v2/download/statement/pdf"
        protectedRoutes["STATEMENT_DOWNLOAD_IN_EMAIL"] = "v2/download/statement/email"
        protectedRoutes["CREDIT_SCORE"] = "v2/credit-score/summary"
        protectedRoutes["CREDIT_SCORE_HISTORY"] = "v2/credit-score/graph"
        protectedRoutes["PROFILE_DETAILS"] = "v2/profile/detail"
        protectedRoutes["VTPN"] = "v2/request/mpin/verification"
        protectedRoutes["NOTIFICATION"] = "v2/notification/list"
        protectedRoutes["SEEN_STATUS"] = "v2/notification/seen"
        protectedRoutes["THIRD_PARTY_ACCOUNT_LIST"] = "v2/linked-account/list"
        protectedRoutes["BOOK_THIRD_PARTY_ACCOUNT_REVOKE"] = "v2/linked-account/book/revoke"
        protectedRoutes["THIRD_PARTY_ACCOUNT_REVOKE"] = "v2/linked-account/revoke"
        protectedRoutes["NEPS_QR_VERIFY_QR"] = "v2/nqr/validate"
        protectedRoutes["NEPS_QR_MAKE_PAYMENT"] = "v2/nqr/payment"
        protectedRoutes["BANK_ACCOUNTS_WITHOUT_BALANCE"] = "v2/bank/accounts/list"
        // The keys from here to WALLET_BANK_ACCOUNTS_REGISTERED include the targets of getRoute's
        // wallet redirection. Requesting one of them directly returns its wallet path whether or
        // not the session belongs to a wallet user.
        protectedRoutes["WALLET_REGISTRATION"] = "v2/wallet/register"
        protectedRoutes["WALLET_BOOK_PAYMENT"] = "v2/wallet/book/payment"
        protectedRoutes["WALLET_CIPS_BOOK_TRANSFER"] = "v2/wallet/book/ips/transfer"
        protectedRoutes["WALLET_INVOICE_HISTORIES"] = "v2/wallet/invoice/histories"
        protectedRoutes["WALLET_BOOK_INTERBANK_TRANSFER"] = "v2/wallet/book/interbank/transfer"
        protectedRoutes["WALLET_BOOK_INTERNAL_TRANSFER"] = "v2/wallet/book/internal/fund/transfer"
        protectedRoutes["WALLET_BOOK_FONEPAY_DIRECT_TRANSFER"] = "v2/wallet/send/money/book/transfer"
        protectedRoutes["WALLET_ACCOUNT_BALANCE"] = "v2/wallet/accounts/balance"
        protectedRoutes["WALLET_BANK_ACCOUNTS_WITHOUT_BALANCE"] = "v2/wallet/bank/accounts/list"
        protectedRoutes["WALLET_SINGLE_ACCOUNT_BALANCE"] = "v2/wallet/account/balance"
        protectedRoutes["WALLET_PAYMENT_HISTORIES"] = "v2/wallet/invoice/payment/histories"
        protectedRoutes["WALLET_TRANSFER_HISTORIES"] = "v2/wallet/invoice/fund/transfer/histories"
        protectedRoutes["WALLET_MONTHLY_TXN_LIMIT_INFO"] = "v2/customer/monthly/txn/info"
        protectedRoutes["BOOK_WALLET_FUND_TRANSFER"] = "v2/wallet/transfer/book"
        protectedRoutes["WALLET_FUND_TRANSFER"] = "v2/wallet/transfer/confirm"
        protectedRoutes["REQUEST_WALLET_LOAD"] = "v2/wallet/load/request"
        protectedRoutes["WALLET_LOAD_CONFIRM"] = "v2/wallet/load/confirm"
        protectedRoutes["WALLET_BANK_ACCOUNTS_REGISTERED"] = "v2/wallet/bank/accounts/registered"
        // For wallet users, getRoute swaps this code for WALLET_BANK_ACCOUNTS_REGISTERED on the
        // line above.
        protectedRoutes["BANK_ACCOUNTS_REGISTERED"] = "v2/bank/accounts/registered"
        protectedRoutes["MPIN_VERIFICATION"] = "v2/txn/mpin/verify" //for transaction mpin verification
        protectedRoutes["NCELL_DATA_PACKAGE"] = "v2/data/package/ncell"
        protectedRoutes["NTC_DATA_PACKAGE"] = "v2/data/package/ntc"
        protectedRoutes["DHCV"] = "v2/dish/home/customer/validation"
        protectedRoutes["DHTCV"] = "v2/dishhome/customer/details"
        protectedRoutes["CARDLESS_INITIALDATA"] = "v2/cardless/initial/data"
        protectedRoutes["CARDLESS_WITHDRAW_BOOK"] = "v2/cardless/book/withdraw"
        protectedRoutes["CARDLESS_WITHDRAW"] = "v2/cardless/withdraw"
        protectedRoutes["NOTIFICATION_LINK_STATUS"] = "v2/notification/link/click"
        protectedRoutes["QR_LOGIN_BOOK"] = "v2/qr/login/verify"
        protectedRoutes["QR_LOGIN_CONFIRM"] = "v2/qr/login"
        protectedRoutes["QR_LOGIN_DENY"] = "v2/qr/login/deny"
        protectedRoutes["SMART_QR_VERIFICATION"] = "v2/qr/payment/validate"
        protectedRoutes["SMART_QR_BOOK"] = "v2/qr/payment/book"
        protectedRoutes["SMART_QR_PAYMENT"] = "v2/qr/payment/pay"
        protectedRoutes["NPS_BANKS_USING_ACCOUNT_NUMBER"] = "v2/nps/banks"
        protectedRoutes["NPS_BANKS_USING_MOBILE_NUMBER"] = "v2/nps/banks/mobile"
        protectedRoutes["BOOK_NPS_TRANSFER"] = "v2/book/nps/transfer"
        protectedRoutes["NPS_TRANSFER"] = "v2/nps/transfer"
        protectedRoutes["ACTIVATION_CHECK_USERNAME"] = "v2/user/check/username"
        protectedRoutes["BOOK_CHANGE_EMAIL"] = "v2/book/change/email"
        protectedRoutes["CHANGE_EMAIL_ADDRESS_OTP_VALIDATION"] = "v2/change/email"
        protectedRoutes["BOOK_CHANGE_PASSWORD"] = "v2/book/change/password"
        protectedRoutes["CHANGE_LOGIN_PASSWORD_OTP_VALIDATION"] = "v2/change/password"
        protectedRoutes["FIRST_LOGIN_CHANGE_PASSWORD_OTP_VALIDATION"] = "v2/change/password"
        protectedRoutes["BOOK_CHANGE_TXN_PASSWORD"] = "v2/book/change/mpin"
        protectedRoutes["CHANGE_TRANSACTION_PASSWORD_OTP_VALIDATION"] = "v2/change/mpin"
        protectedRoutes["FIRST_LOGIN_CHANGE_TXN_PASSWORD_OTP_VALIDATION"] = "v2/change/mpin"
        protectedRoutes["LOGIN_TERMS_AND_CONDITION"] = "v2/accept/policy"
        protectedRoutes["ALL_BANK_ACCOUNTS_BALANCE_API"] = "v2/bank/accounts/list/balance"
        protectedRoutes["NPI_BANK_LIST"] = "v2/npi/banks"
        protectedRoutes["BOOK_NPI_TRANSFER"] = "v2/book/npi/transfer"
        protectedRoutes["NPI_TRANSFER"] = "v2/npi/transfer"
        protectedRoutes["PRIVILEGE_APPOINTMENT_PURPOSE"] = "v2/schedule/appointments/type/purpose"
        protectedRoutes["PRIVILEGE_RESCHEDULE_APPOINTMENT"] = "v2/bank/appointment/request/reschedule"
        protectedRoutes["INVOICE_HISTORY"] = "v2/invoice/histories"
        protectedRoutes["SETTINGS_PREFERENCE_STATUS"] = "v2/settings/preference/status"
        protectedRoutes["ALERT_LANGUAGE_LIST"] = "v2/settings/alert/language/list"
        protectedRoutes["ALERT_LANGUAGE_CHANGE"] = "v2/settings/alert/language/change"
        protectedRoutes["SETTINGS_PREFERENCE_OPTIONS"] = "v2/settings/preference/options"
        protectedRoutes["SETTINGS_PREFERENCE_REQUEST"] = "v2/settings/preference"
        protectedRoutes["CUSTOMER_PROFILE_DETAIL"] = "v2/customer/profile/detail"
        protectedRoutes["CUSTOMER_TXN_FEE"] = "v2/transaction/fees"
        protectedRoutes["FONE_TAG_ALL_SERVICES"] = "v2/tapnpay/service"
        protectedRoutes["FONE_TAG_LINK_REQUEST"] = "v2/tapnpay/link/request"
        protectedRoutes["FONE_TAG_LINK_CONFIRM"] = "v2/tapnpay/link/confirm"
        protectedRoutes["FONE_TAG_STATUS"] = "v2/tapnpay/status"
        protectedRoutes["FONE_TAG_LINK_DETAIL"] = "v2/tapnpay/link/detail"
        protectedRoutes["ACTIVITY_DEVICE_LOG"] = "v2/login/activity/logs"

        // Parallel to the CONVQV, CONPV, CONVMP, CONVMPWL and CONVC entries above, with v2/
        // prepended to each path. The payment keys with and without login store the same path here
        // as well.
        protectedRoutes["SCAN_PAY_VERIFY_QR_V2"] = "v2/convergent/mobile/convergentQrVerification"
        protectedRoutes["SCAN_PAY_VERIFY_QR_OFFLINE_V2"] = "v2/convergent/mobile/payment/verification"
        protectedRoutes["SCAN_PAY_MAKE_PAYMENT_V2"] = "v2/convergent/mobile/payment"
        protectedRoutes["SCAN_PAY_MAKE_PAYMENT_WITHOUT_LOGIN_V2"] = "v2/convergent/mobile/payment"
        protectedRoutes["SCAN_PAY_CANCEL_PAYMENT_V2"] = "v2/convergent/mobile/payment/cancel"

        protectedRoutes["CROSS_BORDER_COUNTRY_LIST"] = "v2/cross-border/country/list"
        protectedRoutes["CROSS_BORDER_PURPOSE_LIST"] = "v2/cross-border/purpose/list"
        protectedRoutes["CROSS_BORDER_RELATIONSHIP_LIST"] = "v2/cross-border/relationship/list"
        protectedRoutes["BOOK_CROSS_BORDER_FUND_TRANSFER"] = "v2/book/cross-border/payment"
        protectedRoutes["CROSS_BORDER_FUND_TRANSFER"] = "v2/cross-border/payment"

        protectedRoutes["COUNTRY_CHANGE_CONSENT"] = "v2/accept/policy/country/change"
        protectedRoutes["CUSTOMER_FEATURE_LIST"] = "v2/check/customer/feature/list"
        protectedRoutes["DOWNLOAD_INVOICE"] = "v2/download/invoice"
        protectedRoutes["THIRD_PARTY_USER_TOKEN"] = "v2/thirdparty/hub/url"

        protectedRoutes["BOOK_CROSS_BORDER_CONSENT_QR"] = "v2/book/consent/request"
        protectedRoutes["CROSS_BORDER_CONSENT_QR"] = "v2/consent/request"
        protectedRoutes["CROSS_BORDER_CONSENT_QR_LIST_WITH_STATUS"] = "v2/consent/list/status"
    }

    /**
     * Fills publicRoutes, whose paths getRoute appends to banksmartUrl with isProtected false.
     * Because getRoute checks this map before all others, adding a key here that another map
     * already holds would silently take over that code.
     */
    private fun initializePublicRoutes() {
        publicRoutes["VALIDATE_USERNAME"] = "v2/user/activation/username/validate"
        publicRoutes["ACTIVATION_GENERATE_OTP"] = "v2/activation/otp/request"
        publicRoutes["ACTIVATION_TOKEN_VALIDATION"] = "v2/user/activation/otp/validation"
        publicRoutes["ACTIVATION_RESEND_OTP"] = "v2/resend/otp"
        publicRoutes["ACTIVATION_VALIDATE_ACCOUNT_VALIDATION"] = "v2/user/activation/validate/account"
        publicRoutes["ACTIVATION_VALIDATE_ACCOUNT_DETAILS"] = "v2/user/activation/validate/details"
        publicRoutes["ACTIVATION_VALIDATE_PASSWORD"] = "v2/user/activation/validate/password"
        publicRoutes["ACTIVATION_CONFIRMATION"] = "v2/user/activation/confirmation"
        // These registration paths carry no v2/ segment and are joined to banksmartUrl as stored.
        publicRoutes["CUSTOMER_REGISTRATION_VERIFY_MOBILE"] = "registration/request"
        publicRoutes["CUSTOMER_REGISTRATION_GENERATE_OTP"] = "registration/request/otp"
        publicRoutes["ACTIVATION_GENERATE_OTP_AFTER_SMS_VERIFY"] = "v2/user/activation/otp/send"
        publicRoutes["CUSTOMER_REGISTRATION"] = "registration"
        publicRoutes["BANNER_SERVICE"] = "v2/service/banners"
        publicRoutes["OFFER_IMAGE"] = "v2/main/banners"
        publicRoutes["LOGIN"] = "v2/app/login"
        publicRoutes["CMPDET"] = "v2/complain/categories"
        publicRoutes["CMPWL"] = "v2/public/complains"
        publicRoutes["FSUBPUB"] = "v2/fcm/public/subscription"
        publicRoutes["FCON"] = "v2/fcm/receive"
        publicRoutes["PSWD_VALIDATION"] = "v2/request/password/validation"
        publicRoutes["PSWPOLICY"] = "v2/password/policies"
        publicRoutes["BOOK_RESET_DEVICE"] = "v2/book/reset/device"
        publicRoutes["RESET_DEVICE"] = "v2/reset/device"
        publicRoutes["RESET_DEVICE_SEND_OTP"] = "v2/reset/device/send/otp"
        publicRoutes["FPBL"] = "v2/ibft/banks"
        publicRoutes["FTMIBFTBANKS"] = "v2/send/money/banks"
        // Another unversioned path; it also appears in UN_PROTECTED_URLS, which getRoute never
        // reads.
        publicRoutes["SERVER_VERSION"] = "public/server/version"
        publicRoutes["FORGOT_PASSWORD_USERNAME_VALIDATION"] = "v2/forgot/password/username/validation"
        publicRoutes["FORGOT_PASSWORD_ANSWER_VERIFICATION"] = "v2/forgot/password/validate/answer"
        publicRoutes["FORGOT_PASSWORD_OTP_VERIFICATION"] = "v2/forgot/password/otp/validation"
        publicRoutes["UPDATE_FORGOT_PASSWORD"] = "forgot/password"
        // Same path as SECURITY_QUESTIONS in protectedRoutes; the two codes give the same URL and
        // differ only in isProtected.
        publicRoutes["GET_FORGOT_PASSWORD_SECURITY_QUESTIONS"] = "v2/security/questions"
        publicRoutes["FORGOT_PASSWORD_VALIDATE_DETAILS"] = "v2/forgot/password/validate/details"
        publicRoutes["FORGOT_PASSWORD_ACCOUNT_VALIDATION"] = "v2/forgot/password/validate/account"
        publicRoutes["FORGOT_PASSWORD_VALIDATE_PASSWORD"] = "v2/forgot/password/validate/password"
        publicRoutes["FORGOT_PASSWORD_CONFIRM"] = "v2/forgot/password/confirmation"
        publicRoutes["FONEPAY_PUBLIC_USER_TOKEN"] = "v2/fonepay/hub/public/url"
        // When nestedMenuEnabled is set, getRoute builds this code's URL from PUBLIC_NESTED_MENUS
        // on the next line, while keeping PUBLIC_MENUS as the route code.
        publicRoutes["PUBLIC_MENUS"] = "v2/public/menus"
        publicRoutes["PUBLIC_NESTED_MENUS"] = "v2/public/nav-menus"
        publicRoutes["REPORT_PROBLEM_WO_LOGIN"] = "v2/report/problems/public"
        // PUBLIC_BRANCH_LOCATION and BANK_BRANCH_LIST both store v2/branches, just as
        // CUSTOMER_POLICY_CONTENT and SINGLE_POLICY both store v2/content/policy.
        publicRoutes["PUBLIC_BRANCH_LOCATION"] = "v2/branches"
        publicRoutes["CUSTOMER_CARE"] = "v2/customer/help"
        publicRoutes["CUSTOMER_POLICY_CONTENT"] = "v2/content/policy"
        publicRoutes["ABOUT_US_CONTENT"] = "v2/content/about-us"
        publicRoutes["FAQ_CONTENT"] = "v2/content/faq"
        publicRoutes["SYSTEM_MAINTENANCE"] = "v2/system/maintenance"
        publicRoutes["BANK_BRANCH_LIST"] = "v2/branches"
        publicRoutes["FIXED_DEPOSIT_CONTENT"] = "v2/content/fd"
        publicRoutes["RECURRING_DEPOSIT_CONTENT"] = "v2/content/recurring-fd"
        publicRoutes["SINGLE_POLICY"] = "v2/content/policy"
        publicRoutes["ALL_POLICIES"] = "v2/content/policies"
        publicRoutes["MOBILE_TRANSACTION_ACCEPT"] = "v2/mobile/transaction/accept"
        publicRoutes["MOBILE_TRANSACTION_REJECT"] = "v2/mobile/transaction/reject"
        publicRoutes["CONTACT_DETAILS"] = "v2/contact-detail"
        publicRoutes["INITIAL_DATA"] = "v2/initial/data"
        publicRoutes["LANGUAGE_LIST"] = "v2/lang/list"
        publicRoutes["COUNTRIES"] = "v2/countries"
        publicRoutes["SALUTATIONS"] = "v2/kyc/customer/salutation"
        publicRoutes["MERCHANT_OFFER_LIST"] = "v2/offer/merchant/list"
        publicRoutes["GENDER"] = "v2/kyc/customer/gender"
        publicRoutes["UPLOAD_SINGLE_DOCUMENT_PUBLIC"] = "v2/public/image/upload/single"
        publicRoutes["UPLOAD_DOCUMENT_PUBLIC"] = "v2/public/image/upload/multiple"
        publicRoutes["BOOK_ACCOUNT_RENEWAL_CHARGE"] = "v2/book/login/charge"
        publicRoutes["ACCOUNT_RENEWAL_CHARGE"] = "v2/login/charge"
        publicRoutes["ACTIVATION_REGISTRATION_CHARGE_INFO"] = "v2/registration/charge/info"
        publicRoutes["THIRD_PARTY_PUBLIC_USER_TOKEN"] = "v2/thirdparty/hub/public/url"
    }

    /**
     * Builds a new Route on every call and resolves the code by checking publicRoutes,
     * middlewarePublicRoutes, middlewareProtectedRoutes, cardRoutes, protectedRoutes and
     * baseRoutes in that order. The first hit fixes both the URL prefix and isProtected, so a key
     * present in two maps always resolves through the earlier one. Only the protected branch
     * rewrites the code for wallet users, and only the public and protected branches apply
     * nested-menu swaps. LoginSession.isWalletUser and the ApplicationConfiguration prefixes and
     * flag are read on each call, so a Route built earlier does not follow later changes to them.
     */
    override fun getRoute(code: String): Route {
        // A local copy shadows the parameter so the wallet branch can reassign it; the parameter
        // itself is read-only.
        var code = code
        val route = Route()
        // The requested code is reported back unchanged unless the wallet redirect below
        // overwrites it; menu swaps change only the URL.
        route.code = code
        // Lookups are exact HashMap key matches, so a code that differs from a stored key in case
        // or whitespace falls through to the exception at the end.
        if (publicRoutes.containsKey(code)) {
            route.isProtected = false
            val codeToBeUsed: String
            // Example: PUBLIC_MENUS with nestedMenuEnabled true gives banksmartUrl plus
            // v2/public/nav-menus, and with it false gives banksmartUrl plus v2/public/menus. Any
            // other public code uses its own entry.
            codeToBeUsed = if (code == "PUBLIC_MENUS" && ApplicationConfiguration.nestedMenuEnabled) {
                "PUBLIC_NESTED_MENUS"
            } else {
                code
            }
            // The path is appended with no separator added. publicRoutes[...] is nullable, and
            // Kotlin's String plus renders null as the text null, so a substitute key must exist
            // in this map; the containsKey test above covers only the original code.
            route.url = ApplicationConfiguration.banksmartUrl + publicRoutes[codeToBeUsed]
        } else if (middlewarePublicRoutes.containsKey(code)) {
            route.isProtected = false
            // No code substitution applies to either middleware map or to cardRoutes; the stored
            // path is used as is.
            route.url = ApplicationConfiguration.middlewareUrl + middlewarePublicRoutes[code]
        } else if (middlewareProtectedRoutes.containsKey(code)) {
            route.isProtected = true
            // Same prefix as the previous branch; only isProtected differs.
            route.url = ApplicationConfiguration.middlewareUrl + middlewareProtectedRoutes[code]
        } else if (cardRoutes.containsKey(code)) {
            route.isProtected = true
            // cardUrl prefix, protected; card codes reach this branch only when none of the three
            // maps before it hold them.
            route.url = ApplicationConfiguration.cardUrl + cardRoutes[code]
        } else if (protectedRoutes.containsKey(code)) {
            // wallet users are redirected to the wallet variant of these routes
            if (LoginSession.isWalletUser) {
                // Twelve codes are redirected for wallet users, and any other protected code
                // passes through unchanged. No case here is DM or PRODUCTS, so this step and the
                // menu swaps below never act on the same request.
                when (code) {
                    "CIPS_BOOK_PAYMENT" -> {
                        // Both assignments are needed in each case: route.code tells the caller
                        // which entry was used, and the local code drives the URL lookup below.
                        // Setting only one would report one key while fetching another key's path.
                        route.code = "WALLET_CIPS_BOOK_TRANSFER"
                        // For this case, the route code and URL both come from
                        // WALLET_CIPS_BOOK_TRANSFER, giving banksmartUrl plus
                        // v2/wallet/book/ips/transfer.
                        code = "WALLET_CIPS_BOOK_TRANSFER"
                    }
                    "BOOK_FTM" -> {
                        route.code = "WALLET_BOOK_FONEPAY_DIRECT_TRANSFER"
                        code = "WALLET_BOOK_FONEPAY_DIRECT_TRANSFER"
                    }
                    "PAYMENT_HISTORY" -> {
                        route.code = "WALLET_PAYMENT_HISTORIES"
                        code = "WALLET_PAYMENT_HISTORIES"
                    }
                    "BAL" -> {
                        route.code = "WALLET_ACCOUNT_BALANCE"
                        code = "WALLET_ACCOUNT_BALANCE"
                    }
                    "BANK_ACCOUNTS_WITHOUT_BALANCE" -> {
                        route.code = "WALLET_BANK_ACCOUNTS_WITHOUT_BALANCE"
                        code = "WALLET_BANK_ACCOUNTS_WITHOUT_BALANCE"
                    }
                    "BOOK_ATAT" -> {
                        route.code = "WALLET_BOOK_INTERNAL_TRANSFER"
                        code = "WALLET_BOOK_INTERNAL_TRANSFER"
                    }
                    "BOOK_IBFT" -> {
                        route.code = "WALLET_BOOK_INTERBANK_TRANSFER"
                        code = "WALLET_BOOK_INTERBANK_TRANSFER"
                    }
                    "PARTICULAR_ACCOUNT_BALANCE" -> {
                        route.code = "WALLET_SINGLE_ACCOUNT_BALANCE"
                        code = "WALLET_SINGLE_ACCOUNT_BALANCE"
                    }
                    "BANK_ACCOUNTS_REGISTERED" -> {
                        route.code = "WALLET_BANK_ACCOUNTS_REGISTERED"
                        code = "WALLET_BANK_ACCOUNTS_REGISTERED"
                    }
                    "BOOK_PAYMENT" -> {
                        route.code = "WALLET_BOOK_PAYMENT"
                        code = "WALLET_BOOK_PAYMENT"
                    }
                    "ALL_BANK_ACCOUNTS_BALANCE_API" -> {
                        route.code = "WALLET_BANK_ACCOUNTS_WITHOUT_BALANCE"
                        // This is the second source code mapped to the same wallet key as
                        // BANK_ACCOUNTS_WITHOUT_BALANCE, so a wallet user gets
                        // v2/wallet/bank/accounts/list for both.
                        code = "WALLET_BANK_ACCOUNTS_WITHOUT_BALANCE"
                    }
                    "FUND_TRANSFER_HISTORY" -> {
                        route.code = "WALLET_TRANSFER_HISTORIES"
                        code = "WALLET_TRANSFER_HISTORIES"
                    }
                }
            }
            // Set after any redirect, so wallet substitutes are flagged protected like every other
            // code in this map.
            route.isProtected = true
            // Nullable only by declaration; both assignments below give a non-null String.
            var codeToBeUsed: String?
            codeToBeUsed = if (code == "DM" && ApplicationConfiguration.nestedMenuEnabled) {
                "DASHBOARD_NESTED_MENUS"
            } else {
                code
            }
            // The second test reads the result of the first. DM and PRODUCTS are distinct, so at
            // most one of the two swaps fires for a request, and the returned route keeps DM or
            // PRODUCTS as its code.
            codeToBeUsed = if (codeToBeUsed == "PRODUCTS" && ApplicationConfiguration.nestedMenuEnabled) {
                "ADMIN_PRODUCTS"
            } else {
                codeToBeUsed
            }
            // The same rule applies as in the public branch: every key that codeToBeUsed can take
            // here must exist in protectedRoutes, or the URL would end in the text null rather
            // than a path.
            route.url = ApplicationConfiguration.banksmartUrl + protectedRoutes[codeToBeUsed]
        } else if (baseRoutes.containsKey(code)) {
            route.isProtected = true
            // Base routes are flagged protected, static JSON files included, because the flag is
            // fixed per branch.
            route.url = ApplicationConfiguration.baseUrl + baseRoutes[code]
        } else {
            // Thrown directly to callers of getRoute; through getUrl the same exception reaches
            // the subscriber as an error.
            throw IllegalArgumentException("Route not defined")
        }
        // The Route is new on each call, so a caller may keep or modify it without affecting later
        // lookups.
        return route
    }

    /**
     * Returns the route as an Observable. The initialized flag is read once, when this method is
     * called, not on subscription. When it is false, the app config is fetched first so the URL
     * prefixes can be filled in before the route is built. Because getRoute runs inside the
     * flatMap lambdas, an unknown code reaches the subscriber as an error signal rather than a
     * thrown exception. A failing fetch also ends in an error signal.
     */
    override fun getUrl(code: String): Observable<Route> {
        // fetch the app config first when the base url has not been initialized yet
        return Observable.just(ApplicationConfiguration.isBaseUrlInitialized())
                .flatMap<Route> { isInitialized -> if (isInitialized) Observable.just(getRoute(code)) else appConfigUc.fetchAppConfig()
                        .flatMap<Route> { appConfig ->
                            if (appConfig.isSuccess) {
                                // Runs before getRoute on the next line, so whatever configuration
                                // postInitialize applies is in place when getRoute reads the
                                // prefixes. Its return value is not used, and when isSuccess is
                                // false the call is skipped entirely.
                                appConfigProvider.postInitialize(appConfig, true)
                            }
                            // Reached on success and failure alike: when the fetch reports no
                            // success, the route is still built from whatever prefixes
                            // ApplicationConfiguration holds at that moment. Each getUrl call that
                            // finds the flag false starts its own fetch, and nothing here shares
                            // one fetch between calls.
                            Observable.just<Route>(getRoute(code))
                        } }
    }

    /**
     * Holds only UN_PROTECTED_URLS; it is shared by all instances and available without
     * constructing this class.
     */
    companion object {
        /**
         * Holds path fragments rather than route codes or full URLs, and many lack the v2/ segment
         * used by the maps above. One element is RouteProvider.codeValueUrl, read from the
         * superclass when this companion is initialized. getRoute's isProtected flag comes from
         * the maps and does not depend on this list. As a Kotlin Array, its elements can be
         * replaced by any code that holds it.
         */
        val UN_PROTECTED_URLS = arrayOf(
                "customer/customerInfo", "public/menus", "merchant/quickMerchant", "branches/location", "atms/location",
                "forex/details", "stocks/details", "banners", "bank/contacts", "request/complainBox", "request/complainBox/complain", "activation/otp/request",
                "activation/confirmation", "request/password/policy", "applicationData/fonepayMerchantBanks", "request/bookResetDeviceId",
                "request/resetDeviceId", "security/questions/user", "forgot/password/verify/answer", "forgot/password/verify/token",
                "forgot/password", "thirdparty-merchant-payment-web/fonepay/payment/authenticate",
                "thirdparty-merchant-payment-web/fonepay/payment/pay", "thirdparty-merchant-payment-web/fonepay/payment/cancel",
                "security/questions", "gcm/public/subscription", "publicResource/gcmAlertDeliveryConfirmation", RouteProvider.codeValueUrl, "api/reward/rewards",
                "public/server/version", "smartstatic/merchant.json", "merchantApi", "mobile/banks", "public/menus", "public/merchants",
                "iremit/districtList", "iremit/locationList", "iremit/bankList"
        )
    }
}
