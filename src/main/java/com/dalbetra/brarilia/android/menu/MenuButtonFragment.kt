/*
 * Shows the menus of one group as a two-column grid of buttons, each with the menu name and an
 * icon that Glide loads in the background. A tap on any button goes to onMenuClicked. The group
 * type comes from the arguments that getInstance puts in the bundle, and onCreateView copies it
 * over the default. Each button's tag holds its current Glide target, so a row that is reused
 * cancels its earlier load before it starts a new one.
 */
package com.dalbetra.brarilia.android.menu

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.brarilia.android.menu.databinding.RowMenuButtonBinding
import com.google.android.material.button.MaterialButton
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MenuButtonFragment : GenericMenuContainerFragment() {

    /**
     * Clears any target left in the tag before loading. Without this, a recycled button could
     * still receive the icon of the menu it showed before.
     */
    private fun loadMenuIcon(menu: Menu, button: MaterialButton) {
        // Only logs. The load below still runs, and the placeholder stays visible if nothing
        // arrives.
        if (menu.icon.isEmpty() || menu.iconId == 0) Logger.warning("both icon and iconId is empty for $menu, error will be shown")
        (button.tag as? CustomTarget<*>)?.let { Glide.with(requireContext()).clear(it) }
        // The target returned by into is stored in the tag, so the next bind of this button can
        // find it and clear it.
        button.tag = Glide
            .with(requireContext())
            .load(menu.icon)
            .placeholder(com.dalbetra.banksmart.android.core.R.drawable.ic_report_an_error)
            .into(object : CustomTarget<Drawable?>(64, 64) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    button.icon = resource
                    button.iconGravity = MaterialButton.ICON_GRAVITY_START
                    // Alpha 100 of 255 gives a translucent white tint over the loaded icon.
                    button.iconTint = ColorStateList
                        .valueOf(Color.argb(100, 255, 255, 255))
                }

                // The cleared icon is replaced so the button holds no recycled drawable.
                override fun onLoadCleared(placeholder: Drawable?) {
                    button.icon = placeholder
                }

            })
    }

    /**
     * Used only when the fragment has no arguments, because onCreateView replaces it from the
     * bundle.
     */
    override var menuGroupType: String = "ACCOUNT_DASHBOARD"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        arguments?.apply {
            // The !! throws if a bundle exists but lacks MENU_GROUP. getInstance always adds that
            // key.
            menuGroupType = getString(MENU_GROUP)!!
        }
        return mBinding.root
    }


    override fun setMenu(menuList: List<Menu>) {
        // Each call replaces the whole adapter instead of updating the rows in place.
        mBinding.rvMenuList.adapter = GenericRecyclerAdapter<Menu, RowMenuButtonBinding>(
            layoutId = R.layout.row_menu_button,
            items = menuList,
            callback = { binding, menu, _ ->
                binding.btnMenu.text = menu.name
                loadMenuIcon(menu, binding.btnMenu)
                binding.btnMenu.setOnClickListener { onMenuClicked(menu) }
            }
        )
    }

    override fun setMenuRecyclerView() {
        mBinding.rvMenuList.run {
            setHasFixedSize(true)
            // With two columns, five menus fill three rows and the last row holds one button.
            layoutManager = GridLayoutManager(requireContext(), 2)
        }
    }

    companion object {
        private const val MENU_GROUP: String = "menuGroup"
        fun getInstance(menuGroup: String): MenuButtonFragment {
            return MenuButtonFragment().apply {
                arguments = Bundle().apply {
                    putString(MENU_GROUP, menuGroup)
                }
            }
        }
    }
}
