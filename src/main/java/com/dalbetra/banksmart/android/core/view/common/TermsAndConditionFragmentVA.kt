/*
 * Shows HTML terms loaded through a view model in a web view, with accept and decline buttons
 * whose actions the host supplies through onAccept and onReject. setupObservers attaches the
 * loading and content observers, then requests content for the mode string taken from the
 * arguments. Content arrives wrapped in an event and goes into the now-visible web view. Accept
 * stays disabled until the checkbox is checked.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentTermsAndConditionVaBinding
import com.dalbetra.banksmart.android.core.extensions.setVisible
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import im.delight.android.webview.AdvancedWebView
import org.koin.android.ext.android.inject

class TermsAndConditionFragmentVA : BaseFragment<FragmentTermsAndConditionVaBinding>(),
    AdvancedWebView.Listener {

    private val htmlContentVm: HTMLContentVm by inject()
    /**
     * Must be set from "HTML_CONTENT_MODE" before setupObservers requests content; the !! throws
     * when the argument is absent.
     */
    private lateinit var contentMode:String

    /**
     * Callbacks assigned by the host; while null, the matching button does nothing.
     */
    var onAccept: (() -> Unit)? = null
    var onReject: (() -> Unit)? = null

    override fun onParseArgument(args: Bundle) {
        contentMode = args.getString("HTML_CONTENT_MODE")!!
    }

    /**
     * Defines the layout ID for this fragment
     * @return Layout Id
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_terms_and_condition_va
    }

    /**
     * Use this function to setup event listeners for fragment views
     */
    override fun setupEventListeners() {
        mBinding.apply {
            // Registers this fragment for web view page events; each handler below is empty, so
            // they have no effect.
            crFgTacVaWebView.setListener(requireActivity(), this@TermsAndConditionFragmentVA)
            crFgTacVaAccept.setOnClickListener {
                onAccept?.invoke()
            }
            crFgTacVaDecline.setOnClickListener {
                onReject?.invoke()
            }
            // Unchecking disables accept again, so accept is enabled only while the box is
            // checked.
            crFgTacVaCheckBox.setOnCheckedChangeListener { buttonView, isCheck ->
                crFgTacVaAccept.isEnabled = isCheck
            }
        }
    }

    /**
     * Use this function to perform live data subscription
     */
    override fun setupObservers() {
        // Bound to viewLifecycleOwner so the observers stop when the view is destroyed.
        htmlContentVm.loading.observe(viewLifecycleOwner) {
            mBinding.crFgTacVaProgress.setVisible(it)
        }
        htmlContentVm.htmlContentSuccess.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                mBinding.crFgTacVaWebView.visibility = View.VISIBLE
                mBinding.crFgTacVaWebView.loadHtml(it)
            }
        }
        // Requested after both observers are attached, so the loading state and the content reach
        // them.
        htmlContentVm.htmlContent(
            contentMode
        )
    }

    /**
     * Use this function to define view initializers
     */
    override fun setupViews() {
        mBinding.crFgTacVaWebView.settings.javaScriptEnabled = true
        // Starts disabled to match the unchecked box, since the checkbox listener only reacts to
        // later changes.
        mBinding.crFgTacVaAccept.isEnabled = false
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
    }

    override fun onExternalPageRequest(url: String?) {
    }

    override fun onPageFinished(url: String?) {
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

}
