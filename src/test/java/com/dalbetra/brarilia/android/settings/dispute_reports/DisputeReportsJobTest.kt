package com.dalbetra.brarilia.android.settings.dispute_reports

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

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
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("DISPUTE_REPORTS")!!))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("UNDER REVIEW"))
        driver.click("UNDER REVIEW")
        assertTrue(driver.waitFor(DisputeReportsDetailsActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("ATM"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Dispute amount"))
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
