package com.dalbetra.brarilia.android.dashboard.mobileregistereduser

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.login.LoginScreen
import app.login.LoginScreenJobTest
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.brarilia.android.dashboard.profile.UserProfileActivity
import com.dalbetra.brarilia.android.dashboard.walletuser.WalletUserHomeActivity
import com.dalbetra.brarilia.android.location.BranchesAtmContainerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Wallet registration: a customer registered by mobile number only logs in and gets the
 * mobile-registered home (MOBILE_REGISTERED_USER, its NON_ACCOUNT_HOME tab); "Register to wallet" asks to
 * confirm, Yes opens the form (WALLET_REGISTRATION), the MPIN typed twice goes to the server, which makes him a
 * wallet user; the app then logs him out to the login screen, and his next login opens the wallet home. A value
 * the server refuses shows its message. The home's other bottom tabs (NON_ACCOUNT_BOTTOM) each open their screen.
 */
@RunWith(RobolectricTestRunner::class)
class WalletRegistrationJobTest {

    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        LoginScreenJobTest.server = server
    }

    @After
    fun stopApp() {
        stopKoin()
        AppDriver.stopServer(server)
    }

    @Test
    fun mobileRegisteredCustomerRegistersForTheWalletAndIsLoggedOut() {
        val screen = openRegistrationForm()
        screen.driver.type("Mpin", "2580")
        screen.driver.type("Confirm mpin", "2580")
        screen.driver.click("Continue")

        screen.expect("the wallet is registered") {
            screen.driver.waitForText("You have been registered for the wallet.", LONG)
        }
        val customer = server.bank().customer(USERNAME)
        assertTrue(customer.wallet)
        assertEquals("2580", customer.mpin)
        screen.driver.click("Done")
        screen.expect("the app logs out to the login screen") {
            screen.driver.waitFor(CustomLoginContainerCurvedActivity::class.java, LONG) &&
                screen.driver.waitForText("Username", LONG)
        }

        // logged in again, he is a wallet user: the wallet home (WALLET_USER_HOME_ACTIVITY); the phone-state
        // permission was allowed at the first login, so Login goes straight on
        screen.driver.type("Username", USERNAME)
        screen.driver.type("Password", "Sagar@123")
        screen.driver.click("Login")
        screen.expect("the wallet home opens") { screen.driver.waitFor(WalletUserHomeActivity::class.java, LONG) }
    }

    @Test
    fun anMpinTheServerRefusesShowsItsMessageAndRegistersNothing() {
        val screen = openRegistrationForm()
        screen.driver.type("Mpin", "25801")
        screen.driver.type("Confirm mpin", "25801")
        screen.driver.click("Continue")

        screen.expect("the server's refusal shows") { screen.driver.waitForText("MPIN must be 4 digits.", LONG) }
        assertTrue(server.requests().any { it.contains("v2/wallet/register") })
        assertFalse(server.bank().customer(USERNAME).wallet)
    }

    @Test
    fun mobileRegisteredHomesBottomTabsEachOpenTheirScreen() {
        val screen = openHome()
        fun shows(code: String) = (screen.driver.current as FragmentActivity).supportFragmentManager
            .findFragmentByTag("mb_rg_dashboard")!!.childFragmentManager.findFragmentByTag(code)?.isVisible == true
        screen.driver.click("Products")
        screen.expect("the bank's products") {
            screen.driver.waitUntil(LONG) { shows("NON_ACCOUNT_PRODUCTS") } &&
                screen.driver.waitForText(server.bank().products.first().name, LONG)
        }
        screen.driver.click("Customer Care")
        screen.expect("the bank's contacts") {
            screen.driver.waitUntil(LONG) { shows("NON_ACCOUNT_CUSTOMER_CARE") } && screen.driver.waitForText("1660-01-00000", LONG)
        }
        screen.driver.click("More")
        screen.expect("the More menus") { screen.driver.waitUntil(LONG) { shows("NON_ACCOUNT_MORE") } }
        screen.driver.click("Branches & ATM")
        screen.expect("the branches and ATMs") { screen.driver.waitFor(BranchesAtmContainerActivity::class.java, LONG) }
    }

    /** The home's profile picture (NON_ACCOUNT_USER_PROFILE) opens the customer's profile. */
    @Test
    fun mobileRegisteredHomesProfilePictureOpensTheProfile() {
        val screen = openHome()
        screen.driver.current!!.findViewById<View>(screen.id("iv_user_image"))!!.performClick()
        screen.expect("the profile opens") {
            screen.driver.waitFor(UserProfileActivity::class.java, LONG) && screen.driver.waitForText("My information", LONG)
        }
    }

    /** Login → the mobile-registered home (its NON_ACCOUNT_HOME tab). */
    private fun openHome(): LoginScreen {
        val screen = LoginScreen()
        screen.login(USERNAME, "Sagar@123")
        screen.expect("the mobile-registered home opens") {
            screen.driver.waitFor(MobileRegisteredProfileActivity::class.java, LONG) &&
                screen.driver.waitForText("Register to wallet", LONG)
        }
        return screen
    }

    /** Login → the mobile-registered home → "Register to wallet" → Yes: the form. */
    private fun openRegistrationForm(): LoginScreen {
        val screen = openHome()
        screen.driver.click("Register to wallet")
        screen.expect("the app asks to confirm") { screen.driver.waitForText("Do you want to register to the wallet?", LONG) }
        screen.driver.click("Yes")
        screen.expect("the registration form opens") { screen.driver.waitForText("Confirm mpin", LONG) }
        return screen
    }

    companion object {
        val LONG = LoginScreenJobTest.LONG
        const val USERNAME = "9841000021"
    }
}
