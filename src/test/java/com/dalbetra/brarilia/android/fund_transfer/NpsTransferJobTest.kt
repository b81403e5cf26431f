package com.dalbetra.brarilia.android.fund_transfer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.NpsRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.manjushreefinance.R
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
 * A transfer to another bank's account through NPS as the user makes it: the dashboard's NPS Transfer, the form
 * (to the receiver's mobile number), which wants its remarks, the booking's charge on the confirmation, the MPIN; the amount and
 * the charge leave the account.
 */
@RunWith(RobolectricTestRunner::class)
class NpsTransferJobTest {

    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun npsTransfer_toMobileNumber_debitsAmountAndCharge() {
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().account("0010100012345001")
        val before = account.balance
        driver.openFromDashboard("NPS Transfer")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Receivers mobile number"))
        driver.typeAfter("Receivers bank", "Himal Bank")
        driver.typeAfter("Receivers mobile number", "9851012345")
        driver.typeAfter("Receivers account name", "Hari Thapa")
        driver.typeAfter("Amount", "2500")
        // no remarks: the form refuses to go on
        driver.click(app.getString(R.string.action_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Remarks to override is required"))
        driver.typeAfter("Remarks to override", "rent")
        driver.click(app.getString(R.string.action_submit))

        // the form's confirmation step shows the booking's charge
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("NPR 5.00"))
        confirmWithTheMpin()
        assertEquals(before - BigDecimal("2505.00"), account.balance)
        val sent = NpsRoutes.sent(server.bank()).single { it["channel"].asString == "NPS" }
        assertEquals("HIMANPKA 9851012345", "${sent["bankCode"].asString} ${sent["to"].asString}")
    }

    /**
     * NPI: the form opens on its Instant pay tab (the receiver's mobile number alone); the NPI bank transfer tab adds
     * the receiver's bank. A remark shorter than three letters is refused.
     */
    @Test
    fun npiTransfer_onItsBankTransferTab_debitsAmountAndCharge() {
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().account("0010100012345001")
        val before = account.balance
        driver.openFromDashboard("NPI Transfer")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Receivers mobile number"))
        driver.click(app.getString(R.string.label_npi_bank_transfer))
        driver.typeAfter("Receivers bank", "Himal Bank")
        driver.typeAfter("Receivers mobile number", "9851012345")
        driver.typeAfter("Amount", "1000")
        driver.typeAfter("Remarks to override", "ok")
        driver.click(app.getString(R.string.action_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(app.getString(R.string.error_remarks_length, "3")))
        driver.typeAfter("Remarks to override", "books")
        driver.click(app.getString(R.string.action_submit))

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("H*** T****"))
        confirmWithTheMpin()
        assertEquals(before - BigDecimal("1005.00"), account.balance)
        val sent = NpsRoutes.sent(server.bank()).last { it["channel"].asString == "NPI" }
        assertEquals("HIMANPKA 9851012345", "${sent["bankCode"].asString} ${sent["to"].asString}")
    }

    /** NPI's instant pay: the receiver's mobile number alone; the bank finds the receiver's bank (NPI's directory). */
    @Test
    fun npiInstantPay_toAMobileNumber_debitsAmountAndCharge() {
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().account("0010100012345001")
        val before = account.balance
        driver.openFromDashboard("NPI Transfer")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Receivers mobile number"))
        driver.typeAfter("Receivers mobile number", "9851012345")
        driver.typeAfter("Amount", "700")
        driver.typeAfter("Remarks to override", "books")
        driver.click(app.getString(R.string.action_submit))

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("H*** T****"))
        confirmWithTheMpin()
        assertEquals(before - BigDecimal("705.00"), account.balance)
        assertEquals("HIMANPKA", NpsRoutes.sent(server.bank()).last { it["channel"].asString == "NPI" }["bankCode"].asString)
    }

    /** The confirmation's Confirm, the MPIN on the form's own keypad, and the transfer's success. */
    private fun confirmWithTheMpin() {
        driver.click("Confirm")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Enter your transaction PIN"))
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Transferred successfully"))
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
