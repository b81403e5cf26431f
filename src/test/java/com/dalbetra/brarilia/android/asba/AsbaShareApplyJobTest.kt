/*
 * Drives the ASBA screens end to end under Robolectric against a local bank server. Each test logs
 * in, opens a screen by its configuration code through
 * ApplicationConfiguration.getActivityFromCode, then clicks, types and waits on visible texts,
 * activities, dialogs and the server's request log. When a child screen such as a confirmation or
 * the MPIN keypad closes, its result reaches the form only through driver.returnResult or
 * enterMpin, so that call must come right after the click that closes it. Each test instance
 * starts its own server and the @After hook stops it. Balances read from the server's bank before
 * and after check the debit.
 */
package com.dalbetra.brarilia.android.asba

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.dialogTexts
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.view.ContainerActivity

import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.components.dashboard.IPODetailsActivity
import com.dalbetra.brarilia.android.asba.components.linkaccount.AsbaLinkAccountRequestActivity
import com.dalbetra.brarilia.android.asba.components.linkaccount.AsbaLinkedAccountListActivity
import com.dalbetra.brarilia.android.asba.components.reports.edit_reapply_report.EditReApplyShareReportContainerActivity
import com.dalbetra.brarilia.android.asba.components.status.register.crnsuccessfailure.CrnSuccessFailureContainerActivity
import com.dalbetra.banksmart.android.appcore.components.confirmation.ConfirmationActivity
import com.dalbetra.brarilia.android.asba.components.dashboard.MyAsbaDashboardActivity
import com.dalbetra.brarilia.android.asba.components.reports.ApplicationReportsDetailActivity
import com.dalbetra.brarilia.android.asba.components.reports.MyApplicationReportsActivity
import com.dalbetra.brarilia.android.asba.components.share_apply.ApplyForShareContainerActivity
import com.dalbetra.brarilia.android.asba.components.share_apply.edit_reapply.EditedShareApplyContainerActivity
import com.dalbetra.brarilia.android.asba.components.share_apply.edit_reapply.ReApplyShareContainerActivity
import com.dalbetra.brarilia.android.asba.components.status.register.AsbaRegisterConfirmationActivity
import com.dalbetra.brarilia.android.asba.components.status.register.RegistrationBookingActivity
import com.dalbetra.brarilia.android.asba.components.status.register.success.AsbaRegisterSuccessActivity
import com.dalbetra.brarilia.android.foneloan.FoneLoanJobTest.Companion.errorOf
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.time.Duration

/**
 * The ASBA share application through its screens: the status (ASBA_STATUS) of a registered customer opens the open
 * issues (APPLICABLE_SHARE_LIST); an issue's details (IPO_DETAILS); Apply (SHARE_APPLY): the kitta (required), the
 * account, the booking, the application's details, the MPIN; the amount is debited, and the application is among
 * the customer's reports (APPLIED_SHARE_LIST) with its details. A customer not registered: the status's register
 * page, the demat account number (16 digits from 130), the confirmation; the success page then opens the open issues.
 * A registered customer without a CRN requests one (REQUEST_CRN); more accounts are linked (ASBA_LINKED_ACCOUNTS);
 * an application is edited from its report (EDIT_SHARE_REPORT) or from the issue's details (EDITED_APPLY_SHARE), a
 * rejected one re-applied (RE_APPLY_SHARE).
 */
@RunWith(RobolectricTestRunner::class)
class AsbaShareApplyJobTest {

    /**
     * One 60-second timeout, passed to every wait, because the screens here go through several
     * server round trips before the awaited text or activity appears.
     */
    private val long = Duration.ofSeconds(60)

    @Test
    fun shareApply_isBookedThenAppliedWithTheMpinAndReported() {
        // Each test builds its own driver, so nothing the app holds carries over from one test to
        // the next.
        val driver = AppDriver()
        // The failure message for every assertion: the current activity, the texts on screen and
        // the last six requests the server received, so a failed wait shows where the flow
        // stopped.
        fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${server.requests().takeLast(6)}"
        // Resolves the activity class for a configuration code, such as ASBA_STATUS, and starts it
        // directly instead of going through the dashboard.
        fun open(code: String) = driver.start(Intent(ApplicationProvider.getApplicationContext(), ApplicationConfiguration.getActivityFromCode(code)))
        driver.login("9841000001", "Sita@1234")
        // The account object from the server's bank is read again after the MPIN step, so its
        // balance reflects what the application debited.
        val account = server.bank().account("0010100012345001")
        val before = account.balance

        open("ASBA_STATUS")
        assertTrue(state(), driver.waitFor(MyAsbaDashboardActivity::class.java, long))
        assertTrue(state(), driver.waitForText("Himal Hydropower Limited", long))
        driver.click("Himal Hydropower Limited")
        assertTrue(state(), driver.waitFor(IPODetailsActivity::class.java, long))
        assertTrue(state(), driver.waitForText("Apply", long))
        driver.click("Apply")

        assertTrue(state(), driver.waitFor(ApplyForShareContainerActivity::class.java, long))
        val form = driver.current!!
        assertTrue(state(), driver.waitForText("0010100012345001", long))
        driver.click("Continue")
        // Continue with the kitta still empty is refused on the form itself; errorOf, shared with
        // the FoneLoan test, reads the error shown under the Applied Kitta field.
        assertEquals("Required", errorOf(driver, "Applied Kitta"))
        driver.type("Applied Kitta", "20")
        driver.click("Continue")
        // booked, the pager moves on to the application's details (the page is there beside the form already)
        assertTrue(state(), driver.waitUntil(long) { server.requests().any { it.contains("meroshare/book/apply") } })
        // After the booking request is seen, a one-second settle lets the pager move to the
        // details page, so the next Apply click hits that page's button and not the Apply on the
        // issue details.
        driver.settle(Duration.ofSeconds(1))
        driver.click("Apply")

        assertTrue(state(), driver.waitFor(ContainerActivity::class.java, long))
        // The MPIN keypad is kept as a reference so returnResult can hand its result to the form
        // that opened it.
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click("Submit")
        driver.returnResult(keypad, form)
        assertTrue(state(), driver.waitForText("20 kitta of Himal Hydropower Limited", long))
        // 20 kitta debit 2000. compareTo is used because BigDecimal.equals also compares scale,
        // while compareTo returns 0 for equal amounts such as 2000 and 2000.00.
        assertEquals(0, before.subtract(BigDecimal("2000")).compareTo(account.balance))

        open("APPLIED_SHARE_LIST")
        assertTrue(state(), driver.waitFor(MyApplicationReportsActivity::class.java, long))
        assertTrue(state(), driver.waitForText("Himal Hydropower Limited", long))
        driver.click("Himal Hydropower Limited")
        assertTrue(state(), driver.waitFor(ApplicationReportsDetailActivity::class.java, long))
        assertTrue(state(), driver.waitForText("Himal Hydropower Limited", long))
    }

    @Test
    fun registration_isBookedWithTheDematNumberThenConfirmed() {
        val driver = AppDriver()
        fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${server.requests().takeLast(6)}"
        fun open(code: String) = driver.start(Intent(ApplicationProvider.getApplicationContext(), ApplicationConfiguration.getActivityFromCode(code)))
        driver.login("9841000008", "Anil@1234")
        open("ASBA_STATUS")
        assertTrue(state(), driver.waitForText("Register for ASBA to apply for shares from your account.", long))
        driver.click("Continue")
        assertTrue(state(), driver.waitFor(RegistrationBookingActivity::class.java, long))
        // The first number starts with 120, so the form shows the "must start with 130" error
        // before anything else happens; the second differs only in that prefix and goes through.
        driver.type("Demat Account Number", "1201060000654321")
        driver.click("Register")
        assertEquals("Demat account number must start with 130", errorOf(driver, "Demat Account Number"))
        driver.type("Demat Account Number", "1301060000654321")
        driver.click("Register")

        assertTrue(state(), driver.waitFor(AsbaRegisterConfirmationActivity::class.java, long))
        // The confirmation page shows the customer's account, here 0010100012354001, which is
        // checked before the final Register.
        assertTrue(state(), driver.waitForText("0010100012354001", long))
        driver.click("Register")
        assertTrue(state(), driver.waitFor(AsbaRegisterSuccessActivity::class.java, long))
        assertTrue(state(), driver.waitForText("You are registered for ASBA with demat account 1301060000654321.", long))
        driver.click("Go to Dashboard")
        assertTrue(state(), driver.waitFor(MyAsbaDashboardActivity::class.java, long))
    }

    @Test
    fun crnRequest_isSentForTheRegisteredDematAccount() {
        val driver = AppDriver()
        fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${server.requests().takeLast(6)}"
        driver.login("9841000041", "Binita@123")
        driver.start(Intent(ApplicationProvider.getApplicationContext(), ApplicationConfiguration.getActivityFromCode("ASBA_STATUS")))
        // The status page of this customer already shows the demat number and the account, which
        // the CRN request then names in its success text.
        assertTrue(state(), driver.waitForText("1301060000777777", long))
        assertTrue(state(), driver.waitForText("0010100012357001", long))
        driver.click("Request for CRN Number")
        assertTrue(state(), driver.waitFor(CrnSuccessFailureContainerActivity::class.java, long))
        assertTrue(state(), driver.waitForText("Your request for a CRN for account 0010100012357001 has been sent.", long))
    }

    @Test
    fun linkedAccount_isBookedThenLinkedWithACrn() {
        val driver = AppDriver()
        fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${dialogTexts()} ${server.requests().takeLast(6)}"
        driver.login("9841000001", "Sita@1234")
        driver.start(Intent(ApplicationProvider.getApplicationContext(), ApplicationConfiguration.getActivityFromCode("ASBA_STATUS")))
        assertTrue(state(), driver.waitFor(MyAsbaDashboardActivity::class.java, long))
        // The dashboard's btn_logout view is clicked by id, and the next line waits until a Linked
        // Accounts entry can be found before clicking it.
        driver.current!!.findViewById<android.view.View>(R.id.btn_logout)!!.performClick()
        assertTrue(state(), driver.waitUntil(long) { driver.findByText("Linked Accounts") != null })
        driver.click("Linked Accounts")
        assertTrue(state(), driver.waitFor(AsbaLinkedAccountListActivity::class.java, long))
        assertTrue(state(), driver.waitForText("0010100012345001", long))
        driver.click("Link Account")
        assertTrue(state(), driver.waitFor(AsbaLinkAccountRequestActivity::class.java, long))
        val form = driver.current!!
        assertTrue(state(), driver.waitForText("0010100012345004", long))
        // The submit label is read from the string resource, so the click matches whatever text
        // the app shows for R.string.label_submit.
        driver.click(form.getString(R.string.label_submit))
        assertTrue(state(), driver.waitFor(ConfirmationActivity::class.java, long))
        val confirmation = driver.current!!
        // The confirmation lists the registered demat number, 1301060000123456, for the account
        // being linked.
        assertTrue(state(), driver.waitForText("1301060000123456", long))
        driver.click("Confirm")
        driver.returnResult(confirmation, form)
        // The outcome is shown in a dialog and not as screen text, so the wait polls dialogTexts.
        assertTrue(state(), driver.waitUntil(long) { dialogTexts().any { it.contains("The account 0010100012345004 is linked for ASBA") } })
    }

    @Test
    fun linkedAccounts_showTheErrorWhenTheStatusCannotBeObtained() {
        val driver = AppDriver()
        fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${dialogTexts()} ${server.requests().takeLast(6)}"
        driver.login("9841000001", "Sita@1234")
        // The server is stopped before the list opens, so the status request fails and the wait
        // looks for the generic error dialog. The @After hook calls stop again afterwards.
        server.stop() // the status request reaches no server
        driver.start(Intent(ApplicationProvider.getApplicationContext(), AsbaLinkedAccountListActivity::class.java))
        assertTrue(state(), driver.waitUntil(long) { dialogTexts().any { it.contains("Something went wrong") } })
    }

    @Test
    fun application_isEditedFromItsReportWithTheMpin() {
        val driver = AppDriver()
        fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${dialogTexts()} ${server.requests().takeLast(6)}"
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().account("0010100012345001")
        val before = account.balance
        driver.start(Intent(ApplicationProvider.getApplicationContext(), ApplicationConfiguration.getActivityFromCode("APPLIED_SHARE_LIST")))
        assertTrue(state(), driver.waitForText("Sagarmatha Bank Limited", long))
        driver.click("Sagarmatha Bank Limited")
        assertTrue(state(), driver.waitFor(ApplicationReportsDetailActivity::class.java, long))
        assertTrue(state(), driver.waitUntil(long) { driver.findByText("Edit") != null })
        driver.click("Edit")

        assertTrue(state(), driver.waitFor(EditReApplyShareReportContainerActivity::class.java, long))
        val form = driver.current!!
        assertTrue(state(), driver.waitForText("0010100012345001", long))
        // No dialog may be open when the edit form first loads; the form must come up with the
        // existing application and the account without an error.
        assertTrue(state(), dialogTexts().isEmpty())
        // Clearing the prefilled kitta brings back the empty-field case, so Continue shows the
        // same Required error as on a new application.
        driver.type("Applied Kitta", "")
        driver.click("Continue")
        assertEquals("Required", errorOf(driver, "Applied Kitta"))
        driver.type("Applied Kitta", "20")
        driver.click("Continue")
        assertTrue(state(), driver.waitUntil(long) { server.requests().any { it.contains("meroshare/book/edit/reapply") } })
        driver.settle(Duration.ofSeconds(1))
        driver.click("Edit")

        assertTrue(state(), driver.waitFor(ContainerActivity::class.java, long))
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click("Submit")
        driver.returnResult(keypad, form)
        assertTrue(state(), driver.waitForText("Your application is changed to 20 kitta of Sagarmatha Bank Limited", long))
        // The expected debit for the edit to 20 kitta is 1000, half of the 2000 a new application
        // of 20 takes in the first test.
        assertEquals(0, before.subtract(BigDecimal("1000")).compareTo(account.balance))
    }

    @Test
    fun rejectedApplication_isReAppliedWithTheMpin() {
        val driver = AppDriver()
        fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${dialogTexts()} ${server.requests().takeLast(6)}"
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().account("0010100012345001")
        val before = account.balance
        driver.start(Intent(ApplicationProvider.getApplicationContext(), ApplicationConfiguration.getActivityFromCode("APPLIED_SHARE_LIST")))
        assertTrue(state(), driver.waitForText("Nepal Life Insurance Limited", long))
        driver.click("Nepal Life Insurance Limited")
        assertTrue(state(), driver.waitUntil(long) { driver.findByText("Re-apply") != null })
        driver.click("Re-apply")

        assertTrue(state(), driver.waitFor(EditReApplyShareReportContainerActivity::class.java, long))
        val form = driver.current!!
        assertTrue(state(), driver.waitForText("0010100012345001", long))
        driver.type("Applied Kitta", "25")
        driver.click("Continue")
        // 25 kitta is refused with a dialog saying units must be divisible by 10, and the amount
        // is then changed to 20.
        assertTrue(state(), driver.waitUntil(long) { dialogTexts().any { it.contains("Units must be divisible by 10.") } })
        driver.type("Applied Kitta", "20")
        driver.click("Continue")
        // The wait needs two edit/reapply booking requests, one for the refused 25 and one for the
        // 20. This shows that the refusal came back after a booking request and was not made on
        // the form.
        assertTrue(state(), driver.waitUntil(long) { server.requests().count { it.contains("meroshare/book/edit/reapply") } == 2 })
        driver.settle(Duration.ofSeconds(1))
        driver.click("Re-apply")

        assertTrue(state(), driver.waitFor(ContainerActivity::class.java, long))
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click("Submit")
        driver.returnResult(keypad, form)
        assertTrue(state(), driver.waitForText("You have re-applied for 20 kitta of Nepal Life Insurance Limited", long))
        assertEquals(0, before.subtract(BigDecimal("2000")).compareTo(account.balance))
    }

    @Test
    @Config(qualifiers = "h1200dp") // the three open issues on one screen
    fun application_isEditedFromTheIssuesDetailsThenARejectedOneReApplied() {
        val driver = AppDriver()
        fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${dialogTexts()} ${server.requests().takeLast(6)}"
        driver.login("9841000001", "Sita@1234")
        val account = server.bank().account("0010100012345001")
        // A single balance read before both changes; both happen in the same test on the same
        // account, so the final check covers their sum.
        val before = account.balance
        /** From the open issues, [issue]'s details offer [action] (EDITED_APPLY_SHARE, RE_APPLY_SHARE): [kitta], the MPIN. */
        fun change(issue: String, action: String, screen: Class<out android.app.Activity>, kitta: String, done: String) {
            driver.start(Intent(ApplicationProvider.getApplicationContext(), ApplicationConfiguration.getActivityFromCode("APPLICABLE_SHARE_LIST")))
            assertTrue(state(), driver.waitForText(issue, long))
            driver.click(issue)
            assertTrue(state(), driver.waitFor(IPODetailsActivity::class.java, long))
            assertTrue(state(), driver.waitUntil(long) { driver.findByText(action) != null })
            driver.click(action)
            assertTrue(state(), driver.waitFor(screen, long))
            val form = driver.current!!
            assertTrue(state(), driver.waitForText("0010100012345001", long))
            // Requests are counted before typing because the server log keeps the first change's
            // booking. Waiting for a count above this number waits for this change's own booking
            // and not the earlier one.
            val bookings = server.requests().count { it.contains("meroshare/book/edit/reapply") }
            driver.type("Applied Kitta", kitta)
            driver.click("Continue")
            assertTrue(state(), driver.waitUntil(long) { server.requests().count { it.contains("meroshare/book/edit/reapply") } > bookings })
            driver.settle(Duration.ofSeconds(1))
            driver.click(action)
            // enterMpin does the keypad steps and returns the result to the form in one call, in
            // place of the click, Submit and returnResult sequence used in the other tests.
            driver.enterMpin("1234", form)
            assertTrue(state(), driver.waitForText(done, long))
        }
        change("Sagarmatha Bank Limited", "Edit", EditedShareApplyContainerActivity::class.java, "30",
            "Your application is changed to 30 kitta of Sagarmatha Bank Limited")
        change("Nepal Life Insurance Limited", "Re-apply", ReApplyShareContainerActivity::class.java, "10",
            "You have re-applied for 10 kitta of Nepal Life Insurance Limited")
        // The edit to 30 kitta and the re-apply of 10 kitta together must debit 3000.
        assertEquals(0, before.subtract(BigDecimal("3000")).compareTo(account.balance))
    }

    // a fresh bank each test (the tests change the same customer's applications), at the address the app has
    private val server = AppDriver.startServer()

    /**
     * Stops Koin and this test's server, so the next test instance starts the app and the bank
     * anew.
     */
    @After
    fun stopApp() {
        stopKoin()
        server.stop()
    }

    /**
     * Runs before any test instance exists: a server is started and stopped at once so the address
     * the app reads at startup is the one each test's own server takes.
     */
    companion object {
        // the app reads the address as it starts, before a test's own server: fix the port the tests' servers take
        @BeforeClass
        @JvmStatic
        fun pickAddress() = AppDriver.startServer().stop()

        /**
         * Clears the bank.server.url system property once the class is done, so the address does
         * not carry over into later test classes.
         */
        @AfterClass
        @JvmStatic
        fun forgetServer() {
            System.clearProperty("bank.server.url")
        }
    }
}
