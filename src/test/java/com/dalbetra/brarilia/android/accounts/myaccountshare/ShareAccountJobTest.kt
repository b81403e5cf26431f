package com.dalbetra.brarilia.android.accounts.myaccountshare

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.brarilia.android.accounts.R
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Share account details (the account card's SHARE_ACCOUNT_INFO on My Accounts, with the app config's
 * SHARE_VIA_QR_AND_TEXT): the sheet shows the account by text and by QR; "Share" hands the holder's name and
 * account number to the system's share chooser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class ShareAccountJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun shareAccountDetailsByText() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        driver.openFromDashboard("My Accounts", "Share account")
        val primary = server.bank().customer(USERNAME).primaryAccount()
        assertTrue("share sheet: ${driver.visibleTexts()}", driver.waitForText("Share via text"))
        assertTrue("share sheet: ${driver.visibleTexts()}", driver.waitForText(primary.number))

        // the QR page draws the account's QR code; the text page's "Share" hands the details on
        val sheet = ShadowDialog.getLatestDialog()
        val qr = sheet.findViewById<ImageView>(R.id.iv_qr_code)!!
        assertTrue("the QR code is drawn", driver.waitUntil { qr.drawable != null })
        sheet.findViewById<View>(R.id.btn_share_details)!!.performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains(primary.number) && text.contains(server.bank().customer(USERNAME).name))
    }

    companion object {
        private const val USERNAME = "9841000001"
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
