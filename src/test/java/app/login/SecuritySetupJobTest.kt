package app.login

import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import bankserver.BankServer
import bankserver.QrLoginRoutes
import bankserver.SecurityRoutes
import com.dalbetra.banksmart.android.AppDriver
import com.dalbetra.banksmart.android.login.CustomLoginContainerCurvedActivity
import com.dalbetra.brarilia.android.activation.securityimageselection.setimages.beforelogin.account.DialogSecurityImageActivity
import com.dalbetra.brarilia.android.activation.securityimageselection.setimages.beforelogin.account.SetSecurityImageAccountActivity
import com.dalbetra.brarilia.android.activation.securityquestions.loginsetup.DialogSetSecurityQuestionsActivity
import com.dalbetra.brarilia.android.activation.securityquestions.loginsetup.SetupSecurityQuestionsLoginActivity
import com.dalbetra.brarilia.android.scan_to_pay.Scan2PayFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Security setup after login and the web login by QR code, on the app's login screen (LoginScreen of
 * LoginScreenJobTest): a customer without security questions is asked to set them once the password is
 * accepted (SET_SECURITY_QUESTION_DIALOG → securityQuestionsLogin; in the bank's image mode he picks pictures:
 * SET_SECURITY_IMAGE_DIALOG → SET_SECURITY_IMAGE_ACCOUNT_LOGIN), and a logged-in customer approves a login to the
 * bank's web page by scanning its QR code (scan tab → QR_LOGIN_BOOK → QR_LOGIN_WEB_VERIFY → QR_LOGIN_CONFIRM →
 * QR_LOGIN_WEB_COMPLETE) or denies it (QR_LOGIN_DENY → QR_LOGIN_WEB_COMPLETE_DENY). When the bank makes the setup
 * mandatory, declining it logs the customer out.
 */
@RunWith(RobolectricTestRunner::class)
class SecuritySetupJobTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun loginWithoutSecurityQuestionsSetsThemThenOpensTheDashboard() {
        val bank = server.bank()
        bank.customer("9841000008").hasSecurityQuestion = false
        val screen = LoginScreen()
        screen.login("9841000008", "Anil@1234")

        screen.expect("the app asks to set security questions") {
            screen.driver.waitFor(DialogSetSecurityQuestionsActivity::class.java, LONG) &&
                screen.driver.waitForText("Set security questions", LONG)
        }
        screen.driver.click("Yes")
        screen.expect("the question form shows") {
            screen.driver.waitFor(SetupSecurityQuestionsLoginActivity::class.java, LONG) &&
                screen.driver.waitUntil(LONG) { answerFields(screen).size == 3 }
        }
        // the form offers the bank's first three questions; the customer answers each
        answerFields(screen).zip(listOf("Bal Mandir", "Dhangadhi", "Dal Bhat")).forEach { (field, value) -> field.setText(value) }
        screen.driver.click("Submit")

        // the login password confirms the change (the password sheet over the form)
        screen.expect("the password is asked") { screen.driver.waitUntil(LONG) { passwordSheetField(screen) != null } }
        passwordSheetField(screen)!!.setText("Anil@1234")
        screen.driver.click("Continue")

        screen.expect("the answers are saved") { screen.driver.waitForText("Your security questions have been saved.", LONG) }
        assertEquals(mapOf("1" to "Bal Mandir", "2" to "Dhangadhi", "3" to "Dal Bhat"), SecurityRoutes.answers(bank, "9841000008"))
        screen.driver.click("Done")
        screen.expect("the dashboard opens") { screen.driver.waitFor(screen.dashboard, LONG) }
    }

    /** The bank's image mode: the customer picks three of its pictures instead (SET_SECURITY_IMAGE_DIALOG → SET_SECURITY_IMAGE_ACCOUNT_LOGIN). */
    @Test
    fun inImageModeTheCustomerPicksSecurityImagesAfterLoginThenOpensTheDashboard() {
        val bank = server.bank()
        bank.securityQuestionMode = "IMAGE"
        bank.customer("9841000008").hasSecurityQuestion = false
        try {
            val screen = LoginScreen()
            screen.login("9841000008", "Anil@1234")
            screen.expect("the app asks to set up a security image") {
                screen.driver.waitFor(DialogSecurityImageActivity::class.java, LONG) &&
                    screen.driver.waitForText("Set up a security image to keep your account safe.", LONG)
            }
            screen.driver.click("Set up")

            screen.expect("the bank's pictures show") {
                screen.driver.waitFor(SetSecurityImageAccountActivity::class.java, LONG) &&
                    screen.driver.waitForText("Select 3 images that you will remember.", LONG)
            }
            val pictures = screen.driver.current!!.findViewById<RecyclerView>(screen.id("rv_security_image"))!!
            screen.expect("the first row is laid out") { screen.driver.waitUntil(LONG) { pictures.findViewHolderForAdapterPosition(2) != null } }
            // the customer taps the three pictures of the first row
            listOf(0, 1, 2).forEach { position ->
                pictures.findViewHolderForAdapterPosition(position)!!.itemView
                    .findViewById<android.view.View>(screen.id("iv_security_image"))!!.performClick()
            }
            screen.driver.click("Continue")

            // saved with the login password the app kept at login
            screen.expect("the pictures are saved") { screen.driver.waitForText("Your security images have been saved.", LONG) }
            assertEquals(listOf("1", "2", "3"), SecurityRoutes.chosenImages(bank, "9841000008"))
            screen.driver.click("Done")
            screen.expect("the dashboard opens") { screen.driver.waitFor(screen.dashboard, LONG) }
        } finally {
            bank.securityQuestionMode = "QUESTION"
        }
    }

    /**
     * Mandatory setup (initial data isSecurityQuestionMandatory "Y"): the dialog offers Cancel instead of Later, and
     * declining the questions logs the customer out instead of opening the dashboard.
     */
    @Test
    fun whenSecurityQuestionsAreMandatoryDecliningThemLogsOut() {
        val bank = server.bank()
        bank.securityQuestionMandatory = true
        bank.customer("9841000008").hasSecurityQuestion = false
        try {
            val screen = LoginScreen()
            screen.login("9841000008", "Anil@1234")
            screen.expect("the app asks to set security questions") {
                screen.driver.waitFor(DialogSetSecurityQuestionsActivity::class.java, LONG) &&
                    screen.driver.waitForText("Set security questions", LONG)
            }
            val sessions = bank.openSessions(bank.customer("9841000008"))
            screen.driver.click("Cancel")
            screen.expect("the app asks to leave") { screen.driver.waitForText("Do you want to leave the activation?", LONG) }
            screen.driver.click("Yes")

            screen.expect("the customer is logged out") {
                screen.driver.waitUntil(LONG) {
                    screen.driver.current is CustomLoginContainerCurvedActivity && bank.openSessions(bank.customer("9841000008")) == sessions - 1
                }
            }
        } finally {
            bank.securityQuestionMandatory = false
        }
    }

    @Test
    fun scanningTheWebLoginQrCodeAndConfirmingApprovesTheWebLogin() {
        val (screen, webLogin) = scanWebLoginQrCode()
        screen.driver.click("Yes")
        screen.expect("the web login is approved") {
            screen.driver.waitUntil(LONG) { QrLoginRoutes.webLoginStatus(server.bank(), webLogin) == "APPROVED" }
        }
        screen.expect("the completion screen shows the bank's answer") {
            screen.driver.waitForText("You have logged in to internet banking.", LONG) &&
                screen.driver.visibleTexts().contains("Login approved")
        }
        screen.driver.click("Go to dashboard")
        screen.expect("the dashboard opens") { screen.driver.waitFor(screen.dashboard, LONG) }
    }

    /** No on the verification screen denies the web login (QR_LOGIN_DENY → QR_LOGIN_WEB_COMPLETE_DENY). */
    @Test
    fun scanningTheWebLoginQrCodeAndDenyingRefusesTheWebLogin() {
        val (screen, webLogin) = scanWebLoginQrCode()
        screen.driver.click("No")
        screen.expect("the web login is denied") {
            screen.driver.waitUntil(LONG) { QrLoginRoutes.webLoginStatus(server.bank(), webLogin) == "DENIED" }
        }
        screen.expect("the completion screen shows the denial") {
            screen.driver.waitForText("The login has been denied.", LONG) &&
                screen.driver.visibleTexts().contains("Login denied")
        }
    }

    /** Sita logs in, a web page starts a login on the stand-in, and the scan tab reads its QR code: the login to verify shows. */
    private fun scanWebLoginQrCode(): Pair<LoginScreen, String> {
        val screen = LoginScreen()
        screen.login("9841000001", "Sita@1234")
        screen.expect("the dashboard opens") { screen.driver.waitFor(screen.dashboard, LONG) }
        val webLogin = QrLoginRoutes.startWebLogin(server.bank())

        // the scan tab's camera reads the web page's QR code
        val home = screen.driver.current as FragmentActivity
        home.findViewById<ViewPager>(screen.id("dh_bd_hm_viewpager"))?.currentItem = 2
        // the pager adds the scan page on a later layout pass
        screen.driver.waitUntil { home.supportFragmentManager.fragments.any { it is Scan2PayFragment } }
        val scanner = home.supportFragmentManager.fragments.filterIsInstance<Scan2PayFragment>().single()
        scanner.handleResult(Result("qrlogin://$webLogin", null, null, BarcodeFormat.QR_CODE))

        screen.expect("the login to verify shows") { screen.driver.waitForText("Web browser", LONG) }
        assertEquals("BOOKED", QrLoginRoutes.webLoginStatus(server.bank(), webLogin))
        return screen to webLogin
    }

    /** The answer fields of the question form (the questions are pickers: AutoCompleteTextView). */
    private fun answerFields(screen: LoginScreen): List<EditText> = screen.fields().filter { it !is AutoCompleteTextView }

    private fun passwordSheetField(screen: LoginScreen): EditText? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(screen.id("et_password"))

    companion object {
        val LONG = LoginScreenJobTest.LONG
        lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppDriver.startServer()
            // LoginScreen tells what the server got through LoginScreenJobTest's server
            LoginScreenJobTest.server = server
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            AppDriver.stopServer(server)
        }
    }
}
