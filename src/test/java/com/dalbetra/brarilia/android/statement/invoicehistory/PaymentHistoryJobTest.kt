/*
 * Checks payment history in two places. On the dashboard home tab, the test works out the
 * customer's latest debit of the last fifteen days from the server, waits for it to show and opens
 * the first row's invoice. From the Payments tab, it adds a fresh transfer, turns on the server's
 * saved-schedule flag, opens the history and follows a payment's "View details" to its invoice.
 * The second test resets both the server flag and the app config flag afterwards, because both
 * outlive it.
 */
package com.dalbetra.brarilia.android.statement.invoicehistory

import androidx.recyclerview.widget.RecyclerView
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.appcore.components.txncompleted.downloadinvoice.CustomDownloadInvoiceActivity
import com.dalbetra.brarilia.android.statement.R
import com.dalbetra.brarilia.android.statement.invoicehistory.allhistories.AllInvoiceHistoryDetailsActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.time.Duration

/**
 * Payment history on the dashboard's home tab (the app config's DISPLAY_INV_HISTORY_DASHBOARD: WALLET_INVOICE,
 * WalletInvoiceHistoryFragment): the customer's payments of the last fifteen days, latest first; a row opens its
 * invoice to download (DOWNLOAD_INVOICE) with the payment's reference and amount. The Payments tab's "Payment History"
 * (its overflow sheet: PAYMENT_HISTORY) lists them by date; a row's "View details" (PAYMENT_VIEW_DETAILS) its invoice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class PaymentHistoryJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun homeTabListsPaymentsAndOpensTheirInvoice() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        val bank = server.bank()
        // This is the latest debit across all of the customer's accounts in the fifteen-day
        // window; the non-null assertion fails if there was none.
        val latest = bank.customer(USERNAME).accounts
            .flatMap { bank.statement(it, bank.today().minusDays(15), bank.today()) }
            .filter { it.debit() }.maxByOrNull { it.at }!!

        driver.openFromDashboard()
        // The home tab can take up to a minute to load, so the wait is longer.
        assertTrue("home tab: ${driver.visibleTexts()}", driver.waitForText(latest.particular, Duration.ofSeconds(60)))
        val list = driver.current!!.findViewById<RecyclerView>(R.id.rv_wallet_invoice_history)!!
        assertTrue(driver.waitUntil { list.childCount > 0 })
        // The home list puts the latest first, so the first row is the payment computed above.
        list.getChildAt(0).performClick()

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(CustomDownloadInvoiceActivity::class.java))
        assertTrue("invoice: ${driver.visibleTexts()}", driver.waitForText(latest.id))
        // The amount may be shown as a plain two-decimal number or in the server's money format,
        // so either form passes.
        assertTrue("invoice: ${driver.visibleTexts()}", driver.visibleTexts().any { it.contains(latest.amount.setScale(2).toPlainString()) || it.contains(bankserver.Views.money(latest.amount)) })
    }

    @Test
    fun paymentsTabHistoryOpensAPaymentsDetails() {
        val bank = server.bank()
        // A 555.00 transfer gives the history a payment with a known amount.
        bank.transfer(bank.customer(USERNAME).primaryAccount(), bank.customer("9841000002").primaryAccount(), BigDecimal("555.00"), "Gas")
        bank.savedScheduleInPayments = true
        try {
            val driver = AppDriver()
            driver.launch()
            // This waits until the current screen is the activity the app config maps to LOGIN, so
            // startup is done before logging in.
            assertTrue(driver.waitUntil(Duration.ofSeconds(60)) { ApplicationConfiguration.getActivityFromCode("LOGIN")!!.isInstance(driver.current) })
            driver.login(USERNAME, "Sita@1234")
            driver.openFromDashboard("Payments", "Payment History")

            // The lookup runs on every call because the current activity changes while the test
            // moves between screens.
            fun list() = driver.current!!.findViewById<RecyclerView>(R.id.rv_invoice_history)
            assertTrue(driver.waitUntil(Duration.ofSeconds(60)) { (list()?.childCount ?: 0) > 0 })
            // This taps the first payment inside the first date group, since the outer list holds
            // groups and each group has its own inner list.
            list()!!.getChildAt(0).findViewById<RecyclerView>(R.id.rv_invoice_history_details)!!.getChildAt(0).performClick()
            val viewDetails = driver.current!!.getString(R.string.stmt_label_view_details)
            assertTrue(driver.visibleTexts().toString(), driver.waitForText(viewDetails))
            driver.click(viewDetails)
            assertTrue(driver.waitFor(AllInvoiceHistoryDetailsActivity::class.java))
            // The details screen must show the amount of the transfer made above.
            assertTrue("details: ${driver.visibleTexts()}", driver.waitForText("NPR 555.00"))
            // The server must have received the payment history request, so the data came from the
            // server.
            assertTrue(server.requests().toString(), server.requests().any { it.contains("invoice/payment/histories") })
        } finally {
            // Both flags are reset even when an assertion fails, so later tests see neither
            // enabled.
            bank.savedScheduleInPayments = false
            ApplicationConfiguration.setEnablePaymentHistorySavedScheduleInPayment(false)
        }
    }

    companion object {
        private const val USERNAME = "9841000001"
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
