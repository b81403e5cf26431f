/*
 * Opens Change Language from the dashboard's More menu and taps the radio button in the Nepali
 * row. It then checks that "ne" is both stored in the shared preferences and set as the
 * configuration's locale. Teardown puts the locale back to English, because the configuration and
 * the JVM default outlive the test.
 */
package com.dalbetra.brarilia.android.settings.changelanguage

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Job "change the app language" (fragment code CHANGE_LANGUAGE): the bank's languages (LANGUAGE_LIST);
 * the one picked becomes the app's locale and is kept for the next start.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeLanguageJobTest {

    @Test
    fun switchesTheAppToNepali() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("More", "Change Language")
        assertTrue(driver.waitFor(ContainerActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Nepali"))
        // The radio button is a sibling of the language's label, so it is found through the
        // label's parent row.
        val row = driver.findByText("Nepali")!!.parent as android.view.ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<RadioButton>().single().performClick()
        // The longer settle lets the pick be processed before the stored value and the locale are
        // read.
        driver.settle(Duration.ofSeconds(4))
        // The empty default means a missing key fails the check instead of being compared as null.
        assertEquals("ne", GlobalContext.get().get<SharedPreferences>().getString("appLocale", ""))
        assertEquals("ne", ApplicationConfiguration.getLocale())
    }

    @After
    fun stopApp() {
        // The locale outlives the test (the configuration is a singleton): back to English for the next ones.
        ApplicationConfiguration.setLocale("en")
        // The JVM's default locale is reset as well, because the pick may have changed it.
        java.util.Locale.setDefault(java.util.Locale.ENGLISH)
        // Koin is stopped last, after the resets above have used the configuration.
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
