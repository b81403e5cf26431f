/*
 * Drives the appointment booking form end to end, and checks the Saturday rule directly on the
 * view model. The first test fills the form by its labels, then checks both the success text and
 * the record the bank server keeps, including that "Head Office" is stored as branch "001" and
 * "Customer Service" as "CSD". The second test calls AppointmentVm.makeAppointment with raw field
 * keys and runs the main looper until a success or failure value appears. The server lives for the
 * whole class, and Koin is stopped after each test.
 */
package com.dalbetra.brarilia.android.digital_banking.myappointments

import android.os.Looper
import bankserver.AppointmentRoutes
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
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
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate

/**
 * Job "make an appointment" (digital banking, MAKE_APPOINTMENT): the logged-in customer opens from the dashboard
 * the form (branch, purpose, date, time, department, its fields named by the app config), fills it and
 * submits; the stand-in books a pending appointment and the app shows the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class MakeAppointmentJobTest {

    @Test
    fun booksABranchAppointment() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("Branch Appointment")
        assertTrue(driver.waitFor(MakeAppointmentRequestActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("Purpose of visit *") != null })

        // Starts two days ahead and steps past a Saturday, which the server refuses. For example,
        // if two days ahead is a Saturday, the form gets the Sunday after it.
        var day = LocalDate.now().plusDays(2)
        while (day.dayOfWeek == DayOfWeek.SATURDAY) day = day.plusDays(1)
        driver.typeAfter("Branch name *", "Head Office")
        driver.typeAfter("Purpose of visit *", "Open a fixed deposit")
        driver.typeAfter("Preferred date *", day.toString())
        driver.typeAfter("Preferred time *", "11:30")
        driver.typeAfter("Preferred department to visit", "Customer Service")
        driver.click("Submit")

        // The failure message adds the latest toast, so a refused booking shows its reason in the
        // test output.
        assertTrue(
            driver.visibleTexts().toString() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
            driver.waitForText("has been booked.")
        )
        val booked = AppointmentRoutes.appointments(server.bank(), server.bank().customer("9841000001")).single()
        assertEquals("001", booked.branch)
        assertEquals("Open a fixed deposit", booked.purpose)
        // The stored time is the typed date combined with "11:30" into one LocalDateTime.
        assertEquals(day.atTime(11, 30), booked.at)
        assertEquals("CSD", booked.department)
        assertEquals("PENDING", booked.status)
    }

    /** The bank takes no appointments on Saturdays: the booking is refused and nothing is booked. */
    @Test
    fun refusesASaturdayAppointment() {
        AppDriver().login("9841000001", "Sita@1234")
        val vm = GlobalContext.get().get<AppointmentVm>()
        // Starting from tomorrow and stepping one day at a time reaches the next Saturday within
        // seven days. Today is never chosen, even when it is a Saturday.
        var saturday = LocalDate.now().plusDays(1)
        while (saturday.dayOfWeek != DayOfWeek.SATURDAY) saturday = saturday.plusDays(1)
        vm.makeAppointment(
            mutableMapOf(
                "branch" to "002", "purposeOfVisit" to "Cash deposit", "preferredDate" to saturday.toString(),
                "preferredTimeOnly" to "11:30", "preferredDepartment" to "CSD"
            )
        )
        // The view model answers through the main looper, which this loop must idle itself so that
        // posted updates arrive. The loop ends on either outcome or after 20 seconds, and the
        // assert then shows which one happened.
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (vm.makeAppointmentFailure.value == null && vm.makeAppointmentSuccess.value == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("The bank is closed on Saturdays.", vm.makeAppointmentFailure.value?.message)
        val customer = server.bank().customer("9841000001")
        // Only branch 002 is checked. The booking test in this class books at branch 001 on the
        // same server, so its record does not affect this check.
        assertTrue(AppointmentRoutes.appointments(server.bank(), customer).none { it.branch == "002" })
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
