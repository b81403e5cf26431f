package com.dalbetra.brarilia.android.fund_transfer

import android.os.Looper
import androidx.lifecycle.LiveData
import bankserver.BankServer
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.interactor.bookpayment.BookPaymentUc
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.model.Login
import com.dalbetra.banksmart.android.core.domain.repository.LoginRepo
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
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
 * The fund-transfer jobs against the server stand-in, through the app's own DI (the Application
 * AppController starts Koin): book the transfer (BOOK_ATAT, as SelfLinkedAccountActivityV6 does),
 * then send it with the MPIN through FundTransferBankVm -> FundTransferUc -> FundTransferRepoImpl.
 */
@RunWith(RobolectricTestRunner::class)
class FundTransferJobsTest {

    private val koin get() = GlobalContext.get()

    /** Logs in through the app's login repository and keeps the session as LoginUc does. */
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

    private fun balance(account: String): BigDecimal = server.bank().account(account).balance

    @Test
    fun ownAccountTransfer_isBookedThenMovesTheMoney() {
        login("9841000001", "Sita@1234")
        val from = "0010100012345001"
        val to = "0010100012345004"
        val before = balance(from)
        val request = mutableMapOf<String, Any>(
            "accountNumber" to from, "toAccount" to to, "amount" to "1500",
            "remarks" to "to my current account", "bankCode" to "MFILNPKA"
        )
        val booking = koin.get<BookPaymentUc>()
            .bookPayment(BookPaymentMode.BOOK_FUND_TRANSFER_INTERNAL.value, request)
            .blockingFirst()
        assertTrue(booking.message, booking.isSuccess)
        request["bookingId"] = booking.bookingId
        request["txnPassword"] = "1234"

        val vm = koin.get<FundTransferBankVm>()
        vm.fundTransfer(request)
        val done = await(vm.successPaymentInvoice)

        assertNotNull("transfer failed: ${vm.failurePayment.value?.message}", done)
        assertEquals(before - BigDecimal("1500.00"), balance(from))
        assertEquals(BigDecimal("16500.00"), balance(to))
        assertTrue(done!!.invoice.any { it.paramValue == to })
    }

    @Test
    fun transferToAnotherCustomer_wrongMpinIsRefused_rightMpinPays() {
        login("9841000001", "Sita@1234")
        val ram = "0010100012346001"
        val before = balance(ram)
        val request = mapOf<String, Any>(
            "accountNumber" to "0010100012345001", "toAccount" to ram, "amount" to "2000",
            "remarks" to "rent", "bankCode" to "MFILNPKA", "txnPassword" to "9999"
        )
        val vm = koin.get<FundTransferBankVm>()
        vm.fundTransfer(request)
        assertNotNull(await(vm.invalidTxnPinLive))
        assertEquals(before, balance(ram))

        vm.fundTransfer(request + ("txnPassword" to "1234"))
        assertNotNull("transfer failed: ${vm.failurePayment.value?.message}", await(vm.successPaymentInvoice))
        assertEquals(before + BigDecimal("2000.00"), balance(ram))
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
