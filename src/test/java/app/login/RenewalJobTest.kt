package app.login

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.test.platform.app.InstrumentationRegistry
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import android.webkit.WebView
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.brarilia.android.login.ResetDeviceOtpActivity
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.splash.RoadBlockActivity
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew.AccountRenewalCompletedActivity
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew.AccountRenewalConfirmationActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * The renewal of an expired mobile banking subscription, from the app's login form: the login answers that the
 * subscription expired (code 300 or 223), the customer taps Renew, the bank books the renewal charge, the
 * confirmation screen shows it, the customer confirms with the MPIN, the charge is taken from the account and the
 * subscription runs again.
 */
@RunWith(RobolectricTestRunner::class)
class RenewalJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    /** Hands [from]'s result back to [to], as Android does when a screen started for a result ends. */
    private fun handBack(screen: LoginScreen, from: Activity, to: Activity) {
        screen.expect("${from.javaClass.simpleName} closes") { screen.driver.waitUntil(LONG) { from.isFinishing } }
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    /** Login (expired, 300) → Renew → charge shown → Confirm → MPIN → renewed → dashboard; the next login goes through. */
    @Test
    fun expiredSubscriptionIsRenewedWithTheMpinThenTheDashboardOpens() {
        val bank = server.bank()
        val kamal = bank.customer("9841000009")
        val before = bank.account("0010100012355001").balance
        val screen = LoginScreen()
        screen.login("9841000009", "Kamal@123")

        screen.expect("the app says the subscription expired") {
            screen.driver.waitForText("Your mobile banking subscription has expired.", LONG)
        }
        screen.driver.click("Renew")
        screen.expect("the renewal charge shows") {
            screen.driver.waitFor(AccountRenewalConfirmationActivity::class.java, LONG) &&
                screen.driver.waitForText("A renewal charge of NPR 500.00", LONG)
        }
        val confirmation = screen.driver.current!!
        assertTrue(screen.driver.visibleTexts().toString(), screen.driver.visibleTexts().contains("500.00"))
        screen.driver.click("Confirm")

        screen.expect("the MPIN keypad opens") { screen.driver.waitFor(ContainerActivity::class.java, LONG) }
        val keypad = screen.driver.current!!
        "4321".forEach { screen.driver.click(it.toString()) }
        screen.driver.click("Submit")
        handBack(screen, keypad, confirmation)

        screen.expect("the renewal is done") { screen.driver.waitFor(AccountRenewalCompletedActivity::class.java, LONG) }
        assertTrue(screen.driver.visibleTexts().toString(),
            screen.driver.visibleTexts().any { it.startsWith("Your mobile banking subscription has been renewed till") })
        assertEquals(before - BigDecimal("500.00"), bank.account("0010100012355001").balance)
        assertFalse(bank.subscriptionExpired(kamal))

        screen.driver.click("Go to dashboard")
        screen.expect("the dashboard opens") { screen.driver.waitFor(screen.dashboard, LONG) }
        // the next login goes through
        assertTrue(screen.driver.login("9841000009", "Kamal@123").token.isNotEmpty())
    }

    /** Code 223 also offers the renewal; a wrong MPIN is refused: nothing is charged and the subscription stays expired. */
    @Test
    fun renewalWithAWrongMpinIsRefusedAndNothingIsCharged() {
        val bank = server.bank()
        val before = bank.account("0010100012353001").balance
        val screen = LoginScreen()
        screen.login("9841000007", "Renu@1234")

        screen.expect("the app says the subscription expired") {
            screen.driver.waitForText("Your mobile banking subscription has expired.", LONG)
        }
        screen.driver.click("Renew")
        screen.expect("the renewal charge shows") { screen.driver.waitFor(AccountRenewalConfirmationActivity::class.java, LONG) }
        val confirmation = screen.driver.current!!
        screen.driver.click("Confirm")
        screen.expect("the MPIN keypad opens") { screen.driver.waitFor(ContainerActivity::class.java, LONG) }
        val keypad = screen.driver.current!!
        "9876".forEach { screen.driver.click(it.toString()) }
        screen.driver.click("Submit")
        handBack(screen, keypad, confirmation)

        screen.expect("the bank refuses the MPIN") { screen.driver.waitForText("The MPIN you have entered is incorrect.", LONG) }
        assertTrue(screen.driver.current is AccountRenewalConfirmationActivity)
        assertEquals(before, bank.account("0010100012353001").balance)
        assertTrue(bank.subscriptionExpired(bank.customer("9841000007")))
    }

    /** Login from a new device → Reset Device → the OTP sent by SMS → reset → Login again → the dashboard. */
    @Test
    fun loginFromANewDeviceResetsItWithTheSmsOtpThenOpensTheDashboard() {
        val gita = server.bank().customer("9841000004")
        val screen = LoginScreen()
        screen.login("9841000004", "Gita@1234")

        screen.expect("the app offers the device reset") { screen.driver.waitForText("Reset Device", LONG) }
        screen.driver.click("Reset Device")
        screen.expect("the OTP screen opens") { screen.driver.waitFor(ResetDeviceOtpActivity::class.java, LONG) }
        screen.driver.current!!.findViewById<EditText>(screen.id("et_otp"))!!.setText(server.bank().lastOtp("9841000004"))
        screen.driver.current!!.findViewById<View>(screen.id("btn_submit"))!!.performClick()

        screen.expect("the device is reset") { screen.driver.waitForText("Your device has been reset.", LONG) }
        assertEquals(setOf("a1b2c3d4e5f60718"), gita.devices)
        screen.driver.click("Done")
        screen.driver.click("Cancel")

        screen.expect("the login form is back") { screen.driver.waitUntil(LONG) { screen.driver.current === screen.loginActivity } }
        screen.submit("Gita@1234")
        screen.expect("the dashboard opens") { screen.driver.waitFor(screen.dashboard, LONG) }
    }

    /** Gita, whose bank knows another device of hers, logs in here: the app offers the device reset. */
    private fun gitaLogsInOnAnUnknownDevice(): LoginScreen {
        val gita = server.bank().customer("9841000004")
        gita.devices.clear()
        gita.devices.add("registered-device-of-gita")
        val screen = LoginScreen()
        screen.login("9841000004", "Gita@1234")
        screen.expect("the app offers the device reset") { screen.driver.waitForText("Reset Device", LONG) }
        return screen
    }

    /** A wrong OTP on the reset screen is refused and the device stays unbound. */
    @Test
    fun aWrongDeviceResetOtpIsRefused() {
        val gita = server.bank().customer("9841000004")
        val screen = gitaLogsInOnAnUnknownDevice()
        screen.driver.click("Reset Device")
        screen.expect("the OTP screen opens") { screen.driver.waitFor(ResetDeviceOtpActivity::class.java, LONG) }
        val wrong = if (server.bank().lastOtp("9841000004") == "000000") "111111" else "000000"
        screen.driver.current!!.findViewById<EditText>(screen.id("et_otp"))!!.setText(wrong)
        screen.driver.current!!.findViewById<View>(screen.id("btn_submit"))!!.performClick()

        screen.expect("the OTP is refused") { screen.driver.waitForText("The OTP you have entered is invalid.", LONG) }
        assertEquals(setOf("registered-device-of-gita"), gita.devices)
    }

    /** Turned while its SIM chooser shows (SMS allowed for the reset), the OTP screen is made again with the chooser. */
    @Test
    fun theResetsSimChooserIsMadeAgainWhenTurned() {
        val screen = gitaLogsInOnAnUnknownDevice()
        screen.driver.click("Reset Device")
        screen.expect("the OTP screen opens") { screen.driver.waitFor(ResetDeviceOtpActivity::class.java, LONG) }
        val otp = screen.driver.current as ResetDeviceOtpActivity
        otp.onRequestPermissionsResult(22, arrayOf(Manifest.permission.SEND_SMS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        screen.expect("the SIM chooser shows") { screen.driver.waitForText("SIM", LONG) }

        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(otp, it) }
        val again = Robolectric.buildActivity(ResetDeviceOtpActivity::class.java, otp.intent).setup(saved).get()
        fun sims() = (again.supportFragmentManager.findFragmentByTag("sim_chooser")?.view as? ViewGroup)
            ?.let { g -> (0 until g.childCount).mapNotNull { (g.getChildAt(it) as? Button)?.text?.toString() } }
        screen.expect("the SIM chooser is back") { screen.driver.waitUntil { sims()?.contains("SIM") == true } }
    }

    /**
     * Turned while the new-device sheet shows, the login screen is made again (its sheet too, though the login home
     * then puts a fresh login form in place of the old one, sheet and all).
     */
    @Test
    fun theLoginScreenIsMadeAgainWhenTurnedWithTheNewDeviceSheet() {
        val screen = gitaLogsInOnAnUnknownDevice()
        val login = screen.loginActivity
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(login, it) }
        val again = Robolectric.buildActivity(login.javaClass, login.intent).setup(saved).get()
        assertTrue(screen.driver.waitUntil { again.findViewById<View>(screen.id("fg_nfp_lg_login")) != null })
    }

    /** The bank's notice (appconfig ROADBLOCK_URL): the splash shows it before the login; Continue opens the login form. */
    @Test
    fun theBanksNoticeShowsBeforeTheLoginAndContinueOpensTheLoginForm() {
        server.bank().roadBlockNotice = "Mobile banking will be down on Saturday from 22:00 to 23:00."
        try {
            val screen = LoginScreen()
            screen.driver.launch()
            screen.expect("the notice shows") { screen.driver.waitFor(RoadBlockActivity::class.java, LONG) }
            val page = screen.driver.current!!.findViewById<WebView>(screen.id("lg_app_tac_web_view"))!!
            assertEquals(server.url() + "smartstatic/roadblock.html", shadowOf(page).lastLoadedUrl)
            screen.driver.click("Continue")
            screen.expect("the login form opens") {
                screen.driver.waitFor(CustomLoginContainerCurvedActivity::class.java, LONG) &&
                    screen.driver.waitForText("Username", LONG)
            }
        } finally {
            // the configuration outlives the test: later launches must not meet the notice
            server.bank().roadBlockNotice = null
            ApplicationConfiguration.roadBlockUrl = ""
        }
    }

    companion object {
        val LONG = LoginScreenJobTest.LONG
        lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppDriver.startServer()
            // LoginScreen reports what the server got from LoginScreenJobTest's server
            LoginScreenJobTest.server = server
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            AppDriver.stopServer(server)
        }
    }
}
