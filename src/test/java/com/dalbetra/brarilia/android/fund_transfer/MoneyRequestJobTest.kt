package com.dalbetra.brarilia.android.fund_transfer

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.appcore.components.moneyrequest.approve.MoneyRequestApproveActivity
import com.dalbetra.banksmart.appcore.components.moneyrequest.details.MoneyRequestDetailsDetailActivity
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
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * A received money request approved as the user does it: the money request details (MRD) through the app's router,
 * the Received tab lists Ram's request, Approve opens its form, which wants remarks, then the MPIN; the server pays
 * Ram from Sita's account.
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
        remarks(driver.current!!.window.decorView)!!.setText("Paid")
        val screen = driver.current!!
        driver.click(app.getString(R.string.action_submit))
        assertTrue(driver.waitFor(ContainerActivity::class.java))
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))
        // the keypad hands the MPIN back as the form's activity result
        assertTrue(driver.waitUntil { keypad.isFinishing })
        shadowOf(screen).receiveResult(keypad.intent, shadowOf(keypad).resultCode, shadowOf(keypad).resultIntent)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("The money request has been approved."))
        assertEquals(0, before.subtract(sita.balance).compareTo(BigDecimal("1500")))
    }

    private fun remarks(v: View): EditText? = (v as? EditText)?.takeIf { it.isShown }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { remarks(g.getChildAt(it)) } }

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

