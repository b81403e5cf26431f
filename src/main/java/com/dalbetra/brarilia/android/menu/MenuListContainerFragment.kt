/*
 * Abstract base that lists menus as cards with a name and an icon. Subclasses supply the group
 * type. Taps on a card are passed to onMenuClicked.
 */
package com.dalbetra.brarilia.android.menu

import android.graphics.Color
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import com.dalbetra.brarilia.android.menu.databinding.RowMoreMenuItemBinding

abstract class MenuListContainerFragment : GenericMenuContainerFragment() {
    override fun setMenu(menuList: List<Menu>) {
        mBinding.rvMenuList.adapter = GenericRecyclerAdapter<Menu, RowMoreMenuItemBinding>(
            layoutId = R.layout.row_more_menu_item,
            items = menuList,
            callback = { binding, item, _ ->
                binding.tvMenuName.text = item.name
                binding.ivMenu.loadMenu(item)
                binding.ivMenu.tintMenuCompat(item) {
                    // The action-color tint runs first, so for EC or ESEWA the green filter below
                    // is applied last.
                    it.tintWithActionColor()
                    if ("EC".equals(item.code, ignoreCase = true) || "ESEWA".equals(item.code, ignoreCase = true)) {
                        // The filter is set on the view passed to the callback, with alpha 100
                        // making the green translucent.
                        it.setColorFilter(Color.argb(100, 65, 161, 36))
                    }
                }
                binding.cvMenu.setOnClickListener {
                    onMenuClicked(item)
                }
            }
        )
    }
}
