/*
 * Robolectric tests that make transfers to another bank, and same-bank transfers, through the
 * app's screens, driven by AppDriver against a BankServer started once per class. On the Bank
 * Transfer path, the form opens a confirmation screen and then the MPIN keypad as separate
 * activities. Their results do not flow back on their own, so the test passes each one to the form
 * with driver.returnResult. The same-bank card of Send Money keeps details, confirmation and PIN
 * on one screen, so that test needs no result hand-off. The last test reaches the saved-accounts
 * and scheduled-transfer tabs from two entry points. Each test ends by stopping Koin.
 */
package com.dalbetra.brarilia.android.fund_transfer

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.core.view.ContainerActivity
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
 * A transfer to another bank's account (IBFT) as the user makes it: the dashboard's Bank Transfer, the form with the
 * receiver's bank, the confirmation showing the charge of the amount's slab (Fonepay's config), a wrong MPIN that is
 * refused and asked again, then the right one: the amount and the charge leave the account. The same transfer from the
 * send money dashboard (SEND_MONEY, the home's Send Money): its other bank card opens the form; its same bank card the
 * same-bank form (FUND_TRANSFER_SAME_BANK_NEW), whose steps (details, confirm, PIN, receipt) stay on one screen; its
 * saved accounts' "View all" (MY_SAVED_SCHEDULE_TRANSFERS) the saved accounts' and scheduled transfers' tabs, as the
 * home's saved accounts' "View all" (SAVED_SCHEDULE_TRANSFER) does.
 */
@RunWith(RobolectricTestRunner::class)
class InterbankTransferJobTest {

    /**
     * A new driver for each test instance.
     */
    private val driver = AppDriver()
    /**
     * Used to read the button labels from the app's string resources.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()


    /**
     * Unlike a keypad searched for its keys, this one is tapped by the digit texts through the
     * driver.
     */
    private fun enterMpin(mpin: String, screen: Activity) {
        // The keypad is a container activity; the wait makes sure the digits are typed into it and
        // not into the form.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.current is ContainerActivity })
        val keypad = driver.current!!
        mpin.forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))
        // Hands the keypad's result to the form, which then sends the transfer or asks again after
        // a refusal.
        driver.returnResult(keypad, screen)
    }

    /** Fills the other-bank form for Hari Thapa's account at Himal Bank and submits it. */
    private fun sendToHari(amount: String, remarks: String) {
        // Every field on the form is typed by its label; the bank is typed by its name.
        driver.typeAfter("Amount", amount)
        driver.typeAfter("To account", "1870012345")
        driver.typeAfter("Account name", "Hari Thapa")
        driver.typeAfter("Bank name", "Himal Bank")
        driver.typeAfter("Remarks", remarks)
        driver.click(app.getString(R.string.action_submit))
    }

    @Test
    fun interbankTransfer_showsTheSlabsCharge_andDebitsAmountAndCharge() {
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().account("0010100012345001")
        val before = account.balance
        val form = driver.openFromDashboard("Bank Transfer")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("To account"))
        sendToHari("2500", "rent")

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        // The charge for a 2500 transfer, from the slab that Fonepay's config gives for that
        // amount.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("NPR 5.00"))
        // Kept so that its result can be returned to the form after Confirm.
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, form)
        // A wrong MPIN; the balance check below proves that nothing was sent.
        enterMpin("9999", form)
        assertEquals(before, account.balance)
        // The form asks again after the refusal, and this call waits for the new keypad.
        enterMpin("1234", form)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Transaction completed"))
        // 2500 plus the 5.00 charge: 2505.00 leaves the account.
        assertEquals(before - BigDecimal("2505.00"), account.balance)
        // The server keeps the interbank requests it received; the last one is this transfer.
        val sent = bankserver.TransferRoutes.interbank(server.bank()).last()
        // The bank was typed by name, and the request carries the bank code HIMANPKA.
        assertEquals("HIMANPKA", sent.get("bankCode").asString)
        assertEquals("1870012345", sent.get("toAccount").asString)
    }

    @Test
    fun sendMoneyDashboard_otherBankCard_transfersToAnotherBank() {
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().account("0010100012345001")
        val before = account.balance
        driver.openFromDashboard("Send Money")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Other bank"))
        driver.click("Other bank")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("To account"))
        val form = driver.current!!
        // An empty submit is refused with a required-amount message before anything is filled in.
        driver.click(app.getString(R.string.action_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Amount is required"))
        sendToHari("1000", "fees")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, form)
        enterMpin("1234", form)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Transaction completed"))
        // 1000 plus the same 5.00 charge: 1005.00.
        assertEquals(before - BigDecimal("1005.00"), account.balance)
    }

    @Test
    fun sendMoneyDashboard_sameBankCard_transfersToAnotherCustomer() {
        driver.login("9841000001", "Sita@1234")
        val ram = server.bank().account("0010100012346001")
        val before = ram.balance
        driver.openFromDashboard("Send Money")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Same bank"))
        driver.click("Same bank")
        // The asterisk marks the field as required; the empty submit below proves it.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Receivers account number *"))
        driver.click(app.getString(R.string.action_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Receivers account number is required"))
        driver.typeAfter("Receivers account number", "0010100012346001")
        driver.typeAfter("Receivers account name", "Ram Thapa")
        driver.typeAfter("Receivers mobile number", "9841000002")
        driver.typeAfter("Amount", "500")
        driver.typeAfter("Remarks to override", "rent")
        driver.click(app.getString(R.string.action_submit))
        // The confirmation step is shown on the same screen, with the amount formatted.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("NPR 500.00"))
        driver.click("Confirm")
        // The PIN step opens within the same screen, so no result has to be returned.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Enter your transaction PIN"))
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Transferred successfully"))
        // Only the receiver's balance is checked; a same-bank transfer is credited in full.
        assertEquals(before + BigDecimal("500.00"), ram.balance)
    }

    @Test
    fun sendMoneyDashboard_viewAll_showsTheSavedAccountsAndScheduledTransfers() {
        driver.login("9841000001", "Sita@1234")
        // the home's saved accounts' "View all" (SAVED_SCHEDULE_TRANSFER) opens the same tabs
        driver.openFromDashboard()
        // The button may be present before it is shown; the test waits until it is visible.
        assertTrue(driver.waitUntil { driver.current!!.findViewById<View>(R.id.btnViewAllFavAcc)?.isShown == true })
        driver.current!!.findViewById<View>(R.id.btnViewAllFavAcc)!!.performClick()
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Saved Scheduled Transfers"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Ram Thapa"))
        // Closes the tabs screen so that the next opening starts from the dashboard.
        driver.current!!.finish()
        driver.openFromDashboard("Send Money")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("View all"))
        driver.click("View all")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Saved Scheduled Transfers"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Ram Thapa"))
        // The second tab lists the scheduled transfers; one labelled Rent is expected there.
        driver.click("Scheduled transfers")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Rent"))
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
