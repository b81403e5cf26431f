/*
 * Tests the privilege appointments screen in three ways: listing a home visit, rebuilding its
 * actions sheet after the screen is recreated, and booking a bank visit through the form and the
 * confirmation screen. Home visits are booked directly through
 * AppointmentVm.makePrivilegeAppointment, so the list starts with a known entry. The bank visit is
 * filled in through the form's field keys and confirmed, and the confirmation's result is handed
 * back to the form. The server lives for the whole class, so the teardown clears the customer's
 * appointments and each test starts with none.
 */
package com.dalbetra.brarilia.android.digital_banking.myappointments.privilege

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import bankserver.AppointmentRoutes
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.myappointments.AppointmentVm
import com.dalbetra.brarilia.android.digital_banking.myappointments.privilege.form.BookPrivilegeAppointmentFormActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Job "privilege appointments" (menu code PRIVILEGE_APPOINTMENTS): a privilege customer's bank visits
 * and home visits from the stand-in (APPOINTMENTS) in their own tabs; a booked home visit shows in its
 * tab while the bank-visit tab tells it has none. "Book a bank appointment" (PRIVILEGE_BOOK_APPOINTMENT,
 * BookPrivilegeAppointmentFormActivity) books a visit about one of her accounts at its branch.
 */
@RunWith(RobolectricTestRunner::class)
class PrivilegeAppointmentsJobTest {

    @Test
    fun listsTheHomeVisit() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        bookHomeVisit(driver)

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("Privilege Appointments")
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("PRIVILEGE_APPOINTMENTS")!!))
        assertTrue(driver.waitFor(PrivilegeAppointmentsActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Sign loan papers"))
        // booked for 14:00: the row shows it on the 12-hour clock beside its PM
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("02:00 PM"))
        // With only the home visit booked, the bank-visit tab shows its empty text.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("No bank visits"))
        val sita = server.bank().customer("9841000001")
        assertEquals("HOME", AppointmentRoutes.appointments(server.bank(), sita).single().visit)
    }

    /** Turned while an appointment's actions sheet shows, the screen is made again with the sheet, its date and menu. */
    @Test
    fun theActionsSheetIsMadeAgainWhenTurned() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        bookHomeVisit(driver)
        driver.openFromDashboard("Privilege Appointments")
        assertTrue(driver.waitFor(PrivilegeAppointmentsActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Sign loan papers"))
        val screen = driver.current as FragmentActivity
        screen.findViewById<View>(R.id.menu)!!.performClick()
        // The sheet may be held by a child fragment. The search goes depth first through each
        // fragment's child manager and returns the first sheet it finds, or null.
        fun sheet(fs: List<Fragment>): PrivilegeAppointmentBottomSheetFragment? = fs.filterIsInstance<PrivilegeAppointmentBottomSheetFragment>()
            .firstOrNull() ?: fs.firstNotNullOfOrNull { sheet(it.childFragmentManager.fragments) }
        // Collects the text of every TextView leaf in child order. The sheet before and after the
        // turn can then be compared as plain lists.
        fun texts(v: View): List<String> =
            if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        val shown = texts(sheet(screen.supportFragmentManager.fragments)!!.requireView())
        // The sheet's last text is its cancel action.
        assertEquals("Cancel Request", shown.last())

        // Saving the state through the instrumentation, then building a new activity of the same
        // class and intent from that bundle, acts like a turn of the screen. The fragment manager
        // restores the sheet from the saved state.
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, it) }
        val again = Robolectric.buildActivity(screen.javaClass, screen.intent).setup(saved).get() as FragmentActivity
        // The restored sheet gets its view later, so the wait repeats until its texts equal those
        // shown before the turn.
        assertTrue(driver.waitUntil { sheet(again.supportFragmentManager.fragments)?.view?.let(::texts) == shown })
    }

    @Test
    fun booksABankVisitFromItsButton() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("Privilege Appointments")
        assertTrue(driver.waitFor(PrivilegeAppointmentsActivity::class.java))
        driver.click("Book a bank appointment")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(BookPrivilegeAppointmentFormActivity::class.java))
        val form = driver.current!!
        // The form's fields appear after the screen opens. formInput fails until "description"
        // exists, so its success marks the form as built.
        assertTrue(driver.waitUntil { runCatching { formInput(form, "description") }.isSuccess })
        var day = LocalDate.now().plusDays(3)
        while (day.dayOfWeek == DayOfWeek.SATURDAY) day = day.plusDays(1)
        formInput(form, "preferredDate").setText(day.toString())
        formInput(form, "preferredTimeOnly").setText("11:00")
        (formInput(form, "purposeOfVisit") as AutoCompleteTextView).setText("0010100012345001", false)
        formInput(form, "description").setText("Review my savings")
        driver.click("Book")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // The confirmation's result reaches the form only through the driver, which hands it over
        // as the system would.
        driver.returnResult(confirmation, form)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("has been booked."))
        val booked = AppointmentRoutes.appointments(server.bank(), server.bank().customer("9841000001")).single()
        // Branch, purpose and visit type are compared as one list, so a failure shows all three at
        // once.
        assertEquals(listOf("001", "Review my savings", "BANK"), listOf(booked.branch, booked.purpose, booked.visit))
        assertEquals(day.atTime(11, 0), booked.at)
    }

    /** Books a home visit in four days (not a Saturday) at 14:00, "Sign loan papers". */
    private fun bookHomeVisit(driver: AppDriver) {
        var day = LocalDate.now().plusDays(4)
        while (day.dayOfWeek == DayOfWeek.SATURDAY) day = day.plusDays(1)
        val vm = GlobalContext.get().get<AppointmentVm>()
        vm.makePrivilegeAppointment(mutableMapOf("branch" to "001", "purposeOfVisit" to "Sign loan papers",
            "preferredDate" to day.toString(), "preferredTimeOnly" to "14:00", "typeOfVisit" to "HOME"))
        // Waits only for success. A failed booking leaves the value null until the wait runs out
        // and the assert fails.
        assertTrue(driver.waitUntil { vm.makeAppointmentSuccess.value != null })
    }

    @After
    fun stopApp() {
        // The server outlives each test. Without this clear, single() in a later test would also
        // see the home visit booked by an earlier one.
        AppointmentRoutes.appointments(server.bank(), server.bank().customer("9841000001")).clear()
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
