/*
 * Drives the logged-in app through its More menu to the device log and checks that the login made
 * just before is listed with its IP address, platform text and place. Each test makes its own
 * AppDriver, which must log in before the dashboard is opened. One BankServer is started before
 * any test of the class and stopped after all of them. stopKoin clears the global Koin context
 * after each test, so no test sees the previous test's context.
 */
package com.dalbetra.brarilia.android.logs.device_logs

import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Job "device activity log" (fragment code ACTIVITY_DEVICE_LOG): the last seven days' activities of
 * the customer's devices from the stand-in (ACTIVITY_DEVICE_LOG), by day: the login just made, from
 * a mobile, with its IP address.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityDeviceLogJobTest {

    @Test
    fun showsTheLoginJustMadeFromThisDevice() {
        val driver = AppDriver()
        driver.login("9841000001", "Sita@1234")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        driver.openFromDashboard("More", "Device Log")
        assertTrue(driver.waitFor(ContainerActivity::class.java))
        // Each text is awaited on its own, so they need not appear in the same pass; on failure
        // the message is the list of texts visible at that moment.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("IP: 127.0.0.1"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Android on Android"))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Kathmandu, Nepal"))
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
