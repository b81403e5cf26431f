package com.dalbetra.brarilia.android.payment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.test.platform.app.InstrumentationRegistry
import android.webkit.WebView
import app.login.LoginScreen
import app.login.LoginScreenJobTest
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.appcore.components.list.MerchantListActivity
import com.dalbetra.banksmart.appcore.components.smartpayment.list.SmartPaymentContainerActivity
import com.dalbetra.banksmart.android.core.components.fonepay.webview.FonePayWebViewAfterLoginActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.payment.dish_home.dishhometv.DishHomeTvCustomerValidationFormActivity
import com.dalbetra.brarilia.android.payment.dish_home.dishhometv.DishHomeTvTopupFormActivity
import com.dalbetra.brarilia.android.payment.savepayment.SavePaymentMenuActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

/**
 * The payments as the user finds them after his login: the dashboard's Payments tab (ACCOUNT_PAYMENTS) shows the bank's
 * merchant groups; a group of several merchants opens their list (MERCHANT_LIST_ACTIVITY), whose merchant opens its
 * payment form (MERCHANT_PAYMENT): it wants the amount, books and is paid with the MPIN. The tab's recent payments open
 * their merchant (KHANEPANI; a plain merchant such as a top-up its menu's form, MENU_MERCHANT), its Fonepay hub
 * categories their hub page with the customer's token (FONEPAY_USER_TOKEN).
 * A saved payment of the home (FRAGMENT_SAVED_PAYMENT_DASHBOARD) opens its form (SMF) filled in, wants the amount, and
 * is paid as a payment is. DishHome TV (a merchant of appconfig's DISH_HOME_MERCHANTS) checks the customer ID, then offers
 * the customer's packages and is paid as a payment is. Pay Bills' quick merchants open their Fonepay pages. The tab's saved
 * payments button lists the saved and the scheduled payments. Each section shows its empty state only while it has nothing.
 * The "View all" of the Fonepay payments lists every merchant (QUICK_PAYMENTS), that of the saved payments them (SMP).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentsTabJobTest {

    private lateinit var driver: AppDriver

    private fun login() {
        LoginScreenJobTest.server = server
        val screen = LoginScreen()
        driver = screen.driver
        screen.login("9841000001", "Sita@1234")
        screen.expect("the dashboard opens") { driver.waitFor(screen.dashboard, LoginScreenJobTest.LONG) }
    }

    @Test
    fun paymentsTab_groupListsItsMerchants_merchantsFormPaidWithTheMpin() {
        login()
        driver.openFromDashboard("Payments")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Mobile Topup"))
        driver.click("Mobile Topup")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(MerchantListActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Ncell Prepaid Topup"))
        assertTrue(driver.visibleTexts().contains("NTC Prepaid Topup"))
        driver.click("Ncell Prepaid Topup")
        assertTrue(driver.visibleTexts().toString(),
            driver.waitFor(ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT")!!))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Ncell Prepaid Topup"))
        // its fields: no amount, it refuses to go on
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Mobile Number"))
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Amount is required"))
        val sita = server.bank().customer("9841000001")
        val before = sita.accounts.associate { it.number to it.balance }
        driver.typeAfter("Amount", "100")
        driver.typeAfter("Mobile Number", "9801234567")
        payWithTheMpin("paid to Ncell Prepaid Topup for 9801234567")
        assertEquals(1, sita.accounts.count { before[it.number]!!.subtract(it.balance).compareTo(BigDecimal("100.00")) == 0 })
    }

    @Test
    fun dishHomeTv_fromBillPayment_customerChecked_packagePaidWithTheMpin() {
        login()
        val sita = server.bank().customer("9841000001")
        val before = sita.accounts.associate { it.number to it.balance }
        driver.openFromDashboard("Payments")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Bill Payment"))
        driver.click("Bill Payment")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("DishHome TV"))
        driver.click("DishHome TV")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(DishHomeTvCustomerValidationFormActivity::class.java))
        // no customer ID: the form refuses to go on
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Customer id is required"))
        driver.typeAfter("Customer ID", "DH1002345")
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(DishHomeTvTopupFormActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Sita Sharma"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("NPR 650.00 | HD Family"))
        val form = driver.current!!
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        driver.returnResult(confirmation, form)
        driver.enterMpin("1234", form)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("paid to DishHome TV for DH1002345"))
        assertEquals(1, sita.accounts.count { before[it.number]!!.subtract(it.balance).compareTo(BigDecimal("650.00")) == 0 })
    }

    /** Turned while its package sheet shows, the DishHome TV form is made again with the sheet, whose pick fills the form. */
    @Test
    fun dishHomeTv_packageSheetIsMadeAgainWhenTurned() {
        login()
        driver.openFromDashboard("Payments")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Bill Payment"))
        driver.click("Bill Payment")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("DishHome TV"))
        driver.click("DishHome TV")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(DishHomeTvCustomerValidationFormActivity::class.java))
        driver.typeAfter("Customer ID", "DH1002345")
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(DishHomeTvTopupFormActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("NPR 650.00 | HD Family"))
        val form = driver.current!!
        formInput(form, "choosePackage").performClick()
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("3 Months"))

        // turned: the form is made again from its saved state, with its package sheet
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(form, it) }
        val again = Robolectric.buildActivity(DishHomeTvTopupFormActivity::class.java, form.intent).setup(saved).get()
        fun sheet() = again.supportFragmentManager.findFragmentByTag("DISH_HOME_PACKAGE_BOTTOMSHEET")?.view
        fun find(v: View): View? = if ((v as? TextView)?.text?.toString() == "3 Months") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        assertTrue(driver.waitUntil { runCatching { formInput(again, "choosePackage") }.isSuccess && sheet()?.let { find(it) } != null })
        var row = find(sheet()!!)!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        assertTrue(formInput(again, "choosePackage").text.toString(),
            driver.waitUntil { formInput(again, "choosePackage").text.toString().endsWith("HD Family, 3 month(s)") })
    }

    @Test
    fun recentPayment_onTheTab_opensItsMerchant() {
        login()
        driver.openFromDashboard("Payments")
        // Sita paid her water bill before
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Kathmandu Khanepani"))
        driver.click("Kathmandu Khanepani")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Consumer ID"))
    }

    /** A section shows its empty state only while it has nothing: none with items does; searched for the water bill,
     *  the recent payments and the bill's merchant group keep theirs, the saved payments and the Fonepay hub show theirs. */
    @Test
    fun sections_showTheirEmptyStateOnlyWithoutItems() {
        login()
        driver.openFromDashboard("Payments")
        listOf("Kathmandu Khanepani", "Mom's Ncell", "Bill Payment", "Shopping").forEach {
            assertTrue(driver.visibleTexts().toString(), driver.waitForText(it))
        }
        val empty = listOf("No recent payments", "No quick payments", "No Fonepay payments")
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().none { it in empty })
        driver.current!!.findViewById<SearchView>(com.dalbetra.manjushreefinance.R.id.search_payments)!!
            .setQuery("Kathmandu", false)
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("No Fonepay payments"))
        val texts = driver.visibleTexts()
        assertEquals(texts.toString(), 1, texts.count { it == "No quick payments" })
        assertTrue(texts.toString(), "Kathmandu Khanepani" in texts && "No recent payments" !in texts)
    }

    @Test
    fun recentTopup_opensTheMerchantMenusForm_paidWithTheMpin() {
        login()
        driver.openFromDashboard("Payments")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("NTC Prepaid Topup"))
        driver.click("NTC Prepaid Topup")
        assertTrue(driver.visibleTexts().toString(),
            driver.waitFor(ApplicationConfiguration.getActivityFromCode("MENU_MERCHANT")!!))
        // its fields: no amount, it refuses to go on
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Mobile Number"))
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Amount is required"))
        driver.typeAfter("Amount", "200")
        driver.typeAfter("Mobile Number", "9841000001")
        payWithTheMpin("paid to NTC Prepaid Topup for 9841000001")
    }

    @Test
    fun fonepayHubCategory_opensItsPageWithATokenOfTheCustomer() {
        login()
        driver.openFromDashboard("Payments")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Shopping"))
        driver.click("Shopping")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(FonePayWebViewAfterLoginActivity::class.java))
        val web = driver.current!!.findViewById<WebView>(com.dalbetra.manjushreefinance.R.id.webview)
        assertTrue(driver.waitUntil { shadowOf(web).lastLoadedUrl != null })
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith(server.url() + "fonepay/hub/shopping?token="))
    }

    /** Pay Bills' Quick Merchant (QUICK_MERCHANT_AFTER_LOGIN, QM): a merchant with no page yet says so, another opens its page. */
    @Test
    fun quickMerchant_opensTheMerchantsPage() {
        login()
        driver.openFromDashboard("Quick Merchant")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Bhatbhateni Supermarket"))
        driver.click("Bhatbhateni Supermarket")
        assertEquals("Coming soon.", ShadowToast.getTextOfLatestToast())
        driver.click("Himalayan Java Coffee")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(FonePayWebViewAfterLoginActivity::class.java))
        val web = driver.current!!.findViewById<WebView>(com.dalbetra.manjushreefinance.R.id.webview)
        assertTrue(driver.waitUntil { shadowOf(web).lastLoadedUrl != null })
        assertEquals(server.url() + "fonepay/merchant/himalayan-java", shadowOf(web).lastLoadedUrl)
    }

    /** Under appconfig's ENABLE_PAYMENT_HISTORY_SAVED_SCHEDULE_BTN_IN_PAYMENTS the tab's button opens the saved and
     *  scheduled payments (SAVED_SCHEDULE_PAYMENTS), whose add button saves another (SAVE_PAYMENT_MENU, ADD_PAYMENT). */
    @Test
    fun savedPaymentsButton_opensTheSavedAndScheduledPayments() {
        server.bank().savedScheduleInPayments = true
        login()
        driver.openFromDashboard("Payments", "Saved payments")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Mom's Ncell"))
        assertTrue(driver.visibleTexts().toString(), NONE_SAVED !in driver.visibleTexts())
        driver.click("Scheduled")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Water bill"))
        driver.click("Saved")

        // a payment saved from the add button (SAVE_PAYMENT_MENU): without a name the form stays
        driver.click("Add Payment")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(SavePaymentMenuActivity::class.java))
        val form = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Merchant name"))
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Payment name is required"))
        driver.typeAfter("Payment name", "Dad's Ncell")
        (formInput(form, "merchantCode") as AutoCompleteTextView).let {
            it.setText("Ncell Prepaid Topup", false)
            it.onItemClickListener.onItemClick(null, it, 0, 0)
        }
        driver.typeAfter("Amount", "100")
        driver.typeAfter("Mobile Number", "9801111111")
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("The payment \"Dad's Ncell\" has been saved."))
    }

    /** The tab's "View all" of its Fonepay payments (QUICK_PAYMENTS) lists every group's merchants; one opens its form. */
    @Test
    fun viewAllFonepayPayments_listsTheMerchants_oneOpensItsForm() {
        login()
        driver.openFromDashboard("Payments")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Mobile Topup"))
        driver.current!!.findViewById<View>(com.dalbetra.manjushreefinance.R.id.btn_view_all_fonepay_payment)!!.performClick()
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Ncell Prepaid Topup"))
        driver.click("Ncell Prepaid Topup")
        assertTrue(driver.visibleTexts().toString(),
            driver.waitFor(ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT")!!))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Mobile Number"))
    }

    /** Its "View all" of the saved payments (SMP) lists them, without the card for saving one; one opens its form
     *  filled in (SMF). */
    @Test
    fun viewAllSavedPayments_listsThem_oneOpensItsForm() {
        login()
        driver.openFromDashboard("Payments")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Mom's Ncell"))
        driver.current!!.findViewById<View>(com.dalbetra.manjushreefinance.R.id.btn_view_all_saved_payment)!!.performClick()
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(SmartPaymentContainerActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Mom's Ncell"))
        assertTrue(driver.visibleTexts().toString(), NONE_SAVED !in driver.visibleTexts())
        driver.click("Mom's Ncell")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ApplicationConfiguration.getActivityFromCode("SMF")!!))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("9801234567"))
    }

    /** With nothing saved (Anil) the "View all" shows the card for saving one. */
    @Test
    fun viewAllSavedPayments_noneSaved_showsTheCardForSavingOne() {
        driver = AppDriver()
        driver.login("9841000008", "Anil@1234")
        driver.openFromDashboard("Payments")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Mobile Topup"))
        driver.current!!.findViewById<View>(com.dalbetra.manjushreefinance.R.id.btn_view_all_saved_payment)!!.performClick()
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(SmartPaymentContainerActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(NONE_SAVED))
    }

    @Test
    fun savedPayment_fromTheHome_filledIn_paidWithTheMpin() {
        login()
        val sita = server.bank().customer("9841000001")
        val before = sita.accounts.associate { it.number to it.balance }
        driver.openFromDashboard("Mom's Ncell")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ApplicationConfiguration.getActivityFromCode("SMF")!!))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("9801234567"))
        // no amount: the form refuses to go on
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Amount is required"))
        driver.typeAfter("Amount", "100")
        payWithTheMpin("paid to Ncell Prepaid Topup for 9801234567")
        assertEquals(1, sita.accounts.count { before[it.number]!!.subtract(it.balance).compareTo(BigDecimal("100.00")) == 0 })
    }

    /** Submits the filled form, confirms it, gives the MPIN on the keypad and waits for the [receipt]. */
    private fun payWithTheMpin(receipt: String) {
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("Confirm") != null })
        driver.click("Confirm")
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.findByText("1") != null })
        "1234".forEach { driver.click(it.toString()) }
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(receipt))
    }

    @After
    fun stopApp() {
        server.bank().savedScheduleInPayments = false
        ApplicationConfiguration.enablePaymentHistorySavedScheduleInPayment = false
        stopKoin()
    }

    companion object {
        private const val NONE_SAVED = "No saved payments yet. Tap here to save one."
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
