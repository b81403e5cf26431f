/*
 * Pays a water bill through the app's screens in Robolectric, against a BankServer shared by the
 * class. After login the test inquires with an unknown consumer ID, dismisses the refusal and
 * inquires again with a known one. It then submits the bill, confirms, enters the MPIN on the
 * payment screen, and checks both the customer's accounts and the consumer's due on the server.
 */
package com.dalbetra.brarilia.android.payment.khanepani

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.appcore.components.khanepani.KhanepaniBillPaymentActivity
import com.dalbetra.manjushreefinance.R
import bankserver.KhanepaniRoutes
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
 * A water bill paid as the user pays it: the dashboard's Water Bill (KHANEPANI), the inquiry (counter and consumer
 * id; an unknown consumer is refused and told), the payment form with the bill, booked, confirmed, paid with the
 * MPIN: the account is debited the amount due and the bill is paid.
 */
@RunWith(RobolectricTestRunner::class)
class KhanepaniBillJobTest {

    private val driver = AppDriver()
    /**
     * Resolves the string resources for the submit and OK buttons, so clicks match the shown
     * labels.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()


    @Test
    fun waterBill_inquiredThenPaidWithMpin() {
        driver.login("9841000001", "Sita@1234")
        val sita = server.bank().customer("9841000001")
        val before = sita.accounts.associate { it.number to it.balance }
        driver.openFromDashboard("Water Bill")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Consumer ID"))
        driver.typeAfter("Counter", "KUKL-TRP")
        driver.typeAfter("Consumer ID", "100235")
        driver.click(app.getString(R.string.action_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("No consumer 100235 at the Tripureshwor counter."))
        // The refusal is dismissed with OK; only the consumer ID is typed again.
        driver.click(app.getString(R.string.label_ok))
        driver.typeAfter("Consumer ID", "100234")
        driver.click(app.getString(R.string.action_submit))

        assertTrue(driver.waitFor(KhanepaniBillPaymentActivity::class.java))
        // Kept because the confirmation's result is handed back to this screen and the MPIN is
        // entered on it.
        val screen = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Sita Sharma"))
        driver.click(app.getString(R.string.action_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, screen)

        driver.enterMpin("1234", screen)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Transaction completed"))
        // Exactly one account must have dropped by 1320.00, compared with compareTo so scale does
        // not matter.
        val debited = sita.accounts.filter { before[it.number]!!.subtract(it.balance).compareTo(BigDecimal("1320.00")) == 0 }
        assertEquals(1, debited.size)
        // A signum of 0 means nothing is left due; the lookup must find the consumer or the !!
        // fails.
        assertEquals(0, KhanepaniRoutes.consumer(server.bank(), "KUKL-TRP", "100234")!!.due.signum())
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
