/*
 * Maps FoneLoan request codes to v2 endpoint paths and gives callers a Route holding the code and
 * the full URL. The constructor fills the table through initializeRoutes, so getUrl works as soon
 * as the object exists. getUrl looks up the path through getRoute and prepends the FoneLoan base
 * URL read from ApplicationConfiguration. The result is returned through Observable.just, which
 * emits that one Route and then completes.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.router

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Route
import io.reactivex.Observable

class FoneLoanRouteProviderV2(applicationConfiguration: ApplicationConfiguration) {
    /**
     * Keyed by request code. Each path has no leading slash, so any separator between host and
     * path must come from the end of the base URL.
     */
    private val routes = hashMapOf<String, String?>()

    init {
        // Runs on construction, so every code is registered before any getUrl call.
        initializeRoutes()
    }

    private fun initializeRoutes() {
        routes["CACHE_VERSION"] = "v2/data/version"

        routes["INITIAL_DATA"] = "v2/initial/data"
        routes["ACCOUNT_ELIGIBILITY_INFO"] = "v2/enrollment/account/verification"
        routes["REGISTRATION"] = "v2/enrollment/registration"
        routes["CHANGE_EMAIL"] = "v2/enrollment/profile/change/email"
        routes["RESEND_EMAIL"] = "v2/enrollment/profile/resend/email"

        routes["LOAN_ELIGIBILITY_INFO"] = "v2/loan/eligibility/check"
        routes["APPLY_FOR_LOAN"] = "v2/loan/apply"
        routes["RECEIVE_CVV"] = "v2/loan/cvv"
        routes["ACTIVE_LOAN_DETAILS"] = "v2/active/details"
        routes["FONELOAN_DOWNLOAD_LOAN_AGREEMENT"] = "v2/loan/agreement"
        routes["RESEND_CVV"] = "v2/loan/cvv/resend"
        routes["EMI_PERIODS"] = "v2/loan/emi/tenure"

        routes["QR_LOAN_APPLY"] = "v2/loan/qr/payment"
        routes["QR_LOAN_ELIGIBILITY"] = "v2/emi/eligibility"

        routes["DASHBOARD_LOAN_DETAILS"] = "v2/loan/dashboard/details"

        routes["NOT_SETTLED_PAYMENT_RECORDS"] = "v2/loan/paymentRecords/active"
        routes["NOT_SETTLED_PAYMENT_DETAILS_RECORDS"] = "v2/loan/paymentRecords/active/details"
        routes["SETTLED_PAYMENT_RECORDS"] = "v2/loan/paymentRecords/past"
        routes["SETTLED_PAYMENT_DETAILS_RECORDS"] = "v2/loan/paymentRecords/past/details"

        routes["PAST_LOANS"] = "v2/loan/history"

        routes["LOAN_TYPES"] = "v2/loans/types"
        routes["PAST_LOAN_DETAILS"] = "v2/loan/history/details"
        routes["PREPAYMENT_INQUIRY"] = "v2/prepay/inquiry"
        routes["PREPAYMENT_SETTLEMENT"] = "v2/prepay/confirm"
    }

    /**
     * The URL is built at call time, so a base URL change is picked up on the next call. An
     * unknown code throws here, before any Observable exists, rather than arriving as an onError.
     */
    fun getUrl(code: String): Observable<Route> {
        val route = Route()
        route.code = code
        // The path is appended to the base URL as it stands. For example, "APPLY_FOR_LOAN" gives
        // the base URL followed by "v2/loan/apply".
        route.url = ApplicationConfiguration.getFoneLoanBaseUrl() + getRoute(code)
        return Observable.just(route)
    }

    private fun getRoute(code: String): String? {
        // require throws IllegalArgumentException with this message. Codes are matched exactly and
        // are case-sensitive.
        require(routes.containsKey(code)) { "Route not defined" }
        return routes[code]
    }
}
