/*
 * Starts a QR-type transfer the way a scan hands it on, then drives the form to a completed cash
 * withdrawal. It passes a QrTypeInfo and txnInitiateType through Router.getInstance to the
 * activity mapped to QR_TYPE_FUND_TRANSFER. After a first empty submit shows the required-field
 * message, the amount is set directly on the form input found by its tag. Confirm may appear on
 * the form itself or on a separate activity, and only a separate one has its result returned. The
 * keypad's result always goes back to the form, and the balance is checked against its value
 * before the flow.
 */
package com.dalbetra.brarilia.android.fund_transfer

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.QrTypeInfo
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.formInput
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
 * The QR-type transfer as the scanner hands it on (QR_TYPE_FUND_TRANSFER through the router, with a teller's QR of
 * this bank): a cash withdrawal, refused without an amount, then confirmed and made with the MPIN.
 */
@RunWith(RobolectricTestRunner::class)
class QrCashWithdrawalJobTest {

    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun qrCashWithdrawal_debitsTheAccount() {
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().account("0010100012345001")
        val before = account.balance
        // The QR carries the app's own bank code from ApplicationConfiguration, which the !!
        // requires to be set. The branch name given here is what the form and the success text
        // show later.
        val qr = QrTypeInfo(accountToken = "TLR-0001", bankName = "Manjushree Finance", branchName = "Kathmandu Branch",
            bankCode = ApplicationConfiguration.bankCode!!)
        Router.getInstance(driver.openFromDashboard(), Bundle().apply {
            putParcelable("data", qr)
            putString("txnInitiateType", "QR")
        }).upTo(ApplicationConfiguration.getActivityFromCode("QR_TYPE_FUND_TRANSFER"))
        // Seeing the branch name from the QR shows that the form was filled from the Bundle.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Kathmandu Branch"))
        val form = driver.current!!
        driver.click(app.getString(R.string.action_submit))
        // Only the end of the message is matched, so the field's label does not affect the check.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("is required"))
        // Setting text on the input tagged "amount" avoids finding the field by its label.
        formInput(form, "amount").setText("2000")
        driver.click(app.getString(R.string.action_submit))

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Confirm"))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // Identity check: when Confirm is shown on the form itself there is no separate screen
        // whose result must be passed back.
        if (confirmation !== form) driver.returnResult(confirmation, form)
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.current is ContainerActivity })
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))
        driver.returnResult(keypad, form)

        // The entered 2000 appears as 2000.00 both in the message and in the expected balance, and
        // BigDecimal equality needs that same scale.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("NPR 2000.00 is ready at the Kathmandu Branch teller."))
        assertEquals(before - BigDecimal("2000.00"), account.balance)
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
