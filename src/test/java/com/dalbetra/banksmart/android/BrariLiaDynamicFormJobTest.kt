/*
 * Drives the address-change service request on screen against the in-process BankServer. It logs
 * in, opens the form from the dashboard, and submits it empty to get the required-field error. It
 * then fills in the address, accepts the terms sheet, confirms, and checks both the success
 * message and what the server stored. AppDriver does all the screen work, while the companion's
 * server is shared by every test in the class and started and stopped once around them.
 */
package com.dalbetra.banksmart.android

import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import bankserver.BankServer
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.formbuilder.dynamicform.BrariLiaDynamicFormActivity
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.manjushreefinance.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The bank's service request form (BrariLiaDynamicFormActivity, for the code appconfig's BRARILIA_DYNAMIC_FORM_CODES
 * lists), tapped under the home's Services: the form the server defines, the required new address left empty is
 * refused, then the bank's terms accepted, the request confirmed, and the success screen shows the server's message;
 * the stand-in holds the request.
 */
@RunWith(RobolectricTestRunner::class)
class BrariLiaDynamicFormJobTest {

    /**
     * A fresh driver per test, since JUnit builds a new instance of the class for each test
     * method.
     */
    private val driver = AppDriver()

    /**
     * Assertion message made of the top activity's class name, its visible texts and the last six
     * server requests, so a failed wait shows where the flow stopped.
     */
    private fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${server.requests().takeLast(6)}"

    @Test
    fun addressChange_fromTheServicesMenu_requestKeptWithTheServersMessage() {
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("Address Change")
        assertTrue(state(), driver.waitFor(BrariLiaDynamicFormActivity::class.java))
        val form = driver.current!!
        // The form's fields come from the server, so this waits until formInput(form, "2") returns
        // without throwing; runCatching turns a missing field into false.
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "2") }.isSuccess })
        // The account number shown here is the same value expected below as the stored field "1".
        assertTrue(state(), driver.visibleTexts().containsAll(listOf("Address Change Request", "0010100012345001")))

        // The terms sheet is looked up in this activity's fragment manager, tagged by its class
        // name.
        val fm = (form as AppCompatActivity).supportFragmentManager
        val tag = HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        driver.click(form.getString(R.string.label_submit))
        driver.settle()
        // Submitting with the required field empty must not open the terms sheet, must show the
        // validation text, and must not reach the server, where no request of this user is stored
        // yet.
        assertNull(state(), fm.findFragmentByTag(tag))
        assertTrue(state(), driver.visibleTexts().contains("New address is required"))
        assertTrue(state(), server.bank().serviceRequests.none { it["username"].asString == "9841000001" })

        formInput(form, "2").setText("Baneshwor, Kathmandu")
        driver.click(form.getString(R.string.label_submit))
        // The sheet is added asynchronously and its view stays null until the fragment is created,
        // so the wait checks the view rather than just the fragment.
        assertTrue(state(), driver.waitUntil { (fm.findFragmentByTag(tag) as DialogFragment?)?.view != null })
        val sheet = (fm.findFragmentByTag(tag) as DialogFragment).requireView()
        sheet.findViewById<CheckBox>(R.id.cv_agree_terms)!!.isChecked = true
        sheet.findViewById<android.view.View>(R.id.btn_continue)!!.performClick()
        // The confirmation screen is whatever activity the configuration maps to
        // CONFIRMATION_ACTIVITY, so the wait uses that mapping rather than a fixed class.
        assertTrue(state(), driver.waitFor(ApplicationConfiguration.getActivityFromCode("CONFIRMATION_ACTIVITY")!!))
        val confirmation = driver.current!!
        assertTrue(state(), driver.visibleTexts().contains("Baneshwor, Kathmandu"))
        driver.click("Confirm")
        // Under Robolectric a finished activity's result is not handed to its caller by itself, so
        // after Confirm the driver passes the confirmation's result back to the form.
        driver.returnResult(confirmation, form)

        assertTrue(state(), driver.waitForText("Your Address Change Request SR"))
        assertTrue(state(), driver.visibleTexts().any { it.contains("has been received.") && it.contains("New Address: Baneshwor, Kathmandu.") })
        // single fails on zero or on more than one stored request for the user, so a duplicate
        // submission would also fail here.
        val kept = server.bank().serviceRequests.single { it["username"].asString == "9841000001" }
        assertEquals("ADDRESS_CHANGE_REQUEST", kept["code"].asString)
        // Maps each stored field's paramOrder to its paramValue, e.g. "1" to the account number
        // and "2" to the new address.
        val fields = kept["fields"].asJsonArray.associate { it.asJsonObject["paramOrder"].asString to it.asJsonObject["paramValue"].asString }
        assertEquals("0010100012345001", fields["1"])
        assertEquals("Baneshwor, Kathmandu", fields["2"])
    }

    @After
    fun stopApp() {
        // Stops the Koin container the app started, so the next test's app start can start Koin
        // again.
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
        fun stop() = AppDriver.stopServer(server)
    }
}
