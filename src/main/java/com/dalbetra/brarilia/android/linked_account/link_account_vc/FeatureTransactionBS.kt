/*
 * Bottom sheet that shows the transaction limits from a ProfileDetailApi.PlatformLimit passed in
 * the arguments. A two-page platform pager (mobile, then web) shows overall limits, and a second
 * pager shows one page per feature limit of the selected platform. Selecting a platform page
 * refills the shared featureLimits list and bumps featureGeneration, so the feature pager rebuilds
 * its fragments and tabs. onParseArgument must run before setupViews, because limits is lateinit.
 */
package com.dalbetra.brarilia.android.linked_account.link_account_vc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.banksmart.android.core.domain.model.ProfileDetailApi
import com.dalbetra.banksmart.android.core.utils.updateTabMargins
import com.dalbetra.brarilia.android.linked_account.R
import com.dalbetra.brarilia.android.linked_account.databinding.LayoutFeatureTransactionLimitBinding
import com.google.android.material.tabs.TabLayoutMediator

class FeatureTransactionBS : BaseBottomSheet() {

    private var _binding: LayoutFeatureTransactionLimitBinding? = null
    /**
     * Throws if read before getLayoutView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private lateinit var limits: ProfileDetailApi.PlatformLimit
    /**
     * FeatureLimitAdapter keeps this same list instance, so clearing and refilling it changes the
     * feature pages without creating a new adapter.
     */
    private val featureLimits = mutableListOf<ProfileDetailApi.FeatureTxnLimit>()
    /**
     * This counter is packed into the feature item ids, so ids issued for a previous platform no
     * longer match after a switch.
     */
    private var featureGeneration = 0

    override fun getLayoutView(): View {
        _binding = LayoutFeatureTransactionLimitBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun setupViews() {
        // Starts with the mobile features to match platform page 0, which the pager shows first.
        featureLimits.addAll(limits.mobile.featureLimits)
        binding.laLftPlatformViewPager.adapter = PlatformLimitAdapter()
        binding.laLftFeatureViewPager.adapter = FeatureLimitAdapter(featureLimits)

        binding.laLftPlatformViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position 0 is mobile; any other position (only 1 exists) is web.
                if (position == 0) {
                    featureLimits.clear()
                    featureLimits.addAll(limits.mobile.featureLimits)
                } else {
                    featureLimits.clear()
                    featureLimits.addAll(limits.web.featureLimits)
                }
                // The counter is bumped before notifying, so every position gets a new id and no
                // old fragment is reused for a different platform's feature.
                featureGeneration++
                binding.laLftFeatureViewPager.adapter?.notifyDataSetChanged()
                // Goes back to the first feature, because the old index may exceed the new list's
                // size.
                binding.laLftFeatureViewPager.setCurrentItem(0)
                binding.laLftFeatureTab.updateTabMargins(0, 0, 8)
            }
        })

        TabLayoutMediator(
            binding.laLftPlatformTab,
            binding.laLftPlatformViewPager
        ) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.li_ac_mobile_banking)
                1 -> tab.text = getString(R.string.li_ac_internet_banking)
            }
        }.attach()

        // Tab text reads the shared list on each repopulation, so after a platform switch the tabs
        // show the new platform's feature names.
        TabLayoutMediator(
            binding.laLftFeatureTab,
            binding.laLftFeatureViewPager
        ) { tab, position ->
            tab.text = featureLimits[position].feature
        }.attach()
        binding.laLftFeatureTab.updateTabMargins(0, 0, 8)

    }

    override fun getTitleRes(): String = getString(R.string.la_transaction_limits)

    override fun onParseArgument(args: Bundle) {
        // Throws a NullPointerException if the "data" parcelable is absent.
        limits = args.getParcelable("data")!!
    }

    inner class PlatformLimitAdapter : FragmentStateAdapter(this) {
        /**
         * Fixed at two pages to match the mobile and web tabs.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            val limit = when (position) {
                0 -> limits.mobile.txnLimit
                else -> limits.web.txnLimit
            }
            // The count row passes isAmount = false, while the three amount rows keep the default.
            return FeatureLimitFragment(
                listOf(
                    LabelValueAmount(
                        getString(R.string.li_ac_transaction_count_per_day),
                        limit.txnCountPerDay.toString(),
                        isAmount = false
                    ),
                    LabelValueAmount(
                        getString(R.string.li_ac_amount_limit_per_transaction),
                        limit.amountLimitPerTxn.toString()
                    ),
                    LabelValueAmount(
                        getString(R.string.li_ac_transaction_amount_per_day),
                        limit.txnAmountPerDay.toString()
                    ),
                    LabelValueAmount(
                        getString(R.string.li_ac_transaction_amount_per_month),
                        limit.txnAmountPerMonth.toString()
                    )
                )
            )
        }
    }

    inner class FeatureLimitAdapter(private val featureLimits: List<ProfileDetailApi.FeatureTxnLimit>) :
        FragmentStateAdapter(this) {
        override fun getItemCount(): Int = featureLimits.size

        /**
         * Puts the generation in the upper 32 bits and the position in the lower 32 bits. For
         * example, generation 2 and position 3 give (2 shl 32) or 3 = 8589934595.
         */
        override fun getItemId(position: Int): Long =
            (featureGeneration.toLong() shl 32) or position.toLong()

        /**
         * Checks that an id belongs to the current generation and that its position is still in
         * range. With the generation at 3, id 8589934595 (generation 2) fails, so its fragment is
         * discarded.
         */
        override fun containsItem(itemId: Long): Boolean =
            (itemId ushr 32) == featureGeneration.toLong() && (itemId and 0xFFFFFFFFL) < featureLimits.size

        override fun createFragment(position: Int): Fragment {
            // The position comes from getItemCount, which is the list's current size, so it stays
            // in range.
            val limit = featureLimits[position]
            return FeatureLimitFragment(
                listOf(
                    LabelValueAmount(
                        getString(R.string.li_ac_transaction_count),
                        limit.txnCount.toString(),
                        isAmount = false
                    ),
                    LabelValueAmount(
                        getString(R.string.li_ac_amount_limit_per_transaction),
                        limit.amountLimitPerTxn.toString()
                    ),
                    LabelValueAmount(
                        getString(R.string.li_ac_transaction_amount_per_day),
                        limit.txnAmountPerDay.toString()
                    ),
                    LabelValueAmount(
                        getString(R.string.li_ac_transaction_amount_per_month),
                        limit.txnAmountPerMonth.toString()
                    )
                )
            )
        }
    }
}
