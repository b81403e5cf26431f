/*
 * Maps a user profile from JSON with Gson; every field has a default, so absent keys yield empty
 * strings, false, "N/A" or "N", and the two helper methods read the Y/N email flag.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class UserData(

        @SerializedName(value = "success")
        val isSuccess: Boolean = false,
        val username: String = "",
        val name: String = "",
        val firstName: String = "",
        val middleName: String = "",
        val lastName: String = "",
        val emailAddress: String = "",
        val active: String = "",
        @SerializedName(value = "hasAccount")
        val isHasAccount: Boolean = false,
        val gender: String = "",
        val branch: String = "",
        val hasSecurityQuestion: String = "",
        val txnAuthMode: String = "",
        val address: String = "N/A",
        val emailVerified: String = "N",
        val crnNumber: String = "",
        val boidNumber: String = "",

        ) {
fun isEmailVerified() = emailVerified.equals("Y",true)

/**
 * True only when no email is stored and the flag is N, ignoring case.
 */
fun setupEmailAddress() = emailAddress.isEmpty() && emailVerified.equals("N",true)
}
