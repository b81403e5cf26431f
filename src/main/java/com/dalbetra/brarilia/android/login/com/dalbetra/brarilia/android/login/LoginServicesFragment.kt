/*
 * Shows the login screen's list of public service menus. onCreate asks MenuVm to load the
 * "LOGIN_SERVICES_MENU" group, and setupObservers passes that group's menus to processMenus when
 * they arrive. processMenus flattens their submenus into allItems and copies at most four of them
 * into items, the list that the adapter built in setupViews draws. Tapping a row routes by the
 * menu itself or by its code, and the "more" view opens a list activity with every submenu under
 * the header text. processMenus is open and protected so that subclasses can change how the list
 * is filled.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.databinding.FragmentLoginServicesBinding
import com.dalbetra.brarilia.android.login.databinding.ItemLoginServicesItemBinding
import org.koin.android.ext.android.inject

open class LoginServicesFragment : BaseFragment<FragmentLoginServicesBinding>() {

    private val menuVm: MenuVm by inject()
    /**
     * The adapter wraps the same items list, so processMenus edits items in place and then
     * notifies it. It stays null until setupViews runs, which is why it is called with a safe
     * call.
     */
    protected var genericRecyclerAdapter: GenericRecyclerAdapter<Menu, ItemLoginServicesItemBinding>? = null

    /**
     * These are the visible rows, at most four. allItems keeps every flattened submenu for the
     * "more" list.
     */
    protected val items: MutableList<Menu> = arrayListOf()
    /**
     * Holds the name of the last group menu seen in processMenus and is reused as the title of the
     * "more" list.
     */
    protected var headerText = ""
    protected val allItems: MutableList<Menu> = arrayListOf()

    override fun getLayoutId(): Int =
        R.layout.fragment_login_services

    override fun setupViews() {

        genericRecyclerAdapter =
            GenericRecyclerAdapter(items, R.layout.item_login_services_item, { binding, item, _ ->
                binding.apply {
                    ivMenu.loadMenu(item)
                    ivMenu.tintMenuCompat(item) {
                        it.tintMenu(item, R.attr.menuIconColor)
                    }
                    tvMenuName.text = item.name
                    root.setOnClickListener {
                        // A menu with a non-empty menuType is routed as a whole object. Otherwise
                        // only its code string is used to pick the destination.
                        if (item.menuType.isNotEmpty())
                            Router.getInstance(requireContext())
                                .route(item)
                        else
                            Router.getInstance(requireContext())
                                .route(item.code)
                    }
                }
            })

        mBinding.feLoRvOnlineServices.adapter = genericRecyclerAdapter

    }

    protected open fun processMenus(menus: List<Menu>) {
        // The container is shown only once menus arrive, because the observer skips null or empty
        // groups.
        mBinding.clLoginContainer.visibility = View.VISIBLE
        val submenus = arrayListOf<Menu>()

        // Each group menu overwrites the header, so with two groups the header shows the second
        // one's name. Submenus are appended in group order.
        menus.forEach {
            headerText = it.name
            mBinding.feDaOnlineServicesHeader.text = headerText
            it.submenus.forEach { submenu ->
                submenus.add(submenu)
            }
        }
        allItems.clear()
        allItems.addAll(submenus)
        val trimmedSubmenus = arrayListOf<Menu>()

        // Only the first four submenus are copied into the visible list when there are more than
        // four; otherwise all of them are copied.
        if (submenus.size > 4) {
            // With six submenus, indices 0 to 3 are shown, and 4 and 5 appear only in allItems.
            submenus.forEachIndexed { index, menu ->
                if (index < 4) trimmedSubmenus.add(menu)
            }
        } else {
            trimmedSubmenus.addAll(submenus)
        }

        items.clear()
        items.addAll(trimmedSubmenus)
        genericRecyclerAdapter?.notifyDataSetChanged()
    }

    override fun setupObservers() {
        menuVm.publicGroupedMenus.observe(viewLifecycleOwner) { groupedMenu ->
            val loginServicesMenu = groupedMenu["LOGIN_SERVICES_MENU"]
            // A missing or empty group leaves the current rows, header and container visibility
            // unchanged.
            if (!loginServicesMenu.isNullOrEmpty()) {
                processMenus(loginServicesMenu)
            }
        }

    }

    override fun setupEventListeners() {
        mBinding.feLoTvMore.setOnClickListener {
            // allItems is copied into a new ArrayList, so the list activity gets a snapshot taken
            // at the moment of the tap.
            Router.getInstance(requireContext()).openListActivity(headerText, ArrayList(allItems))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request is made before any view exists. The result reaches processMenus only through
        // the observer registered later in setupObservers.
        menuVm.getPublicMenuByGroupName("LOGIN_SERVICES_MENU")
    }
}
