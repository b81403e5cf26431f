package com.dalbetra.brarilia.android.foneloan.components.intro.base

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanDialogIntroDetailsBinding

/**
 * The fone loan intro's buttons by page: Next and Dismiss with the page dots until the last page,
 * which offers the intro's action (register or apply) and Dismiss.
 */
class FoneLoanPageChangeListener(
    private val binding: FoneloanDialogIntroDetailsBinding
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        val last = position == (binding.vpFoneLoan.adapter?.count ?: 0) - 1
        binding.btnNext.visibility = if (last) View.GONE else View.VISIBLE
        binding.btnDismiss.visibility = if (last) View.GONE else View.VISIBLE
        binding.tabFoneLoan.visibility = if (last) View.GONE else View.VISIBLE
        binding.btnDismissLastPage.visibility = if (last) View.VISIBLE else View.GONE
        binding.btnRegisterOrApply.visibility = if (last) View.VISIBLE else View.GONE
    }
}
