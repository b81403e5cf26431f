/*
 * Shows quick merchants in a horizontal strip and opens a tapped one in the merchant web view.
 * onCreateView binds the injected QuickMerchantVm to the layout and adds it as a lifecycle
 * observer, and onViewCreated triggers the load. setupObservers then builds a new adapter from
 * each non-empty listQuickMerchant value. The class is open and openMerchant and setQuickMerchants
 * are protected, so subclasses can reuse the routing and list building.
 */
package com.dalbetra.brarilia.android.fonepay.quickmerchant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.QuickMerchant
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.fonepay.R
import com.dalbetra.brarilia.android.fonepay.databinding.FragmentQuickMerchantBinding
import com.dalbetra.brarilia.android.fonepay.databinding.RowQuickMerchantBinding
import org.koin.android.ext.android.inject

open class QuickMerchantFragment : BaseFragment<FragmentQuickMerchantBinding>() {

    private val quickMerchantVm: QuickMerchantVm by inject()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = quickMerchantVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(quickMerchantVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        quickMerchantVm.getQuickMerchants()
    }

    /**
     * This routes through openInWebViewMerchant and passes the merchant URL unchanged. The row
     * click handler calls it only after checking that the URL is neither null nor empty.
     */
    protected fun openMerchant(quickMerchant: QuickMerchant) {
        Router.getInstance(requireContext()).openInWebViewMerchant(
            url = quickMerchant.merchantUrl,
            pageTitle = getString(R.string.title_merchant),
        )
    }

    /**
     * Builds a new GenericRecyclerAdapter for every list it receives, with each row bound to a
     * RowQuickMerchantVm that wraps its item.
     */
    protected fun setQuickMerchants(quickMerchants: List<QuickMerchant>) {
        mBinding.rvQuickMerchant.adapter =
            GenericRecyclerAdapter(
                quickMerchants,
                R.layout.row_quick_merchant,
                { binding: RowQuickMerchantBinding, item, _ ->
                    binding.vm = RowQuickMerchantVm(item)
                    binding.quickMerchant.setOnClickListener {
                        // A merchant whose URL is null or "" shows the info_coming_soon message
                        // instead of navigating.
                        if (!item.merchantUrl.isNullOrEmpty()) {
                            openMerchant(item)
                        } else {
                            NotificationUtils.showInfo(requireContext(), getString(R.string.info_coming_soon))
                        }
                    }
                })
    }

    companion object {
        fun getInstance(): QuickMerchantFragment {
            return QuickMerchantFragment()
        }
    }

    override fun setupViews() {
        mBinding.rvQuickMerchant.setHasFixedSize(true)
        // The list scrolls horizontally and is not reversed. setHasFixedSize tells RecyclerView
        // that changes to its items do not change its own size.
        mBinding.rvQuickMerchant.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun getLayoutId(): Int = R.layout.fragment_quick_merchant

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        quickMerchantVm.listQuickMerchant.observe(this) {
            // Empty emissions are ignored, so any earlier list stays displayed.
            if (it.isNotEmpty()) {
                setQuickMerchants(it)
            }
        }
    }
}
