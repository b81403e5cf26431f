/*
 * A ConnectIps branch code and name, both empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ConnectIpsBranch(
    var code: String = "",
    var name: String = ""
)
