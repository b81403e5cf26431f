package com.dalbetra.brarilia.android.nea

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * An electricity (NEA) bill paid as the app does it: the bill inquiry (the app's NeaVm, as the
 * inquiry form sends it), then the NEA_PAYMENT screen with that bill, Pay, the confirmation screen,
 * the MPIN keypad, and the success screen; the server debits the account and the bill is paid.
 */
@RunWith(RobolectricTestRunner::class)
class NeaBillPaymentJobTest {

    private val driver = AppDriver()

    private fun returnResult(from: Activity, to: Activity) {
        assertTrue("${from.javaClass.simpleName} did not close", driver.waitUntil { from.isFinishing })
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    @Test
    fun neaBill_inquiredThenPaidWithMpin_accountDebited() {
        driver.login("9841000001", "Sita@1234")
        val sita = server.bank().customer("9841000001")
        val before = sita.accounts.associate { it.number to it.balance }

        val neaVm = GlobalContext.get().get<NeaVm>()
        neaVm.billInquiry(mapOf("counterCode" to "238", "neaCustomerId" to "1001", "neaScNumber" to "012.01.001",
            "merchantCode" to "NEA"))
        assertTrue("no bill: ${neaVm.neaBillDetailsFailure.value?.message}",
            driver.waitUntil { neaVm.neaBillDetailsSuccess.value != null })
        val bill = neaVm.neaBillDetailsSuccess.value!!
        assertEquals("2230.50", bill.totalDue)

        val app = ApplicationProvider.getApplicationContext<Application>()
        val screen = driver.start(Intent(app, ApplicationConfiguration.getActivityFromCode("NEA_PAYMENT"))
            .putExtra("data", Bundle().apply { putParcelable("data", bill) }))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Sita Sharma"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("012.01.001"))

        driver.click("Pay")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        returnResult(confirmation, screen)

        assertTrue(driver.waitFor(ContainerActivity::class.java))
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))
        returnResult(keypad, screen)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Transaction completed"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("paid to NEA"))
        val debited = sita.accounts.filter { before[it.number]!!.subtract(it.balance).compareTo(BigDecimal("2230.50")) == 0 }
        assertEquals(1, debited.size)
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
