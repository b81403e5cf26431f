/*
 * Checks the interbank charge lookup and the charge-slab view model against the slabs the test
 * server returns, taking both from the app's Koin context rather than building them by hand. The
 * lookup is read synchronously through blockingFirst. The view model publishes asynchronously, so
 * that part polls the main looper until a result appears.
 */
package com.dalbetra.brarilia.android.fund_transfer

import android.os.Looper
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.interactor.transferfees.TransferFeesUc
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.vm.chargeslab.ChargeSlabVm
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The interbank transfer charge, from Fonepay's config as the app fetches it (pointed at the server stand-in):
 * the slab whose (minimum, maximum] holds the amount, "N/A" past the last one; and the slab list the transfer
 * screens show (ChargeSlabVm), with its title.
 */
@RunWith(RobolectricTestRunner::class)
class TransferFeesTest {

    @Test
    fun charge_isTheSlabHoldingTheAmount_andTheSlabsAreListed() {
        // The driver is built only so that the Koin context the lookups below rely on is set up;
        // the instance itself is not kept.
        AppDriver()
        val fees = GlobalContext.get().get<TransferFeesUc>()
        // 500.0 lies at the top of the first slab, whose range ends at 500 inclusive, so it gets
        // that slab's charge of 2. 500.01 falls just past it into the next slab, which charges 5.
        assertEquals(AmountFormatUtil.formatAmountWithCurrencyCode("2"), fees.getCharge(500.0).blockingFirst())
        assertEquals(AmountFormatUtil.formatAmountWithCurrencyCode("5"), fees.getCharge(500.01).blockingFirst())
        // 250000 lies past the last slab's maximum, so no slab holds it and the text "N/A" comes
        // back.
        assertEquals("N/A", fees.getCharge(250000.0).blockingFirst())

        val slabs = GlobalContext.get().get<ChargeSlabVm>()
        slabs.chargeSlab()
        // Waits at most 20 seconds, idling the main looper on each pass so posted results are
        // delivered. If nothing arrives, the !! below fails.
        val end = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (slabs.ibftChargeSuccess.value == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Interbank transfer charges", slabs.title.value)
        // The slabs' display values, in the order the list holds them.
        assertEquals(listOf("NPR 2.00", "NPR 5.00", "NPR 10.00", "NPR 15.00"), slabs.ibftChargeSuccess.value!!.map { it.value })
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
        fun stopServer() {
            AppDriver.stopServer(server)
        }
    }
}
