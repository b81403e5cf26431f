package com.dalbetra.banksmart.android.ccms

import android.os.Bundle
import android.widget.AutoCompleteTextView
import bankserver.BankServer
import bankserver.CardRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.ccms.v2.actions.CCMSCardBlockV2Activity
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSCardListApi
import com.dalbetra.banksmart.android.core.domain.model.ccms.CCMSDebitCard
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
 * The CCMS card block (code CCMS_CARD_BLOCK, CCMSCardBlockV2Activity, form CCMS_CARD_BLOCK) on the card the router
 * hands on under "5": the reasons come from the bank, empty remarks are refused by the form, then the block is
 * booked (CARD_BOOK_CARD_BLOCK) and made with the MPIN (CARD_CARD_BLOCK); the success message leads to the CCMS
 * card list, where the card shows as blocked.
 */
@RunWith(RobolectricTestRunner::class)
class CcmsCardBlockJobTest {

    private val driver = AppDriver()

    private fun state() = "${driver.visibleTexts()} ${driver.current?.javaClass?.simpleName} ${server.requests().takeLast(4)}"

    @Test
    fun cardIsBlockedWithAReasonAndTheMpin() {
        driver.login("9841000001", "Sita@1234")
        val card = CCMSCardListApi.Card(cardNumber = "4111XXXXXXXX5678", cardStatus = "Card Activated",
            cardName = "VISA DEBIT", cardId = CARD, cardGroup = "DEBIT")
        Router(driver.openFromDashboard(), Bundle().apply { putParcelable("5", CCMSDebitCard(card)) })
            .route("CCMS_CARD_BLOCK")
        assertTrue(state(), driver.waitFor(CCMSCardBlockV2Activity::class.java))
        val form = driver.current!!
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "blockType") }.isSuccess })
        assertTrue(state(), driver.visibleTexts().contains("4111********5678"))
        (formInput(form, "blockType") as AutoCompleteTextView).setText("Stolen", false)
        driver.click("Submit")
        assertTrue(state(), driver.waitForText("Remarks is required"))
        assertTrue(state(), server.requests().none { it.contains("book/card/block") })

        formInput(form, "blockReason").setText("Lost at the bus park")
        driver.click("Submit")
        assertTrue(state(), driver.waitForText("Enter your transaction PIN"))
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click("Submit")
        driver.returnResult(keypad, form)
        val blocked = CardRoutes.cards(server.bank())[CARD]!!
        assertTrue(state(), driver.waitUntil { blocked.status == "BLOCKED" })
        assertTrue(state(), driver.waitUntil { form.isFinishing })
        // the success message (ACTION_SUCCESS), whose button leads to the CCMS card list (CCMS_CARDS)
        assertTrue(state(), driver.waitForText("Your card 4111********5678 has been blocked."))
        driver.click("Back to Cards")
        assertTrue(state(), driver.waitForText("Card Blocked"))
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
