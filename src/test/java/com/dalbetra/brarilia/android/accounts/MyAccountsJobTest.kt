package com.dalbetra.brarilia.android.accounts

import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import org.junit.After
import org.junit.AfterClass
import android.widget.TextView
import com.dalbetra.brarilia.android.accounts.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The my-accounts job as a user sees it: after login, the dashboard's My Accounts tab (FRAGMENT_MY_ACCOUNT) greets the customer by the name the server
 * stand-in holds and lists the account groups to open; the primary account's card shows its balance
 * (after the eye, when hidden) with the card's actions from the app config.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class MyAccountsJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun myAccountsGreetsTheCustomerAndListsTheAccountGroups() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        driver.openFromDashboard("My Accounts")
        val sita = server.bank().customer(USERNAME)
        assertTrue("my accounts shows ${sita.name}: ${driver.visibleTexts()}",
            driver.waitForText(sita.name, Duration.ofSeconds(40)))
        // the account groups the customer can open (deposit accounts first)
        assertTrue("my accounts lists the account groups: ${driver.visibleTexts()}",
            driver.visibleTexts().contains("Accounts"))
        // the primary account's card: its balance once loaded (the eye shows a hidden one)
        val primary = sita.primaryAccount()
        val card = driver.current!!
        val amount = card.findViewById<TextView>(R.id.acc_itm_acd_gd_amount)!!
        assertTrue("the card loads: ${amount.text}",
            driver.waitUntil(Duration.ofSeconds(20)) { amount.text.toString() !in listOf("", "Loading...") })
        if (amount.text.toString() == "XXX.XX") card.findViewById<android.view.View>(R.id.acc_itm_acd_gd_view_balance)!!.performClick()
        assertTrue("the card shows ${primary.number}: ${driver.visibleTexts()}",
            driver.waitForText(primary.number))
        assertEquals(primary.balance.setScale(2).unscaledValue().toString(), amount.text.toString().filter { it.isDigit() })
        assertTrue("the card lists its actions: ${driver.visibleTexts()}", driver.visibleTexts().contains("Statement"))
    }

    /** The card's eye hides the balance and the account number ("XXX.XX") and shows them again. */
    @Test
    fun theEyeHidesAndShowsTheBalance() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        val card = driver.openFromDashboard("My Accounts")
        val amount = card.findViewById<TextView>(R.id.acc_itm_acd_gd_amount)!!
        val eye = card.findViewById<android.view.View>(R.id.acc_itm_acd_gd_view_balance)!!
        val shown = server.bank().customer(USERNAME).primaryAccount().balance.setScale(2).unscaledValue().toString()
        assertTrue(driver.waitUntil(Duration.ofSeconds(40)) { amount.text.toString() !in listOf("", "Loading...") })
        if (amount.text.toString() != "XXX.XX") eye.performClick()
        assertTrue("hidden: ${amount.text}", driver.waitUntil { amount.text.toString() == "XXX.XX" })
        eye.performClick()
        assertTrue("shown: ${amount.text}", driver.waitUntil { amount.text.toString().filter { it.isDigit() } == shown })
        eye.performClick()
        assertTrue("hidden again: ${amount.text}", driver.waitUntil { amount.text.toString() == "XXX.XX" })
    }

    /**
     * A bank that offers fone loan, where the deposit accounts are the only other group (no cards, fixed or
     * recurring deposits, loans or linked wallets): My accounts lists FoneLoan after "Accounts".
     */
    @Test
    fun myAccountsListsFoneLoanBesideTheDepositAccountsAlone() {
        val cards = ApplicationConfiguration.enableCreditCardAccounts
        val fixedDeposits = ApplicationConfiguration.enableFixedDepositAccounts
        val recurringDeposits = ApplicationConfiguration.enableRecurringDepositAccounts
        val loans = ApplicationConfiguration.enableLoanAccounts
        val wallets = ApplicationConfiguration.enableLinkedWalletInMyAccount
        server.bank().foneLoan = true
        try {
            val driver = AppDriver()
            driver.login(USERNAME, "Sita@1234")
            ApplicationConfiguration.enableCreditCardAccounts = false
            ApplicationConfiguration.enableFixedDepositAccounts = false
            ApplicationConfiguration.enableRecurringDepositAccounts = false
            ApplicationConfiguration.enableLoanAccounts = false
            ApplicationConfiguration.enableLinkedWalletInMyAccount = false
            driver.openFromDashboard("My Accounts")
            assertTrue("my accounts lists FoneLoan: ${driver.visibleTexts()}",
                driver.waitForText("FoneLoan", Duration.ofSeconds(40)))
            assertTrue("and the deposit accounts: ${driver.visibleTexts()}", driver.visibleTexts().contains("Accounts"))
        } finally {
            server.bank().foneLoan = false
            ApplicationConfiguration.enableCreditCardAccounts = cards
            ApplicationConfiguration.enableFixedDepositAccounts = fixedDeposits
            ApplicationConfiguration.enableRecurringDepositAccounts = recurringDeposits
            ApplicationConfiguration.enableLoanAccounts = loans
            ApplicationConfiguration.enableLinkedWalletInMyAccount = wallets
        }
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
