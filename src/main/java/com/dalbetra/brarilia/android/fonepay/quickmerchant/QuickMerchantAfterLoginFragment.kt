/*
 * Lists quick merchants for a logged-in user and opens a tapped one in the after-login merchant
 * web view. onCreateView binds the injected QuickMerchantVm to the layout and adds it as a
 * lifecycle observer. onViewCreated then asks it to load merchants, and setupObservers turns each
 * non-empty listQuickMerchant value into a fresh adapter. Rows with no merchant URL show the
 * info_coming_soon notice instead of navigating.
 */
package com.dalbetra.brarilia.android.fonepay.quickmerchant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.QuickMerchant
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.fonepay.R
import com.dalbetra.brarilia.android.fonepay.databinding.FragmentQuickMerchantAfterLoginBinding
import com.dalbetra.brarilia.android.fonepay.databinding.RowQuickMerchantAfterLoginBinding
import org.koin.android.ext.android.inject

class QuickMerchantAfterLoginFragment : BaseFragment<FragmentQuickMerchantAfterLoginBinding>() {

    private val quickMerchantVm: QuickMerchantVm by inject()


    /**
     * This calls openInWebViewMerchantAfterLogin, the after-login route, and passes the merchant
     * URL unchanged. The row click handler calls it only after checking that the URL is neither
     * null nor empty.
     */
    private fun openMerchant(merchant: QuickMerchant) {
        Router.getInstance(requireContext()).openInWebViewMerchantAfterLogin(
            url = merchant.merchantUrl,
            pageTitle = getString(R.string.title_merchant),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Binding the vm and setting this fragment as lifecycle owner lets layout expressions read
        // the view model's LiveData and refresh when it changes.
        mBinding.vm = quickMerchantVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(quickMerchantVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only after onCreateView has bound the layout, so results arrive into a
        // binding that already exists.
        quickMerchantVm.getQuickMerchants()
    }

    protected fun setQuickMerchants(quickMerchants: List<QuickMerchant>) {
        // Each call replaces the whole adapter instead of updating the old one. Every row gets its
        // own RowQuickMerchantVm and click listener.
        mBinding.rvQuickMerchant.adapter =
            GenericRecyclerAdapter(quickMerchants, R.layout.row_quick_merchant_after_login,
                { binding: RowQuickMerchantAfterLoginBinding, item, _ ->
                    binding.vm = RowQuickMerchantVm(item)
                    binding.quickMerchant.setOnClickListener {
                        // A null or "" URL counts as a merchant that is not yet available.
                        if (!item.merchantUrl.isNullOrEmpty()) {

                            openMerchant(item)
                        } else {
                            NotificationUtils.showInfo(requireContext(), getString(R.string.info_coming_soon))
                        }
                    }
                })
    }

    companion object {
        fun getInstance(): QuickMerchantAfterLoginFragment {
            return QuickMerchantAfterLoginFragment()
        }
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        // Empty lists are skipped, so any earlier adapter stays on screen.
        quickMerchantVm.listQuickMerchant.observe(this) {
            if (it.isNotEmpty()) {
                setQuickMerchants(it)
            }
        }
    }

    override fun setupViews() {
        mBinding.rvQuickMerchant.setHasFixedSize(true)
    }

    override fun getLayoutId(): Int = R.layout.fragment_quick_merchant_after_login
}
