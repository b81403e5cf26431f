/*
 * Robolectric tests that drive the app's fone credit screens through AppDriver against a
 * BankServer that the companion starts once for the whole class and stops after it. Each test
 * switches on loans in the shared server data and logs in. It then runs registerAndApply, which
 * calls the companion's registerAndAskFor and continues to the CVV screen, and checks the account
 * balance before and after each money step. The settlement test hands the MPIN keypad to
 * enterMpin, which taps the keys and passes the keypad's result back to the settlement screen
 * itself. After each test, stopApp turns the loan flag off again and stops Koin.
 */
package com.dalbetra.brarilia.android.foneloanv2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.brarilia.android.foneloan.FoneLoanJobTest
import com.dalbetra.brarilia.android.foneloan.FoneLoanJobTest.Companion.errorOf
import com.dalbetra.brarilia.android.foneloan.components.controller.FoneLoanLoanDetailsSuccessActivity
import com.dalbetra.brarilia.android.foneloan.components.controller.FoneLoanLoanHistoryActivity
import com.dalbetra.brarilia.android.foneloanv2.components.controller.NotSettledPaymentRecordsActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.SettledPaymentRecordDetailActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.SettledPaymentRecordsActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.complete.LoanApplyCompleteActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.ApplyForLoanActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.ApplyForLoanCvvActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.FoneCreditRegisterSuccessActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.PastLoansActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.PrepaymentSettlementActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.VerifyEligibilityActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.VerifyEligibilityForLoanActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.details.FoneCreditLoanDetailsActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.pastloans.details.PastLoanDetailsActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.prepayment.complete.success.PrePaymentSettlementSuccessContainerActivityV2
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
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.time.Duration

/**
 * Fone credit (v2), opened by its codes as the app's loan menus open them: the registration (the terms must be
 * accepted), the amount (a multiple of 500), how to repay and the payback date, the terms, the CVV sent by SMS; the
 * loan less its fee is paid into the account. Then the loan's details, its settlement now (the MPIN, a wrong one
 * asked again), the loan among the past loans with its payment record, and in the (v1) loan history with its
 * settlement.
 */
@RunWith(RobolectricTestRunner::class)
class FoneLoanApplyJobTest {

    /**
     * One wait limit, used by every wait in these tests.
     */
    private val long = Duration.ofSeconds(60)
    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Failure message for the assertions: the current screen's class, its visible texts and the
     * server's last six requests.
     */
    private fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${server.requests().takeLast(6)}"

    /**
     * Resolves the menu code to an activity class through the app's configuration and starts it,
     * as a menu tap would.
     */
    private fun open(code: String) = driver.start(Intent(app, ApplicationConfiguration.getActivityFromCode(code)))

    /** The customer registers and applies for a one-month loan of NPR 10,000 through the screens. */
    private fun registerAndApply() {
        // Registration, then the amount screen with 10000, which passes the multiple-of-500 rule.
        registerAndAskFor(driver, server, "10000")

        assertTrue(state(), driver.waitFor(VerifyEligibilityForLoanActivityV2::class.java, long))
        // The repayment choice is read from the screen text and is not typed.
        assertTrue(state(), driver.waitUntil(long) { driver.visibleTexts().any { it.contains("payable within 1 month") } })
        // The date is taken from the bank's own clock, 30 days ahead, so it matches the server's
        // idea of today whatever the device date is.
        driver.type("Select payback date", server.bank().today().plusDays(30).toString())
        driver.click("Check eligibility")

        assertTrue(state(), driver.waitFor(ApplyForLoanActivityV2::class.java, long))
        // 10000 asked for and 9900 paid in, so a fee of 100 is kept back from the disbursement.
        assertTrue(state(), driver.waitForText("NPR 9,900.00 will be paid into your account.", long))
        // Both agreements must be ticked before Confirm moves on to the CVV screen.
        driver.click("I agree to the terms of the loan agreement.")
        driver.click("I will repay the loan by its due date.")
        driver.click("Confirm")
        assertTrue(state(), driver.waitFor(ApplyForLoanCvvActivityV2::class.java, long))
    }

    @Test
    fun oneMonthLoan_isRegisteredAppliedForWithTheCvvAndPaidIntoTheAccount() {
        // Reset to false in stopApp, because the server and its data outlive this test.
        server.bank().foneLoan = true // the bank offers loans (initial data)
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().account("0010100012345001")
        // Taken before applying, so the later checks measure only this loan's effect.
        val before = account.balance
        registerAndApply()

        // The CVV is read from the last OTP the server sent to this mobile number; the !! fails
        // the test if none was sent.
        val cvv = server.bank().lastOtp("9841000001")!!
        // Types six digits chosen so that they always differ from the sent CVV, which makes this
        // first attempt wrong.
        driver.type("CVV", if (cvv == "000000") "111111" else "000000")
        driver.click("Confirm")
        assertTrue(state(), driver.waitForText("The CVV is not valid.", long))
        // compareTo and not equals, because BigDecimal.equals also compares scale, and 18000.00 is
        // not equal to 18000 under it.
        assertEquals(0, before.compareTo(account.balance))
        driver.type("CVV", cvv)
        driver.click("Confirm")

        assertTrue(state(), driver.waitFor(LoanApplyCompleteActivityV2::class.java, long))
        assertTrue(state(), driver.waitForText("Your loan of NPR 10000.00 has been disbursed.", long))
        // Only 9900 arrives: the 10000 loan less its 100 fee.
        assertEquals(0, before.add(BigDecimal("9900")).compareTo(account.balance))
    }

    @Test
    fun activeLoan_isSettledWithTheMpinThenListedWithItsPaymentAmongThePastLoansAndInTheHistory() {
        server.bank().foneLoan = true
        driver.login("9841000008", "Anil@1234")
        val account = server.bank().account("0010100012354001")
        registerAndApply()
        driver.type("CVV", server.bank().lastOtp("9841000008")!!)
        driver.click("Confirm")
        assertTrue(state(), driver.waitFor(LoanApplyCompleteActivityV2::class.java, long))
        // Balance right after disbursement, the base from which the settlement's debit is
        // measured.
        val disbursed = account.balance

        val details = open("FONECREDIT_LOANDETAIL")
        assertTrue(state(), driver.waitFor(FoneCreditLoanDetailsActivityV2::class.java, long))
        assertTrue(state(), driver.waitForText("ACTIVE", long))
        // The shared v1 helper checks the saved agreement against the loan amount as it is shown
        // here.
        FoneLoanJobTest.assertAgreementSaved(driver, "Amount: NPR 10000.00")
        // nothing is paid yet
        driver.click("View payment records")
        // A loan that was just disbursed has no repayments, so the records list is empty.
        assertTrue(state(), driver.waitFor(NotSettledPaymentRecordsActivityV2::class.java, long))
        assertTrue(state(), driver.waitForText("No payments yet.", long))
        // Closes the records screen so that the next tap lands on the details screen's Settle now.
        driver.current!!.finish()
        driver.click("Settle now")
        assertTrue(state(), driver.waitFor(PrepaymentSettlementActivityV2::class.java, long))
        // Kept so that enterMpin can deliver each keypad result to this screen.
        val settlement = driver.current!!
        // The principal that is due appears on the settlement screen before Confirm is tapped.
        assertTrue(state(), driver.waitForText("10000.00", long))
        driver.click("Confirm")
        // A wrong MPIN first; the settlement screen opens the keypad again, and the next call
        // waits for it.
        enterMpin(settlement, "9999")
        // the wrong MPIN is refused and the keypad asks again
        enterMpin(settlement, "3333")

        assertTrue(state(), driver.waitFor(PrePaymentSettlementSuccessContainerActivityV2::class.java, long))
        assertTrue(state(), driver.waitForText("Loan settled", long))
        // What the settlement took from the account, measured against the balance after
        // disbursement.
        val paid = disbursed.subtract(account.balance)
        // More than the principal and less than 10200: the principal plus some charge, with no
        // exact figure asserted.
        assertTrue("paid $paid", paid > BigDecimal("10000") && paid < BigDecimal("10200"))

        open("FONECREDIT_PAST_LOANS")
        assertTrue(state(), driver.waitFor(PastLoansActivityV2::class.java, long))
        assertTrue(state(), driver.waitForText("Settled", long))
        driver.click("One month loan")
        assertTrue(state(), driver.waitFor(PastLoanDetailsActivityV2::class.java, long))
        assertTrue(state(), driver.waitForText("SETTLED", long))
        driver.click("View payment records")
        assertTrue(state(), driver.waitFor(SettledPaymentRecordsActivityV2::class.java, long))
        // The record is labelled with the exact amount paid; toPlainString keeps the scale, e.g.
        // 10150.00 and not 1.015E+4.
        assertTrue(state(), driver.waitForText("NPR ${paid.toPlainString()}", long))
        driver.click("NPR ${paid.toPlainString()}")
        assertTrue(state(), driver.waitFor(SettledPaymentRecordDetailActivityV2::class.java, long))
        // The detail shows the part above the principal, e.g. a payment of 10150.00 gives 150.00.
        assertTrue(state(), driver.waitForText(paid.subtract(BigDecimal("10000")).toPlainString(), long))

        // the v1 history: the loan (what was payable), its details with the settlement
        open("FONELOAN_LOANHISTORY")
        assertTrue(state(), driver.waitFor(FoneLoanLoanHistoryActivity::class.java, long))
        // The v1 history lists the loan by this figure, which is then tapped to open its options.
        assertTrue(state(), driver.waitForText("10115.07", long))
        driver.click("10115.07")
        assertTrue(state(), driver.waitForText("Loan details", long))
        driver.click("Loan details")
        assertTrue(state(), driver.waitFor(FoneLoanLoanDetailsSuccessActivity::class.java, long))
        assertTrue(state(), driver.waitForText("SETTLED", long))
        // The v1 details show the same amount that left the account in the settlement.
        assertTrue(state(), driver.waitForText(paid.toPlainString(), long))
    }

    /** The MPIN keypad (GPRS_AUTHENTICATION) the settlement opens: the digits, Submit; its answer goes back. */
    private fun enterMpin(screen: Activity, mpin: String) {
        // Waits until the keypad container is the current screen; on the second call it is the
        // keypad opened again after the refusal.
        assertTrue(state(), driver.waitUntil(long) { driver.current is ContainerActivity })
        val keypad = driver.current!!
        // the keys, not the PIN field (which shows a digit typed once it is typed)
        fun key(view: View, digit: String): View? = when {
            // Matches a non-editable text view whose text is exactly the digit, so a digit already
            // shown in the PIN field is never taken for a key.
            view is TextView && view !is EditText && view.text.toString() == digit -> view
            // Depth-first over the children; the first match in view order wins.
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { key(view.getChildAt(it), digit) }
            else -> null
        }
        mpin.forEach { digit ->
            var k = key(keypad.window.decorView, digit.toString())!!
            // The label may sit inside a clickable container, so the search climbs parents until
            // it reaches a view that takes clicks.
            while (!k.isClickable) k = k.parent as View
            k.performClick()
        }
        driver.click("Submit")
        // Submit must finish the keypad, or its result would never be set.
        assertTrue("${keypad.javaClass.simpleName} did not close", driver.waitUntil(long) { keypad.isFinishing })
        // Robolectric does not return activity results on its own, so the keypad's intent, result
        // code and result data are handed to the settlement screen by hand.
        shadowOf(screen).receiveResult(keypad.intent, shadowOf(keypad).resultCode, shadowOf(keypad).resultIntent)
    }

    @After
    fun stopApp() {
        // The server is shared by the whole class, so the loan flag is put back for the next test.
        server.bank().foneLoan = false
        // Stops the Koin that the app's start created, so that the next test's app can start it
        // again.
        stopKoin()
    }

    companion object {
        /**
         * Set once in startServer and shared by every test in the class and by the static helpers.
         */
        private lateinit var server: BankServer

        /** Registers for fone credit (FONECREDIT_REGISTRATION; the terms must be accepted). */
        fun register(driver: AppDriver, server: BankServer) {
            // Companion functions cannot reach the instance's state(), so the same failure message
            // is built here from the arguments.
            fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${server.requests().takeLast(6)}"
            driver.start(Intent(ApplicationProvider.getApplicationContext(), ApplicationConfiguration.getActivityFromCode("FONECREDIT_REGISTRATION")))
            assertTrue(state(), driver.waitForText("Register for the loan", Duration.ofSeconds(60)))
            driver.type("Email address", "sita@mail.example")
            driver.click("Register")
            // The first Register without the terms ticked only raises a toast; Robolectric's
            // record of the latest toast is checked for that text.
            assertEquals("Please accept the terms and conditions.", ShadowToast.getTextOfLatestToast())
            driver.click("I agree to the terms of the loan agreement.")
            driver.click("Register")
            // Ends on the success screen, from which the caller taps Apply now.
            assertTrue(state(), driver.waitFor(FoneCreditRegisterSuccessActivityV2::class.java, Duration.ofSeconds(60)))
        }

        /** Registers and asks for [amount] (a multiple of 500). */
        fun registerAndAskFor(driver: AppDriver, server: BankServer, amount: String) {
            val long = Duration.ofSeconds(60)
            fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${server.requests().takeLast(6)}"
            // Registration runs first; the eligibility screen is opened from its success screen.
            register(driver, server)
            driver.click("Apply now")

            assertTrue(state(), driver.waitFor(VerifyEligibilityActivityV2::class.java, long))
            assertTrue(state(), driver.waitForText("NPR 50,000.00", long))
            // 600 divided by 500 leaves 100, so the amount is refused with an error on the field.
            driver.type("Loan amount", "600")
            driver.click("Proceed")
            // The error is read from the field itself through the v1 test's helper, and not from a
            // toast.
            assertEquals("The amount must be a multiple of 500.", errorOf(driver, "Loan amount"))
            driver.type("Loan amount", amount)
            // the amount's minimum comes with fone credit's initial data, which the screen asks for on its own time
            assertTrue(state(), driver.waitUntil(long) { server.requests().any { it.contains("/foneloan/v2/initial/data") } })
            // Gives the response time to reach the screen before Proceed checks the amount.
            driver.settle(Duration.ofMillis(500))
            driver.click("Proceed")
        }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One server per class; each test logs in again against it.
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = AppDriver.stopServer(server)
    }
}
