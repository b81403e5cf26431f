package com.dalbetra.brarilia.android.dashboard.home

import android.widget.TextView
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.R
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
import java.math.BigDecimal
import java.time.Duration

/**
 * Account analytics on the dashboard's home tab (the app config's DASHBOARD_GRAPH_MODE 1 with
 * ENABLE_INCOME_EXPENSES_CHART: AccountAnalyticsFragment, ACCOUNT_ANALYTICS): the trend chart and the income
 * exchange tabs, whose income and expense are the primary account's money in and out over the server's last
 * 30 days (DS).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class AccountAnalyticsJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun homeTabShowsTheAccountsIncomeAndExpense() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        driver.openFromDashboard()
        assertTrue("home tab: ${driver.visibleTexts()}", driver.waitForText("Trend chart", LONG))
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Income exchange"))
        // the balance may start hidden (the user's last choice): the eye shows it, and the amounts with it
        val income = driver.current!!.findViewById<TextView>(R.id.fg_br_ct_income_value)!!
        if (!driver.waitUntil(Duration.ofSeconds(5)) { income.text.any { it.isDigit() } }) driver.click("Show or hide balance")

        val bank = server.bank()
        val primary = bank.customer(USERNAME).primaryAccount()
        val txns = bank.statement(primary, bank.today().minusDays(29), bank.today())
        val moneyIn = txns.filter { !it.debit() }.fold(BigDecimal.ZERO) { s, t -> s.add(t.amount) }
        val moneyOut = txns.filter { it.debit() }.fold(BigDecimal.ZERO) { s, t -> s.add(t.amount) }
        assertTrue("income: ${income.text}", driver.waitUntil { income.text.any { it.isDigit() } })
        assertEquals(0, moneyIn.compareTo(amount(income)))
        val expense = driver.current!!.findViewById<TextView>(R.id.fg_br_ct_expense_value)!!
        assertEquals(0, moneyOut.compareTo(amount(expense)))
        assertTrue(server.requests().toString(), server.requests().any { it.contains("transaction/graph/details") })
    }

    private fun amount(view: TextView) = BigDecimal(view.text.filter { it.isDigit() || it == '.' }.toString().trim('.'))

    companion object {
        private const val USERNAME = "9841000001"
        private val LONG = Duration.ofSeconds(60)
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
