package com.dalbetra.brarilia.android.foneloanv2

import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The loan accounts job: My accounts' "Loans" (shown when the app config enables loan accounts) opens the list
 * that the v2 loan-account module (FoneLoanAccountUcV2) builds; with fone credit off it holds the bank's loans.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class LoanAccountsJobTest {

    @After
    fun stopApp() {
        stopKoin()
        server.bank().loanAccounts = false
        ApplicationConfiguration.baseUrl = null
    }

    @Test
    fun myAccountsListsTheCustomersLoanAccounts() {
        server.bank().loanAccounts = true
        server.bank().foneLoan = false
        // the app fetches its config once a process (ApplicationConfiguration outlives a test): as at a fresh start,
        // it fetches it again here, and again in the next test
        ApplicationConfiguration.baseUrl = null
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        driver.openFromDashboard("My Accounts")
        assertTrue("my accounts offers loans: ${driver.visibleTexts()}",
            driver.waitForText("Loans", Duration.ofSeconds(40)))
        driver.click("Loans")
        val loan = server.bank().customer(USERNAME).accounts.first { it.kind == bankserver.Bank.AccountKind.LOAN }
        assertTrue("the loan list shows ${loan.number}: ${driver.visibleTexts()}", driver.waitForText(loan.number))
    }

    companion object {
        private const val USERNAME = "9841000001"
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
