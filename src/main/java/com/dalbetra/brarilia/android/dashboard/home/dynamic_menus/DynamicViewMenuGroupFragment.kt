/*
 * Shows a dashboard section for one menu group as a nested list: each parent menu gets a title row
 * and a grid of its submenus. Opening the view requests the group's menus, and the groupedMenus
 * observer builds the adapters once they arrive. A submenu tap goes through onMenuClicked to one
 * of three paths: a payment token request, a merchant search, or direct routing. The observers
 * registered in setupObservers receive each result and open a web view, a merchant payment
 * activity or a merchant list, or fall back to routeMenu. openedMenu is the state these calls
 * share: it is set before a merchant search so the not-found fallback can route the same menu.
 */
package com.dalbetra.brarilia.android.dashboard.home.dynamic_menus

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
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDynamicViewDashboardMenuGroupBinding
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDynamicViewMenuBinding
import com.dalbetra.brarilia.android.menu.FilterMerchantVm
import com.dalbetra.brarilia.android.menu.databinding.RowMoreMenuItemBinding
import org.koin.android.ext.android.inject

class DynamicViewMenuGroupFragment : BaseFragment<FragmentDynamicViewDashboardMenuGroupBinding>() {

    /**
     * Used both to request menus and to pick the list out of groupedMenus. The two uses must
     * match, or the section always reports no content.
     */
    private val GROUP_CODE = "DASHBOARD_MORE_SERVICES"

    private val menuVm by inject<MenuVm>()
    private val filterMerchantVm by inject<FilterMerchantVm>()

    private val menuConfig by inject<BaseMenuConfig>()
    private val paymentVm by inject<PaymentVm>()
    /**
     * Assigned only in onMenuClicked, after the token paths have returned. routeMenu reads it, so
     * routeMenu must not run before a submenu has been tapped.
     */
    private lateinit var openedMenu: Menu
    /**
     * Emits false when the group is missing or empty and true once it has menus, so the hosting
     * screen can decide whether to show this section.
     */
    var viewLoaded: SingleLiveEvent<Event<Boolean>> = SingleLiveEvent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call runs first because both setMenuRecyclerView and the return value use
        // mBinding.
        super.onCreateView(inflater, container, savedInstanceState)
        setMenuRecyclerView()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result arrives asynchronously through the groupedMenus observer, not as a return
        // value.
        getMenus()
    }

    private fun onCategoryClicked(menu: Menu) {
        // navLink is used unless it is empty, and then pathUrl is used instead. A null serviceCode
        // falls back to code. For example, navLink "" and pathUrl "/x" give pathUrl "/x".
        val category = FonepayCategory(
            _name = menu.name,
            pathUrl = menu.navLink.ifEmpty { menu.pathUrl },
            code = menu.code,
            serviceCode = menu.serviceCode ?: menu.code,
            menuType = menu.menuType
        )

        // The outcome comes back through the fonepayUserTokenSuccess and fonepayUserTokenFailure
        // observers.
        paymentVm.getFonepayUserToken(category)
    }

    private fun onMenuClicked(openedMenu: Menu) {
        // Both token paths require a login. A logged-out user's FP or TWV menu falls through to
        // the MG check and then to routeMenu.
        if (LoginSession.isUserLoggedIn() && openedMenu.menuType == "FP") {
            onCategoryClicked(openedMenu)
            return
        }
        if (LoginSession.isUserLoggedIn() && openedMenu.menuType == "TWV") {
            onCategoryClicked(openedMenu)
            return
        }

        // Stored before branching so the merchantNotFound observer can route this menu after a
        // failed search.
        this.openedMenu = openedMenu

        if (openedMenu.menuType == "MG") {
            filterMerchantVm.searchMerchants(openedMenu.code)
        } else {
            routeMenu()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic_view_dashboard_menu_group
    }

    override fun setupViews() {
    }

    override fun setupObservers() {
        menuVm.groupedMenus.observe(this) { groupedMenu ->
            val menus = groupedMenu[GROUP_CODE]
            // The value is null when the key is absent. Both null and empty signal false and leave
            // the container's visibility unchanged.
            if (menus.isNullOrEmpty()) {
                viewLoaded.value = Event(false)
                return@observe
            }

            viewLoaded.value = Event(true)

            // This is the only place the container is made visible.
            mBinding.dhbDynamicMenuGroupContainer.visibility = View.VISIBLE
            mBinding.dhbDynamicMenuGroupsRv.adapter = GenericRecyclerAdapter(
                menus,
                R.layout.fragment_dynamic_view_menu
            ) { parentBinding: FragmentDynamicViewMenuBinding, parentMenu: Menu, _ ->
                parentBinding.dhbLlMenuContainer.visibility = View.VISIBLE

                parentBinding.dhbMenuTitle.text = parentMenu.name

                // The button is shown only when the flag is set, but its click listener is
                // attached either way.
                if(ApplicationConfiguration.enableViewAllDashboardMoreServies) {
                    parentBinding.btnViewAll.visibility = View.VISIBLE
                }

                parentBinding.btnViewAll.setOnClickListener {
                    openGridListWithoutCardActivity(parentMenu.name, parentMenu.submenus)
                }
                parentBinding.dhbRvMenus.setHasFixedSize(true)
                parentBinding.dhbRvMenus.adapter = GenericRecyclerAdapter(
                    parentMenu.submenus,
                    R.layout.row_more_menu_item
                ) { childBinding: RowMoreMenuItemBinding, childMenu: Menu, _ ->
                    childBinding.tvMenuName.text = childMenu.name
                    childBinding.ivMenu.loadMenu(childMenu)
                    childBinding.ivMenu.tintMenuCompat(childMenu) {
                        // Codes that start with "EC" or "ESEWA", ignoring case, get a fixed ARGB
                        // color filter. Every other code takes the action color. For example,
                        // "ecPay" matches but "PEC" does not.
                        if (childMenu.code.startsWith(
                                "EC",
                                true
                            ) || childMenu.code.startsWith("ESEWA", true)
                        )
                            it.setColorFilter(Color.argb(100, 65, 161, 36))
                        else it.tintWithActionColor()
                    }
                    childBinding.cvMenu.setOnClickListener {
                        onMenuClicked(
                            childMenu
                        )
                    }
                }
            }
        }

        filterMerchantVm.loading.observe(this, loadingObs)
        filterMerchantVm.openMerchant.observe(this) {
            // If the event or its content is null, nothing happens.
            val merchant = it?.contentIfNotHandled ?: return@observe

            // A merchant code listed in featureMerchants is routed by code alone. Any other
            // merchant opens the activity mapped to MERCHANT_PAYMENT, with a map under "data" that
            // holds an empty accountNumber and the merchant.
            if (menuConfig.featureMerchants.contains(merchant.code)) {
                val router = Router.getInstance(requireContext())
                router.route(merchant.code)
                return@observe
            }

            val bundle = hashMapOf<String, Any>()
            bundle["accountNumber"] = ""
            bundle["merchant"] = merchant

            val activity = ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT")
            val intent = Intent(requireContext(), activity)
            intent.putExtra("data", bundle)
            requireContext().startActivity(intent)
        }
        filterMerchantVm.openMerchantList.observe(this) {
            val merchantGroup = it?.contentIfNotHandled ?: return@observe
            val router = Router.getInstance(requireContext())
            router.openMerchantList(merchantGroup.name, merchantGroup.merchants)
        }
        filterMerchantVm.merchantNotFound.observe(this) {
            val merchantNotFound = it?.contentIfNotHandled ?: return@observe
            // Only a true value falls back to routing the menu that started the search.
            if (merchantNotFound) {
                routeMenu()
            }
        }
        paymentVm.loading.observe(this, loadingObs)
        // Opens the pathUrl of the token result in a web view, titled with the payment string
        // resource.
        paymentVm.fonepayUserTokenSuccess.observe(this, {
            val router = Router.getInstance(requireContext())
            router.openInWebViewMerchantAfterLogin(it.pathUrl, getString(R.string.cr_fe_pay_title_fonepay_payment))
        })

        paymentVm.fonepayUserTokenFailure.observe(this, {
            NotificationUtils.errorDialog(requireContext(), it.message)
        })
    }

    private fun routeMenu() {
        // A menu with a non-empty type is routed as the whole object. A menu with an empty type is
        // routed by its code only.
        if (openedMenu.menuType.isNotEmpty()) {
            val router = Router.getInstance(requireContext())
            router.route(openedMenu)
        } else {
            val router = Router.getInstance(requireContext())
            router.route(openedMenu.code)
        }
    }

    private fun getMenus() {
        menuVm.getMenuByGroupName(GROUP_CODE)
    }

    private fun setMenuRecyclerView() {
        mBinding.dhbDynamicMenuGroupsRv.setHasFixedSize(true)
    }

    private fun openGridListWithoutCardActivity(title: String, submenus: List<Menu>) {
        val router = Router.getInstance(requireContext())
        router.openGridWithoutCardActivity(
            title,
            ArrayList(submenus)
        )
    }


    override fun setupEventListeners() {
    }
}
