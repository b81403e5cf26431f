/*
 * Wraps a list of linked accounts on ApiModel, empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class LinkedAccountApi(
    val linkedAccounts: List<LinkedAccount> = emptyList()
) : ApiModel()
