/*
 * Checks two ways the customer's cross-border payment address is managed: making one through the
 * profile, and moving it to another account. Both tests drive the screens through AppDriver and
 * finish by typing an MPIN on a keypad screen. That keypad result is handed back to the form that
 * opened it. Each test then checks the bank server's record. The server is shared by the class, so
 * the first test turns its profile switch back off in a finally block.
 */
package com.dalbetra.brarilia.android.dashboard.p2p

import android.content.SharedPreferences
import android.view.View
import bankserver.AccountsRoutes
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.dialogTexts
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.profile.UserProfileActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The customer's payment address for cross-border payments. Without one, the profile's cross-border row
 * (P2P_VPA_INQUIRY answers none) opens the onboarding (P2PVPAInquiryOnboardingActivity) that makes one on a
 * chosen account; the cross-border settings' "Associated Account" (P2PUpdateVpaActivity) moves it to another.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class P2PVpaJobTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own driver.
     */
    private val driver = AppDriver()
    /**
     * A getter, so each read fetches the customer from the current bank again.
     */
    private val kamala get() = server.bank().customer(AccountsRoutes.NO_VPA)

    /**
     * Failure message: visible texts, dialog texts, the current activity's simple name and the
     * last four server requests.
     */
    private fun state() = "${driver.visibleTexts()} ${dialogTexts()} ${driver.current?.javaClass?.simpleName} ${server.requests().takeLast(4)}"

    @After
    fun stopApp() {
        stopKoin()
    }

    /** The customer chose "Remind me later" on the home's onboarding sheet before; the profile's row remains. */
    @Test
    fun theProfileOnboardsACustomerWithoutAPaymentAddress() {
        // Turned back off, and the customer feature list emptied, in the finally block below.
        AccountsRoutes.profileSwitch(server.bank(), "CROSSBORDER_PAYMENT_INR", true)
        try {
            driver.launch()
            val login = ApplicationConfiguration.getActivityFromCode("LOGIN")!!
            assertTrue(driver.waitUntil(Duration.ofSeconds(60)) { login.isInstance(driver.current) })
            driver.login(AccountsRoutes.NO_VPA, "Kamala@123")
            // Committed synchronously, before the dashboard opens.
            GlobalContext.get().get<SharedPreferences>().edit().putBoolean("p2pOnboardingNeverShow", true).commit()
            val home = driver.openFromDashboard()
            assertTrue(driver.waitUntil(Duration.ofSeconds(60)) { home.findViewById<View>(R.id.ivUserImage)?.isShown == true })
            home.findViewById<View>(R.id.ivUserImage)!!.performClick()
            assertTrue(driver.waitFor(UserProfileActivity::class.java))
            assertTrue(state(), driver.waitForText("Cross-border Payments", Duration.ofSeconds(60)))
            driver.click("Cross-border Payments")
            assertTrue(state(), driver.waitFor(P2PVPAInquiryOnboardingActivity::class.java))
            // Kept so mpin() can tell the keypad screen from the form and return the result to it.
            val form = driver.current!!
            assertTrue(state(), driver.waitForText("0010100012358001"))
            // Submitting before agreeing gives a toast ending with the agreement text; only then
            // is the agreement ticked and Submit pressed again.
            driver.click("Submit")
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(AGREE))
            driver.click(AGREE)
            driver.click("Submit")
            // A wrong MPIN first, which must show the error, then 5151, which must show the new
            // address.
            mpin(form, "0000")
            assertTrue(state(), driver.waitForText("The MPIN you have entered is incorrect."))
            mpin(form, "5151")
            assertTrue(state(), driver.waitForText("9841000051@mfilnpka"))
            // Element 1 of the bank's record for the address must be the account chosen on the
            // form.
            assertEquals("0010100012358001", AccountsRoutes.vpa(server.bank(), kamala)!![1])
        } finally {
            AccountsRoutes.profileSwitch(server.bank(), "CROSSBORDER_PAYMENT_INR", false)
            ApplicationConfiguration.setCustomerFeatureList(emptyList())
        }
    }

    /** The cross-border settings' "Associated Account" moves the address to the customer's other account. */
    @Test
    fun theAssociatedAccountMovesThePaymentAddress() {
        // Seeds the address on the first account so the settings show it. No finally block undoes
        // this.
        AccountsRoutes.vpaAccounts(server.bank())[kamala] = "0010100012358001"
        driver.login(AccountsRoutes.NO_VPA, "Kamala@123")
        driver.openFromDashboard("More", "Cross-border Payments")
        assertTrue(state(), driver.waitForText("9841000051@mfilnpka"))
        assertTrue(state(), driver.waitForText("Associated Account"))
        driver.click("Associated Account")
        assertTrue(state(), driver.waitFor(P2PUpdateVpaActivity::class.java))
        val form = driver.current!!
        assertTrue(state(), driver.waitForText("0010100012358001"))
        // Opens the account picker, then the second account is picked.
        driver.click("0010100012358001")
        assertTrue(state(), driver.waitForText("0010100012358002"))
        driver.click("0010100012358002")
        driver.click(AGREE)
        driver.click("Submit")
        mpin(form, "5151")
        assertTrue(state(), driver.waitForText("9841000051@mfilnpka"))
        assertEquals("0010100012358002", AccountsRoutes.vpa(server.bank(), kamala)!![1])
    }

    /**
     * Waits for a screen other than the form that shows a "1" key. It types each digit, submits,
     * then passes the keypad's result back to the form.
     */
    private fun mpin(form: android.app.Activity, mpin: String) {
        assertTrue(state(), driver.waitUntil { driver.current !== form && driver.findByText("1") != null })
        val keypad = driver.current!!
        mpin.forEach { driver.click(it.toString()) }
        driver.click("Submit")
        driver.returnResult(keypad, form)
    }

    companion object {
        /**
         * Used both to match the toast's ending and as the label clicked to agree.
         */
        private const val AGREE = "Tc i agree to share my account details for cross border transfer services"
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            AppDriver.stopServer(server)
        }
    }
}
