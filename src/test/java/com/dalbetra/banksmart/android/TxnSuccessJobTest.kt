/*
 * Checks the transaction success screens. One test books an internal fund transfer through
 * BookPaymentUc, pays it with FundTransferBankVm using the booking id and the MPIN, and then opens
 * the activity mapped to TRANSACTION_SUCCESS with the invoice as extras. The other opens
 * SendMoneyCompletedActivity with no extras and expects it to finish. Both log in first, share the
 * class-wide server, and stop Koin after each test.
 */
package com.dalbetra.banksmart.android

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.appcore.components.txncompleted.txnsuccess.CustomTxnSuccessActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.interactor.bookpayment.BookPaymentUc
import com.dalbetra.banksmart.android.core.view.transaction_completed.SendMoneyCompletedActivity
import com.dalbetra.brarilia.android.fund_transfer.FundTransferBankVm
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The transaction-success job: a transfer paid with the MPIN against the server stand-in, then the
 * screen registered under TRANSACTION_SUCCESS opened as BaseActivity.transactionSuccess opens it,
 * showing the completed title, the server's message and the invoice rows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class TxnSuccessJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun paidTransfer_opensTheSuccessScreenWithItsInvoice() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        // The use case and view model are taken from the Koin container the app started at login.
        val koin = GlobalContext.get()
        val to = "0010100012345004"
        val request = mutableMapOf<String, Any>(
            "accountNumber" to "0010100012345001", "toAccount" to to, "amount" to "700",
            "remarks" to "rent", "bankCode" to "MFILNPKA"
        )
        // blockingFirst waits on this thread for the booking answer, because the payment below
        // needs its bookingId.
        val booking = koin.get<BookPaymentUc>()
            .bookPayment(BookPaymentMode.BOOK_FUND_TRANSFER_INTERNAL.value, request)
            .blockingFirst()
        // The same request map is reused for the payment, extended with the booking id and the
        // MPIN as txnPassword.
        request["bookingId"] = booking.bookingId
        request["txnPassword"] = "1234"
        val vm = koin.get<FundTransferBankVm>()
        vm.fundTransfer(request)
        // The payment answers asynchronously, so the wait ends once an invoice arrives or the
        // driver gives up, and the assertion below then reports the failure message if there is
        // one.
        driver.waitUntil { vm.successPaymentInvoice.value != null }
        val paid = vm.successPaymentInvoice.value
        assertNotNull("transfer failed: ${vm.failurePayment.value?.message}", paid)

        val app = ApplicationProvider.getApplicationContext<Application>()
        // Started through the configuration's mapping, so the waitFor below also checks that
        // TRANSACTION_SUCCESS maps to CustomTxnSuccessActivity.
        driver.start(Intent(app, ApplicationConfiguration.getActivityFromCode("TRANSACTION_SUCCESS")!!).apply {
            putParcelableArrayListExtra("invoiceList", ArrayList(paid!!.invoice))
            putExtra("invoiceId", paid.invoiceId)
            putExtra("intent_message", paid.message)
        })

        assertTrue(driver.waitFor(CustomTxnSuccessActivity::class.java))
        assertTrue("shown: ${driver.visibleTexts()}", driver.waitForText("Transaction completed"))
        // The destination account number must appear among the invoice rows on screen.
        assertTrue("shown: ${driver.visibleTexts()}", driver.waitForText(to))
        assertTrue("shown: ${driver.visibleTexts()}", driver.visibleTexts().contains(paid!!.message))
    }

    @Test
    fun sendMoneyCompleted_withoutItsData_closes() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // With no extras the screen is expected to be finishing as soon as start returns it.
        assertTrue(driver.start(Intent(app, SendMoneyCompletedActivity::class.java)).isFinishing)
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
