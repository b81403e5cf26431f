package com.dalbetra.brarilia.android.card.cardrequest

import android.widget.AutoCompleteTextView
import bankserver.BankServer
import bankserver.CardRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.formInput
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Job "block a card": the home's "Block Card" (menu code CARD_BLOCK_REQ of the Card Services group,
 * CardBlockWithCardTypeActivity) lists the block types (CARD_BLOCK_WITH_TYPE); a card number short of the bank's
 * 19 digits is refused by the form, then the block is booked (BOOK_CARD_BLOCK_WITH_TYPE), confirmed and made with
 * the MPIN (CARD_BLOCK_MIDDLE).
 */
@RunWith(RobolectricTestRunner::class)
class CardBlockJobTest {

    private val driver = AppDriver()

    private fun state() = "${driver.visibleTexts()} ${driver.current?.javaClass?.simpleName} ${server.requests().takeLast(4)}"

    @Test
    fun cardIsBlockedWithTheMpin() {
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("Block Card")
        assertTrue(state(), driver.waitFor(CardBlockWithCardTypeActivity::class.java))
        val form = driver.current!!
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "remarks") }.isSuccess })
        (formInput(form, "cardBlockTypeId") as AutoCompleteTextView).setText("Lost", false)
        formInput(form, "cardNumber").setText(CARD.take(16))
        formInput(form, "remarks").setText("Lost at the bus park")
        driver.click("Submit")
        driver.settle(Duration.ofSeconds(1))
        assertTrue(state(), server.requests().none { it.contains("book/card/block") })

        formInput(form, "cardNumber").setText(CARD)
        driver.click("Submit")
        assertTrue(state(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, form)
        driver.enterMpin("1234", form)
        assertTrue(state(), driver.waitForText("Your card 6046********8901 has been blocked."))
        assertEquals("BLOCKED", CardRoutes.cards(server.bank())[CARD]!!.status)
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        /** Sita's 19-digit card, the length the bank's app asks for. */
        private const val CARD = "6046110012345678901"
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
