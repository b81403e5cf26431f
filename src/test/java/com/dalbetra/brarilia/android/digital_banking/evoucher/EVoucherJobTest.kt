package com.dalbetra.brarilia.android.digital_banking.evoucher

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.DigitalBankingRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.digital_banking.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Job "e-voucher" (menu code EVOUCHER): the customer's vouchers of the coming week from the stand-in
 * (GET_VOUCHER), cash and cheque in their own tabs; a pending one is cancelled from its row's menu
 * (CANCEL_VOUCHER), a cashed one offers no menu.
 */
@RunWith(RobolectricTestRunner::class)
class EVoucherJobTest {

    @Test
    fun listsTheVouchersAndCancelsAPendingOne() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("E-Voucher")
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("EVOUCHER")!!))
        assertTrue(driver.waitFor(EVoucherActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("EV1001"))

        driver.click("More options")
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.cancel))
        popup.dismiss() // as a tap on the item does
        // the list is fetched again on success and its row shows the new status (the success dialog races that refresh,
        // which makes the pages anew)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("CANCELLED"))
        val sita = server.bank().customer("9841000001")
        assertEquals(listOf("CANCELLED", "CASHED"), DigitalBankingRoutes.vouchers(server.bank(), sita).map { it.status })
    }

    /** A pull on the list fetches it again: the row shows the voucher's new status and the spinner stops. */
    @Test
    fun pullToRefreshShowsTheVouchersAnew() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("E-Voucher")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("EV1001"))
        val voucher = DigitalBankingRoutes.vouchers(server.bank(), server.bank().customer("9841000001")).first { it.code == "EV1001" }
        val status = voucher.status
        voucher.status = "EXPIRED"
        try {
            val list = swipeRefreshOf(driver.findByText("EV1001")!!)
            // a pull shows the spinner and calls the listener at its animation's end, which Robolectric does not draw
            list.isRefreshing = true
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(list) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            assertTrue(driver.visibleTexts().toString(), driver.waitForText("EXPIRED"))
            driver.settle()
            assertFalse(swipeRefreshOf(driver.findByText("EV1001")!!).isRefreshing)
        } finally {
            voucher.status = status
        }
    }

    /** A voucher's details asked of the view model reach an observer outside it, as details or as the failure. */
    @Test
    fun voucherDetailsReachTheScreen() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val vm = GlobalContext.get().get<EVoucherVm>()
        val voucher = DigitalBankingRoutes.vouchers(server.bank(), server.bank().customer("9841000001")).first()
        vm.getVoucherDetails(voucher.id)
        assertTrue(driver.waitUntil { vm.voucherDetailsSuccess.value != null || vm.voucherDetailsFailure.value != null })
        assertEquals(false, vm.loading.value)
    }

    private fun swipeRefreshOf(row: View) =
        generateSequence(row) { it.parent as? View }.filterIsInstance<SwipeRefreshLayout>().first()

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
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
