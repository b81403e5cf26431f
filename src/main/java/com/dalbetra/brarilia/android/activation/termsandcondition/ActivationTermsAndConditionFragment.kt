/*
 * Shows a policy document as HTML in a web view, with accept and decline buttons. setupObservers
 * subscribes to the injected HTMLContentVm's loading, success and failure streams and then starts
 * the fetch. Loaded HTML goes into the web view, and a failure shows an error dialog that finishes
 * the activity. Accept routes either to the SMS permission screen or straight to the username
 * verification screen, depending on enableSmsActivationControl, and decline acts as back. Open
 * hooks let subclasses swap the policy that is fetched and the routing targets.
 */
package com.dalbetra.brarilia.android.activation.termsandcondition

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import com.zensator.core.locale.ZensatorLocaleContextWrapper
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.HTMLContentMode
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils.setVisible
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentActivationTermsAndConditionBinding
import im.delight.android.webview.AdvancedWebView
import org.koin.android.ext.android.inject
import java.util.Locale

open class ActivationTermsAndConditionFragment : BaseFragment<FragmentActivationTermsAndConditionBinding>(), AdvancedWebView.Listener {

    companion object {
        val instance: ActivationTermsAndConditionFragment
            get() {
                return ActivationTermsAndConditionFragment()
            }
    }

    /**
     * Protected so that subclasses can request a different policy through it.
     */
    protected val htmlContentVm: HTMLContentVm by inject()

    /**
     * Set by updateLocale. While it is null, the button labels fall back to the fragment's own
     * context.
     */
    private var localizedContext: Context? = null

    override fun getLayoutId(): Int = R.layout.fragment_activation_terms_and_condition


    private fun routeOnAccept() {
        if (ApplicationConfiguration.enableSmsActivationControl) {
            routeAutoSMS()
        } else {
            routeToPage()
        }
    }

    private fun updateLocale() {
        // The configured locale string becomes the language of a new Locale, and the wrapped
        // context is used only to resolve the accept and decline labels.
        val locale = Locale(ApplicationConfiguration.getLocale())
        localizedContext = ZensatorLocaleContextWrapper.wrap(requireContext(), locale)
    }

    protected open fun routeAutoSMS() {
        Router.getInstance(requireContext())
            .route("ACTIVATION_SMS_PERMISSION")
    }

    protected open fun routeToPage() {
        Router.getInstance(requireContext())
            .upTo(ApplicationConfiguration.getActivityFromCode("ACTIVATION_SMS_VERIFICATION_USERNAME"))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        updateLocale()
        val webSettings = mBinding.avtFgAvtTacWebView.getSettings()
        // Enabled so that scripts inside the loaded policy HTML can run.
        webSettings.javaScriptEnabled = true
        mBinding.avtFgAvtTacWebView.setListener(requireActivity(), this)
        val labelContext = localizedContext ?: requireContext()
        mBinding.avtFgAvtTacAccept.text = labelContext.getString(R.string.label_accept)
        mBinding.avtFgAvtTacReject.text = labelContext.getString(R.string.label_decline)
    }

    override fun setupEventListeners() {
        mBinding.avtFgAvtTacAccept.setOnClickListener {
            routeOnAccept()
        }
        mBinding.avtFgAvtTacReject.setOnClickListener {
            (requireActivity().onBackPressed())
        }

    }

    override fun setupObservers() {

        htmlContentVm.run {
            loading.observe(viewLifecycleOwner) {
                setVisible(mBinding.avtFgAvtTacProgress, it)
            }
            htmlContentSuccess.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { content ->
                    mBinding.avtFgAvtTacWebView.loadHtml(content)
                }
            }
            htmlContentFailure.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let {
                    NotificationUtils.errorDialogActivityFinish(
                        requireActivity(),
                        getString(R.string.fe_ac_failed_to_get_terms_and_conditions)
                    )
                }
            }
            // The fetch starts only after all three observers are attached.
            getTermsAndConditionPolicy()
        }
    }

    protected open fun getTermsAndConditionPolicy() {
        htmlContentVm.htmlContent(HTMLContentMode.CUSTOMER_POLICY_CONTENT.value)
    }

    /**
     * The progress bar is shown while the web view renders the page and hidden when the page
     * finishes or fails. The view model's loading flag also toggles this same bar.
     */
    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        setVisible(mBinding.avtFgAvtTacProgress, true)
    }

    override fun onPageFinished(url: String?) {
        setVisible(mBinding.avtFgAvtTacProgress, false)
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        setVisible(mBinding.avtFgAvtTacProgress, false)
    }

    override fun onDownloadRequested(
        url: String?,
        suggestedFileName: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {

    }

    override fun onExternalPageRequest(url: String?) {
    }
}
