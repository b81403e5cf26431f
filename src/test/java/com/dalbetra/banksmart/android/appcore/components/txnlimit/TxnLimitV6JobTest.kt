/*
 * Drives TxnLimitV6Activity through AppDriver against one BankServer shared by both tests. One
 * test checks that the screen closes when started without a "code" extra and then shows the limit
 * rows for code FT. The other puts TransactionLimitBottomSheet over the started screen and waits
 * for its today-count progress bar. Each test logs in on a fresh AppDriver, and the @After step
 * calls stopKoin so that no Koin context carries over into the next test.
 */
package com.dalbetra.banksmart.android.appcore.components.txnlimit

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.view.common.TransactionLimitBottomSheet
import com.dalbetra.manjushreefinance.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Job "transaction limits" (TxnLimitV6Activity, for a feature's code and title): the feature's limits
 * and what the customer used of them from the stand-in (TLI); without a code the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class TxnLimitV6JobTest {

    @Test
    fun showsTheFeatureLimits() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Only pageTitle is passed and there is no "code" extra, so the activity is expected to be
        // finishing right after start; this is read at once, with no wait.
        val bare = driver.start(Intent(app, TxnLimitV6Activity::class.java).putExtra("pageTitle", "Fund Transfer"))
        assertTrue(bare.isFinishing)

        // This is a second start on the same driver, now with code "FT". The assertions wait on
        // visible texts, so they pass once the limit rows have arrived from the server.
        driver.start(Intent(app, TxnLimitV6Activity::class.java).putExtra("code", "FT").putExtra("pageTitle", "Fund Transfer"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Maximum amount per transaction"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("NPR 200,000"))
    }

    @Test
    fun limitsSheetShowsTheRemainingBars() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val form = driver.start(Intent(app, TxnLimitV6Activity::class.java).putExtra("code", "FT").putExtra("pageTitle", "Fund Transfer"))
        val sheet = TransactionLimitBottomSheet("Fund Transfer", "FT")
        // showNow adds the sheet synchronously, so its dialog exists on the next line. The cast
        // requires the started screen to be a FragmentActivity.
        sheet.showNow((form as FragmentActivity).supportFragmentManager, "limits")
        // isShown is true only when the bar and all its parents are visible, so this waits until
        // the sheet has laid out its remaining-count bars.
        assertTrue(driver.waitUntil { sheet.dialog!!.findViewById<View>(R.id.tnx_lt_bs_count_today_progress)!!.isShown })
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun start() {
            // The server is started once for the class and is stopped only after every test has
            // run.
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            AppDriver.stopServer(server)
        }
    }
}
