/*
 * Drives a customer registered by mobile number through linking a bank account under Robolectric,
 * then checks what the server recorded. Each test method gets a server of its own, which is
 * started before the test and stopped after Koin. The test logs in and opens Link account, then
 * goes through the terms, a refused account number, the right account number, the OTP, the PIN and
 * the confirmation. It ends by asserting the customer's single account and MPIN on the server.
 */
package com.dalbetra.brarilia.android.linked_account

import android.view.View
import app.login.LoginScreen
import app.login.LoginScreenJobTest
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.brarilia.android.linked_account.link_account_vc.LinkAccountActivityVC
import com.dalbetra.manjushreefinance.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * A customer registered by mobile number only links his bank account as he does it: the mobile-registered home's
 * Link account (LINK_MY_ACCOUNT), the terms, the account number (one not registered with his mobile is refused and
 * told), the OTP sent by SMS, the transaction PIN typed twice, the confirmation, then the success step; the server
 * has the account on his profile and his MPIN set.
 */
@RunWith(RobolectricTestRunner::class)
class LinkAccountJobTest {

    /**
     * A new server is started for each test method in startServer and stopped in stopApp, so no
     * bank state carries over between methods.
     */
    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = AppDriver.startServer()
        // Sets LoginScreenJobTest's shared server field, so code reading that field talks to this
        // test's server; this runs before the test body creates the LoginScreen.
        LoginScreenJobTest.server = server
    }

    @After
    fun stopApp() {
        // Koin's global context is stopped so that the next test's app start can start it again.
        stopKoin()
        AppDriver.stopServer(server)
    }

    @Test
    fun mobileRegisteredCustomerLinksHisAccountWithOtpAndMpin() {
        val screen = LoginScreen()
        val driver = screen.driver
        screen.login(USERNAME, "Sagar@123")
        screen.expect("the mobile-registered home opens") { driver.waitForText("Link account", LONG) }
        driver.click("Link account")
        screen.expect("the wizard opens on its terms") {
            driver.waitFor(LinkAccountActivityVC::class.java, LONG) && driver.waitForText("Accept", LONG)
        }
        driver.click("I agree to the terms and conditions")
        driver.click("Accept")

        screen.expect("the account step shows") { driver.waitForText("Account Details", LONG) }
        // A number not registered with USERNAME's mobile is tried first; the wizard stays on the
        // account step, so the same field is retyped below once the toast with the refusal shows.
        driver.type("Account number", "0010100012346001")
        driver.click("Continue")
        screen.expect("an account of someone else is refused") {
            driver.waitUntil(LONG) { ShadowToast.getTextOfLatestToast()?.contains("is not registered with your mobile number") == true }
        }
        driver.type("Account number", ACCOUNT)
        driver.click("Continue")

        screen.expect("the OTP step shows") { driver.waitForText("OTP Code", LONG) }
        // The OTP is read back from the server as it was last generated for USERNAME, and typed
        // into the first enabled field on screen.
        screen.fields().first { it.isEnabled }.setText(server.bank().lastOtp(USERNAME))
        driver.click("Continue")

        screen.expect("the PIN step shows") { driver.waitForText("Setup Transaction Pin", LONG) }
        driver.type("Mpin", "4826")
        driver.type("Confirm mpin", "4826")
        driver.click("Continue")

        screen.expect("the confirmation shows the account") { driver.waitForText("Sagar Karki", LONG) }
        // The confirm button is clicked by its view id on the current activity; each `!!` fails
        // the test if there is no activity or no such view.
        driver.current!!.findViewById<View>(R.id.la_fg_fc_feature_confirm)!!.performClick()
        screen.expect("the account is linked") { driver.waitForText("Account linked", LONG) }
        val sagar = server.bank().customer(USERNAME)
        // single() also fails unless the customer has exactly one account after linking.
        assertEquals(ACCOUNT, sagar.accounts.single().number)
        assertEquals("4826", sagar.mpin)
        assertTrue(driver.current is LinkAccountActivityVC)
    }

    companion object {
        /**
         * Reuses LoginScreenJobTest's timeout so that the two tests wait alike.
         */
        val LONG = LoginScreenJobTest.LONG
        const val USERNAME = "9841000021"
        const val ACCOUNT = "0010100012347001"
    }
}
