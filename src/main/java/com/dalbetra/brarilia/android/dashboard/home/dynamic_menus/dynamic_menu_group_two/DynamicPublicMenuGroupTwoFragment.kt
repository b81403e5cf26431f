/*
 * Shows the public variant of a dynamic dashboard menu group. getMenus asks menuVm for the public
 * menus of menuGroup, and the observer added in setupObservers renders whatever publicGroupedMenus
 * then holds for that group. The result is a two-level list: an outer RecyclerView with one card
 * per menu, and inside each card a nested RecyclerView of that menu's submenus. viewLoaded reports
 * whether the group had anything to show.
 */
package com.dalbetra.brarilia.android.dashboard.home.dynamic_menus.dynamic_menu_group_two

import android.graphics.Color
import android.view.View
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDynamicMenuGroupTwoBinding
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDynamicViewDashboardMenuGroupBinding
import com.dalbetra.brarilia.android.menu.databinding.RowMoreMenuItemTwoBinding

class DynamicPublicMenuGroupTwoFragment : DynamicMenuGroupTwoFragment() {

    /**
     * Runs the parent's observers first so they stay active, then adds the public-menu observer
     * tied to this fragment's lifecycle.
     */
    override fun setupObservers() {
        super.setupObservers()
        with(menuVm) {
            publicGroupedMenus.observe(this@DynamicPublicMenuGroupTwoFragment) { map ->
                map[menuGroup].let {
                    // A missing key and an empty list are treated alike: only viewLoaded is set to
                    // false, and the container's visibility is left as it is.
                    if(it.isNullOrEmpty()) {
                        viewLoaded.value = Event(false)
                    } else{
                        viewLoaded.value = Event(true)
                        // Assumes mBinding holds the dashboard menu-group binding, since the cast
                        // throws otherwise. Each emission of the map builds fresh adapters, so the
                        // whole group is re-rendered.
                        with(mBinding as FragmentDynamicViewDashboardMenuGroupBinding){
                            dhbDynamicMenuGroupContainer.visibility = View.VISIBLE
                            dhbDynamicMenuGroupsRv.adapter =
                                GenericRecyclerAdapter(
                                    it,
                                    R.layout.fragment_dynamic_menu_group_two
                                ) { view: FragmentDynamicMenuGroupTwoBinding, item: Menu, position ->
                                    view.apply {
                                        dhbLlMenuContainer.visibility = View.VISIBLE
                                        dhbMenuTitle.text = item.name
                                        dhbRvMenus.setHasFixedSize(true)
                                        feLoTvMore.setOnClickListener {
                                            Router.getInstance(requireContext())
                                                .openListActivity(item.name, arrayListOf<Menu>().apply {
                                                    addAll(item.submenus)
                                                })
                                        }
                                        dhbRvMenus.adapter =
                                            GenericRecyclerAdapter(item.submenus, R.layout.row_more_menu_item_two) { view1: RowMoreMenuItemTwoBinding, item1: Menu, position1 ->
                                                with(view1) {
                                                    tvMenuName.text = item1.name
                                                    ivMenu.loadMenu(item1)
                                                    // Uses the same rule as the Bind1 classes: codes EC
                                                    // or ESEWA, ignoring case, get a fixed colour filter
                                                    // with alpha 100 of 255, and every other code gets
                                                    // tintWithActionColor.
                                                    ivMenu.tintMenuCompat(item1){
                                                        if(item1.code.equals("EC", true) || item1.code.equals("ESEWA", true)){
                                                            it.setColorFilter(
                                                                Color.argb(100, 65, 161, 36)
                                                            )
                                                        } else {
                                                            it.tintWithActionColor()
                                                        }
                                                    }
                                                    cvMenu.setOnClickListener {
                                                        onMenuClicked(item1)
                                                    }
                                                }
                                            }
                                    }
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only starts the load. The rendering happens in the publicGroupedMenus observer registered in
     * setupObservers.
     */
    override fun getMenus() {
        menuVm.getPublicMenuByGroupName(menuGroup)
    }
}
