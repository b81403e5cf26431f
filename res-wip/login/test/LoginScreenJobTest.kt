package app.login

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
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
 * The login job on the app's login screen (LOGIN: CustomLoginContainerCurvedActivity with the login home,
 * LoginHomeFragment → NoFpLoginFragment), opened as the splash opens it: the customer types the username
 * and password, taps Login, the server stand-in opens a session and the app starts the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreenJobTest {

    /** Stands in for the dashboard (HOME_ACTIVITY) while the dashboard's own screen is not built. */
    class DashboardStandIn : AppCompatActivity()

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun loginWithUsernameAndPasswordOpensTheDashboard() {
        val driver = AppDriver()
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY") == null) {
            ApplicationConfiguration.activityMap =
                ApplicationConfiguration.activityMap + ("HOME_ACTIVITY" to DashboardStandIn::class.java)
        }
        val dashboard = ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY")!!

        // The intent DynamicSplashActivity starts once the app config is in (Router.upToClearTask("LOGIN")).
        app.startActivity(
            Intent(app, ApplicationConfiguration.getActivityFromCode("LOGIN"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        assertTrue(driver.waitFor(CustomLoginContainerCurvedActivity::class.java, LONG))
        assertTrue("the login form shows: ${driver.visibleTexts()}", driver.waitForText("Username", LONG))

        driver.type("Username", USERNAME)
        driver.type("Password", "Sita@1234")
        driver.click("Login")
        allowPhoneState(app, driver.current!!)

        assertTrue(
            "the dashboard opens: ${driver.current?.javaClass?.simpleName} ${driver.visibleTexts()} ${server.requests()}",
            driver.waitFor(dashboard, LONG)
        )
        assertEquals(1, server.bank().openSessions(server.bank().customer(USERNAME)))
    }

    /**
     * The login first asks for READ_PHONE_STATE (NoFpLoginFragment, request 8): the user allows it, and the answer
     * reaches the fragment that asked, as the fragment manager hands it over.
     */
    private fun allowPhoneState(app: Application, activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_PHONE_STATE))
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        val form = findFragment((activity as FragmentActivity).supportFragmentManager.fragments)!!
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

    companion object {
        private const val USERNAME = "9841000001"
        private val LONG = Duration.ofSeconds(40)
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
