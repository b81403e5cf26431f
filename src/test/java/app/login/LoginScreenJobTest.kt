package app.login

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.helper.WebViewActivity
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.brarilia.android.login.ValidateUserOtpActivity
import com.dalbetra.brarilia.android.login.firstlogin.login.ChangeFirstLoginPasswordActivity
import com.dalbetra.brarilia.android.login.firstlogin.transaction.ChangeFirstTxnPasswordActivity
import com.dalbetra.brarilia.android.login.logintermsandcondition.LoginTermsAndConditionActivity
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
import java.time.Duration

/**
 * The login jobs on the app's login screen, started as the user starts the app (the launcher, the splash, then
 * LOGIN: CustomLoginContainerCurvedActivity with the login home, LoginHomeFragment → NoFpLoginFragment): the
 * customer types the username and password, taps Login, and the app goes on as the server's answer says.
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreenJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun loginWithUsernameAndPasswordOpensTheDashboard() {
        val screen = LoginScreen()
        screen.login("9841000001", "Sita@1234")

        screen.expect("the dashboard opens") { screen.driver.waitFor(screen.dashboard, LONG) }
        assertEquals(1, server.bank().openSessions(server.bank().customer("9841000001")))
    }

    /** A wrong password: the app shows the bank's answer (the attempts left) and stays on the login form. */
    @Test
    fun loginWithAWrongPasswordShowsTheBanksMessage() {
        val screen = LoginScreen()
        val sessions = server.bank().openSessions(server.bank().customer("9841000001"))
        screen.login("9841000001", "Sita@9999")

        screen.expect("the error shows") { screen.driver.waitForText("You have 2 attempts left.", LONG) }
        assertTrue(screen.driver.current is CustomLoginContainerCurvedActivity)
        assertEquals(sessions, server.bank().openSessions(server.bank().customer("9841000001")))
    }

    /** Login OTP on (code 2): the OTP screen asks for the code the bank sent by SMS; with it the login goes on. */
    @Test
    fun loginWithOtpAsksForTheSmsCodeThenOpensTheDashboard() {
        val screen = LoginScreen()
        screen.login("9841000002", "Ram@12345")

        screen.expect("the OTP screen opens") { screen.driver.waitFor(ValidateUserOtpActivity::class.java, LONG) }
        val otpScreen = screen.driver.current!!
        val sessions = server.bank().openSessions(server.bank().customer("9841000002"))
        otpScreen.findViewById<EditText>(screen.id("et_otp"))!!.setText(server.bank().lastOtp("9841000002"))
        otpScreen.findViewById<View>(screen.id("btn_submit"))!!.performClick()
        screen.handBack(otpScreen)

        screen.expect("the dashboard opens") { screen.driver.waitFor(screen.dashboard, LONG) }
        assertEquals(sessions + 1, server.bank().openSessions(server.bank().customer("9841000002")))
        // Ram has saved no recipient: once the bank has answered, the home's favourite recipients say so.
        screen.driver.waitUntil(LONG) { server.requests().any { it.contains("v2/fav/recipients") } }
        screen.driver.settle()
        screen.expect("the home says no favourite recipient yet") { screen.driver.waitForText("No favourite recipient yet.", LONG) }
    }

    /**
     * The OTP screen's timer: Resend shows only once the time to enter the OTP has run out; it asks the bank for a
     * new OTP (the login again without one) and the timer starts over.
     */
    @Test
    fun otpCanBeResentOnlyAfterTheTimerRunsOut() {
        val screen = LoginScreen()
        screen.login("9841000002", "Ram@12345")
        screen.expect("the OTP screen opens") { screen.driver.waitFor(ValidateUserOtpActivity::class.java, LONG) }
        val otpScreen = screen.driver.current!!
        val resend = otpScreen.findViewById<View>(screen.id("btn_resend_otp"))!!
        val firstOtp = server.bank().lastOtp("9841000002")
        val sessions = server.bank().openSessions(server.bank().customer("9841000002"))
        assertEquals(View.GONE, resend.visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(ApplicationConfiguration.otpTimerInSeconds - 1L))
        assertEquals(View.GONE, resend.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, resend.visibility)

        resend.performClick()
        screen.expect("a new OTP is sent") { screen.driver.waitUntil(LONG) { server.bank().lastOtp("9841000002") != firstOtp } }
        screen.expect("the timer starts over") { screen.driver.waitUntil(LONG) { resend.visibility == View.GONE } }
        assertEquals(sessions, server.bank().openSessions(server.bank().customer("9841000002")))
    }

    /**
     * An expired login password (passwordStatusCode PE): the app says so, the customer changes it on the change
     * password screen, and logs in with the new one.
     */
    @Test
    fun loginWithAnExpiredPasswordChangesItThenLogsInWithTheNewOne() {
        val screen = LoginScreen()
        screen.login("9841000012", "Hira@1234")
        screen.expect("the app says the password expired") { screen.driver.waitForText("Login password expired", LONG) }
        screen.driver.click("Proceed")

        screen.expect("the change password screen opens") {
            screen.driver.waitFor(ChangeFirstLoginPasswordActivity::class.java, LONG) &&
                screen.driver.waitForText("Current password *", LONG)
        }
        // the form's fields, in order: current password, new password, confirm password
        val fields = screen.fields()
        assertEquals(3, fields.size)
        fields[0].setText("Hira@1234")
        fields[1].setText("Hira@5678")
        fields[2].setText("Hira@5678")
        screen.driver.click("Submit")
        screen.expect("the password is changed") { screen.driver.waitUntil(LONG) { server.bank().customer("9841000012").password == "Hira@5678" } }

        screen.expect("the login form is back") { screen.driver.waitFor(CustomLoginContainerCurvedActivity::class.java, LONG) }
        screen.submit("Hira@5678")
        screen.expect("the dashboard opens") { screen.driver.waitFor(screen.dashboard, LONG) }
        assertEquals("PA", server.bank().customer("9841000012").passwordStatusCode)
    }

    /**
     * A first login (FL and TFL): the customer changes the login password, then the MPIN the app asks for next,
     * and logs in with the new password.
     */
    @Test
    fun firstLoginChangesThePasswordThenTheMpinThenLogsIn() {
        val screen = LoginScreen()
        screen.login("9841000006", "Shyam@123")
        screen.expect("the app asks for a new password") { screen.driver.waitForText("Login password expired", LONG) }
        screen.driver.click("Proceed")

        screen.expect("the change password form shows") {
            screen.driver.waitFor(ChangeFirstLoginPasswordActivity::class.java, LONG) &&
                screen.driver.waitUntil(LONG) { screen.fields().size == 3 }
        }
        val passwordScreen = screen.driver.current!!
        screen.fields().zip(listOf("Shyam@123", "Shyam@456", "Shyam@456")).forEach { (field, value) -> field.setText(value) }
        screen.driver.click("Submit")
        screen.expect("the password is changed") { screen.driver.waitUntil(LONG) { passwordScreen.isFinishing } }
        assertEquals("Shyam@456", server.bank().customer("9841000006").password)
        screen.handBack(passwordScreen)

        screen.expect("the app asks for a new MPIN") { screen.driver.waitForText("MPIN expired", LONG) }
        screen.driver.click("Proceed")
        screen.expect("the change MPIN form shows") {
            screen.driver.waitFor(ChangeFirstTxnPasswordActivity::class.java, LONG) &&
                screen.driver.waitUntil(LONG) { screen.fields().size == 3 }
        }
        screen.fields().zip(listOf("1111", "2580", "2580")).forEach { (field, value) -> field.setText(value) }
        screen.driver.click("Submit")
        screen.expect("the MPIN is changed") { screen.driver.waitForText("OK", LONG) }
        assertEquals("2580", server.bank().customer("9841000006").mpin)
        screen.driver.click("OK")

        screen.expect("the login form is back") { screen.driver.waitFor(CustomLoginContainerCurvedActivity::class.java, LONG) }
        screen.submit("Shyam@456")
        screen.expect("the dashboard opens") { screen.driver.waitFor(screen.dashboard, LONG) }
    }

    /** Terms not accepted yet: the terms page shows after the login; accepting it opens the dashboard. */
    @Test
    fun loginBeforeTheTermsAreAcceptedShowsThemAndAcceptingOpensTheDashboard() {
        val screen = LoginScreen()
        screen.login("9841000005", "Maya@1234")

        screen.expect("the terms open") { screen.driver.waitFor(LoginTermsAndConditionActivity::class.java, LONG) }
        val terms = screen.driver.current!!
        val page = terms.findViewById<WebView>(screen.id("web_view"))!!
        // the page loads (a WebView under Robolectric loads nothing: its client is told as the device's would be)
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        terms.findViewById<View>(screen.id("btn_accept"))!!.performClick()

        screen.expect("the dashboard opens") { screen.driver.waitFor(screen.dashboard, LONG) }
        assertTrue(server.bank().customer("9841000005").policyAccepted)
    }

    /** The login form's "Need help?" (VIDEO_TUTORIAL): the bank's video tutorials; a tap opens the tutorial's page. */
    @Test
    fun needHelpListsTheVideoTutorialsAndATapOpensOne() {
        val screen = LoginScreen()
        screen.driver.launch()
        screen.expect("the login form shows") { screen.driver.waitForText("Need help?", LONG) }
        screen.driver.click("Need help?")

        val tutorial = server.bank().videoTutorials[1]
        screen.expect("the tutorials show") { screen.driver.waitForText(tutorial.name, LONG) }
        assertTrue(screen.driver.visibleTexts().containsAll(server.bank().videoTutorials.map { it.description }))
        screen.driver.click(tutorial.name)
        screen.expect("its page opens") { screen.driver.waitFor(WebViewActivity::class.java, LONG) }
        assertEquals(server.url() + "smartstatic/videos/${tutorial.id}.html", screen.driver.current!!.intent.getStringExtra("url"))
    }

    companion object {
        val LONG: Duration = Duration.ofSeconds(40)
        lateinit var server: BankServer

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

/**
 * The login screen as the user reaches it: the app started from its launcher, the form filled, Login tapped and
 * READ_PHONE_STATE allowed.
 */
internal class LoginScreen {
    val driver = AppDriver()
    val app: Application = ApplicationProvider.getApplicationContext()
    val dashboard = ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY")!!
    lateinit var loginActivity: Activity

    init {
        // a device has an Android id (the login sends it as the device id); Robolectric's has none
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    fun login(username: String, password: String) {
        driver.launch()
        assertTrue(driver.waitFor(CustomLoginContainerCurvedActivity::class.java, LoginScreenJobTest.LONG))
        assertTrue("the login form shows: ${driver.visibleTexts()}", driver.waitForText("Username", LoginScreenJobTest.LONG))
        loginActivity = driver.current!!
        driver.type("Username", username)
        submit(password)
    }

    /** Types [password] into the login form on top and taps Login. */
    fun submit(password: String) {
        driver.type("Password", password)
        driver.click("Login")
        allowPhoneState()
    }

    /** The visible text fields of the screen on top, in the order they show. */
    fun fields(): List<EditText> {
        val found = ArrayList<EditText>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is EditText) found.add(view)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(driver.current!!.window.decorView)
        return found
    }

    fun id(name: String): Int = app.resources.getIdentifier(name, "id", app.packageName)

    /** Asserts [done], telling what the screen shows and what the server got when it fails. */
    fun expect(what: String, done: () -> Boolean) {
        val ok = done()
        assertTrue("$what: ${driver.current?.javaClass?.simpleName} ${driver.visibleTexts()} ${LoginScreenJobTest.server.requests()}", ok)
    }

    /** What [screen] finished with goes back to the login screen, which started it for a result. */
    fun handBack(screen: Activity) {
        assertTrue("${screen.javaClass.simpleName} is done: ${driver.visibleTexts()}", screen.isFinishing)
        shadowOf(loginActivity).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /**
     * The login first asks for READ_PHONE_STATE (NoFpLoginFragment, request 8): the user allows it, and the answer
     * reaches the fragment that asked, as the fragment manager hands it over.
     */
    private fun allowPhoneState() {
        val request = shadowOf(loginActivity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_PHONE_STATE))
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        val form = findFragment((loginActivity as FragmentActivity).supportFragmentManager.fragments)!!
        form.onRequestPermissionsResult(
            8,
            request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
    }

    private fun findFragment(fragments: List<Fragment>): NoFpLoginFragment? {
        for (fragment in fragments) {
            if (fragment is NoFpLoginFragment && fragment.isAdded) return fragment
            findFragment(fragment.childFragmentManager.fragments)?.let { return it }
        }
        return null
    }
}
