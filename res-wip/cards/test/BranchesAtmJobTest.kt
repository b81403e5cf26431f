package com.dalbetra.brarilia.android.location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job "branches and ATMs" (menu code BRANCHES_ATM): the customer allows the location, the screen
 * keeps the device's position and lists the bank's branches from the stand-in (BRANCHES).
 */
@RunWith(RobolectricTestRunner::class)
class BranchesAtmJobTest {

    @Test
    fun listsTheBranchesAroundTheCustomer() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app).grantPermissions(*permissions)
        val here = Location(LocationManager.PASSIVE_PROVIDER).apply { latitude = 27.6915; longitude = 85.3420 }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here)
        val driver = AppDriver()
        app.startActivity(Intent(app, BranchesAtmContainerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        assertTrue(driver.waitFor(BranchesAtmContainerActivity::class.java))
        (driver.current as BranchesAtmContainerActivity).onRequestPermissionsResult(
            5, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED)
        )
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Head Office"))
        assertTrue(driver.visibleTexts().any { it.contains("Lalitpur Branch") })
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
