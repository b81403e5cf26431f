/*
 * Shows one named menu group as a list of header rows, each with its own nested list of submenus,
 * and handles clicks on those submenus. When menuVm.groupedMenus emits, processMenuGroup takes the
 * entry for getMenuGroup(), reports through viewLoaded whether anything is shown, and binds one
 * header row per top-level menu. Each row gets a DynamicItemMenuGroupAdapter whose clicks come
 * back through ProcessMenuGroupCallback to onMenuClicked. That method asks PaymentVm for a token,
 * starts a merchant search in FilterMerchantVm, or routes directly, and the observers in
 * setupObservers act on the results of the first two.
 */
package com.dalbetra.brarilia.android.dashboard.home.dynamic_menus.dynamic_row_view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.DynamicItemHeaderBinding
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDynamicItemViewDashboardMenuGroupBinding
import com.dalbetra.brarilia.android.menu.FilterMerchantVm
import org.koin.android.ext.android.inject

open class DynamicItemViewMenuGroupFragment :
    BaseFragment<FragmentDynamicItemViewDashboardMenuGroupBinding>() {

    /**
     * Replaced every time a header row is bound, so it holds only the adapter of the row bound
     * most recently.
     */
    private lateinit var adapter: DynamicItemMenuGroupAdapter
    /**
     * Set by onMenuClicked before a merchant search starts, so that the merchantNotFound observer
     * can still route the same menu once the search ends empty.
     */
    private lateinit var openedMenu: Menu

    /**
     * Emits false when the group has no menus and true once it has some, so a host can show or
     * hide this section.
     */
    var viewLoaded: SingleLiveEvent<Event<Boolean>> = SingleLiveEvent()

    protected val menuVm: MenuVm by inject()
    private val filterMerchantVm: FilterMerchantVm by inject()
    private val menuConfig: BaseMenuConfig by inject()
    val items = mutableListOf<Menu>()
    private val headerItems = mutableListOf<Menu>()

    /**
     * Defaults to true and is then read from the arguments in onViewCreated, before any header row
     * is bound.
     */
    private var viewAllVisible = true

    companion object {
        fun getInstance(): DynamicItemViewMenuGroupFragment {
            return DynamicItemViewMenuGroupFragment()
        }
    }


    private val paymentVm: PaymentVm by inject()

    private fun onCategoryClicked(menu: Menu) {
        // Fields left out of the copy keep the defaults of a new FonepayCategory. pathUrl falls
        // back to the menu's pathUrl when navLink is empty, and serviceCode falls back to code
        // when it is null. For example, navLink "" with pathUrl "/pay" gives "/pay".
        val category = FonepayCategory()
        val fonepayCategory = category.copy(
            _name = menu.name,
            code = menu.code,
            pathUrl = menu.navLink.ifEmpty { menu.pathUrl },
            serviceCode = menu.serviceCode ?: menu.code,
            menuType = menu.menuType
        )
        paymentVm.getFonepayUserToken(fonepayCategory)
    }

    fun onMenuClicked(menu: Menu) {
        // FP and TWV menus take the token path only for a logged-in user, and that path leaves
        // openedMenu unchanged. Logged-out users fall through to the MG check and to routing like
        // any other type.
        if (LoginSession.isUserLoggedIn && menu.menuType == "FP") {
            onCategoryClicked(menu)
            return
        } else if (LoginSession.isUserLoggedIn && menu.menuType == "TWV") {
            onCategoryClicked(menu)
            return
        }
        openedMenu = menu
        // For MG menus, routing waits for the search result: a merchant, a merchant list, or
        // merchantNotFound, which then calls routeMenu.
        if (menu.menuType == "MG") {
            filterMerchantVm.searchMerchants(menu.code)
            return
        }
        routeMenu()
    }

    private fun routeMenu() {
        // A menu with a type is routed as a whole Menu, while an empty type routes by code alone.
        if (openedMenu.menuType.isNotEmpty()) {
            Router.getInstance(requireContext()).route(openedMenu)
        } else {
            Router.getInstance(requireContext()).route(openedMenu.code)
        }
    }

    protected open fun getMenus() {
        menuVm.getMenuByGroupName(getMenuGroup())
    }

    private fun setMenuRecyclerView() {
        mBinding.dhbDynamicMenuGroupsRv.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(requireContext())
        mBinding.dhbDynamicMenuGroupsRv.layoutManager = layoutManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setMenuRecyclerView()
        return mBinding.root
    }

    override fun setupViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key is read only when the view is created, so changing the argument later has no
        // effect until the view is created again.
        viewAllVisible = requireArguments().getBoolean("VIEW_ALL_VISIBILITY", true)
        getMenus()
    }

    override fun setupEventListeners() {
    }

    protected open fun processMenuGroup(menuListMap: Map<String, List<Menu>>) {
        // A missing key and an empty list are handled the same way. Both report false and leave
        // the container's visibility and the current adapter as they are.
        val menuList = menuListMap[getMenuGroup()]
        if (menuList.isNullOrEmpty()) {
            viewLoaded.value = Event(false)
            return
        } else {
            viewLoaded.value = Event(true)
            mBinding.dhbDynamicMenuGroupContainer.visibility = View.VISIBLE
        }

        headerItems.clear()
        for (menu in menuList) {
            // Headers from each emission replace those of the previous emission of groupedMenus.
            headerItems.add(menu)
        }

        // Each time a header row is bound, the callback builds a new list from that header's
        // submenus. It hides the title when the name is empty and shows or hides View All using
        // viewAllVisible, where the hidden button still keeps its space. GRID and
        // GRID_WITHOUT_CARD rows use a grid with ApplicationConfiguration.gridMenuSpanCount
        // columns, and every other row type uses a vertical list.
        mBinding.dhbDynamicMenuGroupsRv.adapter = GenericRecyclerAdapter(
            items = headerItems,
            layoutId = R.layout.dynamic_item_header,
            callback = { binding: DynamicItemHeaderBinding, menu: Menu, _ ->
                val groupItems = mutableListOf<Menu>()
                menu.submenus.onEach {
                    // Each binding of a header row builds its own list from that header's
                    // submenus, so groups do not share or repeat entries.
                    groupItems.add(it)
                }
                if (menu.name.isNotEmpty()) binding.dhBdItmHmMrHdrTitle.text = menu.name
                else binding.dhBdItmHmMrHdrTitle.visibility = View.GONE

                binding.btnViewAll.visibility = if (viewAllVisible) View.VISIBLE else View.INVISIBLE
                binding.btnViewAll.setOnClickListener {
                    // A copy of this group's items is passed to the opened screen.
                    Router.getInstance(requireContext())
                        .openListActivity(menu.name, ArrayList(groupItems))
                }

                adapter = DynamicItemMenuGroupAdapter(
                    dataList = groupItems,
                    rowType = getRowType(),
                    navigator = ProcessMenuGroupCallback()
                )
                binding.dhbDynamicMenuGroupsRv.adapter = adapter
                when (getRowType()) {
                    "GRID", "GRID_WITHOUT_CARD" -> binding.dhbDynamicMenuGroupsRv.layoutManager =
                        GridLayoutManager(requireContext(), ApplicationConfiguration.gridMenuSpanCount)

                    else -> binding.dhbDynamicMenuGroupsRv.layoutManager =
                        LinearLayoutManager(requireContext())
                }
                adapter.notifyDataSetChanged()
            }
        )

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupObservers() {
        // Runs again on every emission, so each new map rebuilds all header rows from scratch.
        menuVm.groupedMenus.observe(this, this::processMenuGroup)

        filterMerchantVm.loading.observe(this, getLoadingObs())

        filterMerchantVm.openMerchant.observe(this) { eventMerchant ->
            eventMerchant?.contentIfNotHandled?.let {
                // Feature merchants are routed by code. Any other merchant opens the
                // MERCHANT_PAYMENT activity with a "data" map that holds the merchant and an empty
                // accountNumber.
                if (menuConfig.getFeatureMerchants().contains(it.code)) {
                    Router.getInstance(requireContext()).route(it.code)
                } else Intent(
                    requireContext(),
                    ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT")
                ).apply {
                    putExtra("data", hashMapOf<String, Any>().apply {
                        put("accountNumber", "")
                        put("merchant", it)
                    })
                }.run {
                    requireContext().startActivity(this)
                }
            }
        }

        filterMerchantVm.openMerchantList.observe(this) {
            // A search that matched a group of merchants opens a list screen titled with the
            // group's name.
            it?.contentIfNotHandled?.let { merchantGroup ->
                Router.getInstance(requireContext())
                    .openMerchantList(merchantGroup.name, merchantGroup.merchants)
            }
        }

        filterMerchantVm.merchantNotFound.observe(this) {
            // Comparing with true treats both an already handled event and a null one as "do
            // nothing".
            if (it?.contentIfNotHandled == true) {
                routeMenu()
            }
        }

        paymentVm.loading.observe(this, getLoadingObs())
        // A successful token request opens the returned pathUrl in a web view under the payment
        // title string.
        paymentVm.fonepayUserTokenSuccess.observe(this) { api ->
            Router.getInstance(requireContext()).openInWebViewMerchantAfterLogin(
                api.pathUrl,
                getString(R.string.cr_fe_pay_title_fonepay_payment)
            )
        }
        // A failed token request shows the API message in an error dialog and does not route.
        paymentVm.fonepayUserTokenFailure.observe(this) { api ->
            NotificationUtils.errorDialog(requireContext(), api.message)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_dynamic_item_view_dashboard_menu_group

    open fun getMenuGroup(): String {
        // With no MENU_GROUP_TYPE argument, the lookup key is an empty string.
        return requireArguments().getString("MENU_GROUP_TYPE", "")
    }

    open fun getRowType(): String {
        // With no ROW_TYPE argument, rows use the LINEAR (vertical list) layout.
        return requireArguments().getString("ROW_TYPE", "LINEAR")
    }

    /**
     * Passed to each row adapter, so a submenu click takes the same path as a direct call to
     * onMenuClicked.
     */
    inner class ProcessMenuGroupCallback : DynamicItemCallback {
        override fun onCategoryClicked(category: Menu) {
            onMenuClicked(category)
        }
    }
}
