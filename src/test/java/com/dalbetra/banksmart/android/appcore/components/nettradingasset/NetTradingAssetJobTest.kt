/*
 * Walks the net trading asset declaration on screen after login, filling each form field by the
 * label before it. A 15-digit loan account is submitted first to get the length error with nothing
 * stored. Then a 16-digit one is submitted, confirmed, and the server's answer is read from the
 * open dialogs. DigitalBankingRoutes.declarations reads what the shared server stored, so the test
 * checks both the screen and the server side.
 */
package com.dalbetra.banksmart.android.appcore.components.nettradingasset

import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.DigitalBankingRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.dialogTexts
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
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
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity

/**
 * Job "net trading asset" (menu code NET_TRADING_ASSET): the customer declares sales, purchases and
 * assets against a loan; a loan account number that is not 16 digits is refused on the form, a right
 * one is kept by the stand-in (NET_TRADING_ASSET).
 */
@RunWith(RobolectricTestRunner::class)
class NetTradingAssetJobTest {

    @Test
    fun declaresAgainstTheHomeLoan() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("Net Trading Asset")
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("NET_TRADING_ASSET")!!))
        val screen = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Net Trading Asset"))
        driver.typeAfter("Date *", "2026-01-15")
        // Fifteen digits, one short, to trigger the form's length check.
        driver.typeAfter("Loan account number *", "001030001234500")
        for (field in listOf("Sales *", "Purchase *", "Inventory stock *", "Receivables *", "Creditors *")) {
            driver.typeAfter(field, "250000")
        }
        driver.typeAfter("Remarks *", "Quarterly declaration")
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Enter exactly 16 digits."))
        // The refused submit must not reach the server, so no declaration is stored yet.
        assertTrue(DigitalBankingRoutes.declarations(server.bank()).isEmpty())

        // Enters a 16-digit number into the same field.
        driver.typeAfter("Loan account number *", "0010300012345003")
        driver.click("Submit")
        assertTrue(driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // The confirmation finishes on Confirm, and its result is read only after that.
        assertTrue(driver.waitUntil { confirmation.isFinishing })
        // Robolectric does not deliver the finished activity's result to the form, so it is handed
        // over through the shadow with the confirmation's own result code and intent.
        shadowOf(screen).receiveResult(confirmation.intent, shadowOf(confirmation).resultCode, shadowOf(confirmation).resultIntent)
        // The server's answer appears in a dialog, possibly under the progress dialog, so
        // dialogTexts reads all open dialogs.
        assertTrue(dialogTexts().toString(), driver.waitUntil { dialogTexts().any { it.contains("has been received") } })
        // single requires exactly one stored declaration, and its loanAccNumber must be the
        // accepted 16-digit account.
        assertEquals("0010300012345003", DigitalBankingRoutes.declarations(server.bank()).single()["loanAccNumber"].asString)
    }

    /** The texts of every dialog on screen (the form's progress dialog may sit over its answer). */

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun start() {
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            AppDriver.stopServer(server)
        }
    }
}
