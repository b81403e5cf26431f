package com.dalbetra.brarilia.android.payment

import android.os.Looper
import androidx.lifecycle.LiveData
import bankserver.BankServer
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.interactor.bookpayment.BookPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.model.Login
import com.dalbetra.banksmart.android.core.domain.repository.LoginRepo
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.vm.payment.form.MerchantPaymentVm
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
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration

/**
 * The merchant payment job (a mobile top-up) against the server stand-in, through the app's DI: book it
 * (BOOK_PAYMENT, as PaymentGenericFormActivity does), then pay with the MPIN through MerchantPaymentVm ->
 * MerchantPaymentUc -> MerchantPaymentRepoImpl (MER).
 */
@RunWith(RobolectricTestRunner::class)
class MerchantPaymentJobTest {

    private val koin get() = GlobalContext.get()

    private fun login(username: String, password: String) {
        val loginApi = koin.get<LoginRepo>()
            .login(Login(username = username, password = password, deviceId = "robolectric-device"))
            .blockingFirst()
        assertTrue(loginApi.message, loginApi.token.isNotEmpty())
        LoginSession.token = loginApi.token
        koin.get<CustomerInfoUc>().run {
            saveToken(loginApi.token)
            saveCustomerInfo(loginApi)
        }
    }

    private fun <T> await(live: LiveData<T>): T? {
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (live.value == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return live.value
    }

    @Test
    fun mobileTopup_isBookedThenPaidWithTheMpin() {
        login("9841000001", "Sita@1234")
        val account = "0010100012345001"
        val before = server.bank().account(account).balance
        val request = mutableMapOf<String, Any>(
            "merchantCode" to "NTC_TOPUP", "accountNumber" to account, "amount" to "250",
            "fields" to listOf(mapOf("paramOrder" to "1", "label" to "Mobile Number", "paramValue" to "9841234567"))
        )
        val booking = koin.get<BookPaymentUc>()
            .bookPayment(BookPaymentMode.BOOK_PAYMENT.value, request)
            .blockingFirst()
        assertTrue(booking.message, booking.isSuccess)
        request["bookingId"] = booking.bookingId

        val vm = koin.get<MerchantPaymentVm>()
        vm.makePayment(request + ("txnPassword" to "0000"))
        assertNotNull(await(vm.invalidTxnPinLive))
        assertEquals(before, server.bank().account(account).balance)

        vm.makePayment(request + ("txnPassword" to "1234"))
        assertNotNull("payment failed: ${vm.failurePayment.value?.message}", await(vm.successPaymentInvoice))
        assertEquals(before - BigDecimal("250.00"), server.bank().account(account).balance)
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BankServer.start(0)
            System.setProperty("bank.server.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("bank.server.url")
        }
    }
}
