/*
 * Runs a mobile-number transfer through the form, the ConfirmationActivity and the MPIN keypad,
 * against a bank server started once for the class. Balances are read from the server's bank model
 * before the flow. The driver then passes each step's result back to the form explicitly with
 * returnResult. At the end both balances are compared with their starting values, and Koin is
 * stopped after each test.
 */
package com.dalbetra.brarilia.android.fund_transfer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.core.view.ContainerActivity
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
 * Money sent to a mobile number (FTM, Fonepay direct) as the user sends it: the dashboard's Mobile Transfer, the
 * form (a malformed number is refused on the form), the confirmation, the MPIN: the amount leaves the sender's account
 * and reaches the primary account of the customer registered with that number.
 */
@RunWith(RobolectricTestRunner::class)
class MobileTransferJobTest {

    private val driver = AppDriver()
    /**
     * Used to resolve button labels from string resources, so the clicks match the text the app
     * shows.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()


    @Test
    fun mobileTransfer_toACustomersNumber_movesTheAmount() {
        driver.login("9841000001", "Sita@1234")
        val bank = server.bank()
        val from = bank.account("0010100012345001")
        val ram = bank.customer("9841000002").primaryAccount()
        // Comparing against these starting values keeps the assertions independent of the seeded
        // balances and of money moved by earlier tests on the shared server.
        val before = from.balance
        val ramBefore = ram.balance
        val form = driver.openFromDashboard("Mobile Transfer")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Mobile number"))
        driver.typeAfter("Amount", "750")
        // A number the form must refuse: the first submit stays on the form and shows the
        // validation message.
        driver.typeAfter("Mobile number", "12345")
        driver.typeAfter("Remarks", "lunch")
        driver.click(app.getString(R.string.action_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Invalid Mobile number"))

        driver.typeAfter("Mobile number", "9841000002")
        driver.click(app.getString(R.string.action_submit))
        // Only a number that passes validation leads on to the confirmation screen.
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        // Captured before Confirm so that its result can be handed to the form afterwards.
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, form)
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.current is ContainerActivity })
        // The keypad opens in a ContainerActivity, and the MPIN typed on it is returned to the
        // form the same way the confirmation's result was.
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))
        driver.returnResult(keypad, form)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Transaction completed"))
        // The expected values carry two decimals, e.g. 750 becomes 750.00. BigDecimal equality
        // also compares scale, so the server's balances must carry the same scale.
        assertEquals(before - BigDecimal("750.00"), from.balance)
        assertEquals(ramBefore + BigDecimal("750.00"), ram.balance)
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
