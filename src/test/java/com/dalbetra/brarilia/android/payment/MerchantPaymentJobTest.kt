/*
 * Pays a merchant top-up through the app's own DI in Robolectric, against a BankServer started
 * once for the class. The test logs in with AppDriver, books the payment through BookPaymentUc and
 * adds the returned booking ID to the request. It then pays through MerchantPaymentVm, first with
 * a wrong MPIN that must leave the balance alone and then with the right one that must debit it. A
 * second test loads a form definition through FormData and checks its amount field's defaults.
 */
package com.dalbetra.brarilia.android.payment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.interactor.bookpayment.BookPaymentUc
import com.dalbetra.banksmart.android.core.formbuilder.FormData
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.vm.payment.form.MerchantPaymentVm
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * The merchant payment job (a mobile top-up) against the server stand-in, through the app's DI: book it
 * (BOOK_PAYMENT, as PaymentGenericFormActivity does), then pay with the MPIN through MerchantPaymentVm ->
 * MerchantPaymentUc -> MerchantPaymentRepoImpl (MER).
 */
@RunWith(RobolectricTestRunner::class)
class MerchantPaymentJobTest {

    /**
     * A getter, not a stored value: it reads the global context anew on every use, which falls
     * after login and before stopKoin in stopApp clears it.
     */
    private val koin get() = GlobalContext.get()

    private val driver = AppDriver()

    /**
     * Polls until the LiveData holds a value, then reads it without attaching an observer; callers
     * turn a null result into a failure.
     */
    private fun <T> await(live: LiveData<T>): T? {
        driver.waitUntil { live.value != null }
        return live.value
    }

    @Test
    fun mobileTopup_isBookedThenPaidWithTheMpin() {
        driver.login("9841000001", "Sita@1234")
        val account = "0010100012345001"
        val before = server.bank().account(account).balance
        // Mutable because the booking ID is added once the payment is booked; both payment
        // attempts then start from this same map.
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
        // The plus makes a new map, so the MPIN never stays in request and the second attempt
        // carries only its own.
        vm.makePayment(request + ("txnPassword" to "0000"))
        assertNotNull(await(vm.invalidTxnPinLive))
        assertEquals(before, server.bank().account(account).balance)

        vm.makePayment(request + ("txnPassword" to "1234"))
        assertNotNull("payment failed: ${vm.failurePayment.value?.message}", await(vm.successPaymentInvoice))
        // BigDecimal equality counts scale, so the balance must come back with two decimals, e.g.
        // 1000.00 - 250.00 = 750.00.
        assertEquals(before - BigDecimal("250.00"), server.bank().account(account).balance)
    }

    /** The demat payment form opened for a demat number alone asks for at least 1 in steps of 100. */
    @Test
    fun dematPaymentForm_withoutPendingAmountOrMultiple_usesTheDefaults() {
        driver.login("9841000001", "Sita@1234")
        // the labels come from the screen's resources, as a screen sets them when it opens
        AppResources.setResources(ApplicationProvider.getApplicationContext<Application>().resources)
        var fields: List<FormField>? = null
        var error: Throwable? = null
        koin.get<FormData>().getFormByCode("DEMAT_PAYMENT_FORM", mapOf("dematNumber" to "1301000000012345"))
            .subscribe({ fields = it }, { error = it })
        // The subscribe callbacks fill fields or error, and the wait ends on whichever comes
        // first.
        driver.waitUntil { fields != null || error != null }
        assertNull(error)
        // single fails the test if the form has no amount field or more than one.
        val amount = fields!!.single { it.tag == "amount" }
        assertEquals(1.0, amount.minValue, 0.0)
        assertEquals(100.0, amount.amountStep)
    }

    @After
    fun stopApp() {
        // Clears the global Koin context so the next test's login starts from none.
        stopKoin()
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            AppDriver.stopServer(server)
        }
    }
}
