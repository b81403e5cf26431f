/*
 * Opens the EMI calculator from the dashboard and checks that the activity shown is the one
 * registered for its menu code. It first triggers the empty-amount check, then computes an
 * instalment. The server is started for the class and is needed here only for the login.
 */
package com.dalbetra.brarilia.android.info.calculateemi

import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Job "EMI calculator" (menu code ECALC): the loan amount, the yearly rate in percent and the term in
 * months give the monthly instalment, computed on the device; a missing amount is refused.
 */
@RunWith(RobolectricTestRunner::class)
class EmiCalculatorJobTest {

    @Test
    fun calculatesTheMonthlyInstalment() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("EMI Calculator")
        assertTrue(driver.waitFor(ApplicationConfiguration.getActivityFromCode("ECALC")!!))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Calculate"))
        driver.typeAfter("Interest rate with percentage *", "12")
        driver.typeAfter("Term month *", "12")
        // Rate and term are filled but the amount is not, so Calculate must show the
        // required-amount error.
        driver.click("Calculate")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Loan amount is required"))
        driver.typeAfter("Loan amount *", "100000")
        driver.click("Calculate")
        // The asserted 8,884.8 agrees with the usual annuity formula at 1% a month for 12 months:
        // 100000 × 0.01 × 1.01^12 / (1.01^12 − 1) ≈ 8,884.88.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("8,884.8"))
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
