/*
 * Routes to the dispute lodge form by its menu code and fills it without the transaction
 * reference. It checks that the field shows an error and that no lodge request reached the server.
 * With the reference given, the dispute goes through the confirmation screen. The last dispute
 * stored on the server must then carry the channel, the amount and the under-review stage.
 */
package com.dalbetra.brarilia.android.settings.disputelodge

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import bankserver.BankServer
import bankserver.DigitalBankingRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.banksmart.android.core.router.Router
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job "dispute lodge" (menu code DISPUTE_LODGE, form DISPUTE): the form without the transaction's reference is
 * stopped; with it the dispute is confirmed and the bank keeps it under review (DISPUTE_LODGE_POST).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class DisputeLodgeJobTest {

    @Test
    fun lodgesADispute() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        // Router resolves the menu code from the dashboard activity the driver opened.
        Router.getInstance(driver.openFromDashboard()).route("DISPUTE_LODGE")
        assertTrue(driver.waitFor(DisputeLodgeActivity::class.java))
        val form = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("ATM cash not dispensed"))
        // A transaction date five days before the server's own today, so it falls in the past by
        // the server's clock.
        formInput(form, "txnDate").setText(server.bank().today().minusDays(5).toString())
        (formInput(form, "disputeType") as AutoCompleteTextView).setText("POS double debit", false)
        formInput(form, "amount").setText("1500")
        driver.click("Submit")
        // The error is shown on the TextInputLayout that wraps the field, so the loop climbs the
        // parents until it reaches one.
        var field: View = formInput(form, "refNumber")
        while (field !is TextInputLayout) field = field.parent as View
        assertTrue(driver.waitUntil { field.error != null })
        // The form's check stops the submit before any lodge request is sent.
        assertTrue(server.requests().none { it.contains("dispute/lodge") })

        formInput(form, "refNumber").setText("445566")
        driver.click("Submit")
        assertTrue(driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // The confirmation's result is returned to the form, which then sends the dispute.
        driver.returnResult(confirmation, form)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Your dispute has been lodged"))
        val lodged = DigitalBankingRoutes.disputes(server.bank()).last()
        // The chosen "POS double debit" type is stored with the channel POS, and the typed "1500"
        // is stored as "1500.00".
        assertEquals(listOf("POS", "1500.00", "UNDER REVIEW"), listOf("channelName", "disputeAmount", "stage").map { lodged.get(it).asString })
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
