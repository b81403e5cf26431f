/*
 * Shows the menus of one dashboard group on cards, loading them from MenuVm under the group name
 * taken from the MENU_GROUP_TYPE argument. Each card holds up to four submenu tiles and a "more"
 * link that opens the full list. onViewCreated calls getMenus, and the groupedMenus observer
 * builds the nested adapters and posts through viewLoaded whether anything was shown. A tap goes
 * through onMenuClicked, which stores openedMenu and then asks for a Fonepay token, starts a
 * merchant search or routes the menu directly. The merchant and payment observers finish those
 * flows by routing, opening a web view or showing an error dialog.
 */
package com.dalbetra.brarilia.android.dashboard.home.dynamic_menus.dynamic_menu_group_two

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDynamicMenuGroupTwoBinding
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDynamicViewDashboardMenuGroupBinding
import com.dalbetra.brarilia.android.menu.FilterMerchantVm
import com.dalbetra.brarilia.android.menu.databinding.RowMoreMenuItemTwoBinding
import org.koin.android.ext.android.inject
import java.util.ArrayList
import java.util.HashMap

/**
 * Subclasses can change the group, the loading, the click handling and the full-list screen
 * through the open members.
 */
open class DynamicMenuGroupTwoFragment : BaseFragment<FragmentDynamicViewDashboardMenuGroupBinding>() {

    companion object {
        fun getInstance(): DynamicMenuGroupTwoFragment {
            return DynamicMenuGroupTwoFragment()
        }
    }

    /**
     * Set only in onMenuClicked, and read by routeMenu, so routeMenu must not run before a tile
     * has been clicked.
     */
    private lateinit var openedMenu: Menu

    /**
     * Receives Event(true) when the group has at least one menu and Event(false) when it has none.
     */
    var viewLoaded = SingleLiveEvent<Event<Boolean>>()
    protected val menuVm: MenuVm by inject()
    private val filterMerchantVm: FilterMerchantVm by inject()
    private val menuConfig: BaseMenuConfig by inject()
    private val GROUP_CODE = "ACCOUNT_MORE"
    private val paymentVm: PaymentVm by inject()

    private fun onCategoryClicked(menu: Menu) {
        // Fields missing on the menu are filled from others: an empty navLink falls back to
        // pathUrl (navLink "" and pathUrl "/pay" give "/pay"), and a null serviceCode falls back
        // to code.
        val fonepayUserToken = FonepayCategory().copy(
            _name = menu.name,
            code = menu.code,
            pathUrl = menu.navLink.ifEmpty { menu.pathUrl },
            serviceCode = menu.serviceCode ?: menu.code,
            menuType = menu.menuType
        )
        paymentVm.getFonepayUserToken(fonepayUserToken)
    }

    private fun routeMenu() {
        // A menu with a type is routed as a whole Menu object, while a menu with an empty type is
        // routed by its code alone.
        if (openedMenu.menuType.isNotEmpty()) {
            Router.getInstance(requireContext()).route(openedMenu)
        } else {
            Router.getInstance(requireContext()).route(openedMenu.code)
        }
    }

    protected open fun loadMenuList(name: String, menuList: List<Menu>) {
        // The submenus are copied into a new ArrayList before they are handed to openListActivity.
        Router.getInstance(requireContext()).openListActivity(
            name,
            ArrayList(menuList)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setMenuRecyclerView uses mBinding, so it runs after the base class's onCreateView.
        super.onCreateView(inflater, container, savedInstanceState)
        setMenuRecyclerView()
        return mBinding.root
    }

    protected open fun onMenuClicked(menu: Menu) {
        openedMenu = menu
        // An "MG" menu passes its code as the merchant search term. If no merchant is found, the
        // merchantNotFound observer routes the stored openedMenu instead.
        when (menu.menuType) {
            "TWV", "FP" -> {
                onCategoryClicked(menu)
            }
            "MG" -> filterMerchantVm.searchMerchants(menu.code)
            else -> routeMenu()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMenus()
    }

    override fun setupObservers() {
        menuVm.groupedMenus.observe(this) { groupedMenus ->
            val menus = groupedMenus[menuGroup]
            if (!menus.isNullOrEmpty()) {
                viewLoaded.value = Event(true)
                mBinding.dhbDynamicMenuGroupContainer.visibility = View.VISIBLE
                mBinding.dhbDynamicMenuGroupsRv.adapter =
                    GenericRecyclerAdapter<Menu, FragmentDynamicMenuGroupTwoBinding>(
                        menus,
                        R.layout.fragment_dynamic_menu_group_two
                    ) { binding, menu, _ ->
                        binding.dhbLlMenuContainer.visibility = View.VISIBLE
                        binding.dhbMenuTitle.text = menu.name
                        binding.dhbRvMenus.setHasFixedSize(true)
                        binding.dhbRvMenus.adapter =
                            GenericRecyclerAdapter<Menu, RowMoreMenuItemTwoBinding>(
                                // Only the first four submenus are shown inline
                                mutableListOf<Menu>().apply {
                                    // With six submenus, indices 0 to 3 are shown. With three, all
                                    // three are shown. Copying into a new list keeps the adapter
                                    // off the subList view.
                                    if (menu.submenus.size > 4) {
                                        addAll(menu.submenus.subList(0, 4))
                                    } else {
                                        addAll(menu.submenus)
                                    }
                                },
                                R.layout.row_more_menu_item_two
                            ) { binding, item, i ->
                                binding.tvMenuName.text = item.name
                                binding.ivMenu.loadMenu(item)
                                binding.ivMenu.tintMenuCompat(item) {
                                    // Codes "EC" and "ESEWA", matched ignoring case, get a fixed
                                    // colour filter with alpha 100. Every other item is tinted
                                    // with the action colour.
                                    if (item.code.equals("EC", true) || item.code.equals(
                                            "ESEWA",
                                            true
                                        )
                                    ) {
                                        it.setColorFilter(Color.argb(100, 65, 161, 36))
                                    } else {
                                        it.tintWithActionColor()
                                    }
                                }
                                binding.cvMenu.setOnClickListener {
                                    onMenuClicked(item)
                                }
                            }
                        // The "more" link opens all of the card's submenus, not just the four
                        // shown inline.
                        binding.feLoTvMore.setOnClickListener {
                            loadMenuList(menu.name, menu.submenus)
                        }
                    }
            } else {
                viewLoaded.value = Event(false)
            }
        }

        filterMerchantVm.loading.observe(this, getLoadingObs())
        filterMerchantVm.openMerchant.observe(this) { merchant ->
            merchant?.getContentIfNotHandled()?.let {
                // Merchants whose codes are listed in featureMerchants are routed by code, and
                // return@let skips the payment screen for them.
                if (menuConfig.featureMerchants.contains(it.code)) {
                    Router.getInstance(requireContext()).route(it.code)
                    return@let
                }
                // All other merchants open the activity mapped to "MERCHANT_PAYMENT". It gets a
                // HashMap extra named "data" that holds the merchant and an empty accountNumber.
                val data = HashMap<String, Any>()
                data["accountNumber"] = ""
                data["merchant"] = it
                val intent = Intent(
                    requireContext(), ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT")
                )
                intent.putExtra("data", data)
                requireContext().startActivity(intent)
                return@observe
            }
        }

        filterMerchantVm.openMerchantList.observe(this) { list ->
            list?.getContentIfNotHandled()?.let {
                Router.getInstance(requireContext())
                    .openMerchantList(it.name, it.merchants)
            }
        }

        filterMerchantVm.merchantNotFound.observe(this) { event ->
            event?.getContentIfNotHandled()?.takeIf { it == true }?.let {
                routeMenu()
            }
        }

        paymentVm.loading.observe(this, getLoadingObs())
        // On success the returned category's pathUrl opens in the merchant web view under the
        // Fonepay payment title.
        paymentVm.fonepayUserTokenSuccess.observe(this) {
            Router.getInstance(requireContext()).openInWebViewMerchantAfterLogin(
                it.pathUrl,
                getString(R.string.cr_fe_pay_title_fonepay_payment)
            )
        }
        paymentVm.fonepayUserTokenFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }
    }

    override fun setupViews() {

    }

    override fun setupEventListeners() {

    }

    private fun setMenuRecyclerView() {
        mBinding.dhbDynamicMenuGroupsRv.setHasFixedSize(true)
    }

    override fun getLayoutId(): Int = R.layout.fragment_dynamic_view_dashboard_menu_group

    /**
     * Read anew on each access. A missing key yields an empty string, and requireArguments throws
     * IllegalStateException when no arguments bundle is set.
     */
    open val menuGroup: String get() = requireArguments().getString("MENU_GROUP_TYPE", "")

    protected open fun getMenus() {
        menuVm.getMenuByGroupName(menuGroup)
    }
}
