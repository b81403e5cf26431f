/*
 * Checks how RouteProviderV6 turns a route code into a full address under the configured base URL,
 * and whether that route is protected. It also checks that the logged-in session's account type
 * swaps the balance route, and that an unknown code reaches the caller as an error from getUrl's
 * stream.
 */
package com.dalbetra.banksmart.android.core.router.v6

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RouteProviderV6Test {

    /**
     * LoginSession is static, so the wallet login set in the first test would otherwise change the
     * routes every later test sees.
     */
    @After
    fun endSession() = LoginSession.clearSessionData()

    @Test
    fun aCodeResolvesToItsPathOnThePrefixOfItsTable() {
        ApplicationConfiguration.setBanksmartUrl("http://bank.test/")
        val routes = RouteProviderV6()

        val login = routes.getRoute("LOGIN")
        assertEquals("http://bank.test/v2/app/login", login.url)
        assertFalse(login.isProtected)

        val balance = routes.getRoute("BAL")
        assertEquals("http://bank.test/v2/accounts/balance", balance.url)
        assertTrue(balance.isProtected)

        // A wallet user's balance goes to the wallet variant of the route.
        LoginSession.loginApi = LoginApi(hasAccount = "Y", primaryAccount = "WALLET")
        // The same BAL code now resolves differently only because of the session's loginApi, so
        // route lookup reads the session each time it is called.
        assertEquals("WALLET_ACCOUNT_BALANCE", routes.getRoute("BAL").code)
    }

    @Test
    fun anUnknownCodeReachesTheCallerAsAnError() {
        ApplicationConfiguration.setBaseUrl("http://bank.test/")
        // test() subscribes to what getUrl returns, so the unknown code must come back as an
        // emitted IllegalArgumentException, not as one thrown by getUrl itself.
        RouteProviderV6().getUrl("NO_SUCH_ROUTE").test()
            .assertError(IllegalArgumentException::class.java)
    }
}
