package com.dalbetra.brarilia.android.fund_transfer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.WalletTransferRoutes
import com.dalbetra.banksmart.android.AppDriver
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
 * A transfer from Sita's account to Bina's wallet as the user makes it: the dashboard's Wallet Transfer (WT), a wallet
 * id no wallet has (the booking refuses it), then Bina's; the confirmation and the MPIN: the account is debited and
 * the wallet credited.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTransferJobTest {

    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun walletTransfer_debitsTheAccount_andCreditsTheWallet() {
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().account("0010100012345001")
        val before = account.balance
        driver.openFromDashboard("Wallet Transfer")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Receiver wallet ID"))
        driver.typeAfter("Receiver wallet ID", "9841000099")
        driver.typeAfter(app.getString(R.string.li_receiver_account_name), "Bina Rai")
        driver.typeAfter("Amount", "700")
        driver.typeAfter("Remarks", "Gift")
        driver.click(app.getString(R.string.action_submit))
        // no wallet has that id: the booking is refused
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("No wallet is registered with 9841000099."))
        driver.click("OK")
        driver.typeAfter("Receiver wallet ID", "9841000022")
        driver.click(app.getString(R.string.action_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("NPR 0.00"))
        driver.click("Confirm")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Enter your transaction PIN"))
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("NPR 700.00 has been sent to the wallet of Bina Rai (9841000022)."))
        assertEquals(before - BigDecimal("700.00"), account.balance)
        assertEquals(BigDecimal("700.00"), WalletTransferRoutes.walletBalance(server.bank(), "9841000022"))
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
