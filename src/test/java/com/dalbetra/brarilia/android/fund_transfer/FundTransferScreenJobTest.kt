package com.dalbetra.brarilia.android.fund_transfer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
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
 * A transfer to another customer of the bank as the user makes it on the screens: the internal
 * transfer form (IFT, tapped on the dashboard after login), the confirmation screen
 * (CONFIRMATION_ACTIVITY, its rows with the receiver's name), the MPIN keypad (GPRS_AUTHENTICATION), then the success screen.
 */
@RunWith(RobolectricTestRunner::class)
class FundTransferScreenJobTest {

    private val driver = AppDriver()


    @Test
    fun internalTransfer_filledConfirmedWithMpin_showsSuccess() {
        driver.login("9841000001", "Sita@1234")
        val ram = "0010100012346001"
        val before = server.bank().account(ram).balance
        val app = ApplicationProvider.getApplicationContext<Application>()
        val form = driver.openFromDashboard("Fund Transfer")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("To account"))

        driver.typeAfter("To account", ram)
        driver.typeAfter("Amount", "750")
        driver.typeAfter("Remarks", "books")
        driver.click(app.getString(R.string.action_submit))

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        // the rows the confirmation shows: the form's amount, account and remarks, then the receiver's name
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Ram Thapa"))
        val rows = driver.visibleTexts()
        assertTrue(rows.toString(), rows.containsAll(listOf("Amount", "NPR 750.00", "To account", ram, "Remarks", "books", "Account name")))
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, form)

        driver.enterMpin("1234", form)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Transaction completed"))
        assertEquals("CustomTxnSuccessActivity", driver.current!!.javaClass.simpleName)
        assertEquals(before + BigDecimal("750.00"), server.bank().account(ram).balance)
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
