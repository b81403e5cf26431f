package com.dalbetra.banksmart.android

import bankserver.BankServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.text.DecimalFormat
import java.time.format.DateTimeFormatter

/**
 * The accounts part's jobs, driven as a user would against the server stand-in: after login the
 * dashboard shows the seeded accounts with their balances; the statement screen (menu STVIEW)
 * shows the stand-in's transactions of the account.
 * (Draft kept in res-wip/accounts/test until HomeProfileActivity and StatementWithFilterActivity build.)
 */
@RunWith(RobolectricTestRunner::class)
class AccountsJobsTest {

    private lateinit var driver: AppDriver

    @Before
    fun logIn() {
        driver = AppDriver()
        driver.launch()
        assertTrue("the login screen shows: ${driver.visibleTexts()}", driver.waitForText("Username", LONG))
        driver.type("Username", USERNAME)
        driver.type("Password", "Sita@1234")
        driver.click("Login")
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun dashboardShowsTheSeededAccountsAndBalances() {
        val savings = server.bank().account(SAVINGS)
        val balance = DecimalFormat("#,##0.00").format(savings.balance)
        assertTrue("the dashboard shows: ${driver.visibleTexts()}", driver.waitForText(SAVINGS, LONG))
        assertTrue("the dashboard shows $balance: ${driver.visibleTexts()}", driver.waitForText(balance))
    }

    @Test
    fun statementShowsTheServersTransactions() {
        assertTrue(driver.waitForText(SAVINGS, LONG))
        driver.click("Statement")
        val latest = server.bank().recent(server.bank().account(SAVINGS), 1).first()
        assertTrue("the statement shows ${latest.remarks}: ${driver.visibleTexts()}", driver.waitForText(latest.remarks, LONG))
        assertTrue(driver.visibleTexts().any { it.contains(latest.at.format(DateTimeFormatter.ofPattern("dd"))) })
    }

    companion object {
        private const val USERNAME = "9841000001"
        private const val SAVINGS = "0010100012345001"
        private val LONG = java.time.Duration.ofSeconds(40)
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
