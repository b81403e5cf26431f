/*
 * Shows the login menu list as full-width vertical rows. GenericRecyclerAdapter binds each row,
 * and a tap on a row goes to onMenuClicked. dividerVisibility runs before the list is bound, and
 * subclasses can override it because the class and that method are open.
 */
package com.dalbetra.brarilia.android.menu.v3.login

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.brarilia.android.menu.R
import com.dalbetra.brarilia.android.menu.databinding.RowMenuItemFullWidthBinding

open class LoginStartJourneyV3 : LoginMenuContainerV3() {
    override fun setMenu(menuList: List<Menu>) {
        dividerVisibility()
        mBinding.menuContainerRecyclerView.adapter =
            GenericRecyclerAdapter(
                menuList,
                R.layout.row_menu_item_full_width
            ) { binding: RowMenuItemFullWidthBinding, item: Menu, _ ->
                when {
                    // The match ignores case, so "not_activated_yet" also takes this branch. Such
                    // rows hide only the menu image and leave the bottom text and logo as the row
                    // layout defines them.
                    item.code.equals("NOT_ACTIVATED_YET", true) -> {
                        binding.ivMenuItem.visibility = View.GONE
                    }
                    else -> {
                        binding.tvMenuItemBottom.visibility = View.GONE
                        binding.ivMenuLogo.visibility = View.GONE
                        // The image is made visible again because a recycled row may have been
                        // hidden by the NOT_ACTIVATED_YET branch.
                        binding.ivMenuItem.visibility = View.VISIBLE
                        binding.ivMenuItem.loadMenu(item)
                    }
                }
                binding.tvMenuItemTitle.text = item.name
                binding.tvMenuItemDesc.text = item.description
                binding.root.setOnClickListener {
                    onMenuClicked(item)
                }
            }
        // The list is vertical and not reversed, so rows appear in the order of menuList.
        mBinding.menuContainerRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    protected open fun dividerVisibility() {
        mBinding.menuLayoutDivider.visibility = View.VISIBLE
    }
}
