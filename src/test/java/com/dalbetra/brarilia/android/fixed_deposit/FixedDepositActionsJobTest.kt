package com.dalbetra.brarilia.android.fixed_deposit

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import bankserver.DepositServiceRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.dialogTexts
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.brarilia.android.fixed_deposit.fd_premature.FDPrematureClosureActivity
import com.dalbetra.brarilia.android.fixed_deposit.fd_premature.PrematureFDClosureFormActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/**
 * Jobs "FD renewal" (FD_RENEWAL) and "premature withdrawal" (PREMATURE_FD_FORM), opened through the app's router with
 * the deposit in its data: a renewal over the deposit's amount is refused at the booking, a smaller one is confirmed
 * with the MPIN and kept; a closure with its reason pays the deposit and its
 * interest into the savings account and closes the deposit. The closure with its terms (FIXED_DEPOSIT_PREMATURE_CLOSURE)
 * closes when they are declined, keeping the deposit, and books the closure once they are accepted. Each test has a fresh bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class FixedDepositActionsJobTest {

    private val server = AppDriver.startServer()
    private val driver = AppDriver()

    @Test
    fun renewsThenClosesTheDeposit() {
        driver.login("9841000001", "Sita@1234")
        val sita = server.bank().customer("9841000001")
        val saving = sita.account("0010100012345001")
        val before = saving.balance
        open("FD_RENEWAL")
        assertTrue(driver.waitFor(FDRenewalActivity::class.java))
        val renewal = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("12 months (9.50%)"))
        driver.typeAfter("Amount", "600000")
        driver.click("Submit")
        assertTrue(dialogTexts().toString(), driver.waitUntil { dialogTexts().any { it.contains("can't be more than the deposit's") } })
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        driver.typeAfter("Amount", "400000")
        driver.click("Submit")
        authorise(renewal)
        assertTrue(dialogTexts().toString(), driver.waitUntil { dialogTexts().any { it.contains("will be renewed") } })
        assertEquals(0, BigDecimal("400000").compareTo(DepositServiceRoutes.renewals(server.bank())[FD]!!.amount))

        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        open("PREMATURE_FD_FORM")
        assertTrue(driver.waitFor(PrematureFDClosureFormActivity::class.java))
        val closure = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Remarks"))
        driver.typeAfter("Remarks", "Need of funds")
        driver.click("Submit")
        authorise(closure)
        assertTrue(dialogTexts().toString(), driver.waitUntil { dialogTexts().any { it.contains("has been closed") } })
        assertTrue(sita.account(FD) == null)
        assertTrue(saving.balance > before.add(BigDecimal("500000")))
    }

    @Test
    fun closesTheDepositAfterItsTerms() {
        driver.login("9841000001", "Sita@1234")
        val sita = server.bank().customer("9841000001")
        for (accept in listOf(false, true)) {
            Router.getInstance(driver.openFromDashboard(), Bundle().apply { putString("accountNumber", FD) })
                .route("FIXED_DEPOSIT_PREMATURE_CLOSURE")
            assertTrue(driver.waitFor(FDPrematureClosureActivity::class.java))
            val closure = driver.current!!
            val fm = (closure as AppCompatActivity).supportFragmentManager
            val tag = HtmlTermsAndConditionsBottomSheetDialog::class.java.name
            assertTrue(driver.waitUntil { (fm.findFragmentByTag(tag) as DialogFragment?)?.view != null })
            val sheet = (fm.findFragmentByTag(tag) as DialogFragment).requireView()
            if (!accept) {
                sheet.findViewById<android.view.View>(R.id.btn_cancel)!!.performClick()
                assertTrue(driver.waitUntil { closure.isFinishing } && sita.account(FD) != null)
                continue
            }
            sheet.findViewById<android.widget.CheckBox>(R.id.cv_agree_terms)!!.isChecked = true
            sheet.findViewById<android.view.View>(R.id.btn_continue)!!.performClick()
            driver.enterMpin("1234", closure)
        }
        assertTrue(dialogTexts().toString(), driver.waitUntil { dialogTexts().any { it.contains("has been closed") } })
        assertTrue(sita.account(FD) == null)
    }

    /** Opens [code] through the app's router with the deposit, as the router hands an account on. */
    private fun open(code: String) {
        driver.openFromDashboard()
        val data = Bundle().apply { putSerializable("data", hashMapOf("accountNumber" to FD)) }
        Router.getInstance(driver.current!!, data).route(code)
    }

    /** The booked request's confirmation, then the MPIN on the keypad. */
    private fun authorise(form: Activity) {
        assertTrue(dialogTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, form)
        assertTrue(driver.waitFor(ContainerActivity::class.java))
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click(keypad.getString(R.string.label_submit))
        driver.returnResult(keypad, form)
    }

    @After
    fun stopApp() {
        stopKoin()
        server.stop()
    }

    companion object {
        private const val FD = "0010200012345002"

        // the app reads the address as it starts, before a test's own server: fix the port the tests' servers take
        @BeforeClass
        @JvmStatic
        fun pickAddress() = AppDriver.startServer().stop()

        @AfterClass
        @JvmStatic
        fun forgetServer() {
            System.clearProperty("bank.server.url")
        }
    }
}
