package com.dalbetra.brarilia.android.digital_banking.digipass

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import bankserver.DigitalBankingRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.brarilia.android.digital_banking.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Job "digipass token" (menu code DIGIPASS): the form shows the token the bank gave the customer
 * (DIGIPASS_ACTIVATION_DETAIL) and she activates it with the code it shows (DIGIPASS_ACTIVATION); a code
 * of the wrong length ends on the failure screen, whose button goes back to try again.
 */
@RunWith(RobolectricTestRunner::class)
class DigipassJobTest {

    private val driver = AppDriver()

    @Test
    fun activatesTheToken() {
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("Digipass")
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("DIGIPASS")!!))
        val form = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Submit"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("654321"))
        typeAfter(app.getString(R.string.label_derivation_code), "90817")
        driver.click("Submit")
        assertTrue(driver.waitFor(DigipassActionActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Please enter the 6-digit code the digipass shows."))
        val failure = driver.current!!
        driver.click("Try again")
        assertTrue(failure.isFinishing)

        assertEquals(form, driver.current)
        typeAfter(app.getString(R.string.label_derivation_code), "908172")
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Digipass setup successful"))
        assertEquals("Y", DigitalBankingRoutes.token(server.bank(), server.bank().customer("9841000001"))[2])
    }

    /** Types [value] into the first text field after the label that starts with [label]. */
    private fun typeAfter(label: String, value: String) {
        val views = ArrayList<View>()
        fun walk(v: View) {
            views.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(driver.current!!.window.decorView)
        val at = views.indexOfFirst { it is android.widget.TextView && it !is EditText && it.text.toString().startsWith(label) }
        check(at >= 0) { "no \"$label\": ${driver.visibleTexts()}" }
        views.drop(at).filterIsInstance<EditText>().first().setText(value)
        driver.settle(Duration.ofMillis(200))
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun start() {
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            AppDriver.stopServer(server)
        }
    }
}
