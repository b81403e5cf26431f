package app.login

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.view.View
import bankserver.BankServer
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.android.biometrics.activities.BiometricEncryptActivity
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Fingerprint login: after a password login on a device with a fingerprint sensor, the dashboard offers fingerprint
 * login once its fone loan card has started (HomeActivity.showWalkthrough); Yes stores the login key behind the
 * fingerprint. Next time the login form shows the fingerprint icon, and a recognised fingerprint logs in.
 */
@RunWith(RobolectricTestRunner::class)
class FingerprintLoginJobTest {

    @After
    fun stopApp() {
        server.bank().foneLoan = false
        stopKoin()
    }

    private fun handBack(screen: LoginScreen, from: Activity, to: Activity) {
        screen.expect("${from.javaClass.simpleName} closes") { screen.driver.waitUntil(LONG) { from.isFinishing } }
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    /** Password login → the dashboard offers fingerprint login → Yes → fingerprint; then the app starts again. */
    private fun setUpFingerprintThenRelaunch(screen: LoginScreen) {
        shadowOf(screen.app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        server.bank().foneLoan = true
        // the customer has seen the fone loan registration intro on this device before
        GlobalContext.get().get<SharedPreferences>().edit().putBoolean("FONELOAN_REGISTRATION_INTRO", true).commit()
        screen.login("9841000001", "Sita@1234")
        screen.expect("the dashboard offers fingerprint login") {
            screen.driver.waitFor(screen.dashboard, LONG) &&
                screen.driver.waitForText("Do you want to enable fingerprint login?", LONG)
        }
        val home = screen.driver.current!!
        screen.driver.click("Yes")
        screen.expect("the fingerprint prompt opens") { screen.driver.waitFor(BiometricEncryptActivity::class.java, LONG) }
        val enrol = screen.driver.current!!
        screen.driver.click("Fingerprint")
        handBack(screen, enrol, home)

        screen.driver.launch()
        screen.expect("the login form shows") { screen.driver.waitFor(CustomLoginContainerCurvedActivity::class.java, LONG) }
        screen.loginActivity = screen.driver.current!!
    }

    /** Taps the login form's fingerprint icon and gives a recognised fingerprint. */
    private fun fingerprintLogin(screen: LoginScreen) {
        fun icon() = screen.loginActivity.findViewById<View>(screen.id("fg_fp_lg_finger_print_icon"))
        screen.expect("the fingerprint icon shows") { screen.driver.waitUntil(LONG) { icon()?.isShown == true } }
        icon()!!.performClick()
        screen.expect("the fingerprint prompt opens") { screen.driver.waitFor(BiometricDecryptionActivity::class.java, LONG) }
        val prompt = screen.driver.current!!
        screen.driver.click("Fingerprint")
        handBack(screen, prompt, screen.loginActivity)
    }

    @Test
    fun fingerprintSetUpOnTheDashboardLogsInFromTheLoginForm() {
        val screen = LoginScreen()
        setUpFingerprintThenRelaunch(screen)
        val customer = server.bank().customer("9841000001")
        val sessions = server.bank().openSessions(customer)

        fingerprintLogin(screen)

        screen.expect("the dashboard opens") {
            screen.driver.waitUntil(LONG) { server.bank().openSessions(customer) == sessions + 1 } &&
                screen.driver.waitFor(screen.dashboard, LONG)
        }
        assertEquals(sessions + 1, server.bank().openSessions(customer))
    }

    /** The password changed since the fingerprint was set up: the bank refuses the stored one. */
    @Test
    fun fingerprintLoginAfterAPasswordChangeAsksForThePassword() {
        val screen = LoginScreen()
        setUpFingerprintThenRelaunch(screen)
        val customer = server.bank().customer("9841000001")
        val sessions = server.bank().openSessions(customer)
        customer.password = "Sita@5678"
        try {
            fingerprintLogin(screen)

            screen.expect("the app asks for the password") {
                screen.driver.waitForText("Please use your password to login.", LONG)
            }
            assertEquals(sessions, server.bank().openSessions(customer))
        } finally {
            customer.password = "Sita@1234"
            customer.failedLogins = 0
        }
    }

    companion object {
        val LONG = LoginScreenJobTest.LONG
        lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppDriver.startServer()
            LoginScreenJobTest.server = server
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            AppDriver.stopServer(server)
        }
    }
}
