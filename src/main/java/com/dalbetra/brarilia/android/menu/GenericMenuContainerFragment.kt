/*
 * Base screen that shows one group of menus and sends taps on them to routing, to a merchant
 * search or to a Fonepay token request. Subclasses name the group through menuGroupType and render
 * it in setMenu. onViewCreated asks MenuVm for that group, and both grouped-menu observers pass
 * the matching non-empty list back to setMenu. Taps go through onMenuClicked, which either
 * requests a Fonepay user token via PaymentVm or records openedMenu and then routes it or searches
 * merchants via FilterMerchantVm. The merchant events come back in setupObservers, where a
 * not-found result falls back to routing the recorded menu.
 */
package com.dalbetra.brarilia.android.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.brarilia.android.menu.databinding.FragmentGenericMenuContainerBinding
import org.koin.android.ext.android.inject

abstract class GenericMenuContainerFragment: BaseFragment<FragmentGenericMenuContainerBinding>() {

    private val filterMerchantVm: FilterMerchantVm by inject()
    protected val menuVm: MenuVm by inject()

    private val menuConfig: BaseMenuConfig by inject()

    abstract fun setMenu(menuList: List<Menu>)

    /**
     * Protected and mutable so subclasses can swap it, but setupObservers registers whichever
     * instance is held at that moment; reassigning it later does not change the registered
     * observer.
     */
    protected var publicGroupedMenuObs = Observer<Map<String, List<Menu>>> { groupedMenus ->
        groupedMenus[menuGroupType]?.takeIf { it.isNotEmpty() }?.let {
            setMenu(it)
        }
    }

    abstract val menuGroupType: String

    protected open fun getMenus() {
        menuVm.getMenuByGroupName(menuGroupType)
    }

    private val paymentVm: PaymentVm by inject()

    /**
     * Set in onMenuClicked before any merchant search, because the not-found event calls
     * routeMenu, which reads it. Reading it before the first tap that takes the generic path
     * throws.
     */
    private lateinit var openedMenu: Menu

    private fun routeMenu() {
        // A menu with a type is routed as a whole object; a menu with an empty type is routed only
        // by its code.
        if (openedMenu.menuType.isNotEmpty()) {
            Router.getInstance(requireContext()).route(openedMenu)
        } else {
            Router.getInstance(requireContext()).route(openedMenu.code)
        }
    }

    override fun setupObservers() {
        menuVm.groupedMenus.observe(this, groupedMenuObs)
        menuVm.publicGroupedMenus.observe(this, publicGroupedMenuObs)

        filterMerchantVm.loading.observe(this,loadingObs)

        filterMerchantVm.getOpenMerchant().observe(this,{
            it?.getContentIfNotHandled()?.let { merchant ->
                if (menuConfig.featureMerchants.contains(merchant.code)) {
                    Router.getInstance(requireContext()).route(merchant.code)
                } else {
                    val dataMap = HashMap<String, Any>()
                    dataMap["accountNumber"] = ""
                    dataMap["merchant"] = merchant
                    val merchantPaymentIntent = Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT")).apply { putExtra("data", dataMap) }
                    requireContext().startActivity(merchantPaymentIntent)
                }
            }
        })

        filterMerchantVm.getOpenMerchantList().observe(this,{
            it?.getContentIfNotHandled()?.let { merchantGroup ->
                Router.getInstance(requireContext()).openMerchantList(merchantGroup.name, merchantGroup.merchants)
            }
        })

        filterMerchantVm.getMerchantNotFound().observe(this,{
            if (it?.getContentIfNotHandled() == true) {
                routeMenu()
            }
        })

        paymentVm.loading.observe(this,loadingObs)

        paymentVm.fonepayUserTokenSuccess.observe(this,{ fonepayUserTokenApi ->
            Router.getInstance(requireContext()).openInWebViewMerchantAfterLogin(fonepayUserTokenApi.pathUrl, getString(R.string.cr_fe_pay_title_fonepay_payment))
        })

        paymentVm.fonepayUserTokenFailure.observe(this,{ apiModel ->
            NotificationUtils.errorDialog(requireContext(), apiModel.message)
        })
    }

    protected open fun setMenuRecyclerView() {
        mBinding.rvMenuList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private val groupedMenuObs = Observer<Map<String, List<Menu>>> {
        it[menuGroupType]?.takeIf {
            it.isNotEmpty()
        }?.let {
            setMenu(it)
        }
    }


    
    protected fun onMenuClicked(menu: Menu) {
        // While logged in, taps on FP or TWV menus request a Fonepay token instead of routing. Any
        // other tap, including FP or TWV while logged out, takes the generic path below.
        if (LoginSession.isUserLoggedIn() && menu.menuType == "FP") {
            onCategoryClicked(menu)
        } else if (LoginSession.isUserLoggedIn() && menu.menuType == "TWV") {
            onCategoryClicked(menu)
        } else {
            openedMenu = menu
            // MG menus are resolved by searching merchants with the menu code, and the result
            // arrives through the FilterMerchantVm observers.
            if (menu.menuType == "MG") {
                filterMerchantVm.searchMerchants(menu.code)
            } else {
                routeMenu()
            }
        }
    }

    private fun onCategoryClicked(menu: Menu) {
        // pathUrl prefers navLink and falls back to the menu's pathUrl only when navLink is empty,
        // and serviceCode falls back to the menu code when null. For example, navLink "" with
        // pathUrl "/x" yields "/x".
        val category = FonepayCategory().copy(
            _name = menu.name,
            code = menu.code,
            pathUrl = menu.navLink.ifEmpty { menu.pathUrl },
            serviceCode = menu.serviceCode ?: menu.code,
            menuType = menu.menuType
        )

        paymentVm.getFonepayUserToken(fonepayCategory = category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.rvMenuList.visibility = View.VISIBLE
        getMenus()
    }

    override fun getLayoutId() = R.layout.fragment_generic_menu_container

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        setMenuRecyclerView()
        return mBinding.root
    }


    override fun setupViews() {
        ///Keep Empty
    }

    override fun setupEventListeners() {
        ///Keep Empty
    }
}
