package com.dalbetra.brarilia.android.digital_banking.iserve

/**
 * Builds the cash deposit request from the form's request data: the entries the form sends, less
 * those it left empty (fields the form hid for a deposit to the customer's own account).
 */
class CashDepositRequestParameterBuilder(private val requestData: Map<String, Any>) {

    fun finalParameters(): Map<String, Any> =
        requestData.filterValues { it.toString().isNotBlank() }
}
