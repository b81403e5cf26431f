/*
 * Drives the cheque book request screen through AppDriver against a bank server that the companion
 * object starts once for the whole class. A first Submit with no delivery branch must raise a
 * toast and leave the server's list of cheque book requests empty. A second Submit, with a branch
 * and a leaf count, opens the confirmation screen, and the test hands that screen's result back to
 * the form by hand. The run must end with exactly one stored request. Koin's global context is
 * stopped after every test.
 */
package com.dalbetra.brarilia.android.digital_banking.chequebook

import bankserver.BankServer
import bankserver.DigitalBankingRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.dialogTexts
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.banksmart.android.appcore.components.gprsrequest.chequebook.ChequeBookRequestActivity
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Cheque book request (menu CHEQUE_BOOK_REQUEST under "More", ChequeBookRequestActivity, form CR): a form sent with
 * the delivery branch left unchosen is refused; with a branch chosen the bank keeps the request (CR).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class ChequeBookRequestJobTest {
    /**
     * JUnit builds a new instance for each test method, so each test drives the app with its own
     * AppDriver.
     */
    private val driver = AppDriver()

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun requestsAChequeBook() {
        driver.login(USERNAME, "Sita@1234")
        driver.openFromDashboard("More", "Cheque Book Request")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ChequeBookRequestActivity::class.java))
        // The label is matched by prefix, so any text after "Delivery branch" still counts; the
        // form is waited for before anything is tapped.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.visibleTexts().any { it.startsWith("Delivery branch") } })
        // Kept so that, after the confirmation closes, its result can be delivered to this same
        // form activity.
        val screen = driver.current!!
        driver.click("Submit")
        // The refusal shows only as a toast; the next line checks that no request reached the
        // server.
        assertTrue(driver.waitUntil { ShadowToast.getTextOfLatestToast() == "Please select Delivery branch" })
        assertTrue(DigitalBankingRoutes.chequeBookRequests(server.bank()).isEmpty())

        driver.typeAfter("Delivery branch", "Head Office")
        driver.typeAfter("No. of leaves", "25")
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitFor(ConfirmationActivity::class.java))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // Confirm must finish the confirmation activity before its result code and intent can be
        // read for the hand-off on the next line.
        assertTrue("${confirmation.javaClass.simpleName} did not close", driver.waitUntil { confirmation.isFinishing })
        // Hands the confirmation's result code and data to the form the way the system would, so
        // the form goes on to send the request.
        shadowOf(screen).receiveResult(confirmation.intent, shadowOf(confirmation).resultCode, shadowOf(confirmation).resultIntent)
        // Allows up to 30 seconds; on failure the message lists the dialog texts, the screen texts
        // and the last four server requests.
        assertTrue("${dialogTexts()} ${driver.visibleTexts()} ${server.requests().takeLast(4)}", driver.waitUntil(Duration.ofSeconds(30)) { dialogTexts().any { it.contains("has been received") } })
        val request = DigitalBankingRoutes.chequeBookRequests(server.bank()).single()
        assertEquals(listOf("0010100012345001", "25"), listOf(request.get("accountNumber").asString, request.get("noOfLeaves").asString))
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
