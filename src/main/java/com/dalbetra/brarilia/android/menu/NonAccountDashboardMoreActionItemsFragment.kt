/*
 * Replaces the inherited card list with filled buttons that show the name centered and the icon at
 * the end. Glide loads each icon into a target kept in the button's tag, and that target is
 * cleared when the row is reused. EC and ESEWA buttons are tinted green twice: once at bind time
 * and again when the icon arrives. The group type is a fixed getter, and getInstance passes no
 * arguments.
 */
package com.dalbetra.brarilia.android.menu

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.brarilia.android.menu.databinding.RowMenuActionItemFilledBinding
import com.google.android.material.button.MaterialButton
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NonAccountDashboardMoreActionItemsFragment : MenuListContainerFragment() {
    /**
     * The getter returns the same constant on every read, and nothing sets it.
     */
    override val menuGroupType: String
        get() = "NON_ACCOUNT_DASHBOARD_MORE_ACTION_ITEMS"

    override fun setMenu(menuList: List<Menu>) {
        // Overrides the parent's setMenu entirely, so the card layout of MenuListContainerFragment
        // is never used here.
        mBinding.rvMenuList.adapter = GenericRecyclerAdapter<Menu, RowMenuActionItemFilledBinding>(
            layoutId = R.layout.row_menu_action_item_filled,
            items = menuList,
            callback = { binding, item, _ ->
                binding.btnMenu.text = item.name
                binding.btnMenu.textAlignment = View.TEXT_ALIGNMENT_CENTER
                (binding.btnMenu.tag as? CustomTarget<*>)?.let { Glide.with(requireContext()).clear(it) }
                binding.btnMenu.tag = Glide.with(requireContext())
                    .load(item.icon)
                    .into(object : CustomTarget<Drawable>(64, 64) {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            binding.btnMenu.icon = resource
                            // Icon sits after the text, opposite to MenuButtonFragment's start
                            // gravity.
                            binding.btnMenu.iconGravity = MaterialButton.ICON_GRAVITY_END
                            // The tint is set whenever the icon arrives: green for EC/ESEWA, white
                            // otherwise.
                            binding.btnMenu.iconTint = if ("EC".equals(item.code, ignoreCase = true) || "ESEWA".equals(item.code, ignoreCase = true))
                                // This green matches the alpha 100 tint set at bind time.
                                ColorStateList.valueOf(Color.argb(100, 65, 161, 36))
                            else ColorStateList
                                .valueOf(Color.argb(100, 255, 255, 255))
                        }

                        // Clears the icon when a reused row cancels this load.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            binding.btnMenu.icon = placeholder
                        }

                    })

                if ("EC".equals(item.code, ignoreCase = true) || "ESEWA".equals(item.code, ignoreCase = true)) {

                    // Set synchronously during bind, before the icon has loaded. The tint here
                    // applies to whatever icon the button already holds, and onResourceReady sets
                    // it again later.
                    binding.btnMenu.iconTintMode = PorterDuff.Mode.SRC_IN
                    binding.btnMenu.iconTint = ColorStateList.valueOf(Color.argb(100, 65, 161, 36))
                }
                binding.btnMenu.setOnClickListener {
                    // Delegates to onMenuClicked with the item captured for this row.
                    onMenuClicked(item)
                }
            }
        )
    }


    companion object {
        /**
         * No bundle is needed, because the group type comes from the getter.
         */
        fun getInstance(): NonAccountDashboardMoreActionItemsFragment {
            return NonAccountDashboardMoreActionItemsFragment()
        }
    }
}
