/*
 * Shows a bottom sheet that cannot be dismissed by the user at first. It fetches HTML terms or
 * policy text through HTMLContentVm, renders it in an AdvancedWebView and reports the user's
 * answer to a StatusListener. The constructors only store the content source and display options.
 * onCreateView hides the web view, buttons and checkbox. onViewCreated subscribes to the view
 * model's loading, success and failure streams, then calls loadData. The WebView listener
 * callbacks reveal the controls once the page finishes or fails. The agreement checkbox switches
 * the continue button between enabled and disabled styling.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.FragmentHtmlTermsAndConditionBinding
import com.dalbetra.banksmart.android.core.domain.constants.HTMLContentMode
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import im.delight.android.webview.AdvancedWebView
import org.koin.android.ext.android.inject

/**
 * Open so subclasses can override the accept and reject hooks while reusing the loading and layout
 * logic.
 */
open class HtmlTermsAndConditionsBottomSheetDialog : BottomSheetDialogFragment, AdvancedWebView.Listener {

    /**
     * With this constructor neither content source is set, so loadData dismisses the sheet right
     * away. Android also re-creates fragments through this constructor, which drops any values set
     * by the other constructors.
     */
    constructor()

    constructor(
        contentMode: HTMLContentMode?,
        statusListener: StatusListener?
    ) {
        this.statusListener = statusListener
        this.contentMode = contentMode
    }

    constructor(policyMode: String?, statusListener: StatusListener?) {
        this.policyMode = policyMode
        this.statusListener = statusListener
    }

    constructor(policyMode: String?, statusListener: StatusListener?, destroyViewListener: DestroyViewListener?) {
        this.policyMode = policyMode
        this.statusListener = statusListener
        this.destroyViewListener = destroyViewListener
    }

    constructor(policyMode: String?, title: String, statusListener: StatusListener?) {
        this.policyMode = policyMode
        this.statusListener = statusListener
        this.title = title
    }

    constructor(policyMode: String?, agreeLabel: String, isHideDeclineButton: Boolean, statusListener: StatusListener?) {
        this.policyMode = policyMode
        this.agreeLabel = agreeLabel
        this.isHideDeclineButton = isHideDeclineButton
        this.statusListener = statusListener
    }

    private lateinit var binding: FragmentHtmlTermsAndConditionBinding

    private val htmlContentVm: HTMLContentVm by inject()

    private var title = ""
    private var agreeLabel = ""
    private var statusListener: StatusListener? = null
    private var contentMode: HTMLContentMode? = null
    private var policyMode: String? = null
    private var destroyViewListener: DestroyViewListener? = null
    private var isHideDeclineButton = false

    private lateinit var progressDialog: CustomProgressDialog

    /**
     * contentMode wins over policyMode, and an empty contentMode value falls through to
     * policyMode. If neither gives a non-empty key, the sheet closes itself. Results arrive later
     * through the observers in onViewCreated.
     */
    private fun loadData() {
        binding.webViewContainer.visibility = View.VISIBLE
        contentMode?.let {
            if (it.value.isNotEmpty()) {
                htmlContentVm.htmlContent(it.value)
                return
            }
        }

        // The non-null assertions are needed because policyMode is a mutable property, which
        // Kotlin cannot smart-cast.
        if (policyMode != null && policyMode!!.isNotEmpty()) {
            htmlContentVm.contentPolicy(policyMode!!)
            return
        }

        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sheet only becomes cancelable again when the view model reports a failure.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_html_terms_and_condition, container, false
        )

        binding.apply {
            // A non-empty POSITIVE_BUTTON_TEXT argument replaces the continue button's label from
            // the layout.
            arguments?.getString("POSITIVE_BUTTON_TEXT")?.let {
                if (it.isNotEmpty()) btnContinue.text = it
            }

            ltBsBtmShClose.setOnClickListener {
                dismiss()
            }

            webViewContainer.settings.javaScriptEnabled = true
            webViewContainer.setListener(activity, this@HtmlTermsAndConditionsBottomSheetDialog)
            // All controls start hidden. Only onPageFinished or onPageError make the buttons and
            // checkbox visible.
            webViewContainer.visibility = View.GONE
            btnContinue.visibility = View.GONE
            btnCancel.visibility = View.GONE
            cvAgreeTerms.visibility = View.GONE
            if (agreeLabel.isNotEmpty()) binding.cvAgreeTerms.text = agreeLabel
            if (isHideDeclineButton)  btnCancel.visibility = View.GONE

            btnContinue.setOnClickListener {
                onTermsAndConditionAccepted()
            }

            btnCancel.setOnClickListener {
                onTermsAndConditionRejected()
            }

            // Each toggle restyles the continue button and sets its focusable, enabled and
            // clickable flags together. Unchecking blocks acceptance until the box is checked
            // again.
            cvAgreeTerms.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    btnContinue.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.primary_btn_bg
                    )!!
                    btnContinue.isFocusable = true
                    btnContinue.isEnabled = true
                    btnContinue.isClickable = true
                } else {
                    btnContinue.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.primary_btn_bg_disabled
                    )!!
                    btnContinue.isFocusable = false
                    btnContinue.isEnabled = false
                    btnContinue.isClickable = false
                }
            }
        }

        // progressDialog is lateinit and created here, so the loading observer in onViewCreated
        // depends on onCreateView having run first.
        progressDialog = CustomProgressDialog(requireContext())
        progressDialog.apply {
            setMessage(getString(R.string.cr_loading))
            setCancelable(false)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass teardown, once for each time the view is destroyed.
        destroyViewListener?.onDestroyView()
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
     * After a load error, all three controls are shown so the user can still answer.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        binding.btnContinue.visibility = View.VISIBLE
        binding.btnCancel.visibility = View.VISIBLE
        binding.cvAgreeTerms.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        binding.btnContinue.visibility = View.VISIBLE
        // Unlike the error path, the decline button stays hidden here when isHideDeclineButton is
        // set.
        if(isHideDeclineButton) binding.btnCancel.visibility = View.GONE
        else binding.btnCancel.visibility = View.VISIBLE

        binding.cvAgreeTerms.visibility = View.VISIBLE
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {

    }

    /**
     * The sheet is dismissed before the listener is notified. Overrides that skip the super call
     * take over both steps.
     */
    protected open fun onTermsAndConditionAccepted() {
        dismiss()
        statusListener?.accept()
    }

    protected open fun onTermsAndConditionRejected() {
        dismiss()
        statusListener?.reject()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        htmlContentVm.loading.observe(viewLifecycleOwner) {
            if (it) progressDialog.show() else progressDialog.dismiss()
        }
        // Only content not yet marked as handled is passed to the web view.
        htmlContentVm.htmlContentSuccess.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.apply {
                binding.webViewContainer.loadHtml(this)
            }
        }
        htmlContentVm.htmlContentFailure.observe(viewLifecycleOwner) {
            // A failed fetch loads nothing and leaves the controls hidden, so the sheet becomes
            // cancelable to let the user close it.
            isCancelable = true
        }

        // The observers above are attached before the request starts, so the loading and result
        // signals it triggers reach this view's lifecycle.
        loadData()

        // An empty title keeps the layout's own text and alignment.
        if (title.isNotEmpty()) {
            binding.ltBsBtmShTitle.text = title
            binding.ltBsBtmShTitle.gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    interface StatusListener {
        fun accept()
        fun reject()
    }

    interface DestroyViewListener {
        fun onDestroyView()
    }

    /**
     * Lets a listener be attached after construction, for example when the no-argument constructor
     * was used.
     */
    fun setStatusListener(statusListener: StatusListener?) {
        this.statusListener = statusListener
    }

}
