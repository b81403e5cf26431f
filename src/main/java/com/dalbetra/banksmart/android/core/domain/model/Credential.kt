/*
 * A username, login password and contact number, all strings.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class Credential(
    var username: String = "",
    var loginPassword: String = "",
    var contactNumber: String = ""
)
