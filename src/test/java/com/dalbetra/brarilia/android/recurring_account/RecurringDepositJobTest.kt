/*
 * Opens two kinds of recurring deposit through their forms and checks both the forms' validation
 * and what the server books. Each test logs in, routes from the dashboard to a menu code with
 * Router, and fills fields found by formInput. It submits an amount the form must refuse, then a
 * valid one, and continues through the confirmation screen and the MPIN. returnResult is called
 * with each finished screen and the form, and the flow then carries on from the form. The savings
 * balance before and after, together with the server's recurring-deposit records, proves what was
 * booked.
 */
package com.dalbetra.brarilia.android.recurring_account

import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import bankserver.BankServer
import bankserver.DepositServiceRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.dialogTexts
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.brarilia.android.fixed_deposit.R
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

/**
 * Job "recurring deposit" (menu code RD_FORM): an installment that is no multiple of the bank's acceptable amount
 * (initial data: 500) is stopped by the form; 1000 a month for 12 months is booked, confirmed with the MPIN, and the
 * bank opens the deposit and takes the first installment from the savings account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class RecurringDepositJobTest {

    @Test
    fun opensARecurringDeposit() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        // This named account is expected to pay; its balance is read now for the final comparison.
        val saving = server.bank().customer("9841000001").account("0010100012345001")
        val before = saving.balance
        // route takes a menu code, and the Router is built on the activity that openFromDashboard
        // returns.
        Router.getInstance(driver.openFromDashboard()).route("RD_FORM")
        // The failure message carries the current activity class, the screen texts and any dialog
        // texts, so a wrong landing can be diagnosed.
        assertTrue("${driver.current?.javaClass} ${driver.visibleTexts()} ${dialogTexts()}", driver.waitFor(RecurringDepositActivity::class.java))
        val form = driver.current!!
        // The form's fields are built after the activity shows, so formInput is retried until the
        // tenure field exists; runCatching turns its exception into false.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { runCatching { formInput(form, "tenure") }.isSuccess })
        (formInput(form, "depositRequestType") as AutoCompleteTextView).setText("Monthly Recurring Deposit", false)
        (formInput(form, "tenure") as AutoCompleteTextView).setText("12 months", false)
        formInput(form, "email").setText("sita.sharma@mail.example")
        // 750 is no multiple of 500, so Submit must raise the toast checked below instead of
        // opening a confirmation.
        formInput(form, "amount").setText("750")
        driver.click("Submit")
        // ShadowToast reads the latest toast Robolectric recorded, and its exact text is compared.
        assertTrue("${ShadowToast.getTextOfLatestToast()} ${driver.visibleTexts()} ${dialogTexts()}", driver.waitUntil { ShadowToast.getTextOfLatestToast() == "Amount must be multiple of 500" })

        // 1000 is twice 500, so the same Submit now reaches the confirmation.
        formInput(form, "amount").setText("1000")
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, form)
        assertTrue(driver.waitFor(ContainerActivity::class.java))
        // The MPIN keypad runs in a ContainerActivity; its digits are clicked, then its own
        // Submit, read from that activity's resources.
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click(keypad.getString(R.string.label_submit))
        driver.returnResult(keypad, form)
        // Success appears in a dialog rather than on the screen, so dialogTexts is polled.
        assertTrue(dialogTexts().toString(), driver.waitUntil { dialogTexts().any { it.contains("has been opened") } })
        // single fails unless exactly one record has tenure 12, so a record made from the "12
        // months" choice must carry tenure "12". compareTo ignores scale, so 1000 matches 1000.00.
        assertEquals(0, BigDecimal("1000").compareTo(DepositServiceRoutes.recurringDeposits(server.bank()).single { it.tenure == "12" }.installment))
        // Only the first installment leaves the account. For example, 50000 before must become
        // 49000.
        assertEquals(0, before.subtract(BigDecimal("1000")).compareTo(saving.balance))
    }

    /**
     * Job "recurring account" (menu code RCAO, the bank's initial data): a periodic deposit that is no multiple of
     * 500 is refused on its field; a right one books the initial deposit, confirmed with the MPIN, which opens it.
     */
    @Test
    fun opensARecurringAccount() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val saving = server.bank().customer("9841000001").account("0010100012345001")
        val before = saving.balance
        Router.getInstance(driver.openFromDashboard()).route("RCAO")
        assertTrue(driver.waitFor(RecurringAccountActivity::class.java))
        val form = driver.current!!
        // The fields load after the activity shows, so the test waits until the duration field can
        // be found.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { runCatching { formInput(form, "duration") }.isSuccess })
        (formInput(form, "duration") as AutoCompleteTextView).setText("24 months", false)
        (formInput(form, "regularDeposit") as AutoCompleteTextView).setText("Monthly", false)
        formInput(form, "initialDeposit").setText("2000")
        formInput(form, "periodicDeposit").setText("750")
        // Clicking the debit date opens a date picker; the next line accepts its preset date with
        // the positive button.
        formInput(form, "debitDate").performClick()
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The field must hold the chosen date before Submit, otherwise the submit could be refused
        // for a missing date instead of the deposit amount.
        assertTrue(driver.waitUntil { formInput(form, "debitDate").text.isNotEmpty() })
        driver.click("Submit")
        // The error sits on the TextInputLayout around the field, found by walking up the parents;
        // first() throws if no such layout encloses it.
        val periodic = generateSequence(formInput(form, "periodicDeposit").parent) { it.parent }
            .filterIsInstance<com.google.android.material.textfield.TextInputLayout>().first()
        // On this form the refusal is a field error, not a toast as in the other form.
        assertTrue("${periodic.error} ${dialogTexts()}", driver.waitUntil { periodic.error == "Periodic Deposit should be multiple of 500" })

        // 1000 is a multiple of 500, so the next Submit passes validation.
        formInput(form, "periodicDeposit").setText("1000")
        driver.click("Submit")
        assertTrue("${driver.visibleTexts()} ${dialogTexts()}", driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, form)
        // enterMpin takes the MPIN and the form that started the keypad.
        driver.enterMpin("1234", form)
        assertTrue(dialogTexts().toString(), driver.waitUntil { dialogTexts().any { it.contains("has been opened") } })
        // last() is used because the shared server may already hold records from the other test.
        assertEquals("24", DepositServiceRoutes.recurringDeposits(server.bank()).last().tenure)
        // Only the initial deposit of 2000 leaves the account, not the periodic 1000.
        assertEquals(0, before.subtract(BigDecimal("2000")).compareTo(saving.balance))
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        /**
         * Started once for the class, so accounts and deposit records persist between the two
         * tests.
         */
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
