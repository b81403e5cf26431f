/*
 * Drives the EMI flow of fone credit end to end against a local bank server, then checks that the
 * settlement screen opens without a loan. The main test walks the screens in order: the
 * eligibility form, the EMI details, the apply screen, the CVV, the completion screen, the EMI
 * loan's details and schedule, and the settlement with the MPIN. After each step it waits for the
 * next screen's class or text before acting. Every assertion carries state(), so a timeout reports
 * the current screen, its visible texts and the server's last six requests. One server serves
 * every test in the class, so the fone loan flag is switched on in the test and reset after it.
 */
package com.dalbetra.brarilia.android.foneloanv2

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.complete.LoanApplyCompleteActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.ApplyForLoanCvvActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.EMIApplyForLoanActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.EMIDetailsActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.EMIPaymentScheduleActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.PrepaymentSettlementActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.pastloans.detailsforemi.PastLoanDetailsForEMIActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.prepayment.complete.success.PrePaymentSettlementSuccessContainerActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.controller.VerifyEligibilityForLoanActivityV2
import com.dalbetra.brarilia.android.foneloanv2.components.details.emi.LoanDetailsForEMIActivityV2
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.time.Duration

/**
 * Fone credit's EMI loan: an amount from NPR 5,000 may be repaid in 3 or 6 monthly instalments (the tenures the
 * server offers); the first EMI date, the schedule, the terms (both to be ticked), the CVV; the loan less its fee is
 * paid into the account, and the EMI loan's details list the instalments to pay (all of them: the schedule). Settled
 * now with the MPIN, the closed loan's details show what was paid.
 */
@RunWith(RobolectricTestRunner::class)
class FoneCreditEmiJobTest {

    private val long = Duration.ofSeconds(60)

    @Test
    fun emiLoanOverThreeMonths_isAppliedForAndItsInstalmentsShown() {
        server.bank().foneLoan = true
        val driver = AppDriver()
        // Evaluated only when an assertion fails, so the message shows the screen and requests at
        // that moment rather than at declaration.
        fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${server.requests().takeLast(6)}"
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().account("0010100012345001")
        // Taken before the loan so that the disbursal can be checked as a difference, whatever the
        // shared account held from earlier tests.
        val before = account.balance
        // Asks for 12000; the next screen expected is the eligibility form for that loan.
        FoneLoanApplyJobTest.registerAndAskFor(driver, server, "12000")

        assertTrue(state(), driver.waitFor(VerifyEligibilityForLoanActivityV2::class.java, long))
        assertTrue(state(), driver.waitUntil(long) { driver.visibleTexts().any { it.contains("payable within 3 months") } })
        // The tenure option's full label is read back from the screen, because only its "payable
        // within 3 months" part is fixed.
        driver.click(driver.visibleTexts().first { it.contains("payable within 3 months") })
        driver.type("Select first EMI date", server.bank().today().plusDays(30).toString())
        driver.click("Check eligibility")

        assertTrue(state(), driver.waitFor(EMIDetailsActivityV2::class.java, long))
        val first = server.bank().today().plusDays(30)
        // The first EMI date is expected in the pattern "MMM dd, yyyy", in the default locale, for
        // the date 30 days after the bank's today.
        assertTrue(state(), driver.waitForText(first.format(java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy")), long))
        driver.click("Proceed")

        assertTrue(state(), driver.waitFor(EMIApplyForLoanActivityV2::class.java, long))
        assertTrue(state(), driver.waitForText("NPR 11,880.00 will be paid into your account.", long))
        driver.click("Confirm")
        // Read right after the click, because confirming before both boxes are ticked only raises
        // this toast and stays on the screen.
        assertEquals("Please accept the terms and conditions.", ShadowToast.getTextOfLatestToast())
        driver.click("I agree to the terms of the loan agreement.")
        driver.click("I will repay the loan by its due date.")
        driver.click("Confirm")
        assertTrue(state(), driver.waitFor(ApplyForLoanCvvActivityV2::class.java, long))
        // The CVV is the last one the bank sent to this number.
        driver.type("CVV", server.bank().lastOtp("9841000001")!!)
        driver.click("Confirm")

        assertTrue(state(), driver.waitFor(LoanApplyCompleteActivityV2::class.java, long))
        assertTrue(state(), driver.waitForText("Your loan of NPR 12000.00 has been disbursed.", long))
        // 12000 asked for and 11880 paid in, so the fee of 120 is taken from the disbursal.
        assertEquals(0, before.add(BigDecimal("11880")).compareTo(account.balance))

        driver.start(Intent(ApplicationProvider.getApplicationContext(), ApplicationConfiguration.getActivityFromCode("FONECREDIT_EMI_LOANDETAIL")))
        assertTrue(state(), driver.waitFor(LoanDetailsForEMIActivityV2::class.java, long))
        // With 3 instalments starting at first, the last falls two months later, so the details
        // show it, and so does the full schedule.
        assertTrue(state(), driver.waitForText(first.plusMonths(2).format(java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy")), long))
        driver.click("View all")
        assertTrue(state(), driver.waitFor(EMIPaymentScheduleActivityV2::class.java, long))
        assertTrue(state(), driver.waitForText(first.plusMonths(2).format(java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy")), long))
        // Closing the schedule returns to the EMI loan's details, where "Settle now" is clicked.
        driver.current!!.finish()

        // settled now with the MPIN: the closed EMI loan's details (a prepaid loan's show no schedule)
        val disbursed = account.balance
        driver.click("Settle now")
        assertTrue(state(), driver.waitFor(PrepaymentSettlementActivityV2::class.java, long))
        val settlement = driver.current!!
        assertTrue(state(), driver.waitForText("12000.00", long))
        driver.click("Confirm")
        driver.enterMpin("1234", settlement)
        assertTrue(state(), driver.waitFor(PrePaymentSettlementSuccessContainerActivityV2::class.java, long))
        // Whatever the settlement debited from the account is expected as the closed loan's paid
        // amount.
        val paid = disbursed.subtract(account.balance)
        driver.click("View loan details")
        assertTrue(state(), driver.waitFor(PastLoanDetailsForEMIActivityV2::class.java, long))
        assertTrue(state(), driver.waitForText("Paid amount: NPR ${paid.toPlainString()}", long))
    }

    @Test
    fun settlementScreen_withoutItsLoan_opensEmpty() {
        // Starting the screen without any loan in its intent only has to reach the screen, not
        // fail before it opens.
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        driver.start(Intent(ApplicationProvider.getApplicationContext(), PrepaymentSettlementActivityV2::class.java))
        assertTrue(driver.waitFor(PrepaymentSettlementActivityV2::class.java, long))
    }

    @After
    fun stopApp() {
        // The flag lives on the shared bank, so leaving it on would leak into later tests.
        server.bank().foneLoan = false
        stopKoin()
    }

    companion object {
        /**
         * Started once before the class's tests and stopped after all of them, so balances carry
         * over from test to test.
         */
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
