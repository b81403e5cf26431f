/*
 * Opens Dispute Reports from the dashboard menu, after resolving the screen's class from its menu
 * code. One test taps the report under review and expects its detail screen. The other sets the
 * default time zone to one behind UTC, clears the filter, and confirms the default from date on
 * its picker without changing it. The shown day must stay the same. The try/finally restores the
 * zone even if an assertion fails.
 */
package com.dalbetra.brarilia.android.settings.dispute_reports

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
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
import org.robolectric.shadows.ShadowDialog
import java.util.TimeZone

/**
 * Job "dispute reports" (menu code DISPUTE_REPORTS): the customer's disputes of the configured period
 * from the stand-in (DISPUTE_REPORT_LIST), open and closed in their own tabs; a tapped report shows
 * its details.
 */
@RunWith(RobolectricTestRunner::class)
class DisputeReportsJobTest {

    @Test
    fun listsTheOpenDisputeAndShowsItsDetails() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("More", "Dispute Reports")
        // The expected activity class is looked up from the menu code, so the check follows the
        // configuration's mapping.
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("DISPUTE_REPORTS")!!))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("UNDER REVIEW"))
        // Tapping the stage text of a report opens its details.
        driver.click("UNDER REVIEW")
        assertTrue(driver.waitFor(DisputeReportsDetailsActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("ATM"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Dispute amount"))
    }

    /** The filter's default transaction from date (Clear filter), confirmed on its picker, keeps its day on a phone behind UTC. */
    @Test
    fun filterFromDate_keepsItsDayBehindUtc() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("More", "Dispute Reports")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("UNDER REVIEW"))
        // The zone is saved so it can be restored, because TimeZone.setDefault changes it for the
        // whole JVM.
        val zone = TimeZone.getDefault()
        // A zone behind UTC, where the day could shift if a date were turned into a UTC instant
        // and back.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // On this screen the button with this id opens the filter sheet, which then becomes
            // the latest dialog.
            driver.current!!.findViewById<View>(R.id.btn_logout)!!.performClick()
            val sheet = ShadowDialog.getLatestDialog()
            sheet.findViewById<View>(R.id.clear_filter_btn)!!.performClick()
            // A local function, so each check reads the label's current text.
            fun from() = sheet.findViewById<TextView>(R.id.txn_filter_from_value)!!.text.toString()
            // Clearing the filter fills in the default from date; the wait lasts until it shows.
            assertTrue(driver.waitUntil { from().isNotEmpty() })
            val day = from()
            // Opens the picker on the shown date, and OK confirms it unchanged, so any change to
            // the label comes from the conversion alone.
            sheet.findViewById<View>(R.id.txn_filter_from_value)!!.performClick()
            driver.click("OK")
            driver.settle()
            assertEquals(day, from())
        } finally {
            TimeZone.setDefault(zone)
        }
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
