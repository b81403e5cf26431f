package com.dalbetra.brarilia.android.nb_card

import android.app.Activity
import android.widget.EditText
import app.login.LoginScreen
import bankserver.BankServer
import bankserver.NbCardRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.brarilia.android.nb_card.components.card_dashboard.NbCardHomeActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.NbCardOtpActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.NbDeActivateCardActivity
import com.dalbetra.brarilia.android.nb_card.components.card_operations.NbResetPinCardActivity
import com.dalbetra.banksmart.android.core.router.Router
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The card-only customers' jobs (NbCardModuleConfig's NB_* screens): Bikash, who has cards and no bank account,
 * logs in on the login screen and lands on his card home, whose dashboard page shows his cards with their actions.
 */
@RunWith(RobolectricTestRunner::class)
class NbCardJobTest {

    private val screen = LoginScreen()
    private val driver = screen.driver

    private fun state() = "${driver.current?.javaClass?.simpleName} ${driver.visibleTexts()} ${server.requests().takeLast(3)}"

    /** Logs Bikash in on the login screen; the card home opens with his first card's actions. */
    private fun home() {
        screen.login("9841000031", "Bikash@123")
        assertTrue(state(), driver.waitFor(NbCardHomeActivity::class.java, LONG))
        assertTrue(state(), driver.waitForText("Mini Statement", LONG))
    }

    private val prepaid get() = NbCardRoutes.cards(server.bank())["NBC1001"]!!

    /** Types the OTP the server sent into the OTP screen, submits it and hands the result to [caller]. */
    private fun enterOtp(caller: Activity) {
        assertTrue(state(), driver.waitFor(NbCardOtpActivity::class.java))
        val otpScreen = driver.current!!
        otpScreen.findViewById<EditText>(screen.id("et_otp"))!!.setText(server.bank().lastOtp("9841000031"))
        driver.click("Submit")
        shadowOf(caller).receiveResult(otpScreen.intent, shadowOf(otpScreen).resultCode, shadowOf(otpScreen).resultIntent)
    }

    @Test
    fun loginOpensTheCardHomeWithTheCardsAndTheirDetails() {
        home()
        assertTrue(state(), driver.waitForText("4111********5432"))
        assertTrue(state(), driver.waitForText("Available Balance"))
        assertTrue(state(), driver.visibleTexts().contains("Bikash Shrestha"))
        // the Cards page lists every card, with the button that adds another
        (driver.current as NbCardHomeActivity).findViewById<androidx.viewpager.widget.ViewPager>(screen.id("parent_viewpager"))!!
            .currentItem = 0
        assertTrue(state(), driver.waitForText("5222********2222"))
        assertTrue(state(), driver.waitForText("Add New Card"))
    }

    @Test
    fun miniStatementListsTheCardsTransactionsByDate() {
        home()
        driver.click("Mini Statement")
        assertTrue(state(), driver.waitForText("POS purchase Big Mart"))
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
        assertFalse(state(), server.requests().any { it.contains("green/pin/request") })
        formInput(form, "greenPin").setText("2580")
        driver.click("Submit")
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

    private fun started(): List<Activity> {
        val controllers = AppDriver::class.java.getDeclaredField("controllers").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (controllers.get(driver) as List<org.robolectric.android.controller.ActivityController<*>>).map { it.get() }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        val LONG: Duration = Duration.ofSeconds(60)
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
