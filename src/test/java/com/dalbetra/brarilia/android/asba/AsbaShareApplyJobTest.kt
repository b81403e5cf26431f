package com.dalbetra.brarilia.android.asba

import com.dalbetra.banksmart.android.AppDriver
import android.os.Looper
import androidx.lifecycle.LiveData
import bankserver.BankServer
import com.dalbetra.banksmart.android.core.vm.bookpayment.AsbaBookPaymentVm
import com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm
import com.dalbetra.brarilia.android.asba.components.share_apply.ShareApplyVm
import com.dalbetra.brarilia.android.asba.components.status.AsbaStatusVm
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
 * The ASBA share application against the server stand-in, through the app's own DI (AppController
 * starts Koin with AsbaModuleConfig's module) and the view models the ASBA screens call, in the order
 * a user reaches them: status (ASBA_STATUS), open issues (APPLICABLE_SHARE_LIST), one issue's details,
 * the linked accounts, the booking (BOOK_SHARE_APPLY), then the application with the MPIN (SHARE_APPLY).
 */
@RunWith(RobolectricTestRunner::class)
class AsbaShareApplyJobTest {

    private val koin get() = GlobalContext.get()


    private fun <T> await(live: LiveData<T>): T? {
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (live.value == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return live.value
    }

    @Test
    fun shareApply_isBookedThenAppliedWithTheMpin() {
        AppDriver().login("9841000001", "Sita@1234")
        val account = "0010100012345001"
        val before = server.bank().account(account).balance

        val status = koin.get<AsbaStatusVm>()
        status.getStatus()
        assertEquals("APPLY_SHARE", await(status.statusSuccess)?.stage)

        val shares = koin.get<ApplicableShareVm>()
        shares.applicableShareList()
        val open = await(shares.applicableShareListSuccess)!!.applicableShareList
        val himal = open.first { it.companyName == "Himal Hydropower Limited" }

        val request = mutableMapOf<String, Any>("companyId" to himal.companyId.toString())
        shares.applicableShareDetails(request)
        val details = await(shares.applicableShareDetailsSuccess)!!
        assertEquals("100", details.pricePerKitta)
        request["asbaApplicantFormId"] = details.applicationFormId
        shares.applicableAccounts(request)
        val from = await(shares.applicableFilteredAccountsList)!!.single { it.accountNumber == account }
        assertEquals("CRN1200345", from.crnNumber)

        request["appliedKitta"] = "20"
        request["channel"] = "mobile"
        request["accountNumber"] = from.accountNumber
        request["crnNumber"] = from.crnNumber
        val booking = koin.get<AsbaBookPaymentVm>()
        booking.bookPayment("BOOK_SHARE_APPLY", request)
        val booked = await(booking.bookPaymentSuccess)
        assertNotNull(booking.bookPaymentFailure.value?.message, booked)
        request["bookingId"] = booked!!.bookingId

        val apply = koin.get<ShareApplyVm>()
        request["txnPassword"] = "9999"
        apply.shareApply(request)
        assertEquals("ITP", await(apply.invalidTxnPinLive)?.txnPasswordStatusCode)
        assertEquals(0, before.compareTo(server.bank().account(account).balance))

        request["txnPassword"] = "1234"
        apply.shareApply(request)
        assertTrue(await(apply.shareApplySuccess)!!.message.contains("20 kitta of Himal Hydropower Limited"))
        assertEquals(0, before.subtract(BigDecimal("2000")).compareTo(server.bank().account(account).balance))

        val reports = koin.get<ApplicableShareVm>()
        reports.appliedShareList()
        assertTrue(await(reports.appliedShareListSuccess)!!.appliedShareList.any { it.companyName == himal.companyName })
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
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = AppDriver.stopServer(server)
    }
}
