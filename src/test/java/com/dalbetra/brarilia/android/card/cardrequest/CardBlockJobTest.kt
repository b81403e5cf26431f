package com.dalbetra.brarilia.android.card.cardrequest

import androidx.lifecycle.LiveData
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.interactor.cardrequest.CardRequestUc
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Job "block a card" (menu code CARD_BLOCK_REQ, CardBlockWithCardTypeActivity), through the view
 * models and use case the screen calls, in its order: the block types of the form
 * (CARD_BLOCK_WITH_TYPE), the booking (BOOK_CARD_BLOCK_WITH_TYPE), then the block with the MPIN
 * (CARD_BLOCK_MIDDLE); a wrong MPIN leaves the card active, a blocked card can't be booked again.
 */
@RunWith(RobolectricTestRunner::class)
class CardBlockJobTest {

    private val koin get() = GlobalContext.get()
    private lateinit var driver: AppDriver

    private fun <T> await(live: LiveData<T>): T? {
        driver.waitUntil { live.value != null }
        return live.value
    }

    @Test
    fun cardIsBlockedWithTheMpin() {
        driver = AppDriver()
        driver.login("9841000001", "Sita@1234")

        val types = koin.get<CardRequestUc>().cardBlockTypes().blockingFirst()
        assertEquals("Lost", types["1"])

        val request = mutableMapOf<String, Any>(
            "cardBlockTypeId" to "1", "cardNumber" to CARD, "remarks" to "Lost at the bus park"
        )
        val booking = koin.get<BookPaymentVm>()
        booking.bookPayment(BookPaymentMode.BOOK_CARD_BLOCK_WITH_TYPE.value, request)
        val booked = await(booking.bookPaymentSuccess)
        assertNotNull(booking.bookPaymentFailure.value?.message, booked)
        request["bookingId"] = booked!!.bookingId

        val wrong = koin.get<CardRequestVm>()
        wrong.cardBlockRequestWithType(request + ("txnPassword" to "9999"))
        assertEquals("The MPIN you have entered is incorrect.", await(wrong.blockCardRequestWithTypeFailure)?.message)

        val block = koin.get<CardRequestVm>()
        block.cardBlockRequestWithType(request + ("txnPassword" to "1234"))
        assertEquals("Your card 4111********5678 has been blocked.", await(block.blockCardRequestWithTypeSuccess)?.message)

        val again = koin.get<BookPaymentVm>()
        again.bookPayment(BookPaymentMode.BOOK_CARD_BLOCK_WITH_TYPE.value, request)
        assertTrue(await(again.bookPaymentFailure)!!.message.contains("is already blocked"))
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
