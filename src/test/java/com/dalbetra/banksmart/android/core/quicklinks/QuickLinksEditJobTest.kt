package com.dalbetra.banksmart.android.core.quicklinks

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppController
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.helper.EditQuickLinksAdapter
import com.dalbetra.banksmart.android.core.helper.SimpleItemTouchHelperCallback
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
import org.robolectric.annotation.Config

/**
 * Quick-links editing (QUICK_LINKS, the screen the "Add Item" slot of the quick links opens): the
 * user drags a link to another place in the grid and taps done; the app saves the new order through
 * QuickLinksUc into its cache (AppCache) and goes back to the home screen.
 *
 * The grid fills from the app's own load (QuickLinksVm.getAllMenuMerchants → QuickLinksUc): the
 * customer's menus on the server stand-in, led by the app config's QUICK_LINKS_INITIAL_ORDER_LIST.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class QuickLinksEditJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun draggedLinkOrder_isSavedAndHomeOpens() {
        val driver = AppDriver { println(it) }
        driver.login("9841000001", "Sita@1234")
        val koin = GlobalContext.get()

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val screen = driver.start(Intent(app, ApplicationConfiguration.getActivityFromCode("QUICK_LINKS")!!))
                as QuickLinksActivity
        assertTrue(driver.waitForText("Quick links"))
        val grid = screen.findViewById<RecyclerView>(R.id.rvQuickLinks)!!
        assertTrue("the grid fills", driver.waitUntil { (grid.adapter?.itemCount ?: 0) >= 4 })
        val adapter = grid.adapter as EditQuickLinksAdapter
        val menus = adapter.list.take(4)
        assertEquals("the configured order leads", listOf("FT", "STVIEW"), menus.take(2).map { it.code })
        assertTrue(driver.waitForText(menus[2].name))

        // drag the first link onto the third place
        val expected = listOf(menus[1], menus[2], menus[0], menus[3]).map { it.code }
        SimpleItemTouchHelperCallback(adapter).onMove(
            grid, grid.findViewHolderForAdapterPosition(0)!!, grid.findViewHolderForAdapterPosition(2)!!
        )
        assertEquals(expected, adapter.list.take(4).map { it.code })

        screen.findViewById<android.view.View>(R.id.btn_optional_right)!!.performClick()
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY")!!))
        val kept = koin.get<AppCache>().getCachedQuickLinks()!!
        assertEquals(expected, kept.map { it.code })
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
