/*
 * Supplies the concrete route table. Each URL is built by appending a versioned path to the
 * configured base URL and tagged with its own code. The getter rebuilds the map on every read.
 * Each base-class lookup, such as the three reads in getRoute, therefore works on a fresh map with
 * identical entries.
 */
package com.dalbetra.brarilia.android.asba.core.router

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.asba.core.domain.model.AsbaApiRoute

class AsbaApiRouteProviderImpl
(
        applicationConfiguration: ApplicationConfiguration
) : AsbaApiRouteProvider() {

    // Read once at construction. Paths are appended with no separator, so the URLs are well formed
    // only when this value ends with a slash.
    private val casbaBaseUrl = applicationConfiguration.casbaUrl

    override val routes: Map<String, AsbaApiRoute>
        get() {
            val hashMap: MutableMap<String, AsbaApiRoute> = mutableMapOf()

            // Each route's second argument repeats its map key. ignoredUrl and isProtected are
            // left to AsbaApiRoute's own defaults, and those defaults decide what ignoredRoutes
            // and publicRoutes return.
            hashMap["APPLICABLE_SHARE_LIST"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/applicable/list", "APPLICABLE_SHARE_LIST")
            hashMap["APPLICABLE_SHARE_DETAILS"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/current-issue", "APPLICABLE_SHARE_DETAILS")
            hashMap["SHARE_APPLY"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/apply", "SHARE_APPLY")
            hashMap["SHARE_RE_APPLY"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/reapply", "SHARE_RE_APPLY")
            hashMap["SHARE_EDITED_APPLY"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/edit", "SHARE_EDITED_APPLY")
            hashMap["APPLIED_SHARE_LIST"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/view/report", "APPLIED_SHARE_LIST")
            hashMap["APPLIED_DETAIL_REPORT"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/view/report/detail", "APPLIED_DETAIL_REPORT")
            hashMap["CUSTOMER_STATUS"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/status", "CUSTOMER_STATUS")
            hashMap["REGISTER"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/register", "REGISTER")
            hashMap["CUSTOMER_CRN_REGISTRATION"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/request/crn", "CUSTOMER_CRN_REGISTRATION")

            // These routes place the apply, edit-and-reapply and registration calls under a book
            // path segment.
            hashMap["BOOK_SHARE_APPLY"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/book/apply", "BOOK_SHARE_APPLY")
            hashMap["BOOK_SHARE_EDIT_AND_RE_APPLY"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/book/edit/reapply", "BOOK_SHARE_EDIT_AND_RE_APPLY")
            hashMap["BOOK_ASBA_REGISTRATION"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/book/registration", "BOOK_ASBA_REGISTRATION")
            hashMap["ASBA_APPLICABLE_ACCOUNTS"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/share/applicable/accounts", "ASBA_APPLICABLE_ACCOUNTS")
            hashMap["BOOK_LINKED_ACCOUNT_REGISTRATION"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/book/crn/registration", "BOOK_LINKED_ACCOUNT_REGISTRATION")
            hashMap["LINKED_ACCOUNT_REGISTRATION"] = AsbaApiRoute("${casbaBaseUrl}v2/meroshare/crn/registration", "LINKED_ACCOUNT_REGISTRATION")

            return hashMap
        }
}
