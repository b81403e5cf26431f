package com.dalbetra.banksmart.android.appcore.components.customerregistration

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.pinview.OtpView
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.brarilia.android.activation.username.ActivationSMSValidationUsernameActivity
import com.dalbetra.manjushreefinance.R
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
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Self-registration of a new customer, on the screens, from the login screen's "Register" entry
 * (CUSTOMER_REGISTRATION, RegistrationContainerActivityV6): the mobile number (one already registered
 * with the bank refused first), the name, email and password, the documents step, the OTP the server
 * sent by SMS (a wrong one refused first), then done: the new customer logs in with the mobile number and the password.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerRegistrationJobTest {

    private val driver = AppDriver(::println)
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun state() = "${driver.visibleTexts()} ${driver.current?.javaClass?.simpleName} " +
        "${(driver.current as? FragmentActivity)?.supportFragmentManager?.fragments?.map { it.javaClass.simpleName }} " +
        "server: ${server.requests().takeLast(6)}"

    private fun showsError(text: String): Boolean {
        val ok = app.getString(R.string.label_ok)
        val shown = driver.waitUntil { driver.findByText(ok) != null && driver.visibleTexts().any { it.contains(text) } }
        if (shown) driver.click(ok)
        return shown
    }

    @Test
    fun registration_ofANewCustomer_fromTheLoginScreenToTheLogin() {
        val mobile = "9841000077"
        driver.launch()
        assertTrue(state(), driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(60)))
        Router.getInstance(driver.current!!).route("CUSTOMER_REGISTRATION")
        assertTrue(state(), driver.waitFor(RegistrationContainerActivityV6::class.java))

        // the mobile number: one the bank knows already is refused
        assertTrue(state(), driver.waitForText("Register with your mobile number"))
        driver.type("Mobile number", "9841000001")
        driver.click("Continue")
        assertTrue(state(), showsError("This mobile number is already registered with the bank."))
        driver.type("Mobile number", mobile)
        driver.click("Continue")

        // name, email and password: the OTP is sent once the server accepts the password
        assertTrue(state(), driver.waitForText("Personal details"))
        driver.type("First name", "Maya")
        driver.type("Last name", "Gurung")
        driver.type("Email address", "maya@example.com")
        driver.type("Password", "Maya@1234")
        driver.type("Confirm password", "Maya@1234")
        driver.click("Continue")

        assertTrue(state(), driver.waitForText("Documents"))
        driver.click("Continue")

        // the OTP from the SMS
        assertTrue(state(), driver.waitForText("Verify your mobile number"))
        val otp = server.bank().lastOtp(mobile)
        assertNotNull("no OTP was sent by SMS", otp)
        assertNull(server.bank().customer(mobile))
        val otpView = driver.current!!.findViewById<OtpView>(R.id.otpView)!!
        // the OTP's length comes from the app's initial data; the view takes that many digits once it is known
        assertTrue(state(), driver.waitUntil { otpView.itemCount == otp!!.length })
        otpView.setText(if (otp == "000000") "111111" else "000000")
        driver.settle()
        driver.click("Continue")
        assertTrue(state(), showsError("The OTP you have entered is invalid"))
        otpView.setText(otp)
        driver.settle()
        driver.click("Continue")

        assertTrue(state(), driver.waitForText("You have been registered", Duration.ofSeconds(20)))
        val customer = server.bank().customer(mobile)
        assertNotNull(customer)
        assertEquals("Maya Gurung", customer!!.name)
        driver.click("Login")
        assertTrue(state(), driver.waitFor(CustomLoginContainerCurvedActivity::class.java))
        driver.login(mobile, "Maya@1234")
    }

    /** A customer of the bank who came to register: "Activate mobile banking" (AUA) starts the activation instead. */
    @Test
    fun registration_activateInstead_opensTheActivation() {
        driver.launch()
        assertTrue(state(), driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(60)))
        Router.getInstance(driver.current!!).route("CUSTOMER_REGISTRATION")
        assertTrue(state(), driver.waitForText("Have an account with us? Activate mobile banking"))
        driver.click("Have an account with us? Activate mobile banking")
        assertTrue(state(), driver.waitFor(ActivationSMSValidationUsernameActivity::class.java))
        assertTrue(state(), driver.waitForText("[Mobile number]"))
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
