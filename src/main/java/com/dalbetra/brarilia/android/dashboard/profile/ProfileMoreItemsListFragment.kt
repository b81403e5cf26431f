/*
 * Shows a sectioned list of one menu group, with each top-level menu as a header row followed by
 * its submenus as item rows. setupViews builds ProfileMoreItemListAdapter over the shared items
 * list, attaches it and requests the group from MenuVm. The groupedMenus observer then rebuilds
 * that same list and notifies the adapter. A tapped row is routed by menu or by code.
 * menuGroupType is open so that subclasses can choose the group.
 */
package com.dalbetra.brarilia.android.dashboard.profile

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentProfileMoreItemsListBinding
import org.koin.android.ext.android.inject

open class ProfileMoreItemsListFragment : BaseFragment<FragmentProfileMoreItemsListBinding>() {

    init {
        setCurvedToolbarSupported(false)
    }

    private val menuVm: MenuVm by inject()

    override fun getLayoutId(): Int {
        return R.layout.fragment_profile_more_items_list
    }

    override fun onToolbarReady(toolbarMainBinding: ToolbarMainBinding) {
        toolbarMainBinding.pageTitle.setText(R.string.dh_bd_more)
    }

    private lateinit var adapter: ProfileMoreItemListAdapter
    private val items = ArrayList<Item>()
    override fun setupViews() {
        // Falls back to false both when there is no bundle and when the key is missing.
        val isIconEnabled = if (arguments != null) {
            requireArguments().getBoolean(IS_ICON_ENABLED, false)
        } else false
        adapter = ProfileMoreItemListAdapter(items, object : ProfileMoreItemListAdapter.ClickListener{
            override fun onClick(position: Int) {
                // The position indexes the same list the adapter shows, headers included, so a tap
                // on a header routes its top-level menu.
                val menu = items[position].menu
                if (menu.menuType.isNotEmpty()) {
                    Router.getInstance(requireContext()).route(menu)
                } else {
                    Router.getInstance(requireContext()).route(menu.code)
                }
            }
        }, isIconEnabled)
        mBinding.dhBdFgHmMrItmLstRecyclerView.adapter = adapter
        mBinding.dhBdFgHmMrItmLstRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // adapter has to be assigned before processMenus runs, because processMenus calls
        // adapter.notifyDataSetChanged.
        menuVm.getMenuByGroupName(menuGroupType)
    }

    override fun setupEventListeners() {}

    override fun setupObservers() {
        menuVm.groupedMenus.observe(viewLifecycleOwner) {
            (it[menuGroupType] as List<Menu>?)?.let { list ->
                processMenus(list)
            }
        }
    }

    /**
     * For example, menu A with submenus a1 and a2 and menu B with none gives [A header, a1, a2, B
     * header]. The list is rebuilt in a temp list and then copied into items in place, so the
     * adapter's reference stays valid.
     */
    private fun processMenus(menuList: List<Menu>) {
        val tempList = ArrayList<Item>()
        for (menu in menuList) {
            tempList.add(Item(menu, Item.Type.HEADER))
            menu.submenus.forEach { submenu ->
                tempList.add(Item(submenu, Item.Type.ITEM))
            }
        }
        items.apply {
            clear()
            addAll(tempList)
        }
        adapter.notifyDataSetChanged()
        // The title is only ever shown here, never hidden, so an empty group leaves it as the
        // layout set it.
        if (items.isNotEmpty()) {
            mBinding.tvProfileMore.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike MoreProfileListFragment, a missing bundle gives an empty name here rather than an
     * exception.
     */
    open val menuGroupType: String
        get() = arguments?.getString("MENU_GROUP_TYPE", "") ?: ""

    class Item(
        val menu: Menu,
        val type: Type
    ) {
        enum class Type {
            ITEM, HEADER
        }
    }

    companion object {

        const val IS_ICON_ENABLED = "IS_ICON_ENABLED"

        /**
         * The fragment has no arguments, so icons are off and the group name is empty unless the
         * caller sets a bundle.
         */
        fun getInstance(): ProfileMoreItemsListFragment {
            return ProfileMoreItemsListFragment()
        }
    }
}
