package com.dalbetra.brarilia.android.fund_transfer

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.appcore.components.moneyrequest.approve.MoneyRequestApproveActivity
import com.dalbetra.banksmart.appcore.components.moneyrequest.details.MoneyRequestDetailsDetailActivity
import com.dalbetra.banksmart.appcore.components.moneyrequest.reject.MoneyRequestRejectActivity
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
import java.math.BigDecimal

/**
 * Money requests as the user makes them. A received one approved: the money request details (MRD) through the app's router,
 * the Received tab lists Ram's request, Approve opens its form, which wants remarks, then the MPIN; the server pays
 * Ram from Sita's account; another rejected the same way moves no money. (A new request: MoneyRequestNewJobTest, on its own bank: the
 * details screen's tabs share one view model, so a request Sita sent would race the received list.)
 */
@RunWith(RobolectricTestRunner::class)
class MoneyRequestJobTest {

    private val driver = AppDriver()

    @Test
    fun receivedRequest_approvedWithMpin_paysTheAsker() {
        driver.login("9841000001", "Sita@1234")
        val sita = server.bank().customer("9841000001").primaryAccount()
        val before = sita.balance
        val app = ApplicationProvider.getApplicationContext<Application>()
        Router(driver.openFromDashboard()).route("MRD")
        assertTrue(driver.waitFor(MoneyRequestDetailsDetailActivity::class.java))
        driver.click("Received")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Lunch bill"))
        driver.click(app.getString(R.string.action_approve))
        assertTrue(driver.waitFor(MoneyRequestApproveActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("1500"))
        // no remarks: the form refuses to go on
        driver.click(app.getString(R.string.action_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Remarks is required"))
        driver.typeAfter("Remarks", "Paid")
        mpin(app)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("The money request has been approved."))
        assertEquals(0, before.subtract(sita.balance).compareTo(BigDecimal("1500")))
    }

    @Test
    fun receivedRequest_rejectedWithMpin_movesNoMoney() {
        driver.login("9841000001", "Sita@1234")
        val sita = server.bank().customer("9841000001").primaryAccount()
        val before = sita.balance
        val app = ApplicationProvider.getApplicationContext<Application>()
        Router(driver.openFromDashboard()).route("MRD")
        assertTrue(driver.waitFor(MoneyRequestDetailsDetailActivity::class.java))
        driver.click("Received")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Movie tickets"))
        // the Reject button of the Movie tickets row
        var row = driver.findByText("Movie tickets")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.btn_reject_request)!!.performClick()
        assertTrue(driver.waitFor(MoneyRequestRejectActivity::class.java))
        driver.typeAfter("Remarks", "Not mine")
        mpin(app)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("The money request has been rejected."))
        assertEquals(0, before.compareTo(sita.balance))
    }

    /** Submits the form, types the MPIN on the keypad and hands it back to the form as its result. */
    private fun mpin(app: Application) {
        val screen = driver.current!!
        driver.click(app.getString(R.string.action_submit))
        driver.enterMpin("1234", screen)
    }

    private fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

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
        fun stopServer() {
            AppDriver.stopServer(server)
        }
    }
}

