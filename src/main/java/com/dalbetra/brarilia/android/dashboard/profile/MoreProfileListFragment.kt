/*
 * Shows a flat list of the submenu entries under one menu group, named by the "MENU_GROUP_TYPE"
 * argument. The group is requested from MenuVm once the view exists, and the result comes back
 * through the groupedMenus observer. That observer flattens the submenus of each top-level menu
 * into processedMenuList. If the list has entries, it shows the title and attaches an adapter over
 * that list; if it is empty, it hides the list container. Tapping a row sends it to Router, either
 * by the whole menu or by its code.
 */
package com.dalbetra.brarilia.android.dashboard.profile

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentProfileMoreItemsListBinding
import com.dalbetra.brarilia.android.dashboard.databinding.ItemProfileMoreItemBinding
import org.koin.android.ext.android.inject

class MoreProfileListFragment :
    BaseFragment<FragmentProfileMoreItemsListBinding>() {

    init {
        setCurvedToolbarSupported(false)
    }

    private val menuVm: MenuVm by inject()

    override fun getLayoutId(): Int {
        return R.layout.fragment_profile_more_items_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only starts the load; the rows are built when groupedMenus emits in the observer below.
        menuVm.getMenuByGroupName(menuGroupType)
    }

    override fun setupViews() {
        mBinding.dhBdFgHmMrItmLstRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun setupEventListeners() {}

    //contains only nested menu
    private val processedMenuList = mutableListOf<Menu>()
    override fun setupObservers() {
        // If the map has no entry for this group, processMenus is skipped, so processedMenuList
        // keeps whatever an earlier emission left in it.
        menuVm.groupedMenus.observe(viewLifecycleOwner) {
            //NESTED MENUS
            (it[menuGroupType] as List<Menu>?)?.let { nestedMenus ->
                processMenus(nestedMenus)
            }
            // Only the title is made visible in the non-empty branch, so a container hidden by an
            // earlier empty emission stays hidden.
            if (processedMenuList.isNotEmpty()) {
                mBinding.tvProfileMore.visibility = View.VISIBLE
                // Every non-empty emission builds a new adapter, all over the same list instance.
                setupAdapter()
            } else {
                mBinding.cvMoreItemContainer.visibility = View.GONE
                mBinding.tvProfileMore.visibility = View.GONE
            }
        }
    }

    fun setupAdapter() {
        mBinding.dhBdFgHmMrItmLstRecyclerView.adapter = GenericRecyclerAdapter(
            processedMenuList,
            R.layout.item_profile_more_item
        ) { binding: ItemProfileMoreItemBinding, menu: Menu, _ ->
            binding.apply {
                dhBdItmHmMrItmTitle.text = menu.name
                feDaSecurityOptionDesc.text = menu.description
                dhBdItmHmMrItmIcon.loadMenu(menu)
                dhBdItmHmMrItmIcon.tintMenuCompat(menu) { it.tintWithActionColor() }
                root.setOnClickListener {
                    // A menu with a non-empty menuType is routed as a whole object; otherwise only
                    // its code string is passed.
                    if (menu.menuType.isNotEmpty())
                        Router.getInstance(requireContext()).route(menu)
                    else
                        Router.getInstance(requireContext()).route(menu.code)
                }
            }
        }
    }

    /**
     * Top-level menus themselves are dropped; for example, two menus with 2 and 3 submenus give 5
     * rows. Clearing first keeps repeated emissions from piling up duplicates.
     */
    private fun processMenus(nestedMenus: List<Menu>) {
        processedMenuList.clear()
        for (menu in nestedMenus) {
            val submenus = menu.submenus
            for (subMenuList in submenus) {
                processedMenuList.add(subMenuList)
            }
        }
    }

    /**
     * requireArguments throws if no bundle was set; a bundle without the key yields an empty group
     * name.
     */
    val menuGroupType: String
        get() = requireArguments().getString(
            "MENU_GROUP_TYPE",
            ""
        )

    companion object {
        // The fragment comes back with no arguments, so the caller must set a bundle holding
        // MENU_GROUP_TYPE before menuGroupType is read.
        fun getInstance(): MoreProfileListFragment {
            return MoreProfileListFragment()
        }
    }
}
