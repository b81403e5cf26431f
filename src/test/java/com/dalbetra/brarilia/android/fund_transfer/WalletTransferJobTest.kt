package com.dalbetra.brarilia.android.fund_transfer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import android.content.Intent
import android.webkit.WebView
import bankserver.WalletLoadRoutes
import bankserver.WalletTransferRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.helper.WebViewActivity
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.brarilia.android.fund_transfer.wallet.LoadWalletActivity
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
 * A transfer from Sita's account to Bina's wallet as the user makes it: the dashboard's Wallet Transfer (WT), a wallet
 * id no wallet has (the booking refuses it), then Bina's; the confirmation and the MPIN: the account is debited and
 * the wallet credited. A wallet user's wallet load: the Load Wallet form (LOAD_WALLET, which the wallet home's card's
 * "Add fund" routes: DashboardJobTest; here through the router), then the load's page from the server in the web page
 * screen (LOAD_WALLET_WEB_VIEW).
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

    @Test
    fun walletLoad_requestedThenItsPageOpens() {
        driver.login("9841000022", "Bina@1234")
        val home = driver.start(Intent(app, ApplicationConfiguration.getActivityFromCode("WALLET_USER_HOME_ACTIVITY")))
        Router.getInstance(home).route("LOAD_WALLET")
        assertTrue(driver.waitFor(LoadWalletActivity::class.java))
        val form = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { runCatching { formInput(form, "remarks") }.isSuccess })
        formInput(form, "amount").setText("1500")
        formInput(form, "emailAddress").setText("bina.rai@mail.example")
        // the remarks are required: nothing is sent without them
        driver.click(app.getString(R.string.label_submit))
        driver.settle()
        assertTrue(server.requests().none { it.contains("wallet/load/request") })
        formInput(form, "remarks").setText("Top up")
        driver.click(app.getString(R.string.label_submit))

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(WebViewActivity::class.java))
        val load = WalletLoadRoutes.loads(server.bank()).values.single()
        assertEquals(BigDecimal("1500.00"), load.amount)
        val page = driver.current!!.findViewById<WebView>(com.dalbetra.banksmart.android.core.R.id.webview)
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.matches(Regex(".*/walletload/WL\\d+")))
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
