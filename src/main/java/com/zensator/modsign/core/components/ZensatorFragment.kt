/*
 * Builds the page from a url argument: getInstance stores the url in the arguments bundle, and
 * onCreateView reads it back into a new WebView.
 */
package com.zensator.modsign.core.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/** A ModSign page: the server-built page at the given url, shown in a web view. */
class ZensatorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(requireArguments().getString(URL).orEmpty())
        return webView
    }

    companion object {
        private const val URL = "url"

        @JvmStatic
        fun getInstance(url: String): ZensatorFragment {
            val fragment = ZensatorFragment()
            fragment.arguments = Bundle().apply { putString(URL, url) }
            return fragment
        }
    }
}
