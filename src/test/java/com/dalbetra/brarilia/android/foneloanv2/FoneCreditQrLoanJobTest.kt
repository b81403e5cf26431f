/*
 * Pays a merchant's QR with a fone credit loan, starting at the merchant payment's confirmation
 * with a payment of 2750. The customer is registered for the loan first. "Pay later" then leads
 * through the eligibility screen, the loan limit's intro and back, the payback date, the terms and
 * the CVV. The test checks the QR payment request and that the account pays only the fee. Between
 * steps it waits on screens, texts or server requests, because several screens act on answers that
 * may arrive in either order. The bank's loan flag and the login session are reset after the test,
 * since the server is shared by the class.
 */
package com.dalbetra.brarilia.android.foneloanv2

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.complete.LoanApplyCompleteActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.ApplyForLoanActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.ApplyForLoanCvvActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.FoneCreditLoanLimitIntroActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.VerifyEligibilityActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.VerifyEligibilityForLoanActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.foneloanconfirmation.FoneLoanEmiConfirmationActivityV2
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * A merchant's QR paid with a fone credit loan: the merchant payment's confirmation (FONELOAN_EMI_CONFIRMATION,
 * as the merchant screens open it with the QR's payment) keeps the payment; the loan's amount is the QR's (fixed);
 * the terms name the merchant; with the CVV the loan pays the merchant the whole amount, and the account pays the fee.
 * The confirmation offers "Pay later" once both its eligibility answer and its initial data allow it (in either
 * order); "Pay later" checks the QR's amount (QR_LOAN_ELIGIBILITY) and opens the loan's eligibility screens.
 */
@RunWith(RobolectricTestRunner::class)
class FoneCreditQrLoanJobTest {

    private val long = Duration.ofSeconds(60)

    @Test
    fun qrPayment_isPaidToTheMerchantWithALoan() {
        server.bank().foneLoan = true
        val driver = AppDriver()
        fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${server.requests().takeLast(6)}"
        // The login's result is handed to the session so that later screens find it, as the login
        // screen would do.
        LoginSession.setLoginApi(driver.login("9841000001", "Sita@1234")) // as the login screen keeps it
        val account = server.bank().account("0010100012345001")
        FoneLoanApplyJobTest.register(driver, server)
        // Read after registering, so that only the loan's own money movement is measured.
        val before = account.balance

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The QR's amount of 2750 also goes in the "amount" extra and the confirmation's amount
        // row, so all three agree.
        val payment = ConvergentPayment(convergentMerchantCode = "MC2041", paymentName = "Himalayan Java Cafe",
            accountNumber = "0010100012345001", amount = "2750", qrRequestId = "QR77001", txnNotificationId = "TN77001")
        driver.start(Intent(app, ApplicationConfiguration.getActivityFromCode("FONELOAN_EMI_CONFIRMATION"))
            .putExtra("CONVERGENT_INFORMATION", payment).putExtra("amount", "2750")
            .putParcelableArrayListExtra("data", arrayListOf(ConfirmationModel("Amount", "NPR 2,750.00"))))
        assertTrue(state(), driver.waitFor(FoneLoanEmiConfirmationActivityV2::class.java, long))
        assertTrue(state(), driver.waitForText("Himalayan Java Cafe", long))
        // Polled rather than waited for by text, since the button appears only after both answers
        // arrive.
        assertTrue(state(), driver.waitUntil(long) { driver.findByText("Pay later") != null })
        driver.click("Pay later")

        assertTrue(state(), driver.waitFor(VerifyEligibilityActivityV2::class.java, long))
        // The eligibility check for the QR's amount must already have gone out by the time the
        // eligibility screen opens.
        assertTrue(state(), server.requests().any { it.contains("/foneloan/v2/emi/eligibility") })
        // the limit's intro (FONECREDIT_LOAN_LIMIT_INTRO) leads back to the amount
        driver.click("Learn more")
        assertTrue(state(), driver.waitFor(FoneCreditLoanLimitIntroActivityV2::class.java, long))
        assertTrue(state(), driver.waitForText("Your loan limit", long))
        driver.click("Next")
        driver.click("Next")
        driver.click("Continue")
        assertTrue(state(), driver.waitFor(VerifyEligibilityActivityV2::class.java, long))
        // The intro's return triggers a new initial data request; waiting for it, then letting its
        // answer settle, keeps "Proceed" from acting on stale data.
        assertTrue(state(), driver.waitUntil(long) { server.requests().any { it.contains("/foneloan/v2/initial/data") } })
        driver.settle(Duration.ofMillis(500))
        driver.click("Proceed")

        assertTrue(state(), driver.waitFor(VerifyEligibilityForLoanActivityV2::class.java, long))
        // A QR loan offers a one month option, so the payback date of 20 days falls within it.
        assertTrue(state(), driver.waitUntil(long) { driver.visibleTexts().any { it.contains("payable within 1 month") } })
        driver.type("Select payback date", server.bank().today().plusDays(20).toString())
        driver.click("Check eligibility")

        assertTrue(state(), driver.waitFor(ApplyForLoanActivityV2::class.java, long))
        assertTrue(state(), driver.waitForText("Himalayan Java Cafe", long))
        driver.click("I agree to the terms of the loan agreement.")
        driver.click("I will repay the loan by its due date.")
        driver.click("Confirm")
        assertTrue(state(), driver.waitFor(ApplyForLoanCvvActivityV2::class.java, long))
        driver.type("CVV", server.bank().lastOtp("9841000001")!!)
        driver.click("Confirm")

        assertTrue(state(), driver.waitFor(LoanApplyCompleteActivityV2::class.java, long))
        // Matched by prefix, because the message goes on after the merchant's name.
        assertTrue(state(), driver.waitUntil(long) { driver.visibleTexts().any { it.startsWith("NPR 2750.00 has been paid to Himalayan Java Cafe") } })
        assertTrue(state(), server.requests().any { it.contains("/foneloan/v2/loan/qr/payment") })
        // The loan pays the merchant all 2750, and the account pays only the fee of 27.50, which
        // is 1% of 2750; nothing is paid into it.
        assertEquals(0, before.subtract(java.math.BigDecimal("27.50")).compareTo(account.balance))
    }

    @After
    fun stopApp() {
        server.bank().foneLoan = false
        // Cleared because this test set the session's login, which would otherwise outlive the
        // test.
        LoginSession.clearSessionData()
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
        fun stopServer() = AppDriver.stopServer(server)
    }
}
