/*
 * Drives the card buy-now-pay-later flow under Robolectric against a bank server shared by the
 * whole class. The test logs in, routes from the dashboard to the requests list and opens the
 * form, whose fields it fills by key through formInput. A card number the form refuses must
 * produce no booking request. The accepted card then passes the terms sheet, the confirmation and
 * the MPIN keypad, each child result handed back with returnResult. The stored request's date and
 * the list's masked card number are checked last.
 */
package com.dalbetra.brarilia.android.card.bnpl

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import bankserver.BankServer
import bankserver.CardRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.brarilia.android.card.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Buy now, pay later on a card purchase: the requests' list (CARD_BNPL_REQUEST, CardBnplRequestListActivity) opens
 * the request form (CARD_BNPL_TRANSFER, CardBnplTransferFormActivity); a card outside the bank's BNPL cards is refused
 * by the form, then the policy is accepted, the request booked, confirmed and sent with the MPIN, and the list shows it.
 */
@RunWith(RobolectricTestRunner::class)
class CardBnplJobTest {

    private val driver = AppDriver()

    private fun state() = "${driver.visibleTexts()} ${driver.current?.javaClass?.simpleName} ${server.requests().takeLast(4)}"

    @Test
    fun purchaseIsAskedToBePaidLater() {
        driver.login("9841000001", "Sita@1234")
        Router(driver.openFromDashboard(), Bundle()).route("CARD_BNPL_REQUEST")
        assertTrue(state(), driver.waitFor(CardBnplRequestListActivity::class.java))
        driver.click("New BNPL Request")
        assertTrue(state(), driver.waitFor(CardBnplTransferFormActivity::class.java))
        val form = driver.current!!
        // formInput throws until the dynamic form has built its inputs, so runCatching turns the
        // wait into a poll for the tenure field.
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "tenure") }.isSuccess })
        formInput(form, "cardNumber").setText("4111110012345678")
        formInput(form, "amount").setText("25000")
        (formInput(form, "tenure") as AutoCompleteTextView).setText("6 Months", false)
        // A date three days before the server bank's own today, kept as a string so the stored
        // request can be compared with it at the end.
        val day = server.bank().today().minusDays(3).toString()
        formInput(form, "txnDate").setText(day)
        driver.click("Submit")
        assertTrue(state(), driver.waitForText("Invalid Card number"))
        // The refusal must come from the form alone: no book/bnpl request may have reached the
        // server.
        assertTrue(state(), server.requests().none { it.contains("book/bnpl") })

        formInput(form, "cardNumber").setText("4162130012345678")
        driver.click("Submit")
        val fm = (form as AppCompatActivity).supportFragmentManager
        val tag = HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        // The terms sheet is found by its class-name tag; the wait lasts until its view exists, so
        // the checkbox and button lookups below do not fail.
        assertTrue(state(), driver.waitUntil { (fm.findFragmentByTag(tag) as DialogFragment?)?.view != null })
        val terms = (fm.findFragmentByTag(tag) as DialogFragment).requireView()
        terms.findViewById<CheckBox>(R.id.cv_agree_terms)!!.isChecked = true
        terms.findViewById<View>(R.id.btn_continue)!!.performClick()
        assertTrue(state(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, form)
        assertTrue(state(), driver.waitForText("Enter your transaction PIN"))
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click("Submit")
        driver.returnResult(keypad, form)
        assertTrue(state(), driver.waitForText("in 6 months has been received."))
        // The single stored request must carry the entered date at field index 4.
        assertEquals(day, CardRoutes.bnplRequests(server.bank()).single()[4])

        driver.click("Done")
        assertTrue(state(), driver.waitUntil { form.isFinishing })
        Router(driver.current!!, Bundle()).route("CARD_BNPL_REQUEST")
        // The list masks the middle digits: 4162130012345678 shows as its first four digits, eight
        // stars and its last four, 4162********5678.
        assertTrue(state(), driver.waitForText("4162********5678"))
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        private lateinit var server: BankServer

        /**
         * One server for the class, started before the first test and stopped after the last.
         */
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
