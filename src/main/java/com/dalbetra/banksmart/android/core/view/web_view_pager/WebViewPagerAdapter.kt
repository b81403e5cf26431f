/*
 * Supplies one WebViewPagerFrament per URL to a ViewPager2, so the page count equals the list size
 * and page i loads urls[i].
 */
package com.dalbetra.banksmart.android.core.view.web_view_pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class WebViewPagerAdapter(
    fragment: Fragment,
    private val urls: List<String>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return urls.size
    }

    override fun createFragment(position: Int): Fragment {
        return WebViewPagerFrament(urls[position])
    }
}
