/*
 * Opens card statement screens directly by menu code and checks which transactions appear under
 * each date filter. The card is passed as a serializable map stored under "data" in a Bundle, and
 * that Bundle is itself under "data". The default range shows a recent purchase but not the ATM
 * withdrawal; widening the range to one month, or to 15 days on the CCMS screen, brings it in.
 * server.requests() confirms which statement or history path was called.
 */
package com.dalbetra.banksmart.android.cards

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.Serializable

/**
 * A card's statement and its transaction history (codes CREDIT_CARD_STATEMENT and
 * CREDIT_CARD_TXN_HISTORY, opened with the card as the card list hands it on): the last seven days
 * first, then the one-month filter brings the older transactions. The CCMS card statement (CCMS_CARD_STATEMENT,
 * CCMSCardStatementWithFilterActivity, CARD_CARD_STATEMENT) the same way, its 15-day filter.
 */
@RunWith(RobolectricTestRunner::class)
class CardStatementJobTest {

    private val driver = AppDriver()

    private fun state() = "${driver.visibleTexts()} ${driver.current?.javaClass?.simpleName} ${server.requests().takeLast(4)}"

    /**
     * Logs in, resolves the activity class for the code through ApplicationConfiguration and
     * starts it; every test calls this first.
     */
    private fun open(code: String) {
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // hashMapOf returns a HashMap, which is Serializable, so this cast succeeds.
        val card = hashMapOf("cardIdentifier" to "4111110012345678", "currencyCode" to "NPR") as Serializable
        driver.start(Intent(app, ApplicationConfiguration.getActivityFromCode(code))
            .putExtra("data", Bundle().apply { putSerializable("data", card) }))
    }

    @Test
    fun cardStatement_lastSevenDaysThenOneMonth() {
        open("CREDIT_CARD_STATEMENT")
        assertTrue(state(), driver.waitForText("POS purchase Bhatbhateni Store"))
        // This is checked right after the purchase appears, so it holds for the first loaded list
        // and not after a later refresh.
        assertFalse(state(), driver.visibleTexts().any { it.contains("ATM withdrawal") })
        driver.click("1 month")
        assertTrue(state(), driver.waitForText("ATM withdrawal New Road"))
        assertTrue(state(), driver.waitForText("Refund Daraz order 7781"))
        // Only the filter panel's "Apply filter" label is checked here; no custom range is
        // applied.
        driver.click("Custom date")
        assertTrue(state(), driver.waitForText("Apply filter"))
    }

    @Test
    fun txnHistory_listsTheCardsTransactions() {
        open("CREDIT_CARD_TXN_HISTORY")
        assertTrue(state(), driver.waitForText("Card Transaction History"))
        assertTrue(state(), driver.waitForText("POS purchase Bhatbhateni Store"))
        assertTrue(state(), server.requests().any { it.contains("card/txn/history") })
    }

    @Test
    fun ccmsCardStatement_fifteenDays() {
        open("CCMS_CARD_STATEMENT")
        assertTrue(state(), driver.waitForText("POS purchase Bhatbhateni Store"))
        driver.click("15 days")
        assertTrue(state(), driver.waitForText("ATM withdrawal New Road"))
        // The refund appears under one month but not under 15 days, so this assertion tells the
        // two ranges apart.
        assertFalse(state(), driver.visibleTexts().any { it.contains("Refund Daraz") })
        // This checks that the CCMS screen fetched its data from the v2 statement path.
        assertTrue(state(), server.requests().any { it.contains("v2/card/statement") })
    }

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
