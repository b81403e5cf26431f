/*
 * Checks the SMS banking form that works without a login. The app is launched and the test waits
 * for the login screen, so startup has finished. It then opens the SMS form through the activity
 * that the app config maps to SMS_NO_AUTH, passing a page title, a code and a message template in
 * the "data" bundle. The typed PIN is submitted, and the test reads the last SMS that
 * Robolectric's SmsManager shadow recorded to check both the number and the filled text.
 */
package com.dalbetra.brarilia.android.sms

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.telephony.SmsManager
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * SMS banking without a login (SMS_NO_AUTH, as the SMS menu opens it): after the app has started
 * (splash, app config, login screen), the user fills the form and the app sends the menu's SMS
 * template, filled with the form's values, to the bank's short code.
 */
@RunWith(RobolectricTestRunner::class)
class SmsBankingJobTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own driver.
     */
    private val driver = AppDriver()

    @Test
    fun bankInfoBySms_sendsFilledTemplateToShortCode() {
        driver.launch()
        // The first start can be slow, hence the 40-second limit; the SMS form is opened only
        // after startup has reached the login screen.
        assertTrue("the login screen opens", driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(40)))
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The activity class comes from the app config by code, so the test follows whatever
        // screen the app maps to SMS_NO_AUTH.
        driver.start(Intent(app, ApplicationConfiguration.getActivityFromCode("SMS_NO_AUTH")).putExtra("data", Bundle().apply {
            putString("pageTitle", "Bank info")
            putString("code", "SMS_BANK_INFO")
            // The placeholder names the form field whose value replaces it when the SMS is built.
            putString("smsDefault", "INFO {{txnPassword}}")
        }))
        // The label comes from the placeholder's field, so its appearance shows the template was
        // parsed into a form.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Transaction PIN"))

        driver.typeAfter("Transaction PIN", "1234")
        // The submit label is read from resources rather than hard-coded, so it matches the app's
        // own string.
        driver.click(app.getString(R.string.action_submit))

        // The shadow records the parameters of the last text message sent, or null if none was
        // sent.
        val sent = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        assertTrue("no SMS sent: ${driver.visibleTexts()}", sent != null)
        assertEquals("34050", sent.destinationAddress)
        // The template "INFO {{txnPassword}}" with the PIN 1234 typed must give "INFO 1234": the
        // placeholder is replaced and the surrounding text is kept.
        assertEquals("INFO 1234", sent.text)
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
        fun stopServer() {
            AppDriver.stopServer(server)
        }
    }
}
