/*
 * Checks the app's start against the in-process BankServer. One test launches the app and waits
 * for the login screen with its menus and form, then checks that the config and a splash image
 * were requested. The other feeds postInitialize a config whose URLs name another host and checks
 * that ApplicationConfiguration ends up on the test server's URL with the same paths. Both tests
 * share the class-wide server, and Koin is stopped after each.
 */
package com.dalbetra.banksmart.android

import bankserver.BankServer
import com.dalbetra.banksmart.android.appcore.BaseApplication
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.AppConfig
import com.dalbetra.banksmart.android.core.domain.model.DynamicConfig
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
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
        // The launch fetches the config and the splash before routing, so this wait gets LONG, 40
        // seconds.
        assertTrue("the login screen opens", driver.waitFor(CustomLoginContainerCurvedActivity::class.java, LONG))
        assertTrue("the login screen shows: ${driver.visibleTexts()}", driver.waitForText("Payments"))
        assertTrue("the login form shows: ${driver.visibleTexts()}", driver.waitForText("Username"))
        // Both fetches must appear in the server's request log.
        assertTrue(server.requests().any { it.contains("smartstatic/appconfig.json") })
        assertTrue(server.requests().any { it.contains("smartstatic/splash/") })
    }

    @Test
    fun theAppConfigsUrlsOfAnotherHostGoToTheConfiguredServer() {
        val keys = listOf(DynamicConfig.BASE_URL, DynamicConfig.MIDDLEWARE_URL, DynamicConfig.BANK_SMART_URL, DynamicConfig.CARD_URL)
        // the stub's own paths, so the tests after this one keep the server's routes
        val paths = listOf("", "middleware/", "webbackend/", "card/")
        BaseApplication.getInstance().postInitialize(AppConfig(true, keys.zip(paths).map { (k, p) -> DynamicConfig(k, "https://mobile.example/$p") }))
        val c = ApplicationConfiguration
        // Each URL is expected as the test server's URL plus its path, in key order, e.g.
        // middlewareUrl equals server.url() + "middleware/", so the host is swapped and the path
        // kept.
        assertEquals(paths.map { server.url() + it }, listOf(c.baseUrl, c.middlewareUrl, c.banksmartUrl, c.cardUrl))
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
