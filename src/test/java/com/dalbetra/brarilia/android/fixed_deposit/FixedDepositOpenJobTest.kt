package com.dalbetra.brarilia.android.fixed_deposit

import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.dialogTexts
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/**
 * Job "open a fixed deposit" (menu code FDT, the bank's form FixedDepositFormBuilder: branch and remarks): an amount below the tenure's minimum is refused at the
 * booking (BOOK_FIXED_DEPOSIT_TRANSFER); a right one is confirmed, authorised with the MPIN, and the
 * stand-in moves it from the savings account into a new fixed deposit (FIXED_DEPOSIT_TRANSFER).
 */
@RunWith(RobolectricTestRunner::class)
class FixedDepositOpenJobTest {

    private val driver = AppDriver()

    @Test
    fun opensAThreeMonthFixedDeposit() {
        driver.login("9841000001", "Sita@1234")
        val sita = server.bank().customer("9841000001")
        val before = sita.account("0010100012345001").balance
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("Fixed Deposit")
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("FDT")!!))
        val screen = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("3 months"))
        driver.typeAfter("Branch *", "Head Office")
        driver.typeAfter("Remarks *", "Three month deposit")
        driver.typeAfter("Amount *", "5000")
        driver.click("Submit")
        // The refusal's dialog may sit below the form's progress dialog.
        assertTrue(dialogTexts().toString(), driver.waitUntil { "The minimum amount for this tenure is NPR 10000.00." in dialogTexts() })
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }

        driver.typeAfter("Amount *", "20000")
        driver.click("Submit")
        assertTrue(driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, screen)
        driver.enterMpin("1234", screen)

        assertTrue(dialogTexts().toString(), driver.waitUntil { dialogTexts().any { it.contains("has been opened") } })
        assertEquals(0, before.subtract(BigDecimal("20000")).compareTo(sita.account("0010100012345001").balance))
        assertTrue(sita.accounts.any { it.tenureMonths == 3 && it.balance.compareTo(BigDecimal("20000")) == 0 })
    }


    /** The texts of every dialog on screen (the form's progress dialog may sit over its answer). */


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
