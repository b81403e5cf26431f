/*
 * Shows data-pack merchant menus inside the top-up screen. When the view is created, the fragment
 * asks the injected PaymentVm to load the menu list. The observer on dataPackMerchantMenuList then
 * either hides the whole section or fills the RecyclerView with one row per Menu. Tapping a row
 * routes, through Router, to the activity configured under the code "DATA_PACK_LIST". The tapped
 * menu's code, name and icon travel in the bundle.
 */
package com.dalbetra.brarilia.android.payment.topup

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.FragmentDataPackInTopupBinding
import com.dalbetra.brarilia.android.payment.databinding.RowDataPackInTopupBinding
import org.koin.android.ext.android.inject

class DataPackInTopupFragment : BaseFragment<FragmentDataPackInTopupBinding>() {

    private val paymentVm: PaymentVm by inject()

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        // Each emission is handled on its own. A non-empty list shows the container and rebuilds
        // the adapter, while an empty list hides the container so no empty section is left on
        // screen.
        paymentVm.dataPackMerchantMenuList.observe(this) {
            if (it.isNotEmpty()) {
                mBinding.buyDataPackContainer.visibility = View.VISIBLE
                setupDataPackAdapter(it)

            } else {
                mBinding.buyDataPackContainer.visibility = View.GONE

            }

        }
    }

    /**
     * A new adapter replaces the previous one on every non-empty emission. The third argument of
     * the row binder is ignored.
     */
    private fun setupDataPackAdapter(list: List<Menu>) {
        mBinding.rvBuyDataPack.adapter = GenericRecyclerAdapter(
            list, R.layout.row_data_pack_in_topup
        ) { binding: RowDataPackInTopupBinding, item: Menu, _ ->
            setupRow(binding, item)
        }
    }

    private fun setupRow(binding: RowDataPackInTopupBinding, menu: Menu) {
        binding.apply {
            tvMenuName.text = menu.name
            ivMenu.loadMenu(menu)
            ivMenu.tintMenuCompat(menu) {
                it.tintWithActionColor()
            }
            root.setOnClickListener {
                // Only code, name and icon are copied into a fresh Menu under the key
                // "DATA_PACKAGE_MENU". Any other Menu property takes its constructor default in
                // the target screen.
                val bundle = Bundle().apply {
                    putParcelable(
                        "DATA_PACKAGE_MENU",
                        Menu(code = menu.code, name = menu.name, icon = menu.icon)
                    )

                }
                // The destination is not hard-wired. It is looked up from ApplicationConfiguration
                // by the code "DATA_PACK_LIST" each time a row is tapped.
                Router.getInstance(
                    requireContext(), bundle
                ).upTo(
                    ApplicationConfiguration.getActivityFromCode(
                        "DATA_PACK_LIST"
                    )
                )
            }
        }

    }

    override fun setupViews() {
        mBinding.tvBuyDataPackTitle.text = getString(R.string.pmt_label_buy_data_packs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is requested on every view creation, so recreating the view, for example coming
        // back from the back stack, triggers a fresh load.
        paymentVm.loadDataPackMerchantMenuList()

    }

    override fun getLayoutId() = R.layout.fragment_data_pack_in_topup

    companion object {
        fun getInstance(): DataPackInTopupFragment {
            return DataPackInTopupFragment()
        }
    }
}
