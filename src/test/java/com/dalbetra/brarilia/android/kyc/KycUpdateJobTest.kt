/*
 * Drives the KYC form against the test server: it launches the app, logs in, routes to the form,
 * fills it and checks what the server stored or was asked. Fields are found by walking the visible
 * view tree for the inputs after a label, so filling depends on on-screen order rather than view
 * ids. Every wait uses the 60-second limit and reports the current activity and its texts on
 * failure. The complete-KYC test seeds all three parts on the server before the customer logs in.
 * Koin is stopped after each test, and the server lives for the whole class.
 */
package com.dalbetra.brarilia.android.kyc

import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * The KYC update: a logged-in customer opens KYC_FORM (what the dashboard's KYC status card routes to), sees the
 * form the bank's lists and the customer's record fill, completes the personal details and submits them; the
 * server stand-in keeps them on the customer and its status counts the part as saved.
 */
@RunWith(RobolectricTestRunner::class)
class KycUpdateJobTest {

    private val driver = AppDriver(::println)
    private val long = Duration.ofSeconds(60)

    /**
     * Used as the assertion message: the current activity's simple name and the texts on screen.
     */
    private fun state() = "${driver.current?.javaClass?.simpleName}: ${driver.visibleTexts()}"

    /** The [index]th visible text field after the form's label [label] (the form writes " *" after a required one). */
    private fun field(label: String, index: Int = 0): EditText {
        // The walk is depth-first, in child order. Once the label has been met, every later shown
        // EditText is collected, so index counts all fields after the label in tree order, not
        // only that label's own. For DOB, indices 0 to 3 are the four fields that follow it.
        var seen = false
        val found = ArrayList<EditText>()
        fun walk(v: View) {
            // A hidden view's whole subtree is skipped.
            if (!v.isShown) return
            if (v is EditText) {
                if (seen) found.add(v)
            } else if (v is TextView && (v.text.toString() == label || v.text.toString() == "$label *")) {
                seen = true
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(driver.current!!.window.decorView)
        // Throws an IllegalStateException naming the label, the index and the screen when too few
        // fields follow the label.
        check(found.size > index) { "no field \"$label\" #$index on ${state()}" }
        return found[index]
    }

    private fun fill(label: String, value: String, index: Int = 0) {
        val field = field(label, index)
        // An AutoCompleteTextView gets its text without filtering, so no suggestion popup opens.
        // The settle gives the form 300 ms to react.
        if (field is AutoCompleteTextView) field.setText(value, false) else field.setText(value)
        driver.settle(Duration.ofMillis(300))
    }

    @Test
    fun personalDetails_areSubmittedAndKeptOnTheCustomer() {
        driver.launch()
        assertTrue(state(), driver.waitFor(CustomLoginContainerCurvedActivity::class.java, long))
        driver.login("9841000001", "Sita@1234")
        Router.getInstance(driver.current!!).route("KYC_FORM")
        assertTrue(state(), driver.waitFor(KycFormActivity::class.java, long))
        assertTrue(state(), driver.waitForText("First name", long))
        assertTrue(state(), driver.waitForText("KYC incomplete", long))

        driver.click("Mrs.")
        // The four fields after "DOB" take the day, month, year and era. The server later holds
        // them as "1990-04-15".
        fill("DOB", "15", 0)
        fill("DOB", "04", 1)
        fill("DOB", "1990", 2)
        fill("DOB", "AD", 3)
        driver.click("Female")
        driver.click("Single")
        fill("Nationality", "Nepali")
        fill("Father", "Hari Sharma")
        fill("Mother", "Gita Sharma")
        fill("Grandfather", "Ram Sharma")
        fill("Occupation", "Salaried")
        println(state())
        driver.click("Submit")

        val bank = server.bank()
        // Polls the server's stored form for up to 60 seconds until the personal part appears.
        val saved = driver.waitUntil(long) { server.kycForm("9841000001").containsKey("personal") }
        assertTrue(state(), saved)
        @Suppress("UNCHECKED_CAST")
        val personal = server.kycForm("9841000001")["personal"] as Map<String, Any>
        // The server stores codes, not the labels picked: "Mrs." is kept as "MRS" and "Nepali" as
        // "NP".
        assertEquals("MRS", personal["salutation"])
        assertEquals("1990-04-15", personal["dob"])
        assertEquals("SINGLE", personal["maritalStatus"])
        assertEquals("NP", personal["nationality"])
        assertEquals("SALARIED", personal["occupation"])
        assertTrue(personal.toString(), personal["kycCustomerFamilyList"].toString().contains("Hari Sharma"))
        assertTrue(state(), driver.waitForText("Your personal details have been saved.", long))
        // The first name is never typed here, so it must match the first word of the customer's
        // name on the server, showing that it was filled from the record.
        assertEquals(bank.customer("9841000001").name.split(" ")[0], personal["firstName"])
    }

    /** The form's "Guide" while the KYC is incomplete (KYC_INFORMATION_HELP): the KYC notice, whose button opens the form. */
    @Test
    fun guide_showsTheKycNoticeWhoseButtonOpensTheForm() {
        val form = openForm("9841000001")
        assertTrue(state(), driver.waitForText("KYC incomplete", long))
        driver.click("Guide")
        assertTrue(state(), driver.waitForText("Complete my KYC", long))
        assertTrue(state(), (driver.current as FragmentActivity).supportFragmentManager.fragments.any { it is KycNotVerifiedFragment })
        driver.click("Complete my KYC")
        // A form instance other than the first one shows that the notice's button opened the form
        // anew.
        assertTrue(state(), driver.waitUntil(long) { driver.current is KycFormActivity && driver.current !== form })
    }

    /** A KYC with every part saved: its send (KYC_FORWARD) gives it to the bank, and the sent page (KYC_INFO_PENDING) shows. */
    @Test
    fun completeKyc_isSentToTheBankAndTheSentPageShows() {
        val username = "9841000051"
        // Seeding the three parts as empty maps before login is what makes the status read "KYC
        // complete".
        listOf("personal", "address", "document").forEach { server.kycForm(username)[it] = emptyMap<String, Any>() }
        val form = openForm(username)
        assertTrue(state(), driver.waitForText("KYC complete", long))
        form.findViewById<View>(R.id.kyc_fg_kys_action)!!.performClick()

        assertTrue(state(), driver.waitFor(KycSubmittedActivity::class.java, long))
        assertTrue(state(), driver.waitForText("Your KYC is being reviewed.", long))
        // The server's request log must include the forward call.
        assertTrue(server.requests().any { it.contains("v2/kyc/customer/forward") })
    }

    /** The customer logged in, the form opened as the dashboard's KYC update opens it (KYC_FORM). */
    private fun openForm(username: String): KycFormActivity {
        driver.launch()
        assertTrue(state(), driver.waitFor(CustomLoginContainerCurvedActivity::class.java, long))
        // The password is read from the server's own customer record.
        driver.login(username, server.bank().customer(username).password)
        Router.getInstance(driver.current!!).route("KYC_FORM")
        assertTrue(state(), driver.waitFor(KycFormActivity::class.java, long))
        return driver.current as KycFormActivity
    }

    @After
    fun stopApp() {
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
