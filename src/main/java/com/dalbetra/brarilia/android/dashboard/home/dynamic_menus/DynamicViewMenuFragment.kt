/*
 * Shows the sub-menus of one menu, picked by a code passed in the fragment arguments, and routes
 * taps on them. onViewCreated reads the code and asks MenuVm for that menu and its children, and
 * the menuWithSubMenus observer fills the title and list. A tap branches on menuType: "MG" starts
 * a merchant search, "FP" and "TWV" request a Fonepay token, and any other type is routed
 * directly. The results return through LiveData observers, which open a merchant, a merchant list,
 * a web view or an error dialog, or fall back to routeMenu.
 */
package com.dalbetra.brarilia.android.dashboard.home.dynamic_menus

import android.content.Intent
import android.os.Bundle
import android.view.View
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
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentDynamicViewMenuBinding
import com.dalbetra.brarilia.android.dashboard.databinding.RowMenuActionItemBinding
import com.dalbetra.brarilia.android.menu.FilterMerchantVm
import org.koin.android.ext.android.inject

class DynamicViewMenuFragment : BaseFragment<FragmentDynamicViewMenuBinding>() {

    /**
     * Set in onViewCreated from the "code" argument and used once to load the menus.
     */
    private lateinit var menuCode: String
    /**
     * Set only by the "MG" and default branches of onMenuClicked. routeMenu reads it, so it must
     * run after such a tap; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var openedMenu: Menu

    private val menuVm: MenuVm by inject()
    private val filterMerchantVm: FilterMerchantVm by inject()
    private val menuConfig: BaseMenuConfig by inject()
    private val paymentVm: PaymentVm by inject()

    companion object {

        // Stores the code under "code", the key onViewCreated reads with !!, so an instance
        // created without this argument fails there.
        @JvmStatic
        fun getInstance(menuCode: String): DynamicViewMenuFragment {
            val args = Bundle()
            args.putString("code", menuCode)
            val dynamicViewMenuFragment = DynamicViewMenuFragment()
            dynamicViewMenuFragment.arguments = args
            return dynamicViewMenuFragment
        }

    }

    override fun getLayoutId() = R.layout.fragment_dynamic_view_menu

    override fun setupViews() {
        mBinding.dhbRvMenus.setHasFixedSize(true)
    }

    override fun setupEventListeners() {

    }

    override fun setupObservers() {

        // Each emission builds a fresh adapter. A null sub-menu list becomes an empty list through
        // orEmpty, so the title still shows with no rows.
        menuVm.menuWithSubMenus.observe(this) { pair ->

            mBinding.dhbLlMenuContainer.visibility = View.VISIBLE
            mBinding.dhbMenuTitle.text = pair.first.name

            val menuAdapter = GenericRecyclerAdapter<Menu, RowMenuActionItemBinding>(pair.second.orEmpty(),
                R.layout.row_menu_action_item) { binding, menu, _ ->
                binding.tvMenuName.text = menu.name

                binding.ivMenu.loadMenu(menu)
                binding.ivMenu.tintMenuCompat(menu) {
                    it.tintWithActionColor()
                }

                // The whole card takes the tap, and the tapped row's Menu is passed on.
                binding.cvMenu.setOnClickListener {
                    onMenuClicked(menu)
                }
            }

            mBinding.dhbRvMenus.adapter = menuAdapter

        }

        paymentVm.run {
            // Both view models feed the same loading observer from the base fragment.
            loading.observe(this@DynamicViewMenuFragment, getLoadingObs())

            // The web view opens at the pathUrl carried by the token response, not the menu's own
            // URL.
            fonepayUserTokenSuccess.observe(this@DynamicViewMenuFragment) { api ->
                Router.getInstance(requireContext()).openInWebViewMerchantAfterLogin(
                    api.pathUrl, getString(R.string.cr_fe_pay_title_fonepay_payment)
                )
            }

            fonepayUserTokenFailure.observe(this@DynamicViewMenuFragment) { model ->
                NotificationUtils.errorDialog(requireContext(), model.message)
            }
        }

        filterMerchantVm.run {
            loading.observe(this@DynamicViewMenuFragment, getLoadingObs())
            openMerchant.observe(this@DynamicViewMenuFragment) {
                // A null event or null content skips the block.
                it?.getContentIfNotHandled()?.let { merchant ->

                    if (menuConfig.featureMerchants.contains(merchant.code)) {
                        Router.getInstance(requireContext()).route(merchant.code)
                        return@observe
                    }

                    // Every other merchant goes to the activity registered for "MERCHANT_PAYMENT".
                    // Its "data" extra holds the merchant and an empty account number.
                    val data = HashMap<String, Any>()
                    data["accountNumber"] = ""
                    data["merchant"] = merchant

                    val intent = Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT")
                    )
                    intent.putExtra("data", data)
                    requireContext().startActivity(intent)

                }
            }

            openMerchantList.observe(this@DynamicViewMenuFragment) {
                it?.getContentIfNotHandled()?.let { merchantGroup ->
                    Router.getInstance(requireContext()).openMerchantList(
                        merchantGroup.name,
                        merchantGroup.merchants
                    )
                }
            }

            // No merchant matched the group search, so fall back to routing the opened menu
            merchantNotFound.observe(this@DynamicViewMenuFragment) {
                // Only a true value triggers the fallback, and false is ignored.
                it?.getContentIfNotHandled()?.let { notFound ->
                    if (notFound) {
                        routeMenu()
                    }
                }
            }
        }

    }

    /**
     * Builds a FonepayCategory from the menu and hands it to PaymentVm. The token observers above
     * then open the web view or show the error.
     */
    private fun onCategoryClicked(menu: Menu) {
        var fonepayCategory = FonepayCategory()
        with(fonepayCategory) {
            // An empty navLink falls back to pathUrl. For example, navLink "" and pathUrl "/pay"
            // give "/pay", while any non-empty navLink wins. A null serviceCode likewise falls
            // back to the menu code.
            val url = if (menu.navLink.isEmpty()) menu.pathUrl else menu.navLink
            fonepayCategory = copy(
                _name = menu.name,
                code = menu.code,
                pathUrl = url,
                serviceCode = menu.serviceCode ?: menu.code,
                menuType = menu.menuType
            )
        }

        paymentVm.getFonepayUserToken(fonepayCategory)
    }

    private fun onMenuClicked(menu: Menu) {

        // "FP" and "TWV" never set openedMenu, because their result is handled by the token
        // observers rather than routeMenu.
        when (menu.menuType) {
            "MG" -> {
                openedMenu = menu
                filterMerchantVm.searchMerchants(menu.code)
            }
            "FP",
            "TWV" -> onCategoryClicked(menu)
            else -> {
                openedMenu = menu
                routeMenu()
            }
        }

    }

    private fun routeMenu() {
        // A typed menu is routed as the whole Menu object. A menu whose type is empty is routed by
        // its code string alone.
        if (openedMenu.menuType.isNotEmpty()) {
            Router.getInstance(requireContext()).route(openedMenu)
            return
        }

        Router.getInstance(requireContext()).route(openedMenu.code)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        menuCode = requireArguments().getString("code")!!

        // The result arrives through menuWithSubMenus, which the observer turns into the visible
        // list.
        menuVm.getMenusByCode(menuCode)

    }
}
