package com.dalbetra.brarilia.android.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Job "branches and ATMs" (menu code BRANCHES_ATM): from the started app (splash, app config, login
 * screen) the customer opens the screen, allows the location, and the screen keeps the device's
 * position and lists the bank's branches from the stand-in (BRANCHES), nearest first; picking a
 * province keeps only its branches. A refused location closes the screen with a message.
 */
@RunWith(RobolectricTestRunner::class)
class BranchesAtmJobTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Starts the app up to the login screen, then opens BRANCHES_ATM from its More page's Branches & ATM. */
    private fun openBranchesAtm(driver: AppDriver): BranchesAtmContainerActivity {
        driver.launch()
        assertTrue(driver.waitFor(CustomLoginContainerCurvedActivity::class.java, Duration.ofSeconds(40)))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("More"))
        driver.click("More")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Activate Mobile Banking"))
        driver.click("More")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Branches & ATM"))
        driver.click("Branches & ATM")
        assertTrue(driver.waitFor(BranchesAtmContainerActivity::class.java))
        return driver.current as BranchesAtmContainerActivity
    }

    @Test
    fun listsTheBranchesAroundTheCustomer() {
        shadowOf(app).grantPermissions(*permissions)
        val driver = AppDriver()
        val screen = openBranchesAtm(driver)
        // The device knows where the customer is (the passive provider the screen reads).
        val here = Location(LocationManager.PASSIVE_PROVIDER).apply { latitude = 27.6915; longitude = 85.3420 }
        shadowOf(screen.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here)
        screen.onRequestPermissionsResult(
            5, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED)
        )
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Head Office"))
        val rows = driver.visibleTexts()
        assertTrue(rows.toString(), rows.indexOfFirst { it.contains("Head Office") } < rows.indexOfFirst { it.contains("Lalitpur Branch") })
        assertTrue(server.requests().any { it.contains("v2/branches/location") })

        // Filtering by province keeps only that province's branches.
        driver.click("Province")
        driver.click("Gandaki")
        assertTrue(driver.visibleTexts().toString(), driver.waitForText("Pokhara Branch"))
        assertFalse(driver.visibleTexts().toString(), driver.visibleTexts().any { it.contains("Head Office") })
    }

    @Test
    fun refusedLocationClosesTheScreen() {
        val driver = AppDriver()
        val screen = openBranchesAtm(driver)
        screen.onRequestPermissionsResult(
            5, permissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)
        )
        assertEquals("Permission denied.", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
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
