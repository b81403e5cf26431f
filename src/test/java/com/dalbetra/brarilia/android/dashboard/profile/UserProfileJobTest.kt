/*
 * Checks the profile screen and what it opens against the bank server's data: name, mobile, My
 * information, QR consents, subscription limits and the email settings row. Some tests change the
 * server or ApplicationConfiguration first. These tests start through launchToLogin so the splash
 * reads the changed config. Their finally blocks reset both the server and the config, because the
 * server and configuration outlast a single test. The My limits tests save and rebuild the
 * activity to check that what was shown comes back.
 */
package com.dalbetra.brarilia.android.dashboard.profile

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import bankserver.AccountsRoutes
import bankserver.Bank
import bankserver.BankServer
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.model.CustomerProfileDetailApi
import com.dalbetra.banksmart.android.core.domain.model.FeatureTxnLimit
import com.dalbetra.banksmart.android.dialogTexts
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.profile.mylimits.InternetBankingLimitFragment
import com.dalbetra.brarilia.android.dashboard.profile.mylimits.MobileBankingLimitFragment
import com.dalbetra.brarilia.android.dashboard.profile.mylimits.MyLimitsActivity
import com.dalbetra.brarilia.android.dashboard.profile.mylimits.MyTransactionLimitBottomSheetFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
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

    /**
     * Only Koin is stopped here; the server is shared by all tests and stopped after the class.
     */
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
        // The name is waited for; the mobile is then expected to be visible already.
        assertTrue("the profile shows ${sita.name}: ${driver.visibleTexts()}", driver.waitForText(sita.name))
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains(sita.mobile))
    }

    /** The profile's "My information" (USER_BASIC_INFORMATION: MyInformationFragment) shows the customer's details. */
    @Test
    fun myInformationShowsTheCustomersDetails() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        openProfile(driver)
        // The label comes from the string resource of the current activity, so it matches whatever
        // text the app shows.
        driver.click(driver.current!!.getString(R.string.dhb_my_information))
        // The branch label appearing marks the information screen as loaded.
        assertTrue(driver.visibleTexts().toString(), driver.waitForText(driver.current!!.getString(R.string.dhb_label_branch)))
        val sita = server.bank().customer(USERNAME)
        // containsAll needs each value to equal a whole visible text, not just appear inside one.
        assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.visibleTexts().containsAll(listOf(sita.name, sita.mobile, sita.address)) })
    }

    /**
     * With the app config's USER_PROFILE_DETAIL_CUSTOMIZATION, "My information" asks for the customized profile
     * (PROFILE_DETAILS_CUSTOMIZATION) and lists its sections (DYNAMIC_USER_BASIC_INFORMATION).
     */
    @Test
    fun myInformationListsTheCustomizedProfile() {
        AccountsRoutes.profileSwitch(server.bank(), "USER_PROFILE_DETAIL_CUSTOMIZATION", true)
        try {
            val driver = AppDriver()
            // Starts from the splash, not just a login, so the app config is read with the switch
            // on.
            launchToLogin(driver)
            driver.login(USERNAME, "Sita@1234")
            openProfile(driver)
            driver.click(driver.current!!.getString(R.string.dhb_my_information))
            val sita = server.bank().customer(USERNAME)
            assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.visibleTexts().containsAll(listOf(sita.email, sita.branch)) })
            // Confirms the customized screen, not the plain one, is among the activity's
            // fragments.
            assertTrue((driver.current as FragmentActivity).supportFragmentManager.fragments.any { it is DynamicMyInformationFragment })
        } finally {
            AccountsRoutes.profileSwitch(server.bank(), "USER_PROFILE_DETAIL_CUSTOMIZATION", false)
            ApplicationConfiguration.setEnableUserProfileDetailsCustomizationApi(false)
        }
    }

    /**
     * A bank with cross-border QR consents (the app config's ENABLE_NPCI_PAYMENT, initial data's
     * fonepayP2mConsentRequired): the profile lists them (CrossBorderConsentQrFragment); a switch turned off
     * withdraws the consent at the bank.
     */
    @Test
    fun aCrossBorderQrConsentIsWithdrawn() {
        val bank = server.bank()
        val sita = bank.customer(USERNAME)
        // Sita is put in the consent's given set, so its switch starts checked.
        val india = AccountsRoutes.ConsentQr("NPCI_IN", "QR payments in India", "IN").also { it.given.add(sita) }
        AccountsRoutes.consentsQr(bank).add(india)
        try {
            val driver = AppDriver()
            launchToLogin(driver)
            // Confirms the config the splash read turned the NPCI payment flag on.
            assertTrue(ApplicationConfiguration.enableNPCIPayment)
            driver.login(USERNAME, "Sita@1234")
            openProfile(driver)
            assertTrue(driver.visibleTexts().toString(), driver.waitForText("QR payments in India", Duration.ofSeconds(60)))
            // Climbs from the label's parent through its ancestors and takes the first one whose
            // subtree has a switchIcon. It throws if no ancestor up to the root has one.
            val switch = generateSequence(driver.findByText("QR payments in India")!!.parent as View) { it.parent as? View }
                .firstNotNullOf { it.findViewById<CompoundButton>(R.id.switchIcon) }
            assertTrue(switch.isChecked)
            switch.performClick()
            assertTrue(dialogTexts().toString(), driver.waitUntil { "Your consent is withdrawn." in dialogTexts() })
            // The withdrawal must have removed Sita from the bank's given set.
            assertFalse(sita in india.given)
        } finally {
            // Clears every QR consent at the bank and turns the flag back off for the tests that
            // follow.
            AccountsRoutes.consentsQr(bank).clear()
            ApplicationConfiguration.setEnableNPCIPayment(false)
        }
    }

    /** With the app config's ENABLE_SUBSCRIPTION_MENU the profile shows the subscription; its limits open by channel. */
    @Test
    fun theSubscriptionShowsItsTransactionLimits() {
        AccountsRoutes.subscriptionMenu(server.bank(), true)
        try {
            val driver = AppDriver()
            launchToLogin(driver)
            driver.login(USERNAME, "Sita@1234")
            openProfile(driver)
            val profile = driver.current!!
            assertTrue(driver.visibleTexts().toString(), driver.waitForText("Subscription", Duration.ofSeconds(60)))
            driver.click("Subscription")
            driver.click(profile.getString(R.string.dhb_label_view_limit))
            assertTrue(driver.visibleTexts().toString(), driver.waitForText(profile.getString(R.string.li_ac_mobile_banking)))
            // Commas are removed so a formatted "500,000" matches too.
            assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().any { it.replace(",", "").contains("500000") })
        } finally {
            // Turned off at the bank and in the app config, for the tests that follow.
            AccountsRoutes.subscriptionMenu(server.bank(), false)
            ApplicationConfiguration.subscriptionMenuEnabled = false
        }
    }

    /** My limits' profile (CUSTOMER_PROFILE_DETAIL) comes back whole from a parcel. */
    @Test
    fun theProfileLimitsSurviveAParcel() {
        AppDriver().login(USERNAME, "Sita@1234")
        // Logs in but opens no screen; blockingFirst waits for the first profile detail the use
        // case emits.
        val detail = GlobalContext.get().get<CustomerInfoUc>().fetchCustomerProfileDetail().blockingFirst()
        val parcel = Parcel.obtain()
        detail.writeToParcel(parcel, 0)
        // Rewinds the parcel so reading starts at the first written byte, not after the last.
        parcel.setDataPosition(0)
        val restored = CustomerProfileDetailApi.createFromParcel(parcel)
        // Both fields are compared at once by wrapping them in lists.
        assertEquals(listOf(detail.profileName, detail.txnLimits), listOf(restored.profileName, restored.txnLimits))
    }

    /** Turned while a feature's limit sheet shows on My limits, the screen is made again with the sheet and its feature. */
    @Test
    fun theLimitSheetIsMadeAgainWhenTurned() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        val limits = driver.start(Intent(ApplicationProvider.getApplicationContext(), MyLimitsActivity::class.java)) as FragmentActivity
        // Each limit takes the given count and amount with the same third value, "50000".
        fun txn(count: String, amount: String) = FeatureTxnLimit.LimitTxn(count, amount, "50000")
        val item = FeatureTxnLimit("Fund Transfer", "FT",
            FeatureTxnLimit.Limits(txn("1", "25000"), txn("3", "75000")), FeatureTxnLimit.Limits(txn("10", "100000"), txn("100", "1000000")))
        // showNow adds the sheet at once under the tag "limit", which the rebuilt activity is
        // searched for.
        MyTransactionLimitBottomSheetFragment(item).showNow(limits.supportFragmentManager, "limit")

        // Saves the activity's state through the instrumentation. A new MyLimitsActivity is then
        // built from the same intent and set up with that bundle.
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(limits, it) }
        val again = Robolectric.buildActivity(MyLimitsActivity::class.java, limits.intent).setup(saved).get()
        // Null until the restored sheet and its view exist.
        fun title() = (again.supportFragmentManager.findFragmentByTag("limit") as? MyTransactionLimitBottomSheetFragment)
            ?.view?.findViewById<TextView>(R.id.label_feature_txn_title)?.text?.toString()
        assertTrue(driver.waitUntil { title() == "Fund Transfer" })
    }

    /** Turned, My limits is made again with both tabs showing the profile's limits (20 transactions a day). */
    @Test
    fun theLimitTabsAreMadeAgainWhenTurned() {
        val driver = AppDriver()
        driver.login(USERNAME, "Sita@1234")
        val limits = driver.start(Intent(ApplicationProvider.getApplicationContext(), MyLimitsActivity::class.java)) as FragmentActivity
        // For each tab's fragment it takes the root view's first child, then that group's first
        // row, then the row's second child. It reads that child's text, or null if any step
        // differs in layout or type. Both tabs must read "20".
        fun counts(screen: FragmentActivity) = listOf(MobileBankingLimitFragment::class.java, InternetBankingLimitFragment::class.java).map { tab ->
            val rows = (screen.supportFragmentManager.fragments.firstOrNull { tab.isInstance(it) }?.view as? ViewGroup)?.getChildAt(0) as? ViewGroup
            ((rows?.getChildAt(0) as? ViewGroup)?.getChildAt(1) as? TextView)?.text?.toString()
        }
        assertTrue(driver.waitUntil { counts(limits) == listOf("20", "20") })

        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(limits, it) }
        val again = Robolectric.buildActivity(MyLimitsActivity::class.java, limits.intent).setup(saved).get()
        // The rebuilt activity must show the same counts in both tabs.
        assertTrue(driver.waitUntil { counts(again) == listOf("20", "20") })
    }

    /** In English, the settings' email row (CHANGE_EMAIL_ADDRESS) of a verified address reads in English. */
    @Test
    fun theVerifiedEmailReadsInEnglish() {
        // Adds an email row under ACCOUNT_SETTINGS and turns English localization on. The finally
        // block removes the row from submenus and turns localization off.
        val settings = server.bank().dashboardMenus.first { it.code == "ACCOUNT_SETTINGS" }
        val email = Bank.Menu("CHANGE_EMAIL_ADDRESS", "Email Address", "Change your email address", "ACCOUNT_SETTINGS")
        settings.add(email)
        ApplicationConfiguration.setEnableLocalization(true).setLocale("en")
        try {
            val driver = AppDriver()
            driver.login(USERNAME, "Sita@1234")
            openProfile(driver)
            val sita = server.bank().customer(USERNAME)
            // The row must start with the English phrase and contain the customer's email.
            assertTrue(driver.visibleTexts().toString(), driver.waitUntil { driver.visibleTexts().any { it.startsWith("Your email address is") && sita.email in it } })
        } finally {
            settings.submenus.remove(email)
            ApplicationConfiguration.setEnableLocalization(false)
        }
    }

    /** Starts the app as the user does: the splash reads the app config, then opens the login. */
    private fun launchToLogin(driver: AppDriver) {
        // Waits up to 60 seconds for the activity mapped to the LOGIN code to be current.
        driver.launch()
        val login = ApplicationConfiguration.getActivityFromCode("LOGIN")!!
        assertTrue(driver.waitUntil(Duration.ofSeconds(60)) { login.isInstance(driver.current) })
    }

    /**
     * Waits up to 60 seconds for the home's profile picture to show, clicks it, then waits for
     * UserProfileActivity.
     */
    private fun openProfile(driver: AppDriver) {
        val home = driver.openFromDashboard()
        assertTrue(driver.waitUntil(Duration.ofSeconds(60)) { home.findViewById<View>(R.id.ivUserImage)?.isShown == true })
        home.findViewById<View>(R.id.ivUserImage)!!.performClick()
        assertTrue("the profile opens: ${driver.current}", driver.waitFor(UserProfileActivity::class.java))
    }

    /**
     * The server is started once before the class and stopped after it, so every test shares its
     * bank data.
     */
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
