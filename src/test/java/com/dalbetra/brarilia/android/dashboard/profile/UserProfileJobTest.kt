package com.dalbetra.brarilia.android.dashboard.profile

import android.view.View
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.brarilia.android.dashboard.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * My profile: the home tab's profile picture opens it (USER_PROFILE, UserProfileActivity) with the customer's name
 * and mobile number as the server stand-in holds them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class UserProfileJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun theProfilePictureOpensTheProfile() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        openProfile(driver)
        val sita = server.bank().customer(USERNAME)
        assertTrue("the profile shows ${sita.name}: ${driver.visibleTexts()}", driver.waitForText(sita.name))
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains(sita.mobile))
    }

    /** The profile's "My information" (USER_BASIC_INFORMATION: MyInformationFragment) shows the customer's details. */
    @Test
    fun myInformationShowsTheCustomersDetails() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        openProfile(driver)
        driver.click(driver.current!!.getString(R.string.dhb_my_information))
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(driver.current!!.getString(R.string.dhb_label_branch)))
        val sita = server.bank().customer(USERNAME)
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.visibleTexts().containsAll(listOf(sita.name, sita.mobile, sita.address)) })
    }

    private fun openProfile(driver: AppDriver) {
        val home = driver.openFromDashboard()
        assertTrue(driver.waitUntil(Duration.ofSeconds(60)) { home.findViewById<View>(R.id.ivUserImage)?.isShown == true })
        home.findViewById<View>(R.id.ivUserImage)!!.performClick()
        assertTrue("the profile opens: ${driver.current}", driver.waitFor(UserProfileActivity::class.java))
    }

    companion object {
        private const val USERNAME = "9841000001"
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
