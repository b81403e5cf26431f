package com.dalbetra.banksmart.android

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import bankserver.BankServer
import com.dalbetra.banksmart.android.core.base.BaseGenericForm
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.model.Login
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.repository.LoginRepo
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.google.android.material.textfield.TextInputLayout
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Drives the app under Robolectric as a user would: starts the launcher activity that the
 * manifest names, lets the main looper and the app's background calls run, follows each activity
 * the app starts, and reads or captures what the current screen shows.
 */
class AppDriver(private val log: (String) -> Unit = {}) {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val controllers = ArrayList<ActivityController<out Activity>>()

    /** The activity on top (the one started last and not finished). */
    val current: Activity?
        get() = controllers.lastOrNull { !it.get().isFinishing }?.get()

    /**
     * Starts the launcher activity of the manifest (MAIN / LAUNCHER) as a new start of the app: with no session (the
     * static LoginSession outlives a test; a stale token sent before login ends "that session" and cancels all calls).
     */
    fun launch(): Activity {
        LoginSession.clearSessionData()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        return start(intent)
    }

    /** Starts the activity [intent] names (for job tests that open a screen behind the login). */
    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        log("-> ${cls.simpleName}")
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        return controller.get()
    }

    /**
     * Runs the main looper, the app's delayed posts and its background calls until [done] holds or
     * [timeout] passes; each activity the app starts meanwhile is started. Returns [done]'s result.
     */
    fun waitUntil(timeout: Duration = Duration.ofSeconds(20), done: () -> Boolean): Boolean {
        val end = System.nanoTime() + timeout.toNanos()
        while (System.nanoTime() < end) {
            step()
            if (done()) return true
            Thread.sleep(15)
        }
        step()
        return done()
    }

    /** Lets the app run for about [time] of real and virtual time. */
    fun settle(time: Duration = Duration.ofSeconds(2)) {
        waitUntil(time) { false }
    }

    /** Waits until an activity of class [cls] is on top. */
    fun waitFor(cls: Class<out Activity>, timeout: Duration = Duration.ofSeconds(20)): Boolean =
        waitUntil(timeout) { cls.isInstance(current) }

    /** Waits until the current screen shows [text]. */
    fun waitForText(text: String, timeout: Duration = Duration.ofSeconds(20)): Boolean =
        waitUntil(timeout) { visibleTexts().any { it.contains(text) } }

    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.component == null) continue
            start(next)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Hands [from]'s result back to [to] once [from] has closed, as Android does when a screen started for a result ends. */
    fun returnResult(from: Activity, to: Activity) {
        assertTrue("${from.javaClass.simpleName} did not close", waitUntil { from.isFinishing })
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    /** The texts the user sees: the top activity's visible text views, then a showing dialog's. */
    fun visibleTexts(): List<String> {
        val texts = ArrayList<String>()
        current?.window?.decorView?.let { collect(it, texts) }
        showingDialog()?.window?.decorView?.let { collect(it, texts) }
        return texts
    }

    private fun showingDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView) {
            val text = view.text?.toString()?.trim().orEmpty()
            val hint = if (view is EditText) view.hint?.toString()?.trim().orEmpty() else ""
            when {
                text.isNotEmpty() -> texts.add(text)
                hint.isNotEmpty() -> texts.add("[$hint]")
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    /** Finds the visible view that shows [text] (or has it as hint or description). */
    fun findByText(text: String): View? {
        val roots = listOfNotNull(showingDialog()?.window?.decorView, current?.window?.decorView)
        for (root in roots) find(root) { v ->
            (v is TextView && (v.text?.toString()?.trim() == text || (v as? EditText)?.hint?.toString()?.trim() == text)) ||
                v.contentDescription?.toString() == text
        }?.let { return it }
        return null
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (!view.isShown) return null
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Clicks the visible view showing [text] (or its clickable parent). */
    fun click(text: String) {
        var view = findByText(text) ?: error("no visible \"$text\" on ${current?.javaClass?.simpleName}: ${visibleTexts()}")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        log("click \"$text\"")
        view.performClick()
        step()
    }

    /** Types [value] into the visible field whose hint (or label) is [hint]. */
    fun type(hint: String, value: String) {
        val field = findEditText(hint) ?: error("no field \"$hint\" on ${current?.javaClass?.simpleName}: ${visibleTexts()}")
        log("type \"$hint\"")
        field.requestFocus()
        field.setText(value)
        step()
    }

    /** Types [value] into the first shown field after the label [label] (or, with no such label, the field hinted so). */
    fun typeAfter(label: String, value: String) {
        fun plain(text: CharSequence?) = text.toString().trim().removeSuffix("*").trim()
        val views = ArrayList<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            views.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(current!!.window.decorView)
        val at = views.indexOfFirst { it is TextView && it !is EditText && plain(it.text) == plain(label) }
        val field = (if (at >= 0) views.drop(at).filterIsInstance<EditText>().firstOrNull() else findEditText(plain(label)))
            ?: error("no field \"$label\" on ${current?.javaClass?.simpleName}: ${visibleTexts()}")
        log("type after \"$label\"")
        field.requestFocus()
        if (field is android.widget.AutoCompleteTextView) field.setText(value, false) else field.setText(value)
        settle(Duration.ofMillis(200))
    }

    /** Types [mpin] on the MPIN keypad that opens over [screen], submits it and hands the keypad's result to [screen]. */
    fun enterMpin(mpin: String, screen: Activity) {
        assertTrue(visibleTexts().toString(), waitFor(com.dalbetra.banksmart.android.core.view.ContainerActivity::class.java))
        val keypad = current!!
        mpin.forEach { click(it.toString()) }
        click(app.getString(com.dalbetra.manjushreefinance.R.string.label_submit))
        returnResult(keypad, screen)
    }

    private fun findEditText(hint: String): EditText? {
        val root = current?.window?.decorView ?: return null
        return find(root) { v ->
            v is EditText && (v.hint?.toString()?.trim() == hint || layoutHint(v) == hint)
        } as EditText?
    }

    private fun layoutHint(view: View): String? {
        var parent = view.parent
        while (parent is View) {
            if (parent is com.google.android.material.textfield.TextInputLayout) return parent.hint?.toString()?.trim()
            parent = parent.parent
        }
        return null
    }

    /** Prints the current screen's visible texts and saves its picture as [name].png in [dir]. */
    fun show(name: String, dir: File): File {
        val activity = current ?: error("no activity")
        println("== ${activity.javaClass.name}")
        visibleTexts().forEach { println("   $it") }
        return screenshot(name, dir)
    }

    /** Draws the current activity's window (and a showing dialog over it) into a PNG file. */
    fun screenshot(name: String, dir: File): File {
        val root = current!!.window.decorView
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        showingDialog()?.window?.decorView?.let { dialog ->
            val location = IntArray(2)
            dialog.getLocationOnScreen(location)
            canvas.save()
            canvas.translate(((width - dialog.width) / 2).toFloat(), ((height - dialog.height) / 2).toFloat())
            dialog.draw(canvas)
            canvas.restore()
        }
        dir.mkdirs()
        val file = File(dir, "$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (screenshot ${file.path})")
        return file
    }

    /**
     * Logs [username] in through the app's login repository against the server stand-in and keeps
     * the session (token, customer info) as the login use case does, for job tests that start
     * behind the login screen.
     */
    fun login(username: String, password: String): LoginApi {
        val koin = GlobalContext.get()
        val loginApi = koin.get<LoginRepo>()
            .login(Login(username = username, password = password, deviceId = "robolectric-device"))
            .blockingFirst()
        check(loginApi.token.isNotEmpty()) { "login of $username refused: ${loginApi.message}" }
        log("login $username")
        LoginSession.token = loginApi.token
        koin.get<CustomerInfoUc>().run {
            saveToken(loginApi.token)
            saveCustomerInfo(loginApi)
            saveLoginCredentials(linkedMapOf("username" to username, "password" to password))
        }
        return loginApi
    }

    /**
     * The way a user reaches a job after login: the dashboard (HOME_ACTIVITY, as the login opens it, unless it is
     * on top already), then a tap on each of [taps] in turn (a bottom tab such as "More", a menu) once it shows.
     * The customer has seen the loan card's intros before (the dashboard opens them over itself at the first visit).
     * Returns the screen on top after the last tap.
     */
    fun openFromDashboard(vararg taps: String): Activity {
        GlobalContext.get().get<SharedPreferences>().edit().putBoolean("FONELOAN_REGISTRATION_INTRO", true)
            .putBoolean("FONELOAN_APPLY_LOAN_INTRO", true).commit()
        val home = ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY")!!
        if (!home.isInstance(current)) start(Intent(app, home))
        for (text in taps) {
            check(waitUntil(Duration.ofSeconds(60)) { findByText(text) != null }) { "no \"$text\": ${visibleTexts()}" }
            click(text)
        }
        settle(Duration.ofMillis(500))
        return current!!
    }

    companion object {
        /**
         * Starts the server stand-in and points the app's base URL at it. The first start takes a free
         * port and later ones in the same run reuse it: the app keeps the base URLs of the remote app
         * config in its configuration object, which outlives one test.
         */
        @JvmStatic
        fun startServer(): BankServer =
            BankServer.start(Integer.getInteger("bank.server.port", 0)).also {
                System.setProperty("bank.server.port", it.port().toString())
                System.setProperty("bank.server.url", it.url())
            }

        @JvmStatic
        fun stopServer(server: BankServer) {
            server.stop()
            System.clearProperty("bank.server.url")
        }
    }
}

/** The text input of the generic form's field with this tag (its view is a TextInputLayout). */
internal fun formInput(form: Activity, tag: String): EditText {
    val map = BaseGenericForm::class.java.getDeclaredMethod("getFormFieldViewMap").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    val view = (map.invoke(form) as Map<String, FormFieldView>)[tag]!!.view
    return view as? EditText ?: (view as TextInputLayout).editText!!
}

/** The texts of the dialogs showing now. */
internal fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { d ->
    val texts = ArrayList<String>()
    fun walk(v: View) {
        if (v is android.widget.TextView) texts.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    d.window?.decorView?.let { walk(it) }
    texts
}
