/*
 * Walks the cheque details screen from the dashboard against a shared bank server. The account is
 * submitted, and the list screen shows a range of leaves. Opening that range shows leaf 1000103,
 * which is stopped through a Yes prompt. Afterwards the test reads the server's leaves for the
 * account and expects that leaf's status to be "S". The companion object starts the server once
 * for the class, and Koin is stopped after each test.
 */
package com.dalbetra.brarilia.android.digital_banking.chequedetails

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.DigitalBankingRoutes
import com.dalbetra.banksmart.android.AppDriver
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

/**
 * Job "cheque details" (menu code CHQ_DETAIL): the customer asks for an account's cheque book
 * (CHQ_DETAIL), opens it and stops an unpaid leaf (CHQ_STOP). An account without a cheque book is
 * refused.
 */
@RunWith(RobolectricTestRunner::class)
class ChequeDetailsJobTest {

    @Test
    fun listsTheChequeBookAndStopsACheque() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("Cheque Details")
        // The screen class is looked up by its menu code in ApplicationConfiguration; the !! makes
        // the test fail at once if the code has no activity.
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("CHQ_DETAIL")!!))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("0010100012345001"))
        driver.click("Submit")

        assertTrue(driver.waitFor(ChequeDetailListActivity::class.java))
        // A row shows a book's first and last leaf numbers joined by " - ", and tapping that text
        // opens the book's leaves.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("1000101 - 1000110"))
        driver.click("1000101 - 1000110")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Cheque Number: 1000103"))
        driver.click("Stop Cheque")
        // Stop Cheque asks for confirmation first; Yes sends the stop request.
        driver.click("Yes")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Cheque 1000103 has been stopped."))
        val leaves = DigitalBankingRoutes.leaves(server.bank(), "0010100012345001")
        // single fails if no leaf, or more than one, has the number 1000103.
        assertEquals("S", leaves.single { it.number == "1000103" }.status)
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
