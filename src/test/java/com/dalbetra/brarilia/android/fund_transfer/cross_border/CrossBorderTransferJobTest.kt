/*
 * Walks a cross-border transfer through its form, reached by routing code from the dashboard, and
 * checks how much leaves the sender's primary account. The form's dropdowns fill from the server,
 * and the purpose and relationship lists depend on the chosen country. For that reason each pick
 * waits for its option and then lets the form settle before the next one. The first submission
 * uses an unknown VPA and must end in a refusal dialog. The same form, with only the VPA changed,
 * is then submitted, confirmed and paid with the MPIN. A second test switches on the amount
 * calculator flag and resets it in a finally block.
 */
package com.dalbetra.brarilia.android.fund_transfer.cross_border

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.calculator.CalcBottomSheetDialog
import com.dalbetra.banksmart.android.dialogTexts
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.brarilia.android.fund_transfer.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import com.dalbetra.banksmart.android.core.R as CoreR

/**
 * Job "cross-border transfer" (code CROSS_BORDER_FT, through the app's router): the sender's VPA, the countries,
 * then the purposes and relationships of the country picked; a VPA the country does not know is refused at the
 * booking, the right one is booked (INR at the NPR rate, with the charge), confirmed and paid with the MPIN.
 */
@RunWith(RobolectricTestRunner::class)
class CrossBorderTransferJobTest {

    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun sendsToAVpaAbroad_unknownVpaRefused() {
        driver.login("9841000001", "Sita@1234")
        val primary = server.bank().customer("9841000001").primaryAccount()
        val before = primary.balance
        // openFromDashboard with no title gives the opened screen, which only serves as the
        // router's context here.
        Router.getInstance(driver.openFromDashboard()).route("CROSS_BORDER_FT")
        assertTrue(driver.waitFor(CrossBorderFundTransferActivity::class.java))
        val form = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Receiving country *"))
        // Waits until the dropdown's adapter offers the label, then sets the text without
        // filtering. It then calls the item-click listener directly so the form reacts as it would
        // to a real pick, and settles so that dependent lists can load.
        fun pick(tag: String, label: String) {
            val field = formInput(form, tag) as AutoCompleteTextView
            assertTrue(driver.waitUntil { (0 until field.adapter.count).any { field.adapter.getItem(it) == label } })
            field.setText(label, false)
            field.onItemClickListener.onItemClick(null, field, 0, 0)
            driver.settle()
        }
        // The country must come first, because the purpose and relationship options only load once
        // a country is chosen.
        pick("countryCode", "India")
        pick("purpose", "Education")
        pick("receiverRelationship", "Friend")
        formInput(form, "receiverVPA").setText("nobody@upi")
        formInput(form, "receiverName").setText("Ramesh Kumar")
        formInput(form, "amount").setText("1000")
        formInput(form, "remarks").setText("School fees")
        driver.click(app.getString(R.string.label_submit))
        // The refusal comes at booking, in a dialog, and the form stays open with its values.
        assertTrue(driver.waitUntil { dialogTexts().any { it.contains("nobody@upi was not found") } })

        driver.settle()
        // Only the VPA is corrected; the other fields keep their earlier values.
        formInput(form, "receiverVPA").setText("ramesh.kumar@upi")
        driver.click(app.getString(R.string.label_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // The confirmation's result goes back to the form, which then leads to the MPIN step.
        driver.returnResult(confirmation, form)
        driver.enterMpin("1234", form)
        assertTrue(driver.waitUntil { dialogTexts().any { it.contains("has been sent to Ramesh Kumar") } })
        // compareTo ignores BigDecimal scale, so a difference of 1700 and one of 1700.00 both
        // pass; equals would reject a scale mismatch.
        assertEquals(0, before.subtract(primary.balance).compareTo(BigDecimal("1700.00")))
    }

    /** Turned while the amount's calculator shows (the bank's calculator in amounts), the form is made again with it. */
    @Test
    fun theAmountsCalculatorIsMadeAgainWhenTurned() {
        driver.login("9841000001", "Sita@1234")
        // The flag is global static state. The finally block below sets it back so later tests run
        // with the calculator off.
        ApplicationConfiguration.enableCalculatorInAmount = true
        try {
            Router.getInstance(driver.openFromDashboard()).route("CROSS_BORDER_FT")
            assertTrue(driver.waitFor(CrossBorderFundTransferActivity::class.java))
            val form = driver.current!!
            assertTrue(driver.visibleTexts().toString(), driver.waitForText("Receiving country *"))
            var field: View = formInput(form, "amount")
            // Climbs from the input up to its TextInputLayout. The parent's child at index 1,
            // beside that layout, is then clicked to open the calculator.
            while (field !is TextInputLayout) field = field.parent as View
            (field.parent as ViewGroup).getChildAt(1).performClick()
            driver.settle()

            // Saving the state and building a fresh activity from the same intent and bundle
            // imitates a rotation.
            val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(form, it) }
            val again = Robolectric.buildActivity(CrossBorderFundTransferActivity::class.java, form.intent).setup(saved).get()
            // The sheet is found by a tag equal to the dialog class's simple name, and is null
            // until it is restored.
            fun sheet() = again.supportFragmentManager.findFragmentByTag(CalcBottomSheetDialog::class.java.simpleName)?.view
            // The done button existing shows that the restored sheet has its view again.
            assertTrue(driver.waitUntil { sheet()?.findViewById<View>(CoreR.id.btn_calc_done) != null })
        } finally {
            ApplicationConfiguration.enableCalculatorInAmount = false
        }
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
