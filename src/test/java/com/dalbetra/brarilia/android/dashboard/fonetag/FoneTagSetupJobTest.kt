/*
 * Drives FoneTag setup through a real login and the home screen, against one bank server started
 * per class and also handed to LoginScreenJobTest. Each test turns on the server's foneLoan and
 * fonetag flags, reports a fingerprint reader, sets the intro preference and logs in. It then
 * finds sheets by searching fragment trees, because they can sit under child fragment managers.
 * The first test walks the whole path: the toast, fingerprint enrolment, fingerprint login again,
 * services, terms, OTP and the final enrolment. The other two rebuild the home from saved state
 * and check that a sheet is made again.
 */
package com.dalbetra.brarilia.android.dashboard.fonetag

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import app.login.LoginScreen
import app.login.LoginScreenJobTest
import bankserver.BankServer
import bankserver.FoneTagRoutes
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.android.biometrics.activities.BiometricEncryptActivity
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets.FoneTagOfflinePaymentDashboardBottomsheet
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets.FoneTagRemindMeLaterBottomsheet
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Tap-n-pay (FoneTag) setup from the home: with FoneTag on and no linked account the home offers the setup sheet;
 * "Setup now" needs fingerprint login (before it the app says so), then the services list, the terms, the link
 * request of the customer's account with its OTP, and the fingerprint step that keeps the enrolment.
 */
@RunWith(RobolectricTestRunner::class)
class FoneTagSetupJobTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own LoginScreen and driver.
     */
    private val screen = LoginScreen()
    private val driver = screen.driver

    /**
     * Runs after each test: the flags go back off on the shared server, and the global Koin
     * context of this test's app is dropped.
     */
    @After
    fun stopApp() {
        server.bank().foneLoan = false
        server.bank().fonetag = false
        stopKoin()
    }

    /**
     * Depth-first search: each fragment is checked before its children, and the first match at any
     * depth is returned. The result is null when nothing matches, including for an empty list.
     */
    private fun find(fragments: List<Fragment>, match: (Fragment) -> Boolean): Fragment? {
        for (f in fragments) (if (match(f)) f else find(f.childFragmentManager.fragments, match))?.let { return it }
        return null
    }

    /** The home's FoneTag setup sheet, once it shows. */
    private fun setupSheet(): View {
        val fm = (driver.current as FragmentActivity).supportFragmentManager
        // Rechecked on every poll, since the sheet shows after the home opens; requiring a view
        // skips a sheet that has been added but has no view yet.
        fun sheet() = find(fm.fragments) { it is FoneTagOfflinePaymentDashboardBottomsheet && it.view != null }
        screen.expect("the home offers FoneTag setup") { driver.waitUntil(LONG) { sheet() != null } }
        // The !! holds because the wait above passed.
        return sheet()!!.requireView()
    }

    /** Clicks [text] in whichever showing dialog holds it. */
    private fun clickInDialog(text: String) {
        // Walks the view tree for a TextView whose text is exactly text; buttons are TextViews, so
        // they match too.
        fun find(v: View): View? = if ((v as? TextView)?.text?.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Only dialogs still showing are searched, so a button left in a dismissed dialog is not
        // clicked.
        fun button() = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { find(it.window!!.decorView) }
        screen.expect("a dialog shows $text") { driver.waitUntil(LONG) { button() != null } }
        button()!!.performClick()
    }

    /**
     * The activity passed as to must be the one that opened the prompt, because the prompt's
     * result is handed back to it.
     */
    private fun fingerprint(from: Class<out Activity>, to: Activity) {
        screen.expect("the fingerprint prompt opens") { driver.waitFor(from, LONG) }
        val prompt = driver.current!!
        driver.click("Fingerprint")
        driver.returnResult(prompt, to)
    }

    @Test
    fun setupLinksAnAccountAfterFingerprintLogin() {
        // The package manager now reports a fingerprint reader.
        shadowOf(screen.app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        server.bank().foneLoan = true
        server.bank().fonetag = true
        // commit writes synchronously, so the flag is stored before the login below.
        GlobalContext.get().get<SharedPreferences>().edit().putBoolean("FONELOAN_REGISTRATION_INTRO", true).commit()
        screen.login("9841000001", "Sita@1234")
        screen.expect("the dashboard opens") { driver.waitFor(screen.dashboard, LONG) }
        // Kept so that the fingerprint enrolment's result can be returned to the home.
        val home = driver.current!!
        // the mistake: "Setup now" before fingerprint login is set up
        setupSheet().findViewById<View>(R.id.btnFoneTagSetupNow)!!.performClick()
        // The dialog's Yes leads to BiometricEncryptActivity, and its result goes back to the
        // home.
        assertEquals("Biometric not setup", ShadowToast.getTextOfLatestToast())
        clickInDialog("Yes")
        fingerprint(BiometricEncryptActivity::class.java, home)

        // The app starts again at the login form, which now shows the fingerprint icon.
        driver.launch()
        screen.expect("the login form shows") { driver.waitFor(CustomLoginContainerCurvedActivity::class.java, LONG) }
        val login = driver.current!!
        screen.expect("the fingerprint icon shows") {
            driver.waitUntil(LONG) { login.findViewById<View>(screen.id("fg_fp_lg_finger_print_icon"))?.isShown == true }
        }
        login.findViewById<View>(screen.id("fg_fp_lg_finger_print_icon"))!!.performClick()
        // The decryption prompt returns to the login form, and the dashboard opens from there.
        fingerprint(BiometricDecryptionActivity::class.java, login)
        screen.expect("the dashboard opens") { driver.waitFor(screen.dashboard, LONG) }
        // Now that fingerprint login is set up, the same button goes on to the services list.
        setupSheet().findViewById<View>(R.id.btnFoneTagSetupNow)!!.performClick()

        screen.expect("the services show") { driver.waitForText("Fonepay Tap to Pay", LONG) }
        val services = driver.current as FragmentActivity
        driver.click("Fonepay Tap to Pay")
        // The terms sheet is searched in the services activity's fragments, where the click above
        // shows it.
        fun terms() = find(services.supportFragmentManager.fragments) {
            it is HtmlTermsAndConditionsBottomSheetDialog && it.view != null } as DialogFragment?
        screen.expect("the terms show") { driver.waitUntil(LONG) { terms() != null } }
        // The box is ticked before Continue is clicked.
        terms()!!.requireView().findViewById<CheckBox>(R.id.cv_agree_terms)!!.isChecked = true
        terms()!!.requireView().findViewById<View>(R.id.btn_continue)!!.performClick()

        screen.expect("the link is booked") { driver.waitForText("Account Holder", LONG) }
        val customer = server.bank().customer("9841000001")
        // The OTP is taken from the newest message in the server's outbox, the one sent for this
        // link request.
        driver.current!!.findViewById<EditText>(R.id.et_otp)!!.setText(server.bank().outbox().last().otp)
        driver.click("Submit")

        // the fingerprint setup asks for the fingerprint at once
        screen.expect("the fingerprint prompt opens") { driver.waitFor(BiometricEncryptActivity::class.java, LONG) }
        val prompt = driver.current!!
        driver.click("Fingerprint")
        // The result is returned only once the prompt is finishing, and it goes to whichever
        // activity is current at that point.
        screen.expect("the prompt closes") { driver.waitUntil(LONG) { prompt.isFinishing } }
        driver.returnResult(prompt, driver.current!!)
        // Polls the stored enrolment flag; false is read as not enrolled until the app writes it.
        screen.expect("the enrolment is kept") {
            driver.waitUntil(LONG) { GlobalContext.get().get<SharedPreferences>().getBoolean("fonetagEnrollmentStatus", false) }
        }
        // The server's link for this customer must hold the customer's primary account.
        assertEquals(customer.primaryAccount().number, FoneTagRoutes.links(server.bank())[customer]!!.account.number)
    }

    /** The home, made again from its saved state as when the phone is turned. */
    private fun turned(home: Activity): FragmentActivity {
        // The bundle is filled as for a rotation, and a new activity of the same class and intent
        // is built from it, so its fragments come from saved state. The old activity is left as it
        // is.
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(home, it) }
        return Robolectric.buildActivity(home.javaClass, home.intent).setup(saved).get() as FragmentActivity
    }

    private fun loginWithFoneTag() {
        shadowOf(screen.app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        server.bank().foneLoan = true
        server.bank().fonetag = true
        // not linked yet (another test may have linked her account), so the home offers the setup sheet
        FoneTagRoutes.links(server.bank()).remove(server.bank().customer("9841000001"))
        GlobalContext.get().get<SharedPreferences>().edit().putBoolean("FONELOAN_REGISTRATION_INTRO", true).commit()
        screen.login("9841000001", "Sita@1234")
        screen.expect("the dashboard opens") { driver.waitFor(screen.dashboard, LONG) }
    }

    @Test
    fun theSetupSheetIsMadeAgainWhenTurned() {
        loginWithFoneTag()
        setupSheet()
        // After loginWithFoneTag the current activity is the home.
        val again = turned(driver.current!!)
        screen.expect("the setup sheet is made again") {
            driver.waitUntil(LONG) { find(again.supportFragmentManager.fragments) { it is FoneTagOfflinePaymentDashboardBottomsheet && it.view != null } != null }
        }
    }

    @Test
    fun theRemindMeLaterSheetIsMadeAgainWhenTurned() {
        loginWithFoneTag()
        val home = driver.current as FragmentActivity
        // Remind me later opens its own sheet in the home; it must show before the home is saved,
        // or there is nothing to restore.
        setupSheet().findViewById<View>(R.id.btnFoneTagRemindMeLater)!!.performClick()
        fun remindSheet(activity: FragmentActivity) =
            find(activity.supportFragmentManager.fragments) { it is FoneTagRemindMeLaterBottomsheet && it.view != null }
        screen.expect("the remind-me-later sheet shows") { driver.waitUntil(LONG) { remindSheet(home) != null } }
        // Only the rebuilt activity's fragments are searched, so the original sheet cannot satisfy
        // the check.
        val again = turned(home)
        screen.expect("the remind-me-later sheet is made again") { driver.waitUntil(LONG) { remindSheet(again) != null } }
    }

    companion object {
        /**
         * Shares its wait length with LoginScreenJobTest.
         */
        val LONG = LoginScreenJobTest.LONG
        lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppDriver.startServer()
            // Set in @BeforeClass, before any test instance builds its LoginScreen.
            LoginScreenJobTest.server = server
        }

        /**
         * Stops the server once all tests in the class have run.
         */
        @AfterClass
        @JvmStatic
        fun stopServer() {
            AppDriver.stopServer(server)
        }
    }
}
