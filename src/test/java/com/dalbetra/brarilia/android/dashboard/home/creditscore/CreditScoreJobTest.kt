/*
 * Checks the credit score journey on the home tab against the bank server. The test first seeds
 * three monthly scores for the customer and one score for another customer. It then logs in, reads
 * the card, opens the details, then the history chart, then the "Know more" page. Each step waits
 * on the screen the previous click opened.
 */
package com.dalbetra.brarilia.android.dashboard.home.creditscore

import android.webkit.WebView
import android.widget.TextView
import bankserver.AccountsRoutes
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.brarilia.android.dashboard.R
import com.github.mikephil.charting.charts.LineChart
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
import java.time.Duration

/**
 * Credit score on the dashboard's home tab (initial data enableCreditScore: CreditScoreFragment, CREDIT_SCORE):
 * the card shows the customer's latest score; its details (CREDIT_SCORE_DETAILS) the fall since last month, the
 * bank's average and the rank among its customers; the history (CREDIT_SCORE_GRAPH, CREDIT_SCORE_HISTORY) one
 * point a month on the chart; its "Know more" (CREDIT_SCORE_UNDERSTAND) the page of the score's infoLink.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class CreditScoreJobTest {

    /**
     * Stops Koin after each test so the next AppDriver can start a fresh context; the server keeps
     * running for the whole class.
     */
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun homeTabShowsTheScoreItsDetailsAndHistory() {
        val bank = server.bank()
        val sita = bank.customer(USERNAME)
        val today = bank.today()
        // With i = 0, 1, 2 the dates are two months ago, one month ago and today, so 625 is the
        // latest score and 640 the one before it (640 − 625 gives the "15 points" checked below).
        listOf(610, 640, 625).forEachIndexed { i, score ->
            AccountsRoutes.creditScores(bank, sita).add(AccountsRoutes.CreditScore(today.minusMonths(2L - i), score))
        }
        // Picks a second customer for a score of 580, so the bank has more than one score to
        // average and rank; throws if the bank holds only this customer.
        val other = bank.customers.values.first { it !== sita }
        AccountsRoutes.creditScores(bank, other).add(AccountsRoutes.CreditScore(today, 580))

        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        driver.openFromDashboard()
        val home = driver.current!!
        // The view is read with ?. because the card may not be inflated yet; waits up to 60
        // seconds.
        assertTrue("the card shows the score: ${driver.visibleTexts()}", driver.waitUntil(Duration.ofSeconds(60)) {
            home.findViewById<TextView>(R.id.da_fg_cr_sc_credit_score)?.text?.toString() == "625"
        })
        home.findViewById<TextView>(R.id.da_fg_cr_sc_view_details)!!.performClick()
        assertTrue("the details open: ${driver.visibleTexts()}", driver.waitUntil {
            driver.current?.findViewById<TextView>(R.id.fe_da_rank)?.text?.isNotEmpty() == true
        })
        val details = driver.current!!
        assertEquals("Your rank in the top 50%", details.findViewById<TextView>(R.id.fe_da_rank)!!.text.toString())
        assertEquals("603", details.findViewById<TextView>(R.id.fe_da_cr_sc_credit_score_average)!!.text.toString())
        assertEquals("15 points", details.findViewById<TextView>(R.id.fe_da_points_up_since_score)!!.text.toString())
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Down since last month"))

        details.findViewById<TextView>(R.id.da_fg_cr_sc_view_credit_history)!!.performClick()
        assertTrue("the history opens", driver.waitUntil {
            // The first check makes sure a new screen replaced the details before the chart is
            // read.
            driver.current !== details && driver.current?.findViewById<LineChart>(R.id.fe_da_li_chart_layout)?.data != null
        })
        val line = driver.current!!.findViewById<LineChart>(R.id.fe_da_li_chart_layout)!!.data.getDataSetByIndex(0)!!
        // The entries must be oldest first, matching the order the scores were dated above.
        assertEquals(listOf(610f, 640f, 625f), (0 until line.entryCount).map { line.getEntryForIndex(it).y })

        // Clicks on the details screen kept from before, not on the history screen now current.
        details.findViewById<TextView>(R.id.fe_da_know_more_about)!!.performClick()
        // Null until the web view exists; otherwise it is the URL the Robolectric shadow last
        // loaded.
        fun page() = driver.current?.findViewById<WebView>(R.id.understand_credit_score_web_view)?.let { shadowOf(it).lastLoadedUrl }
        assertTrue("what the score means opens", driver.waitUntil { page() != null })
        // Only the path's end is checked, not the host.
        assertTrue(page(), page()!!.endsWith("/smartstatic/credit-score.html"))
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
