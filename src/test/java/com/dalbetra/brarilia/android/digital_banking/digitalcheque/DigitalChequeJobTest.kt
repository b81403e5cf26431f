/*
 * Lists the customer's digital cheques and stops one from its row's overflow menu, against a
 * shared bank server. After the menu code's activity opens, the container activity must appear
 * with the cheque and the other party's name. The popup's click listener is then called directly
 * with the stop item. The test expects the success text on screen and the status "STOPPED" for
 * cheque "501" in the server's list. Koin is stopped after each test.
 */
package com.dalbetra.brarilia.android.digital_banking.digitalcheque

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.DigitalBankingRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.digital_banking.R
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
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Job "digital cheques" (menu code DIGITAL_CHEQUE): the cheques the customer wrote and was written from
 * the stand-in (DIGITAL_CHEQUE_ISSUE_LIST, DIGITAL_CHEQUE_RECEIVE_LIST) in their own tabs; a pending one
 * she wrote is stopped from its row's menu (DIGITAL_CHEQUE_STOP).
 */
@RunWith(RobolectricTestRunner::class)
class DigitalChequeJobTest {

    @Test
    fun listsTheWrittenChequeAndStopsIt() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("Digital Cheque")
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("DIGITAL_CHEQUE")!!))
        // The menu code resolves to an activity, and the screen must then reach the container
        // activity that holds the tabs.
        assertTrue(driver.waitFor(DigitalChequeContainerActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("DC501"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Ram"))

        driver.click("More options")
        // Robolectric records each popup menu it shows, so the latest is the one the "More
        // options" tap just opened.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the row's listener with the stop item from the real menu, the same call a tap on
        // that item makes.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.stop))
        popup.dismiss() // as a tap on the item does
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("has been stopped"))
        // single fails unless exactly one cheque on the server has id "501".
        assertEquals("STOPPED", DigitalBankingRoutes.digitalCheques(server.bank()).single { it.id == "501" }.status)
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
