/*
 * Shows a blocking screen with a web page and an optional countdown. The user leaves only by
 * tapping accept or when the timer finishes, and both paths go through routeToDashboard.
 * setupViews reads roadBlockTimer and roadBlockDashboardUrl from ApplicationConfiguration. The web
 * view's page callbacks show the progress indicator while a page loads and hide it when loading
 * finishes or fails.
 */
package com.dalbetra.brarilia.android.dashboard.home

import android.graphics.Bitmap
import android.view.View

import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.circulartimer.CircularTimerListener
import com.dalbetra.banksmart.android.core.circulartimer.TimeFormatEnum
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.ActivityRoadBlockDashboardBinding

import im.delight.android.webview.AdvancedWebView

import kotlin.math.ceil

class RoadBlockDashboardActivity : BaseActivity<ActivityRoadBlockDashboardBinding>(),
    AdvancedWebView.Listener {

    override fun setupViews() {
        with(mBinding) {
            // roadBlockTimer must be non-null, or each !! throws. A negative value hides the
            // countdown. Zero keeps it visible but never configures or starts it, so only the
            // accept button leaves the screen.
            if (ApplicationConfiguration.roadBlockTimer!! < 0) {
                progressCircularTimer.visibility = View.GONE
            } else {
                progressCircularTimer.visibility = View.VISIBLE
            }
            if (ApplicationConfiguration.roadBlockTimer!! > 0) {
                progressCircularTimer.setCircularTimerListener(
                    object :
                        CircularTimerListener {
                        override fun updateDataOnTick(remainingTimeInMs: Long): String {
                            // Rounds the remaining time up to whole seconds, e.g. 2500 ms gives
                            // 2.5, ceil gives 3.0 and the label reads "3.0", since Double.toString
                            // keeps the decimal.
                            return ceil((remainingTimeInMs / 1000f).toDouble()).toString()
                        }

                        override fun onTimerFinished() {
                            routeToDashboard()
                        }
                    }, ApplicationConfiguration.roadBlockTimer!!,
                    TimeFormatEnum.SECONDS,
                    ApplicationConfiguration.roadBlockTimer!!
                )
                progressCircularTimer.startTimer()
            }
            lgAppTacWebView.settings.javaScriptEnabled = true
            with(lgAppTacWebView) {
                // The activity is passed as both host and listener, so the onPage callbacks below
                // receive this web view's events.
                setListener(
                        this@RoadBlockDashboardActivity,
                        this@RoadBlockDashboardActivity
                )

                // With an empty URL nothing is loaded and the progress indicator is never shown.
                if (ApplicationConfiguration.roadBlockDashboardUrl != "") loadUrl(ApplicationConfiguration.roadBlockDashboardUrl)
            }
        }
    }

    override fun setupEventListeners() {
        with(mBinding) {
            lgAppTacAccept.setOnClickListener { routeToDashboard() }
        }
    }

    override fun setupObservers() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_road_block_dashboard
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        ViewUtils.setVisible(mBinding.lgAppTacWebViewProgress, true)
    }

    override fun onPageFinished(url: String?) {
        ViewUtils.setVisible(mBinding.lgAppTacWebViewProgress, false)
    }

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

    /**
     * Leaving this empty stops the back button from dismissing the screen.
     */
    override fun onBackPressed() {
    }

    /**
     * Both exits, the accept button and the finished timer, end here, targeting the activity
     * looked up by the "HOME_ACTIVITY" code.
     */
    private fun routeToDashboard() {
        Router.getInstance(this)
            .upToClearTask(ApplicationConfiguration.getActivityFromCode("HOME_ACTIVITY"))
    }
}
