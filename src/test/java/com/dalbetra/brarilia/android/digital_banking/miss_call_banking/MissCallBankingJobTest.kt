/*
 * Logs in, opens missed-call banking from the dashboard, and checks that tapping a listed number
 * starts a phone call to that number. Before the screen opens, the test grants CALL_PHONE and
 * turns on the telephony feature for the Robolectric application, so the tap produces an
 * ACTION_CALL intent. That intent is then read back from the application's shadow. The bank server
 * is started once for the class, while Koin is stopped after each test so the next one can start
 * the app again.
 */
package com.dalbetra.brarilia.android.digital_banking.miss_call_banking

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.view.ContainerActivity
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

/**
 * Job "missed-call banking" (fragment code MISS_CALL_BANKING): the numbers from the stand-in
 * (BANK_MISSCALL_BANKING) under their service headers; a tapped number is called.
 */
@RunWith(RobolectricTestRunner::class)
class MissCallBankingJobTest {

    @Test
    fun callsTheChosenNumber() {
        val driver = AppDriver()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        driver.login("9841000001", "Sita@1234")
        driver.openFromDashboard("Miss Call Banking")
        assertTrue(driver.waitFor(ContainerActivity::class.java))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Balance inquiry"))
        // The call intent is read before the driver's next step takes started activities.
        var row = driver.findByText("9811000100")!!
        // The view found by its text may not take clicks itself. The loop walks up through the
        // parents to the first clickable one, whose performClick reaches the row's listener.
        while (!row.isClickable) row = row.parent as android.view.View
        row.performClick()
        // nextStartedActivity takes the oldest activity start recorded on the application, or null
        // if there is none. The asserts use ?. so that a missing call fails on the comparison.
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call?.action)
        assertEquals("tel:9811000100", call?.data.toString())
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
