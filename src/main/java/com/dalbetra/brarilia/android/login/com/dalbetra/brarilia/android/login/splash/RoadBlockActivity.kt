/*
 * Shows a blocking page, a road block, in a WebView before login, with an optional countdown and
 * an optional skip button driven by `ApplicationConfiguration`. Accepting, skipping or the timer
 * running out all go through `routeToLogin`, which clears the task and opens one of two login
 * screens. Skipping also records the road-block URL in `SharedPreferences`. Back is swallowed, so
 * one of these three paths is the only way out.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.splash

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.circulartimer.CircularTimerListener
import com.dalbetra.banksmart.android.core.circulartimer.TimeFormatEnum
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.databinding.ActivityRoadblockBinding
import im.delight.android.webview.AdvancedWebView
import org.koin.android.ext.android.inject

class RoadBlockActivity : BaseActivity<ActivityRoadblockBinding>(), AdvancedWebView.Listener {
    override fun getLayoutId(): Int = R.layout.activity_roadblock

    private val sharedPreferences: SharedPreferences by inject()

    /**
     * The stored `loggedInStatus` flag picks the target: true goes to the `LOGIN` activity, false
     * or unset goes to `LOGIN_FORM_ACTIVITY`. `upToClearTask` keeps this screen from staying on
     * the back stack.
     */
    private fun routeToLogin() {
        if (sharedPreferences.getBoolean("loggedInStatus", false)) {
            Router.getInstance(this@RoadBlockActivity)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        } else {
            Router.getInstance(this@RoadBlockActivity)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN_FORM_ACTIVITY"))
        }
    }

    override fun onBackPressed() {
        //do nothing for back press
    }

    override fun setupEventListeners() {
        mBinding.lgAppTacAccept.setOnClickListener {
            routeToLogin()
        }

        mBinding.lgAppTacSkip.setOnClickListener {
            // Saves the URL that was skipped under `roadBlockerURLLogin` before leaving.
            sharedPreferences.edit().putString(
                "roadBlockerURLLogin",
                ApplicationConfiguration.roadBlockUrl
            ).apply()
            routeToLogin()
        }
    }

    override fun setupViews() {
        // A negative timer hides the countdown view. A null or zero timer leaves the view visible,
        // but the block below does not start it.
        mBinding.progressCircularTimer.visibility =
            if (ApplicationConfiguration.roadBlockTimer != null && ApplicationConfiguration.roadBlockTimer!! < 0) View.GONE
            else View.VISIBLE

        // Only a positive timer value configures and starts the countdown. That value is passed as
        // both the duration and the interval argument.
        if (ApplicationConfiguration.roadBlockTimer != null && ApplicationConfiguration.roadBlockTimer!! > 0) {
            mBinding.progressCircularTimer.setCircularTimerListener(
                object : CircularTimerListener {
                    override fun updateDataOnTick(remainingTimeInMs: Long): String {
                        // Rounds the remaining time up to whole seconds; for example, 2500 ms
                        // becomes 2.5 and then "3.0".
                        return Math.ceil((remainingTimeInMs / 1000.0f).toDouble()).toString()
                    }

                    override fun onTimerFinished() {
                        // When the countdown expires, the user is sent on as if they had accepted.
                        routeToLogin()
                    }
                }, ApplicationConfiguration.roadBlockTimer!!, TimeFormatEnum.SECONDS,
                ApplicationConfiguration.roadBlockTimer!!
            )
            mBinding.progressCircularTimer.startTimer()
        }

        // JavaScript must be on before the page loads. Registering this activity as listener
        // drives the progress indicator through the page callbacks below.
        mBinding.lgAppTacWebView.settings.javaScriptEnabled = true
        mBinding.lgAppTacWebView.setListener(this, this)
        // The page is loaded only when a non-empty URL is configured.
        if (ApplicationConfiguration.roadBlockUrl != "")
            mBinding.lgAppTacWebView.loadUrl(ApplicationConfiguration.roadBlockUrl)

        // Skip is offered only when `enableSkipRoadBlocker` is set; otherwise the user must accept
        // or wait for the timer.
        mBinding.lgAppTacSkip.visibility =
            if (ApplicationConfiguration.enableSkipRoadBlocker) View.VISIBLE else View.GONE
    }

    override fun setupObservers() {
    }

    override fun onPageFinished(url: String?) {
        ViewUtils.setVisible(mBinding.lgAppTacWebViewProgress, false)
    }

    /**
     * Errors only hide the spinner and leave the user on this screen with the buttons still
     * available.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        ViewUtils.setVisible(mBinding.lgAppTacWebViewProgress, false)
    }

    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {
    }

    override fun onExternalPageRequest(url: String?) {
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        // The spinner is shown on each page start and hidden on finish or error.
        ViewUtils.setVisible(mBinding.lgAppTacWebViewProgress, true)
    }
}
