/*
 * Receives and sends remittances through three partner flows and checks the money on the logged-in
 * customer's primary account. Receiving starts with a control number or PIN the server does not
 * know; its error dialog is dismissed before a known one is sent. The receiver then fills relation
 * or ID fields, confirms and enters the MPIN. Sending fills in the receiver, tries an amount one
 * above the balance, dismisses the refusal and books a smaller amount. The private helpers hold
 * the steps these flows share, and every step uses the one driver and the class-wide server.
 */
package com.dalbetra.brarilia.android.remit

import android.app.Application
import android.app.Activity
import android.widget.AutoCompleteTextView
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.RemitRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.dialogTexts
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.brarilia.android.remit.esewaremit.EsewaRemitActivity
import com.dalbetra.brarilia.android.remit.esewaremit.EsewaRemitCollectorTxnConfirmationActivity
import com.dalbetra.brarilia.android.remit.esewaremit.EsewaRemitCollectorTxnVerifyActivity
import com.dalbetra.brarilia.android.remit.imeremit.ImeRemitMtcnActivity
import com.dalbetra.brarilia.android.remit.imeremit.ImeRemitVerificationActivity
import com.dalbetra.brarilia.android.remit.iremit.IRemitActivity
import com.dalbetra.brarilia.android.remit.iremit.IRemitCollectorTxnConfirmationActivity
import com.dalbetra.brarilia.android.remit.iremit.IRemitCollectorTxnVerifyActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * A remittance received through IME as the receiver takes it: the dashboard's IME Remit, the control number
 * (MTCN), the remittance found, the relation to the sender and the purpose, the confirmation and the MPIN; the
 * server pays it into the customer's primary account. The same through iRemit and eSewa: the PIN, then the
 * receiver's ID. Money sent abroad through eSewa and iRemit: the receiver, the payout place, the booking (more than
 * the balance refused) and the MPIN.
 */
@RunWith(RobolectricTestRunner::class)
class RemittanceJobTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own driver.
     */
    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun imeRemittance_controlNumberVerifiedThenReceivedWithMpin() {
        driver.login("9841000001", "Sita@1234")
        // Received money is expected on the primary account, so its balance is read before
        // anything is paid in.
        val primary = server.bank().customer("9841000001").primaryAccount()
        val before = primary.balance
        driver.openFromDashboard("IME Remit")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ImeRemitMtcnActivity::class.java))
        val form = driver.current!!
        // a control number with no remittance for Sita: the server's answer shows
        formInput(form, "pinNo").setText("IME00000000")
        driver.click(app.getString(R.string.label_submit))
        // The error dialog names the number that was sent; it is dismissed with OK before the
        // known number is typed.
        assertTrue(driver.waitUntil { dialogTexts().any { it.contains("No remittance with control number IME00000000") } })
        driver.click(app.getString(R.string.label_ok))
        formInput(form, "pinNo").setText("IME12345678")
        driver.click(app.getString(R.string.label_submit))

        // A known control number leads to a separate verification activity, whose fields are
        // filled next.
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ImeRemitVerificationActivity::class.java))
        val screen = driver.current!!
        // The fields appear only after the remittance has loaded, so formInput is retried until
        // the purpose field exists.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { runCatching { formInput(screen, "purposeOfRemittance") }.isSuccess })
        (formInput(screen, "senderRelation") as AutoCompleteTextView).setText("Family member", false)
        (formInput(screen, "purposeOfRemittance") as AutoCompleteTextView).setText("Family support", false)
        driver.click(app.getString(R.string.label_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        // The confirmation must show the sender's name from the server's record before Confirm is
        // pressed.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Hari Sharma"))
        driver.click("Confirm")
        // returnResult is given the confirmation and the screen that opened it; enterMpin then
        // takes the MPIN on that same screen.
        driver.returnResult(confirmation, screen)
        driver.enterMpin("1234", screen)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("from Hari Sharma received"))
        // The balance must rise by exactly 45000; compareTo ignores scale, so 45000.00 also
        // matches.
        assertEquals(0, primary.balance.subtract(before).compareTo(BigDecimal("45000")))
        // The server's record for this control number must now be PAID; !! fails the test if no
        // such record exists.
        assertEquals("PAID", RemitRoutes.imeRemittances(server.bank())["IME12345678"]!!.status)
    }

    @Test
    fun iRemitRemittance_pinVerifiedThenReceivedWithIdAndMpin() {
        driver.login("9841000001", "Sita@1234")
        val primary = server.bank().customer("9841000001").primaryAccount()
        val before = primary.balance
        // verifyPin opens the menu, sets the partner name and leaves the known PIN built from the
        // IR prefix submitted.
        verifyPin("Verify iRemit", IRemitCollectorTxnVerifyActivity::class.java, "iRemit", "IR")

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(IRemitCollectorTxnConfirmationActivity::class.java))
        val screen = driver.current!!
        // The ID fields load after the known PIN is accepted, so the test waits until the address
        // field exists.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { runCatching { formInput(screen, "address") }.isSuccess })
        (formInput(screen, "idType") as AutoCompleteTextView).setText("Citizenship", false)
        // The plain text fields are filled by tag in one pass; idType above is a drop-down, set
        // with filtering off so no suggestion list opens.
        mapOf("idNumber" to "27-01-123456", "issuedDistrict" to "Kathmandu", "mobileNumber" to "9841000001",
            "fatherName" to "Ram Thapa", "address" to "Baneshwor").forEach { (tag, value) -> formInput(screen, tag).setText(value) }
        driver.click(app.getString(R.string.label_submit))
        confirmAndPay(screen)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("from Gita Thapa received"))
        // The primary account must rise by exactly 60000.
        assertEquals(0, primary.balance.subtract(before).compareTo(BigDecimal("60000")))
    }

    @Test
    fun eSewaRemittance_pinVerifiedThenReceivedWithIdAndMpin() {
        driver.login("9841000001", "Sita@1234")
        val primary = server.bank().customer("9841000001").primaryAccount()
        val before = primary.balance
        // Same PIN check as the other receive flow, with the ES prefix and its own verify
        // activity.
        verifyPin("Receive eSewa Remit", EsewaRemitCollectorTxnVerifyActivity::class.java, "eSewa Remit", "ES")

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(EsewaRemitCollectorTxnConfirmationActivity::class.java))
        val screen = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { runCatching { formInput(screen, "issuedDistrict") }.isSuccess })
        (formInput(screen, "idType") as AutoCompleteTextView).setText("Citizenship", false)
        formInput(screen, "idNumber").setText("27-01-123456")
        (formInput(screen, "issuedDistrict") as AutoCompleteTextView).setText("Kathmandu", false)
        driver.click(app.getString(R.string.label_submit))
        confirmAndPay(screen)

        // In this flow the success text is read from a dialog rather than the screen.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { dialogTexts().any { it.contains("from Ram Gurung received") } })
        // The primary account must rise by exactly 35000.
        assertEquals(0, primary.balance.subtract(before).compareTo(BigDecimal("35000")))
    }

    @Test
    fun eSewaSend_bookedWithinBalanceThenSentWithMpin() {
        driver.login("9841000001", "Sita@1234")
        val primary = server.bank().customer("9841000001").primaryAccount()
        val before = primary.balance
        driver.openFromDashboard("eSewa Remit")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(EsewaRemitActivity::class.java))
        val form = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { runCatching { formInput(form, "payoutDistrictName") }.isSuccess })
        fillReceiver(form)
        (formInput(form, "paymentType") as AutoCompleteTextView).setText(app.getString(R.string.label_cash_pickup), false)
        (formInput(form, "payoutLocationId") as AutoCompleteTextView).setText("Kaski", false)
        (formInput(form, "payoutDistrictName") as AutoCompleteTextView).setText("Kaski", false)
        // Tries one above the balance first, then books 5000 on the same form.
        bookOverTheBalanceThen(form, before, "5000")
        confirmAndPay(form)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("sent to Maya Rai"))
        // The debit is the balance before minus the balance after, which must be 5000.
        assertEquals(0, before.subtract(primary.balance).compareTo(BigDecimal("5000")))
        // The server's sendings must hold an entry with this partner whose control number starts
        // with ES.
        assertTrue(RemitRoutes.sendings(server.bank()).values.any { it.partner == "eSewa" && it.controlNumber.startsWith("ES") })
    }

    @Test
    fun iRemitSend_bookedWithinBalanceThenSentWithMpin() {
        driver.login("9841000001", "Sita@1234")
        val primary = server.bank().customer("9841000001").primaryAccount()
        val before = primary.balance
        driver.openFromDashboard("Send iRemit")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(IRemitActivity::class.java))
        val form = driver.current!!
        // The form's fields load after the activity shows, so the test waits until the
        // payout-location field exists.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { runCatching { formInput(form, "payoutLocationId") }.isSuccess })
        fillReceiver(form)
        (formInput(form, "payoutDistrictName") as AutoCompleteTextView).setText("Kaski", false)
        (formInput(form, "paymentType") as AutoCompleteTextView).setText(app.getString(R.string.label_cash_pickup), false)
        (formInput(form, "payoutLocationId") as AutoCompleteTextView).setText("Pokhara Counter", false)
        // Tries one above the balance first, then books 4000.
        bookOverTheBalanceThen(form, before, "4000")
        confirmAndPay(form)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("sent to Maya Rai"))
        // The debit must be exactly 4000.
        assertEquals(0, before.subtract(primary.balance).compareTo(BigDecimal("4000")))
    }

    /** The receive form's PIN check: a PIN with no remittance for Sita is refused, then the real one is sent. */
    private fun verifyPin(menu: String, screen: Class<out Activity>, partner: String, prefix: String) {
        // Both PINs are built from the prefix: for example, IR gives IR0000000000 for the refused
        // PIN and IR1234567890 for the known one.
        driver.openFromDashboard(menu)
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(screen))
        val form = driver.current!!
        // The form's fields load after the activity shows, so the test waits for the PIN field
        // before filling it.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { runCatching { formInput(form, "pinNo") }.isSuccess })
        (formInput(form, "subPartnerId") as AutoCompleteTextView).setText(partner, false)
        // a PIN with no remittance for Sita: the server's answer shows
        formInput(form, "pinNo").setText("${prefix}0000000000")
        driver.click(app.getString(R.string.label_submit))
        // The refusal quotes the PIN that was sent, which ties the check to this prefix.
        assertTrue(driver.waitUntil { dialogTexts().any { it.contains("No remittance with PIN ${prefix}0000000000") } })
        driver.click(app.getString(R.string.label_ok))
        formInput(form, "pinNo").setText("${prefix}1234567890")
        // Returns right after the submit; the caller waits for the next activity itself.
        driver.click(app.getString(R.string.label_submit))
    }

    /** The send form's receiver. */
    private fun fillReceiver(form: Activity) =
        mapOf("1" to "Maya Rai", "2" to "9841234567", "receiverCity" to "Pokhara", "receiverAddress" to "Lakeside",
            "purposeOfRemittance" to "Family support").forEach { (tag, value) -> formInput(form, tag).setText(value) }

    /** More than the account holds is refused at the booking; then [amount] is sent. */
    private fun bookOverTheBalanceThen(form: Activity, before: BigDecimal, amount: String) {
        // The amount field has tag "0". toLong truncates, so the value is always above the
        // balance; for example, 50000.75 becomes 50000, and 50001 is typed.
        formInput(form, "0").setText((before.toLong() + 1).toString())
        driver.click(app.getString(R.string.label_submit))
        // The refusal comes back as a dialog, which must be dismissed with OK before the form can
        // be used again.
        assertTrue(driver.waitUntil { dialogTexts().any { it.contains("Insufficient balance") } })
        driver.click(app.getString(R.string.label_ok))
        // The amount to send replaces the refused one in the same field.
        formInput(form, "0").setText(amount)
        driver.click(app.getString(R.string.label_submit))
    }

    /** The confirmation's Confirm, then the MPIN on [screen]. */
    private fun confirmAndPay(screen: Activity) {
        // The confirmation activity is kept so that returnResult can be given it together with the
        // screen that asked for it.
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, screen)
        // The MPIN is entered for the screen that started the confirmation, after the
        // confirmation's result has been returned to it.
        driver.enterMpin("1234", screen)
    }

    @After
    fun stopApp() {
        // Koin's global context is stopped after each test so the next app start can create it
        // again.
        stopKoin()
    }

    companion object {
        /**
         * Shared by every test, so balances and remittance records carry over from test to test.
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
