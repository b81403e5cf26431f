package com.dalbetra.banksmart.android.core.domain.constants

/**
 * HTML pages the app loads from the server; value is the route code of the page.
 */
enum class HTMLContentMode(val value: String) {
    CUSTOMER_POLICY_CONTENT("CUSTOMER_POLICY_CONTENT")
}
