/*
 * Shows the card-activation terms and conditions in a web view and lets the user accept or decline
 * them. setupObservers attaches to HTMLContentVm's loading, success and failure streams, then
 * requests the customer-policy content. On success the HTML is loaded into the web view and the
 * agree checkbox is enabled. Ticking the checkbox enables Accept, which routes through Router to
 * NbCardActivationActivity. Decline acts as a back press, and a failed fetch shows an error
 * dialog. The progress view is toggled both by the view model's loading flag and by the web view's
 * page callbacks.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_activation

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.zensator.core.locale.ZensatorLocaleContextWrapper
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.HTMLContentMode
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.databinding.FragmentNbCardActivationTermsAndConditionBinding
import im.delight.android.webview.AdvancedWebView
import org.koin.android.ext.android.inject
import java.util.Locale

class NbCardActivationTCFragment : BaseFragment<FragmentNbCardActivationTermsAndConditionBinding>(),
    AdvancedWebView.Listener {
    /**
     * Koin injects the view model lazily on first access.
     */
    private val htmlContentVm: HTMLContentVm by inject()

    companion object {
        // Takes no arguments, so the fragment needs no bundle state.
        fun getInstance(): NbCardActivationTCFragment {
            return NbCardActivationTCFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_nb_card_activation_terms_and_condition

    /**
     * The annotation silences the lint warning about the web view setting that enables JavaScript.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        updateLocale()
        mBinding.avtFgAvtTacWebView.settings.javaScriptEnabled = true
        // Registering this fragment as the listener routes the page start, finish and error
        // callbacks below to the progress view.
        mBinding.avtFgAvtTacWebView.setListener(requireActivity(), this)
        mBinding.avtFgAvtTacAccept.text =
            requireContext().getString(R.string.label_accept)
        mBinding.avtFgAvtTacReject.text =
            requireContext().getString(R.string.label_decline)
        mBinding.avtFgAvtTacAgreeCheckbox.text =
            requireContext().getString(R.string.cr_i_agree)
    }

    override fun setupEventListeners() {
        // Accept is enabled only while the box is checked, and its alpha drops to 0.5 when it is
        // disabled. The success observer decides when the box itself becomes usable.
        mBinding.avtFgAvtTacAgreeCheckbox.setOnCheckedChangeListener { _, isChecked ->
            mBinding.avtFgAvtTacAccept.isEnabled = isChecked
            mBinding.avtFgAvtTacAccept.alpha = if (isChecked) 1.0f else 0.5f
        }

        mBinding.avtFgAvtTacAccept.setOnClickListener { routeOnAccept() }

        mBinding.avtFgAvtTacReject.setOnClickListener {
            // Decline goes through the activity's back handling, so it behaves like the system
            // back button.
            requireActivity().onBackPressed()
        }
    }

    override fun setupObservers() {
        // The progress view follows the loading flag, shown while true and hidden while false.
        htmlContentVm.loading.observe(viewLifecycleOwner) {
            ViewUtils.setVisible(mBinding.avtFgAvtTacProgress, it)
        }
        htmlContentVm.htmlContentSuccess.observe(viewLifecycleOwner) {
            // A null event, or null content from getContentIfNotHandled, leaves the web view and
            // checkbox unchanged.
            it?.getContentIfNotHandled()?.let { content ->
                mBinding.avtFgAvtTacWebView.loadHtml(content)
                mBinding.avtFgAvtTacAgreeCheckbox.isEnabled = true
            }
        }
        htmlContentVm.htmlContentFailure.observe(viewLifecycleOwner, Observer {
            // The failure payload is not read, and any failure event shows the same fixed message.
            it?.getContentIfNotHandled()?.let {
                NotificationUtils.errorDialogActivityFinish(
                    requireActivity(),
                    getString(R.string.nb_card_fe_ac_failed_to_get_terms_and_conditions)
                )
            }
        })
        // The request is sent only after all three observers are attached.
        getTermsAndConditionPolicy()
    }

    private fun updateLocale() {
        val currentLanguageCode = Locale(ApplicationConfiguration.locale)
        val context = requireContext()
        ZensatorLocaleContextWrapper.wrap(context, currentLanguageCode)
    }

    /**
     * Shows the progress view when the web view starts a page.
     */
    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        ViewUtils.setVisible(mBinding.avtFgAvtTacProgress, true)
    }

    /**
     * Hides the progress view when the page finishes.
     */
    override fun onPageFinished(url: String?) {
        ViewUtils.setVisible(mBinding.avtFgAvtTacProgress, false)
    }

    /**
     * Hides the progress view on a page error as well, so it never stays stuck on screen.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        ViewUtils.setVisible(mBinding.avtFgAvtTacProgress, false)
    }

    /**
     * AdvancedWebView.Listener requires this method, but its body does nothing with the request.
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

    override fun onExternalPageRequest(url: String?) {

    }

    private fun getTermsAndConditionPolicy() {
        // The string value of the CUSTOMER_POLICY_CONTENT mode selects which HTML content the view
        // model fetches.
        htmlContentVm.htmlContent(HTMLContentMode.CUSTOMER_POLICY_CONTENT.value)
    }

    private fun routeOnAccept() {
        routeToPage()
    }

    private fun routeToPage() {
        // Accept always goes to the same destination through Router, and nothing about the
        // agreement is passed along.
        Router.getInstance(requireContext())
            .upTo(NbCardActivationActivity::class.java)
    }
}
