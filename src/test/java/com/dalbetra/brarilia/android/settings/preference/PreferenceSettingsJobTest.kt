/*
 * Runs the settings module's screens end to end under Robolectric, against a bank server that the
 * companion object starts once for the whole class. Each test logs in through AppDriver, moves
 * through the app by visible texts, and then checks both what the screen shows and what the server
 * recorded. The first test changes the alert language. The second saves and restores the screen
 * while the language sheet is open. The third sets email-verification switches on the server, on
 * the customer and in the app config, then puts them back in a finally block because all tests
 * share them. Koin is stopped after every test.
 */
package com.dalbetra.brarilia.android.settings.preference

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.SettingsRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.brarilia.android.settings.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Job "notification language" (fragment code PREFERENCE_SETTINGS, androidx.preference): the preference
 * opens a sheet of the stand-in's alert languages (ALERT_LANGUAGE_LIST); the one picked is sent
 * (ALERT_LANGUAGE_CHANGE) and kept as the customer's alert language.
 */
@RunWith(RobolectricTestRunner::class)
class PreferenceSettingsJobTest {

    @Test
    fun changesTheAlertLanguage() {
        val driver = AppDriver()
        // The username must be one the bank server holds as a customer, because the same number is
        // looked up on the server afterwards.
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("More", "Alert Preferences")
        assertTrue(driver.waitFor(ContainerActivity::class.java))
        // The visible texts are the failure message, so a wait that times out reports what the
        // screen held instead.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Notification language"))
        driver.click("Notification language")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Nepali"))
        // The row's radio takes the choice.
        val row = driver.findByText("Nepali")!!.parent as android.view.ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<android.widget.RadioButton>().single().performClick()
        // The server's own customer record is read, so the check below proves the choice reached
        // the bank and not only the screen.
        val sita = server.bank().customer("9841000001")
        // This polls because the change request completes asynchronously after the click, and it
        // compares the server's stored ALERT_LANGUAGE preference with the exact label that was
        // tapped.
        assertTrue(driver.waitUntil { SettingsRoutes.preference(server.bank(), sita, "ALERT_LANGUAGE") == "Nepali" })
        // The toast names the chosen language, which confirms the app handled the server's success
        // reply.
        assertTrue(driver.waitUntil { ShadowToast.getTextOfLatestToast() == "Alerts will be sent in Nepali." })
    }

    /** Turned while the language sheet shows, the screen is made again with the sheet and its languages. */
    @Test
    fun theLanguageSheetIsMadeAgainWhenTurned() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("More", "Alert Preferences")
        assertTrue(driver.waitFor(ContainerActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Notification language"))
        driver.click("Notification language")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Nepali"))
        // The activity is kept so its state can be saved and its intent reused for the rebuilt
        // copy.
        val screen = driver.current as ContainerActivity

        // This calls the save-state hook a rotation would call, so the bundle holds the fragment
        // state, including the open sheet.
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, it) }
        // A second activity is built from the same intent and restored from the bundle, which is
        // how a turn makes the screen again; the first activity is not destroyed here.
        val again = Robolectric.buildActivity(ContainerActivity::class.java, screen.intent).setup(saved).get()
        // This is a depth-first search: a sheet in the given list wins, otherwise each fragment's
        // child fragments are searched in order, and it returns null if none is found.
        fun sheet(fs: List<Fragment>): PreferenceListBottomSheet? =
            fs.filterIsInstance<PreferenceListBottomSheet>().firstOrNull() ?: fs.firstNotNullOfOrNull { sheet(it.childFragmentManager.fragments) }
        // This returns null until the restored sheet has a view and a list. After that it returns
        // the name text of each row currently attached to the RecyclerView, so rows that are not
        // laid out are not counted.
        fun names() = sheet(again.supportFragmentManager.fragments)?.view?.findViewById<RecyclerView>(R.id.lt_bh_st_bs_recycler_view)
            ?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.row_list_name)?.text.toString() } }
        // This passes only once the rebuilt sheet has loaded its languages again; a sheet restored
        // without its list keeps names() null.
        assertTrue(driver.waitUntil { names()?.contains("Nepali") == true })
    }

    /**
     * Job "email verified status" (EMAIL_VERIFIED_STATUS on the home, where the bank enforces verification): the
     * home tells the unverified address; its button mails the link again (RESEND_EMAIL_VERIFICATION) and says so.
     */
    @Test
    fun homeTellsTheUnverifiedEmailAndMailsItsLink() {
        val sita = server.bank().customer("9841000001")
        // The server enforces verification and the customer is left unverified, so the bank's side
        // reports the address as pending.
        server.bank().enforceEmailVerification = true
        sita.emailVerified = false
        // The app-side switch is a static setting shared by every test, which is why the finally
        // block turns it off again.
        ApplicationConfiguration.isEnabledEmailVerification = true
        try {
            val driver = AppDriver()
            driver.login("9841000001", "Sita@1234")
            driver.openFromDashboard()
            assertTrue(driver.visibleTexts().toString(), driver.waitForText("Your email address ${sita.email} is not verified yet."))
            driver.click("Send verification email")
            assertTrue(driver.visibleTexts().toString(), driver.waitForText("We have sent a verification link to ${sita.email}. Open it to verify your email address."))
            // Exactly one mail must be recorded: a click that sent the resend request twice, or
            // not at all, fails here.
            assertTrue(sita.verificationMails == 1)
        } finally {
            // All three switches are put back even when an assertion fails, because the server and
            // the app config outlive this test.
            server.bank().enforceEmailVerification = false
            sita.emailVerified = true
            ApplicationConfiguration.isEnabledEmailVerification = false
        }
    }

    @After
    fun stopApp() {
        // Koin's global context is cleared so the next test's AppDriver can start a fresh
        // dependency graph.
        stopKoin()
    }

    companion object {
        /**
         * The server is shared by all tests in the class; it is lateinit because only start() sets
         * it, and JUnit runs that before any test.
         */
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun start() {
            // One server for the class, so customer state changed by one test stays visible to the
            // next unless that test restores it.
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            // The server is stopped after the last test of the class.
            AppDriver.stopServer(server)
        }
    }
}
