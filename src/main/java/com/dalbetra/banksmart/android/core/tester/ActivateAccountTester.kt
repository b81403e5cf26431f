/*
 * Returns ready-made CustomerAccountSetupApi responses wrapped in Single.just, with no network
 * call. testMap is the entry point: it picks a response from the request URL and the "username"
 * entry of the request data. Three fixed usernames each map to their own verificationType status.
 * Every other username falls through to the generic token response.
 */
package com.dalbetra.banksmart.android.core.tester

import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import io.reactivex.Single

object ActivateAccountTester {

    /**
     * The *_STATUS values are placed in verificationType, while the number constants are compared
     * against the username.
     */
    private const val REGISTERED_ACCOUNT_HOLDER_STATUS = "REG_AC_HOLDER"
    private const val ACTIVATE_PASSWORD_STATUS = "ACTIVATE_PASSWORD"
    private const val USER_SIGN_UP_STATUS = "REG_NO_AC"
    private const val REGISTERED_ACCOUNT_HOLDER = "9841111111"
    private const val ACTIVATE_PASSWORD = "9841222222"
    private const val USER_SIGN_UP = "9841333333"

    fun testMap(
        url: String,
        data: Map<String, Any>
    ): Single<CustomerAccountSetupApi> {
        // The URL is checked first, so "…/account/activation" with username 9841111111 yields
        // termsAndCondition. The same username on any other URL yields registeredAccount.
        return if ((url.contains("account/activation") || url.contains("activation/activate"))
            && data["username"].toString().equals(REGISTERED_ACCOUNT_HOLDER, true)
        ) {
            termsAndCondition()
        } else {
            // toString() is applied to whatever value is stored, so a Long 9841111111 also
            // matches. A missing key becomes "null", which matches nothing and reaches
            // tokenRetrieved.
            when {
                data["username"].toString()
                    .equals(REGISTERED_ACCOUNT_HOLDER, true) -> registeredAccount()
                data["username"].toString()
                    .equals(ACTIVATE_PASSWORD, true) -> activatePassword()
                data["username"].toString()
                    .equals(USER_SIGN_UP, true) -> userSignUp()
                else -> tokenRetrieved()
            }
        }
    }

    /**
     * This is the only public response builder; it sets a verification token and mode but leaves
     * verificationType unset.
     */
    fun tokenRetrieved(): Single<CustomerAccountSetupApi> {
        return Single.just(
            CustomerAccountSetupApi(
                status = true,
                message = "Dear Customer, you will receive activation token from sms very soon.",
                verificationToken = "verificationToken",
                verificationMode = "2"
            )
        )
    }

    private fun registeredAccount(): Single<CustomerAccountSetupApi> {
        return Single.just(
            CustomerAccountSetupApi(
                status = true,
                message = "Dear Customer, you will receive activation token from sms very soon.",
                verificationHeading = "Activation Token",
                verificationType = REGISTERED_ACCOUNT_HOLDER_STATUS
            )
        )
    }

    /**
     * This response carries charge fields and no verification heading or type.
     */
    private fun termsAndCondition(): Single<CustomerAccountSetupApi> {
        return Single.just(
            CustomerAccountSetupApi(
                status = true,
                message = "Dear Customer, you will receive activation token from sms very soon.",
                chargedInfo = "ACTIVATION",
                chargedInfoHeading = "Charge Detail"
            )
        )
    }

    private fun activatePassword(): Single<CustomerAccountSetupApi> {
        return Single.just(
            CustomerAccountSetupApi(
                status = true,
                message = "Dear Customer, you will receive activation token from sms very soon.",
                verificationHeading = "Activation Token",
                verificationType = ACTIVATE_PASSWORD_STATUS
            )
        )
    }

    /**
     * This is the only response whose message says the code is valid, not that a token is coming.
     */
    private fun userSignUp(): Single<CustomerAccountSetupApi> {
        return Single.just(
            CustomerAccountSetupApi(
                status = true,
                message = "Dear Customer, your activation code is valid.",
                verificationHeading = "Activation Token",
                verificationType = USER_SIGN_UP_STATUS
            )
        )
    }
}
