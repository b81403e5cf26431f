/*
 * Shows the login services grid limited to one row of submenus, with the "more" link hidden.
 * processMenus gathers the submenus of every given menu into allItems but puts only the first
 * gridMenuSpanCount of them into items. setupViews gives the grid the same span count, so the
 * shown items fill at most one row.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.brarilia.android.login.databinding.FragmentLoginServicesBinding

class DynamicGridSpanLoginServicesWithNoMoreViewFragment : LoginServicesWithoutHeaderFragment() {
    override fun processMenus(menus: List<Menu>) {
        mBinding.apply {
            clLoginContainer.visibility = View.VISIBLE
        }
        val submenuList = mutableListOf<Menu>()
        menus.forEach {
            // Each menu overwrites the header, so the header shows the last menu's name.
            headerText = it.name
            mBinding.feDaOnlineServicesHeader.text = headerText

            it.submenus.forEach { subMenu -> submenuList.add(subMenu) }
        }
        // allItems receives every submenu, while items below receives only the first row.
        allItems.addAll(submenuList)
        val list = mutableListOf<Menu>()
        // Shows just the first grid row of the submenus
        if (submenuList.isNotEmpty()) {
            // Keeps indices below the span count: with a span count of 4 and 10 submenus, indices
            // 0 to 3 are kept.
            submenuList.forEachIndexed { index, menu ->
                if (index < ApplicationConfiguration.gridMenuSpanCount) {
                    list.add(menu)
                }
            }
        }

        // When the submenus fit in one row, the list holds all of them.
        items.clear()
        items.addAll(list)
        genericRecyclerAdapter?.notifyDataSetChanged()
    }

    override fun setupViews() {
        super.setupViews()
        // The span count equals the cap in processMenus, so the capped items fit one row.
        mBinding.feLoRvOnlineServices.layoutManager = GridLayoutManager(
            requireContext(),
            ApplicationConfiguration.gridMenuSpanCount, GridLayoutManager.VERTICAL, false
        )
        mBinding.feLoTvMore.visibility = View.GONE
    }
}
