/*
 * Describes one bank by its id and name, with its branches.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ConnectIpsBank(
    val bankId: String = "",
    val bankName: String = "",
    val branches: List<ConnectIpsBranch> = emptyList()
)
