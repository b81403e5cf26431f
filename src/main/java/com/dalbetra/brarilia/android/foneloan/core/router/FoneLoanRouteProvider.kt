/*
 * Maps fixed route codes to relative endpoint paths and turns a code into a Route whose url is
 * ApplicationConfiguration.foneLoanBaseUrl followed by that path. The table is filled once per
 * instance in init, so getUrl works as soon as construction ends; an unknown code throws instead
 * of yielding a Route.
 */
package com.dalbetra.brarilia.android.foneloan.core.router

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Route
import io.reactivex.Observable
class FoneLoanRouteProvider(applicationConfiguration: ApplicationConfiguration) {

    // Property declaration for routes
    private val routes = HashMap<String, String>()

    init {
        initializeRoutes()
    }

    // Initialization of routes
    private fun initializeRoutes() {
        routes["CACHE_VERSION"] = "data/version"
        routes["INITIAL_DATA"] = "initial/data"
        routes["ACCOUNT_ELIGIBILITY_INFO"] = "enrollment/account/verification"
        routes["REGISTRATION"] = "enrollment/registration"
        routes["CHANGE_EMAIL"] = "enrollment/profile/change/email"
        routes["RESEND_EMAIL"] = "enrollment/profile/resend/email"
        routes["LOAN_ELIGIBILITY_INFO"] = "loan/eligibility/check"
        routes["APPLY_FOR_LOAN"] = "loan/apply"
        routes["RECEIVE_CVV"] = "loan/cvv"
        routes["PARTIAL_SETTLEMENT_DETAILS"] = "loan/detail/partial/settlement"
        routes["ACTIVE_LOAN_DETAILS"] = "loan/active/details"
        routes["PARTIAL_SETTLEMENT_LOAN_HISTORY"] = "loan/history/all/loans"
        routes["LOAN_DETAILS"] = "loan/history/loan/detail"
        routes["FONELOAN_DOWNLOAD_LOAN_AGREEMENT"] = "loan/agreement"
        routes["RESEND_CVV"] = "loan/cvv/resend"
    }

    /**
     * Throws IllegalArgumentException for an unknown code; every stored path is non-null, so a
     * known code never returns null despite the String? type.
     */
    private fun getRoute(code: String): String? {
        if (!routes.containsKey(code))
            throw IllegalArgumentException("Route not defined")

        return routes[code]
    }

    fun getUrl(code: String): Observable<Route> {
        return Observable.just(Route().apply {
            this.code = code
            // The path is appended with no separator, e.g. LOAN_DETAILS gives foneLoanBaseUrl +
            // "loan/history/loan/detail". getRoute runs while the argument to Observable.just is
            // built, so an unknown code throws out of getUrl itself rather than reaching
            // subscribers as onError.
            this.url = ApplicationConfiguration.foneLoanBaseUrl + getRoute(code)
        })
    }
}
