/*
 * Robolectric test that sends a connectIPS transfer through the app's own screens, driven by
 * AppDriver against a BankServer started once for the class. The test fills the form, is refused
 * once for the missing remarks, then confirms the charge and taps the MPIN keys. It finally waits
 * for the server-side balance to change and checks the whole debit. After each test, Koin is
 * stopped so that the next app start can begin it again.
 */
package com.dalbetra.brarilia.android.fund_transfer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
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
import java.math.BigDecimal

/**
 * A connectIPS transfer as the user makes it: the dashboard's connectIPS Transfer, the form's connectIPS tab (the
 * receiver's bank, account and name; no remarks refused), the booking's charge on the confirmation, the MPIN; the
 * amount and the charge leave the account.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectIpsTransferJobTest {

    /**
     * A new driver for each test instance; JUnit makes one instance per test.
     */
    private val driver = AppDriver()
    /**
     * Labels are read from the app's string resources, so the test finds fields by the same text
     * the user sees.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun connectIpsTransfer_debitsAmountAndCharge() {
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().account("0010100012345001")
        val before = account.balance
        driver.openFromDashboard("connectIPS Transfer")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("connectIPS"))
        // The form opens on another tab; the connectIPS tab has to be chosen before its fields
        // exist.
        driver.click("connectIPS")
        driver.typeAfter(app.getString(R.string.label_receivers_bank), "Himal Bank")
        driver.typeAfter(app.getString(R.string.label_receivers_bank_account_number), "1870012345")
        driver.typeAfter(app.getString(R.string.label_receivers_account_name), "Hari Thapa")
        driver.typeAfter("Amount", "3000")
        driver.click(app.getString(R.string.action_submit))
        // Submitting without remarks is refused with a required-field message, and nothing is
        // booked.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("is required"))
        driver.typeAfter(app.getString(R.string.label_remarks_to_override), "rent")
        driver.click(app.getString(R.string.action_submit))

        // The booking's charge for 3000, shown on the confirmation before Confirm.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("NPR 5.00"))
        driver.click("Confirm")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Enter your transaction PIN"))
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))

        // The debit arrives after the MPIN request completes, so the test waits for any change
        // before it checks the amount.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { account.balance != before })
        // 3000 plus the 5.00 charge: 3005.00 leaves the account.
        assertEquals(before - BigDecimal("3005.00"), account.balance)
    }

    @After
    fun stopApp() {
        // Lets the next test's application start Koin again.
        stopKoin()
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Shared by both hooks and the test; started once before the class.
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Runs once after the last test.
            AppDriver.stopServer(server)
        }
    }
}
