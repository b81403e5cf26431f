/*
 * Tests the transfer history. Each test adds transfers on the server and logs in. It reaches the
 * history either through the send money dashboard's toolbar button or by routing TRANSFER_HISTORY
 * directly, and then opens the actions sheet of the latest transfer through openActions. The tests
 * check the seven-day window, the details of a transfer, a redo that actually moves money again,
 * and that the actions sheet survives the screen being rebuilt. The server is shared by the class,
 * so transfers added by one test remain for the next.
 */
package com.dalbetra.brarilia.android.statement.invoicehistory

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.brarilia.android.fund_transfer.fund_transfer_form.seperate_form.FTAccountNumberSameBankActivity
import com.dalbetra.brarilia.android.statement.invoicehistory.allhistories.AllInvoiceHistoryDetailsActivity
import com.dalbetra.brarilia.android.statement.invoicehistory.paymenthistory.PaymentAndFundHistoryBottomSheetFragment
import com.dalbetra.brarilia.android.statement.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.time.Duration

/**
 * The transfer history (TRANSFER_HISTORY, which the send money dashboard's toolbar button routes to:
 * FundTransferWithBottomSheetVariantFragment): it opens on the last seven days' transfers, grouped by day, with the
 * receiver and the amount; an older transfer is left out. A row opens its actions sheet: "View details"
 * (FT_VIEW_DETAILS) and "Redo" (FUND_TRANSFER_FAVORITE_ACCOUNT_SAME_BANK).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class TransferHistoryJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun listsTheWeeksTransfersAndOpensTheirActions() {
        val bank = server.bank()
        val sita = bank.customer(USERNAME)
        // A transfer made now falls inside the seven-day window.
        bank.transfer(sita.primaryAccount(), bank.customer("9841000002").primaryAccount(), BigDecimal("1234.50"), "Rent")
        // A debit posted ten days back falls outside the window, so its receiver must not be
        // listed.
        bank.post(sita.primaryAccount(), bank.nowLocal().minusDays(10), "DR", BigDecimal("99.00"),
            "Fund transfer to " + bank.customer("9841000003").primaryAccount().number, "")

        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        driver.openFromDashboard("Send Money")
        // the send money dashboard's toolbar button: its history (the body shows no history button)
        driver.current!!.findViewById<android.view.View>(R.id.btn_logout)!!.performClick()
        // The wait is on the receiver name of the recent transfer, which shows once the history
        // has loaded.
        assertTrue("history: ${driver.visibleTexts()}", driver.waitForText("Ram Thapa", Duration.ofSeconds(60)))
        val texts = driver.visibleTexts()
        assertTrue(texts.toString(), texts.any { it.contains("1234.50") })
        // The receiver of the ten-day-old debit must not appear.
        assertFalse("older than a week: $texts", texts.contains("Hari Karki"))

        openActions(driver)
    }

    @Test
    fun viewDetailsShowsTheTransfersInvoice() {
        val bank = server.bank()
        val ram = bank.customer("9841000002").primaryAccount()
        bank.transfer(bank.customer(USERNAME).primaryAccount(), ram, BigDecimal("777.00"), "Books")
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        // Routing the code on the dashboard skips the toolbar button used in the test above.
        Router.getInstance(driver.openFromDashboard()).route("TRANSFER_HISTORY")
        openActions(driver)
        driver.click(driver.current!!.getString(R.string.stmt_label_view_details))

        assertTrue(driver.waitFor(AllInvoiceHistoryDetailsActivity::class.java))
        assertTrue("details: ${driver.visibleTexts()}", driver.waitForText("NPR 777.00"))
        // The details must name the receiver and show the account number.
        assertTrue(driver.visibleTexts().containsAll(listOf(driver.current!!.getString(R.string.stmt_transfer_to), "Ram Thapa", ram.number)))
    }

    /** "Redo" opens the same-bank account transfer prefilled with the receiver and amount; it sends again. */
    @Test
    fun redoSendsTheTransferAgain() {
        val bank = server.bank()
        val from = bank.customer(USERNAME).primaryAccount()
        val ram = bank.customer("9841000002").primaryAccount()
        bank.transfer(from, ram, BigDecimal("321.00"), "Milk")
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        Router.getInstance(driver.openFromDashboard()).route("TRANSFER_HISTORY")
        openActions(driver)
        // The redo action opens the same-bank transfer form.
        driver.click(driver.current!!.getString(R.string.stmt_label_redo))

        assertTrue(driver.waitFor(FTAccountNumberSameBankActivity::class.java))
        val form = driver.current!!
        // The form is filled asynchronously, so the test waits for the receiver's account.
        assertTrue(driver.waitUntil { formInput(form, "toAccount").text.toString() == ram.number })
        // The amount is prefilled as "321", without decimals.
        assertEquals("321", formInput(form, "amount").text.toString())
        formInput(form, "remarks").setText("")
        driver.click(form.getString(com.dalbetra.manjushreefinance.R.string.action_submit))
        // Cleared remarks must block the submit with a required-field error.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("is required"))
        formInput(form, "remarks").setText("Milk again")
        // The receiver's balance is read before sending, so only the new transfer's effect is
        // measured.
        val before = ram.balance
        driver.click(form.getString(com.dalbetra.manjushreefinance.R.string.action_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("Confirm") != null })
        driver.click("Confirm")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Enter your transaction PIN"))
        "1234".forEach { driver.click(it.toString()) }
        driver.click(form.getString(com.dalbetra.manjushreefinance.R.string.label_submit))
        // This waits until the server has moved the money.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { ram.balance != before })
        // The balance must grow by exactly 321.00 over what it was before.
        assertEquals(before + BigDecimal("321.00"), ram.balance)
    }

    /** Turned while a transfer's actions sheet shows: the screen is made again with the sheet, its redo as it was. */
    @Test
    fun actionsSheetIsMadeAgainWhenTurned() {
        val bank = server.bank()
        bank.transfer(bank.customer(USERNAME).primaryAccount(), bank.customer("9841000002").primaryAccount(), BigDecimal("55.00"), "Tea")
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        Router.getInstance(driver.openFromDashboard()).route("TRANSFER_HISTORY")
        openActions(driver)
        val screen = driver.current!! as FragmentActivity
        fun sheet(fs: List<Fragment>): PaymentAndFundHistoryBottomSheetFragment? =
            fs.filterIsInstance<PaymentAndFundHistoryBottomSheetFragment>().firstOrNull() ?: fs.firstNotNullOfOrNull { sheet(it.childFragmentManager.fragments) }
        // The redo row's visibility before the rebuild is the value the restored sheet must match.
        val redo = sheet(screen.supportFragmentManager.fragments)!!.dialog!!.findViewById<View>(R.id.ll_redo_transfer)!!.visibility

        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, it) }
        // The rebuilt activity uses the current screen's own class, so this works whichever
        // history screen is showing.
        val again = Robolectric.buildActivity(screen.javaClass, screen.intent).setup(saved).get()
        assertTrue(driver.waitUntil { sheet(again.supportFragmentManager.fragments)?.dialog?.findViewById<View>(R.id.ll_redo_transfer) != null })
        // The restored sheet must show the redo row with the same visibility as before the
        // rebuild.
        assertEquals(redo, sheet(again.supportFragmentManager.fragments)!!.dialog!!.findViewById<View>(R.id.ll_redo_transfer)!!.visibility)
    }

    /** Taps the history's latest transfer: its actions sheet opens. */
    private fun openActions(driver: AppDriver) {
        fun list() = driver.current!!.findViewById<RecyclerView>(R.id.rv_invoice_history)
        // The outer list holds day groups and may take up to a minute to fill.
        assertTrue(driver.waitUntil(Duration.ofSeconds(60)) { (list()?.childCount ?: 0) > 0 })
        // This taps the first transfer in the first group, which is the latest.
        list()!!.getChildAt(0).findViewById<RecyclerView>(R.id.rv_invoice_history_details)!!.getChildAt(0).performClick()
        // The sheet's title text confirms that the actions sheet is open.
        assertTrue("actions: ${driver.visibleTexts()}", driver.waitForText(driver.current!!.getString(R.string.stmt_label_more_options)))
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
