package com.dalbetra.brarilia.android.foneloanv2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.platform.app.InstrumentationRegistry
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.common.LoanStatementDateFilterDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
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

    @Test
    fun theLoanStatementsDateFilterKeepsItsAccountWhenTurned() {
        server.bank().loanAccounts = true
        server.bank().foneLoan = false
        ApplicationConfiguration.baseUrl = null
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        val loan = server.bank().customer(USERNAME).accounts.first { it.kind == bankserver.Bank.AccountKind.LOAN }
        Router.getInstance(driver.openFromDashboard(), Bundle().apply { putString("accountNumber", loan.number) }).route("LSTVIEW")
        // the screen's first (seven days) statement is asked for once it knows the account
        assertTrue("the loan statement opens: ${server.requests().takeLast(6)}",
            driver.waitUntil { server.requests().any { it.contains("loan/statements") } })
        driver.settle()
        val screen = driver.current as FragmentActivity
        screen.findViewById<View>(R.id.co_filter_custom_date)!!.performClick()
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val sheet = { a: FragmentActivity -> all(a.supportFragmentManager).filterIsInstance<LoanStatementDateFilterDialog>().firstOrNull() }
        assertTrue("the custom date filter opens: ${driver.visibleTexts()}",
            driver.waitUntil { sheet(screen)?.filteredAccNumber == loan.number })

        // turned: the screen and its filter sheet are made again from the saved state
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, it) }
        val again = Robolectric.buildActivity(screen.javaClass, screen.intent).setup(saved).get()
        assertFalse("the turned statement screen stays", again.isFinishing)
        assertEquals(loan.number, sheet(again)?.filteredAccNumber)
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
