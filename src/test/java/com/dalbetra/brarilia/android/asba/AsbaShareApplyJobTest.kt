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
import com.dalbetra.brarilia.android.asba.components.status.register.AsbaRegisterConfirmationActivity
import com.dalbetra.brarilia.android.asba.components.status.register.RegistrationBookingActivity
import com.dalbetra.brarilia.android.asba.components.status.register.success.AsbaRegisterSuccessActivity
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
 * the customer's reports (APPLIED_SHARE_LIST) with its details. A customer not registered: the status's register
 * page, the demat account number (16 digits from 130), the confirmation; the success page then opens the open issues.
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

    @Test
    fun registration_isBookedWithTheDematNumberThenConfirmed() {
        val driver = AppDriver()
        fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${server.requests().takeLast(6)}"
        fun open(code: String) = driver.start(Intent(ApplicationProvider.getApplicationContext(), ApplicationConfiguration.getActivityFromCode(code)))
        driver.login("9841000008", "Anil@1234")
        open("ASBA_STATUS")
        assertTrue(state(), driver.waitForText("Register for ASBA to apply for shares from your account.", long))
        driver.click("Continue")
        assertTrue(state(), driver.waitFor(RegistrationBookingActivity::class.java, long))
        driver.type("Demat Account Number", "1201060000654321")
        driver.click("Register")
        assertEquals("Demat account number must start with 130", errorOf(driver, "Demat Account Number"))
        driver.type("Demat Account Number", "1301060000654321")
        driver.click("Register")

        assertTrue(state(), driver.waitFor(AsbaRegisterConfirmationActivity::class.java, long))
        assertTrue(state(), driver.waitForText("0010100012354001", long))
        driver.click("Register")
        assertTrue(state(), driver.waitFor(AsbaRegisterSuccessActivity::class.java, long))
        assertTrue(state(), driver.waitForText("You are registered for ASBA with demat account 1301060000654321.", long))
        driver.click("Go to Dashboard")
        assertTrue(state(), driver.waitFor(MyAsbaDashboardActivity::class.java, long))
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
