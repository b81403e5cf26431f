/*
 * Shows the SMS menu entries from BaseMenuConfig as a four-column grid. Each tile is bound to a
 * RowMenuVm, gets its icon loaded, and on tap passes the entry's code to Router.
 */
package com.dalbetra.brarilia.android.sms

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.menu.RowMenuVm
import com.dalbetra.brarilia.android.sms.databinding.FragmentSmsGridMenuBinding
import com.dalbetra.brarilia.android.sms.databinding.RowSmsMenuItemBinding
import org.koin.android.ext.android.inject
import androidx.recyclerview.widget.GridLayoutManager
import com.dalbetra.banksmart.android.core.extensions.loadMenu

class SmsGridMenuFragment : BaseFragment<FragmentSmsGridMenuBinding>() {

    private val menuConfig by inject<BaseMenuConfig>()

    override fun setupViews() {
        mBinding.smsModeRv.apply {
            // The grid's own size does not depend on its items, so RecyclerView can skip resizing
            // itself when items change.
            setHasFixedSize(true)
            // Four columns, so entries fill rows left to right, four per row.
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = GenericRecyclerAdapter(
                menuConfig.smsMenus,
                R.layout.row_sms_menu_item
            ) { binding: RowSmsMenuItemBinding, item, _ ->
                binding.vm = RowMenuVm(item)
                binding.ivMenu.loadMenu(item)
                // Router is fetched on each tap with the fragment's context, and the tapped
                // entry's code is passed to route.
                binding.menu.setOnClickListener { Router.getInstance(requireContext()).route(item.code) }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_sms_grid_menu
    override fun setupEventListeners() {

    }

    override fun setupObservers() {
    }
}
