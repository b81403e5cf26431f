package com.dalbetra.brarilia.android.info.calculateemi

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import java.time.Duration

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
        typeAfter(driver, "Interest rate with percentage *", "12")
        typeAfter(driver, "Term month *", "12")
        driver.click("Calculate")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Loan amount is required"))
        typeAfter(driver, "Loan amount *", "100000")
        driver.click("Calculate")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("8,884.8"))
    }

    /** Types [value] into the first text field after the label [label] (the form's fields have no hints). */
    private fun typeAfter(driver: AppDriver, label: String, value: String) {
        val views = ArrayList<View>()
        fun walk(v: View) {
            views.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(driver.current!!.window.decorView)
        val at = views.indexOf(driver.findByText(label) ?: error("no \"$label\": ${driver.visibleTexts()}"))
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
