/*
 * Checks what each scanned QR text leads to by driving the app under Robolectric against a local
 * bank server, asserting on both the screens shown and the balances the server keeps. A logged-in
 * test logs in, turns the home pager to its scan page and hands text to the scanner fragment's
 * result handler through scan, so no camera is involved. A logged-out test instead clears the
 * session token and registers the device. Payment paths end in confirmWithMpin, which passes each
 * result back to the form. The server lives for the whole class, while stopApp resets the QR flags
 * and Koin after every test.
 */
package com.dalbetra.brarilia.android.scan_to_pay

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import bankserver.BankServer
import bankserver.ScanPayRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.view.payment.menumerchant.LoadEsewaQRActivity
import com.dalbetra.banksmart.android.core.view.payment.menumerchant.LoadKhaltiQRActivity
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.brarilia.android.fund_transfer.fund_transfer_form.seperate_form.FTAccountNumberSameBankActivity
import com.dalbetra.brarilia.android.fund_transfer.linkedaccount.form.AddLinkedAccountFormActivity
import com.dalbetra.brarilia.android.payment.merchant.ConvergentPaymentConfirmationActivity
import com.dalbetra.brarilia.android.payment.merchant.MerchantOfflineLoggedOutActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

/**
 * Scan to pay, as the scanner's result handler receives the decoded text: logged in, the home's scan page reads a
 * Fonepay merchant QR with its amount (the merchant payment form, the confirmation, the MPIN), a NEPS QR without
 * one (the amount typed), a smart QR (booked, then paid), an eSewa or Khalti wallet's QR (the wallet loaded) and a bank
 * account's QR (a transfer to it); logged out, the login screen's Scan & Pay tab reads
 * a merchant's offline QR (the amount typed on the logged-out form), paid from the account of the customer whose
 * phone it is.
 */
@RunWith(RobolectricTestRunner::class)
class ScanToPayJobTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver and
     * application context.
     */
    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The wait gives the scan fragment time to attach after the page switch; single() then fails
     * the test if none or several are attached.
     */
    private fun scan(host: FragmentActivity, text: String) {
        assertTrue(driver.waitUntil { host.supportFragmentManager.fragments.any { it is Scan2PayFragment } })
        // Calling handleResult directly reaches the same entry point a camera decode would, with a
        // Result that has no raw bytes or points and the QR format.
        host.supportFragmentManager.fragments.filterIsInstance<Scan2PayFragment>().single()
            .handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
    }

    /** Confirm on the confirmation screen, then the MPIN on the keypad, each handed back to [screen]. */
    private fun confirmWithMpin(screen: Activity, mpin: String) {
        // The visible texts are the assertion message, so a failed wait shows what the screen held
        // instead.
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        // Captured before the click, because current moves on once the confirmation finishes.
        val confirmation = driver.current!!
        driver.click("Confirm")
        // Delivers the confirmation's result to the form as an activity result would, so the form
        // goes on to ask for the MPIN.
        driver.returnResult(confirmation, screen)
        assertTrue(driver.waitFor(ContainerActivity::class.java))
        val keypad = driver.current!!
        // Each digit of the MPIN is a separate keypad click.
        mpin.forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))
        // The keypad's result goes back to the same form, which then sends the payment.
        driver.returnResult(keypad, screen)
    }

    @Test
    fun merchantQrWithAmount_scannedLoggedIn_paidWithMpin() {
        // Every test logs in again, because stopApp stops Koin after each one.
        driver.login("9841000001", "Sita@1234")
        val sita = server.bank().customer("9841000001")
        val primary = sita.primaryAccount()
        // The balance is read before the scan so the amount taken can be checked at the end.
        val before = primary.balance
        val home = driver.openFromDashboard() as FragmentActivity
        // The pager is looked up by resource name at run time, and page 2 is set so the scan
        // fragment is created.
        home.findViewById<ViewPager>(app.resources.getIdentifier("dh_bd_hm_viewpager", "id", app.packageName))!!.currentItem = 2

        // a QR whose merchant Fonepay does not know: the server's refusal shows and the camera goes on
        scan(home, ScanPayRoutes.merchantQr("9999999999", "450.00"))
        assertTrue(driver.waitUntil { ShadowToast.getTextOfLatestToast()?.contains("not registered with Fonepay") == true })

        // A merchant id the server knows, with the amount in the QR, so the payment form opens
        // already filled.
        scan(home, ScanPayRoutes.merchantQr("2222010001", "450.00"))
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConvergentPaymentConfirmationActivity::class.java))
        val screen = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Himalayan Java Coffee"))
        driver.click(app.getString(R.string.label_submit))
        confirmWithMpin(screen, "1234")

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("paid to Himalayan Java Coffee"))
        // compareTo is used instead of equals because BigDecimal.equals also compares scale: 450.0
        // and 450.00 are unequal, but their compareTo is 0.
        assertEquals(0, before.subtract(primary.balance).compareTo(BigDecimal("450.00")))
    }

    @Test
    fun nepsStaticQr_scannedLoggedIn_amountTypedAndPaid() {
        driver.login("9841000001", "Sita@1234")
        val primary = server.bank().customer("9841000001").primaryAccount()
        val before = primary.balance
        val home = driver.openFromDashboard() as FragmentActivity
        home.findViewById<ViewPager>(app.resources.getIdentifier("dh_bd_hm_viewpager", "id", app.packageName))!!.currentItem = 2
        // A null amount gives a QR with no amount, so the form asks for one.
        scan(home, ScanPayRoutes.nepsQr("2222010002", null))

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(NepsQrPaymentActivity::class.java))
        val form = driver.current!!
        // runCatching turns a failed field lookup into false while the form is still being built.
        assertTrue(driver.waitUntil { runCatching { formInput(form, "amount") }.isSuccess })
        formInput(form, "remarks").setText("Groceries")
        // an amount under the least the form takes: it stays
        formInput(form, "amount").setText("0")
        driver.click(app.getString(R.string.label_submit))
        // The identity check shows that the submit left the same form on top.
        assertTrue(driver.current === form)
        formInput(form, "amount").setText("300")
        driver.click(app.getString(R.string.label_submit))
        confirmWithMpin(form, "1234")

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("paid to Bhatbhateni Supermarket"))
        // The "300" typed must leave the account 300.00 lower, whatever scale the server keeps.
        assertEquals(0, before.subtract(primary.balance).compareTo(BigDecimal("300.00")))
    }

    @Test
    fun smartQrWithAmount_scannedLoggedIn_bookedAndPaid() {
        driver.login("9841000001", "Sita@1234")
        val primary = server.bank().customer("9841000001").primaryAccount()
        val before = primary.balance
        val home = driver.openFromDashboard() as FragmentActivity
        home.findViewById<ViewPager>(app.resources.getIdentifier("dh_bd_hm_viewpager", "id", app.packageName))!!.currentItem = 2
        // a text whose first length reads "-1" is no EMV QR: the QR switch refuses it and the camera goes on
        scan(home, "00-1")
        assertTrue(driver.waitUntil { ShadowToast.getTextOfLatestToast()?.contains("This QR is not supported") == true })
        scan(home, ScanPayRoutes.smartQr("2222010001", "275"))

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(SmartQrPaymentActivity::class.java))
        val form = driver.current!!
        // the amount is the QR's; without the required remarks the form stays
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(app.getString(R.string.label_submit)))
        driver.click(app.getString(R.string.label_submit))
        assertTrue(driver.current === form)
        formInput(form, "remarks").setText("Coffee")
        driver.click(app.getString(R.string.label_submit))
        confirmWithMpin(form, "1234")

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("paid to Himalayan Java Coffee"))
        // BigDecimal("275") has scale 0, and compareTo still matches a withdrawal stored as
        // 275.00.
        assertEquals(0, before.subtract(primary.balance).compareTo(BigDecimal("275")))
    }

    @Test
    fun offlineMerchantQr_scannedLoggedOut_amountTypedAndPaid() {
        // An empty token makes the app start logged out, so the login screen and its scan tab
        // show.
        LoginSession.token = ""
        val ram = server.bank().customer("9841000002")
        // Adds this device's id to the customer's devices, so the offline payment is charged to
        // that customer; blockingFirst waits for the first id emitted.
        ram.devices.add(GlobalContext.get().get<DeviceDetailUc>().deviceId.blockingFirst())
        val before = ram.primaryAccount().balance
        driver.launch()
        // The longer wait covers the cold start from the splash screen.
        assertTrue(driver.waitFor(CustomLoginContainerCurvedActivity::class.java, java.time.Duration.ofSeconds(60)))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Scan & Pay"))
        driver.click("Scan & Pay")
        scan(driver.current as FragmentActivity, ScanPayRoutes.merchantQr("2222010002", null))

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(MerchantOfflineLoggedOutActivity::class.java))
        val form = driver.current!!
        formInput(form, "amount").setText("1200")
        // the remarks are required: the form stays until they are given
        driver.click(app.getString(R.string.label_submit))
        assertTrue(driver.current === form)
        // On this form the remarks field's key is "remark1", not "remarks".
        formInput(form, "remark1").setText("Groceries")
        driver.click(app.getString(R.string.label_submit))
        // This customer's own MPIN, not the one used by the logged-in tests.
        confirmWithMpin(form, "2468")

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("paid to Bhatbhateni Supermarket"))
        assertEquals(0, before.subtract(ram.primaryAccount().balance).compareTo(BigDecimal("1200.00")))
    }

    /** Scans a bank account's QR and picks the [option] the scanner offers for it (0 Fund Transfer, 1 Add linked account). */
    private fun scanAccount(account: bankserver.Bank.Account, option: Int) {
        // The account QR is the JSON the scanner parses, with fields for the account number,
        // holder name and bank code.
        val home = driver.openFromDashboard() as FragmentActivity
        home.findViewById<ViewPager>(app.resources.getIdentifier("dh_bd_hm_viewpager", "id", app.packageName))!!.currentItem = 2
        scan(home, """{"accountNumber":"${account.number}","accountName":"${account.holder.name}","bankCode":"${bankserver.Bank.BANK_CODE}"}""")
        // An account QR opens a dialog of options instead of a form.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, option, 0) }
    }

    /** A bank account's QR: the scanner offers a transfer (FTSTP), the same bank's transfer form with the account. */
    @Test
    fun bankAccountQr_scannedLoggedIn_transferredWithTheMpin() {
        // The payer logs in, and the payee's account is read so its credit can be checked.
        driver.login("9841000001", "Sita@1234")
        val ram = server.bank().customer("9841000002").primaryAccount()
        val before = ram.balance
        scanAccount(ram, 0)

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(FTAccountNumberSameBankActivity::class.java))
        val form = driver.current!!
        // Waits until the transfer form shows the scanned account number; getOrDefault(false)
        // covers the field not existing yet.
        assertTrue(driver.waitUntil { runCatching { formInput(form, "toAccount").text.toString() == ram.number }.getOrDefault(false) })
        formInput(form, "remarks").setText("Lunch")
        // no amount: the form stays
        driver.click(app.getString(com.dalbetra.manjushreefinance.R.string.action_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("is required"))
        formInput(form, "amount").setText("250")
        driver.click(app.getString(com.dalbetra.manjushreefinance.R.string.action_submit))
        // Here the confirmation is a "Confirm" text on the current screen, found by waiting for it
        // rather than for ConfirmationActivity.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("Confirm") != null })
        driver.click("Confirm")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Enter your transaction PIN"))
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Transferred successfully"))
        // Unlike the other checks this uses equals, so the balance must also keep the scale of
        // before plus 250.00.
        assertEquals(before + BigDecimal("250.00"), ram.balance)
    }

    /** A bank account's QR saved as a recipient (ADD_LA): one saved already is refused, another saved. */
    @Test
    fun bankAccountQr_scannedLoggedIn_savedAsARecipient() {
        driver.login("9841000001", "Sita@1234")
        // The first account scanned is already one of this customer's recipients, so the server
        // refuses it.
        scanAccount(server.bank().customer("9841000002").primaryAccount(), 1)
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(AddLinkedAccountFormActivity::class.java))
        val submit = app.getString(com.dalbetra.manjushreefinance.R.string.action_submit)
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText(submit) != null }) // the form loads
        driver.click(submit)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("The recipient is already saved."))
        // The refusal dialog is dismissed so the next scan's option dialog is the latest one.
        ShadowDialog.getLatestDialog().dismiss()
        // A second account that is not yet saved; the wait below is for its holder's name to fill
        // the form.
        scanAccount(server.bank().customer("9841000004").primaryAccount(), 1)
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("Gita Rai") != null })
        driver.click(submit)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("The recipient has been saved."))
    }

    /**
     * The wallet QR is JSON holding the wallet id and name; the shared helper does the rest.
     */
    @Test
    fun esewaQr_scannedLoggedIn_walletLoadedWithTheMpin() =
        loadWalletFromQr("""{"eSewa_id":"9841000002","name":"Ram Karki"}""", LoadEsewaQRActivity::class.java, "eSewa")

    /** A Khalti wallet's QR is taken only where appconfig's ENABLE_KHALTI_QR is on; its form fills the field tagged 1. */
    @Test
    fun khaltiQr_scannedLoggedIn_walletLoadedWithTheMpin() {
        // The server's flag decides what the app's configuration reports, and the app reads it
        // only at start-up, hence the relaunch below.
        server.bank().khaltiQr = true
        // the app reads appconfig's flags as it starts (its splash)
        driver.launch()
        assertTrue(driver.waitFor(CustomLoginContainerCurvedActivity::class.java, java.time.Duration.ofSeconds(60)))
        loadWalletFromQr("""{"Khalti_ID":"9841000002","name":"Ram Karki"}""", LoadKhaltiQRActivity::class.java, "Khalti")
    }

    private fun loadWalletFromQr(qr: String, screen: Class<out Activity>, wallet: String) {
        driver.login("9841000001", "Sita@1234")
        val sita = server.bank().customer("9841000001")
        // A snapshot of every account's balance, keyed by number, because the test does not fix
        // which account pays.
        val before = sita.accounts.associate { it.number to it.balance }
        val home = driver.openFromDashboard() as FragmentActivity
        home.findViewById<ViewPager>(app.resources.getIdentifier("dh_bd_hm_viewpager", "id", app.packageName))!!.currentItem = 2
        scan(home, qr)

        assertTrue(driver.visibleTexts().toString(), driver.waitFor(screen))
        // the wallet id is the QR's; without an amount the form stays
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("9841000002"))
        driver.click(app.getString(R.string.label_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Amount is required"))
        // typeAfter types into the field that follows the "Amount" label.
        driver.typeAfter("Amount", "500")
        driver.click(app.getString(R.string.label_submit))
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("Confirm") != null })
        driver.click("Confirm")
        // The digit "1" appearing shows that the PIN pad is up.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("1") != null })
        "1234".forEach { driver.click(it.toString()) }
        driver.click(app.getString(R.string.label_submit))

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("paid to $wallet for 9841000002"))
        // Exactly one account must be 500.00 lower. For example, balances 10000 and 5000 becoming
        // 9500 and 5000 give a count of 1.
        assertEquals(1, sita.accounts.count { before[it.number]!!.subtract(it.balance).compareTo(BigDecimal("500.00")) == 0 })
    }

    @After
    fun stopApp() {
        // Both flags are reset: the server's flag and the app's configuration, which keeps its
        // value between tests.
        server.bank().khaltiQr = false
        ApplicationConfiguration.enableKhaltiQr = false
        // Without stopKoin, the next test's start of Koin would fail because a context is already
        // started.
        stopKoin()
    }

    companion object {
        /**
         * One server for all tests in the class, so changes one test makes to the bank remain for
         * later tests.
         */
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
