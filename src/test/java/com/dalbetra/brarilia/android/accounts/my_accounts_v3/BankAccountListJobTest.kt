/*
 * These Robolectric tests log in as USERNAME, navigate from the dashboard and compare what each
 * screen shows with the customer's accounts read straight from server.bank(). Amounts are compared
 * as bare digits: setScale(2).unscaledValue() turns 1234.5 into 123450. The screen text, with
 * every non-digit removed, turns "1,234.50" into the same 123450, so separators, points and
 * currency labels don't matter. After each click, a test waits for a different current activity
 * that holds the expected view, because the old screen stays current for a moment. One server
 * serves the whole class, and Koin is stopped after each test.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.view.View
import android.widget.TextView
import bankserver.Bank
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.brarilia.android.accounts.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigInteger
import java.time.Duration

/**
 * The bank-accounts job: after login, My accounts → "Accounts" opens the account list (BANK_ACCOUNTS with
 * the code DEPOSIT), which lists each of the customer's accounts at the server stand-in with its balance;
 * tapping one opens its details (ALL_BANK_ACCOUNT_DETAILS) with that account's number and balance. A fixed
 * deposit (My accounts → Fixed Deposit Accounts) opens the same details with its number and deposit amount.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class BankAccountListJobTest {

    @After
    fun stopApp() {
        // This stops the global Koin context so the next test's login can start it again.
        stopKoin()
    }

    @Test
    fun theAccountListShowsTheServersAccountsAndOpensOne() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        driver.openFromDashboard("My Accounts")
        // My Accounts loads its groups slowly, so this first wait gets 40 seconds.
        assertTrue("my accounts lists the account groups: ${driver.visibleTexts()}",
            driver.waitForText("Accounts", Duration.ofSeconds(40)))
        driver.click("Accounts")
        assertTrue("the account list opens", driver.waitFor(AccountListContainerActivity::class.java))

        val sita = server.bank().customer(USERNAME)
        val list = driver.current!!
        // Every account the server holds for the customer must appear in the list, not only the
        // primary one.
        for (account in sita.accounts) {
            assertTrue("the list shows ${account.number}: ${driver.visibleTexts()}",
                driver.waitForText(account.number, Duration.ofSeconds(30)))
            // Climbing to the row reads the balance in the same row as the number, not in another
            // row that has a view with the same id.
            val row = rowOf(driver.findByText(account.number)!!)
            val balance = row.findViewById<TextView>(R.id.acc_rw_bk_ac_lst_cvg_account_balance)!!
            // abs() matches the screen's digits because the digit filter drops any minus sign:
            // -250 becomes 25000 on both sides. BigInteger also ignores leading zeros, and an
            // empty digit string throws instead of comparing.
            assertEquals("the balance of ${account.number}: ${balance.text}",
                account.balance.abs().setScale(2).unscaledValue(),
                BigInteger(balance.text.toString().filter { it.isDigit() }))
        }
        // The list captured before the loop is still the list container, so the later identity
        // check against it is valid.
        assertTrue(list is AccountListContainerActivity)

        // the savings account opens its details
        val saving = sita.primaryAccount()
        driver.click(saving.number)
        // The view check tells the details screen apart from any other screen that might come up
        // in between.
        assertTrue("the details open: ${driver.visibleTexts()}",
            driver.waitUntil { driver.current !== list && driver.current?.findViewById<View>(R.id.tv_available_balance) != null })
        val details = driver.current!!
        assertTrue("the details show ${saving.number}: ${driver.visibleTexts()}", driver.waitForText(saving.number))
        val available = details.findViewById<TextView>(R.id.tv_available_balance)!!
        // A hidden balance reads XXX.XX. The eye reveals it, and the one-second settle lets the
        // new text bind before it is read.
        if (available.text.toString() == "XXX.XX") {
            details.findViewById<View>(R.id.iv_show_balance)!!.performClick()
            driver.settle(Duration.ofSeconds(1))
        }
        // Unlike the list, no abs() is used here, so the primary account's balance is compared
        // with its sign, as a string.
        assertEquals(saving.balance.setScale(2).unscaledValue().toString(), available.text.toString().filter { it.isDigit() })
    }

    @Test
    fun aFixedDepositOpensItsDetails() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        driver.openFromDashboard("My Accounts")
        assertTrue("my accounts lists the fixed deposits: ${driver.visibleTexts()}",
            driver.waitForText("Fixed Deposit Accounts", Duration.ofSeconds(40)))
        driver.click("Fixed Deposit Accounts")
        // first throws NoSuchElementException if the customer has no fixed deposit, which fails
        // the test before any tap.
        val deposit = server.bank().customer(USERNAME).accounts.first { it.kind == Bank.AccountKind.FIXED_DEPOSIT }
        assertTrue("the deposit is listed: ${driver.visibleTexts()}",
            driver.waitForText(deposit.number, Duration.ofSeconds(30)))
        // This is left nullable, because it is only compared by identity.
        val list = driver.current
        driver.click(deposit.number)
        assertTrue("the details open: ${driver.visibleTexts()}",
            driver.waitUntil { driver.current !== list && driver.current?.findViewById<View>(R.id.tv_deposit_amount) != null })
        val details = driver.current!!
        assertTrue("the details show ${deposit.number}: ${driver.visibleTexts()}", driver.waitForText(deposit.number))
        val amount = details.findViewById<TextView>(R.id.tv_deposit_amount)!!
        if (amount.text.toString() == "XXX.XX") {
            details.findViewById<View>(R.id.iv_show_balance)!!.performClick()
            driver.settle(Duration.ofSeconds(1))
        }
        // The deposit's balance is what the details show as the deposit amount.
        assertEquals(deposit.balance.setScale(2).unscaledValue().toString(), amount.text.toString().filter { it.isDigit() })
    }

    /** The list row (the card the adapter binds) that holds [view]. */
    private fun rowOf(view: View): View {
        var v = view
        // findViewById searches the view and its descendants, so the loop stops at the first
        // ancestor that contains a balance view. If no ancestor has one, it stops at the topmost
        // View, and the caller's !! then fails.
        while (v.findViewById<View>(R.id.acc_rw_bk_ac_lst_cvg_account_balance) == null && v.parent is View) v = v.parent as View
        return v
    }

    companion object {
        /**
         * The same customer is read from the server to get the expected numbers.
         */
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
