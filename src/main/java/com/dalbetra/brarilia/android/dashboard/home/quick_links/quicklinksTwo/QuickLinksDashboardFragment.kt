/*
 * Shows the dashboard's quick-link menus as a grid, limited to a configured count, and decides
 * where a tapped item leads from its menu type and code. The quickLinksMenus observer refills
 * quickMenus, the list the adapter was built over, and then calls adapter.notifyDataSetChanged, so
 * setupViews must have run before the first emission. Taps on payment-type items ask PaymentVm for
 * a user token, and its success opens a web view. Taps on merchant groups search through
 * FilterMerchantVm, whose events open a merchant or a merchant list, or fall back to routing the
 * remembered openedMenu.
 */
package com.dalbetra.brarilia.android.dashboard.home.quick_links.quicklinksTwo

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.menu.quicklinks.QuickLinksVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentQuickLinksDashboardBinding
import com.dalbetra.brarilia.android.dashboard.databinding.ItemQuickLinksTwoBinding
import com.dalbetra.brarilia.android.menu.FilterMerchantVm
import org.koin.android.ext.android.inject

class QuickLinksDashboardFragment : BaseFragment<FragmentQuickLinksDashboardBinding>() {
    private lateinit var adapter: GenericRecyclerAdapter<Menu, ItemQuickLinksTwoBinding>
    /**
     * Set only by an "MG" tap and read by routeMenu when the merchant search reports nothing
     * found; as a lateinit, it must be set before routeMenu runs.
     */
    private lateinit var openedMenu: Menu
    private val quickLinksVm: QuickLinksVm by inject()
    /**
     * Handed to the adapter by reference and changed in place, so a refill followed by
     * notifyDataSetChanged is enough for the grid to show the new items.
     */
    private val quickMenus = mutableListOf<Menu>()
    private val allQuickMenus = mutableListOf<Menu>()
    private val filterMerchantVm: FilterMerchantVm by inject()
    private val menuConfig: BaseMenuConfig by inject()
    private val paymentVm: PaymentVm by inject()
    /**
     * The payment observers use the fragment, not the view lifecycle, as owner, so this flag keeps
     * setupObservers from registering a second set when the view is rebuilt.
     */
    private var paymentObserversAdded = false

    override fun getLayoutId(): Int = R.layout.fragment_quick_links_dashboard

    override fun getViewEffectedByCurvedToolbar(): View? {
        return mBinding.dhBdQkLksConstraintLayout
    }

    override fun setupObservers() {
        quickLinksVm.quickLinksMenus.observe(viewLifecycleOwner, {
            // An empty result hides the whole section and leaves the previous lists and adapter as
            // they were.
            if (it.isEmpty()) {
                mBinding.dhBdQkLksConstraintLayout.visibility = View.GONE
                return@observe
            }
            mBinding.dhBdQkLksConstraintLayout.visibility = View.VISIBLE
            allQuickMenus.clear()
            allQuickMenus.addAll(it)
            quickMenus.clear()
            // With a visible count of 8 and 12 menus, subList(0, 8) keeps the first 8; with 5
            // menus, minOf gives 5, so subList never goes past the end.
            quickMenus.addAll(
                allQuickMenus.subList(
                    0,
                    minOf(ApplicationConfiguration.quickLinksViewVisibleCount, allQuickMenus.size)
                )
            )
            adapter.notifyDataSetChanged()
        })
        filterMerchantVm.apply {
            loading.observe(this@QuickLinksDashboardFragment, getLoadingObs())
            // Each event is acted on only when getContentIfNotHandled returns content for it.
            openMerchant.observe(this@QuickLinksDashboardFragment) { event ->
                event?.getContentIfNotHandled()?.let {
                    // Codes listed in featureMerchants route by code; any other merchant opens the
                    // activity mapped to "MERCHANT_PAYMENT", passing a map under "data" with an
                    // empty accountNumber and the merchant.
                    if (menuConfig.featureMerchants.contains(it.code)) {
                        Router.getInstance(requireContext()).route(it.code)
                    } else {
                        val map = HashMap<String, Any>()
                        map["accountNumber"] = ""
                        map["merchant"] = it
                        val intent = Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT"))
                        intent.putExtra("data", map)
                        requireContext().startActivity(intent)
                    }
                }
            }
            openMerchantList.observe(this@QuickLinksDashboardFragment) { event ->
                event?.getContentIfNotHandled()?.let {
                    Router.getInstance(requireContext()).openMerchantList(it.name, it.merchants)
                }
            }
            merchantNotFound.observe(this@QuickLinksDashboardFragment) { event ->
                event?.getContentIfNotHandled()?.let {
                    // Only a true flag falls back to routing the menu that started the search.
                    if (it) {
                        routeMenu()
                    }
                }
            }
        }
        // Requested after the quick-links observer is attached, so the result reaches it.
        quickLinksVm.getQuickLinks()
        if (!paymentObserversAdded) {
            paymentObserversAdded = true
            paymentVm.loading.observe(this, getLoadingObs())
            paymentVm.fonepayUserTokenSuccess.observe(this) {
                Router.getInstance(
                        requireContext()
                )
                        .openInWebViewMerchantAfterLogin(
                                it.pathUrl,
                                getString(R.string.cr_fe_pay_title_fonepay_payment)
                        )
            }
            paymentVm.fonepayUserTokenFailure.observe(this) {
                NotificationUtils.errorDialog(
                        requireContext(),
                        it.message
                )
            }
        }
    }

    private fun onCategoryClicked(category: Menu) {
        // navLink is used unless empty, otherwise pathUrl; a null serviceCode falls back to code.
        // For example, a menu with code "X", an empty navLink and pathUrl "p" gives pathUrl "p"
        // and serviceCode "X".
        val navlink = FonepayCategory()
            .copy(
                    _name = category.name,
                    code = category.code,
                    pathUrl = category.navLink.ifEmpty { category.pathUrl },
                    serviceCode = category.serviceCode ?: category.code,
                    menuType = category.menuType
            )
        paymentVm.getFonepayUserToken(navlink)
    }

    override fun setupViews() {
        adapter = GenericRecyclerAdapter(
                quickMenus,
                R.layout.item_quick_links_two
        ) { holder, menu, _ ->
            with(holder) {
                dhBdItmQkLksIcon.loadMenu(menu)
                dhBdItmQkLksIcon
                        .tintMenuCompat(menu) { it.tintMenu(menu, R.attr.menuIconColor) }
                dhBdItmQkLksName.text = menu.name
                // The order of checks matters: "TWV" contains "WV", so testing the exact
                // "FP"/"TWV" types first sends it to onCategoryClicked rather than to route(menu).
                // A code in featureMerchants then wins over every later type test.
                dhBdItmQkLksCard.setOnClickListener {
                    if ("FP" == menu.menuType || "TWV" == menu.menuType) {
                        onCategoryClicked(menu)
                    } else if (menuConfig.featureMerchants.contains(menu.code)) {
                        Router.getInstance(requireContext()).route(menu.code)
                    } else if (menu.menuType.contains("WV", true)) {
                        Router.getInstance(requireContext())
                            .route(menu)
                    } else if (menu.menuType == "MG") {
                        openedMenu = menu
                        filterMerchantVm.searchMerchants(menu.code)
                    } else if (activity is FragmentNavigatorInterface) {
                        // Within a FragmentNavigatorInterface activity, any remaining type
                        // containing "M" in either case routes as a menu, and every other type
                        // navigates inside the activity by code.
                        if (menu.menuType.contains("M", true)) {
                            Router.getInstance(requireContext()).route(menu)
                        } else {
                            (activity as FragmentNavigatorInterface).navigateWith(menu.code)
                        }
                    } else {
                        // Outside such an activity, a non-empty type routes the menu object and an
                        // empty type routes by code.
                        if (menu.menuType.isNotEmpty()) {
                            Router.getInstance(requireContext()).route(menu)
                        } else {
                            Router.getInstance(requireContext())
                                    .route(menu.code)
                        }
                    }
                }
            }
        }
        // The span count comes from ApplicationConfiguration, so the number of columns is set
        // there.
        val gridlayoutManager = GridLayoutManager(requireContext(), ApplicationConfiguration.gridMenuSpanCount)
        mBinding.dhBdQkLksRecyclerView.adapter = adapter
        mBinding.dhBdQkLksRecyclerView.layoutManager = gridlayoutManager
    }

    override fun setupEventListeners() {
        mBinding.menuContainerIconMore.setOnClickListener {
            Router.getInstance(requireContext()).route("QUICK_LINKS_MAIN")
        }
    }

    companion object {
        /**
         * Each read creates a new fragment rather than returning a shared one.
         */
        val instance: QuickLinksDashboardFragment
            get() = QuickLinksDashboardFragment()
    }

    /**
     * Uses the same empty-type split as the tap handler's last branch, applied to the menu whose
     * merchant search found nothing.
     */
    private fun routeMenu() {
        if (openedMenu.menuType.isNotEmpty()) {
            Router.getInstance(requireContext()).route(openedMenu)
        } else {
            Router.getInstance(requireContext())
                    .route(openedMenu.code)
        }
    }
}
