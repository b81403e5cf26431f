/*
 * Exercises the card module end to end under Robolectric: a card-only customer logs in through the
 * login screen, and an account customer reaches card screens through the app's Router. A typical
 * test refuses a bad entry first, proven by the server never getting the request, then completes
 * the operation through the OTP screen (enterOtp) or through confirmation and MPIN
 * (confirmWithMpin), and checks the server's records of the card or account. Results between
 * activities are handed over with Robolectric shadows, and started() finds the activity that must
 * receive them. One server lasts the whole class, and stopApp puts the cards' status back after
 * each test.
 */
package com.dalbetra.brarilia.android.nb_card

import android.app.Activity
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import com.dalbetra.banksmart.android.core.helper.ImagePickerActivity
import com.dalbetra.brarilia.android.nb_card.components.virtual_card.VirtualCardApplyFormActivity
import com.dalbetra.brarilia.android.nb_card.components.virtual_card.VirtualCardReloadFormActivity
import com.dalbetra.brarilia.android.nb_card.components.virtual_card.VirtualCardTopupFormActivity
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.login.LoginScreen
import bankserver.BankServer
import bankserver.NbCardRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.brarilia.android.nb_card.components.card_dashboard.NbCardHomeActivity
import com.dalbetra.brarilia.android.nb_card.components.cardlesswithdraw.NbCardlessWithdrawActivity
import com.dalbetra.brarilia.android.nb_card.components.card_dashboard.NbCardUserProfileActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.NbActivateCardActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.NbAddCardActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.NbCardOtpActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.NbRemoveCardActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.NbDeActivateCardActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.NbResetPinCardActivity
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import android.os.Bundle
import com.dalbetra.banksmart.android.formInput
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The card-only customers' jobs (NbCardModuleConfig's NB_* screens): Bikash, who has cards and no bank account,
 * logs in on the login screen and lands on his card home, whose dashboard page shows his cards with their actions.
 */
@RunWith(RobolectricTestRunner::class)
class NbCardJobTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh LoginScreen and driver;
     * screen.id lookups and driver clicks act on the same running app.
     */
    private val screen = LoginScreen()
    private val driver = screen.driver

    /**
     * Failure message used by nearly every assertion: the front activity's class (or "null" when
     * none runs), the texts it shows and the server's last three requests.
     */
    private fun state() = "${driver.current?.javaClass?.simpleName} ${driver.visibleTexts()} ${server.requests().takeLast(3)}"

    /** Logs Bikash in on the login screen; the card home opens with his first card's actions. */
    private fun home() {
        screen.login("9841000031", "Bikash@123")
        // LONG gives the first login up to 60 seconds; waiting for "Mini Statement" too makes sure
        // the first card's actions have arrived before a test clicks one.
        assertTrue(state(), driver.waitFor(NbCardHomeActivity::class.java, LONG))
        assertTrue(state(), driver.waitForText("Mini Statement", LONG))
    }

    /**
     * Looked up again on each use in the server's card map, so assertions see the card as the
     * app's requests left it; throws NullPointerException if NBC1001 is not in the map.
     */
    private val prepaid get() = NbCardRoutes.cards(server.bank())["NBC1001"]!!

    /** Types the OTP the server sent into the OTP screen, submits it and hands the result to [caller]. */
    private fun enterOtp(caller: Activity) {
        assertTrue(state(), driver.waitFor(NbCardOtpActivity::class.java))
        val otpScreen = driver.current!!
        // The code comes from the server's record of the last OTP sent to this number, so the test
        // types exactly what the app's request made the server send.
        otpScreen.findViewById<EditText>(screen.id("et_otp"))!!.setText(server.bank().lastOtp("9841000031"))
        driver.click("Submit")
        // The OTP screen's request intent, result code and result intent are delivered to caller
        // through its shadow, as if the screen had returned; the caller's result handling then
        // decides what the user sees next.
        shadowOf(caller).receiveResult(otpScreen.intent, shadowOf(otpScreen).resultCode, shadowOf(otpScreen).resultIntent)
    }

    @Test
    fun loginOpensTheCardHomeWithTheCardsAndTheirDetails() {
        home()
        assertTrue(state(), driver.waitForText("4111********5432"))
        assertTrue(state(), driver.waitForText("Available Balance"))
        // Checked with contains rather than waited for: once the balance has shown, the holder's
        // name must already be on screen.
        assertTrue(state(), driver.visibleTexts().contains("Bikash Shrestha"))
        // the Cards page lists every card, with the button that adds another
        (driver.current as NbCardHomeActivity).findViewById<androidx.viewpager.widget.ViewPager>(screen.id("parent_viewpager"))!!
            .currentItem = 0
        // The second card and the add button are only on the Cards page, the pager's first item,
        // so the pager is moved there before looking.
        assertTrue(state(), driver.waitForText("5222********2222"))
        assertTrue(state(), driver.waitForText("Add New Card"))
    }

    @Test
    fun theCardHomeIsMadeAgainWithItsCardsWhenTurned() {
        home()
        assertTrue(state(), driver.waitForText("4111********5432"))
        val turned = driver.current!!
        // Saves the running home's state into a Bundle, as the system does before recreating an
        // activity.
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(turned, it) }
        // A second NbCardHomeActivity is built from the same intent and taken through create to
        // resume with that Bundle, standing for the recreated screen; the first instance is left
        // running.
        val again = Robolectric.buildActivity(NbCardHomeActivity::class.java, turned.intent).setup(saved).get()
        // Depth-first walk of a view tree: true when a shown TextView holds the masked number,
        // searched in the rebuilt activity's own window so it is that activity, not the driver's
        // current one, that must show the card.
        fun shows(v: View): Boolean = v.isShown && ((v as? TextView)?.text?.toString() == "4111********5432" ||
            (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) }))
        assertTrue(state(), driver.waitUntil { shows(again.window.decorView) })
    }

    @Test
    fun miniStatementListsTheCardsTransactionsByDate() {
        home()
        driver.click("Mini Statement")
        assertTrue(state(), driver.waitForText("POS purchase Big Mart"))
        // Before a range is chosen the ATM withdrawal must be absent; after "1 month" it and the
        // branch load appear, so the list depends on the range picked.
        assertFalse(state(), driver.visibleTexts().any { it.contains("ATM withdrawal Durbarmarg") })
        driver.click("1 month")
        assertTrue(state(), driver.waitForText("ATM withdrawal Durbarmarg"))
        assertTrue(state(), driver.waitForText("Card load at branch"))
    }

    @Test
    fun greenPinIsSetAfterTheSmsCode() {
        home()
        driver.click("Green PIN")
        assertTrue(state(), driver.waitForText("New PIN"))
        val form = driver.current!!
        // a PIN of two digits is refused by the form
        formInput(form, "greenPin").setText("12")
        driver.click("Submit")
        // Refusal is judged by the request log: the server must never have seen a green PIN
        // request for the two-digit entry.
        assertFalse(state(), server.requests().any { it.contains("green/pin/request") })
        formInput(form, "greenPin").setText("2580")
        driver.click("Submit")
        // form is the caller because the PIN form opened the OTP screen and is the one waiting for
        // its result.
        enterOtp(form)
        assertTrue(state(), driver.waitForText("green PIN of your card 4111********5432 has been set"))
        assertEquals("2580", prepaid.greenPin)
    }

    @Test
    fun deactivationIsConfirmedWithTheSmsCode() {
        home()
        driver.click("Deactivate Card")
        // the card's operation screen sends the request at once and opens the OTP screen over itself
        assertTrue(state(), driver.waitFor(NbCardOtpActivity::class.java))
        // started() lists the activities the driver built, in order; the last
        // NbDeActivateCardActivity is the one that opened the OTP screen, so the result goes to
        // it.
        enterOtp(started().last { it is NbDeActivateCardActivity })
        assertTrue(state(), driver.waitForText("Your card 4111********5432 has been deactivated"))
        assertEquals("Inactive", prepaid.status)
    }

    @Test
    fun pinResetByTheRouterIsConfirmedWithTheSmsCode() {
        home()
        // no card menu lists NB_RESET_PIN_CARD: the app's router opens it with the card's id, as the card actions do
        Router.getInstance(driver.current!!, Bundle().apply { putString("cardId", "NBC1001") }).route("NB_RESET_PIN_CARD")
        assertTrue(state(), driver.waitFor(NbCardOtpActivity::class.java))
        enterOtp(started().last { it is NbResetPinCardActivity })
        assertTrue(state(), driver.waitForText("The PIN of your card 4111********5432 has been reset"))
    }

    @Test
    fun addCardFromTheCardsPageIsConfirmedWithTheSmsCode() {
        home()
        (driver.current as NbCardHomeActivity).findViewById<androidx.viewpager.widget.ViewPager>(screen.id("parent_viewpager"))!!
            .currentItem = 0
        driver.click("Add New Card")
        assertTrue(state(), driver.waitFor(NbAddCardActivity::class.java))
        val form = driver.current!!
        // The form's fields appear some time after the screen opens; runCatching turns the
        // formInput lookup into a condition that holds once it finds cardNumber without throwing.
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "cardNumber") }.isSuccess })
        // a card number of fifteen digits is refused by the form
        formInput(form, "cardNumber").setText("411111009988776")
        // The expiry date stays set across both submits, so only the card number differs between
        // the refused and the accepted try.
        formInput(form, "expiryDate").setText("10-2029")
        driver.click("Submit")
        assertFalse(state(), server.requests().any { it.contains("card/add/request") })
        formInput(form, "cardNumber").setText("4111110099887766")
        driver.click("Submit")
        enterOtp(form)
        assertTrue(state(), driver.waitForText("Your card 4111********7766 has been added"))
        // The screen shows the new card masked, so the server's cards are searched for its full
        // sixteen digits.
        assertTrue(state(), NbCardRoutes.cards(server.bank()).values.any { it.number == "4111110099887766" })
    }

    @Test
    fun removeCardIsConfirmedWithTheSmsCode() {
        home()
        driver.click("Remove Card")
        assertTrue(state(), driver.waitFor(NbCardOtpActivity::class.java))
        enterOtp(started().last { it is NbRemoveCardActivity })
        assertTrue(state(), driver.waitForText("Your card 4111********5432 has been removed"))
        // removed is put back to false by stopApp, so the next test still finds this card.
        assertTrue(prepaid.removed)
    }

    @Test
    fun anInactiveCardIsActivatedWithTheSmsCode() {
        // Set on the shared server before login, so the home loads the card already inactive;
        // stopApp makes it Active again afterwards.
        prepaid.status = "Inactive"
        home()
        // an inactive card's actions offer activation in place of deactivation
        assertFalse(state(), driver.visibleTexts().contains("Deactivate Card"))
        driver.click("Activate Card")
        assertTrue(state(), driver.waitFor(NbCardOtpActivity::class.java))
        enterOtp(started().last { it is NbActivateCardActivity })
        assertTrue(state(), driver.waitForText("Your card 4111********5432 has been activated"))
        assertEquals("Active", prepaid.status)
    }

    @Test
    fun aCreditCardsStatementOpensFromItsActions() {
        home()
        // only a credit card's actions list its statements
        assertFalse(state(), driver.visibleTexts().contains("Card Statement"))
        // Moving the card detail pager to page 1 brings the next card's actions into view, where
        // "Card Statement" must then appear.
        driver.current!!.findViewById<androidx.viewpager.widget.ViewPager>(screen.id("fg_lxm_cdc_dtl_viewpager"))!!.currentItem = 1
        assertTrue(state(), driver.waitForText("Card Statement"))
        driver.click("Card Statement")
        assertTrue(state(), driver.waitForText("Total Outstanding Balance"))
        assertTrue(state(), driver.waitForText("12500.00"))
    }

    @Test
    fun theProfileOpensFromThePictureOnTheHome() {
        home()
        driver.current!!.findViewById<android.view.View>(screen.id("iv_user_image"))!!.performClick()
        assertTrue(state(), driver.waitFor(NbCardUserProfileActivity::class.java))
        assertTrue(state(), driver.waitForText("Bikash Shrestha"))
        assertTrue(state(), driver.waitForText("Change Password"))
        driver.click("Logout")
        // The logout question is only checked, not answered.
        assertTrue(state(), driver.waitForText("Do you want to log out?"))
    }

    @Test
    fun cardlessWithdrawalOfTheModuleIsBookedAndPaidWithTheMpin() {
        // The withdrawal is paid from a bank account, so this test logs in the account customer
        // rather than the card-only one.
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().customer("9841000001")!!.primaryAccount()!!
        // Read before booking so the debit can be checked as a difference; the server is shared,
        // so an absolute balance would depend on earlier tests.
        val before = account.balance
        // no menu of the stand-in's dashboard names CLW: the app's router opens it, as a dashboard menu would
        Router(driver.openFromDashboard()).route("CLW")
        assertTrue(state(), driver.waitFor(NbCardlessWithdrawActivity::class.java))
        val form = driver.current!!
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "amount") }.isSuccess })
        formInput(form, "remarks").setText("Cash for rent")
        // the amount must be a multiple of the bank's NPR 500
        formInput(form, "amount").setText("2250")
        driver.click("Submit")
        // settle runs the app for a second so any request the refused submit would send has time
        // to reach the log before the absence check.
        driver.settle(Duration.ofSeconds(1))
        assertFalse(state(), server.requests().any { it.contains("cardless/book/withdraw") })
        formInput(form, "amount").setText("2000")
        driver.click("Submit")
        assertTrue(state(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // Same hand-over as confirmWithMpin: the confirmation screen's result goes to the form,
        // and the MPIN keypad's result then goes to the form too.
        driver.returnResult(confirmation, form)
        driver.enterMpin("1234", form)
        assertTrue(state(), driver.waitForText("is ready"))
        // compareTo is used because BigDecimal equals also compares scale. The expected debit is
        // 2010.00, 10.00 more than the 2000 typed: a balance of 50000.00 must end at 47990.00.
        assertEquals(0, before.subtract(java.math.BigDecimal("2010.00")).compareTo(account.balance))
    }

    /** Confirms the booked request on the confirmation screen, then types Sita's MPIN on the keypad. */
    private fun confirmWithMpin(form: Activity) {
        assertTrue(state(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // returnResult hands the finished confirmation screen's result back to form, which then
        // moves on to the MPIN step.
        driver.returnResult(confirmation, form)
        driver.enterMpin("1234", form)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun virtualCardApplicationWithThePanCardIsPaidWithTheMpin() {
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().customer("9841000001")!!.primaryAccount()!!
        val before = account.balance
        // no menu of the card-only home or of the stand-in's dashboard names NB_VIRTUAL_CARD_APPLY: the router opens it
        Router(driver.openFromDashboard()).route("NB_VIRTUAL_CARD_APPLY")
        assertTrue(state(), driver.waitFor(VirtualCardApplyFormActivity::class.java))
        val form = driver.current!!
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "panNumber") }.isSuccess })
        formInput(form, "panNumber").setText("301234567")
        // without the PAN card's picture the form sends nothing
        driver.click("Submit")
        driver.settle(Duration.ofSeconds(1))
        assertFalse(state(), server.requests().any { it.contains("image/upload") })
        // Tapping the upload area asks for the camera; with no dialog under Robolectric, the grant
        // is delivered straight to the form's onRequestPermissionsResult with request code 21 and
        // CAMERA granted, after which the image picker opens.
        form.findViewById<android.view.View>(screen.id("lt_ff_iu_upload_layout"))!!.performClick()
        form.onRequestPermissionsResult(21, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(state(), driver.waitFor(ImagePickerActivity::class.java))
        val picker = driver.current!!
        // A 64×40 blue PNG is written into the form's cache directory so the Uri given back points
        // at a real, decodable image.
        val picture = File(form.cacheDir, "pan.png")
        FileOutputStream(picture).use {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        picker.finish()
        // The picker is closed unused and the form receives RESULT_OK with the file's Uri as data,
        // as if the user had picked that picture.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Lets the form take in the picture before the second Submit.
        driver.settle()
        driver.click("Submit")
        confirmWithMpin(form)
        assertTrue(state(), driver.waitForText("Application Submitted"))
        // The application costs 500.00 from the account, compared by compareTo to ignore scale.
        assertEquals(0, before.subtract(java.math.BigDecimal("500.00")).compareTo(account.balance))
        // A card for this customer other than NBC1003, which the server already holds, shows the
        // application created a new card.
        assertTrue(NbCardRoutes.cards(server.bank()).values.any { it.holder.username == "9841000001" && it.id != "NBC1003" })
    }

    @Test
    fun virtualCardTopUpIsBookedAndPaidWithTheMpin() {
        // the login's session tells a card-only customer (an earlier test's) from Sita
        LoginSession.setLoginApi(driver.login("9841000001", "Sita@1234"))
        // The server's virtual card, read live so its balance after the top-up can be compared
        // with the value taken here.
        val card = NbCardRoutes.cards(server.bank())["NBC1003"]!!
        val before = card.balance
        // the card-only home hides top-up; the module's card services (NB_CARD_SERVICES, as a card of its card list
        // routes it) offer it on a virtual card of other customers
        Router.getInstance(driver.openFromDashboard(), Bundle().apply { putInt("cardPosition", 0) })
            .route("NB_CARD_SERVICES")
        assertTrue(state(), driver.waitForText("Top-up"))
        driver.click("Top-up")
        assertTrue(state(), driver.waitFor(VirtualCardTopupFormActivity::class.java))
        val form = driver.current!!
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "amount") }.isSuccess })
        // USD 5 is under the bank's USD 10 minimum
        formInput(form, "amount").setText("5")
        driver.click("Submit")
        driver.settle(Duration.ofSeconds(1))
        assertFalse(state(), server.requests().any { it.contains("virtual/book/topup") })
        formInput(form, "amount").setText("20")
        driver.click("Submit")
        confirmWithMpin(form)
        assertTrue(state(), driver.waitForText("Balance Load Successful"))
        // A top-up adds to the card, so the expected balance is before plus the 20 typed, where
        // the reload test subtracts.
        assertEquals(0, before.add(java.math.BigDecimal("20")).compareTo(card.balance))
    }

    @Test
    fun virtualCardReloadToTheAccountIsPaidWithTheMpin() {
        driver.login("9841000001", "Sita@1234")
        val card = NbCardRoutes.cards(server.bank())["NBC1003"]!!
        val before = card.balance
        // The reload screen takes the card's id, balance and currency from these extras;
        // toPlainString keeps the balance out of exponent notation.
        Router.getInstance(driver.openFromDashboard(), Bundle().apply {
            putString("cardId", "NBC1003")
            putString("availableBalance", card.balance.toPlainString())
            putString("currencyCode", "USD")
        }).route("NB_VIRTUAL_CARD_RELOAD")
        assertTrue(state(), driver.waitFor(VirtualCardReloadFormActivity::class.java))
        val form = driver.current!!
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "amount") }.isSuccess })
        // more than the card holds is refused by the form
        formInput(form, "amount").setText("5000")
        driver.click("Submit")
        driver.settle(Duration.ofSeconds(1))
        assertFalse(state(), server.requests().any { it.contains("virtual/book/reload") })
        formInput(form, "amount").setText("15")
        driver.click("Submit")
        confirmWithMpin(form)
        assertTrue(state(), driver.waitForText("reloaded to your account"))
        // The card must hold exactly 15 less after the reload.
        assertEquals(0, before.subtract(java.math.BigDecimal("15")).compareTo(card.balance))
    }

    private fun started(): List<Activity> {
        // Reads AppDriver's private controllers field by reflection; getDeclaredField throws if
        // the field is renamed.
        val controllers = AppDriver::class.java.getDeclaredField("controllers").apply { isAccessible = true }
        // The unchecked cast takes the field to be a list of ActivityControllers; each is mapped
        // to its activity in list order.
        @Suppress("UNCHECKED_CAST")
        return (controllers.get(driver) as List<org.robolectric.android.controller.ActivityController<*>>).map { it.get() }
    }

    /**
     * Runs after every test, failing or not, so the card reset below holds even when an assertion
     * stopped a test halfway.
     */
    @After
    fun stopApp() {
        stopKoin()
        // the tests share the bank: each starts from Bikash's two cards active and held
        NbCardRoutes.cards(server.bank()).values.forEach { it.status = "Active"; it.removed = false }
    }

    companion object {
        /**
         * Used only for the waits right after login; waits without a duration use the driver's own
         * default.
         */
        val LONG: Duration = Duration.ofSeconds(60)
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun start() {
            // One server is shared by every test of the class, so balances and new cards carry
            // over between tests; only status and removed are reset, which is why balance checks
            // compare against a value read in the same test.
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            AppDriver.stopServer(server)
        }
    }
}
