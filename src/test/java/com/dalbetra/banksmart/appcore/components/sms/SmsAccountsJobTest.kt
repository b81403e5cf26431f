/*
 * These Robolectric tests drive the app through an AppDriver on SMS-banking screens and check the
 * outcome on screen, in a toast, or in the SMS the shadow SmsManager recorded. Each test launches
 * the app and waits for the login activity. It then jumps straight to an SMS screen by handing a
 * route code to Router from the current activity, so no test logs in. The BankServer is started
 * once for the whole class and stopped after it. Koin is stopped after every test, so the next
 * test's launch starts from a fresh context.
 */
package com.dalbetra.banksmart.appcore.components.sms

import android.telephony.SmsManager
import android.view.View
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.banksmart.appcore.components.sms.account.add.bank.AddBankAccountActivity
import com.dalbetra.banksmart.appcore.components.sms.account.add.fav.AddFavAccountActivity
import com.dalbetra.banksmart.appcore.components.sms.account.details.bank.BankAccountDetailsActivity
import com.dalbetra.brarilia.android.sms.fundtransfer.form.SMSFundTransferFavFormActivity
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * SMS banking's own accounts (the SMS menu's Settings: SMS_BANK_ACCOUNT, then ADD_BANK_ACCOUNT): the customer adds
 * a bank account, which the list then shows; a second account under the same name is refused. A favourite transfer
 * (SMS_FT, SMS_FT_FAV) first asks for a favourite account, then sends the transfer's SMS to the short code.
 */
@RunWith(RobolectricTestRunner::class)
class SmsAccountsJobTest {

    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * driver.
     */
    private val driver = AppDriver()

    /**
     * Precondition: the current screen is the bank-account list holding R.id.btn_add. The helper
     * does not wait after Submit, so callers assert the outcome themselves.
     */
    private fun addAccount(name: String, number: String) {
        driver.current!!.findViewById<View>(R.id.btn_add)!!.performClick()
        // The visible texts are the failure message, so a timeout shows what was on screen.
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(AddBankAccountActivity::class.java))
        // The form's labels must be drawn before typeAfter can place text after them.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Account name"))
        driver.typeAfter("Account name", name)
        driver.typeAfter("Account number", number)
        driver.click("Submit")
    }

    @Test
    fun addsABankAccountAndRefusesTheSameNameTwice() {
        driver.launch()
        // The launch gets 40 seconds, while most later waits pass no duration.
        assertTrue(driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(40)))
        // Routing by code from the login screen opens the SMS account list without a login.
        Router(driver.current!!).route("SMS_BANK_ACCOUNT")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(BankAccountDetailsActivity::class.java))
        assertTrue(driver.visibleTexts().contains("Bank Accounts"))

        addAccount("Salary", "0010100000123")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(BankAccountDetailsActivity::class.java))
        // Waiting for the new number confirms that the list was refreshed after the save.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("0010100000123"))

        // Only the name repeats; the number differs, so the refusal can come only from the name.
        addAccount("Salary", "0010100000999")
        // The toast comes after Submit, so the check polls; it is an exact match on the latest
        // toast.
        assertTrue(driver.waitUntil { ShadowToast.getTextOfLatestToast() == "Account Name already exists." })
        // After the refusal, the add screen stays current instead of going back to the list.
        assertTrue(driver.current is AddBankAccountActivity)
    }

    @Test
    fun favouriteTransferAsksForAFavouriteThenSendsTheSms() {
        driver.launch()
        assertTrue(driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(40)))
        Router(driver.current!!).route("SMS_FT_FAV")
        // no favourite account yet: the gate offers to add one
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Add favourite account"))
        driver.click("Add favourite account")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(AddFavAccountActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Account name"))
        driver.typeAfter("Bank name", "AGRICULTURAL DEVELOPMENT BANK LTD.")
        driver.typeAfter("Account name", "Ram")
        driver.typeAfter("Account number", "0010100000777")
        driver.click("Submit")

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(SMSFundTransferFavFormActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Amount"))
        driver.typeAfter("Amount", "500")
        // The form is kept because the confirmation screen becomes current next, and both the
        // result hand-back and the MPIN entry need the form.
        val form = driver.current!!
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Confirm"))
        assertTrue(driver.visibleTexts().contains("Ram - 0010100000777"))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // The confirmation's result is handed back to the form by hand, which is why both
        // activities were captured.
        driver.returnResult(confirmation, form)
        driver.enterMpin("1234", form)
        // This is null when no SMS was sent, so the null check comes first and carries the screen
        // texts.
        val sent = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        assertTrue("no SMS sent: ${driver.visibleTexts()}", sent != null)
        // The transfer SMS goes to this short code rather than to any number typed in the test.
        assertEquals("34050", sent.destinationAddress)
        // The expected text holds the MPIN entered, the amount 500 and the favourite's account
        // number, in this order.
        assertEquals("1234 IBFT 500 0010100000777 ADBLNPKA", sent.text)
    }

    @After
    fun stopApp() {
        // Koin's global context would outlive the test; stopping it lets the next test start it
        // again.
        stopKoin()
    }

    companion object {
        /**
         * This server is shared by every test in the class; both tests reach it through the app.
         */
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            AppDriver.stopServer(server)
        }
    }
}
