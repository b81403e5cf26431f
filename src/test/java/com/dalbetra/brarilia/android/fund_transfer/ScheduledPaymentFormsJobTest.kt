/*
 * Covers adding and editing scheduled payments and adding a scheduled transfer, each reached from
 * the dashboard as a user would. Every test submits its form and uses confirmWithMpin to go
 * through the ConfirmationActivity and the keypad, passing both results back to the form. It then
 * checks the success text and the schedule the server recorded, found through ScheduleRoutes by
 * its name. Rows and tabs are found by walking up from a visible text until a RecyclerView parent
 * or an add button is reached. One server serves the whole class, and Koin is stopped after each
 * test.
 */
package com.dalbetra.brarilia.android.fund_transfer

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.ScheduleRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.manjushreefinance.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Scheduled payments added and edited as the user does it, from the dashboard's Scheduled Payments: the list's add
 * button opens the merchant schedule's form (its empty payment name refused), a row's Edit its modify form (an empty
 * amount refused); each is booked, confirmed and made with the MPIN. A transfer's schedule is added from the send money
 * dashboard's "View all", its Scheduled transfers tab (SP_FT), confirmed and made with the MPIN.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduledPaymentFormsJobTest {

    /**
     * A new instance is made per test, so each test starts with its own driver.
     */
    private val driver = AppDriver()
    /**
     * Resolves button labels from string resources so that clicks match the shown text.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Confirms the booking shown, then enters the MPIN; the result goes back to [form]. */
    private fun confirmWithMpin(form: Activity) {
        // Precondition: the form was just submitted and passed validation; otherwise no
        // ConfirmationActivity appears and this wait fails.
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // The confirmation's result is handed to the form, which then opens the keypad in a
        // ContainerActivity, as the next wait expects.
        driver.returnResult(confirmation, form)
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.current is ContainerActivity })
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))
        // The keypad's result also goes to the form, not to the confirmation screen.
        driver.returnResult(keypad, form)
    }

    @Test
    fun scheduledPayment_addedWithItsBookingAndMpin() {
        driver.login("9841000001", "Sita@1234")
        val list = driver.openFromDashboard("Scheduled Payments")
        // The seeded row showing means the list has loaded before its add button is used.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Water bill"))
        // The add button is looked up on the list activity by id, not by its text.
        list.findViewById<View>(R.id.btn_add)!!.performClick()
        // A merchant option on screen shows that the merchant schedule's form is open.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("NTC Prepaid Topup"))
        val form = driver.current!!
        driver.click(app.getString(R.string.action_submit))
        // The empty form's first submit must stop at the payment-name check and must not reach the
        // confirmation.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Payment name is required"))

        driver.typeAfter("Payment name", "Phone")
        driver.typeAfter("Amount", "100")
        driver.typeAfter("Mobile Number", "9841234567")
        driver.typeAfter("Remarks", "monthly")
        // The interval is picked by its text, and the saved schedule must carry MONTHLY.
        driver.click("Monthly")
        driver.click(app.getString(R.string.action_submit))
        confirmWithMpin(form)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("The payment \"Phone\" has been scheduled."))
        // single() throws unless exactly one schedule has this name, so a duplicate add fails here
        // as well.
        val added = ScheduleRoutes.schedules(server.bank()).single { it["name"].asString == "Phone" }
        assertEquals("NTC_TOPUP 9841234567 MONTHLY",
            "${added["merchantCode"].asString} ${added["toAccount"].asString} ${added["scheduleType"].asString}")
    }

    @Test
    fun scheduledPayment_editedWithItsBookingAndMpin() {
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("Scheduled Payments")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Water bill"))
        // Climbs from the text to the row, the view whose parent is the RecyclerView, so the menu
        // button is looked up within that row only.
        var row = driver.findByText("Water bill")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.menu)!!.performClick()
        // The newest popup Robolectric has recorded is the one the row's menu button just opened.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The edit item is delivered straight to the popup's click listener through the shadow,
        // instead of by a tap.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.edit))
        popup.dismiss() // as a tap on the item does: a popup left on the row fails the next test's start when the row is laid out again
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Remarks"))
        val form = driver.current!!
        // Clearing the amount makes the next submit fail its required check.
        driver.typeAfter("Amount", "")
        driver.click(app.getString(R.string.action_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Amount is required"))
        driver.typeAfter("Amount", "1500")
        driver.click(app.getString(R.string.action_submit))
        confirmWithMpin(form)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("The scheduled payment has been modified."))
        // The recorded amount must read 1500, with no decimals.
        assertEquals("1500", ScheduleRoutes.schedules(server.bank()).single { it["name"].asString == "Water bill" }["amount"].asString)
    }

    @Test
    fun scheduledTransfer_addedFromTheSendMoneyDashboard() {
        driver.login("9841000001", "Sita@1234")
        // The three labels lead from the dashboard through View all to the Scheduled transfers
        // tab.
        driver.openFromDashboard("Send Money", "View all", "Scheduled transfers")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Rent"))
        // Climbs from the seeded row's text until an ancestor contains an add button, so the
        // button clicked belongs to this tab's list.
        var tab = driver.findByText("Rent")!!
        while (tab.findViewById<View>(R.id.btn_add) == null) tab = tab.parent as View
        tab.findViewById<View>(R.id.btn_add)!!.performClick()
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Schedule interval"))
        val form = driver.current!!
        driver.typeAfter("Payment name", "Tuition")
        driver.typeAfter("Amount", "3500")
        driver.typeAfter("Bank name", "Manjushree Finance")
        // picked from the list, as the user does: the pick shows the account name field
        (formInput(form, "bankCode") as AutoCompleteTextView).run { onItemClickListener.onItemClick(null, this, 1, 0) }
        driver.typeAfter("To account", "0010100012346001")
        driver.typeAfter("Account name", "Ram Thapa")
        driver.typeAfter("Schedule interval", "Weekly")
        // Each date or time field opens a picker when clicked, and OK accepts the value the picker
        // shows.
        for (tag in listOf("nextPaymentDate", "scheduledTime")) {
            formInput(form, tag).performClick()
            driver.click("OK")
        }
        driver.typeAfter("Remarks", "school fees")
        driver.click(app.getString(R.string.action_submit))
        confirmWithMpin(form)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("The payment \"Tuition\" has been scheduled."))
        // Done returns to the list, where the new schedule must now appear.
        driver.click(app.getString(R.string.action_done))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Tuition"))
        val added = ScheduleRoutes.schedules(server.bank()).single { it["name"].asString == "Tuition" }
        // The fields are joined in the listed order, so the expected string reads account,
        // receiver name, amount, interval and then the payment type code.
        assertEquals("0010100012346001 Ram Thapa 3500 WEEKLY FT", listOf("toAccount", "receiverName", "amount",
            "scheduleType", "schedulePaymentTypeCode").joinToString(" ") { added[it].asString })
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
            // The server is shared by all tests here, so schedules added or edited by one test
            // remain for the next.
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            AppDriver.stopServer(server)
        }
    }
}
