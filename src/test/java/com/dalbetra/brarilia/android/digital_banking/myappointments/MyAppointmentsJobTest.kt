/*
 * Books one appointment through the view model, then opens My Appointments and cancels that
 * appointment from its row's menu. Booking straight through AppointmentVm gives the list a known
 * pending entry at least three days ahead and not on a Saturday. The screen must then show its
 * purpose and "Head Office" for branch "001". The cancel calls the popup's item listener directly
 * with the cancel item, and the server's record must end as CANCELLED. The server lives for the
 * class, and Koin stops after each test.
 */
package com.dalbetra.brarilia.android.digital_banking.myappointments

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.AppointmentRoutes
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.digital_banking.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Job "my appointments" (menu code MY_APPOINTMENTS): the customer's booked appointments from the
 * stand-in (APPOINTMENTS), the coming pending ones in the Active tab; one is cancelled from its row's
 * menu (CANCEL_APPOINTMENT).
 */
@RunWith(RobolectricTestRunner::class)
class MyAppointmentsJobTest {

    @Test
    fun listsTheBookedAppointmentAndCancelsIt() {
        // Sends Android log output and the driver's messages to standard output, so a wait that
        // fails can be followed in the test log.
        org.robolectric.shadows.ShadowLog.stream = System.out
        val driver = AppDriver { println("DRV " + it) }
        driver.login("9841000001", "Sita@1234")
        var day = LocalDate.now().plusDays(3)
        while (day.dayOfWeek == DayOfWeek.SATURDAY) day = day.plusDays(1)
        val vm = GlobalContext.get().get<AppointmentVm>()
        vm.makeAppointment(mutableMapOf("branch" to "001", "purposeOfVisit" to "Open a fixed deposit",
            "preferredDate" to day.toString(), "preferredTimeOnly" to "11:30", "preferredDepartment" to "CSD"))
        // The list is opened only after the booking has succeeded, so the screen's fetch already
        // includes it.
        assertTrue(driver.waitUntil { vm.makeAppointmentSuccess.value != null })

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("My Appointments")
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("MY_APPOINTMENTS")!!))
        assertTrue(driver.waitFor(MyAppointmentsActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Open a fixed deposit"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Head Office"))

        // Clicking "More options" opens the row's popup menu, which Robolectric records as the
        // latest one shown.
        driver.click("More options")
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.cancel))
        popup.dismiss() // as a tap on the item does
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("has been cancelled"))
        val sita = server.bank().customer("9841000001")
        // single() also proves that the cancel changed the one existing record rather than adding
        // another.
        assertEquals("CANCELLED", AppointmentRoutes.appointments(server.bank(), sita).single().status)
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
