package com.dalbetra.brarilia.android.card.cards

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.CardRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.card.atm_card_capture.ATMCardCaptureActivity
import com.dalbetra.brarilia.android.card.card_capture.CardCaptureRequestActivity
import com.dalbetra.brarilia.android.card.cardrequest.CardRenewRequestActivity
import com.dalbetra.brarilia.android.card.cardrequest.MiddlewareRepinRequestActivity
import com.dalbetra.brarilia.android.card.cardstop.DebitCardStopActivity
import com.dalbetra.brarilia.android.card.creditcardpayment.CreditCardPaymentActivity
import com.dalbetra.brarilia.android.card.cards.change_card.BaseCardChangeActivity
import com.dalbetra.brarilia.android.card.virtualcard.VirtualCardRequestActivity
import app.login.LoginScreen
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
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.time.Duration

/**
 * Card services (code CARD_SERVICES, as a card of the card list opens it) lists the settings of the card shown. On a
 * blocked card "Unblock Card" (CARD_WEB_UNBLOCK, CardSettingsActionActivity) books the change and sends it with the
 * MPIN: a wrong MPIN is refused and the card stays blocked, the right one unblocks it. On an active card "Reset Card
 * PIN" (CARD_WEB_PIN_RESET, the same screen) asks for a new PIN with the MPIN; its "Block Card" (CARD_WEB_BLOCK, the same
 * screen, its form shown) blocks the card for the block type chosen with the MPIN. Its fifth item, "Credit Card Reset PIN Count"
 * (CREDIT_CARD_RESET_PIN_COUNT), is laid out once the grid is scrolled to it and resets the count of wrong PINs. Where
 * the bank's appconfig names the settings (CREDIT_CARD_ACCOUNT_OPERATIONS) they replace the app's own: disabling the
 * card's transactions (CREDIT_CARD_DISABLE_TXN), deactivating it (CREDIT_CARD_DEACTIVATE, DeActivateCardActivity) and
 * activating an inactive one (CARD_WEB_PIN_ACTIVATE, ActivateCardActivity). My Accounts' "Cards" (CARD_LIST), under its
 * hint, opens card services on the card tapped; a credit card's "Pay Now" (CCP) pays its minimum due. A virtual card (VIRTUAL_CARD_REQUEST) is asked for with an e-mail. "ATM Card Capture Request"
 * (ATM_CARD_CAPTURE_REQUEST, ATMCardCaptureActivity, form CARD_CAPTURE) asks for a captured card's release: a card
 * number short of 16 digits is refused by the form, then the request is booked and sent with the MPIN. A debit card
 * is stopped (the home's "Stop Debit Card", menu code DS, DebitCardStopActivity, CARD_STOP) with its number and the MPIN, an empty number refused.
 * A new PIN (RE_PIN_REQUEST, MiddlewareRepinRequestActivity) is asked for the card on an account by its last four
 * digits: three digits are refused by the form, then BOOK_REPIN_REQUEST books it and CARD_REPIN sends it with the MPIN.
 * A debit card is renewed from card services' "Debit Card Renewal Request" (DEBIT_CARD_RENEWAL_REQUEST, on My Accounts'
 * card list: CardRenewRequestActivity, form CARD_RENEW): an empty card number is refused, then the terms are accepted,
 * BOOK_CARD_RENEW books it, the confirmation is confirmed and CARD_RENEW sends it with the MPIN.
 */
@RunWith(RobolectricTestRunner::class)
class CardSettingsJobTest {

    private val driver = AppDriver()

    private fun state() = "${driver.visibleTexts()} ${driver.current?.javaClass?.simpleName} ${server.requests().takeLast(4)}"

    /** The action screens opened, in order (the MPIN keypad may be on top before the test sees the screen). */
    private val forms = ArrayList<Activity>()

    private fun openCardServices(login: () -> Unit = { driver.login("9841000001", "Sita@1234") }) {
        login()
        ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) {
                if (a is BaseCardChangeActivity) forms.add(a)
            }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        ApplicationConfiguration.enableCreditCardAccounts = true
        val data = Bundle().apply { putInt("cardPosition", 0); putString("cardId", CARD) }
        Router(driver.openFromDashboard(), data).route("CARD_SERVICES")
    }

    /** My Accounts' "Cards" (CARD_LIST) of a bank whose appconfig shows them, which the app reads as it starts. */
    private fun openCardList() {
        CardRoutes.showCardAccounts(server.bank(), true)
        driver.launch()
        assertTrue(state(), driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(60)))
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("My Accounts", "Cards")
    }

    /** Opens the form of [code] through the app's router after Sita's login; returns it once its [field] shows. */
    private fun openForm(code: String, screen: Class<out Activity>, field: String): Activity {
        driver.login("9841000001", "Sita@1234")
        Router(driver.openFromDashboard(), Bundle()).route(code)
        assertTrue(state(), driver.waitFor(screen))
        val form = driver.current!!
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, field) }.isSuccess })
        return form
    }

    /** Gives [mpin] on the keypad [form] opened and hands it back. */
    private fun mpin(form: Activity, mpin: String) {
        assertTrue(state(), driver.waitForText("Enter your transaction PIN"))
        val keypad = driver.current!!
        mpin.forEach { driver.click(it.toString()) }
        driver.click("Submit")
        driver.returnResult(keypad, form)
    }

    private fun unblock(pin: String) {
        driver.click("Unblock Card")
        assertTrue(state(), driver.waitForText("Enter your transaction PIN"))
        mpin(forms.last(), pin)
    }

    @Test
    fun blockedCardIsUnblockedWithTheMpin() {
        val card = CardRoutes.cards(server.bank())[CARD]!!
        card.status = "BLOCKED"
        openCardServices()
        assertTrue(state(), driver.waitForText("Unblock Card"))

        unblock("9999")
        assertTrue(state(), driver.waitForText("The MPIN you have entered is incorrect."))
        assertEquals("BLOCKED", card.status)
        driver.click("Done")

        unblock("1234")
        assertTrue(state(), driver.waitForText("Your card 4111********5678 has been unblocked."))
        assertEquals("ACTIVE", card.status)
    }

    @Test
    fun newPinIsAskedForWithTheMpin() {
        val card = CardRoutes.cards(server.bank())[CARD]!!
        card.status = "ACTIVE"
        openCardServices()
        assertTrue(state(), driver.waitForText("Reset Card PIN"))
        driver.click("Reset Card PIN")
        assertTrue(state(), driver.waitForText("Enter your transaction PIN"))
        mpin(forms.last(), "1234")
        assertTrue(state(), driver.waitForText("Your card 4111********5678 gets a new PIN"))
        assertTrue(state(), card.pinReset)
    }

    @Test
    fun activeCardIsBlockedForTheTypeChosen() {
        val card = CardRoutes.cards(server.bank())[CARD]!!
        card.status = "ACTIVE"
        try {
            openCardServices()
            assertTrue(state(), driver.waitForText("Block Card"))
            driver.click("Block Card")
            assertTrue(state(), driver.waitUntil { runCatching { formInput(forms.last(), "cardStatus") }.isSuccess })
            val form = forms.last()
            (formInput(form, "cardStatus") as AutoCompleteTextView).setText("Stolen", false)
            driver.click("Submit")
            mpin(form, "1234")
            assertTrue(state(), driver.waitForText("Your card 4111********5678 has been blocked."))
            assertEquals("BLOCKED", card.status)
            assertEquals("Stolen", card.blockReason)
        } finally {
            card.status = "ACTIVE"
        }
    }

    @Test
    fun wrongPinCountIsResetFromTheGridsSecondRow() {
        val card = CardRoutes.cards(server.bank())[CARD]!!
        card.status = "ACTIVE"
        card.wrongPins = 3
        openCardServices()
        assertTrue(state(), driver.waitForText("Reset Card PIN"))
        driver.current!!.findViewById<RecyclerView>(R.id.fg_lxm_cdc_dtl_action_list)!!.scrollToPosition(4)
        assertTrue(state(), driver.waitForText("Credit Card Reset PIN Count"))
        driver.click("Credit Card Reset PIN Count")
        mpin(forms.last(), "1234")
        assertTrue(state(), driver.waitForText("the count of wrong PINs has been reset"))
        assertEquals(0, card.wrongPins)
    }

    /** Opens card services where the bank names only the setting [name] ([code]), takes it and gives the MPIN. */
    private fun banksOnlySetting(code: String, name: String) {
        CardRoutes.cardOperations(server.bank())[code] = name
        // the app reads the appconfig as it starts
        openCardServices {
            driver.launch()
            assertTrue(state(), driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(60)))
            assertTrue(state(), ApplicationConfiguration.cardAccountOperations.isNotEmpty())
            driver.login("9841000001", "Sita@1234")
        }
        assertTrue(state(), driver.waitForText(name))
        assertTrue(state(), driver.findByText("Reset Card PIN") == null)
        driver.click(name)
        mpin(forms.last(), "1234")
    }

    @Test
    fun cardTransactionsAreDisabledFromTheSettingsTheBankNames() {
        val card = CardRoutes.cards(server.bank())[CARD]!!
        card.status = "ACTIVE"
        card.txnDisabled = false
        banksOnlySetting("CREDIT_CARD_DISABLE_TXN", "Disable Card Transactions")
        assertTrue(state(), driver.waitForText("takes no transactions until they are enabled"))
        assertTrue(state(), card.txnDisabled)
    }

    @Test
    fun cardIsDeactivatedFromTheSettingsTheBankNames() {
        val card = CardRoutes.cards(server.bank())[CARD]!!
        card.status = "ACTIVE"
        banksOnlySetting("CREDIT_CARD_DEACTIVATE", "Deactivate Credit Card")
        assertTrue(state(), driver.waitForText("Your card 4111********5678 has been deactivated."))
        assertEquals("INACTIVE", card.status)
    }

    /** Sita's credit card shows its limit, what is left of it and what she owes once card services open it. */
    @Test
    @Config(qualifiers = "w411dp-h1600dp") // the card's details show below its settings
    fun cardListOpensTheCardsServicesWithItsBalances() {
        openCardList()
        assertTrue(state(), driver.waitForText("5412********4321"))
        assertTrue(state(), driver.visibleTexts().contains("Tap a card to see its details and services"))
        assertTrue(state(), driver.visibleTexts().containsAll(listOf("VISA CREDIT", "4111********5678")))
        driver.click("5412********4321")
        assertTrue(state(), driver.waitForText("Available Credit Limit"))
        val amounts = driver.visibleTexts().map { it.filter(Char::isDigit) }
        assertTrue(state(), amounts.containsAll(listOf("20000000", "16475000", "3525000")))
    }

    /** Turned, card services are made anew from their saved state, the card pages of the pager with them. */
    @Test
    fun cardPagesShowTheSameCardsWhenTheScreenIsTurned() {
        openCardServices()
        assertTrue(state(), driver.waitForText("4111********5678"))
        driver.current!!.recreate()
        assertTrue(state(), driver.waitForText("4111********5678"))
    }

    /** Her credit card's "Pay Now" (CCP, CreditCardPaymentActivity) offers its minimum due, paid with the MPIN. */
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun creditCardsMinimumDueIsPaidWithTheMpin() {
        val card = CardRoutes.cards(server.bank())["5412750000004321"]!!
        try {
            openCardList()
            assertTrue(state(), driver.waitForText("5412********4321"))
            driver.click("5412********4321")
            assertTrue(state(), driver.waitForText("Pay Now"))
            driver.click("Pay Now")
            assertTrue(state(), driver.waitFor(CreditCardPaymentActivity::class.java))
            val form = driver.current!!
            assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "1").text.isNotEmpty() }.getOrDefault(false) })
            driver.click("Submit")
            assertTrue(state(), driver.waitFor(ConfirmationActivity::class.java))
            val confirmation = driver.current!!
            driver.click("Confirm")
            driver.returnResult(confirmation, form)
            mpin(form, "1234")
            assertTrue(state(), driver.waitForText("NPR 3525.00 paid to Credit Card Payment for 5412750000004321"))
            assertEquals(BigDecimal("31725.00"), card.owed)
        } finally {
            card.owed = BigDecimal("35250.00")
        }
    }

    @Test
    fun inactiveCardIsActivatedFromTheSettingsTheBankNames() {
        val card = CardRoutes.cards(server.bank())[CARD]!!
        card.status = "INACTIVE"
        banksOnlySetting("CARD_WEB_PIN_ACTIVATE", "Activate Card")
        assertTrue(state(), driver.waitForText("Your card 4111********5678 has been activated."))
        assertEquals("ACTIVE", card.status)
    }

    @Test
    fun capturedCardsReleaseIsAsked() {
        openCardServices()
        assertTrue(state(), driver.waitForText("ATM Card Capture Request"))
        driver.click("ATM Card Capture Request")
        assertTrue(state(), driver.waitFor(ATMCardCaptureActivity::class.java))
        val form = driver.current!!
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "capturedDate") }.isSuccess })
        formInput(form, "cardNumber").setText(CARD.dropLast(1))
        formInput(form, "bankName").setText("Other Bank")
        formInput(form, "atmLocation").setText("New Road")
        formInput(form, "capturedDate").setText("2026-12-14")
        val asked = server.requests().count { it.contains("card/captured") }
        driver.click("Submit")
        assertTrue(state(), driver.waitForText("Card number must be 16 digits."))
        assertEquals(state(), asked, server.requests().count { it.contains("card/captured") })

        formInput(form, "cardNumber").setText(CARD)
        driver.click("Submit")
        mpin(form, "1234")
        assertTrue(state(), driver.waitForText("captured at New Road, Other Bank has been received."))
        assertEquals("New Road, Other Bank", CardRoutes.cards(server.bank())[CARD]!!.releaseAsked)
    }

    /** CardCaptureRequestActivity (no menu opens it, the same form CARD_CAPTURE) books under BOOK_ATM_CARD_CAPTURE. */
    @Test
    fun cardCaptureRequestIsBookedAsACardCapture() {
        driver.login("9841000001", "Sita@1234")
        val form = driver.start(Intent(driver.openFromDashboard(), CardCaptureRequestActivity::class.java))
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "capturedDate") }.isSuccess })
        formInput(form, "cardNumber").setText(CARD)
        formInput(form, "bankName").setText("Other Bank")
        formInput(form, "atmLocation").setText("New Road")
        formInput(form, "capturedDate").setText("2026-12-14")
        driver.click("Submit")
        assertTrue(state(), driver.waitUntil { server.requests().any { it.contains("card/captured/book") } })
    }

    @Test
    fun debitCardIsStoppedWithTheMpin() {
        val card = CardRoutes.cards(server.bank())[CARD]!!
        card.status = "ACTIVE"
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("Stop Debit Card")
        assertTrue(state(), driver.waitFor(DebitCardStopActivity::class.java))
        val form = driver.current!!
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "cardNumber") }.isSuccess })
        driver.click("Submit")
        assertTrue(state(), driver.waitForText("Debit card no. is required"))

        formInput(form, "cardNumber").setText(CARD)
        driver.click("Submit")
        mpin(form, "1234")
        val stopped = "Your card 4111********5678 has been stopped."
        assertTrue(state(), driver.waitUntil { ShadowToast.getTextOfLatestToast() == stopped })
        assertEquals("BLOCKED", card.status)
    }

    @Test
    fun newPinIsRequestedForTheCardOnAnAccount() {
        val card = CardRoutes.cards(server.bank())[CARD]!!
        card.status = "ACTIVE"
        val form = openForm("RE_PIN_REQUEST", MiddlewareRepinRequestActivity::class.java, "mobileNumber")
        formInput(form, "cardNumber").setText("567")
        formInput(form, "mobileNumber").setText("9841000001")
        formInput(form, "email").setText("sita.sharma@mail.example")
        driver.click("Submit")
        assertTrue(state(), driver.waitForText("Invalid Last four digit card number"))
        assertTrue(state(), server.requests().none { it.contains("card/pin/reset") })

        formInput(form, "cardNumber").setText("5678")
        driver.click("Submit")
        mpin(form, "1234")
        assertTrue(state(), driver.waitForText("Your request for a new PIN for the card 4111********5678 has been received."))
        assertTrue(state(), card.repinAsked)
    }

    @Test
    fun cardIsRenewedAfterTheTermsAndTheMpin() {
        val card = CardRoutes.cards(server.bank())[CARD]!!
        card.status = "ACTIVE"
        openCardList()
        assertTrue(state(), driver.waitForText("4111********5678"))
        driver.click("4111********5678")
        assertTrue(state(), driver.waitForText("Debit Card Renewal Request"))
        driver.click("Debit Card Renewal Request")
        assertTrue(state(), driver.waitFor(CardRenewRequestActivity::class.java))
        val form = driver.current!!
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "branchId") }.isSuccess })
        formInput(form, "expiryDate").setText("2030-12")
        (formInput(form, "cardType") as AutoCompleteTextView).setText("Visa Debit Card", false)
        (formInput(form, "branchId") as AutoCompleteTextView).setText("Head Office", false)
        driver.click("Submit")
        assertTrue(state(), driver.waitForText("Card number is required"))

        formInput(form, "cardNumber").setText(CARD)
        driver.click("Submit")
        val fm = (form as AppCompatActivity).supportFragmentManager
        val tag = HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        assertTrue(state(), driver.waitUntil { (fm.findFragmentByTag(tag) as DialogFragment?)?.view != null })
        val terms = (fm.findFragmentByTag(tag) as DialogFragment).requireView()
        terms.findViewById<CheckBox>(R.id.cv_agree_terms)!!.isChecked = true
        terms.findViewById<View>(R.id.btn_continue)!!.performClick()
        assertTrue(state(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, form)
        mpin(form, "1234")
        assertTrue(state(), driver.waitForText("Your request to renew the card 4111********5678 has been received."))
        assertTrue(state(), card.renewal.startsWith("Visa Debit Card, "))
    }

    /** The form shows the mobile number the customer logged in with, which the login screen keeps. */
    @Test
    fun virtualCardIsRequestedWithTheMpin() {
        val screen = LoginScreen()
        val ui = screen.driver
        fun seen() = "${ui.visibleTexts()} ${ui.current?.javaClass?.simpleName} ${server.requests().takeLast(4)}"
        server.bank().customer("9841000001")!!.devices.add("a1b2c3d4e5f60718") // the phone LoginScreen logs in on
        screen.login("9841000001", "Sita@1234")
        assertTrue(seen(), ui.waitFor(screen.dashboard, Duration.ofSeconds(60)))
        Router(ui.current!!, Bundle()).route("VIRTUAL_CARD_REQUEST")
        assertTrue(seen(), ui.waitFor(VirtualCardRequestActivity::class.java))
        val form = ui.current!!
        assertTrue(seen(), ui.waitUntil { runCatching { formInput(form, "emailAddress") }.isSuccess })
        formInput(form, "emailAddress").setText("sita@")
        ui.click("Submit")
        assertTrue(seen(), ui.waitUntil { ui.visibleTexts().any { it.startsWith("Invalid") } })
        assertTrue(seen(), server.requests().none { it.contains("book/virtual/card") })

        formInput(form, "emailAddress").setText("sita@example.com")
        ui.click("Submit")
        assertTrue(seen(), ui.waitFor(ConfirmationActivity::class.java))
        val confirmation = ui.current!!
        ui.click("Confirm")
        ui.returnResult(confirmation, form)
        ui.enterMpin("1234", form)
        assertTrue(seen(), ui.waitForText("Its details will be sent to sita@example.com."))
        assertEquals("sita@example.com", CardRoutes.cardRequests(server.bank()).last().remarks)
    }

    @After
    fun stopApp() {
        ApplicationConfiguration.enableCreditCardAccounts = null
        ApplicationConfiguration.displayCardDetails = false
        CardRoutes.showCardAccounts(server.bank(), false)
        ApplicationConfiguration.cardAccountOperations = emptyList()
        CardRoutes.cardOperations(server.bank()).clear()
        stopKoin()
    }

    companion object {
        private const val CARD = "4111110012345678"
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
