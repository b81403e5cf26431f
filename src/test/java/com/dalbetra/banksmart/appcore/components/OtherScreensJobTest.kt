/*
 * Drives the whole app under Robolectric against a BankServer started once for the class.
 * Secondary screens are opened either through Router by menu code after a login, or by starting
 * their activity directly, and each test checks what the screen shows or hands back. started()
 * launches to the login screen and optionally logs in. state() builds a failure message from the
 * current screen, its visible texts and the server's last six requests, and loadedUrl() reads a
 * WebView's last loaded address through its Robolectric shadow. Koin is stopped after every test
 * so the next launch builds a fresh container, while the server lives across all tests.
 */
package com.dalbetra.banksmart.appcore.components

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.banksmart.android.core.components.fonepay.webview.FonePayWebViewAfterLoginActivity
import com.dalbetra.banksmart.android.core.helper.EasyWebViewActivity
import com.dalbetra.banksmart.android.core.helper.ImagePickerActivity
import com.dalbetra.banksmart.android.core.helper.LoyaltyViewActivity
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.JavaScriptInterface
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.appcore.components.exchangerate.ExchangeRateActivity
import com.dalbetra.banksmart.appcore.components.fixeddeposittransfer.FixedDepositTransferTermsAndConditionActivity
import com.dalbetra.banksmart.appcore.components.fonepay.rewards.FonepayRewardsContainerActivity
import com.dalbetra.banksmart.appcore.components.invoicehistory.InvoiceHistoryContainerActivity
import com.dalbetra.banksmart.appcore.components.invoicehistory.InvoiceHistoryFragment
import com.dalbetra.banksmart.appcore.components.scanorshare.ScanOrShareActivity
import com.dalbetra.banksmart.appcore.components.scanorshare.ScanOrShareFragment
import com.dalbetra.banksmart.appcore.components.moneyrequest.approve.MoneyRequestApproveActivity
import com.dalbetra.banksmart.appcore.components.moneyrequest.details.MoneyRequestDetailsDetailActivity
import com.dalbetra.banksmart.appcore.components.moneyrequest.history.MoneyRequestHistoryDetailActivity
import com.dalbetra.brarilia.android.fonepay.fonepay.rewards.info.FonepayRewardsInfoActivity
import com.dalbetra.banksmart.appcore.components.onlineservices.OnlineCreditCardActivity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dalbetra.banksmart.appcore.components.calendarpdf.CalendarPdfContainerActivity
import com.dalbetra.manjushreefinance.R
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import bankserver.SecurityRoutes
import com.dalbetra.banksmart.appcore.components.securityquestions.settingsetup.SetupSecurityQuestionsSettingsActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The other versions' screens that the menus open, from the login page's menu or, logged in, through the app's
 * router: the Easy Bank and loyalty web pages (their address asked of the bank), the online services list (OA) and its web forms, and the
 * exchange rates (forex and stock tabs); the image picker's choice of camera or gallery (ImageSourceDialog).
 */
@RunWith(RobolectricTestRunner::class)
class OtherScreensJobTest {

    /**
     * Wait limit for reaching the login screen, used only in started(); other waits use the
     * driver's default.
     */
    private val long = Duration.ofSeconds(40)

    /** The app started to its login screen; with [login], the customer's session kept as the login does. */
    private fun started(login: Boolean): AppDriver = AppDriver().apply {
        launch()
        // The message is state(), so a timeout reports which screen was showing and what the
        // server last received.
        assertTrue(state(this), waitFor(CustomLoginContainerCurvedActivity::class.java, long))
        // Logs in as the test customer whose number the web-page tests expect in their URLs'
        // query.
        if (login) login("9841000001", "Sita@1234")
    }

    /**
     * Reads the companion's server, so it can only be called once startServer has run.
     */
    private fun state(driver: AppDriver) =
        "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${server.requests().takeLast(6)}"

    /**
     * Fails on a null current activity; a null result means the WebView has loaded nothing yet,
     * which is why callers poll it with waitUntil.
     */
    private fun loadedUrl(driver: AppDriver): String? =
        shadowOf(driver.current!!.findViewById<WebView>(com.dalbetra.manjushreefinance.R.id.webview)).lastLoadedUrl

    @Test
    fun easyBankAndLoyaltyMenusOpenTheCustomersPages() {
        val driver = started(login = true)
        // Router is built on the current activity, the screen reached after login, and opens a
        // screen by its menu code.
        Router(driver.current!!).route("EASY_BANK")
        assertTrue(state(driver), driver.waitFor(EasyWebViewActivity::class.java))
        // The address is asked of the bank first, so the page loads some time after the screen
        // opens; this polls until it has.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { loadedUrl(driver) != null })
        // Expected address: the server's base URL, the page path and the logged-in customer as the
        // query.
        assertEquals(server.url() + "pages/easybank?customer=9841000001", loadedUrl(driver))
        assertTrue(driver.visibleTexts().contains("Easy Bank"))

        Router(driver.current!!).route("LOYALTY_WV")
        assertTrue(state(driver), driver.waitFor(LoyaltyViewActivity::class.java))
        assertTrue(driver.waitUntil { loadedUrl(driver) != null })
        assertEquals(server.url() + "pages/loyalty?customer=9841000001", loadedUrl(driver))
    }

    /** A Fonepay merchant's page after login (FONEPAY_WEBVIEW_AFTER_LOGIN), as the payment menus open it. */
    @Test
    fun fonepayMerchantPageOpensAfterLogin() {
        val driver = started(login = true)
        // The URL and title are passed straight in; the test expects the URL loaded unchanged and
        // the title shown on screen.
        Router(driver.current!!).openInWebViewMerchantAfterLogin("https://pay.fonepay.example/merchant?id=7", "Fonepay Payment")
        assertTrue(state(driver), driver.waitFor(FonePayWebViewAfterLoginActivity::class.java))
        assertEquals("https://pay.fonepay.example/merchant?id=7", loadedUrl(driver))
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Fonepay Payment"))
    }

    /** On that page, a link to an app that is not installed is ignored and the page stays. */
    @Test
    fun fonepayPageIgnoresALinkToAnAppNotInstalled() {
        val driver = started(login = true)
        Router(driver.current!!).openInWebViewMerchantAfterLogin("https://pay.fonepay.example/merchant?id=7", "Fonepay Payment")
        assertTrue(state(driver), driver.waitFor(FonePayWebViewAfterLoginActivity::class.java))
        // With checkActivities(true), Robolectric throws when no activity can handle a started
        // intent, which is how an uninstalled target app is simulated here.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
        val web = driver.current!!.findViewById<WebView>(R.id.webview)
        // true means the WebView does not load the link itself; the next assertion checks that the
        // screen did not close or change either.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "upi://pay?pa=merchant@bank"))
        assertTrue(state(driver), driver.current is FonePayWebViewAfterLoginActivity)
    }

    /** A PDF the page hands over on the WebView's own thread, with no PDF viewer installed: the error shows. */
    @Test
    fun fonepayPagePdfWithNoViewerShowsTheError() {
        val driver = started(login = true)
        Router(driver.current!!).openInWebViewMerchantAfterLogin("https://pay.fonepay.example/merchant?id=7", "Fonepay Payment")
        assertTrue(state(driver), driver.waitFor(FonePayWebViewAfterLoginActivity::class.java))
        // Same setting as above, so the intent to view the PDF finds no handler.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
        // shared storage holds the public Documents folder, as on a phone, so the file provider can share the PDF
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).parentFile!!.toPath())
        // The object the screen exposed to page scripts under the JavaScript name Android.
        val bridge = shadowOf(driver.current!!.findViewById<WebView>(R.id.webview)).getJavascriptInterface("Android") as JavaScriptInterface
        // Called on its own thread and joined, as a page's script would call the bridge off the
        // main thread; the base64 data is passed through as given.
        kotlin.concurrent.thread { bridge.getBase64FromBlobData("data:application/pdf;base64,JVBERi0xLjQK") }.join()
        // Runs the tasks posted to the main thread so the error is on screen before it is looked
        // for.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(state(driver), driver.visibleTexts().contains("No app found to open the PDF."))
    }

    /** The fixed deposit transfer's terms (FDT_TAC): Accept shows only once the page has loaded, and answers OK. */
    @Test
    fun fixedDepositTermsAcceptOnceLoaded() {
        val driver = started(login = true)
        // Set in the Koin-held AppConfig after launch, since Koin only exists once the app has
        // started, and before routing, so the screen loads this address.
        org.koin.core.context.GlobalContext.get().get<AppConfig>().fdtTermsAndConditionUrl = "https://bank.example/fdt-terms"
        Router(driver.current!!).route("FDT_TAC")
        assertTrue(state(driver), driver.waitFor(FixedDepositTransferTermsAndConditionActivity::class.java))
        val screen = driver.current!!
        val web = shadowOf(screen.findViewById<WebView>(com.dalbetra.manjushreefinance.R.id.webView))
        assertEquals("https://bank.example/fdt-terms", web.lastLoadedUrl)
        // Accept must be absent while the page is still loading.
        assertNull(driver.findByText("Accept"))
        // Robolectric's WebView never finishes a page by itself, so the client's onPageFinished is
        // called by hand; this is what should reveal Accept.
        web.webViewClient.onPageFinished(screen.findViewById(com.dalbetra.manjushreefinance.R.id.webView), web.lastLoadedUrl)
        driver.click("Accept")
        assertTrue(screen.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun onlineServicesListOpensTheCreditCardForm() {
        val driver = started(login = true)
        // The list entry is waited for rather than checked at once, since the list is filled after
        // the screen opens.
        Router(driver.current!!).route("OA")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Online Credit Card"))
        driver.click("Online Credit Card")
        assertTrue(state(driver), driver.waitFor(OnlineCreditCardActivity::class.java))
        // The form loads its address as given, port included, with no path or query added.
        assertEquals("https://online.lender.example:8443", loadedUrl(driver))
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Online Credit Card"))
    }

    @Test
    fun exchangeRatesShowForexThenStock() {
        // Not logged in: the exchange rates are reached through the login screen's own menus.
        val driver = started(login = false)
        assertTrue(state(driver), driver.waitForText("More"))
        driver.click("More") // the bottom bar's page, then its "More" services list
        assertTrue(state(driver), driver.waitForText("Activate Mobile Banking"))
        // This second More is the entry in the page the first click opened; the text waited for
        // above confirms that page is showing.
        driver.click("More")
        assertTrue(state(driver), driver.waitForText("Exchange Rates"))
        driver.click("Exchange Rates")
        assertTrue(state(driver), driver.waitFor(ExchangeRateActivity::class.java))
        // The forex tab shows first; its rows must be present before switching tabs.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("U.S. Dollar"))
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("133.80"))
        // The stock figure appears only after the tab switch, so it is waited for.
        driver.click("Stock")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("2112.30"))
    }

    /** The calendar (CALENDAR) from the home's Services: page 1 of the shipped PDF's 12; a swipe turns to page 2. */
    @Test
    fun calendarShowsThePdfsPages() {
        val driver = started(login = true)
        driver.openFromDashboard("Calendar")
        assertTrue(state(driver), driver.waitFor(CalendarPdfContainerActivity::class.java))
        val screen = driver.current!!
        fun label(id: Int) = screen.findViewById<TextView>(id)!!.text.toString()
        // Both labels are compared as one pair so a failure shows both: page 1 of 12 when the
        // screen opens.
        assertEquals("1" to "12", label(R.id.currentPage) to label(R.id.totalPages))
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Page 1"))
        val pager = screen.findViewById<ViewPager>(R.id.viewPager)!!
        pager.beginFakeDrag()
        // Drags left by 70% of the pager's width, past halfway, so releasing settles on the next
        // page instead of snapping back.
        pager.fakeDragBy(-0.7f * pager.width)
        pager.endFakeDrag()
        assertEquals("2", label(R.id.currentPage))
    }

    @Test
    fun fonepayRewardsOpenWithTheirInfo() {
        val driver = started(login = true)
        Router(driver.current!!).route("FONEPAY_REWARD")
        assertTrue(state(driver), driver.waitFor(FonepayRewardsContainerActivity::class.java))
        assertTrue(state(driver), driver.waitForText("Fonepay Rewards"))
        // The rewards screen's Info control is expected to open a separate activity, checked
        // below.
        driver.click("Info")
        assertTrue(state(driver), driver.waitFor(FonepayRewardsInfoActivity::class.java))
    }

    /** Fonepay's payment page hands the payment over (FPAP); cancelling tells the page so. */
    @Test
    fun fonepayPaymentShowsTheMerchantAndCancels() {
        val driver = started(login = true)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The payment data sits in this map, nested under confirmationData inside the data extra;
        // its TPA value is the amount the screen must show.
        val confirmation = hashMapOf<String, Any?>("merchantName" to "Himalayan Java", "TPA" to "450.00",
            "remarks" to "Coffee", "token" to "t", "fonepayTraceId" to "FP1", "dateTime" to "20261215100000")
        // Started from its configured code FPAP, without Router, just as the payment page hands
        // over.
        val screen = driver.start(Intent(app, ApplicationConfiguration.getActivityFromCode("FPAP"))
            .putExtra("data", hashMapOf<String, Any>("confirmationData" to confirmation)))
        assertTrue(state(driver), driver.waitForText("450.00"))
        assertTrue(driver.visibleTexts().contains("Himalayan Java"))
        driver.click("Cancel")
        assertTrue(screen.isFinishing)
        // The cancel reaches the caller through the result intent's cancelPayment extra;
        // getBooleanExtra falls back to false if the extra is missing.
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("cancelPayment", false))
    }

    /** A received money request, approved from its list as MoneyRequestFragment routes it. */
    @Test
    fun moneyRequestApproveShowsTheRequest() {
        val driver = started(login = true)
        val data = hashMapOf<String, Any?>("moneyRequestId" to "MR-7", "amount" to "1500", "username" to "9841000002")
        // The request goes in a Bundle under data as a Serializable HashMap; Router.getInstance
        // carries it to the approve screen.
        Router.getInstance(driver.current!!, android.os.Bundle().apply { putSerializable("data", data) })
            .route("money_request_approve")
        assertTrue(state(driver), driver.waitFor(MoneyRequestApproveActivity::class.java))
        // The requester's number showing proves the bundle's data reached the screen.
        assertTrue(state(driver), driver.waitForText("9841000002"))
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("Approve Money Request", "1500")))
    }

    /** The money requests' details and history (MRD, MRH): the sent and received tabs. */
    @Test
    fun moneyRequestDetailsAndHistoryShowTheirTabs() {
        val driver = started(login = true)
        Router(driver.current!!).route("MRD")
        assertTrue(state(driver), driver.waitFor(MoneyRequestDetailsDetailActivity::class.java))
        // Each screen must show its own title and both the sent and received tabs.
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("Money Request Details", "Sent", "Received")))
        Router(driver.current!!).route("MRH")
        assertTrue(state(driver), driver.waitFor(MoneyRequestHistoryDetailActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(listOf("Money Request History", "Sent", "Received")))
    }

    /** The invoice history menu (INV) opens the invoice list under its toolbar. */
    @Test
    fun invoiceHistoryMenuOpensTheInvoiceList() {
        val driver = started(login = true)
        Router(driver.current!!).route("INV")
        assertTrue(state(driver), driver.waitFor(InvoiceHistoryContainerActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Invoice History"))
        // Checks that the list fragment is attached, not only that the toolbar title shows.
        assertTrue((driver.current as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.any { it is InvoiceHistoryFragment })
    }

    /** The home's scan button (SCAN_OR_SHARE): the scanner asks for the camera first; its close event leaves. */
    @Test
    fun scanOrShareAsksForTheCameraAndCloses() {
        val driver = started(login = true)
        Router(driver.current!!).route("SCAN_OR_SHARE")
        assertTrue(state(driver), driver.waitFor(ScanOrShareActivity::class.java))
        val screen = driver.current as ScanOrShareActivity
        // single() fails if none, or more than one, such fragment is attached.
        val page = screen.supportFragmentManager.fragments.filterIsInstance<ScanOrShareFragment>().single()
        // No camera permission is granted in this test, so the scanner's permission container is
        // expected to show before anything else.
        assertTrue(driver.waitUntil { page.view?.findViewById<View>(com.dalbetra.manjushreefinance.R.id.container_permission)?.isShown == true })
        // Sets the close event's value directly, as the page would, and the activity is expected
        // to finish on it.
        page.closeEvent.value = true
        assertTrue(screen.isFinishing)

        // turned, the screen is made again from its saved state: one scanner still, whose close event leaves
        val turned = Robolectric.buildActivity(ScanOrShareActivity::class.java, screen.intent).setup().recreate()
        // Drains posted work so the restored fragments are attached before they are counted.
        shadowOf(Looper.getMainLooper()).idle()
        val again = turned.get()
        again.supportFragmentManager.fragments.filterIsInstance<ScanOrShareFragment>().single().closeEvent.value = true
        assertTrue(again.isFinishing)
    }

    @Test
    fun imagePickerAsksCameraOrGalleryFirst() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted up front; the source dialog is expected to show at once, with no permission
        // request first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A driver that is never launched: the picker is started directly, with no login and no
        // app flow before it.
        val driver = AppDriver()
        val cancelled = driver.start(Intent(app, ImagePickerActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Choose image from"))
        driver.findByText("Cancel")!!.performClick()
        // Cancelling the dialog must start nothing.
        assertNull(shadowOf(cancelled).nextStartedActivity)

        val picker = driver.start(Intent(app, ImagePickerActivity::class.java))
        assertTrue(driver.waitForText("Gallery"))
        driver.findByText("Gallery")!!.performClick()
        // The gallery choice is expected to start a content picker for a result.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(picker).nextStartedActivityForResult.intent.action)
    }

    /** Security questions set from the settings (securityQuestionsSettings): a wrong login password is refused, the right one saves them. */
    @Test
    fun securityQuestionsFromSettingsAskThePassword() {
        val driver = started(login = true)
        Router(driver.current!!).route("securityQuestionsSettings")
        assertTrue(state(driver), driver.waitFor(SetupSecurityQuestionsSettingsActivity::class.java))
        // Walks the whole window's view tree depth-first, collecting shown EditTexts but not
        // AutoCompleteTextViews, so the list order is the screen order of the answer fields.
        fun answers() = driver.current!!.window.decorView.let { root ->
            val out = ArrayList<EditText>()
            fun walk(v: View) { if (v is EditText && v !is AutoCompleteTextView && v.isShown) out.add(v); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            walk(root); out
        }
        // Exactly three shown answer fields must appear before they are filled.
        assertTrue(state(driver), driver.waitUntil { answers().size == 3 })
        // zip pairs fields and answers by position; the server is expected to store them under
        // keys 1 to 3 in this order.
        answers().zip(listOf("Bal Mandir", "Dhangadhi", "Dal Bhat")).forEach { (field, value) -> field.setText(value) }
        // Each attempt taps Submit, waits for the password sheet, fills in the given password and
        // taps Continue.
        fun password(value: String) {
            driver.click("Submit")
            assertTrue(state(driver), driver.waitUntil { sheetPassword() != null })
            sheetPassword()!!.setText(value)
            driver.click("Continue")
        }
        password("Wrong@123")
        assertTrue(state(driver), driver.waitForText("The password you have entered is incorrect."))
        // OK dismisses the refusal so Submit can be tapped again on the same filled-in answers.
        driver.click("OK")
        password("Sita@1234")
        assertTrue(state(driver), driver.waitForText("Your security questions have been saved."))
        // Reads what the fake server stored for the customer, so the answers must have reached the
        // bank and not only the screen.
        assertEquals(mapOf("1" to "Bal Mandir", "2" to "Dhangadhi", "3" to "Dal Bhat"), SecurityRoutes.answers(server.bank(), "9841000001"))
    }

    /**
     * Only the latest dialog that is still showing counts, so a sheet closed by an earlier attempt
     * is not reused; null until a sheet with the password field is up.
     */
    private fun sheetPassword(): EditText? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(com.dalbetra.manjushreefinance.R.id.et_password)

    @After
    fun stopApp() {
        // Koin is global, so it is stopped after each test to let the next launch start it again.
        stopKoin()
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once and shared by every test; state() and the expected page URLs read it.
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            AppDriver.stopServer(server)
        }
    }
}
