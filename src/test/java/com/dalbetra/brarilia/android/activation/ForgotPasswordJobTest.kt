package com.dalbetra.brarilia.android.activation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.brarilia.android.activation.username.ForgotPasswordUsernameFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Forgot password on the screens, from the login form's "Unable to login?" link and account recovery: the username, the
 * OTP the server sent by SMS, one of the customer's account numbers, a security answer set
 * earlier, a new password by the server's policy and a new MPIN; then the customer logs in with
 * the new password.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordJobTest {

    private val driver = AppDriver(::println)

    private fun state() = "${driver.visibleTexts()} ${driver.current?.javaClass?.simpleName} " +
        "${(driver.current as? FragmentActivity)?.supportFragmentManager?.fragments?.map { "${it.javaClass.simpleName}:${it.isVisible}" }} " +
        "server: ${server.requests().takeLast(6)}"

    private fun typeInto(id: Int, value: String) {
        driver.current!!.findViewById<EditText>(id)!!.setText(value)
        driver.settle()
    }

    /**
     * The launcher (the splash fetches the app config) opens the login form; its "Unable to login?" link opens account
     * recovery, whose "Forgot password" entry takes [mobile] and checks the OTP the bank sends it.
     */
    private fun forgotPasswordWithTheOtpSentTo(mobile: String) {
        driver.launch()
        assertTrue(state(), driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(60)))
        assertTrue(state(), driver.waitForText("Unable to login?", Duration.ofSeconds(60)))
        driver.click("Unable to login?")
        assertTrue(state(), driver.waitForText("Forgot password"))
        driver.click("Forgot password")
        assertTrue(state(), driver.waitForText("[Mobile number]"))
        driver.type("Mobile number", mobile)
        driver.click("Continue")
        // the user allows the phone and SMS permissions the screen asks for (request 7)
        (driver.current as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ForgotPasswordUsernameFragment>().first()
            .onRequestPermissionsResult(7, arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS),
                intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))

        assertTrue(state(), driver.waitFor(ForgotPasswordContainerV2Activity::class.java))
        val otp = server.bank().lastOtp(mobile)
        assertNotNull("no OTP was sent by SMS", otp)
        assertTrue(driver.waitForText("Continue"))
        // the OTP's length comes with the initial data (6 until it is read)
        assertTrue(state(), driver.waitUntil {
            driver.current!!.findViewById<com.chaos.view.PinView>(R.id.avt_fg_avt_tk_otp_view)?.itemCount == otp!!.length })
        typeInto(R.id.avt_fg_avt_tk_otp_view, otp!!)
        driver.click("Continue")
    }

    @Test
    fun forgotPassword_resetsPasswordAndMpin_andTheNewPasswordLogsIn() {
        val mobile = "9841000001"
        forgotPasswordWithTheOtpSentTo(mobile)

        assertTrue(state(), driver.waitForText("[Account number]"))
        driver.type("Account number", "0010100012345001")
        driver.click("Continue")

        // one of the questions the customer answered at setup, picked by the app
        val answers = mapOf("What is the name of your first school?" to "Shanti School",
            "In which city were you born?" to "Pokhara", "What is your favourite food?" to "Momo")
        assertTrue(state(),
            driver.waitUntil { driver.visibleTexts().any { it in answers } })
        typeInto(R.id.et_answer, answers.getValue(driver.visibleTexts().first { it in answers }))
        driver.click("Continue")

        assertTrue(state(), driver.waitForText("[New password]"))
        driver.settle() // the password policy arrives (and clears the fields) first
        driver.type("New password", "Sita@5678")
        driver.type("Confirm password", "Sita@5678")
        driver.click("Continue")

        assertTrue(state(), driver.waitForText("[New MPIN]"))
        driver.settle() // the MPIN policy arrives (and clears the fields) first
        driver.type("New MPIN", "2580")
        driver.type("Confirm MPIN", "2580")
        driver.click("Continue")
        // the MPIN screen asks for the phone permission before it sends (request 7)
        (driver.current as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.dalbetra.brarilia.android.activation.mpin.ActivationMPinFragmentV6>().first()
            .onRequestPermissionsResult(7, arrayOf(Manifest.permission.READ_PHONE_STATE),
                intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(state(), driver.waitForText("Your password has been reset"))

        assertEquals("2580", server.bank().customer(mobile)!!.mpin)
        driver.login(mobile, "Sita@5678")
    }

    /**
     * Back within the 400 ms before the next step opens, once the account number is accepted: the
     * OTP step stays on screen and the app goes on running.
     */
    @Test
    fun forgotPassword_backRightAfterTheAccountIsAccepted_staysOnTheOtpStep() {
        forgotPasswordWithTheOtpSentTo("9841000001")

        assertTrue(state(), driver.waitForText("[Account number]"))
        driver.type("Account number", "0010100012345001")
        driver.click("Continue")
        // the answer arrives while the clock stands still, so the next step is still 400 ms away
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        driver.current!!.onBackPressed()
        driver.settle()
        assertTrue(state(), driver.current!!.findViewById<View>(R.id.avt_fg_avt_tk_otp_view)?.isShown == true)
    }

    /**
     * An account number that is not the customer's, three times: the bank ends the attempt with "contact us"
     * (CONTACT_US), the bank's customer care.
     */
    @Test
    fun forgotPassword_wrongAccountThreeTimes_showsTheBanksContacts() {
        forgotPasswordWithTheOtpSentTo("9841000002")

        assertTrue(state(), driver.waitForText("[Account number]"))
        repeat(3) {
            driver.type("Account number", "0010100099999001")
            driver.click("Continue")
            if (it < 2) {
                assertTrue(state(), driver.waitForText("The account number does not belong to you."))
                driver.click("OK")
            }
        }
        assertTrue(state(), driver.waitForText("1660-01-00000"))
        assertTrue(state(), driver.current!!.javaClass.simpleName.startsWith("ContainerActivity"))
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
