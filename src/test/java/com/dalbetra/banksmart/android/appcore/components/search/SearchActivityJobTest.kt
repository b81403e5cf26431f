package com.dalbetra.banksmart.android.appcore.components.search

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import androidx.appcompat.widget.SearchView
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.brarilia.android.dashboard.search.MainSearchContainerActivity
import com.dalbetra.brarilia.android.digital_banking.evoucher.EVoucherActivity
import com.dalbetra.manjushreefinance.R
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

    /**
     * Job "global search" (GLOBAL_SEARCH, the home's search bar): the bank's menus are listed, a query that
     * names none shows the empty result, a menu that several search phrases match is listed once, and a
     * matching menu opens its screen.
     */
    @Test
    fun globalSearchOpensThePickedMenu() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("Search")
        assertTrue(driver.waitFor(MainSearchContainerActivity::class.java))
        val query = driver.current!!.findViewById<SearchView>(R.id.search_view)!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Banking"))
        query.setQuery("zzz", false)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("No search result"))
        // "u" is found in two of the bank transfer's search phrases but not in its name: the menu is listed once.
        query.setQuery("u", false)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Bank Transfer"))
        driver.settle()
        assertEquals(driver.visibleTexts().toString(), 1, driver.visibleTexts().count { it == "Bank Transfer" })
        query.setQuery("vouch", false)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("E-Voucher"))
        // no other result has its name, so its row shows no "via …" label
        driver.settle()
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().none { it.startsWith("via ") })
        driver.click("E-Voucher")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(EVoucherActivity::class.java))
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
