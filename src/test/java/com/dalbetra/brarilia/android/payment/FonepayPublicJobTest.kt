/*
 * Launches the app logged out and checks that the bank's public payment categories appear on the
 * login screen and, after the Payments tab is chosen, that a category opens its page in the web
 * view with a token obtained from the server. The test waits up to 40 seconds for the login
 * container, then for its payment section to show a category, switches tabs, picks a category and
 * reads the URL that Robolectric's WebView shadow last loaded. One BankServer serves the class and
 * stopKoin runs after the test.
 */
package com.dalbetra.brarilia.android.payment

import android.view.View
import android.webkit.WebView
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.components.fonepay.webview.FonePayWebViewActivity
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.manjushreefinance.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Fonepay before login: the login form's Fonepay section and the login screen's Payments tab (LOGIN_PAYMENT,
 * FonepayPublicFragmentWithCurveV2) list the bank's public categories (FONEPAY_CATEGORIES); a tap asks the category's
 * public token (FONEPAY_PUBLIC_USER_TOKEN) and opens its page in the logged-out web view (FONEPAY_WEBVIEW).
 */
@RunWith(RobolectricTestRunner::class)
class FonepayPublicJobTest {

    @Test
    fun paymentsTab_beforeLogin_categoryOpensItsPageWithAPublicToken() {
        val driver = AppDriver()
        driver.launch()
        assertTrue(driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(40)))
        val section = driver.current!!.findViewById<View>(R.id.fg_nfp_lg_fonepay_container)!!
        // Both the section being shown and the "Shopping" category must hold at once; a section
        // laid out but hidden would not count.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { section.isShown && "Shopping" in driver.visibleTexts() })

        driver.click("Payments")
        // The tab switch is judged by the login form's "Username" leaving the screen, since
        // "Shopping" was already visible in the form's own section and could not prove the
        // Payments tab opened.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.visibleTexts().none { it.contains("Username") } })
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Shopping") && "Travel" in driver.visibleTexts())
        driver.click("Travel")
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.current?.javaClass == FonePayWebViewActivity::class.java })
        val web = driver.current!!.findViewById<WebView>(R.id.webview)
        // The page must sit under the server's own URL for the travel category and carry a token
        // query; the token's value itself is not checked.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith(server.url() + "fonepay/hub/travel?token="))
        // The request log must hold the public URL call; matching on the path's end lets any
        // prefix before it vary.
        assertTrue(server.requests().toString(), server.requests().any { it.endsWith("v2/fonepay/hub/public/url") })
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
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
