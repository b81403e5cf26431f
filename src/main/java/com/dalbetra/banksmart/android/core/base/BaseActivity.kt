/*
 * Abstract base for the app's data-binding activities that sets up each screen, keeps the login
 * session and PIN prompt in step with resume, and switches fragments inside one container.
 * onCreate applies status bar and screenshot flags, sets the router, inflates the layout from
 * getLayoutId, then runs setUp, which calls the subclass hooks and prepares a progress dialog.
 * onResume sends the user back to splash if the base URL is not set; otherwise resumeActivityData
 * compares the shared last-activity timestamp with timeOutDuration to log the user out or ask for
 * the PIN. loadFragment and loadWebView hide the active fragment and show or add another, and the
 * curved toolbar helpers fix margins and elevation in pre-draw listeners. LiveData observers turn
 * loading, error, success and payment events into dialogs or screens, and Rx work goes into
 * disposables, which are cleared in onDestroy.
 */
package com.dalbetra.banksmart.android.core.base

import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zensator.core.locale.ZensatorLocaleContextWrapper
import com.zensator.core.logger.AppLoggerProvider
import com.zensator.core.navigation.NavigationProvider
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.interactor.logout.LogOutUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigProvider
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog
import com.dalbetra.banksmart.android.core.helper.DialogCallBack
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.utils.AppResources
import com.dalbetra.banksmart.android.core.utils.AttachmentCompressor
import com.dalbetra.banksmart.android.core.utils.ImageCompressor
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.view.authenticate.ForegroundAuthDialogFragment
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date
import java.util.Locale
import kotlin.math.max
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * B is the generated binding type for the layout returned by getLayoutId; mBinding is typed with
 * it so subclasses reach their views without casts.
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity(), DialogCallBack {

    /**
     * Resolved lazily by Koin on first access, so it is usable from onCreate onward but not from
     * attachBaseContext, which reads the static ApplicationConfiguration instead.
     */
    protected val applicationConfiguration: ApplicationConfiguration by inject()

    private val loginSession: LoginSession by inject()

    private val logOutUc: LogOutUc by inject()

    /**
     * Assigned in onCreate; calling route, routeClearTask or the menu overload before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var router: Router

    var mData: Map<String, Any?> = HashMap()
    /**
     * Set by inflateLayout during onCreate; a subclass that overrides inflateLayout must assign
     * it, because both curved toolbar helpers register listeners on mBinding.root.
     */
    lateinit var mBinding: B
        protected set

    /**
     * Replaced on each makeDialog call; showDialog and dismissDialog act only on the newest
     * instance.
     */
    private lateinit var progressDialog: CustomProgressDialog

    /**
     * Must be supplied through makeActionProgressBar before startActionProgress,
     * stopActionProgress or showProgressObs runs, or the lateinit access throws.
     */
    private lateinit var progressBar: ProgressBar

    /**
     * Classes of fragments already added to the container. loadFragment checks membership by class
     * but looks up the instance by its menu code tag.
     */
    private val fragmentList: MutableList<Class<out Fragment>> = ArrayList()

    /**
     * The fragment currently shown in the container; the next loadFragment or loadWebView hides it
     * in the same transaction that shows the new one.
     */
    private var activeFragment: Fragment? = null

    protected open var fragment: Fragment? = null

    /**
     * Subclasses must initialize this before loading fragments; its id is the container every add
     * targets.
     */
    protected lateinit var fragmentContainer: View

    /**
     * Disposed in onDestroy, which cancels pending compression so its callbacks do not reach a
     * destroyed activity; with RxJava, anything added after disposal is disposed at once.
     */
    protected val disposables = CompositeDisposable()

    abstract fun getLayoutId(): Int

    private val hideShowBalanceVm: HideShowBalanceVm by inject()

    private val sharedPreferences: SharedPreferences by inject()

    /**
     * Called before super.onCreate, and only when the status_bar_dark boolean resource is true; on
     * API 23 and above, OR-ing in SYSTEM_UI_FLAG_LIGHT_STATUS_BAR keeps the existing flags and
     * draws dark status bar icons.
     */
    private fun changeStatusBarColor() {
        Logger.debug("Status bar color changed to dark")
        val w: Window = window
        if (Build.VERSION.SDK_INT >= 23) {
            w.decorView.systemUiVisibility =
                w.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            w.decorView.systemUiVisibility = w.decorView.systemUiVisibility
        }
    }

    /**
     * Holds the last PIN dialog shown so that resumeActivityData can dismiss it before showing
     * another.
     */
    private var foregroundAuthDialogFragment: ForegroundAuthDialogFragment? = null

    /**
     * Shows the instance from ForegroundAuthDialogFragment.instance under its TAG and keeps the
     * reference for a later dismissal.
     */
    private fun showPinDialog() {
        foregroundAuthDialogFragment = ForegroundAuthDialogFragment.instance
        foregroundAuthDialogFragment!!.show(supportFragmentManager, ForegroundAuthDialogFragment.TAG)
    }

    private fun dissmissPinDialog() {
        foregroundAuthDialogFragment?.dismiss()
    }

    /**
     * On API 25 (N_MR1) and below the override configuration is dropped and only the locale
     * wrapping from attachBaseContext applies.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) return
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Runs before onCreate. The base context is wrapped with the configured locale before it
     * reaches super, so every resource the activity resolves uses that language; AppResources gets
     * the same resources for callers outside the activity.
     */
    override fun attachBaseContext(base: Context) {
        val locale = ApplicationConfiguration.getLocale()
        val appLocale: Locale = Locale(locale)
        val context = ZensatorLocaleContextWrapper.wrap(base, appLocale)
        AppResources.setResources(context.resources)
        Logger.info("Locale Activity::: " + context.resources.configuration.locale.language)
        super.attachBaseContext(context)
    }

    /**
     * Adds subscription to [disposables] after initializing and executing. Compresses [attachments] in background.
     * Runs @param [resultInterface] on the main thread.
     */
    fun compressAttachmentAndProceed(
        attachments: List<Attachment>,
        resultInterface: AttachmentResultInterface
    ) {
        // The non-cancelable loading dialog replaces the one made in setUp, and the user cannot
        // dismiss it while compression runs.
        makeDialog(R.string.action_loading, false)
        showDialog()
        val attachmentCompressor = AttachmentCompressor()
        val contentResolver: ContentResolver = this.contentResolver

        // Compression runs on the io scheduler and delivers on the main thread; on error only a
        // toast-style error is shown and resultInterface is not called, so the caller receives no
        // result.
        disposables.add(
            attachmentCompressor.getCompressedAttachment(contentResolver, attachments)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissDialog()
                    resultInterface.onAttachmentCompressed(it)
                }, {
                    Logger.error(it)
                    dismissDialog()
                    NotificationUtils.showErrorInfo(
                        this,
                        "Failed to compress attachment, try again."
                    )
                })
        )
    }

    private fun printImageSizeOnDebugBeforeCompression(list: List<Attachment>) {}

    /**
     * Adds subscription to [disposables] after initializing and executing. Compresses [originalImages] in background.
     * Runs @param [imageCompressed] on the main thread.
     */
    fun compressImageAndProceed(originalImages: List<File>, imageCompressed: ImageCompressed) {
        makeDialog(R.string.action_loading, false)
        showDialog()

        disposables.add(
            ImageCompressor.getInstance(
                this,
                originalImages
            ).compressedFiles
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissDialog()
                    imageCompressed.compressedImages(it)
                }, {
                    Logger.error(it)
                    dismissDialog()
                    // On failure the uncompressed originals are passed on, so the caller continues
                    // with larger files instead of stopping.
                    imageCompressed.compressedImages(originalImages)
                })
        )
    }

    /**
     * Opens ContainerActivity on its authentication fragment with the server's message under the
     * "data" extra; the result comes back through onActivityResult with REQ_CODE_AUTHENTICATION.
     */
    open protected fun invalidPin(apiModel: ApiModel) {
        val intent = Intent(this, ContainerActivity::class.java).apply {
            val bundle = Bundle().apply {
                putString("title", "Authentication")
                putString(
                    "FRAGMENT_CODE",
                    "GPRS_AUTHENTICATION"
                )
                putBoolean(
                    "INVALID_TRANSACTION_PIN",
                    true
                )
                putString("txnPinErrorMessage", apiModel.message)
            }
            putExtra("data", bundle)
        }
        startActivityForResult(intent, IntegerConstants.REQ_CODE_AUTHENTICATION)
    }

    /**
     * The order of checks decides the home screen: wallet user first, then NB card user, then
     * account holder, otherwise the mobile-registered screen. For example, an account holder with
     * a non-empty roadBlockDashboardUrl gets ROADBLOCK_DASHBOARD, and with an empty one gets
     * HOME_ACTIVITY. The !! throws if a code has no mapped activity.
     */
    fun dashboardHomePage(): Class<out AppCompatActivity?> = when {
        LoginSession.isWalletUser -> {
            ApplicationConfiguration.getActivityFromCode("WALLET_USER_HOME_ACTIVITY")!!
        }
        LoginSession.isNbCardUser -> {
            ApplicationConfiguration.getActivityFromCode("NB_CARD_HOME")!!
        }
        LoginSession.isAccountHolder -> {
            if (ApplicationConfiguration.roadBlockDashboardUrl.isNotEmpty()) {
                ApplicationConfiguration.getActivityFromCode("ROADBLOCK_DASHBOARD")!!
            } else {
                ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY")!!
            }
        }
        else -> ApplicationConfiguration.getActivityFromCode("MOBILE_REGISTERED_USER")!!
    }


    /**
     * FLAG_SECURE blocks screenshots and screen recording of this window; onCreate calls it right
     * after the layout is inflated, and subclasses may override it to opt out.
     */
    open protected fun disableInAppScreenshot() {
        if (ApplicationConfiguration.getDisableInAppScreenshot()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    /**
     * Yes calls finishAffinity, which finishes this activity and those below it with the same
     * affinity; No goes through onAppExitDecline so subclasses can react.
     */
    protected fun exitAppWithConfirmation() {
        val alertBinding: DialogAlertViewBinding = AlertDialogUtils.getDialogViewBinding(this)
        with(alertBinding) {
            tvTitle.isAllCaps = false
            tvTitle.text = getString(R.string.app_name)
            tvMessage.setText(R.string.msg_exit_app)
        }

        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(alertBinding.root)
            .setPositiveButton(R.string.action_yes) { _, _ ->
                finishAffinity()
            }
            .setNegativeButton(R.string.action_no) { dialog, _ -> onAppExitDecline(dialog) }
            .show()
    }

    open protected fun onAppExitDecline(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * A visible curved toolbar makes the main toolbar transparent so the curve shows through it;
     * otherwise the main toolbar gets the themed background.
     */
    protected fun handleCurvedToolBar(curvedToolbar: ViewDataBinding, mainToolbar: ViewDataBinding) {
        if (curvedToolbar.root.isVisible) {
            // This activity supports curved toolbar.
            mainToolbar.root.setBackgroundColor(Color.TRANSPARENT)

            // Subclasses name the view to push down through getViewEffectedByCurvedToolbar; with
            // the default null, only the toolbar background changes.
            val targetToAdjustToCurveToolbar: View? = getViewEffectedByCurvedToolbar()
            if (targetToAdjustToCurveToolbar != null) {
                mBinding.root.viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            val curveToolbarParams = getCurveToolbarParams()
                            if (curveToolbarParams != null) {
                                // Worked example: params (200, 56) and a target 80 px tall give
                                // 200 - 56 - 40 = 104 px of top margin; any negative result is
                                // clamped to 0.
                                val topMarginToAdjustToCurve = max(
                                    0,
                                    curveToolbarParams.first - curveToolbarParams.second - (targetToAdjustToCurveToolbar.height / 2)
                                )
                                Logger.debug("topMargin for adjusting to curve: $topMarginToAdjustToCurve")

                                val layoutParams = targetToAdjustToCurveToolbar.layoutParams
                                if (layoutParams is ViewGroup.MarginLayoutParams) {
                                    layoutParams.setMargins(
                                        layoutParams.leftMargin,
                                        topMarginToAdjustToCurve,
                                        layoutParams.rightMargin,
                                        layoutParams.bottomMargin,
                                    )
                                    targetToAdjustToCurveToolbar.layoutParams = layoutParams
                                }
                            }

                            // The listener removes itself after the first pass, so the margin is
                            // set once, when heights are known, and not on every frame; returning
                            // true lets that draw go ahead.
                            mBinding.root.viewTreeObserver.removeOnPreDrawListener(this)
                            return true
                        }
                    },
                )
            }
        } else {
            // The drawable is read from the mainBackground attribute of the toolbar theme overlay,
            // not from the activity theme.
            mainToolbar.root.background = ResourceUtils.getDrawableFromThemeAttributes(
                ContextThemeWrapper(this, R.style.ThemeOverlay_App_Toolbar),
                R.attr.mainBackground,
            )
        }
    }

    /**
     * Gets the view being effected by curved main toolbar
     * Primarily used to remove elevation and margin overlap effect due to main toolbar
     *
     * @return View, null if no view is effected
     */
    protected open fun getViewEffectedByCurvedToolbar(): View? {
        return null
    }

    /**
     * Gets the curve toolbar circle height and width to adjust the parent view being affected by curved toolbar view
     *
     * @return Curved toolbar circle height [Pair.first] and width [Pair.second]
     * Return null value to ignore applying effect for curved toolbar
     */
    protected open fun getCurveToolbarParams(): Pair<Int, Int>? {
        return null
    }

    protected fun handleCurvedToolbarFor(
        fragment: Fragment,
        curvedToolbar: ViewDataBinding,
        targetRoot: View,
        toolbar: ViewDataBinding,
    ) {
        // The cast throws ClassCastException for any fragment that does not extend BaseFragment.
        val baseFragment = fragment as BaseFragment<*>
        if (curvedToolbar.root.isVisible) {
            if (baseFragment.requiresCurvedToolbarElevation()) {
                // The curved toolbar sits one unit below the main toolbar: elevation 4 gives 3;
                // with elevation 1 the result is 0, the condition fails, and the curved toolbar
                // keeps its own elevation.
                val targetElevation = toolbar.root.elevation - 1
                if (targetElevation > 0) {
                    curvedToolbar.root.elevation = targetElevation
                }
            }

            if (baseFragment.isCurvedToolbarSupported()) {
                // This fragment supports curved toolbar.
                toolbar.root.setBackgroundColor(Color.TRANSPARENT)

                mBinding.root.viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // Place the fragment content below the curved part of the toolbar
                            val topMargin = max(0, curvedToolbar.root.height - toolbar.root.height)
                            val layoutParams = targetRoot.layoutParams
                            if (baseFragment.isVisible && layoutParams is ViewGroup.MarginLayoutParams) {
                                layoutParams.setMargins(
                                    layoutParams.leftMargin,
                                    topMargin,
                                    layoutParams.rightMargin,
                                    layoutParams.bottomMargin,
                                )
                                targetRoot.layoutParams = layoutParams
                            }
                            mBinding.root.viewTreeObserver.removeOnPreDrawListener(this)
                            return true
                        }
                    }
                )
            } else {
                // This fragment does not support curved toolbar.
                // Disable curve toolbar view
                curvedToolbar.root.visibility = View.GONE

                // Set background for main toolbar
                toolbar.root.background = ResourceUtils.getDrawableFromThemeAttributes(
                    ContextThemeWrapper(
                        this,
                        R.style.ThemeOverlay_App_Toolbar,
                    ),
                    R.attr.mainBackground,
                )
            }

            // Keep the fragment's elevation in line with the curved toolbar while drawing
            mBinding.root.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    // This listener is not removed, so it runs before every draw and follows
                    // scrolling. Example: curved height 180, targetRoot.y 0 and fragment view y
                    // 120 give 120 < 180, so the fragment gets half the curved toolbar's
                    // elevation, such as 1.5 for 3.
                    override fun onPreDraw(): Boolean {
                        val y = fragment.view?.y ?: curvedToolbar.root.height.toFloat() // If variable is null, place it just under.
                        val isUnderCurvedToolbar = targetRoot.y + y < curvedToolbar.root.height

                        if (isUnderCurvedToolbar) {
                            fragment.view?.elevation =
                                curvedToolbar.root.elevation / 2 // Cast shadow above the curved toolbar
                        } else {
                            fragment.view?.elevation =
                                0F // Remove shadow above curved toolbar, if it is present..
                        }
                        return true
                    }
                }
            )
        }
    }

    // Let child class determine it's own implementation
    protected open fun timeOutDuration(): Long = applicationConfiguration.getSessionTimeoutDuration()

    /**
     * Hiding the keyboard does not consume the press; super.onBackPressed runs afterwards in both
     * cases.
     */
    override fun onBackPressed() {
        if (isKeyboardOpened()) {
            // if keyboard is being opened and the device back button is pressed, this
            // dismisses the keyboard.
            hideKeyboard()
        }
        super.onBackPressed()
    }

    /**
     * Calls AppCompatActivity's back handling directly, which skips this class's keyboard step and
     * any subclass override of onBackPressed.
     */
    open protected fun onBackStackEmpty(lastItem: String) {
        super.onBackPressed()
    }

    open protected fun onBackStackEmpty() {
        super.onBackPressed()
    }

    /**
     * The order matters: status bar flags go before super.onCreate, the router and mBinding exist
     * before setUp, so the subclass hooks can use both, and the flag is set last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (resources.getBoolean(R.bool.status_bar_dark))
            changeStatusBarColor()

        super.onCreate(savedInstanceState)
        router = Router.getInstance(this)
        inflateLayout()

        disableInAppScreenshot()

        // When hiding balances is configured, a logged-in user's balance status is reset to false
        // each time an activity is created, and again on resume.
        if (ApplicationConfiguration.isHideBalanceData()){
            if(LoginSession.isUserLoggedIn) {
                hideShowBalanceVm.changeBalanceShowHideStatus(false)
            }
        }
        setUp()
        isAppConfigInitialized = true
    }

    /**
     * Called after every fragment switch with the menu code and the now-active fragment; it does
     * nothing by default.
     */
    protected open fun handleCurveToolbarHeight(menuCode: String, activeFragment: Fragment) {

    }

    /**
     * Disposal follows super.onDestroy and ends any pending compression subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        // resumeActivityData sets this back to true; if onResume returns early, the flag stays
        // false.
        ApplicationConfiguration.setActivityVisible(false)
    }

    override fun onResume() {
        super.onResume()

        // An uninitialized base URL sends the user to splash with the task cleared, and
        // resumeActivityData is skipped.
        if (!ApplicationConfiguration.isBaseUrlInitialized()) {
            //re init app config from splash activity
            Router.getInstance(this)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("SPLASH_ACTIVITY"))
            return
        }

        // confirm to resume activity data
        if (isAppConfigInitialized) resumeActivityData()
        else finishAffinity()
    }

    /*
    * All code in this overridden method will execute on activity resume.
    * */
    open protected fun resumeActivityData() {
        // Subclasses overriding this should call super, or they lose the visibility flag, the
        // session timeout and the PIN prompt.
        if (ApplicationConfiguration.isHideBalanceData()){
            if(LoginSession.isUserLoggedIn) {
                hideShowBalanceVm.changeBalanceShowHideStatus(false)
            }
        }
        ApplicationConfiguration.setActivityVisible(true)

        // If Token is empty, it means user isn't logged in.
        if (loginSession.token.isNotEmpty()) {
            val currentTimeStamp = Date().time

            // Log out user if the time since the last activity exceeds timeOutDuration().
            val sessionTimeout =
                (currentTimeStamp - applicationConfiguration.getLastActivityTimestamp()) > (timeOutDuration() * 1000)
            // timeOutDuration is in seconds and timestamps are in milliseconds. With a 300 s
            // timeout, last activity at 1,000,000 ms and now at 1,400,000 ms, 400,000 > 300,000,
            // so the session times out.
            if (sessionTimeout) {
                // The timestamp is reset before clearing so a later resume does not time out
                // again; the session and pending API calls are cleared, the stack is replaced by
                // LOGIN behind the dialog, and applicationState is cleared so no PIN prompt
                // follows.
                applicationConfiguration.setLastActivityTimestamp(currentTimeStamp)
                loginSession.clearSessionData()
                logOutUc.clearDataAndCancelPendingApiCall()

                NotificationUtils.errorDialogClearStack(this, getString(R.string.session_timeout), applicationConfiguration.getActivityFromCode("LOGIN"))
                appConfigProvider.applicationState = false
            } else {
                // Refreshing the timestamp here means the timeout is measured from the previous
                // resume that updated it.
                applicationConfiguration.setLastActivityTimestamp(currentTimeStamp)

                // The PIN prompt needs both the applicationState flag and the config switch, and
                // only account holders get it; clearing the flag first gives one prompt per raised
                // flag, and dismissing the old dialog stops dialogs from stacking.
                if (appConfigProvider.applicationState && ApplicationConfiguration.getEnableTxnPinValidateInAppResumeState()) {

                    if (LoginSession.isAccountHolder) {
                        appConfigProvider.applicationState = false
                        if (foregroundAuthDialogFragment != null) {
                            dissmissPinDialog()
                        }
                        // Bring user to authenticate transaction pin session
                        showPinDialog()
                    }
                }
            }
        } else
            applicationConfiguration.setLastActivityTimestamp(Date().time)
    }

    /**
     * setUp calls the three hooks in the order setupViews, setupObservers, setupEventListeners, so
     * observers can rely on views and listeners on both.
     */
    abstract fun setupEventListeners()

    abstract fun setupObservers()

    abstract fun setupViews()

    /**
     * Called last by loadFragment and loadWebView, after the transaction is committed and the
     * toolbar hook has run.
     */
    protected open fun onMenuSelected(menuCode: String) {
        // Do nothing
    }

    /**
     * Example: the first "HOME" call adds a new fragment tagged "HOME" and records its class; a
     * later call finds the class, looks it up by tag and shows it. If the class is recorded but no
     * fragment has that tag, the method logs and returns before commit, so the hide is discarded
     * and the previous fragment stays active.
     */
    open protected fun loadFragment(menuCode: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (activeFragment != null) {
            fragmentTransaction.hide(activeFragment!!)
        }
        if (fragmentList.contains(
                ApplicationConfiguration.getFragmentFromCode(menuCode)
            )
        ) {
            val fragment = supportFragmentManager.findFragmentByTag(menuCode)
            if (fragment == null) {
                Logger.error(getString(R.string.cr_fragment_is_null_error_message))
                return
            }
            fragmentTransaction.show(fragment).commit()
            activeFragment = fragment
        } else {
            activeFragment =
                AndroidUtils.getFragment(this, supportFragmentManager, menuCode)
            fragmentTransaction.add(fragmentContainer.id, activeFragment!!, menuCode).commit()
            fragmentList.add(activeFragment!!.javaClass)
        }
        handleCurveToolbarHeight(menuCode, activeFragment!!)
        onMenuSelected(menuCode)
    }

    open protected fun loadFragment(menu: Menu) {
        loadFragment(menu.code)
    }

    /**
     * Web menus always end with a new fragment carrying menu.name as pageTitle and menu.navLink as
     * url; the old one is removed and the new one added in a single transaction, so both take
     * effect together.
     */
    protected fun loadWebView(menu: Menu) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (activeFragment != null) {
            fragmentTransaction.hide(activeFragment!!)
        }
        if (fragmentList.contains(
                ApplicationConfiguration.getFragmentFromCode("WEB_VIEW_FRAGMENT")
            )
        ) {
            // All web menus share one fragment under the WEB_VIEW_FRAGMENT tag. The existing one
            // is removed, so a new one is added below with the selected menu's title and URL.
            val fragment = supportFragmentManager.findFragmentByTag("WEB_VIEW_FRAGMENT")
            // Returning here skips commit, so neither the hide nor any removal takes effect.
            if (fragment == null) {
                Logger.error(getString(R.string.cr_fragment_is_null_error_message))
                return
            }
            fragmentTransaction.remove(fragment)
            fragmentList.remove(fragment.javaClass)
        }
        run {
            activeFragment = AndroidUtils.getFragment(
                this,
                supportFragmentManager,
                "WEB_VIEW_FRAGMENT"
            )
            val bundle = Bundle().apply {
                putString("pageTitle", menu.name)
                putString("url", menu.navLink)
            }
            activeFragment!!.arguments = bundle
            fragmentTransaction.add(
                fragmentContainer.id,
                activeFragment!!,
                "WEB_VIEW_FRAGMENT"
            ).commit()
            fragmentList.add(activeFragment!!.javaClass)
        }
        handleCurveToolbarHeight(menu.code, activeFragment!!)
        onMenuSelected(menu.code)
    }

    /**
     * Dismiss a showing dialog before calling this again, because the old reference is lost and
     * dismissDialog would only reach the new one.
     */
    protected fun makeDialog(message: Int, isCancelable: Boolean) {
        progressDialog =
            CustomProgressDialog(this).apply { setMessage(getString(message)) }
        progressDialog.setCancelable(isCancelable)
    }

    protected fun showDialog() {
        progressDialog.show()
    }

    protected fun dismissDialog() {
        progressDialog.dismiss()
    }

    /**
     * Gets its answer by asking the input method manager to hide the soft input for the focused
     * view and returning whether it did; without a focused view it returns false.
     */
    protected fun isKeyboardOpened(): Boolean {
        val view = currentFocus
        return if (view != null) {
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } else {
            false
        }
    }

    protected fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Uses the given view's context and hides only when the input method is accepting text, with
     * HIDE_NOT_ALWAYS, unlike the no-argument version, which passes flags 0.
     */
    protected fun hideKeyboard(view: View?) {
        if (view != null) {
            val imm: InputMethodManager =
                view.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isAcceptingText) {
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * A null bundle skips setData, so the router keeps any data it already held; the same holds
     * for the menu and clear-task overloads.
     */
    fun route(code: String, bundle: Bundle? = null) {
        if (bundle != null) router.setData(bundle)
        router.route(code)
    }

    fun route(menu: Menu, bundle: Bundle? = null) {
        if (bundle != null) router.setData(bundle)
        router.route(menu)
    }

    /**
     * The code is resolved to an activity class through config before the router clears the task.
     */
    fun routeClearTask(code: String, bundle: Bundle? = null) {
        if (bundle != null) router.setData(bundle)
        router.upToClearTask(config.getActivityFromCode(code))
    }

    /**
     * The progress dialog is made after the hooks, so calling showDialog or dismissDialog inside
     * them throws unless they call makeDialog themselves.
     */
    protected fun setUp() {
        setupViews()
        setupObservers()
        setupEventListeners()
        makeDialog(R.string.action_requesting, false)
    }

    /**
     * Overrides must assign mBinding; DataBindingUtil.setContentView both sets the content view
     * and returns the binding.
     */
    protected open fun inflateLayout() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
    }

    fun makeActionProgressBar(progressBar: ProgressBar) {
        this.progressBar = progressBar
    }

    fun startActionProgress() {
        progressBar.visibility = View.VISIBLE
    }

    fun stopActionProgress() {
        progressBar.visibility = View.GONE
    }

    /**
     * Same type as applicationConfiguration, injected separately; routeClearTask and
     * resumeActivityData use it.
     */
    protected val config: ApplicationConfiguration by inject()

    // When false, the activity finishes on resume instead of resuming its data.
    protected var isAppConfigInitialized = true
    /**
     * Its applicationState flag decides whether resumeActivityData asks for the PIN, and it is
     * cleared after a timeout or a prompt.
     */
    protected val appConfigProvider: AppConfigProvider by inject()

    /**
     * Koin builds it with this activity as its parameter, resolved on first access.
     */
    protected val navigationProvider: NavigationProvider by inject { parametersOf(this) }
    protected val appLoggerProvider: AppLoggerProvider by inject()

    protected fun getLoadingObs() = loadingObs
    /**
     * True shows progressDialog and false dismisses it; a null value throws through !!.
     */
    @get:JvmName("loadingObsProperty")
    protected var loadingObs: Observer<Boolean> =
        Observer<Boolean> { aBoolean: Boolean? ->
            if (aBoolean!!) {
                showDialog()
            } else dismissDialog()
        }
    /**
     * Failures open an error dialog, while errorObs below shows the lighter showErrorInfo notice.
     */
    protected fun getFailureObs() = failureObs
    @get:JvmName("failureObsProperty")
    protected var failureObs: Observer<ApiModel?> = Observer<ApiModel?> { apiModel: ApiModel? ->
        NotificationUtils.errorDialog(
            this,
            apiModel!!.message
        )
    }
    protected fun getErrorObs() = errorObs
    @get:JvmName("errorObsProperty")
    protected var errorObs: Observer<ApiModel?> = Observer<ApiModel?> { apiModel: ApiModel? ->
        NotificationUtils.showErrorInfo(
            this,
            apiModel!!.message
        )
    }
    /**
     * Only logs start and end of fetching; it shows no UI.
     */
    protected fun getFetchingDataObs() = fetchingDataObs
    @get:JvmName("fetchingDataObsProperty")
    protected var fetchingDataObs: Observer<Boolean> =
        Observer<Boolean> { aBoolean: Boolean? ->
            if (aBoolean!!) {
                fetchingData()
            } else fetchingDataFinished()
        }
    /**
     * Drives the action progress bar, which must first be set with makeActionProgressBar.
     */
    protected fun getShowProgressObs() = showProgressObs
    @get:JvmName("showProgressObsProperty")
    protected var showProgressObs: Observer<Boolean> =
        Observer<Boolean> { aBoolean: Boolean? ->
            if (aBoolean!!) {
                startActionProgress()
            } else stopActionProgress()
        }
    protected fun getSuccessObs() = successObs
    @get:JvmName("successObsProperty")
    protected var successObs: Observer<ApiModel?> =
        Observer<ApiModel?> { apiModel: ApiModel? -> success(apiModel!!) }
    /**
     * The invoice-list observers open the full success or failure screens; paymentSuccessObs and
     * paymentFailureObs only show dialogs.
     */
    protected fun getPaymentSuccessInvoiceListObs() = paymentSuccessInvoiceListObs
    @get:JvmName("paymentSuccessInvoiceListObsProperty")
    protected var paymentSuccessInvoiceListObs: Observer<ApiModel?> = Observer<ApiModel?> { apiModel ->
            transactionSuccess(apiModel!!)
        }
    protected fun getPaymentFailureInvoiceListObs() = paymentFailureInvoiceListObs
    @get:JvmName("paymentFailureInvoiceListObsProperty")
    protected var paymentFailureInvoiceListObs: Observer<ApiModel?> = Observer<ApiModel?> { apiModel ->
            transactionFailure(apiModel!!)
        }
    protected fun getPaymentSuccessObs() = paymentSuccessObs
    @get:JvmName("paymentSuccessObsProperty")
    protected var paymentSuccessObs: Observer<ApiModel?> = Observer<ApiModel?> { apiModel ->
            paymentSuccess(
                apiModel!!
            )
        }
    protected fun getPaymentFailureObs() = paymentFailureObs
    @get:JvmName("paymentFailureObsProperty")
    protected var paymentFailureObs: Observer<ApiModel?> = Observer<ApiModel?> { apiModel ->
            paymentFailure(
                apiModel!!
            )
        }
    /**
     * Routed to paymentFailureSocketTimeout, which matches paymentFailure until a subclass
     * overrides it.
     */
    protected fun getFailurePaymentSocketTimeoutObs() = failurePaymentSocketTimeoutObs
    @get:JvmName("failurePaymentSocketTimeoutObsProperty")
    protected var failurePaymentSocketTimeoutObs: Observer<ApiModel?> =
        Observer<ApiModel?> { apiModel ->
            paymentFailureSocketTimeout(
                apiModel!!
            )
        }
    /**
     * An invalid transaction PIN reopens authentication through invalidPin.
     */
    protected fun getInvalidTxnPinObs() = invalidTxnPinObs
    @get:JvmName("invalidTxnPinObsProperty")
    protected var invalidTxnPinObs: Observer<ApiModel?> =
        Observer<ApiModel?> { apiModel: ApiModel? -> invalidPin(apiModel!!) }

    protected fun fetchingData() {
        Logger.debug(getString(R.string.cr_data_fetching))
    }

    protected fun fetchingDataFinished() {
        Logger.debug(getString(R.string.cr_data_fetching_success))
    }

    protected fun error(apiModel: ApiModel) {
        NotificationUtils.errorDialog(this, apiModel.message)
    }

    protected fun success(apiModel: ApiModel) {
        NotificationUtils.successDialog(this, apiModel.message)
    }

    // if want to navigate to transaction success without showing invoice,
    // just override and comment all the codes.
    protected open fun transactionSuccess(apiModel: ApiModel) {
        // The invoice list is copied into an ArrayList because putParcelableArrayListExtra takes
        // that type; the invoiceId and intent_message keys are the same ones transactionFailure
        // uses.
        val intent = Intent(
            this@BaseActivity,
            ApplicationConfiguration.getActivityFromCode(
                "TRANSACTION_SUCCESS"
            )
        )
        intent.putParcelableArrayListExtra(
            "invoiceList",
            ArrayList(apiModel.invoice)
        )

        intent.putExtra("invoiceId", apiModel.invoiceId)
        intent.putExtra("intent_message", apiModel.message)
        startActivity(intent)
    }

    protected open fun paymentSuccess(apiModel: ApiModel) {
        NotificationUtils.successDialog(this, apiModel.message)
    }

    // if you want to navigate to transaction failure without showing invoice,
    // just override and comment all the codes.
    protected open fun transactionFailure(apiModel: ApiModel) {
        // Uses the same extras as transactionSuccess, so both target screens can read one format.
        val intent = Intent(
            this@BaseActivity,
            ApplicationConfiguration.getActivityFromCode(
                "TRANSACTION_FAILURE"
            )
        )
        intent.putParcelableArrayListExtra(
            "invoiceList",
            ArrayList(apiModel.invoice)
        )
        intent.putExtra("invoiceId", apiModel.invoiceId)
        intent.putExtra("intent_message", apiModel.message)
        startActivity(intent)
    }

    protected open fun paymentFailure(apiModel: ApiModel) {
        NotificationUtils.errorDialog(this, apiModel.message)
    }

    /**
     * Overriding this lets a subclass handle a timed-out payment, whose outcome may still be
     * unknown, apart from a plain failure.
     */
    protected open fun paymentFailureSocketTimeout(apiModel: ApiModel) {
        NotificationUtils.errorDialog(this, apiModel.message)
    }

    /**
     * The DialogCallBack buttons do nothing here; subclasses override those they handle.
     */
    override fun okButtonClick() {}
    override fun neutralButtonClick() {}
    override fun dismissButtonClick() {}
}
