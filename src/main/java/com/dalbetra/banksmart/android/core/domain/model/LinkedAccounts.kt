/*
 * Wraps a list of LinkedAccount values, which is empty when none is given.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class LinkedAccounts(
    val linkedAccounts: List<LinkedAccount> = emptyList()
)
