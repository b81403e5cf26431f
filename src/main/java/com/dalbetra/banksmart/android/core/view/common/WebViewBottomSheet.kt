/*
 * Shows a non-cancelable bottom sheet that loads a given URL in an AdvancedWebView with JavaScript
 * on and reports completion through an optional StatusListener. onCreateView builds the progress
 * dialog before onViewCreated starts the load, because the page callbacks use it. onPageStarted
 * shows the dialog. onPageFinished or onPageError hides it and reveals the Done button, which
 * dismisses the sheet and then calls done().
 */
package com.dalbetra.banksmart.android.core.view.common

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.FragmentWebviewBottomSheetBinding
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import im.delight.android.webview.AdvancedWebView

class WebViewBottomSheet(
    private val url: String,
    private val listener: StatusListener?
) : BottomSheetDialogFragment(),
    AdvancedWebView.Listener {

    interface StatusListener {
        fun done()
    }

    /**
     * Both are set in onCreateView; reading either earlier throws, so nothing that loads the page
     * may run before it.
     */
    private lateinit var binding: FragmentWebviewBottomSheetBinding
    private lateinit var progressDialog: CustomProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps no longer close the sheet, leaving the Done button as the
        // way out here.
        this.isCancelable = false
        this.setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_webview_bottom_sheet,
            container, false
        )

        binding.fgTacBsWebView.settings.javaScriptEnabled = true
        // Routes the web view's page and download callbacks to this fragment.
        binding.fgTacBsWebView.setListener(activity, this)
        // Hidden until a page finishes or fails, so the user cannot leave mid-load.
        binding.fgTacBsDone.visibility = View.GONE

        binding.fgTacBsDone.setOnClickListener {
            dismiss()
            listener?.done()
        }

        // progress dialog
        progressDialog = CustomProgressDialog(requireContext())
        progressDialog.setMessage(getString(R.string.label_loading))
        progressDialog.setCancelable(false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    private fun loadData() {
        binding.fgTacBsWebView.visibility = View.VISIBLE
        binding.fgTacBsWebView.loadUrl(url)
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
     * An error ends loading the same way as success, so the user can still leave.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        progressDialog.dismiss()
        binding.fgTacBsDone.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        progressDialog.dismiss()
        binding.fgTacBsDone.visibility = View.VISIBLE
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        progressDialog.show()
    }
}
