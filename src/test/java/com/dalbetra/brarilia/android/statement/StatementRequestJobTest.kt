/*
 * Walks through the statement request form. The test opens it from "More", fills in the branch and
 * dates, and checks that a start date after the end date is refused before anything reaches the
 * server. It then corrects the end date, passes the confirmation screen and returns its result to
 * the form. Finally it reads the server's stored request and compares its date fields with what
 * was typed.
 */
package com.dalbetra.brarilia.android.statement

import bankserver.AccountsRoutes
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.dialogTexts
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.appcore.components.gprsrequest.statement.StatementRequestActivity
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
import java.time.Duration

/**
 * Statement request (menu SR under "More", StatementRequestActivity): a start date after the end date is refused
 * on the form; a right window is sent (STMT) and the bank keeps the request for the account and branch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class StatementRequestJobTest {
    /**
     * This is a fresh driver for each test instance, because JUnit creates one instance per test.
     */
    private val driver = AppDriver()

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun requestsAPrintedStatement() {
        driver.login(USERNAME, "Sita@1234")
        driver.openFromDashboard("More", "Statement Request")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(StatementRequestActivity::class.java))
        // The form activity is kept so the confirmation's result can be handed back to it later.
        val screen = driver.current!!
        // The field labels may carry suffixes, so the wait matches on a prefix and not on the
        // exact text.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.visibleTexts().any { it.startsWith("Start date") } })
        driver.typeAfter("Branch", "Head Office")
        driver.typeAfter("Start date", "2026-03-10")
        // The end date is earlier than the start date on purpose, so the form must reject the
        // window.
        driver.typeAfter("End date", "2026-03-01")
        driver.click("Submit")
        assertTrue(dialogTexts().toString(), driver.waitUntil { "The from date must not be after the to date" in dialogTexts() })
        // All shown dialogs are dismissed so the later clicks reach the form and not the error
        // dialog.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        // No request may reach the server while the form refuses the dates.
        assertTrue(AccountsRoutes.statementRequests(server.bank()).isEmpty())

        driver.typeAfter("End date", "2026-03-31")
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // This passes the confirmation screen's result back to the form, which then sends the
        // request.
        driver.returnResult(confirmation, screen)
        // The failure message includes the dialogs, the current screen, its texts and the last
        // four server requests, so a missing reply can be traced; the request gets up to 30
        // seconds.
        assertTrue("${dialogTexts()} ${driver.current?.javaClass?.simpleName} ${driver.visibleTexts()} ${server.requests().takeLast(4)}", driver.waitUntil(Duration.ofSeconds(30)) { dialogTexts().any { it.contains("has been received") } })
        // single() also fails if the refused attempt was stored, because there must be exactly one
        // request.
        val request = AccountsRoutes.statementRequests(server.bank()).single()
        // The first two fields are skipped; what remains must be the start and end dates exactly
        // as typed.
        assertEquals(listOf("2026-03-10", "2026-03-31"), request.drop(2))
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
