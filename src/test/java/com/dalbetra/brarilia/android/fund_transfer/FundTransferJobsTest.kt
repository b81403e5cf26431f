/*
 * Tests that run the fund-transfer use cases straight from the app's Koin graph, with no screens,
 * against a BankServer started once per class. Logging in through AppDriver starts the app and its
 * Koin, and the koin getter then reads that live context. Each test builds a request map and
 * passes it to the view model. It then blocks on the view model's LiveData with await and checks
 * the balances on the server. Koin is stopped after each test, because the next login starts the
 * app again.
 */
package com.dalbetra.brarilia.android.fund_transfer

import androidx.lifecycle.LiveData
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.interactor.bookpayment.BookPaymentUc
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
import java.math.BigDecimal

/**
 * The fund-transfer jobs against the server stand-in, through the app's own DI (the Application
 * AppController starts Koin): book the transfer (BOOK_ATAT, as SelfLinkedAccountActivityV6 does),
 * then send it with the MPIN through FundTransferBankVm -> FundTransferUc -> FundTransferRepoImpl.
 */
@RunWith(RobolectricTestRunner::class)
class FundTransferJobsTest {

    /**
     * Read on each access, so it always sees the Koin started by this test's login and not one
     * that an earlier test stopped.
     */
    private val koin get() = GlobalContext.get()

    private val driver = AppDriver()

    /**
     * Polls until the LiveData holds a value; when the wait runs out it returns null, which the
     * caller's assertNotNull reports.
     */
    private fun <T> await(live: LiveData<T>): T? {
        driver.waitUntil { live.value != null }
        return live.value
    }

    /**
     * Reads the balance from the server's own data, not from the app.
     */
    private fun balance(account: String): BigDecimal = server.bank().account(account).balance

    @Test
    fun ownAccountTransfer_isBookedThenMovesTheMoney() {
        driver.login("9841000001", "Sita@1234")
        val from = "0010100012345001"
        val to = "0010100012345004"
        val before = balance(from)
        // Mutable, because the booking id and the MPIN are added to this same map after booking.
        val request = mutableMapOf<String, Any>(
            "accountNumber" to from, "toAccount" to to, "amount" to "1500",
            "remarks" to "to my current account", "bankCode" to "MFILNPKA"
        )
        // blockingFirst waits for the first emission of the booking, so the test goes on only once
        // the server has answered.
        val booking = koin.get<BookPaymentUc>()
            .bookPayment(BookPaymentMode.BOOK_FUND_TRANSFER_INTERNAL.value, request)
            .blockingFirst()
        assertTrue(booking.message, booking.isSuccess)
        // The transfer refers to the booking by this id.
        request["bookingId"] = booking.bookingId
        request["txnPassword"] = "1234"

        val vm = koin.get<FundTransferBankVm>()
        vm.fundTransfer(request)
        val done = await(vm.successPaymentInvoice)

        assertNotNull("transfer failed: ${vm.failurePayment.value?.message}", done)
        assertEquals(before - BigDecimal("1500.00"), balance(from))
        // An absolute figure, so it holds only while the receiving account starts 1500.00 below it
        // in the server's data.
        assertEquals(BigDecimal("16500.00"), balance(to))
        // The success invoice must name the receiving account among its values.
        assertTrue(done!!.invoice.any { it.paramValue == to })
    }

    @Test
    fun transferToAnotherCustomer_wrongMpinIsRefused_rightMpinPays() {
        driver.login("9841000001", "Sita@1234")
        val ram = "0010100012346001"
        val before = balance(ram)
        // Wrong MPIN 9999 on purpose; the map is read-only and the retry builds a new one.
        val request = mapOf<String, Any>(
            "accountNumber" to "0010100012345001", "toAccount" to ram, "amount" to "2000",
            "remarks" to "rent", "bankCode" to "MFILNPKA", "txnPassword" to "9999"
        )
        val vm = koin.get<FundTransferBankVm>()
        vm.fundTransfer(request)
        // A refused MPIN is posted on its own LiveData and not as a payment failure.
        assertNotNull(await(vm.invalidTxnPinLive))
        // The refused attempt moves no money.
        assertEquals(before, balance(ram))

        // The map plus the pair gives a copy in which only the MPIN is replaced.
        vm.fundTransfer(request + ("txnPassword" to "1234"))
        assertNotNull("transfer failed: ${vm.failurePayment.value?.message}", await(vm.successPaymentInvoice))
        assertEquals(before + BigDecimal("2000.00"), balance(ram))
    }

    @After
    fun stopApp() {
        // Lets the next test's login start Koin again.
        stopKoin()
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One server for all tests in the class.
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Runs once after the last test.
            AppDriver.stopServer(server)
        }
    }
}
