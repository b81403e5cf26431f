package com.dalbetra.brarilia.android.card.atm_card_capture

import androidx.lifecycle.LiveData
import bankserver.BankServer
import bankserver.CardRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.card.vm.atm_card_capture.ATMCardCaptureVm
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Job "release a card an ATM captured" (ATMCardCaptureActivity, form CARD_CAPTURE; nothing opens the screen yet),
 * through the view models it calls, in its order: the booking (BOOK_ATM_CARD_CAPTURE), then the request with the
 * MPIN (ATM_CARD_CAPTURE); a wrong MPIN asks for nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AtmCardCaptureJobTest {

    private val koin get() = GlobalContext.get()
    private lateinit var driver: AppDriver

    private fun <T> await(live: LiveData<T>): T? {
        driver.waitUntil { live.value != null }
        return live.value
    }

    @Test
    fun releaseIsAskedWithTheMpin() {
        driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val request = mutableMapOf<String, Any>("cardNumber" to CARD, "bankName" to "Other Bank",
            "atmLocation" to "New Road", "capturedDate" to "2026-12-14")
        val booking = koin.get<BookPaymentVm>()
        booking.bookPayment(BookPaymentMode.BOOK_ATM_CARD_CAPTURE.value, request)
        val booked = await(booking.bookPaymentSuccess)
        assertNotNull(booking.bookPaymentFailure.value?.message, booked)
        request["bookingId"] = booked!!.bookingId

        val wrong = koin.get<ATMCardCaptureVm>()
        wrong.atmCardCapture(request + ("txnPassword" to "9999"))
        assertEquals("The MPIN you have entered is incorrect.", await(wrong.cardCaptureFailure)?.message)
        assertEquals("", CardRoutes.cards(server.bank())[CARD]!!.releaseAsked)

        val release = koin.get<ATMCardCaptureVm>()
        release.atmCardCapture(request + ("txnPassword" to "1234"))
        assertEquals("Your request to release the card 4111********5678 captured at New Road, Other Bank has been received.",
            await(release.cardCaptureSuccess)?.message)
        assertEquals("New Road, Other Bank", CardRoutes.cards(server.bank())[CARD]!!.releaseAsked)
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
