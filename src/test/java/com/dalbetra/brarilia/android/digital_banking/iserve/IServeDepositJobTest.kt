/*
 * Covers the iServe cheque and cash deposit requests against a shared bank server. Inputs are
 * found by walking the window's views in tree order and taking the input or radio button that
 * follows a label. The cheque test first submits without a cheque number and expects nothing
 * stored, then completes the terms and the confirmation. The cash test refuses a note count below
 * the amount, then confirms. Both check the one request the server stored for their service. The
 * terms sheet is found among shown dialogs as the one holding a WebView, and its page load is
 * signalled by hand.
 */
package com.dalbetra.brarilia.android.digital_banking.iserve

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import bankserver.BankServer
import bankserver.IServeRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * iServe deposit requests from the Digital Banking grid. Cheque deposit (CHEQUE_DEPOSIT): the customer
 * names the cheque, its amount and the branch, accepts the terms, confirms, and the stand-in keeps the
 * request (ISERVE_CHEQUE_DEPOSIT_REQUEST). Without the cheque's number the form sends nothing. Cash
 * deposit (CASH_DEPOSIT): to her own account at a branch; after the terms she counts the notes (too few
 * are refused), confirms, and the stand-in keeps the request (ISERVE_CASH_DEPOSIT_REQUEST).
 */
@RunWith(RobolectricTestRunner::class)
class IServeDepositJobTest {

    /**
     * A new driver for each test; the server is shared through the companion object.
     */
    private val driver = AppDriver()

    @Test
    fun requestsAChequeDeposit() {
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("Cheque Deposit")
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("CHEQUE_DEPOSIT")!!))
        // Kept to receive the confirmation's result later.
        val screen = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Submit"))
        pick("Source of funds *", "Salary")
        pick("Deposit bank *", "Lalitpur Branch")
        pick("Cheque deposit amount *", "2500")
        pick("Narration *", "Salary cheque")
        driver.click("Submit")
        // With no cheque number, Submit must not send anything, so no CHEQUE_DEPOSIT request is
        // stored yet.
        assertTrue(requests("CHEQUE_DEPOSIT").isEmpty())

        pick("Cheque no. *", "4500123")
        driver.click("Submit")
        acceptTerms()
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("CONFIRMATION_ACTIVITY")!!))
        val confirmation = driver.current!!
        driver.click("Confirm")
        assertTrue(driver.waitUntil { confirmation.isFinishing })
        // Delivers the confirmation's result code and data to the form, which then sends the
        // request.
        shadowOf(screen).receiveResult(confirmation.intent, shadowOf(confirmation).resultCode, shadowOf(confirmation).resultIntent)

        // Up to 10 seconds for the success text.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Your request to deposit cheque 4500123", Duration.ofSeconds(10)))
        // The branch picked by name must reach the server as branch code "002".
        assertEquals("002", requests("CHEQUE_DEPOSIT").single()["branchCode"].asString)
    }

    @Test
    fun requestsACashDeposit() {
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("Cash Deposit")
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("CASH_DEPOSIT")!!))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Submit"))
        choose("Deposit to *", "Self")
        choose("Deposited by *", "Self")
        pick("Preferred branch *", "Lalitpur Branch")
        pick("Deposit amount *", "2000")
        // nth = 1 takes the second input after the amount label, because the email field has no
        // label of its own to search for.
        pick("Deposit amount *", "sita@example.com", 1) // the email field, which shows no label
        pick("Source of fund *", "Salary")
        pick("Purpose of deposit *", "Savings")
        driver.click("Submit")
        acceptTerms()
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("Rs. 1000") != null })
        // 1 × 1000 = 1000, short of the 2000 entered, so Continue must be refused.
        pick("Rs. 1000", "1")
        driver.click("Continue")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("The cash must add up to at least NPR"))
        driver.click("OK")
        // 2 × 1000 = 2000 matches the amount, so the flow moves on to the confirmation that shows
        // the branch.
        pick("Rs. 1000", "2")
        driver.click("Continue")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Lalitpur Branch"))
        driver.click("Confirm")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Your request to deposit NPR 2000 at Lalitpur Branch has been received."))
        val req = requests("CASH_DEPOSIT").single()
        assertEquals("0010100012345001", req["accountNumber"].asString)
        // The first entry of the note list must carry the code for the 1000 note.
        assertEquals("NPR1000", req["denoList"].asJsonArray[0].asJsonObject["denominationCode"].asString)
    }

    /**
     * Keeps only the server's iServe requests whose "service" field equals the given name.
     */
    private fun requests(service: String) = IServeRoutes.requests(server.bank()).filter { it["service"].asString == service }

    /** Ticks the radio button [option] after the label [label]. */
    private fun choose(label: String, option: String) {
        // Tree order puts a label before the inputs that follow it, so its index marks where the
        // search starts.
        val views = all(driver.current!!.window.decorView)
        val at = views.indexOf(driver.findByText(label) ?: error("no $label: ${driver.visibleTexts()}"))
        // first throws if no radio button with that text follows the label.
        views.drop(at + 1).first { it is RadioButton && it.text.toString() == option }.performClick()
        driver.settle(Duration.ofMillis(200))
    }

    /** The terms sheet: its page loads (which shows its buttons), the customer ticks that she agrees and goes on. */
    private fun acceptTerms() {
        // Looks for a dialog that is still showing and whose window holds a WebView; returns null
        // until one appears.
        fun sheet() = ShadowDialog.getShownDialogs().filter { it.isShowing }
            .firstOrNull { d -> d.window?.decorView?.let { all(it).any { v -> v is WebView } } == true }
        assertTrue(driver.waitUntil { sheet() != null })
        val views = all(sheet()!!.window!!.decorView)
        val page = views.filterIsInstance<WebView>().single()
        // Calls the sheet's WebViewClient as if the page had finished loading, which the sheet
        // needs before it shows its buttons.
        shadowOf(page).webViewClient.onPageFinished(page, "about:blank")
        driver.settle(Duration.ofMillis(300))
        // single fails unless the sheet holds exactly one checkbox.
        views.filterIsInstance<CheckBox>().single().isChecked = true
        // A Button is a TextView, so this finds the shown "Continue" control by its text.
        views.first { it is TextView && it.text.toString() == "Continue" && it.isShown }.performClick()
        driver.settle(Duration.ofMillis(500))
    }

    /**
     * Flattens the view tree in pre-order, a parent before its children, which is the order choose
     * and pick rely on.
     */
    private fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** Fills the field after the label [label]: types [value], or picks it in a list as a tap does. */
    private fun pick(label: String, value: String, nth: Int = 0) {
        // An error lists the visible texts when the label is not on screen.
        val views = all(driver.current!!.window.decorView)
        val at = views.indexOf(driver.findByText(label) ?: error("no $label: ${driver.visibleTexts()}"))
        // The AutoCompleteTextView branch must come before EditText, because it is a subclass and
        // would otherwise get plain setText with filtering.
        when (val field = views.drop(at + 1).filter { it is EditText || it is Spinner }[nth]) {
            is AutoCompleteTextView -> field.setText(value, false)
            is EditText -> field.setText(value)
            is Spinner -> field.setSelection((0 until field.count).first { field.getItemAtPosition(it).toString() == value })
        }
        // Settles for 200 ms after each entry, so the screen can react before the next step.
        driver.settle(Duration.ofMillis(200))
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
