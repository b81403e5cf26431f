/*
 * Starts the last-ten-transactions screen directly, with an Intent to the activity the app
 * configuration maps to the code, and carries one transaction through to an EMI conversion against
 * a bank server started once for the class. openEmiSheet taps a row's menu and finds the sheet by
 * its tag inside the screen's first fragment. It then reads the sheet's view model through
 * reflection and waits for the tenure data before the test taps the sheet. The test turns
 * ApplicationConfiguration's EMI-menu flag on, and stopApp turns it back off because the flag is
 * global to the app.
 */
package com.dalbetra.brarilia.android.card.cardstatement

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.CardRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.card.CardVm
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.cardstatement.last_ten_transactions.CardLastTenTransactionsActivity
import com.dalbetra.brarilia.android.card.cardstatement.last_ten_transactions.CreditCardEmiBottomsheetFragment
import com.dalbetra.brarilia.android.card.cards.CreditCardEmiActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Card services' "last ten transactions" (CARD_LAST_TEN_TRANSACTIONS, with the card as card services hands it on) lists
 * the card's newest transactions; a row's menu opens the EMI sheet (CONVERT_TO_EMI): an amount under the bank's
 * least EMI amount is refused there, a larger one opens the EMI form (CREDIT_CARD_EMI) with the transaction: a
 * malformed email is refused by the form, then the EMI policy is accepted, the conversion booked and made with the MPIN.
 */
@RunWith(RobolectricTestRunner::class)
class CardLastTenTransactionsJobTest {

    private val driver = AppDriver()

    private fun state() = "${driver.visibleTexts()} ${driver.current?.javaClass?.simpleName} ${server.requests().takeLast(4)}"

    /** Opens the EMI sheet from the menu of the row showing [particular] and waits for the bank's tenures. */
    private fun openEmiSheet(particular: String): CreditCardEmiBottomsheetFragment {
        // Takes the parent of the matched text as the row, so the menu clicked is that row's own;
        // this relies on the text sitting directly inside the row layout.
        val row = driver.findByText(particular)!!.parent as ViewGroup
        row.findViewById<View>(R.id.menu)!!.performClick()
        // The sheet is a child fragment of the activity's first fragment, under the tag
        // "emi_bottom_sheet"; the cast fails the test if the menu did not show it.
        val sheet = (driver.current as CardLastTenTransactionsActivity).supportFragmentManager.fragments[0]
            .childFragmentManager.findFragmentByTag("emi_bottom_sheet") as CreditCardEmiBottomsheetFragment
        // The view model is got through reflection on the sheet's getCardVm, with access opened,
        // so the test can watch its tenure data.
        val vm = CreditCardEmiBottomsheetFragment::class.java.getDeclaredMethod("getCardVm")
            .apply { isAccessible = true }.invoke(sheet) as CardVm
        // The test taps the sheet only after the bank's tenures have arrived in the view model.
        assertTrue(state(), driver.waitUntil { vm.cardEmiTenureInformation.value != null })
        return sheet
    }

    @Test
    fun lastTenTransactionsOfferEmi() {
        driver.login("9841000001", "Sita@1234")
        ApplicationConfiguration.enableMenuInCreditCardForEmi = true
        // A HashMap is Serializable, so putSerializable can carry it; the card number goes in
        // masked, as card services would hand it on.
        val data = hashMapOf("cardNumber" to "4111********5678", "currencyCode" to "NPR", "cardType" to "DEBIT")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The map is nested as "data" inside a Bundle, which is itself the Intent extra "data".
        driver.start(Intent(app, ApplicationConfiguration.getActivityFromCode("CARD_LAST_TEN_TRANSACTIONS"))
            .putExtra("data", Bundle().apply { putSerializable("data", data) }))
        assertTrue(state(), driver.waitForText("POS purchase Bhatbhateni Store"))
        assertTrue(state(), driver.visibleTexts().contains("ATM withdrawal New Road"))
        // the day heading of the purchase made three days ago
        val day = server.bank().today().minusDays(3).format(java.time.format.DateTimeFormatter.ofPattern("E, dd MMM"))
        assertTrue(state(), driver.visibleTexts().contains(day))

        openEmiSheet("POS purchase Bhatbhateni Store").view!!.findViewById<TextView>(R.id.btn_yes)!!.performClick()
        // The purchase row's amount is under the minimum, so the sheet refuses it with this toast
        // and no form opens.
        assertTrue(state(), driver.waitUntil { ShadowToast.getTextOfLatestToast() == "The minimum amount for EMI is 5000.0." })

        openEmiSheet("ATM withdrawal New Road").view!!.findViewById<TextView>(R.id.btn_yes)!!.performClick()
        assertTrue(state(), driver.waitFor(CreditCardEmiActivity::class.java))
        // 5000.00 equals the 5000.0 minimum, so it is not "under" it and the EMI form opens with
        // it.
        assertTrue(state(), driver.waitForText("5000.00"))
        val form = driver.current!!
        // Submitting is held back until interestRate is filled, which shows the form has loaded
        // the transaction's EMI details.
        assertTrue(state(), driver.waitUntil { formInput(form, "interestRate").text.isNotEmpty() })
        formInput(form, "emailAddress").setText("sita@")
        driver.click("Submit")
        assertTrue(state(), driver.waitForText("Invalid Email address"))
        formInput(form, "emailAddress").setText("sita@example.com")
        driver.click("Submit")
        val fm = (form as AppCompatActivity).supportFragmentManager
        val tag = HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        // The terms sheet is found by its class name as the tag; its view must exist before the
        // checkbox and button can be reached.
        assertTrue(state(), driver.waitUntil { (fm.findFragmentByTag(tag) as DialogFragment?)?.view != null })
        val terms = (fm.findFragmentByTag(tag) as DialogFragment).requireView()
        terms.findViewById<CheckBox>(R.id.cv_agree_terms)!!.isChecked = true
        terms.findViewById<View>(R.id.btn_continue)!!.performClick()
        assertTrue(state(), driver.waitForText("Enter your transaction PIN"))
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click("Submit")
        // Returns the keypad's result to the EMI form, which then makes the conversion.
        driver.returnResult(keypad, form)
        assertTrue(state(), driver.waitForText("has been converted to EMI."))
        // single() fails if the server recorded no conversion or more than one; position 1 of the
        // recorded entry holds the amount.
        assertEquals("5000.00", CardRoutes.emiConversions(server.bank()).single()[1])
    }

    @After
    fun stopApp() {
        // Resets the global flag so later tests start with the EMI menu off.
        ApplicationConfiguration.enableMenuInCreditCardForEmi = false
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
