package com.dalbetra.banksmart.android

import bankserver.BankServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The start's jobs, driven as a user would against the server stand-in: the launch reaches the
 * login screen; logging in reaches the dashboard with the server's menus; logging out returns to
 * the login screen and closes the session on the server.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    private lateinit var driver: AppDriver

    @Before
    fun launch() {
        driver = AppDriver()
        driver.launch()
        assertTrue("the login screen shows: ${driver.visibleTexts()}", driver.waitForText("Username", LONG))
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun launchFetchesTheAppConfigAndOpensTheLoginScreen() {
        assertTrue(server.requests().any { it.contains("smartstatic/appconfig.json") })
        assertTrue(driver.visibleTexts().contains("Login"))
    }

    @Test
    fun loginReachesTheDashboardWithTheServersMenus() {
        logIn()
        assertTrue("the dashboard shows: ${driver.visibleTexts()}", driver.waitForText("My Accounts", LONG))
        assertEquals(1, server.bank().openSessions(server.bank().customer(USERNAME)))
    }

    @Test
    fun logoutReturnsToTheLoginScreenAndClosesTheSession() {
        logIn()
        assertTrue(driver.waitForText("My Accounts", LONG))
        driver.click("More")
        assertTrue("the more tab shows: ${driver.visibleTexts()}", driver.waitForText("Logout"))
        driver.click("Logout")
        assertTrue(driver.waitForText("Do you want to log out?"))
        driver.click("Yes")
        assertTrue("back on the login screen: ${driver.visibleTexts()}", driver.waitForText("Username", LONG))
        assertEquals(0, server.bank().openSessions(server.bank().customer(USERNAME)))
    }

    private fun logIn() {
        driver.type("Username", USERNAME)
        driver.type("Password", "Sita@1234")
        driver.click("Login")
    }

    companion object {
        private const val USERNAME = "9841000001"
        private val LONG = java.time.Duration.ofSeconds(40)
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BankServer.start(0)
            System.setProperty("bank.server.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("bank.server.url")
        }
    }
}
