package com.dalbetra.brarilia.android.settings.base_settings.cross_border

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.SettingsRoutes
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

/**
 * Job "cross-border settings" (menu code CROSS_BORDER): the customer's payment address (P2P_VPA_INQUIRY)
 * and the cross-border preferences (SETTINGS_PREFERENCE_OPTIONS); without a consent yet, "Create
 * Consent" opens the countries (CROSS_BORDER_COUNTRY_LIST) and the one picked is kept as the consent.
 */
@RunWith(RobolectricTestRunner::class)
class CrossBorderSettingsJobTest {

    @Test
    fun givesTheConsentForACountry() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("More", "Cross-border Payments")
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("CROSS_BORDER")!!))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("9841000001@mfilnpka"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Create Consent"))
        // The countries come in their own call: the sheet lists them once it has answered.
        assertTrue(driver.waitUntil { server.requests().any { it.contains("cross-border/country/list") } })
        driver.settle()
        driver.click("Create Consent")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("India"))
        driver.click("India")
        val sita = server.bank().customer("9841000001")
        assertTrue(driver.waitUntil { SettingsRoutes.preference(server.bank(), sita, "CREATE_CROSS_BORDER_CONSENT") == "IN" })
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun start() {
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            AppDriver.stopServer(server)
        }
    }
}
