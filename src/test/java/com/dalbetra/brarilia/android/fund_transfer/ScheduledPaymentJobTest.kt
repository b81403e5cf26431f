package com.dalbetra.brarilia.android.fund_transfer

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.ScheduleRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.manjushreefinance.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Scheduled payments as the user keeps them: the dashboard's Scheduled Payments (SP) lists Sita's water bill; its
 * row's menu removes it after a booking and the MPIN.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduledPaymentJobTest {

    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()


    @Test
    fun scheduledPayment_removedFromItsMenu() {
        driver.login("9841000001", "Sita@1234")
        // its next payment in the afternoon, shown on the 12-hour clock with its PM
        val water = ScheduleRoutes.schedules(server.bank()).single { it["name"].asString == "Water bill" }
        water.addProperty("nextPaymentDate", water["nextPaymentDate"].asString.replace("09:00:00", "14:30:00"))
        val list = driver.openFromDashboard("Scheduled Payments")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Water bill"))
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.visibleTexts().any { it.endsWith(",02:30 PM | MONTHLY") } })
        var row = driver.findByText("Water bill")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.menu)!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        org.robolectric.Shadows.shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.delete))
        popup.dismiss() // as a tap on the item does
        driver.click(app.getString(R.string.action_remove))
        // the booking, then the MPIN on the keypad, handed back to the list
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.current is ContainerActivity })
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))
        driver.returnResult(keypad, list)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("The scheduled payment has been removed."))
        assertTrue(ScheduleRoutes.schedules(server.bank()).none { it["name"].asString == "Water bill" })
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
