package com.dalbetra.brarilia.android.foneloanv2

import com.dalbetra.banksmart.android.AppDriver
import android.os.Looper
import androidx.lifecycle.LiveData
import bankserver.BankServer
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.FoneloanDeepLinkVm
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loanapply.LoanApplyVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration

/**
 * A one-month fone loan against the server stand-in, through the app's own DI (AppController starts Koin with
 * FoneLoanConfigV2's modules) and the view models the fone loan screens and the launcher call, in the order a
 * user reaches them: the loan menu's status check (FoneloanDeepLinkVm: not registered), the registration with an
 * email, the status check again (may apply), the eligibility check for an amount and repayment date, the CVV sent
 * by SMS, the application with a wrong then the right CVV (the amount less the fee is paid into the account), and
 * the active loan on the loan dashboard; then the loan menu refuses a second loan.
 */
@RunWith(RobolectricTestRunner::class)
class FoneLoanApplyJobTest {

    private val koin get() = GlobalContext.get()


    private fun <T> await(live: LiveData<T>): T? {
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (live.value == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return live.value
    }

    @Test
    fun oneMonthLoan_isRegisteredCheckedAndPaidIntoTheAccount() {
        server.bank().foneLoan = true // the bank offers loans (initial data)
        AppDriver().login("9841000001", "Sita@1234")
        val account = "0010100012345001"
        val before = server.bank().account(account).balance
        val loanMenu = Menu()

        val status = koin.get<FoneloanDeepLinkVm>()
        status.foneloanStatus(loanMenu)
        assertNotNull(await(status.foneloanRegisterSuccess))

        val verification = koin.get<LoanVerificationVmV2>()
        verification.registration("sita@mail.example")
        assertNotNull(verification.registrationFailure.value?.message, await(verification.registrationSuccess))

        val again = koin.get<FoneloanDeepLinkVm>()
        again.foneloanStatus(loanMenu)
        assertNotNull(await(again.foneloanApplyLoanSuccess))

        val apply = koin.get<LoanApplyVmV2>()
        apply.loanEligibility(
            mapOf(
                "LOAN_AMOUNT" to "10000",
                "SELECTED_EMI_PERIOD" to "1",
                "MATURITY_DATE" to server.bank().today().plusDays(30).toString(),
                "QR_TRANSACTION" to "N"
            )
        )
        val eligible = await(apply.loanEligibilityInfoSuccess)
        assertNotNull(apply.loanEligibilityInfoFailure.value?.message, eligible)
        assertEquals("100.00", eligible!!.thirdPartyLoanDetails.processingFee)
        assertEquals("10115.07", eligible.thirdPartyLoanDetails.totalPayableAmount)

        apply.requestCvv()
        assertNotNull(await(apply.cvvSuccess))
        val cvv = server.bank().lastOtp("9841000001")!!

        apply.applyForLoan(if (cvv == "000000") "111111" else "000000")
        assertNotNull(await(apply.invalidCvv))
        assertNull(apply.applyForLoanSuccess.value)
        assertEquals(0, before.compareTo(server.bank().account(account).balance))

        apply.applyForLoan(cvv)
        assertNotNull(await(apply.applyForLoanSuccess))
        assertEquals(0, before.add(BigDecimal("9900")).compareTo(server.bank().account(account).balance))

        val dashboard = koin.get<LoanVerificationVmV2>()
        dashboard.dashboardLoanDetails()
        assertEquals("NPR 10115.07", await(dashboard.dashboardLoanDetailsSuccess)!!.loanDetail.totalOutstanding)
        assertEquals("NPR 10000.00", dashboard.activeLoanAmount.value)

        // with the loan active the loan menu no longer offers another one
        val afterLoan = koin.get<FoneloanDeepLinkVm>()
        afterLoan.foneloanStatus(loanMenu)
        assertEquals("You are not eligible to apply loan at this moment. Try Later!", await(afterLoan.foneloanApplyLoanFailure)?.message)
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
        fun stopServer() = AppDriver.stopServer(server)
    }
}
