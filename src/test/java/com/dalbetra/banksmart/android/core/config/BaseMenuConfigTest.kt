/*
 * Checks BaseMenuConfig's lookups against the menu table it builds: menus by code, the nullable
 * lookup for an unknown code, child menus in their listed order, and the context-taking submenu
 * variant that depends on the device's fingerprint feature. Each test builds its own
 * BaseMenuConfig. The language test changes the shared ApplicationConfiguration object, so it
 * restores that object in a finally block.
 */
package com.dalbetra.banksmart.android.core.config

import android.app.Application
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseMenuConfigTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun menusAreLookedUpByTheirCode() {
        val config = BaseMenuConfig()

        assertEquals("Cheque Book Request", config.getMenu("CR").name)
        assertEquals("LSTVIEW", config.getMenu("LSTVIEW").code)
        // getMenuOrNull returns null for an unknown code, while getMenu is only called here with
        // codes that exist.
        assertNull(config.getMenuOrNull("NO_SUCH_MENU"))
        assertEquals(
            listOf("DEBIT_CARD_RENEWAL_REQUEST", "ATM_CARD_CAPTURE_REQUEST", "CARD_WEB_BLOCK",
                "CARD_WEB_UNBLOCK", "CARD_WEB_PIN_RESET", "CREDIT_CARD_RESET_PIN_COUNT"),
            config.getSubMenu("CREDIT_CARD_SETTINGS").map { it.code }
        )
        // A code with no children yields an empty list rather than null.
        assertEquals(emptyList<String>(), config.getSubMenu("STMT").map { it.code })
    }

    @Test
    fun securityMenuOffersFingerprintSetupOnlyWithASensor() {
        val config = BaseMenuConfig()
        assertEquals(listOf("CP", "CTP", "APP_SETTINGS", "CHANGE_EMAIL_ADDRESS"),
            config.getSubMenu(context, "SCT").map { it.code })

        // Robolectric's package manager reports no fingerprint feature until it is set here, which
        // is why the first call lacks the two fingerprint entries and they appear after CTP in the
        // second.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        assertEquals(listOf("CP", "CTP", "FPSL", "FPST", "APP_SETTINGS", "CHANGE_EMAIL_ADDRESS"),
            config.getSubMenu(context, "SCT").map { it.code })
    }

    @Test
    fun menuNamesFollowTheAppLanguage() {
        val config = BaseMenuConfig()
        try {
            ApplicationConfiguration.setLocalization(true, "np")
            assertEquals("Fonetag सेटअप गर्नुहोस्", config.getMenu("SETUP_FONETAG").name)
        } finally {
            // ApplicationConfiguration is process-wide, so leaving the other language set would
            // change the menu names read by later tests, including the check that follows.
            ApplicationConfiguration.setLocalization(false, "en")
        }
        assertEquals("Setup Fonetag", config.getMenu("SETUP_FONETAG").name)
    }

    private fun ApplicationConfiguration.setLocalization(enabled: Boolean, language: String) {
        isEnableLocalization = enabled
        locale = language
    }
}
