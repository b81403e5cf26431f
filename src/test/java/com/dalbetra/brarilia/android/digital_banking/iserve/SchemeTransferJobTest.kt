package com.dalbetra.brarilia.android.digital_banking.iserve

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.DigitalBankingRoutes
import com.dalbetra.banksmart.android.AppDriver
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job "scheme transfer request" (menu code SCHEME_TRANSFER, iServe): the customer picks another
 * savings scheme for her account (ISERVE_TO_SCHEME), accepts the terms, confirms the move from her
 * current scheme, and the stand-in keeps the request (ISERVE_SCHEME_TRANSFER_CONFIRMATION). Without a
 * scheme the form asks for one.
 */
@RunWith(RobolectricTestRunner::class)
class SchemeTransferJobTest {

    private val driver = AppDriver()

    @Test
    fun requestsThePremiumScheme() {
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("Scheme Transfer")
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("SCHEME_TRANSFER")!!))
        val screen = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Submit"))
        driver.click("Submit")
        assertTrue(DigitalBankingRoutes.schemeTransfers(server.bank()).isEmpty())

        driver.typeAfter("Proposed account scheme *", "Premium Saving Account")
        driver.click("Submit")
        acceptTerms()
        assertTrue(driver.waitFor(SchemeTransferRequestConfirmationActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Normal Saving Account"))
        val confirmation = driver.current!!
        driver.click("Confirm")
        assertTrue(driver.waitUntil { confirmation.isFinishing })
        shadowOf(screen).receiveResult(confirmation.intent, shadowOf(confirmation).resultCode, shadowOf(confirmation).resultIntent)

        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Scheme transfer requested"))
        assertEquals("SA002", DigitalBankingRoutes.schemeTransfers(server.bank()).single()["newSchemeCode"].asString)
    }

    /** The terms sheet: its page loads (which shows its buttons), the customer ticks that she agrees and goes on. */
    private fun acceptTerms() {
        // The sheet's own progress dialog opens after it, so the sheet is looked for among all dialogs on screen.
        fun sheet() = ShadowDialog.getShownDialogs().filter { it.isShowing }
            .firstOrNull { d -> d.window?.decorView?.let { all(it).any { v -> v is WebView } } == true }
        assertTrue(driver.waitUntil { sheet() != null })
        val views = all(sheet()!!.window!!.decorView)
        val page = views.filterIsInstance<WebView>().single()
        shadowOf(page).webViewClient.onPageFinished(page, "about:blank")
        driver.settle(Duration.ofMillis(300))
        views.filterIsInstance<CheckBox>().single().isChecked = true
        views.first { it is TextView && it.text.toString() == "Continue" && it.isShown }.performClick()
    }

    private fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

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
