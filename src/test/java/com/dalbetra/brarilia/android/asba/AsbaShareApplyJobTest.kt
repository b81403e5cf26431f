package com.dalbetra.brarilia.android.asba

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.brarilia.android.asba.components.dashboard.IPODetailsActivity
import com.dalbetra.brarilia.android.asba.components.dashboard.MyAsbaDashboardActivity
import com.dalbetra.brarilia.android.asba.components.reports.ApplicationReportsDetailActivity
import com.dalbetra.brarilia.android.asba.components.reports.MyApplicationReportsActivity
import com.dalbetra.brarilia.android.asba.components.share_apply.ApplyForShareContainerActivity
import com.dalbetra.brarilia.android.foneloan.FoneLoanJobTest.Companion.errorOf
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
import java.time.Duration

/**
 * The ASBA share application through its screens: the status (ASBA_STATUS) of a registered customer opens the open
 * issues (APPLICABLE_SHARE_LIST); an issue's details (IPO_DETAILS); Apply (SHARE_APPLY): the kitta (required), the
 * account, the booking, the application's details, the MPIN; the amount is debited, and the application is among
 * the customer's reports (APPLIED_SHARE_LIST) with its details.
 */
@RunWith(RobolectricTestRunner::class)
class AsbaShareApplyJobTest {

    private val long = Duration.ofSeconds(60)

    @Test
    fun shareApply_isBookedThenAppliedWithTheMpinAndReported() {
        val driver = AppDriver()
        fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${server.requests().takeLast(6)}"
        fun open(code: String) = driver.start(Intent(ApplicationProvider.getApplicationContext(), ApplicationConfiguration.getActivityFromCode(code)))
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().account("0010100012345001")
        val before = account.balance

        open("ASBA_STATUS")
        assertTrue(state(), driver.waitFor(MyAsbaDashboardActivity::class.java, long))
        assertTrue(state(), driver.waitForText("Himal Hydropower Limited", long))
        driver.click("Himal Hydropower Limited")
        assertTrue(state(), driver.waitFor(IPODetailsActivity::class.java, long))
        assertTrue(state(), driver.waitForText("Apply", long))
        driver.click("Apply")

        assertTrue(state(), driver.waitFor(ApplyForShareContainerActivity::class.java, long))
        val form = driver.current!!
        assertTrue(state(), driver.waitForText("0010100012345001", long))
        driver.click("Continue")
        assertEquals("Required", errorOf(driver, "Applied Kitta"))
        driver.type("Applied Kitta", "20")
        driver.click("Continue")
        // booked, the pager moves on to the application's details (the page is there beside the form already)
        assertTrue(state(), driver.waitUntil(long) { server.requests().any { it.contains("meroshare/book/apply") } })
        driver.settle(Duration.ofSeconds(1))
        driver.click("Apply")

        assertTrue(state(), driver.waitFor(ContainerActivity::class.java, long))
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click("Submit")
        driver.returnResult(keypad, form)
        assertTrue(state(), driver.waitForText("20 kitta of Himal Hydropower Limited", long))
        assertEquals(0, before.subtract(BigDecimal("2000")).compareTo(account.balance))

        open("APPLIED_SHARE_LIST")
        assertTrue(state(), driver.waitFor(MyApplicationReportsActivity::class.java, long))
        assertTrue(state(), driver.waitForText("Himal Hydropower Limited", long))
        driver.click("Himal Hydropower Limited")
        assertTrue(state(), driver.waitFor(ApplicationReportsDetailActivity::class.java, long))
        assertTrue(state(), driver.waitForText("Himal Hydropower Limited", long))
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = AppDriver.stopServer(server)
    }
}
