package com.dalbetra.brarilia.android.foneloan

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import bankserver.BankServer
import com.google.android.material.textfield.TextInputLayout
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.brarilia.android.foneloan.components.controller.FoneLoanApplyCompleteActivity
import com.dalbetra.brarilia.android.foneloan.components.controller.FoneLoanApplyForLoanActivity
import com.dalbetra.brarilia.android.foneloan.components.controller.FoneLoanApplyForLoanCvvActivity
import com.dalbetra.brarilia.android.foneloan.components.controller.FoneLoanLoanDetailsActivity
import com.dalbetra.brarilia.android.foneloan.components.controller.FoneLoanRegisterActivity
import com.dalbetra.brarilia.android.foneloan.components.controller.FoneLoanApplyLoanIntroActivity
import com.dalbetra.brarilia.android.foneloan.components.controller.FoneLoanRegistrationIntroActivity
import com.dalbetra.brarilia.android.foneloan.components.controller.FoneLoanVerifyEligibilityActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration

/**
 * The fone loan (v1) from the dashboard's loan card: the card opens the registration intro for a customer who is not
 * registered; its last page registers (an email address, required); the card then opens the apply intro, whose
 * last page leads to the application: the amount and the
 * payback date (the amount required), the terms, the CVV the bank sent by SMS (a wrong one refused, a new one sent on
 * asking); the loan less
 * its fee is paid into the account, and the loan's details show what is to pay.
 */
@RunWith(RobolectricTestRunner::class)
class FoneLoanJobTest {

    private val long = Duration.ofSeconds(60)

    @Test
    fun introRegistersThenTheLoanIsAppliedForWithTheCvvAndShown() {
        val bank = server.bank()
        bank.foneLoan = true
        val account = bank.account("0010100012345001")
        val before = account.balance
        val driver = AppDriver()
        fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${server.requests().takeLast(6)}"

        // behind the login (as the login use case keeps it), the dashboard
        LoginSession.setLoginApi(driver.login("9841000001", "Sita@1234"))
        val dashboard = ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY")!!
        driver.start(Intent(ApplicationProvider.getApplicationContext(), dashboard))
        assertTrue(state(), driver.waitFor(FoneLoanRegistrationIntroActivity::class.java, long))
        assertTrue(state(), driver.waitForText("What is Fone Loan?", long))
        driver.click("Next")
        driver.click("Next")
        driver.click("Register now")

        assertTrue(state(), driver.waitFor(FoneLoanRegisterActivity::class.java, long))
        assertTrue(state(), driver.waitForText("Register for the loan", long))
        driver.click("Register")
        assertEquals("Required", errorOf(driver, "Email address"))
        driver.type("Email address", "sita@mail.example")
        driver.click("Register")
        // registered, the card (now "apply") opens the apply intro over the registration's success screen
        assertTrue(state(), driver.waitFor(FoneLoanApplyLoanIntroActivity::class.java, long))
        assertTrue(state(), driver.waitForText("Choose the amount", long))
        driver.click("Next")
        driver.click("Next")
        driver.click("Apply now")
        assertTrue(state(), driver.waitFor(FoneLoanVerifyEligibilityActivity::class.java, long))
        assertTrue(state(), driver.waitForText("0010100012345001", long))
        driver.click("Check eligibility")
        assertEquals("Required", errorOf(driver, "Loan amount"))
        driver.type("Loan amount", "10000")
        driver.type("Select Payback Date", bank.today().plusDays(30).toString())
        driver.click("Check eligibility")

        assertTrue(state(), driver.waitFor(FoneLoanApplyForLoanActivity::class.java, long))
        assertTrue(state(), driver.waitForText("NPR 9,900.00 will be paid into your account.", long))
        // the terms name the payable amount in the currency, as the screen's other amounts
        val terms = shadowOf(driver.current!!.findViewById<WebView>(com.dalbetra.manjushreefinance.R.id.wv_terms)).lastLoadDataWithBaseURL.data
        assertTrue(terms, terms.contains("You repay NPR 10,115.07 by"))
        driver.click("I agree to the terms of the loan agreement.")
        driver.click("Confirm")

        assertTrue(state(), driver.waitFor(FoneLoanApplyForLoanCvvActivity::class.java, long))
        val sent = bank.lastOtp("9841000001")!!
        driver.type("CVV", if (sent == "000000") "111111" else "000000")
        driver.click("Confirm")
        assertTrue(state(), driver.waitForText("The CVV is not valid.", long))
        assertEquals(0, before.compareTo(account.balance))
        // a new CVV asked for (RESEND_CVV)
        driver.click("Resend CVV")
        assertTrue(state(), driver.waitUntil(long) { bank.lastOtp("9841000001") != sent })
        driver.type("CVV", bank.lastOtp("9841000001")!!)
        driver.click("Confirm")

        assertTrue(state(), driver.waitFor(FoneLoanApplyCompleteActivity::class.java, long))
        assertTrue(state(), driver.waitForText("Your loan of NPR 10000.00 has been disbursed.", long))
        assertEquals(0, before.add(BigDecimal("9900")).compareTo(account.balance))

        driver.click("Done")
        assertTrue(state(), driver.waitFor(dashboard, long))
        // the details read the active loan that a dashboard fetched (its repository keeps an answer): wait for it
        assertTrue(state(), driver.waitUntil(long) { server.requests().any { it.contains("loan/active/details") } })
        driver.settle()
        // the loan's details, by the code the card's loan opens (FONELOAN_LOANDETAIL): whether the new dashboard's card
        // shows the loan depends on which of its two answers (stage, active loan) comes last
        driver.start(Intent(ApplicationProvider.getApplicationContext(), ApplicationConfiguration.getActivityFromCode("FONELOAN_LOANDETAIL")))
        assertTrue(state(), driver.waitFor(FoneLoanLoanDetailsActivity::class.java, long))
        assertTrue(state(), driver.waitForText("Total payable: NPR 10,115.07", long))
        assertAgreementSaved(driver, "Amount: NPR 10000.00")
    }

    @After
    fun stopApp() {
        server.bank().foneLoan = false
        stopKoin()
    }

    companion object {
        /** The error that the text field hinted [hint] shows under it. */
        fun errorOf(driver: AppDriver, hint: String): String? {
            fun find(view: View): TextInputLayout? = when {
                view is TextInputLayout && view.editText?.hint?.toString() == hint -> view
                view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
                else -> null
            }
            return find(driver.current!!.window.decorView)?.error?.toString()
        }

        /** The loan's details' "Download loan agreement" saves the agreement that the server sends (a PDF showing [text]). */
        fun assertAgreementSaved(driver: AppDriver, text: String) {
            val dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS)
            val before = dir.walk().toSet()
            driver.click("Download loan agreement")
            assertTrue(driver.visibleTexts().toString(), driver.waitUntil(Duration.ofSeconds(60)) {
                dir.walk().any { it !in before && it.name.startsWith("agreements_loan_agreement_") && it.readText().contains(text) }
            })
        }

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
