/*
 * Opens the preferences screen directly, with an intent to ContainerActivity whose "data" bundle
 * names the fragment. The test then flips the email-alert switch and checks on the server that
 * this preference changed and the alert language kept its value. The server is shared by the
 * class, and Koin is stopped after each test so the next one can start it again.
 */
package com.dalbetra.brarilia.android.settings.base_settings

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.SettingsRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Job "user preferences" (fragment code USER_PREFERENCE_FRAGMENT): the logged-in customer opens
 * the preferences, which the stand-in lists by category (SETTINGS_PREFERENCE_OPTIONS), and turns
 * email alerts on; the switch sends the change (SETTINGS_PREFERENCE_REQUEST) and the bank keeps it.
 */
@RunWith(RobolectricTestRunner::class)
class UserPreferenceJobTest {

    @Test
    fun turnsEmailAlertsOn() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The container reads FRAGMENT_CODE and title from the bundle stored under "data" to
        // choose what it shows.
        val data = Bundle().apply {
            putString("FRAGMENT_CODE", "USER_PREFERENCE_FRAGMENT")
            putString("title", "Preferences")
        }
        // The intent is started from the application context, not from an activity, so Android
        // requires FLAG_ACTIVITY_NEW_TASK.
        app.startActivity(
            Intent(app, ContainerActivity::class.java).putExtra("data", data)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        assertTrue(driver.waitFor(ContainerActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Email alerts"))
        // The category heading must be listed together with the preference.
        assertTrue(driver.visibleTexts().contains("Notifications"))

        // The switch is looked up among the label's siblings in the same row; single() fails if
        // the row holds none or several.
        val row = driver.findByText("Email alerts")!!.parent as ViewGroup
        val switch = (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<SwitchMaterial>().single()
        // The preference starts off, so the click must turn it on.
        assertFalse(switch.isChecked)
        switch.performClick()

        val sita = server.bank().customer("9841000001")
        // The change reaches the server asynchronously, so the test polls until it is stored as
        // "Y".
        assertTrue(driver.waitUntil { SettingsRoutes.preference(server.bank(), sita, "EMAIL_ALERT") == "Y" })
        // The other preference must keep its value, so the request changes only the one switched.
        assertEquals("English", SettingsRoutes.preference(server.bank(), sita, "ALERT_LANGUAGE"))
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
