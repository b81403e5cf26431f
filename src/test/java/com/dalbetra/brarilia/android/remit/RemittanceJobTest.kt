package com.dalbetra.brarilia.android.remit

import android.app.Application
import android.widget.AutoCompleteTextView
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.RemitRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.dialogTexts
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.brarilia.android.remit.imeremit.ImeRemitMtcnActivity
import com.dalbetra.brarilia.android.remit.imeremit.ImeRemitVerificationActivity
import com.dalbetra.brarilia.android.remit.iremit.IRemitCollectorTxnConfirmationActivity
import com.dalbetra.brarilia.android.remit.iremit.IRemitCollectorTxnVerifyActivity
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
 * A remittance received through IME as the receiver takes it: the dashboard's IME Remit, the control number
 * (MTCN), the remittance found, the relation to the sender and the purpose, the confirmation and the MPIN; the
 * server pays it into the customer's primary account. The same through iRemit: its PIN, then the receiver's ID.
 */
@RunWith(RobolectricTestRunner::class)
class RemittanceJobTest {

    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun imeRemittance_controlNumberVerifiedThenReceivedWithMpin() {
        driver.login("9841000001", "Sita@1234")
        val primary = server.bank().customer("9841000001").primaryAccount()
        val before = primary.balance
        driver.openFromDashboard("IME Remit")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ImeRemitMtcnActivity::class.java))
        val form = driver.current!!
        // a control number with no remittance for Sita: the server's answer shows
        formInput(form, "pinNo").setText("IME00000000")
        driver.click(app.getString(R.string.label_submit))
        assertTrue(driver.waitUntil { dialogTexts().any { it.contains("No remittance with control number IME00000000") } })
        driver.click(app.getString(R.string.label_ok))
        formInput(form, "pinNo").setText("IME12345678")
        driver.click(app.getString(R.string.label_submit))

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ImeRemitVerificationActivity::class.java))
        val screen = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { runCatching { formInput(screen, "purposeOfRemittance") }.isSuccess })
        (formInput(screen, "senderRelation") as AutoCompleteTextView).setText("Family member", false)
        (formInput(screen, "purposeOfRemittance") as AutoCompleteTextView).setText("Family support", false)
        driver.click(app.getString(R.string.label_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Hari Sharma"))
        driver.click("Confirm")
        driver.returnResult(confirmation, screen)
        driver.enterMpin("1234", screen)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("from Hari Sharma received"))
        assertEquals(0, primary.balance.subtract(before).compareTo(BigDecimal("45000")))
        assertEquals("PAID", RemitRoutes.imeRemittances(server.bank())["IME12345678"]!!.status)
    }

    @Test
    fun iRemitRemittance_pinVerifiedThenReceivedWithIdAndMpin() {
        driver.login("9841000001", "Sita@1234")
        val primary = server.bank().customer("9841000001").primaryAccount()
        val before = primary.balance
        driver.openFromDashboard("Verify iRemit")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(IRemitCollectorTxnVerifyActivity::class.java))
        val form = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { runCatching { formInput(form, "pinNo") }.isSuccess })
        (formInput(form, "subPartnerId") as AutoCompleteTextView).setText("iRemit", false)
        // a PIN with no remittance for Sita: the server's answer shows
        formInput(form, "pinNo").setText("IR0000000000")
        driver.click(app.getString(R.string.label_submit))
        assertTrue(driver.waitUntil { dialogTexts().any { it.contains("No remittance with PIN IR0000000000") } })
        driver.click(app.getString(R.string.label_ok))
        formInput(form, "pinNo").setText("IR1234567890")
        driver.click(app.getString(R.string.label_submit))

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(IRemitCollectorTxnConfirmationActivity::class.java))
        val screen = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { runCatching { formInput(screen, "address") }.isSuccess })
        (formInput(screen, "idType") as AutoCompleteTextView).setText("Citizenship", false)
        mapOf("idNumber" to "27-01-123456", "issuedDistrict" to "Kathmandu", "mobileNumber" to "9841000001",
            "fatherName" to "Ram Thapa", "address" to "Baneshwor").forEach { (tag, value) -> formInput(screen, tag).setText(value) }
        driver.click(app.getString(R.string.label_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, screen)
        driver.enterMpin("1234", screen)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("from Gita Thapa received"))
        assertEquals(0, primary.balance.subtract(before).compareTo(BigDecimal("60000")))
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
