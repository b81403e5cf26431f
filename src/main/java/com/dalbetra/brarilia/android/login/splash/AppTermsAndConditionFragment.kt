/*
 * Shows the app's permission terms in a full-screen, non-cancelable dialog and records the user's
 * acceptance. A web view loads the terms page from the configured base URL, and its page callbacks
 * drive the progress indicator and the agree checkbox. Ticking the checkbox enables Accept; Accept
 * stores a flag in shared preferences and emits accepted. Reject opens a second dialog whose only
 * ways out are closing the app or returning to the terms.
 */
package com.dalbetra.brarilia.android.login.splash

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.databinding.FragmentAppTermsAndConditionBinding
import im.delight.android.webview.AdvancedWebView
import org.koin.android.ext.android.inject

class AppTermsAndConditionFragment : DialogFragment(), AdvancedWebView.Listener {

    lateinit var fragmentAppTermsAndConditionBinding: FragmentAppTermsAndConditionBinding

    private val sharedPreferences: SharedPreferences by inject()

    /**
     * Fired only from the Accept button; the fragment never dismisses itself, so the host must
     * observe this and close it.
     */
    val accepted = SingleLiveEvent<Event<Boolean>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The user cannot back out of the terms; Accept, or leaving the app through the reject
        // dialog, are the only exits.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentAppTermsAndConditionBinding =
            FragmentAppTermsAndConditionBinding.inflate(inflater, container, false)
        return fragmentAppTermsAndConditionBinding.root
    }

    override fun getTheme() = R.style.ThemeOverlay_Login_FullScreenDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupEventListeners()
        ViewUtils.setVisible(fragmentAppTermsAndConditionBinding.lgAppTacWebViewProgress, true)
        // The full address is the configured base URL with the relative PERMISSION_URL appended,
        // so the base URL decides the host and path prefix.
        fragmentAppTermsAndConditionBinding.lgAppTacWebView.loadUrl(ApplicationConfiguration.baseUrl + PERMISSION_URL)
    }

    fun setupEventListeners() {
        fragmentAppTermsAndConditionBinding.apply {
            // Accept tracks the checkbox state, so unticking it disables Accept again.
            lgAppTacAgreeCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
                fragmentAppTermsAndConditionBinding.lgAppTacAccept.isEnabled = isChecked
            }
            lgAppTacAccept.setOnClickListener {
                // The flag is written before accepted fires, so an observer that reads preferences
                // already sees it stored.
                sharedPreferences.edit()
                    .putBoolean("APP_PERMISSION_TERMS_AND_CONDITION_ACCEPTED", true).apply()
                accepted.value = Event(true)
            }
            lgAppTacReject.setOnClickListener {
                showAppPermissionInfoDialog()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupViews() {
        fragmentAppTermsAndConditionBinding.lgAppTacWebView.settings.apply {
            javaScriptEnabled = true
        }
        // Sends the web view's page callbacks (start, finish, error, external pages, downloads) to
        // this fragment.
        fragmentAppTermsAndConditionBinding.lgAppTacWebView.setListener(requireActivity(), this)
    }

    override fun onPageFinished(url: String?) {
        ViewUtils.setVisible(fragmentAppTermsAndConditionBinding.lgAppTacWebViewProgress, false)
        // The checkbox is enabled only here, after the terms page finishes loading.
        fragmentAppTermsAndConditionBinding.lgAppTacAgreeCheckbox.isEnabled = true
    }

    /**
     * An error only hides the progress; it does not enable the checkbox.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        ViewUtils.setVisible(fragmentAppTermsAndConditionBinding.lgAppTacWebViewProgress, false)
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        ViewUtils.setVisible(fragmentAppTermsAndConditionBinding.lgAppTacWebViewProgress, true)
    }

    /**
     * External page requests are ignored here.
     */
    override fun onExternalPageRequest(url: String?) {
    }

    /**
     * Download requests from the terms page are ignored here.
     */
    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {
    }


    /**
     * The alert is non-cancelable: the positive button finishes every activity in the task's
     * affinity, and the negative button closes only the alert, leaving the terms dialog open.
     */
    private fun showAppPermissionInfoDialog() {
        val dialogViewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogViewBinding.tvTitle.text = getString(R.string.app_name)
        dialogViewBinding.tvMessage.setText(R.string.lo_info_permission_needed)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(R.string.lo_action_exit_app) { _, _ ->
                requireActivity().finishAffinity()
            }
            .setNegativeButton(R.string.action_no) { dialog, id ->
                dialog.dismiss()
            }
            .show()
    }

    companion object {
        private const val PERMISSION_URL = "smartstatic/permission_terms.html"

        /**
         * Builds a new instance with no arguments; all its settings come from
         * ApplicationConfiguration and injection.
         */
        fun getInstance(): AppTermsAndConditionFragment {
            return AppTermsAndConditionFragment()
        }
    }
}
