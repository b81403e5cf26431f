/*
 * Drives the mobile top-up screen through AppDriver against a BankServer shared by the whole
 * class, and checks both what the screen shows and what the server records. Each test logs in,
 * opens the form through openTopup, types a mobile number whose prefix selects an operator label,
 * types an amount and presses Submit. The first test goes on through the confirmation screen and
 * the MPIN keypad, then compares account balances taken before and after. The two refusal tests
 * count the server's booking requests before and after Submit and expect no change. The server
 * starts once before all tests and stops after them, while stopKoin runs after every test.
 */
package com.dalbetra.brarilia.android.payment.topup

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.brarilia.android.payment.R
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
 * A mobile top-up as the user makes it: the top-up screen (the dashboard's MERCHANT_TOP_UP), the mobile
 * number (its prefix picks the operator), the amount, Submit, the confirmation screen, the MPIN
 * keypad and the success screen; the server debits the account.
 */
@RunWith(RobolectricTestRunner::class)
class TopupJobTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver and no
     * screen state carries over between them.
     */
    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Opens the top-up entry from the dashboard and waits for the mobile-number label as proof
     * that the form has rendered. The visible texts become the failure message, so a wrong screen
     * shows up in the report.
     */
    private fun openTopup(): Activity {
        val screen = driver.openFromDashboard("Topup & Data Packs")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(app.getString(R.string.label_mobile_number)))
        return screen
    }

    @Test
    fun topup_numberAndAmount_confirmedWithMpin_accountDebited() {
        driver.login("9841000001", "Sita@1234")
        val sita = server.bank().customer("9841000001")
        // Records every account's balance by account number before paying, so the debit can be
        // found afterwards without knowing which account the app charges.
        val before = sita.accounts.associate { it.number to it.balance }
        openTopup()

        driver.typeAfter(app.getString(R.string.label_mobile_number), "9841234567")
        // The operator label appears only once the number is recognised, so the amount is typed
        // only after it shows.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Direct Topup for NTC Prepaid Topup"))
        driver.typeAfter("Amount", "250")
        // The typed 250 is echoed with two decimals as 250.00, and the test waits for that before
        // pressing Submit.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("250.00"))

        driver.click(app.getString(R.string.label_submit))
        // Submit leads to a confirmation screen; waiting for the Confirm button instead of a fixed
        // delay keeps the click from landing on the form.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("Confirm") != null })
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("NTC Prepaid Topup"))
        driver.click("Confirm")

        // The keypad is ready once a digit key can be found; the four MPIN digits are then clicked
        // one at a time, followed by the keypad's Submit.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("1") != null })
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("paid to NTC Prepaid Topup for 9841234567"))
        // An account counts as debited when its old balance minus its new one equals 250.00 under
        // compareTo, which ignores scale. For example, 10000.00 before and 9750.00 after gives
        // 250.00. The !! assumes no account appeared after the snapshot.
        val debited = sita.accounts.filter { before[it.number]!!.subtract(it.balance).compareTo(BigDecimal("250.00")) == 0 }
        // Exactly one account must show the drop: zero means nothing was paid, and two would mean
        // a double debit.
        assertEquals(1, debited.size)
    }

    @Test
    fun topup_numberChangedAfterTheAmount_clearedAmountIsNotBooked() {
        driver.login("9841000001", "Sita@1234")
        openTopup()
        // Bookings are counted rather than assumed to be zero, because other tests on the same
        // server may already have booked; the test expects this count to stay unchanged.
        val bookings = server.requests().count { it.contains("book/payment") }

        driver.typeAfter(app.getString(R.string.label_mobile_number), "9841234567")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Direct Topup for NTC Prepaid Topup"))
        driver.typeAfter("Amount", "250")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("250.00"))
        // the new number's operator empties the amount field, so the 250 typed before is not booked
        driver.typeAfter(app.getString(R.string.label_mobile_number), "9801234567")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Direct Topup for Ncell Prepaid Topup"))

        driver.click(app.getString(R.string.label_submit))
        // The amount-required message shows that the form blocked the submit after the operator
        // change emptied the amount.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(app.getString(R.string.fe_pay_amount_is_required)))
        // The booking count is unchanged, so no payment request left the app.
        assertEquals(bookings, server.requests().count { it.contains("book/payment") })
    }

    @Test
    fun topup_numberOfNoOperator_isRefusedBeforeBooking() {
        driver.login("9841000001", "Sita@1234")
        openTopup()
        val bookings = server.requests().count { it.contains("book/payment") }

        driver.typeAfter(app.getString(R.string.label_mobile_number), "9801234567")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Direct Topup for Ncell Prepaid Topup"))
        // A number whose prefix matches no operator replaces the recognised one. settle lets
        // pending UI work finish before the check that no operator label remains.
        driver.typeAfter(app.getString(R.string.label_mobile_number), "9611234567")
        driver.settle()
        assertTrue(driver.visibleTexts().none { it.startsWith("Direct Topup") })

        driver.click(app.getString(R.string.label_submit))
        // The invalid-number message shows the refusal happened in the form, and the next line
        // confirms no booking reached the server.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(app.getString(R.string.fe_pay_invalid_mobile_number)))
        assertEquals(bookings, server.requests().count { it.contains("book/payment") })
    }

    @After
    fun stopApp() {
        // Koin's global context is stopped after each test so that the next test's app start can
        // create it again.
        stopKoin()
    }

    companion object {
        /**
         * One server serves the whole class, so balances and request counts accumulate from test
         * to test.
         */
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
