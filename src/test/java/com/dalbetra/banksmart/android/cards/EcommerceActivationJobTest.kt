/*
 * Walks the e-commerce activation form from the dashboard until the card takes online payments in
 * the server's bank. Once the dropdown field appears, the test fills the form. It first submits a
 * 16-digit card number, which the form refuses without calling the booking path, and then submits
 * CARD. submitAndAccept accepts the policy sheet, and only then is the keypad (a
 * ContainerActivity) waited for. The MPIN is typed there, and the keypad's result is fed back to
 * the form by hand through Robolectric's shadow before the success text is checked.
 */
package com.dalbetra.banksmart.android.cards

import android.app.Activity
import android.app.Application
import android.widget.CheckBox
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.CardRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.banksmart.android.CustomEcommerceActivationActivity
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.manjushreefinance.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * E-commerce on a card (the home's "E-commerce Activation", menu code ECOMMERCE, CustomEcommerceActivationActivity, the bank's form BankFormData):
 * the account, name and mobile number come filled; the birth date, card type, card number and expiry are
 * filled; a card number of other than the bank's 19 digits is refused by the form; the e-commerce policy is
 * accepted, the request booked, the MPIN given, and the card takes online payments.
 */
@RunWith(RobolectricTestRunner::class)
class EcommerceActivationJobTest {

    /**
     * JUnit makes a new instance for each test, so each test has its own driver.
     */
    private val driver = AppDriver()

    /**
     * This is the failure message for every assertion: visible texts, current activity and the
     * last four server requests.
     */
    private fun state() = "${driver.visibleTexts()} ${driver.current?.javaClass?.simpleName} ${server.requests().takeLast(4)}"

    /**
     * Clicks submit and waits for the terms sheet, which is looked up by a tag equal to its
     * class's simple name. It checks that the policy content was requested, then ticks the agree
     * box and presses continue.
     */
    private fun submitAndAccept(form: Activity) {
        driver.click(form.getString(R.string.label_submit))
        val fm = (form as AppCompatActivity).supportFragmentManager
        val tag = HtmlTermsAndConditionsBottomSheetDialog::class.java.simpleName
        // The nullable cast yields null while no fragment has that tag, so the wait keeps polling
        // without throwing. view becomes non-null only once the sheet has created its view.
        assertTrue(state(), driver.waitUntil { (fm.findFragmentByTag(tag) as DialogFragment?)?.view != null })
        assertTrue(state(), server.requests().any { it.contains("content/polic") })
        val sheet = (fm.findFragmentByTag(tag) as DialogFragment).requireView()
        // Setting isChecked directly changes the box's state without clicking it, and it must be
        // ticked before continue is pressed.
        sheet.findViewById<CheckBox>(R.id.cv_agree_terms)!!.isChecked = true
        sheet.findViewById<android.view.View>(R.id.btn_continue)!!.performClick()
    }

    @Test
    fun ecommerce_enabledOnTheOwnCardWithTheMpin() {
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<Application>()
        driver.openFromDashboard("E-commerce Activation")
        assertTrue(state(), driver.waitFor(CustomEcommerceActivationActivity::class.java))
        val form = driver.current!!
        // runCatching turns any failure from formInput into false while the form is still being
        // built, so the wait keeps polling until the field exists as a dropdown.
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "cardTypeId") is AutoCompleteTextView }.getOrDefault(false) })
        (formInput(form, "cardTypeId") as AutoCompleteTextView).setText("Visa Debit Card", false)
        formInput(form, "dob").setText("1990-04-15")
        formInput(form, "expiryDate").setText("12-2030")
        formInput(form, "email").setText("sita@example.com")
        // This number has 16 digits, short of the 19 in CARD, so the form refuses it.
        formInput(form, "cardNumber").setText("4111110012345678")
        driver.click(app.getString(R.string.label_submit))
        assertTrue(state(), driver.waitForText("Invalid Card number"))
        assertTrue(state(), server.requests().none { it.contains("book/card/ecomm") })

        formInput(form, "cardNumber").setText(CARD)
        submitAndAccept(form)
        assertTrue(state(), driver.waitFor(ContainerActivity::class.java))
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))
        // Waits for the keypad to finish so that its result code and intent are complete when they
        // are read.
        assertTrue("keypad did not close", driver.waitUntil { keypad.isFinishing })
        // receiveResult delivers the keypad's result to the form as an activity result would. The
        // keypad's own intent is passed as the request intent so Robolectric can match it to the
        // request the form started.
        shadowOf(form).receiveResult(keypad.intent, shadowOf(keypad).resultCode, shadowOf(keypad).resultIntent)

        // The message shows CARD masked, keeping only its first four and last four digits.
        assertTrue(state(), driver.waitForText("E-commerce has been enabled on your card 6046********8901."))
        // The server's cards are keyed by card number; !! fails the test if CARD is missing.
        assertTrue(CardRoutes.cards(server.bank())[CARD]!!.ecommerce)
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        /**
         * CARD has 19 digits, the length the form accepts in the second submit.
         */
        private const val CARD = "6046110012345678901"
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
