package com.dalbetra.brarilia.android.nea

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.brarilia.android.nea.online.NeaBillPaymentActivity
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
 * An electricity (NEA) bill paid as the user pays it: the dashboard's Electricity Bill (NEA), the bill inquiry
 * form (counter, customer id, SC number), then the NEA_PAYMENT screen with that bill, Pay, the confirmation
 * screen, the MPIN keypad, and the success screen; the server debits the account and the bill is paid.
 */
@RunWith(RobolectricTestRunner::class)
class NeaBillPaymentJobTest {

    private val driver = AppDriver()


    @Test
    fun neaBill_inquiredThenPaidWithMpin_accountDebited() {
        driver.login("9841000001", "Sita@1234")
        val sita = server.bank().customer("9841000001")
        val before = sita.accounts.associate { it.number to it.balance }

        val app = ApplicationProvider.getApplicationContext<Application>()
        driver.openFromDashboard("Electricity Bill")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Customer ID"))
        driver.typeAfter("Counter", "Kathmandu (Maharajgunj)")
        driver.typeAfter("Customer ID", "1001")
        driver.typeAfter("Serial number", "012.01.999")
        driver.click(app.getString(R.string.action_submit))
        // a wrong SC number: the server finds no such consumer and the app says so
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("No consumer 1001 with SC number 012.01.999"))
        driver.click(app.getString(R.string.label_ok))
        driver.typeAfter("Serial number", "012.01.001")
        driver.click(app.getString(R.string.action_submit))

        assertTrue(driver.waitFor(NeaBillPaymentActivity::class.java))
        val screen = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Sita Sharma"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("012.01.001"))

        driver.click("Pay")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, screen)

        driver.enterMpin("1234", screen)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Transaction completed"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("paid to NEA"))
        val debited = sita.accounts.filter { before[it.number]!!.subtract(it.balance).compareTo(BigDecimal("2230.50")) == 0 }
        assertEquals(1, debited.size)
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
        fun stopServer() {
            AppDriver.stopServer(server)
        }
    }
}
