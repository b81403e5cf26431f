package com.dalbetra.brarilia.android.login.onboarding

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import app.login.LoginScreen
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.helper.ImagePickerActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The onboarding after login (the bank's app config turns it on): a customer without a profile picture logs in,
 * the app opens the onboarding steps instead of the dashboard, the customer picks a picture and uploads it, goes
 * past the tour to the dashboard, and the bank now has the picture.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobTest {

    private val long = Duration.ofSeconds(60)

    @Test
    fun profilePicture_isUploadedThenTheDashboardOpens() {
        val customer = server.bank().customer("9841000001")
        server.bank().onBoarding = true
        customer.hasProfileImage = false
        val screen = LoginScreen()
        val driver = screen.driver
        fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${server.requests().takeLast(8)}"

        screen.login("9841000001", "Sita@1234")
        assertTrue(state(), driver.waitFor(OnboardingContainerActivity::class.java, long))
        val onboarding = driver.current!!
        assertTrue(state(), driver.waitForText("Select image", long))

        driver.click("Select image")
        assertTrue(state(), driver.waitFor(ImagePickerActivity::class.java, long))
        val picker = driver.current!!
        // what the picker hands back once the customer has taken and cropped a picture
        val picture = File(onboarding.cacheDir, "picked.png")
        FileOutputStream(picture).use {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val result = Intent().setData(Uri.fromFile(picture)).putExtra("intent_result", true)
        picker.finish()
        shadowOf(onboarding).receiveResult(picker.intent, Activity.RESULT_OK, result)
        assertTrue(state(), driver.waitUntil(long) { driver.current === onboarding && driver.findByText("Continue") != null })

        driver.click("Continue")
        assertTrue(state(), driver.waitForText("Your profile picture has been updated.", long))
        assertTrue(customer.hasProfileImage)
        driver.click("Done")

        assertTrue(state(), driver.waitForText("Go to dashboard", long))
        driver.click("Go to dashboard")
        assertTrue(state(), driver.waitFor(screen.dashboard, long))
        assertFalse(driver.current is OnboardingContainerActivity)
    }

    @After
    fun stopApp() {
        server.bank().onBoarding = false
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
        fun stopServer() = AppDriver.stopServer(server)
    }
}
