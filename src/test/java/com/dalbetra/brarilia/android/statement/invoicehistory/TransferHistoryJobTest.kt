package com.dalbetra.brarilia.android.statement.invoicehistory

import androidx.recyclerview.widget.RecyclerView
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.statement.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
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
 * The transfer history (TRANSFER_HISTORY, which the send money dashboards route to:
 * FundTransferWithBottomSheetVariantFragment): it opens on the last seven days' transfers, grouped by day, with the
 * receiver and the amount; an older transfer is left out. A row opens its actions sheet.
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
        bank.transfer(sita.primaryAccount(), bank.customer("9841000002").primaryAccount(), BigDecimal("1234.50"), "Rent")
        bank.post(sita.primaryAccount(), bank.nowLocal().minusDays(10), "DR", BigDecimal("99.00"),
            "Fund transfer to " + bank.customer("9841000003").primaryAccount().number, "")

        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        Router.getInstance(driver.openFromDashboard()).route("TRANSFER_HISTORY")
        assertTrue("history: ${driver.visibleTexts()}", driver.waitForText("Ram Thapa", Duration.ofSeconds(60)))
        val texts = driver.visibleTexts()
        assertTrue(texts.toString(), texts.any { it.contains("1234.50") })
        assertFalse("older than a week: $texts", texts.contains("Hari Karki"))

        val group = driver.current!!.findViewById<RecyclerView>(R.id.rv_invoice_history)!!.getChildAt(0)
        group.findViewById<RecyclerView>(R.id.rv_invoice_history_details)!!.getChildAt(0).performClick()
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
