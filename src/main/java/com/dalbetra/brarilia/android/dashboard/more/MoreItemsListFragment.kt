/*
 * Shows one menu group as a flat list in which each menu becomes a header row followed by its
 * submenus as item rows. setupViews builds the adapter over the shared items list and asks MenuVm
 * for the group. The groupedMenus observer then picks that group's entry, and processMenus refills
 * items in place. The group key comes from the "MENU_GROUP_TYPE" argument unless a subclass
 * overrides getMenuGroupType.
 */
package com.dalbetra.brarilia.android.dashboard.more

import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentHomeMoreItemsListBinding
import org.koin.android.ext.android.inject

open class MoreItemsListFragment : BaseFragment<FragmentHomeMoreItemsListBinding>() {
    /**
     * Pairs a Menu with the kind of row it is shown as.
     */
    class Item(val menu: Menu, val type: Type) {
        enum class Type {
            ITEM,
            HEADER
        }
    }

    companion object {
        const val IS_ICON_ENABLED = "IS_ICON_ENABLED"

        fun getInstance() = MoreItemsListFragment()
    }

    private lateinit var adapter: MoreItemListAdapter
    /**
     * This same list instance is given to the adapter, so it must be changed in place and never
     * reassigned.
     */
    private val items: MutableList<Item> = mutableListOf()

    private val menuVm: MenuVm by inject()

    init {
        setCurvedToolbarSupported(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_more_items_list
    }

    override fun setupViews() {
        // The icon flag defaults to false when there are no arguments or the key is missing.
        val isIconEnabled = if (arguments != null) arguments!!.getBoolean(IS_ICON_ENABLED, false) else false
        adapter = MoreItemListAdapter(items, object : MoreItemListAdapter.ClickListener {
            override fun onClick(pos: Int) {
                items[pos].menu.also { menu ->
                    if (menu.menuType.isNotEmpty()) {
                        Router.getInstance(requireContext())
                            .route(menu)
                    } else {
                        Router.getInstance(requireContext())
                            .route(menu.code)
                    }
                }
            }
        }, isIconEnabled)

        mBinding.dhBdFgHmMrItmLstRecyclerView.apply {
            adapter = this@MoreItemsListFragment.adapter
        }

        mBinding.dhBdFgHmMrItmLstRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
        }

        // The result is not returned here; it is picked up by the groupedMenus observer in
        // setupObservers.
        menuVm.getMenuByGroupName(getMenuGroupType())
    }

    /**
     * Subclasses may override this; the default returns "" when the arguments or the key are
     * absent.
     */
    open fun getMenuGroupType(): String {
        return arguments?.getString("MENU_GROUP_TYPE", "") ?: ""
    }

    override fun onToolbarReady(toolbarMainBinding: ToolbarMainBinding) {
        toolbarMainBinding.pageTitle.setText(R.string.dh_bd_more)
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        menuVm.groupedMenus.observe(viewLifecycleOwner) {
            // Entries for other groups are ignored. If this fragment's key is absent, the current
            // list stays unchanged.
            it[getMenuGroupType()]?.also { menuList ->
                processMenus(menuList)
            }
        }
    }

    /**
     * Flattens one level of submenus. For example, A with submenus a1 and a2, followed by B with
     * none, becomes HEADER A, ITEM a1, ITEM a2, HEADER B.
     */
    private fun processMenus(list: List<Menu>) {
        val allItems = mutableListOf<Item>()
        list.forEach {
            allItems.add(Item(it, Item.Type.HEADER))
            it.submenus.forEach { menu ->
                allItems.add(Item(menu, Item.Type.ITEM))
            }
        }
        // The list is cleared before refilling so that repeated emissions replace the rows instead
        // of duplicating them. notifyDataSetChanged then redraws every row.
        items.clear()
        items.addAll(allItems)
        adapter.notifyDataSetChanged()
    }
}
