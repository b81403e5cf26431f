/*
 * Disables a linked service through the app's screens and checks the server's record of it. The
 * test passes, in order, through the service list, the confirmation sheet and two rounds of the
 * MPIN keypad. The first round uses a wrong MPIN, so the second round must find the keypad shown
 * again before the completion screen can appear. Koin is stopped after each test.
 */
package com.dalbetra.brarilia.android.fund_transfer.linkedaccount

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.brarilia.android.fund_transfer.linkedaccount.action.LinkAccountActionCompleteActivity
import com.dalbetra.manjushreefinance.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A linked service disabled as the user does it: the dashboard's Linked Services (LINK_ACCOUNT_ENABLE_DISABLE), the
 * service's sheet, Disable (booked), the MPIN keypad (a wrong MPIN is refused and asked again), then the
 * completion screen; the server has the service disabled.
 */
@RunWith(RobolectricTestRunner::class)
class LinkedServiceJobTest {

    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()


    /**
     * Waits for the keypad's ContainerActivity, taps each digit by its text and submits. It then
     * returns the keypad's result to the screen that asked for it.
     */
    private fun enterMpin(mpin: String, screen: Activity) {
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.current is ContainerActivity })
        val keypad = driver.current!!
        mpin.forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))
        driver.returnResult(keypad, screen)
    }

    @Test
    fun linkedService_disabledWithMpin() {
        driver.login("9841000001", "Sita@1234")
        val screen = driver.openFromDashboard("Linked Services")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("eSewa"))
        // The list must also show another service and both status labels.
        assertTrue(driver.visibleTexts().containsAll(listOf("Khalti", "Active", "Inactive")))

        // Opens the service's sheet by tapping its row text.
        driver.click("eSewa")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Disable payments from your account through eSewa?"))
        driver.click("Disable")
        // The wrong MPIN is refused. The next call succeeds only if a keypad is shown again.
        enterMpin("9999", screen)
        enterMpin("1234", screen)

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(LinkAccountActionCompleteActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Linked service disabled"))
        assertTrue(driver.visibleTexts().contains("Payments through eSewa have been disabled."))
        val sita = server.bank().customer("9841000001")
        // The server's status for the service must now be "N".
        assertEquals("N", bankserver.LinkedServiceRoutes.status(server.bank(), sita, "eSewa"))
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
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
