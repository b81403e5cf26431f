/*
 * Runs the app's launch sequence: it screens for a VPN or a cloned app, loads the remote app
 * configuration, waits the configured splash time, and then chooses the first real screen. When
 * the configuration arrives, notification extras or the terms gate run first. Next come one-time
 * copies of biometric preference values from older stores and a Firebase dynamic-link lookup.
 * Content fetching follows, and its result picks localization, walkthrough, roadblock or login.
 * Failures open an error screen or the SMS page, and their OK results return through
 * onActivityResult. There, isAppConfigInitialized decides whether to refetch the configuration or
 * retry the content fetch.
 */
package com.dalbetra.brarilia.android.login.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfigurationKt
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.AppConfig
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.TransactionDetails
import com.dalbetra.banksmart.android.core.domain.repository.AppConfigProvider
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.network_state.ConnectivityProvider
import com.dalbetra.banksmart.android.core.view.error_handler.ErrorHandlerActivity
import com.dalbetra.banksmart.android.core.vm.activation.ActivationFlagVm
import com.dalbetra.banksmart.android.core.vm.localization.LocalizationVm
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.FoneloanDeepLinkVm
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.fonetag.SmsAndErrorPageActivity
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.splash.AppConfigVm
import com.dalbetra.brarilia.android.menu.v3.login.SelectedMenuContainer

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

import org.json.JSONObject
import org.koin.android.ext.android.inject

/**
 * Subclasses can change the launch flow by overriding initializeAppConfig, onAppConfigInitialized,
 * loadSplashData, proceedToApp and onSplashLoading; all other steps are fixed here.
 */
abstract class BaseSplashActivity : AppCompatActivity() {

    /**
     * Built in onCreate before any check runs, so the foneloan loading observer can always call
     * show or dismiss on it; nothing shows it until that observer fires.
     */
    private lateinit var progressDialog: CustomProgressDialog

    private val activationFlagVm by inject<ActivationFlagVm>()
    private val localizationVm by inject<LocalizationVm>()
    private val splashVm by inject<SplashVm>()
    private val appConfigVm by inject<AppConfigVm>()
    private val appConfigProvider by inject<AppConfigProvider>()
    private val gson by inject<Gson>()
    protected val applicationConfiguration by inject<ApplicationConfiguration>()
    /**
     * Set true only by the configuration observer and cleared on a configuration error;
     * processData uses it to decide between fetching the configuration again and retrying the
     * content fetch.
     */
    private var isAppConfigInitialized = false

    protected val sharedPreferences by inject<SharedPreferences>()

    /**
     * Assigned only on the branch that passes both the VPN and clone checks, right before
     * initializeAppConfig; handleError reads it, and handleError is reached only after that branch
     * has run.
     */
    private lateinit var provider: ConnectivityProvider

    /**
     * Disposed in onDestroy, so nothing added to it outlives the activity.
     */
    private val bag = CompositeDisposable()

    private val foneloanDeepLinkVm by inject<FoneloanDeepLinkVm>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the dialog without showing it; this has to happen before the checks, because the
        // VPN retry path can call the checks again later.
        makeDialog(R.string.action_requesting, false)
        checkBeforeSplashOperationsAndProceed()
    }

    override fun onDestroy() {
        super.onDestroy()
        bag.dispose()
    }

    private fun checkBeforeSplashOperationsAndProceed() {

        // The VPN check comes before the clone check, and setup runs only when neither check
        // blocks; a blocked launch stays on this screen until the user acts on the dialog.
        when {
            ApplicationConfiguration.enableVpnCheckStatus
                    && CommonUtils.checkVpnConnectivity(
                applicationContext
            ) -> {
                processVpnInformation()
            }
            ApplicationConfiguration.enableRestrictCloneApp
                    && CommonUtils.isClonedApp(this) -> {
                NotificationUtils.showCloneAppInfoDialog(
                    this
                )
            }
            else -> {
                // Forces light mode for the whole app before any later screen is created.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                provider = ConnectivityProvider.createProvider(this)
                // Cleared here as well, because the VPN retry button can re-enter this branch
                // after an earlier attempt.
                isAppConfigInitialized = false
                NotificationUtils.initializeNotificationChannel(this)
                initializeAppConfig()
            }
        }
    }

    protected open fun initializeAppConfig() {
        // When the configuration arrives, the observer marks it initialized and posts it to the
        // provider before calling the hook and starting the splash timer, so subclasses and later
        // screens already see the posted configuration.
        appConfigVm.appConfig.observe(this, Observer {
            isAppConfigInitialized = true
            appConfigProvider.postInitialize(
                appConfig = it,
                initialized = true
            )
            onAppConfigInitialized()
            onSplashLoading()
        })
        // A configuration error goes to handleAppConfigError, which clears the initialized flag so
        // a later retry fetches the configuration again rather than the content.
        appConfigVm.error.observe(this, Observer {
            handleAppConfigError()
        })
        // Fetching starts only after both observers are attached, so neither the result nor an
        // error can be missed.
        appConfigVm.fetchAppConfig()
    }

    protected open fun onAppConfigInitialized() = Unit

    private fun handleAppConfigError() {
        isAppConfigInitialized = false
        handleError()
    }

    /**
     * With the default false, the provider's network state decides whether the problem is treated
     * as offline or as a server fault. With true, the state is not read and isConnected stays
     * true, so the server-error path is taken. For example, a configuration error while offline
     * with Fonetag off leads to showNoInternetError. When Fonetag is enabled, both cases open the
     * SMS and error page.
     */
    private fun handleError(checkConnectivity: Boolean = false) {
        var isConnected = true
        if (checkConnectivity.not()) {
            isConnected = provider.networkState == ConnectivityProvider.NetworkState.CONNECTED
        }
        if (!isConnected) {
            if (ApplicationConfiguration.enableFonetag) {
                routeToSmsAndErrorPage()
            } else {
                showNoInternetError()
            }
        } else {
            if (ApplicationConfiguration.enableFonetag) {
                routeToSmsAndErrorPage()
            } else {
                showServerError()
            }
        }
    }

    private fun makeDialog(message: Int, cancellable: Boolean) {
        progressDialog = CustomProgressDialog(this)
        progressDialog.setMessage(getString(message))
        progressDialog.setCancelable(cancellable)
    }

    private fun showDialog() {
        progressDialog.show()
    }

    private fun dismissDialog() {
        progressDialog.dismiss()
    }

    /**
     * Opens the transaction confirmation screen for supported notification types
     **/
    private fun processFcmData() {
        // The transaction path needs both the type and serviceName extras; if either is absent,
        // the generic notification display handles the intent.
        if (intent.hasExtra("type")
            && intent.hasExtra("serviceName")
        ) {
            val type = intent.getStringExtra("type") ?: ""
            // A missing, empty or unlisted type ends the transaction path here and falls back to
            // the generic notification display.
            if (type.isEmpty() || !ApplicationConfigurationKt.getAvailableNotificationAuth().contains(type)) {
                this@BaseSplashActivity.displayFcmNotification()
                return
            }
            val intentOpenAlert = Intent(
                this,
                ApplicationConfiguration
                    .getActivityFromCode("TRANSACTION_CONFIRMATION")
            )
            // A new task that clears the old one removes the splash from the back stack, so
            // pressing back from the confirmation screen does not return here.
            intentOpenAlert.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The !! operator throws a NullPointerException if a supported notification arrives
            // without a payload extra.
            val payload = intent.getStringExtra("payload")!!
            payload.replace("\"", "")
            // The payload is parsed as JSON into TransactionDetails; only its bookingId is
            // forwarded.
            val data = gson.fromJson(payload, TransactionDetails::class.java)
            val bundle = Bundle()
            bundle.run {
                putString("title", intent.getStringExtra("title"))
                putString("message", intent.getStringExtra("body"))
                putString("serviceName", intent.getStringExtra("serviceName"))
                putString("bookingId", data.bookingId)
                putString("type", type)
            }
            // All values travel inside one nested bundle under the key "data", which is where the
            // confirmation screen is handed them.
            intentOpenAlert.putExtra("data", bundle)
            startActivity(intentOpenAlert)

            overridePendingTransition(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right
            )
        } else {
            this@BaseSplashActivity.displayFcmNotification()
        }
    }

    private fun displayFcmNotification() {

        // This method needs a title extra to show the alert screen. Without one, the intent is
        // treated as an ordinary launch, and processSplashLoad runs directly, without the terms
        // check in loadSplashData.
        if (intent.extras != null && intent.hasExtra("title")) {
            // Clearing the task here also takes the splash off the back stack, so the splash never
            // continues its own routing after the alert opens.
            val alertIntent = Intent(
                this, ApplicationConfiguration
                    .getActivityFromCode("SPLASH_ALERT_MESSAGE_ACTIVITY")
            )
                .setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            val bundle = Bundle()

            bundle.putString("title", getIntent().getStringExtra("title"))
            bundle.putString(
                "message", getIntent().getStringExtra(
                    "message"
                )
            )

            // The four optional fields are copied only when the extra is present, so any of them
            // may be missing from the alert screen's bundle.
            if (intent.hasExtra("bannerUrl")) {
                bundle.putString(
                    "bannerUrl", intent.getStringExtra(
                        "bannerUrl"
                    )
                )
            }
            if (intent.hasExtra("bannerImage")) {
                bundle.putString(
                    "bannerImage", intent.getStringExtra(
                        "bannerImage"
                    )
                )
            }
            if (intent.hasExtra("messageDetail")) {
                bundle.putString(
                    "messageDetail", intent.getStringExtra(
                        "messageDetail"
                    )
                )
            }
            if (intent.hasExtra("notificationId")) {
                bundle.putString(
                    "notificationId", intent.getStringExtra(
                        "notificationId"
                    )
                )
            }
            alertIntent.putExtra("data", bundle)
            startActivity(alertIntent)
        } else {
            processSplashLoad()
        }

    }

    /**
     * Shows the app terms and conditions first when enabled and not yet accepted
     */
    protected open fun loadSplashData() {
        // When the terms feature is on, the splash pauses until the terms were accepted, either on
        // an earlier launch (stored flag) or now in the dialog.
        if (ApplicationConfiguration.isEnabledAppTermsAndCondition) {
            if (sharedPreferences.getBoolean("APP_PERMISSION_TERMS_AND_CONDITION_ACCEPTED", false)) {
                processSplashLoad()
            } else {
                val fragment = AppTermsAndConditionFragment.getInstance()
                fragment.show(supportFragmentManager, AppTermsAndConditionFragment::class.java.name)
                // The flow continues only when the dialog's event holds true and has not been
                // handled yet, so a repeated delivery of the same event does not start the loading
                // twice.
                fragment.accepted.observe(this, Observer { event ->
                    if (event?.getContentIfNotHandled() == true) {
                        processSplashLoad()
                    }
                })
            }
        } else {
            processSplashLoad()
        }
    }

    private fun processSplash() {
        // The locale walkthrough flag defaults to true, so on a first launch with localization
        // enabled the localization screen always takes priority over the walkthrough and the app.
        if (ApplicationConfiguration.isEnableLocalization
            && sharedPreferences.getBoolean("localeWalkthroughStatus", true)
        ) {
            showLocalizationActivity()
        } else if (ApplicationConfiguration.isEnableWalkthrough) {
            proceedToWalkthrough()
        } else {
            proceedToApp()
        }

    }

    protected open fun proceedToApp() {
        // The locale is applied before leaving the splash, so the next screen is created with the
        // configured language.
        setLocale()
        if (ApplicationConfiguration.roadBlockUrl.isNotEmpty()) {
            // The login screen opens only when the stored URL equals the configured roadblock URL.
            // A fresh install has no stored value, so its "" differs from the non-empty configured
            // URL, the stored value is set to "", and the roadblock screen opens.
            when (sharedPreferences.getString("roadBlockerURLLogin", "")) {
                ApplicationConfiguration.roadBlockUrl -> {
                    Router.getInstance(this).upToClearTask(
                        ApplicationConfiguration
                            .getActivityFromCode("LOGIN")
                    )
                }
                else -> {
                    sharedPreferences.edit()
                        .putString("roadBlockerURLLogin", "")
                        .apply()
                    Router.getInstance(this).upToClearTask(
                        ApplicationConfiguration
                            .getActivityFromCode("ROADBLOCK_ACTIVITY")
                    )
                }
            }
        } else {
            Router.getInstance(this).upToClearTask(
                ApplicationConfiguration
                    .getActivityFromCode("LOGIN")
            )
        }
    }

    fun setLocale() {
        println("Locale Splash::: ${ApplicationConfiguration.locale}")
        // The configured locale string is used as the language for a Locale and passed to the
        // provider, which applies it to this context.
        appConfigProvider.updateLocale(this, Locale(ApplicationConfiguration.locale))
    }

    private fun showLocalizationActivity() {
        Router.getInstance(this)
            .upToClearTask(
                ApplicationConfiguration.getActivityFromCode(
                    "LOCALIZATION_ACTIIVTY_AFTER_SPLASH"
                )
            )
    }

    private fun proceedToWalkthrough() {
        // Defaults to true, so the walkthrough screen is shown until some other screen stores
        // false under the walkthrough key.
        if (sharedPreferences.getBoolean("walkthrough", true)) {
            Router.getInstance(this).upToClearTask(
                ApplicationConfiguration
                    .getActivityFromCode("WALKTHROUGH")
            )
        } else {
            proceedToApp()
        }
    }

    fun processVpnInformation() {
        // The dialog cannot be dismissed by back or an outside tap. Exit finishes the activity,
        // and retry runs all the checks again, which reshows this dialog if a VPN is still
        // connected.
        AlertDialog.Builder(this).apply {
            setTitle("")
            setMessage(getString(R.string.error_vpn_connected))
            setCancelable(false)
            setPositiveButton(getString(R.string.dialog_exit_app)) { dialog, _ ->
                dialog.cancel()
                finish()
            }
            setNegativeButton(getString(R.string.retry)) { dialog, _ ->
                dialog.cancel()
                checkBeforeSplashOperationsAndProceed()
            }
            create().show()
        }
    }

    private fun showNoInternetError() {
        // The error screen is started for a result with the splash error request code, so a retry
        // or SMS choice made there comes back through onActivityResult to processData.
        val intent = Intent(this, ErrorHandlerActivity::class.java)
        intent.putExtra("is_server_error", false)
        intent.putExtra("should_exit", true)
        startActivityForResult(intent, IntegerConstants.SPLASH_ERROR_REQUEST_CODE)
    }

    private fun showServerError() {
        val intent = Intent(this, ErrorHandlerActivity::class.java)
        intent.putExtra("is_server_error", true)
        intent.putExtra("should_exit", true)
        startActivityForResult(intent, IntegerConstants.SPLASH_ERROR_REQUEST_CODE)
    }

    fun processSplashLoad() {
        // Whatever value the activation flag emits, the login screen opens with the task cleared;
        // the flag is refreshed through checkActivationStatus after a language-preference result.
        activationFlagVm.activationFlag.observe(this, Observer {
            if (it) {
                Router.getInstance(this@BaseSplashActivity).upToClearTask(
                    ApplicationConfiguration.getActivityFromCode(
                        "LOGIN"
                    )
                )
            } else {
                Router.getInstance(this@BaseSplashActivity).upToClearTask(
                    ApplicationConfiguration.getActivityFromCode(
                        "LOGIN"
                    )
                )
            }
        })
        // Runs once per install because BIOMETRIC_MIGRATED is set at the end. A value is copied
        // from the older file only when the current value is empty or false and the old one is
        // set. Status flags are written to the injected preferences, the username too, and ciphers
        // and stored values go to the BIOMETRIC file. For example, an empty bio_login_cipher plus
        // a non-empty old cipher leads to the old cipher being written.
        if (!sharedPreferences.getBoolean("BIOMETRIC_MIGRATED", false)) {
            val bioPref = getSharedPreferences("BIOMETRIC", Context.MODE_PRIVATE)
            val oldPref = getSharedPreferences("nawa_kantipur", Context.MODE_PRIVATE)
            // Check BIOMETRIC  Shared Preferences
            val bio_auth_status_bio = bioPref.getBoolean("bio_auth_status", false)
            val bio_txn_status_bio = bioPref.getBoolean("bio_txn_status", false)
            val bio_login_cipher_bio = bioPref.getString("bio_login_cipher", "")
            val bio_txn_cipher_bio = bioPref.getString("bio_txn_cipher", "")
            val bio_login_username_bio = bioPref.getString("bio_login_username", "")
            val bio_login_bio = bioPref.getString("bio_login", "")
            val bio_txn_bio = bioPref.getString("bio_txn", "")

            // Check old Shared Preferences
            val bio_auth_status_old = oldPref.getBoolean("FE_1", false)
            val bio_txn_status_old = oldPref.getBoolean("FE_2", false)
            val bio_login_cipher_old = oldPref.getString("LIV", "")
            val bio_txn_cipher_old = oldPref.getString("TIV", "")
            val bio_login_username_old = oldPref.getString("FP_U", "")
            val bio_login_old = oldPref.getString("P1", "")
            val bio_txn_old = oldPref.getString("P2", "")

            // A true status is never overwritten, and a false old status never clears anything;
            // the copy only turns flags on.
            if (!bio_auth_status_bio && bio_auth_status_old) {
                sharedPreferences.edit().putBoolean("bio_auth_status", true).apply()
            }
            if (!bio_txn_status_bio && bio_txn_status_old) {
                sharedPreferences.edit().putBoolean("bio_txn_status", true).apply()
            }

            if (bio_login_cipher_bio.equals("", true) && !bio_login_cipher_old.equals(
                    "",
                    true
                )
            ) {
                bioPref.edit().putString("bio_login_cipher", bio_login_cipher_old).apply()
            }

            if (bio_txn_cipher_bio.equals("", true) && !bio_txn_cipher_old.equals("", true)) {
                bioPref.edit().putString("bio_txn_cipher", bio_txn_cipher_old).apply()
            }

            if (bio_login_username_bio.equals("", true) && !bio_login_username_old.equals(
                    "",
                    true
                )
            ) {
                sharedPreferences.edit()
                    .putString("bio_login_username", bio_login_username_old)
                    .apply()
            }

            if (bio_login_bio.equals("", true) && !bio_login_old.equals("", true)) {
                bioPref.edit().putString("bio_login", bio_login_old).apply()
            }

            if (bio_txn_bio.equals("", true) && !bio_txn_old.equals("", true)) {
                bioPref.edit().putString("bio_txn", bio_txn_old).apply()
            }

            val bio_auth_status_new = sharedPreferences.getBoolean("bio_auth_status", false)
            val bio_txn_status_new = sharedPreferences.getBoolean("bio_txn_status", false)
            val bio_login_cipher_new = bioPref.getString("bio_login_cipher", "")
            val bio_txn_cipher_new = bioPref.getString("bio_txn_cipher", "")
            val bio_login_username_new = bioPref.getString("bio_login_username", "")
            val bio_login_new = bioPref.getString("bio_login", "")
            val bio_txn_new = bioPref.getString("bio_txn", "")

            // Set after all copies are applied; a crash before this line means the block runs
            // again on the next launch, where values already copied count as non-empty and are
            // left alone.
            sharedPreferences.edit().putBoolean("BIOMETRIC_MIGRATED", true).apply()

        }
        // A second, separate copy from a differently named old preference file runs only when a
        // name is configured.
        if (ApplicationConfiguration.oldPreferenceName.isNotEmpty()) {
            this.migrateOldPreferenceViaDifferentPreferenceName()
        }
        // The lookup is asynchronous. Every outcome except the routed deep links, meaning a null
        // link, the foneloan-free fallback or a lookup failure, ends in initializeContentFetching,
        // whose result drives the hasData observer.
        val dynamicLinks = FirebaseDynamicLinks.getInstance()
        dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener(this, OnSuccessListener {
                if (it == null) {
                    splashVm.initializeContentFetching()
                    return@OnSuccessListener
                }
                // Reads the deep link from the serialized internal fields of the link data
                val pendingData = JSONObject(Gson().toJson(it))

                val smsLinkData = if (pendingData.has("zzi")) {
                    pendingData["zzi"] as JSONObject
                } else {
                    JSONObject()
                }
                val smsLink = if (smsLinkData.has("zzj")) {
                    smsLinkData["zzj"] as String
                } else {
                    ""
                }
                Logger.debug(smsLink)
                // Matching is case-insensitive substring search, tested in this order, and the
                // first match wins. A link containing both "reset" and "verify" therefore opens
                // forgot-password. These routed branches do not start content fetching, so
                // processSplash is not reached from them.
                if (smsLink.contains("acvt", true)
                    || smsLink.contains("6SuK", true)
                ) {
                    Router.getInstance(this).route("NOT_ACTIVATED_YET")
                } else if (smsLink.contains("reset", true) || smsLink.contains("fpsw", true)) {
                    Router.getInstance(this@BaseSplashActivity).upToClearTask(
                        ApplicationConfiguration.getActivityFromCode(
                            "FORGOT_PASSWORD"
                        )
                    )
                } else if (smsLink.contains("verify", true)) {
                    Router.getInstance(this@BaseSplashActivity).upToClearTask(
                        ApplicationConfiguration.getActivityFromCode(
                            "SMS_AUTO_READ_REDIRECTION"
                        )
                    )
                } else {
                    // Only links mentioning foneloan are parsed into a menu; any other unmatched
                    // link continues the normal launch.
                    if (smsLink.contains("foneloan", true)) {
                        handleFoneLoanDeepLink(smsLink)
                    } else {
                        splashVm.initializeContentFetching()
                    }
                }
            }
        )
            .addOnFailureListener(this@BaseSplashActivity, OnFailureListener {
                // A failed lookup is treated like having no link, so the launch continues instead
                // of stalling on the splash.
                splashVm.initializeContentFetching()
            })

        // The Task listeners are delivered on the main thread after this method returns, so the
        // observers registered here are in place before any content fetch that a listener starts.
        setupObservers()
    }

    /**
     * Guarded by its own flag, separate from BIOMETRIC_MIGRATED. The login half runs only when
     * bio_auth_status in the injected preferences is false, and the transaction half only when
     * bio_txn_status is false. Either half sets the flag, so with auth already true and txn false,
     * only the transaction values are copied and the block never runs again.
     */
    private fun migrateOldPreferenceViaDifferentPreferenceName() {
        if (!sharedPreferences.getBoolean("OLD_PREFERENCE_BIOMETRIC_MIGRATED", false)) {
            val authStatus = sharedPreferences.getBoolean("bio_auth_status", false)
            val txnAuthStatus = sharedPreferences.getBoolean("bio_txn_status", false)

            if (!authStatus) {
                val newBioPref = getSharedPreferences("BIOMETRIC", Context.MODE_PRIVATE)
                val oldPref = getSharedPreferences(
                    ApplicationConfiguration.oldPreferenceName,
                    Context.MODE_PRIVATE
                )

                // Check BIOMETRIC  Shared Preferences
                val bio_auth_status_new_bio = newBioPref.getBoolean("bio_auth_status", false)
                val bio_login_cipher_new_bio = newBioPref.getString("bio_login_cipher", "")
                val bio_login_username_new_bio = newBioPref.getString("bio_login_username", "")
                val bio_login_new_bio = newBioPref.getString("bio_login", "")

                // Check old Shared Preferences
                val bio_auth_status_old_bio = oldPref.getBoolean("bio_auth_status", false)
                val bio_login_cipher_old_bio = oldPref.getString("bio_login_cipher", "")
                val bio_login_username_old_bio = oldPref.getString("bio_login_username", "")
                val bio_login_old_bio = oldPref.getString("bio_login", "")

                // The same copy rule as in processSplashLoad applies, with identical key names in
                // the old file: the target must be empty or false and the source set.
                if (!bio_auth_status_new_bio && bio_auth_status_old_bio) {
                    sharedPreferences.edit().putBoolean("bio_auth_status", true).apply()
                }

                if (bio_login_cipher_new_bio.equals("", true) && !bio_login_cipher_old_bio.equals("", true)) {
                    newBioPref.edit().putString("bio_login_cipher", bio_login_cipher_old_bio).apply()
                }

                if (bio_login_username_new_bio.equals("", true) && !bio_login_username_old_bio.equals("", true)) {
                    sharedPreferences.edit().putString("bio_login_username", bio_login_username_old_bio).apply()
                }

                if (bio_login_new_bio.equals("", true) && !bio_login_old_bio.equals("", true)) {
                    newBioPref.edit().putString("bio_login", bio_login_old_bio).apply()
                }
                sharedPreferences.edit().putBoolean("OLD_PREFERENCE_BIOMETRIC_MIGRATED", true).apply()
            }

            if (!txnAuthStatus) {
                val newBioPref = getSharedPreferences("BIOMETRIC", Context.MODE_PRIVATE)
                val oldPref = getSharedPreferences(
                    ApplicationConfiguration.oldPreferenceName,
                    Context.MODE_PRIVATE
                )
                //Check BIOMETRIC  Shared Preferences
                val bio_txn_status_new_bio = newBioPref.getBoolean("bio_txn_status", false)
                val bio_txn_cipher_new_bio = newBioPref.getString("bio_txn_cipher", "")
                val bio_txn_new_bio =newBioPref.getString("bio_txn","")

                // Check old Shared Preferences
                val bio_txn_status_old_bio = oldPref.getBoolean("bio_txn_status", false)
                val bio_txn_cipher_old_bio = oldPref.getString("bio_txn_cipher", "")
                val bio_txn_old_bio =oldPref.getString("bio_txn","")

                if (!bio_txn_status_new_bio && bio_txn_status_old_bio) {
                    sharedPreferences.edit().putBoolean("bio_txn_status", true).apply()
                }

                if (bio_txn_cipher_new_bio.equals("", true) && !bio_txn_cipher_old_bio.equals("", true)) {
                    newBioPref.edit().putString("bio_txn_cipher", bio_txn_cipher_old_bio).apply()
                }

                if (bio_txn_new_bio.equals("", true) && !bio_txn_old_bio.equals("", true)) {
                    newBioPref.edit().putString("bio_txn", bio_txn_old_bio).apply()
                }

                sharedPreferences.edit().putBoolean("OLD_PREFERENCE_BIOMETRIC_MIGRATED", true).apply()
            }
        }
    }

    fun setupObservers() {
        splashVm.let {
            // A successful content fetch continues to processSplash. A false or null result calls
            // handleError(true), which skips the network check and shows the server error, or the
            // SMS page when Fonetag is enabled.
            it.hasData.observe(this, Observer { isRequestSuccessful ->
                if (isRequestSuccessful == true) {
                    processSplash()
                } else {
                    this@BaseSplashActivity.handleError(true)
                }
            })
            // A content error is always treated as a lost connection: it opens the no-internet
            // screen or, with Fonetag, the SMS page.
            it.error.observe(this, Observer {
                if (ApplicationConfiguration.enableFonetag) {
                    routeToSmsAndErrorPage()
                } else {
                    showNoInternetError()
                }
            })
        }
        // Shows the progress dialog created in onCreate while the foneloan status request is
        // running, and dismisses it when that request ends.
        foneloanDeepLinkVm.loading.observe(this, Observer {
            if (it) {
                showDialog()
            } else {
                dismissDialog()
            }
        })
        foneloanDeepLinkVm.foneloanRegisterSuccess.observe(this, Observer{
            startActivity(
                    Intent(
                            this,
                            ApplicationConfiguration.getActivityFromCode(
                                    "FONECREDIT_REGISTRATION"
                            )
                    )
            )
        })
        foneloanDeepLinkVm.foneloanApplyLoanSuccess.observe(this, Observer{ menu ->
            var loanAmount = ""
            if(menu.data != null){
                menu.data?.let {
                    if(it.containsKey("amount")){
                        loanAmount = it["amount"].toString()
                    }
                }
            }
            var intent = Intent(
                    this,
                    ApplicationConfiguration.getActivityFromCode(
                            "FONECREDIT_EMI_VERIFY_ELIGIBILITY"
                    )
            )
            // The extra is attached only for a non-empty amount, so the eligibility screen gets no
            // LOAN_AMOUNT_DYNAMIC_LINK key when the link carried none.
            if(loanAmount.isNotEmpty()){
                intent.putExtra("LOAN_AMOUNT_DYNAMIC_LINK", loanAmount)
            }
            startActivity(intent)
        })
        foneloanDeepLinkVm.foneloanApplyLoanFailure.observe(this, Observer{ errorResponse->
            NotificationUtils.errorDialog(this, errorResponse.message)
        })
    }

    private fun routeToSmsAndErrorPage() {
        // Uses the same request code as the error screens, so the SMS page's retry or open_sms
        // result is handled by processData in the same way.
        startActivityForResult(
                Intent(this, SmsAndErrorPageActivity::class.java),
                IntegerConstants.SPLASH_ERROR_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is acted on; a cancelled result leaves the user on the splash with
        // nothing pending.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                IntegerConstants.SPLASH_ERROR_REQUEST_CODE -> {
                    processData(data)
                }
                IntegerConstants.LANGUAGE_PREFERENCE_REQUEST_CODE -> {
                    activationFlagVm.checkActivationStatus()
                }
            }
        }
    }

    protected open fun onSplashLoading() {
        // Runs on the main looper after the configured splash duration. The wait starts only once
        // the configuration has arrived, so a slow fetch adds to the visible splash time.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                onStartSplashLoading()
            },
            ApplicationConfiguration.getSplashDuration()
        )
    }


    protected fun onStartSplashLoading() {
        // Any extras at all send the launch down the notification path. That path falls back to
        // processSplashLoad when no notification data matches, and it does not consult the terms
        // check.
        if (intent.extras != null) {
            this@BaseSplashActivity.processFcmData()
        } else {
            this@BaseSplashActivity.loadSplashData()
        }
    }

    private fun processData(data: Intent?) {
        // When the configuration never loaded, retrying fetches it again, which restarts the whole
        // flow through the configuration observer. Otherwise only the content fetch is repeated.
        if (data?.hasExtra("retry_request") == true) {

            if (!isAppConfigInitialized) {
                appConfigVm.fetchAppConfig()
            } else {
                splashVm.retryContentFetching()
            }
        }
        // Both extras may be present in one result, and then both branches run. With open_sms, a
        // default AppConfig is posted when no server configuration exists, so the SMS screen still
        // has configuration to read.
        if (data?.hasExtra("open_sms") == true) {
            // if initialization failed and open sms as was selected in error page, use default values
            if (!isAppConfigInitialized) {
                appConfigProvider.postInitialize(AppConfig(), true, true)
            }
            openSmsWithoutServerData()
        }
    }

    private fun openSmsWithoutServerData() {
        Router.getInstance(this@BaseSplashActivity).upToClearTask(
            ApplicationConfiguration.getActivityFromCode("SMS_HOME_NO_CONNECTION_ACTIVITY")
        )
    }

    private fun handleFoneLoanDeepLink(smsLink:String){
        // Every query parameter becomes one map entry; for a repeated key, getQueryParameter
        // returns its first value. For example, "?amount=5000&x=1" gives {amount=5000, x=1}, and
        // the apply-loan observer looks for that amount key in menu data.
        val uri: Uri = Uri.parse(smsLink)
        val ref = hashMapOf<String, String>()
        uri.queryParameterNames?.forEach { key ->
            if (key != null) {
                uri.getQueryParameter(key)?.let {
                    ref[key] = it
                }
            }
        }
        val isLoggedIn = LoginSession.isUserLoggedIn()
        var loanMenu = Menu(
                menuName="MENU_FONELOAN",
                code = "MENU_FONELOAN",
                data =ref
        )
        // A logged-in user has the loan status checked directly by the view model. Otherwise the
        // menu is stored and login opens, which can pick up the selected menu afterwards.
        if(isLoggedIn){
            foneloanDeepLinkVm.foneloanStatus(loanMenu)
        }else{
            routeMenu(loanMenu)
        }
    }

    private fun routeMenu(menu: Menu) {
        // Clearing first ensures that the container holds only this deep-link menu and nothing
        // left from an earlier selection.
        SelectedMenuContainer.clearData()
        SelectedMenuContainer.selectedMenu(menu = menu)
        val bundle = Bundle()
        // Marks the login launch as coming from a notification, so login can tell it apart from an
        // ordinary start.
        bundle.putBoolean("FROM_NOTIFICATION", true)
        Router.getInstance(this, bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("LOGIN"))
    }
}
