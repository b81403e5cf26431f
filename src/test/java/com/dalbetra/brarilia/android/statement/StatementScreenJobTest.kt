/*
 * Runs the statement screen against the bank server. Each test logs in, opens the screen and waits
 * up to 40 seconds for the savings account's latest transaction to show, so the data is loaded
 * before any interaction. The tests then check a custom from-date in a time zone behind UTC,
 * rebuild the screen while the download chooser is open, and lodge a dispute from a row's menu.
 * Time zone and download switches are global, so each is restored in a finally block.
 */
package com.dalbetra.brarilia.android.statement

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import bankserver.BankServer
import bankserver.DigitalBankingRoutes
import bankserver.Views
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.core.base.DocumentTypeChooserBottomSheet
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.brarilia.android.settings.disputelodge.DisputeLodgeReportFormActivity
import com.dalbetra.manjushreefinance.R
import com.dalbetra.brarilia.android.statement.statement_with_filter.StatementWithFilterActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.util.TimeZone

/**
 * The statement job as a user sees it: after login, the statement screen (menu STVIEW) opens on the
 * customer's first account and lists the server stand-in's latest transaction of it (a tall screen,
 * so that the list lays out more than its first group's header). A row's "Report a problem" (CMP) lodges the dispute of
 * its transaction.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class StatementScreenJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun statementScreenShowsTheServersLatestTransaction() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        // The statement activity is started directly instead of through the dashboard.
        driver.start(Intent(ApplicationProvider.getApplicationContext(), StatementWithFilterActivity::class.java))

        // This is the newest transaction on the server for the savings account; its particular
        // text marks when the list has loaded.
        val latest = server.bank().recent(server.bank().account(SAVINGS), 1).first()
        assertTrue("the statement shows ${latest.particular}: ${driver.visibleTexts()}",
            driver.waitForText(latest.particular, Duration.ofSeconds(40)))
        // The header has to name the account being listed.
        assertTrue(driver.visibleTexts().any { it.contains(SAVINGS) })
    }

    /** A from date picked on the custom filter stays that day on a phone behind UTC (the picker gives UTC midnight). */
    @Test
    fun customFromDate_keepsTheDayPicked() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        driver.start(Intent(ApplicationProvider.getApplicationContext(), StatementWithFilterActivity::class.java))
        val latest = server.bank().recent(server.bank().account(SAVINGS), 1).first()
        // The list must be loaded before the filter is used, so the sheet works on a settled
        // screen.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(latest.particular, Duration.ofSeconds(40)))
        val zone = TimeZone.getDefault()
        // New York is behind UTC, so a UTC-midnight instant read in local time falls on the
        // previous day; the old default is kept for the finally block.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            driver.click("Custom date")
            // This is the sheet that the Custom date click opened, where the from-date value is
            // later read back.
            val sheet = ShadowDialog.getLatestDialog()
            sheet.findViewById<View>(R.id.cr_dt_ch_from_date_value)!!.performClick()
            // A GridView counts as the day grid only if one of its items is a Long, which is the
            // date value of a day cell; otherwise each child is searched depth-first.
            fun days(v: View): GridView? = (v as? GridView)?.takeIf { g -> (0 until g.count).any { g.adapter.getItem(it) is Long } }
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { days(g.getChildAt(it)) } }
            var month: GridView? = null
            // The grid is captured inside the wait so the lines below reuse the one that was
            // found.
            assertTrue(driver.waitUntil { days(ShadowDialog.getLatestDialog().window!!.decorView).also { month = it } != null })
            // The first slot holding a Long is the first real day, because leading slots of the
            // month hold other items.
            val first = (0 until month!!.count).first { month!!.adapter.getItem(it) is Long }
            month!!.performItemClick(month!!.getChildAt(first), first, 0)
            // The picked day is read in UTC, since the picker gives UTC midnight. For midnight UTC
            // of day D, New York's local date would be D minus one, and the sheet must still show
            // D.
            val picked = Instant.ofEpochMilli(month!!.adapter.getItem(first) as Long).atZone(ZoneOffset.UTC).toLocalDate().toString()
            driver.click("OK")
            fun shown() = sheet.findViewById<TextView>(R.id.cr_dt_ch_from_date_value)!!.text.toString()
            // The wait's result is not checked; the assertEquals below reports both values if they
            // differ.
            driver.waitUntil { shown() == picked }
            assertEquals(picked, shown())
        } finally {
            // The default zone is restored even on failure, because it is global to the JVM
            // running the other tests.
            TimeZone.setDefault(zone)
        }
    }

    /** Turned while the download chooser shows (the bank allows PDF and Excel), the screen is made again with it. */
    @Test
    fun theDownloadChooserIsMadeAgainWhenTurned() {
        // Both formats are turned on so the chooser offers two choices; these are static switches,
        // reset in the finally block.
        ApplicationConfiguration.allowPdfDownload = true
        ApplicationConfiguration.allowExcelDownload = true
        try {
            val driver = AppDriver()
            driver.login(USERNAME, "Sita@1234")
            val screen = driver.start(Intent(ApplicationProvider.getApplicationContext(), StatementWithFilterActivity::class.java)) as FragmentActivity
            val latest = server.bank().recent(server.bank().account(SAVINGS), 1).first()
            assertTrue(driver.visibleTexts().toString(), driver.waitForText(latest.particular, Duration.ofSeconds(40)))
            // This button opens the chooser, which shows its Excel choice once it is up.
            screen.findViewById<View>(R.id.download_pdf)!!.performClick()
            assertTrue(driver.visibleTexts().toString(), driver.waitForText("Download excel"))

            // The save-state hook a rotation would call stores the shown chooser along with the
            // activity's fragments.
            val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, it) }
            val again = Robolectric.buildActivity(StatementWithFilterActivity::class.java, screen.intent).setup(saved).get()
            // This lists every fragment, each followed by all of its descendants, so a nested
            // chooser is found.
            fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            fun tags() = (all(again.supportFragmentManager).filterIsInstance<DocumentTypeChooserBottomSheet>().firstOrNull()?.view as? ViewGroup)
                ?.let { g -> (0 until g.childCount).mapNotNull { g.getChildAt(it).tag } }
            // Both tags must come back in this order, PDF before Excel.
            assertTrue(driver.waitUntil { tags() == listOf("DOCUMENT_PDF", "DOCUMENT_EXCEL") })
        } finally {
            ApplicationConfiguration.allowPdfDownload = false
            ApplicationConfiguration.allowExcelDownload = false
        }
    }

    /** "Report a problem" on a statement row (CMP) opens the dispute of that transaction, lodged after its confirmation. */
    @Test
    fun reportAProblemOnATransaction_lodgesItsDispute() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        // Unlike the tests above, this one reaches the statement through the dashboard.
        driver.openFromDashboard("Statement")
        val latest = server.bank().recent(server.bank().account(SAVINGS), 1).first()
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(latest.particular, Duration.ofSeconds(40)))
        var row = driver.findByText(latest.particular)!!
        // This climbs from the matched text to the nearest ancestor that contains the row's menu
        // button, which is the row itself; it throws if no ancestor has one.
        while (row.findViewById<View>(R.id.menu) == null) row = row.parent as View
        row.findViewById<View>(R.id.menu)!!.performClick()
        assertTrue(driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // This is a depth-first search for a Button whose text is exactly "Report a problem".
        fun button(v: View): View? = if (v is Button && v.text.toString() == "Report a problem") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it)) } }
        button(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()

        // The dispute form opens for the transaction of the tapped row.
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(DisputeLodgeReportFormActivity::class.java))
        val form = driver.current!!
        // runCatching treats a field that does not exist yet as not ready, so the wait goes on
        // until the form is filled with the account.
        assertTrue(driver.waitUntil { runCatching { formInput(form, "accountNumber").text.toString() == SAVINGS }.getOrDefault(false) })
        // the row's amount comes with its paisa, which the form's amount refuses: the whole rupees typed instead
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Invalid Amount"))
        // toBigInteger drops the fraction without rounding, so 1234.50 becomes "1234".
        val rupees = latest.amount.toBigInteger().toString()
        formInput(form, "amount").setText(rupees)
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // This passes the confirmation result back to the form, which then lodges the dispute.
        driver.returnResult(confirmation, form)
        // The reference in the message must be the transaction's own id.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Your dispute has been lodged; its reference is ${latest.id}."))
        val lodged = DigitalBankingRoutes.disputes(server.bank()).last()
        // The stored dispute must carry the statement channel, the transaction's id and the
        // whole-rupee amount in the server's money format.
        assertEquals(listOf("STATEMENT", latest.id, Views.money(BigDecimal(rupees))),
            listOf("channelName", "refNumber", "disputeAmount").map { lodged.get(it).asString })
    }

    companion object {
        private const val USERNAME = "9841000001"
        private const val SAVINGS = "0010100012345001"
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
