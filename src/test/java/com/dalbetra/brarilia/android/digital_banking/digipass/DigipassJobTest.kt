/*
 * Activates a digipass token from the dashboard against a shared bank server. The form must show
 * the token value before a derivation code is typed. A five-digit code leads to the failure
 * screen, and its Try again button must return to the very same form instance. A six-digit code
 * then succeeds, and the server's token record for the customer must show "Y" in its third
 * element. Koin is stopped after each test.
 */
package com.dalbetra.brarilia.android.digital_banking.digipass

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
        // Kept so the test can check that leaving the failure screen lands back on this instance
        // rather than a new form.
        val form = driver.current!!
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Submit"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("654321"))
        // Five digits: one short of the six the failure text asks for, so this submit must fail.
        driver.typeAfter(app.getString(R.string.label_derivation_code), "90817")
        driver.click("Submit")
        assertTrue(driver.waitFor(DigipassActionActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Please enter the 6-digit code the digipass shows."))
        val failure = driver.current!!
        driver.click("Try again")
        // Checked without waiting, so Try again must finish the failure screen during the click
        // itself.
        assertTrue(failure.isFinishing)

        assertEquals(form, driver.current)
        // Six digits this time, on the same form and with the same label, so the submit succeeds.
        driver.typeAfter(app.getString(R.string.label_derivation_code), "908172")
        driver.click("Submit")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Digipass setup successful"))
        // Reads the third element of the token record the server keeps for the customer;
        // activation must have set it to "Y".
        assertEquals("Y", DigitalBankingRoutes.token(server.bank(), server.bank().customer("9841000001"))[2])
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
