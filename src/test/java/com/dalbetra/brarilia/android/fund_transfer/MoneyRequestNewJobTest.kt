/*
 * Sends a new money request through the router's money_request route and checks that the server
 * recorded it. The form is submitted once without a username to see its required-field message,
 * and again with one. The assertion reads the newest request kept by MoneyRequestRoutes and joins
 * recipient, amount and remarks into one string. The server is shared by the class and stopped
 * after it, and Koin is stopped after every test.
 */
package com.dalbetra.brarilia.android.fund_transfer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.MoneyRequestRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.digital_banking.moneyrequest.request.MoneyRequestActivity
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

/** A new money request (money_request, through the app's router) from Sita to Ram; the form wants the username. */
@RunWith(RobolectricTestRunner::class)
class MoneyRequestNewJobTest {

    private val driver = AppDriver()

    @Test
    fun newRequest_sentToAnotherCustomer() {
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The dashboard activity is the starting point given to Router. Routing the code opens the
        // request form, which the next line waits for.
        Router(driver.openFromDashboard()).route("money_request")
        assertTrue(driver.waitFor(MoneyRequestActivity::class.java))
        driver.typeAfter("Amount", "250")
        driver.typeAfter("Remarks", "Tea")
        // no username: the form refuses to go on
        driver.click(app.getString(R.string.action_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Username is required"))
        driver.typeAfter("Username", "9841000002")
        driver.click(app.getString(R.string.action_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Your money request has been sent to 9841000002."))
        // last() takes the newest entry, so earlier requests in the server's list don't matter. It
        // throws if the list is empty.
        val sent = MoneyRequestRoutes.requests(server.bank()).last()
        // One joined string gives a single assertion: the username, 250 and Tea must print exactly
        // so, which also means the amount must print without decimals.
        assertEquals("9841000002 250 Tea", "${sent.to.username} ${sent.amount} ${sent.remarks}")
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
