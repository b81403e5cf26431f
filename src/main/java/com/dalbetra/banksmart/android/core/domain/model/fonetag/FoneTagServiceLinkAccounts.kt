/*
 * Groups link-request entries under one service name; FoneTagLinkDetailApi holds a list of these
 * groups.
 */
package com.dalbetra.banksmart.android.core.domain.model.fonetag

data class FoneTagServiceLinkAccounts(
    val service: String = "",
    val accounts: List<FoneTagLinkRequestApi> = emptyList(),
)
