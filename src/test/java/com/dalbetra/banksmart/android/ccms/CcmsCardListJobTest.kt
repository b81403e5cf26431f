/*
 * Each test logs in and reaches a CCMS screen by routing from the dashboard activity with an empty
 * Bundle. It then drives one card action through form validation, booking, the MPIN keypad and the
 * success screen, and checks the outcome in the server's bank records. All eight tests share one
 * server and its card, so the replacement test and the no-primary-account test put their changes
 * back in finally blocks. The PIN request and PIN count reset actions run inside fragments, so the
 * keypad's result is returned to the activity found hosting that fragment.
 */
package com.dalbetra.banksmart.android.ccms

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.teldanex.CcmsCardStatusFragment
import app.teldanex.DebitCardPinRequestFragment
import bankserver.BankServer
import bankserver.CardRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.ccms.apply_debit_card.ApplyDebitCardActivity
import com.dalbetra.banksmart.android.ccms.apply_debit_card.CcmsDebitCardRequestActivity
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.manjushreefinance.R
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
import org.robolectric.shadows.ShadowToast

/**
 * The CCMS card list's actions. The unblock: the list (CCMS_CARDS) offers a blocked card's "Unblock Debit Card"
 * (DEBIT_CARD_UNBLOCK_CARD, CardUnblockActivity, form CCMS_CARD_UNBLOCK_REQUEST); empty remarks are refused by the
 * form, then the change is booked (CCMS_BOOK_CARD_STATUS_CHANGE) and made with the MPIN (CCMS_CARD_UNBLOCK), and the
 * success message leads back to the list. The PIN request: an active card's "Debit Card PIN Request"
 * (DEBIT_CARD_PIN_REQUEST, DebitCardPinRequestFragment) books at once, then asks the MPIN and requests the PIN
 * (CCMS_CARD_REPIN); "Debit Card Reset PIN Count" (DEBIT_CARD_RESET_PIN_COUNT, CcmsCardStatusFragment) the same way resets
 * the count of wrong PINs (CCMS_CARD_REPIN_REFRESH). A new debit card: CCMS_DEBIT_CARD_REQUEST (CcmsDebitCardRequestActivity) books, confirms and asks
 * the MPIN; CCMS_APPLY_DEBIT_CARD (ApplyDebitCardActivity, the primary account) asks the MPIN, then books and applies;
 * each refuses an empty required field first. A blocked card's "Debit Card Replacement" (DEBIT_CARD_REPLACEMENT,
 * CardReplacementActivity) refuses an empty collector branch, then books and sends the replacement with the MPIN
 * (CCMS_CARD_REPLACE).
 */
@RunWith(RobolectricTestRunner::class)
class CcmsCardListJobTest {

    /**
     * JUnit makes a new instance for each test, so each test has its own driver.
     */
    private val driver = AppDriver()

    /**
     * This is the failure message for every assertion: visible texts, current activity and the
     * last four server requests.
     */
    private fun state() = "${driver.visibleTexts()} ${driver.current?.javaClass?.simpleName} ${server.requests().takeLast(4)}"

    @Test
    fun blockedCardIsUnblockedFromTheCardList() {
        driver.login("9841000001", "Sita@1234")
        // The card object belongs to the server's bank, so changing its status here changes what
        // the card list shows. It must be blocked before "Unblock Debit Card" is offered.
        val card = CardRoutes.cards(server.bank())[CARD]!!
        card.status = "BLOCKED"
        // openFromDashboard() returns the dashboard activity, which Router uses as the starting
        // point, with no extras.
        Router(driver.openFromDashboard(), Bundle()).route("CCMS_CARDS")
        assertTrue(state(), driver.waitForText("Card Blocked"))
        driver.click("Unblock Debit Card")
        assertTrue(state(), driver.waitFor(CardUnblockActivity::class.java))
        val form = driver.current!!
        // isSuccess stays false while formInput fails, so this waits until the unblockReason field
        // has been built.
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "unblockReason") }.isSuccess })
        driver.click("Submit")
        assertTrue(state(), driver.waitForText("Card unblock remarks is required"))
        // The refused first submit must not reach the booking path.
        assertTrue(state(), server.requests().none { it.contains("book/status/change") })

        formInput(form, "unblockReason").setText("Found it at home")
        driver.click("Submit")
        assertTrue(state(), driver.waitForText("Enter your transaction PIN"))
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click("Submit")
        // The keypad's result goes back to the unblock form, which carries out the unblock.
        driver.returnResult(keypad, form)
        // Polls the shared card object until the server has set it back to ACTIVE, which also
        // leaves it in that state for the later tests.
        assertTrue(state(), driver.waitUntil { card.status == "ACTIVE" })
        assertTrue(state(), driver.waitForText("Unblocked: 4111********5678."))
        driver.click("Back to Cards")
        assertTrue(state(), driver.waitForText("Card Activated"))
    }

    @Test
    fun blockedCardIsReplacedFromTheCardList() {
        driver.login("9841000001", "Sita@1234")
        val card = CardRoutes.cards(server.bank())[CARD]!!
        card.status = "BLOCKED"
        // The finally block sets the card back to ACTIVE even when an assertion fails, because
        // later tests expect an active card.
        try {
            Router(driver.openFromDashboard(), Bundle()).route("CCMS_CARDS")
            assertTrue(state(), driver.waitForText("Card Blocked"))
            driver.click("Debit Card Replacement")
            assertTrue(state(), driver.waitFor(CardReplacementActivity::class.java))
            val form = driver.current!!
            assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "collectFromBranch") }.isSuccess })
            (formInput(form, "cause") as AutoCompleteTextView).setText("Lost", false)
            formInput(form, "firstName").setText("Sita")
            formInput(form, "lastName").setText("Sharma")
            driver.click("Submit")
            // The missing collector branch is reported in a toast rather than as field text, so it
            // is read from ShadowToast's latest toast.
            assertTrue(state(), driver.waitUntil { ShadowToast.getTextOfLatestToast() == "Please select Collector branch" })
            assertTrue(state(), server.requests().none { it.contains("card/replace") })

            (formInput(form, "collectFromBranch") as AutoCompleteTextView).setText("Lalitpur Branch", false)
            driver.click("Submit")
            driver.enterMpin("1234", form)
            assertTrue(state(), driver.waitForText("Your request to replace the card 4111********5678 has been received."))
            // The replacement joins the cause and the branch with ", ": "Lost" and "Lalitpur
            // Branch" give "Lost, Lalitpur Branch".
            assertEquals("Lost, Lalitpur Branch", card.replacement)
        } finally {
            card.status = "ACTIVE"
        }
    }

    @Test
    fun theCardListIsMadeAgainWithItsCardWhenTurned() {
        driver.login("9841000001", "Sita@1234")
        Router(driver.openFromDashboard(), Bundle()).route("CCMS_CARDS")
        assertTrue(state(), driver.waitForText("4111********5678"))
        val turned = driver.current!!
        // Saves the card list's instance state as a rotation would.
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(turned, it) }
        // Builds a new instance of the same activity class with the same intent. setup(saved)
        // takes it through create, start, restore, resume and visible using the saved Bundle.
        val again = Robolectric.buildActivity(turned.javaClass, turned.intent).setup(saved).get()
        // This recursive check is true when a view is shown and is either a TextView holding the
        // masked number or a ViewGroup with such a descendant. isShown is tested at every level.
        fun shows(v: View): Boolean = v.isShown && ((v as? TextView)?.text?.toString() == "4111********5678" ||
            (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) }))
        // The search runs in the new activity's decor view only, so a match on the old screen does
        // not count.
        assertTrue(state(), driver.waitUntil { shows(again.window.decorView) })
    }

    @Test
    fun newPinIsRequestedForAnActiveCard() {
        driver.login("9841000001", "Sita@1234")
        val card = CardRoutes.cards(server.bank())[CARD]!!
        Router(driver.openFromDashboard(), Bundle()).route("CCMS_CARDS")
        assertTrue(state(), driver.waitForText("Card Activated"))
        driver.click("Debit Card PIN Request")
        assertTrue(state(), driver.waitForText("Enter your transaction PIN"))
        val keypad = driver.current!!
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        // Gathers the activities in every lifecycle stage and takes the first FragmentActivity
        // holding a DebitCardPinRequestFragment, because the keypad's result must go to that host.
        // first throws if no such activity exists.
        val host = Stage.values().flatMap { monitor.getActivitiesInStage(it) }.first { a ->
            a is FragmentActivity && a.supportFragmentManager.fragments.any { it is DebitCardPinRequestFragment }
        }
        "1234".forEach { driver.click(it.toString()) }
        driver.click("Submit")
        driver.returnResult(keypad, host)
        assertTrue(state(), driver.waitForText("New PIN requested: 4111********5678"))
        // wrongPins is 0 once the PIN request has gone through.
        assertTrue(state(), card.wrongPins == 0)
        // "Done" leads back to the card list, which still shows the card as active.
        driver.click("Done")
        assertTrue(state(), driver.waitForText("Card Activated"))
    }

    @Test
    fun debitCardIsRequestedWithABranchAndAPinOption() {
        driver.login("9841000001", "Sita@1234")
        Router(driver.openFromDashboard(), Bundle()).route("CCMS_DEBIT_CARD_REQUEST")
        assertTrue(state(), driver.waitFor(CcmsDebitCardRequestActivity::class.java))
        val form = driver.current!!
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "citizenshipNumber") }.isSuccess })
        (formInput(form, "collectFromBranch") as AutoCompleteTextView).setText("Lalitpur Branch", false)
        // Picking the Green PIN option shows its explanation line, which is checked next.
        driver.click("Green PIN")
        assertTrue(state(), driver.waitForText("Set the PIN yourself at any of our ATMs."))
        formInput(form, "email").setText("sita@example.com")
        formInput(form, "dob").setText("1990-04-15")
        formInput(form, "address").setText("Baneshwor, Kathmandu")
        driver.click("Submit")
        // The citizenship number is left empty on purpose, so the first submit is refused and no
        // booking call is made.
        assertTrue(state(), driver.waitForText("Citizenship number is required"))
        assertTrue(state(), server.requests().none { it.contains("book/card/request/new") })

        formInput(form, "citizenshipNumber").setText("27-01-70-12345")
        driver.click("Submit")
        assertTrue(state(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // The confirmation's result goes back to the form before the MPIN is entered.
        driver.returnResult(confirmation, form)
        driver.enterMpin("1234", form)
        val requests = CardRoutes.debitCardRequests(server.bank())
        // it[2] and it[3] of each recorded request are compared with the branch and the PIN option
        // chosen on the form.
        assertTrue(state(), driver.waitUntil { requests.any { it[2] == "Lalitpur Branch" && it[3] == "GREEN_PIN" } })
        assertTrue(state(), driver.waitForText("Back to Cards"))
    }

    @Test
    fun wrongPinCountIsResetForAnActiveCard() {
        driver.login("9841000001", "Sita@1234")
        val card = CardRoutes.cards(server.bank())[CARD]!!
        // Setting the count to 3 makes the reset to 0 an observable change.
        card.wrongPins = 3
        Router(driver.openFromDashboard(), Bundle()).route("CCMS_CARDS")
        assertTrue(state(), driver.waitForText("Card Activated"))
        driver.click("Debit Card Reset PIN Count")
        assertTrue(state(), driver.waitForText("Enter your transaction PIN"))
        val keypad = driver.current!!
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        // Found the same way as in the PIN request test, but this time as the host of
        // CcmsCardStatusFragment.
        val host = Stage.values().flatMap { monitor.getActivitiesInStage(it) }.first { a ->
            a is FragmentActivity && a.supportFragmentManager.fragments.any { it is CcmsCardStatusFragment }
        }
        "1234".forEach { driver.click(it.toString()) }
        driver.click("Submit")
        driver.returnResult(keypad, host)
        assertTrue(state(), driver.waitForText("Count of wrong PINs reset: 4111********5678"))
        assertTrue(state(), card.wrongPins == 0)
    }

    @Test
    fun debitCardIsAppliedForOnThePrimaryAccount() {
        driver.login("9841000001", "Sita@1234")
        Router(driver.openFromDashboard(), Bundle()).route("CCMS_APPLY_DEBIT_CARD")
        assertTrue(state(), driver.waitFor(ApplyDebitCardActivity::class.java))
        val form = driver.current!!
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "city") }.isSuccess })
        (formInput(form, "collectFromBranch") as AutoCompleteTextView).setText("Head Office", false)
        // The date of birth is split into DAY, MONTH and YEAR fields named after dob with a
        // suffix, and each one is set separately; the calendar type is a dropdown set to AD.
        listOf("DAY" to "15", "MONTH" to "04", "YEAR" to "1990")
            .forEach { (part, value) -> formInput(form, "dob_FORM_FIELD_DATE_$part").setText(value) }
        (formInput(form, "dob_FORM_FIELD_DATE_TYPE") as AutoCompleteTextView).setText("AD", false)
        formInput(form, "citizenshipNumber").setText("27-01-70-12345")
        formInput(form, "email").setText("sita@example.com")
        driver.click("Submit")
        // City is left empty, so the first submit is refused with this message.
        assertTrue(state(), driver.waitForText("City is required"))

        formInput(form, "city").setText("Kathmandu")
        driver.click("Submit")
        driver.enterMpin("1234", form)
        val requests = CardRoutes.debitCardRequests(server.bank())
        // Only the branch at it[2] is checked, since this form has no PIN option.
        assertTrue(state(), driver.waitUntil { requests.any { it[2] == "Head Office" } })
        assertTrue(state(), driver.waitForText("Back to Cards"))
    }

    @Test
    fun debitCardFormFailsWithoutAPrimaryAccount() {
        // Collects the customer's primary accounts and clears the flag on each so the customer has
        // none; the list is kept so that exactly these accounts can be restored.
        val primaries = server.bank().customer("9841000001").accounts.filter { it.primary }
        primaries.forEach { it.primary = false }
        try {
            driver.login("9841000001", "Sita@1234")
            val dashboard = driver.openFromDashboard()
            Router(dashboard, Bundle()).route("CCMS_APPLY_DEBIT_CARD")
            // The expected toast is the app's processing-error string, read from the dashboard's
            // resources.
            val error = dashboard.getString(R.string.error_processing_request)
            assertTrue(state(), driver.waitUntil { ShadowToast.getTextOfLatestToast() == error })
        } finally {
            // Restores the flag on the same accounts, even when an assertion fails, so later tests
            // find a primary account.
            primaries.forEach { it.primary = true }
        }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        private const val CARD = "4111110012345678"
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun start() {
            // One server serves all eight tests of the class, so changes made to its bank stay
            // visible to later tests.
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            AppDriver.stopServer(server)
        }
    }
}
