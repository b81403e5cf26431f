package com.dalbetra.brarilia.android.digital_banking.myappointments.privilege

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.AppointmentRoutes
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.digital_banking.myappointments.AppointmentVm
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
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Job "privilege appointments" (menu code PRIVILEGE_APPOINTMENTS): a privilege customer's bank visits
 * and home visits from the stand-in (APPOINTMENTS) in their own tabs; a booked home visit shows in its
 * tab while the bank-visit tab tells it has none.
 */
@RunWith(RobolectricTestRunner::class)
class PrivilegeAppointmentsJobTest {

    @Test
    fun listsTheHomeVisit() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        var day = LocalDate.now().plusDays(4)
        while (day.dayOfWeek == DayOfWeek.SATURDAY) day = day.plusDays(1)
        val vm = GlobalContext.get().get<AppointmentVm>()
        vm.makePrivilegeAppointment(mutableMapOf("branch" to "001", "purposeOfVisit" to "Sign loan papers",
            "preferredDate" to day.toString(), "preferredTimeOnly" to "14:00", "typeOfVisit" to "HOME"))
        assertTrue(driver.waitUntil { vm.makeAppointmentSuccess.value != null })

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("Privilege Appointments")
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("PRIVILEGE_APPOINTMENTS")!!))
        assertTrue(driver.waitFor(PrivilegeAppointmentsActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Sign loan papers"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("No bank visits"))
        val sita = server.bank().customer("9841000001")
        assertEquals("HOME", AppointmentRoutes.appointments(server.bank(), sita).single().visit)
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
