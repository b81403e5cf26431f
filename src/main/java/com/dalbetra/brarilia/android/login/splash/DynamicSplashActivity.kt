/*
 * Shows a splash image chosen from, in order, a personalised "documentImage" value stored as JSON
 * in shared preferences, a stored "SPLASH_BG" path, or the configured splash image path once app
 * configuration is ready. If there is no stored image, the launcher icon is shown until then.
 * onCreate picks the source and sets hasPersonaliseSplash and hasSplashData, and
 * onAppConfigInitialized reads them so the image is not loaded twice. After the image is handled,
 * loadSplashScreen runs VPN and clone-app checks and, if both pass, waits the configured duration
 * before calling onStartSplashLoading. proceedToApp then routes either to the roadblock activity
 * or into the login flow.
 */
package com.dalbetra.brarilia.android.login.splash

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import org.koin.android.ext.android.getKoin
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DynamicSplashActivity : BaseSplashActivity() {
    private lateinit var launcherIcon: ImageView
    private lateinit var imageContainerToLoad: ImageView
    private lateinit var rlPersonaliseSplashBannerContainer: RelativeLayout
    /**
     * Becomes true only when the stored personalise JSON yields a non-empty documentImage value.
     * It also makes loadSplashImage take its Uri branch.
     */
    private var hasPersonaliseSplash = false
    private var personaliseSplashImageInformation = ""
    /**
     * Set once onCreate has started loading a stored image, so onAppConfigInitialized skips
     * loading a second image.
     */
    private var hasSplashData: Boolean = false

    private val gson: Gson by lazy {
        getKoin().get(Gson::class, null, null)
    }

    override fun onAppConfigInitialized() {
        // The launcher icon is hidden here even when onCreate showed it as the fallback.
        launcherIcon.visibility = View.GONE
        if (hasPersonaliseSplash) {
            if (!hasSplashData) {
                loadSplashImage(personaliseSplashImageInformation)
            }
        } else {
            if (!hasSplashData) {
                loadSplashImage(ApplicationConfiguration.splashImagePath)
            }
        }
    }

    override fun proceedToApp() {
        setLocale()
        // The roadblock is shown only when a roadblock URL is configured and differs from the
        // stored "roadBlockerURLLogin" value. For example, with "x" configured and "x" stored, the
        // app goes to login.
        if (ApplicationConfiguration.roadBlockUrl.isNotEmpty()) {
            if (sharedPreferences.getString(
                    "roadBlockerURLLogin",
                    ""
                ) != ApplicationConfiguration.roadBlockUrl
            ) {
                sharedPreferences.edit().putString(
                    "roadBlockerURLLogin",
                    ""
                ).apply()
                Router.getInstance(this).upToClearTask(
                    ApplicationConfiguration.getActivityFromCode(
                        "ROADBLOCK_ACTIVITY"
                    )
                )
            } else {
                routeToLogin()
            }
        } else {
            routeToLogin()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lg_dynamic_splash)

        launcherIcon = findViewById<ImageView>(R.id.lgDynamicSplashBankLogo)!!
        imageContainerToLoad = findViewById<ImageView>(R.id.lgDynamicSplashImage)!!
        rlPersonaliseSplashBannerContainer = findViewById<RelativeLayout>(R.id.rlPersonaliseSplashBrand)!!

        // The JSON string must exist and must also contain a non-empty documentImage entry before
        // the personalised splash is used.
        if (sharedPreferences.contains("personaliseSplashData")) {
            personaliseSplashImageInformation = personaliseSplashData()
            if (personaliseSplashImageInformation.isNotEmpty()) {
                hasPersonaliseSplash = true
            }
        }

        if (hasPersonaliseSplash) {
            hasSplashData = true
            loadSplashImage(personaliseSplashImageInformation)
        } else {
            // A stored but empty SPLASH_BG counts as missing, so the launcher icon is shown
            // instead.
            if (sharedPreferences.contains("SPLASH_BG") && sharedPreferences.getString(
                    "SPLASH_BG",
                    ""
                )!!.isNotEmpty()
            ) {
                if (!hasSplashData) {
                    hasSplashData = true
                    loadSplashImage(
                        sharedPreferences.getString(
                            "SPLASH_BG",
                            ""
                        )!!
                    )
                }
            } else {
                // No stored image is available yet, so the icon stays visible until
                // onAppConfigInitialized loads the configured path.
                launcherIcon.visibility = View.VISIBLE
            }
        }
    }

    override fun onSplashLoading() {}

    private fun routeToLogin() {
        // Users already marked as logged in go to the "LOGIN" activity. Everyone else goes to
        // "LOGIN_FORM_ACTIVITY".
        if (sharedPreferences.getBoolean("loggedInStatus", false)) {
            Router.getInstance(this)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        } else {
            Router.getInstance(this)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN_FORM_ACTIVITY"))
        }
    }

    /**
     * In the personalised branch, loadSplashScreen is called right away without waiting for Glide
     * to finish. In the other branches it is called only from onResourceReady, so the checks and
     * delay start only after the image has been decoded.
     */
    private fun loadSplashImage(splashImagePath: String) {
        if (hasPersonaliseSplash) {
            imageContainerToLoad.visibility = View.VISIBLE
            rlPersonaliseSplashBannerContainer.visibility = View.VISIBLE
            Glide
                .with(this)
                .load(Uri.parse(splashImagePath))
                .into(imageContainerToLoad)
            loadSplashScreen()
        } else {
            // Animated formats are decoded as a GifDrawable so that they play. All other paths are
            // loaded as a plain Drawable.
            if (isGif(splashImagePath)) {
                Glide.with(this)
                    .asGif()
                    .load(splashImagePath)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(
                        object : CustomTarget<GifDrawable>() {
                            override fun onResourceReady(
                                resource: GifDrawable,
                                transition: Transition<in GifDrawable?>?
                            ) {
                                imageContainerToLoad.visibility = View.VISIBLE
                                imageContainerToLoad.setImageDrawable(resource)
                                loadSplashScreen()
                            }

                            // Nothing is done when the target is cleared, so the view keeps
                            // whatever drawable it was last given.
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        }
                    )
            } else {
                Glide.with(this)
                    .asDrawable()
                    .load(
                        splashImagePath
                    )
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(
                        object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable?>?
                            ) {
                                imageContainerToLoad.visibility = View.VISIBLE
                                imageContainerToLoad.setImageDrawable(resource)
                                loadSplashScreen()
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        }
                    )
            }
        }
    }

    private fun loadSplashScreen() {
        // The VPN check takes precedence. When it triggers, neither the clone check nor the
        // delayed start runs from this method.
        if (ApplicationConfiguration.enableVpnCheckStatus && CommonUtils.checkVpnConnectivity(applicationContext)) {
            processVpnInformation()
        } else if (ApplicationConfiguration.enableRestrictCloneApp && CommonUtils.isClonedApp(this)) {
            NotificationUtils.showCloneAppInfoDialog(this)
        } else {
            loadSplashAfterCheckingOperations()
        }
    }

    private fun loadSplashAfterCheckingOperations() {
        // The callback is posted to the main looper. For example, if getSplashDuration returns
        // 2000, onStartSplashLoading runs two seconds later.
        Handler(Looper.getMainLooper())
            .postDelayed(
                {
                    onStartSplashLoading()
                },
                ApplicationConfiguration.getSplashDuration()
            )
    }

    /**
     * Takes the text after the last '.' and matches it exactly against the list. "banner.webp"
     * counts as animated, while "banner.WEBP" and "a.gif?v=1" (suffix "gif?v=1") do not. A path
     * with no dot is compared as a whole.
     */
    private fun isGif(splashImagePath: String): Boolean {
        val gifFormats = listOf("apng", "avif", "gif", "webp")
        val pathFormat = splashImagePath.split(".").last()
        return gifFormats.contains(pathFormat)
    }

    /**
     * Parses the stored JSON into a map and returns the toString of the value whose key is exactly
     * "documentImage". It returns an empty string when the preference is empty or that key is
     * absent.
     */
    private fun personaliseSplashData(): String {
        val personaliseSplashData =
            sharedPreferences.getString("personaliseSplashData", "")
        var treeMap: Map<String, Any>
        var personaliseDocumentOrFond = ""
        if (!personaliseSplashData.isNullOrEmpty()) {
            treeMap = gson.fromJson(personaliseSplashData, object : TypeToken<Map<String, Any>>() {}.type)
            for ((key, value) in treeMap) {
                when (key.contentEquals("documentImage")) {
                    true -> {
                        personaliseDocumentOrFond = value.toString()
                    }
                    else -> {}
                }
            }

        }
        return personaliseDocumentOrFond
    }

}
