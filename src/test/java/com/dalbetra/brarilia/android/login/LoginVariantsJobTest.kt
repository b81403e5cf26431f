/*
 * Runs the app under Robolectric against one BankServer shared by the whole class, reaching each
 * alternative login screen as the app reaches it and checking that it logs in or saves. A test
 * either sets a server flag (walkthrough, localization, securityQuestionMode) or puts a fragment
 * in app.fragmentMap["LOGIN_HOME"] before launch, and @After resets the flags and stops Koin. The
 * helpers launchWithLoginHome, submit and clickLogin launch, type the credentials, tap the form's
 * own Login button and hand the phone-state permission result to the fragments directly. After
 * login, Router.route opens screens by their codes, and views are found by walking only the shown
 * part of the current window.
 */
package com.dalbetra.brarilia.android.login

import android.Manifest
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.SecurityRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.appcore.BaseApplication
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.activation.recovery.GetInTouchFragment
import com.dalbetra.brarilia.android.activation.securityimageselection.setimages.beforelogin.account.SetSecurityImageAccountActivity
import com.dalbetra.banksmart.appcore.components.securityquestions.settingsetup.SetupSecurityQuestionsSettingsActivity
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.startuphome.StartupHomeLoginFragmentWithFonepay
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.startuphome.StartupHomeLoginWithTabVariant
import com.dalbetra.brarilia.android.login.dynamiclayout.LoginDynamicLayoutContainerActivity
import com.dalbetra.brarilia.android.login.login_dynamic_fp.DynamicFPFragment
import com.dalbetra.brarilia.android.login.login_dynamic_fp_curved.DynamicFPCurvedFragment
import com.dalbetra.brarilia.android.login.login_home_and_form.LoginFormWithGetStartedFragment
import com.dalbetra.brarilia.android.login.walkthrough.WalkThroughActivity
import com.dalbetra.brarilia.android.location.BranchesAtmContainerActivity
import com.dalbetra.manjushreefinance.R
import com.dalbetra.brarilia.android.settings.localization.SelectLanguageActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The other login screens, each reached as the app reaches it: the walkthrough and the language choice
 * at first start (appconfig's ENABLE_WALK_THROUGH, ENABLE_LOCALIZATION); the login variants that an app's
 * configuration registers as its login home (LOGIN_HOME); the dynamic login (LOGIN_DYNAMIC_ACTIVITY) with its
 * get-in-touch tab; the customer's own security questions and pictures (VIEW_SELECTED_SECURITY_QUESTION,
 * VIEW_SECURITY_IMAGE) through the router after login.
 */
@RunWith(RobolectricTestRunner::class)
class LoginVariantsJobTest {

    /**
     * Typed as BaseApplication so that the tests can change its fragmentMap.
     */
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val driver = AppDriver()

    /**
     * Runs for each test instance, so the id is in place before any launch.
     */
    init {
        // a device has an Android id (the login sends it as the device id); Robolectric's has none
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    @After
    fun stopApp() {
        // The server outlives each test, so these flags go back to their defaults: no walkthrough,
        // no language choice, question mode.
        server.bank().walkthrough = false
        server.bank().localization = false
        server.bank().securityQuestionMode = "QUESTION"
        stopKoin()
    }

    /**
     * The failure message carries the current activity's simple name and its visible texts, so a
     * failed wait shows where the app stood.
     */
    private fun expect(what: String, done: () -> Boolean) =
        assertTrue("$what: ${driver.current?.javaClass?.simpleName} ${driver.visibleTexts()}", done())

    /** Starts the app with [home] as its login home (as an app's AppController registers LOGIN_HOME). */
    private fun launchWithLoginHome(home: Class<out Fragment>) {
        // Set before driver.launch(), so the launched app opens on this fragment as its login
        // home.
        app.fragmentMap["LOGIN_HOME"] = home
        driver.launch()
        // The form counts as shown only once both a "Login" text and a Username field are present.
        expect("the login form shows") { driver.waitUntil(LONG) { driver.findByText("Login") != null && fieldShown() } }
    }

    /**
     * Probes for the Username field by typing an empty string into it; any exception from
     * driver.type makes this false.
     */
    private fun fieldShown() = runCatching { driver.type("Username", ""); true }.getOrDefault(false)

    /** Taps the form's Login button (the last one showing: tabs and toolbars above it may say Login too). */
    private fun clickLogin() {
        // Collects every shown Button whose text is exactly "Login", in depth-first order, and
        // clicks the last one. A hidden view is skipped together with its whole subtree. last()
        // throws if no such button is found.
        val buttons = ArrayList<Button>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is Button && view.text.toString() == "Login") buttons.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(driver.current!!.window.decorView)
        buttons.last().performClick()
        // Gives the click's work 300 ms to run before the caller goes on.
        driver.settle(Duration.ofMillis(300))
    }

    /** Types the credentials, taps Login and allows READ_PHONE_STATE (the login form asks for it, request 8). */
    private fun submit(username: String, password: String) {
        driver.type("Username", username)
        driver.type("Password", password)
        clickLogin()
        val activity = driver.current as FragmentActivity
        // If the click asked for no permission, submit ends here, right after the click.
        val request = shadowOf(activity).lastRequestedPermission ?: return
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_PHONE_STATE))
        // Grants the permissions on the application's shadow so later checks pass, then builds a
        // granted result of the same length as the request.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        val granted = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        // Walks the fragment tree recursively, giving each added fragment the result with request
        // code 8 and then its child fragments; a fragment that is not added is skipped along with
        // its children.
        fun deliver(fragments: List<Fragment>): Unit = fragments.forEach {
            if (it.isAdded) {
                it.onRequestPermissionsResult(8, request.requestedPermissions, granted)
                deliver(it.childFragmentManager.fragments)
            }
        }
        deliver(activity.supportFragmentManager.fragments)
    }

    private fun loginOpensTheDashboard(home: Class<out Fragment>) {
        launchWithLoginHome(home)
        submit("9841000001", "Sita@1234")
        // The dashboard is whatever activity the configuration maps to HOME_ACTIVITY; `!!` fails
        // the test if that code is unmapped.
        expect("the dashboard opens") { driver.waitFor(ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY")!!, LONG) }
    }

    @Test
    fun walkthroughAtFirstStartEndsOnTheLoginForm() {
        server.bank().walkthrough = true
        driver.launch()
        expect("the walkthrough shows") { driver.waitFor(WalkThroughActivity::class.java, LONG) && driver.waitForText("Welcome to", LONG) }
        driver.click("Skip")
        expect("the last page offers sign in") { driver.waitForText("Already have an account? Sign in", LONG) }
        driver.click("Already have an account? Sign in")
        expect("the login form opens") { driver.waitUntil(LONG) { driver.findByText("Login") != null && fieldShown() } }
        // The default is true, so this passes only if the walkthrough stored false under
        // "walkthrough".
        assertFalse(GlobalContext.get().get<SharedPreferences>().getBoolean("walkthrough", true))
    }

    @Test
    fun languageChosenAtFirstStartIsKept() {
        server.bank().localization = true
        driver.launch()
        expect("the language choice shows") { driver.waitFor(SelectLanguageActivity::class.java, LONG) && driver.waitForText("Select Language", LONG) }
        driver.click("Nepali")
        driver.click("Continue")
        // Only waits until the language screen is left; the choice itself is checked through the
        // two preferences below.
        expect("the choice is confirmed") { driver.waitUntil(LONG) { driver.current !is SelectLanguageActivity } }
        val prefs = GlobalContext.get().get<SharedPreferences>()
        assertTrue(prefs.getBoolean("is_nepali_language", false))
        assertTrue(prefs.getBoolean("locale_activation", false))
    }

    /** login_dynamic_fp: without fingerprint login the password form; an empty password is refused first. */
    @Test
    fun dynamicLoginFormRefusesAnEmptyPasswordThenLogsIn() {
        launchWithLoginHome(DynamicFPFragment::class.java)
        // Records the customer's open sessions before the empty password; the unchanged value
        // afterwards shows the refusal happened without a new server session.
        val sessions = server.bank().openSessions(server.bank().customer("9841000001"))
        submit("9841000001", "")
        expect("the empty password is refused") { driver.waitForText("Please enter your password.", LONG) }
        assertEquals(sessions, server.bank().openSessions(server.bank().customer("9841000001")))
        // Dismisses the error before the second, valid submit.
        driver.click("OK")
        submit("9841000001", "Sita@1234")
        expect("the dashboard opens") { driver.waitFor(ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY")!!, LONG) }
    }

    /** login_dynamic_fp with fingerprint login set up: the quick login tab, and the password on the Login tab. */
    @Test
    fun fingerprintLoginFormLogsInFromItsLoginTab() {
        app.fragmentMap["LOGIN_HOME"] = DynamicFPFragment::class.java
        // Biometric login is turned on through the Koin-provided view model before launch, so the
        // form opens on Quick login, as the next wait checks.
        GlobalContext.get().get<BiometricSetupVm>().enableBiometricLogin()
        driver.launch()
        expect("the quick login shows") { driver.waitForText("Quick login", LONG) }
        // Switches to the Login tab; settle() lets its form appear before submit types into it.
        driver.click("Login")
        driver.settle()
        submit("9841000001", "Sita@1234")
        expect("the dashboard opens") { driver.waitFor(ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY")!!, LONG) }
    }

    @Test
    fun curvedDynamicLoginLogsIn() = loginOpensTheDashboard(DynamicFPCurvedFragment::class.java)

    @Test
    fun loginFormWithGetStartedLogsIn() = loginOpensTheDashboard(LoginFormWithGetStartedFragment::class.java)

    @Test
    fun startupHomeWithTabsLogsIn() = loginOpensTheDashboard(StartupHomeLoginWithTabVariant::class.java)

    @Test
    fun startupHomeWithFonepayLogsIn() = loginOpensTheDashboard(StartupHomeLoginFragmentWithFonepay::class.java)

    /** LOGIN_DYNAMIC_ACTIVITY, opened by its code: its home tab shows the screens appconfig lists (the login form). */
    @Test
    fun dynamicLoginLogsInFromItsHomeTab() {
        openDynamicLogin()
        expect("the login form shows") { driver.waitUntil(LONG) { fieldShown() } }
        submit("9841000001", "Sita@1234")
        expect("the dashboard opens") { driver.waitFor(ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY")!!, LONG) }
    }

    /**
     * The dynamic login's Get in touch tab (LOGIN_GET_IN_TOUCH): the recovery page with only branches and ATMs, whose
     * row (LOGIN_BRANCHES_ATM) opens the branches and ATMs.
     */
    @Test
    fun getInTouchShowsTheBranchesAndAtms() {
        openDynamicLogin()
        driver.click("Get in touch")
        expect("get in touch shows the branches") { driver.waitForText("Find the nearest branch or ATM", LONG) }
        // Checks that the visible fragment really is GetInTouchFragment, not just a screen with
        // that text.
        assertTrue((driver.current as FragmentActivity).supportFragmentManager.fragments.any { it is GetInTouchFragment && it.isVisible })
        driver.click("Find the nearest branch or ATM")
        expect("the branches and ATMs open") { driver.waitFor(BranchesAtmContainerActivity::class.java, LONG) }
    }

    private fun openDynamicLogin() {
        // Launches with the login home already set, so the app reaches its login form first; the
        // route is then made from that activity.
        launchWithLoginHome(app.fragmentMap["LOGIN_HOME"]!!)
        Router.getInstance(driver.current!!).route("LOGIN_DYNAMIC_ACTIVITY")
        expect("the dynamic login opens") { driver.waitFor(LoginDynamicLayoutContainerActivity::class.java, LONG) }
    }

    /** The customer's own questions with their answers; their "Change" (CHANGE_SECURITY_QUESTION) sets new answers. */
    @Test
    fun ownSecurityQuestionsShowWithTheirAnswers() {
        // Logs in through whichever login home the configuration already registers.
        loginOpensTheDashboard(app.fragmentMap["LOGIN_HOME"]!!)
        Router.getInstance(driver.current!!).route("VIEW_SELECTED_SECURITY_QUESTION")
        expect("the questions show") {
            driver.waitFor(ContainerActivity::class.java, LONG) && driver.waitForText("You have set 3 security questions.", LONG)
        }
        // Both the question and its stored answer must be among the visible texts.
        assertTrue(driver.visibleTexts().containsAll(listOf("In which city were you born?", "Pokhara")))

        driver.click("Change security questions")
        expect("the question form shows") {
            // Waits for exactly three answer fields, so that the zip below fills all of them.
            driver.waitFor(SetupSecurityQuestionsSettingsActivity::class.java, LONG) && driver.waitUntil(LONG) { answerFields().size == 3 }
        }
        // Fields are filled in view-tree order, and the server's answers are then expected under
        // keys "1", "2" and "3" in that order.
        answerFields().zip(listOf("Bal Mandir", "Dharan", "Sel Roti")).forEach { (field, value) -> field.setText(value) }
        driver.click("Submit")
        // the login password confirms the change (the password sheet over the form)
        fun password() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<EditText>(R.id.et_password)
        expect("the password is asked") { driver.waitUntil(LONG) { password() != null } }
        password()!!.setText("Sita@1234")
        driver.click("Continue")
        expect("the answers are saved") { driver.waitForText("Your security questions have been saved.", LONG) }
        assertEquals(mapOf("1" to "Bal Mandir", "2" to "Dharan", "3" to "Sel Roti"), SecurityRoutes.answers(server.bank(), "9841000001"))
    }

    /** The answer fields of the question form on top (its questions are drop-downs). */
    private fun answerFields(): List<EditText> {
        val found = ArrayList<EditText>()
        fun walk(v: View) {
            if (!v.isShown) return
            // AutoCompleteTextView is itself an EditText, so it is excluded to keep only the typed
            // answers and leave out the drop-downs.
            if (v is EditText && v !is AutoCompleteTextView) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(driver.current!!.window.decorView)
        return found
    }

    @Test
    fun ownSecurityImagesShowInImageMode() {
        // Set before login so the account is in image mode; @After sets it back to "QUESTION".
        server.bank().securityQuestionMode = "IMAGE"
        loginOpensTheDashboard(app.fragmentMap["LOGIN_HOME"]!!)
        Router.getInstance(driver.current!!).route("VIEW_SECURITY_IMAGE")
        expect("the pictures show") {
            // Passes only once exactly three picture views show and each one has a drawable.
            driver.waitFor(ContainerActivity::class.java, LONG) && driver.waitForText("You have selected 3 security images.", LONG) &&
                driver.waitUntil(LONG) { pictures().size == 3 && pictures().all { it.drawable != null } }
        }

        // their "Change" (CHANGE_SECURITY_IMAGE): the bank's pictures to pick three again, saved with the login password
        driver.click("Change security images")
        expect("the bank's pictures show") {
            driver.waitFor(SetSecurityImageAccountActivity::class.java, LONG) && driver.waitForText("Select 3 images that you will remember.", LONG)
        }
        val bankPictures = driver.current!!.findViewById<RecyclerView>(R.id.rv_security_image)!!
        // A view holder at position 2 means positions 0 to 2 are laid out, so the three clicks
        // below cannot hit a null holder.
        expect("the first row is laid out") { driver.waitUntil(LONG) { bankPictures.findViewHolderForAdapterPosition(2) != null } }
        listOf(0, 1, 2).forEach { position ->
            bankPictures.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.iv_security_image)!!.performClick()
        }
        driver.click("Continue")
        expect("the pictures are saved") { driver.waitForText("Your security images have been saved.", LONG) }
        // The first three bank pictures were clicked, so the server must hold "1", "2" and "3" in
        // that order.
        assertEquals(listOf("1", "2", "3"), SecurityRoutes.chosenImages(server.bank(), "9841000001"))
    }

    /** The picked pictures' views on the screen (each drawn once its image has loaded). */
    private fun pictures(): List<ImageView> {
        // Gives an empty list while the list view is absent, so the waits keep polling instead of
        // throwing.
        val list = driver.current?.findViewById<ViewGroup>(R.id.act_fg_ssi_images_list) ?: return emptyList()
        // mapNotNull drops any child without the picture view.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<ImageView>(R.id.avt_rw_ssi_image) }
    }

    companion object {
        /**
         * A 40-second limit used by every wait in this class.
         */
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
