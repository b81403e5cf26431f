/*
 * Drives a refused internal transfer through the real screens against the test bank server, then
 * checks that no money moved. The test logs in and reads the sender's balances from the server's
 * own records. It fills the transfer form with an amount above every one of those balances,
 * confirms, hands the confirmation back to the form and enters the MPIN. Afterwards it compares
 * the server-side balances of the sender's accounts and the receiver's account with the values
 * read before the transfer. Koin is stopped after each test, and the server lives for the whole
 * class.
 */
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
 * A transfer the bank refuses, as the user makes it on the screens: the internal transfer form
 * (IFT, tapped on the dashboard) for more than the account holds, confirmation, MPIN; the server refuses it at execution
 * and the app ends on the failure screen (TRANSACTION_FAILURE) with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionFailureJobTest {

    private val driver = AppDriver()


    @Test
    fun transferAboveBalance_refusedByServer_showsFailureScreen() {
        driver.login("9841000001", "Sita@1234")
        val sita = server.bank().customer("9841000001")
        val balances = sita.accounts.associate { it.number to it.balance }
        // The largest balance plus 1000, cut to a whole number, exceeds every account the customer
        // holds, so the refusal does not depend on which account the form debits. For example, a
        // top balance of 52340.75 gives "53340".
        val tooMuch = balances.values.maxOrNull()!!.add(BigDecimal("1000")).toBigInteger().toString()
        val ram = "0010100012346001"
        val ramBefore = server.bank().account(ram).balance
        val app = ApplicationProvider.getApplicationContext<Application>()
        val form = driver.openFromDashboard("Fund Transfer")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("To account"))

        driver.typeAfter("To account", ram)
        driver.typeAfter("Amount", tooMuch)
        driver.typeAfter("Remarks", "rent")
        driver.click(app.getString(R.string.action_submit))

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // The confirmation's result goes back to the form before the MPIN is asked for.
        driver.returnResult(confirmation, form)

        driver.enterMpin("1234", form)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Transaction failed"))
        assertEquals("CustomTxnFailureActivity", driver.current!!.javaClass.simpleName)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Insufficient balance."))
        // The receiver's balance on the server must be unchanged.
        assertEquals(ramBefore, server.bank().account(ram).balance)
        // Every one of the sender's balances must equal the snapshot taken before the transfer.
        assertEquals(balances, sita.accounts.associate { it.number to it.balance })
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
