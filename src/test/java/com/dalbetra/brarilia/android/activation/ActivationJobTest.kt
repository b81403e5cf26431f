package com.dalbetra.brarilia.android.activation

import android.Manifest
import android.app.Application
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.common.BranchSelectionBottomSheet
import com.dalbetra.banksmart.android.core.view.common.DistrictSelectionBottomSheet
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.brarilia.android.activation.mpin.ActivationMPinFragmentV6
import com.dalbetra.brarilia.android.activation.username.ActivationSMSValidationUsernameActivity
import com.dalbetra.brarilia.android.activation.username.ActivationUsernameFragmentV6
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import java.util.TimeZone

/**
 * Activation of mobile banking by a customer of the bank, on the screens, from the login screen's
 * "Activate" entry (NOT_ACTIVATED_YET, the terms in the container activity): accept the terms, the
 * mobile number (ACTIVATION_SMS_VERIFICATION_USERNAME), the OTP the server sent by SMS (a wrong one
 * first), the account number and the date of birth, the password (a weak one refused by the
 * server's policy first), the MPIN, then done: the customer can log in with the new password.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationJobTest {

    private val driver = AppDriver(::println)

    private fun state() = "${driver.visibleTexts()} ${driver.current?.javaClass?.simpleName} " +
        "${(driver.current as? FragmentActivity)?.supportFragmentManager?.fragments?.map { "${it.javaClass.simpleName}:${it.isVisible}" }} " +
        "server: ${server.requests().takeLast(6)}"
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The user allows the permissions that a screen asks for before it sends (request 7). */
    private inline fun <reified F : Fragment> allowPermissions(requestCode: Int, vararg permissions: String) {
        val fragment = (driver.current as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<F>().first()
        fragment.onRequestPermissionsResult(requestCode, arrayOf(*permissions),
            IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    private fun typeOtp(otp: String) {
        val field = driver.current!!.findViewById<EditText>(R.id.avt_fg_avt_tk_otp_view)!!
        field.setText(otp)
        driver.settle()
    }

    private fun showsError(text: String): Boolean {
        // the error dialog (its OK button), not the policy rows the password screen lists with the same words
        val ok = app.getString(R.string.label_ok)
        val shown = driver.waitUntil { driver.findByText(ok) != null && driver.visibleTexts().any { it.contains(text) } }
        if (shown) driver.click(app.getString(R.string.label_ok))
        return shown
    }

    @Test
    fun activation_ofAnAccountHolder_fromTheTermsToTheLogin() {
        val mobile = "9841000010"
        // the launcher (the splash fetches the app config) opens the login screen; its "Activate" entry
        driver.launch()
        assertTrue(state(), driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(60)))
        // an earlier SMS verification's replay left the stored setup blanked
        KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java).edit()
            .putString("SMS_CUSTOMER_ACCOUNT_SETUP_API_JSON", "").commit()
        Router.getInstance(driver.current!!).route("NOT_ACTIVATED_YET")
        assertTrue(state(), driver.waitForText("Accept"))
        driver.click("Accept")

        assertTrue(driver.waitFor(ActivationSMSValidationUsernameActivity::class.java))
        assertTrue(state(), driver.waitForText("[Mobile number]"))
        driver.type("Mobile number", mobile)
        driver.click("Continue")
        allowPermissions<ActivationUsernameFragmentV6>(7, Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS)

        // the OTP step, in the activation container
        assertTrue(state(),
            driver.waitUntil { driver.current?.javaClass == ActivationContainerActivityV6Variant::class.java })
        val otp = server.bank().lastOtp(mobile)
        assertNotNull("no OTP was sent by SMS", otp)
        assertTrue(driver.waitForText("Continue"))
        typeOtp(if (otp == "000000") "111111" else "000000")
        driver.click("Continue")
        assertTrue(state(), showsError("The OTP you have entered is invalid"))
        typeOtp(otp!!)
        driver.click("Continue")

        // the account details, then the date of birth the server asks for
        assertTrue(state(), driver.waitForText("[Account number]"))
        driver.type("Account number", "0010100012350001")
        driver.click("Continue")
        assertTrue(state(), driver.waitForText("[Date of birth]"))
        // in a zone west of UTC, the date picker (opened on the typed day, then OK) keeps that day
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            driver.type("Date of birth", "1990-05-15")
            driver.current!!.findViewById<EditText>(R.id.et_activation_dob_number)!!.performClick()
            assertTrue(state(), driver.waitUntil { driver.findByText("OK") != null })
            driver.click("OK")
            assertEquals("1990-05-15",
                driver.current!!.findViewById<EditText>(R.id.et_activation_dob_number)!!.text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
        driver.click("Continue")

        // the password: the server's policy refuses a weak one
        assertTrue(state(), driver.waitForText("[New password]"))
        driver.settle() // the password policy arrives (and clears the fields) first
        driver.type("New password", "password")
        driver.type("Confirm password", "password")
        driver.click("Continue")
        assertTrue(state(), showsError("Password must have at least 8 characters"))
        driver.type("New password", "Bikash@123")
        driver.type("Confirm password", "Bikash@123")
        driver.click("Continue")

        // the MPIN, then done
        assertTrue(state(), driver.waitForText("[New MPIN]"))
        driver.settle() // the MPIN policy arrives (and clears the fields) first
        assertNull(server.bank().customer(mobile))
        driver.type("New MPIN", "4680")
        driver.type("Confirm MPIN", "4680")
        driver.click("Continue")
        // the MPIN screen asks for the phone permission before it sends (request 7)
        allowPermissions<ActivationMPinFragmentV6>(7, Manifest.permission.READ_PHONE_STATE)
        assertTrue(state(), driver.waitForText("Your mobile banking has been activated"))

        val customer = server.bank().customer(mobile)
        assertNotNull(customer)
        assertEquals("0010100012350001", customer!!.accounts.first().number)
        driver.login(mobile, "Bikash@123")
    }

    @Test
    fun newCustomersConfirmationSheetIsMadeAgainWhenTurned() {
        val mobile = "9841000077"
        driver.launch()
        assertTrue(state(), driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(60)))
        KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java).edit()
            .putString("SMS_CUSTOMER_ACCOUNT_SETUP_API_JSON", "").commit()
        ApplicationConfiguration.enableNewRegistrationConfirmation = true
        try {
            toTheNewCustomersConfirmation(mobile)

            // turned: the screen is made again from its saved state, on the OTP step with the sheet
            val screen = driver.current!!
            val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, it) }
            val again = Robolectric.buildActivity(ActivationContainerActivityV6Variant::class.java, screen.intent).setup(saved).get()
            assertTrue(state(), driver.waitForText("Register with another number"))
            driver.click("Continue")
            assertTrue(state(), driver.waitUntil { again.supportFragmentManager.findFragmentByTag("PERSONAL_DETAILS")?.isAdded == true })
        } finally {
            ApplicationConfiguration.enableNewRegistrationConfirmation = false
        }
    }

    @Test
    fun branchAndDistrictSheetsAreMadeAgainWhenTurned() {
        val mobile = "9841000078"
        driver.launch()
        assertTrue(state(), driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(60)))
        KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java).edit()
            .putString("SMS_CUSTOMER_ACCOUNT_SETUP_API_JSON", "").commit()
        ApplicationConfiguration.enableNewRegistrationConfirmation = true
        try {
            toTheNewCustomersConfirmation(mobile)
            driver.click("Continue")
            val screen = driver.current as FragmentActivity
            val details = { a: FragmentActivity -> a.supportFragmentManager.findFragmentByTag("PERSONAL_DETAILS") }
            assertTrue(state(), driver.waitUntil { details(screen)?.isAdded == true })

            // the branch and the place of issuance sheets are open when the screen is turned
            screen.findViewById<View>(R.id.avt_fg_avt_pd_branch_edit)!!.performClick()
            screen.findViewById<View>(R.id.et_place_of_issuance)!!.performClick()
            driver.settle()
            val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, it) }
            val again = Robolectric.buildActivity(ActivationContainerActivityV6Variant::class.java, screen.intent).setup(saved).get()
            val sheets = details(again)!!.childFragmentManager.fragments
            assertTrue(sheets.toString(), sheets.any { it is BranchSelectionBottomSheet })
            assertTrue(sheets.toString(), sheets.any { it is DistrictSelectionBottomSheet })
        } finally {
            ApplicationConfiguration.enableNewRegistrationConfirmation = false
        }
    }

    @Test
    fun doneStepKeepsItsMessageWhenTurned() {
        driver.launch()
        assertTrue(state(), driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(60)))
        val screen = Robolectric.buildActivity(ActivationContainerActivityV6Variant::class.java).setup().get()
        screen.setActivationMessage("Your mobile banking has been activated.")
        screen.loadFragment("DONE")
        driver.settle()
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, it) }
        val again = Robolectric.buildActivity(ActivationContainerActivityV6Variant::class.java, screen.intent).setup(saved).get()
        driver.settle()
        assertEquals("DONE", again.supportFragmentManager.findFragmentById(R.id.fl_activation_container)?.tag)
        assertEquals("Your mobile banking has been activated.",
            again.findViewById<TextView>(R.id.avt_fg_done_message)?.text?.toString())
    }

    /** From the login screen, a new customer's activation through the OTP step to the confirmation sheet. */
    private fun toTheNewCustomersConfirmation(mobile: String) {
        Router.getInstance(driver.current!!).route("NOT_ACTIVATED_YET")
        assertTrue(state(), driver.waitForText("Accept"))
        driver.click("Accept")
        assertTrue(state(), driver.waitForText("[Mobile number]"))
        driver.type("Mobile number", mobile)
        driver.click("Continue")
        allowPermissions<ActivationUsernameFragmentV6>(7, Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS)
        assertTrue(state(),
            driver.waitUntil { driver.current?.javaClass == ActivationContainerActivityV6Variant::class.java })
        assertTrue(driver.waitForText("Continue"))
        typeOtp(server.bank().lastOtp(mobile)!!)
        driver.click("Continue")
        assertTrue(state(), driver.waitForText("Register with another number"))
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = AppDriver.stopServer(server)
    }
}
