/*
 * A title and description, plus a reason title and description.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class TransactionTimeout(
    var title: String = "",
    var description: String = "",
    var reasonTitle: String = "",
    var reasonDescription: String = ""
)
