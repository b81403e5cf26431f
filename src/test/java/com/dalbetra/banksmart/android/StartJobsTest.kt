package com.dalbetra.banksmart.android

import bankserver.BankServer
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start's job, driven as a user would against the server stand-in: the launcher (the splash)
 * fetches the app config, shows the configured splash picture and routes to the login screen with
 * the server's public menus.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartJobsTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun launchFetchesTheAppConfigAndOpensTheLoginScreen() {
        val driver = AppDriver()
        driver.launch()
        assertTrue("the login screen opens", driver.waitFor(CustomLoginContainerCurvedActivity::class.java, LONG))
        assertTrue("the login screen shows: ${driver.visibleTexts()}", driver.waitForText("Payments"))
        assertTrue("the login form shows: ${driver.visibleTexts()}", driver.waitForText("Username"))
        assertTrue(server.requests().any { it.contains("smartstatic/appconfig.json") })
        assertTrue(server.requests().any { it.contains("smartstatic/splash/") })
    }

    companion object {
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
