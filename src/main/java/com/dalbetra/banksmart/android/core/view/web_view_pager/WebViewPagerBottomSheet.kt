/*
 * Shows a bottom sheet that steps through a list of web pages, one per ViewPager2 page, using a
 * single button. onCreateView inflates the binding, wires the button and builds the pager.
 * navigateToNextFragment moves currentPage forward until the last page and then dismisses. Swiping
 * is disabled and the sheet cannot be cancelled, so the button is the only way through or out.
 */
package com.dalbetra.banksmart.android.core.view.web_view_pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.FragmentWebviewPagerBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WebViewPagerBottomSheet() : BottomSheetDialogFragment() {

    // Kept in the arguments, so a sheet re-created by the system shows the same pages.
    constructor(urlList: List<String>) : this() {
        arguments = Bundle().apply { putStringArrayList("urlList", ArrayList(urlList)) }
    }

    /**
     * Read from the arguments on each access; missing arguments give an empty list, so the pager
     * has no pages and the first press dismisses, since 0 < -1 is false.
     */
    private val urlList: List<String> get() = arguments?.getStringArrayList("urlList").orEmpty()

    private lateinit var binding: FragmentWebviewPagerBottomSheetBinding
    /**
     * Index of the page on screen; only navigateToNextFragment changes it.
     */
    private var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the sheet; only dismiss() in
        // navigateToNextFragment does.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_webview_pager_bottom_sheet,
            container,
            false
        )
        binding.fgTacBsDone.setOnClickListener { navigateToNextFragment() }
        setupViewPager()
        return binding.root
    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            adapter = WebViewPagerAdapter(
                this@WebViewPagerBottomSheet,
                urlList
            )
            isUserInputEnabled = false
        }
    }

    private fun navigateToNextFragment() {
        // With 2 URLs, the first press moves to page 1 and sets the label; the second finds 1 < 1
        // false and dismisses.
        if (currentPage < urlList.size - 1) {
            binding.viewPager.setCurrentItem(++currentPage, true)
            binding.fgTacBsDone.text = getString(R.string.action_done)
        } else dismiss()
    }

}
