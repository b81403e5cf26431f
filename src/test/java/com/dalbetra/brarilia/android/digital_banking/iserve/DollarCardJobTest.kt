/*
 * Requests a dollar card by routing the DOLLAR_CARD code from the dashboard, then steps through
 * each screen the flow opens: the form, the camera permission answer, the image picker, the terms
 * bottom sheet, the confirmation and the MPIN keypad. Several hand-offs are driven by hand: the
 * permission result, the picker's result, and the confirmation's and keypad's results through
 * returnResult. Once the success text appears, the server's DOLLAR_CARD request must carry an
 * image, and the account balance must have fallen by the computed amount. Native graphics mode
 * lets Bitmap drawing and PNG compression really run under Robolectric.
 */
package com.dalbetra.brarilia.android.digital_banking.iserve

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import bankserver.BankServer
import bankserver.IServeRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.helper.ImagePickerActivity
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.formInput
import com.dalbetra.manjushreefinance.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal

/**
 * The dollar card request (DOLLAR_CARD) through the app's router: the customer fills the form, asks for more dollars
 * than the card takes (the form refuses), picks a picture of her PAN card, accepts the terms, books, confirms with
 * her MPIN, and the picture is uploaded before the request is sent; the account pays the rupees and the charge.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DollarCardJobTest {

    /**
     * A new driver for each test instance; the server is shared through the companion object.
     */
    private val driver = AppDriver()

    /**
     * Builds the failure message used by every assertion: the current activity's class name, the
     * visible texts and the last six server requests.
     */
    private fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()} ${server.requests().takeLast(6)}"

    @Test
    fun requestsADollarCardWithThePanCard() {
        driver.login("9841000001", "Sita@1234")
        // The account's balance is read before the flow starts so the deduction can be checked at
        // the end.
        val account = server.bank().customer("9841000001").accounts[0]
        val before = account.balance
        // openFromDashboard with no argument returns the dashboard activity, and a Router built on
        // it opens the screen for the code.
        Router(driver.openFromDashboard()).route("DOLLAR_CARD")
        assertTrue(state(), driver.waitFor(DollarCardRequestActivity::class.java))
        val form = driver.current!!
        // formInput throws while the field is missing, and runCatching turns that into a failed
        // attempt, so the wait retries until the form is built.
        assertTrue(state(), driver.waitUntil { runCatching { formInput(form, "panNumber") }.isSuccess })
        formInput(form, "amount").setText("1500")
        formInput(form, "dob").setText("1990-04-15")
        formInput(form, "emailAddress").setText("sita@example.com")
        formInput(form, "panNumber").setText("301234567")
        (formInput(form, "branchCode") as AutoCompleteTextView).setText("Lalitpur Branch", false)
        form.findViewById<android.view.View>(R.id.lt_ff_iu_upload_layout)!!.performClick()
        // Answers the permission request the upload tap made, with request code 21 and the camera
        // permission granted.
        form.onRequestPermissionsResult(21, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(state(), driver.waitFor(ImagePickerActivity::class.java))
        val picker = driver.current!!
        // what the picker hands back once the customer has taken a picture of her PAN card
        val picture = File(form.cacheDir, "pan.png")
        // Writes a 64 × 40 solid blue PNG into the form's cache directory to serve as the picture.
        FileOutputStream(picture).use {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // the device's Pictures folder, where the form keeps its copy of the picture
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        // The picker is finished before its result goes to the form, as happens when the customer
        // returns from it.
        picker.finish()
        // Delivers RESULT_OK with the file's URI as data, which is how the form receives the
        // chosen picture.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        driver.settle()

        val fm = (form as AppCompatActivity).supportFragmentManager
        val tag = HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        driver.click(form.getString(R.string.label_submit))
        // With 1500 dollars the terms sheet must not be added, so no fragment carries its tag.
        assertNull(state(), fm.findFragmentByTag(tag))
        formInput(form, "amount").setText("100")
        driver.click(form.getString(R.string.label_submit))
        // Waits until the bottom sheet fragment has created its view, so its checkbox and button
        // can be found.
        assertTrue(state(), driver.waitUntil { (fm.findFragmentByTag(tag) as DialogFragment?)?.view != null })
        val sheet = (fm.findFragmentByTag(tag) as DialogFragment).requireView()
        sheet.findViewById<android.widget.CheckBox>(R.id.cv_agree_terms)!!.isChecked = true
        sheet.findViewById<android.view.View>(R.id.btn_continue)!!.performClick()
        assertTrue(state(), driver.waitFor(ApplicationConfiguration.getActivityFromCode("CONFIRMATION_ACTIVITY")!!))
        val confirmation = driver.current!!
        driver.click("Confirm")
        // Passes the finished confirmation's result to the form, which then opens the MPIN keypad
        // in a ContainerActivity.
        driver.returnResult(confirmation, form)
        assertTrue(state(), driver.waitFor(ContainerActivity::class.java))
        val keypad = driver.current!!
        "1234".forEach { driver.click(it.toString()) }
        driver.click(form.getString(R.string.label_submit))
        // The keypad's result goes to the form, which then uploads the picture and sends the
        // request.
        driver.returnResult(keypad, form)

        assertTrue(state(), driver.waitForText("Dollar Card Request Sent"))
        // The documentImage JSON text must be longer than 4 characters; a missing field renders as
        // "null" (exactly 4) and an empty string as two quote marks.
        assertTrue(IServeRoutes.requests(server.bank()).single { it["service"].asString == "DOLLAR_CARD" }["documentImage"].toString().length > 4)
        // Expects the start balance less 100 × 133.80 = 13380.00 and less 500.00; assertEquals
        // uses BigDecimal.equals, so the scale must match too.
        assertEquals(before - BigDecimal("100").multiply(BigDecimal("133.80")) - BigDecimal("500.00"), account.balance)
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
        fun stop() = AppDriver.stopServer(server)
    }
}
