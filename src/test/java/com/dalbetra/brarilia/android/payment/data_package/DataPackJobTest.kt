package com.dalbetra.brarilia.android.payment.data_package

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.brarilia.android.payment.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/**
 * A data pack bought as the user does it: the dashboard's top-up screen, its "Buy data packs" list (the bank's
 * data-pack merchants), the operator's packs (DATA_PACK_LIST), a pack, its form (DATA_PACK_FORM)
 * with the mobile number, Submit, the confirmation screen, the MPIN keypad and the success screen;
 * the server debits the pack's price.
 */
@RunWith(RobolectricTestRunner::class)
class DataPackJobTest {

    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun dataPack_chosenFromTheListAndPaidWithMpin_accountDebited() {
        driver.login("9841000001", "Sita@1234")
        val sita = server.bank().customer("9841000001")
        val before = sita.accounts.associate { it.number to it.balance }
        driver.openFromDashboard("Topup & Data Packs")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("NTC Data Pack"))

        driver.click("NTC Data Pack")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(DataPackListActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Weekly 5 GB"))
        driver.click("Weekly 5 GB")

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(DataPackFormActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(app.getString(R.string.label_mobile_number)))
        driver.typeAfter(app.getString(R.string.label_mobile_number), "9851234567")
        driver.click(app.getString(R.string.label_submit))

        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("Confirm") != null })
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("Weekly 5 GB", "450.00")))
        driver.click("Confirm")

        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("1") != null })
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("paid to NTC Data Pack for 9851234567"))
        val debited = sita.accounts.filter { before[it.number]!!.subtract(it.balance).compareTo(BigDecimal("450.00")) == 0 }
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
