/*
 * Requests the public menus of the LOGIN_MORE group when the views are set up and builds the list
 * only when the menu view model's grouped menus arrive, so the row binding and the tap routing
 * live in the observer. If the grouped result has no LOGIN_MORE entry, no adapter is set and the
 * list stays empty.
 */
package com.dalbetra.brarilia.android.login.login.more

import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.databinding.FragmentLoginMoreWithCurveV2Binding
import com.dalbetra.brarilia.android.login.databinding.RowLoginMoreItemBinding
import org.koin.android.ext.android.inject

/**
 * The "more" tab of the login screen (LOGIN_MORE): the public menus of that group (activation,
 * forgot password, account recovery, …); a tap opens the menu through the router.
 */
class LoginMoreFragmentWithCurveV2 : BaseFragment<FragmentLoginMoreWithCurveV2Binding>() {

    private val menuVm: MenuVm by inject()

    override fun getLayoutId(): Int = R.layout.fragment_login_more_with_curve_v2

    override fun setupViews() {
        mBinding.loFgMoreRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The result comes back through publicGroupedMenus, which setupObservers watches.
        menuVm.getPublicMenuByGroupName(MENU_GROUP)
    }

    override fun setupEventListeners() {}

    override fun setupObservers() {
        // Each emission replaces the adapter, so the rows are rebuilt from the new list every
        // time.
        menuVm.publicGroupedMenus.observe(viewLifecycleOwner) { groupedMenus ->
            val menus = groupedMenus[MENU_GROUP] ?: return@observe
            mBinding.loFgMoreRecyclerView.adapter = GenericRecyclerAdapter(
                menus,
                R.layout.row_login_more_item,
                RecyclerCallback<RowLoginMoreItemBinding, Menu> { binding, menu, _ ->
                    binding.loTvMoreItemName.text = menu.name
                    binding.root.setOnClickListener {
                        // A menu with a menu type is routed as the whole Menu object; one whose
                        // menuType is empty is routed by its code alone, so a menu with type ""
                        // and code "X" goes to route("X").
                        if (menu.menuType.isNotEmpty()) {
                            Router.getInstance(requireContext()).route(menu)
                        } else {
                            Router.getInstance(requireContext()).route(menu.code)
                        }
                    }
                }
            )
        }
    }

    companion object {
        /**
         * The same key is used for the request and for the lookup in the grouped map, so the two
         * must match.
         */
        private const val MENU_GROUP = "LOGIN_MORE"
    }
}
