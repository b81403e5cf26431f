/*
 * Runs the card request form end to end. The test logs in, opens the form from the dashboard,
 * fills the card type dropdown and the remarks, and submits once with remarks that are too short,
 * checking that nothing reached the bank. It then submits valid remarks, confirms, hands the
 * confirmation result back to the form, enters the MPIN, and checks the request the bank recorded.
 * cardType finds the dropdown by walking the view tree by type, and state() is the message of
 * every assertion.
 */
package com.dalbetra.banksmart.android.cards

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.CardRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.banksmart.android.CustomCardRequestActivity
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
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
import java.time.Duration

/**
 * A new card asked for (the home's "Card Request", menu code CARD_REQUEST, CustomCardRequestActivity): the card type and the
 * remarks are filled, too short remarks are refused by the form, the request is booked, confirmed,
 * the MPIN given on the keypad, and the bank records the request.
 */
@RunWith(RobolectricTestRunner::class)
class CardRequestJobTest {

    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own
     * driver.
     */
    private val driver = AppDriver()

    /**
     * This string is the failure message: visible texts, current activity class and the last four
     * server requests.
     */
    private fun state() = "${driver.visibleTexts()} ${driver.current?.javaClass?.simpleName} ${server.requests().takeLast(4)}"


    /**
     * This is a depth-first search in child order that returns the first AutoCompleteTextView
     * found, or null when the tree has none. The test relies on the card type field being the
     * first such view.
     */
    private fun cardType(view: View): AutoCompleteTextView? = when (view) {
        is AutoCompleteTextView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { cardType(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun newCard_requestedWithTheMpin() {
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<Application>()
        driver.openFromDashboard("Card Request")
        assertTrue(state(), driver.waitFor(CustomCardRequestActivity::class.java))
        val form = driver.current!!
        assertTrue(state(), driver.waitForText("Card Request"))
        // cardType returns null until the form has been built, so this waits before filling it in.
        assertTrue(state(), driver.waitUntil { cardType(form.window.decorView) != null })
        // Passing false as the filter argument sets the text without filtering or opening the
        // dropdown list.
        cardType(form.window.decorView)!!.setText("Visa Debit Card", false)
        val remarks = formInput(form, "remarks")
        // "ab" has two characters, which is short enough for the form to refuse it.
        remarks.setText("ab")
        driver.click(app.getString(R.string.label_submit))
        // A fixed one-second settle is used instead of a condition wait, because the check is that
        // nothing happens: no request in the bank and no booking call in the server log.
        driver.settle(Duration.ofSeconds(1))
        assertTrue(state(), CardRoutes.cardRequests(server.bank()).isEmpty())
        assertTrue(state(), server.requests().none { it.contains("card/book/request") })

        remarks.setText("For online shopping")
        driver.click(app.getString(R.string.label_submit))
        assertTrue(state(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // returnResult takes the confirmation whose result is read and the form it goes back to;
        // the MPIN step comes after it.
        driver.returnResult(confirmation, form)

        driver.enterMpin("1234", form)

        assertTrue(state(), driver.waitForText("has been received"))
        val requests = CardRoutes.cardRequests(server.bank())
        // There is exactly one request, which also shows that the refused first submit recorded
        // nothing.
        assertEquals(1, requests.size)
        assertEquals("Visa Debit Card", requests[0].cardType)
        assertEquals("For online shopping", requests[0].remarks)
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
