package com.dalbetra.banksmart.android.ccms

import android.os.Bundle
import bankserver.BankServer
import bankserver.CardRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.formInput
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The CCMS card unblock: the CCMS card list (CCMS_CARDS) offers a blocked card's "Unblock Debit Card"
 * (DEBIT_CARD_UNBLOCK_CARD, CardUnblockActivity, form CCMS_CARD_UNBLOCK_REQUEST); empty remarks are refused by the
 * form, then the change is booked (CCMS_BOOK_CARD_STATUS_CHANGE) and made with the MPIN (CCMS_CARD_UNBLOCK), and the
 * success message leads back to the list.
 */
@RunWith(RobolectricTestRunner::class)
class CcmsCardUnblockJobTest {

    private val driver = AppDriver()

    private fun state() = "${driver.visibleTexts()} ${driver.current?.javaClass?.simpleName} ${server.requests().takeLast(4)}"

    @Test
    fun blockedCardIsUnblockedFromTheCardList() {
        driver.login("9841000001", "Sita@1234")
        val card = CardRoutes.cards(server.bank())[CARD]!!
        card.status = "BLOCKED"
        Router(driver.openFromDashboard(), Bundle()).route("CCMS_CARDS")
        assertTrue(state(), driver.waitForText("Card Blocked"))
        driver.click("Unblock Debit Card")
        assertTrue(state(), driver.waitFor(CardUnblockActivity::class.java))
        val form = driver.current!!
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "unblockReason") }.isSuccess })
        driver.click("Submit")
        assertTrue(state(), driver.waitForText("Card unblock remarks is required"))
        assertTrue(state(), server.requests().none { it.contains("book/status/change") })

        formInput(form, "unblockReason").setText("Found it at home")
        driver.click("Submit")
        assertTrue(state(), driver.waitForText("Enter your transaction PIN"))
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click("Submit")
        driver.returnResult(keypad, form)
        assertTrue(state(), driver.waitUntil { card.status == "ACTIVE" })
        assertTrue(state(), driver.waitForText("Your card 4111********5678 has been unblocked."))
        driver.click("Back to Cards")
        assertTrue(state(), driver.waitForText("Card Activated"))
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
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            AppDriver.stopServer(server)
        }
    }
}
