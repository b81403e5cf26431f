/*
 * Drives the cardless-withdrawal flow end to end under Robolectric: each test logs in as the same
 * customer, routes the dashboard to CLW_CUSTOM through the app's Router and steps the screens with
 * the AppDriver. It then checks both what the screen shows and what the bank server recorded. One
 * BankServer is started for the whole class and shared by its tests, and Koin is stopped after
 * each test so the next login builds the app's graph again.
 */
package com.dalbetra.brarilia.android.card.cardlesswithdraw

import android.app.Activity
import bankserver.BankServer
import bankserver.CardlessRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.ContainerActivity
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
import java.math.BigDecimal
import java.time.Duration

/**
 * Cardless ATM withdrawal (code CLW_CUSTOM through the app's router, CLWWithCheckAndChangeStatusActivity): the feature's status is checked,
 * the CLW_CUSTOM form opens, an amount over the bank's limit is refused by the form, then the withdrawal is booked,
 * confirmed with its charge, the MPIN given, and the account is debited with the code for the ATM answered. When the
 * customer has turned the feature off, the status check opens the enable page instead, which books the change and
 * makes it with the MPIN (CARD_BOOK_CARDLESS_CHANGE_STATUS, CARD_CARDLESS_CHANGE_STATUS).
 */
@RunWith(RobolectricTestRunner::class)
class CardlessWithdrawJobTest {

    private val driver = AppDriver()

    /**
     * The failure message for every assertion: the visible texts, the class name of the current
     * screen and the last four server requests, so a failed wait shows where the flow stopped.
     */
    private fun state() = "${driver.visibleTexts()} ${driver.current?.javaClass?.simpleName} ${server.requests().takeLast(4)}"


    @Test
    fun cardlessWithdrawal_bookedAndPaidWithTheMpin() {
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().customer("9841000001")!!.primaryAccount()!!
        // Taken before the withdrawal so the last assertion can work out the debit from it.
        val before = account.balance
        Router(driver.openFromDashboard()).route("CLW_CUSTOM")
        assertTrue(state(), driver.waitFor(CLWWithCheckAndChangeStatusActivity::class.java))
        val form = driver.current!!
        // formInput throws until the form has built its fields; runCatching turns that into false
        // so waitUntil keeps polling.
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "amount") }.isSuccess })
        formInput(form, "remarks").setText("Cash for rent")
        formInput(form, "amount").setText("30000")
        driver.click("Submit")
        // A refused submit raises no event to wait for, so the test lets the app settle for a
        // second and then checks that no booking request reached the server.
        driver.settle(Duration.ofSeconds(1))
        assertTrue(state(), server.requests().none { it.contains("book/cardless/payment") })

        formInput(form, "amount").setText("2000")
        driver.click("Submit")
        assertTrue(state(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // Hands the confirmation screen's result back to the form, which then opens the MPIN
        // keypad the next wait expects.
        driver.returnResult(confirmation, form)
        assertTrue(state(), driver.waitFor(ContainerActivity::class.java))
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click("Submit")
        driver.returnResult(keypad, form)

        assertTrue(state(), driver.waitForText("is ready"))
        val made = CardlessRoutes.withdrawals(server.bank())
        assertEquals(1, made.size)
        assertTrue(state(), driver.visibleTexts().any { it.contains(made[0].code) })
        // A 2000 withdrawal with a 10 charge debits 2010.00. compareTo ignores scale, where
        // BigDecimal.equals would tell 2010.0 from 2010.00.
        assertEquals(0, before.subtract(BigDecimal("2010.00")).compareTo(account.balance))
    }

    @Test
    fun disabledCardlessWithdrawal_isEnabledFromTheStatusCheck() {
        driver.login("9841000001", "Sita@1234")
        val sita = server.bank().customer("9841000001")!!
        // Put on the server's disabled list before routing, so the status check finds the feature
        // off.
        CardlessRoutes.disabled(server.bank()).add(sita)
        Router(driver.openFromDashboard()).route("CLW_CUSTOM")
        assertTrue(state(), driver.waitForText("Cardless withdrawal is disabled. Enable it to withdraw cash at an ATM without a card."))
        val page = driver.current!!
        driver.click("Enable Feature")
        assertTrue(state(), driver.waitForText("Enter your transaction PIN"))
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click("Submit")
        driver.returnResult(keypad, page)
        assertTrue(state(), driver.waitForText("Cardless withdrawal has been enabled."))
        // The server drops the customer from the disabled list once the change is made with the
        // MPIN.
        assertTrue(state(), sita !in CardlessRoutes.disabled(server.bank()))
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
