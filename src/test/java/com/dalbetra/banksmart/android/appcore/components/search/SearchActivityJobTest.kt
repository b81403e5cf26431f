package com.dalbetra.banksmart.android.appcore.components.search

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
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
import org.robolectric.Shadows.shadowOf

/**
 * Job "search a list" (SearchActivity, started for a result with the options and the asking field's
 * tag): the "Select …" placeholder is left out, typing filters the options, and the picked one goes
 * back with the tag.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityJobTest {

    @Test
    fun filtersAndReturnsThePickedOption() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val screen = driver.start(Intent(app, SearchActivity::class.java).putExtra("tag", "branch")
            .putExtra("myList", arrayOf("Select branch", "Pokhara", "Kathmandu", "Lalitpur")))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Kathmandu"))
        assertFalse(driver.visibleTexts().contains("Select branch"))
        driver.type("Search", "pur")
        assertTrue(driver.waitUntil { !driver.visibleTexts().contains("Kathmandu") })
        driver.click("Lalitpur")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Lalitpur", shadowOf(screen).resultIntent.getStringExtra("value"))
        assertEquals("branch", shadowOf(screen).resultIntent.getStringExtra("tag"))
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
