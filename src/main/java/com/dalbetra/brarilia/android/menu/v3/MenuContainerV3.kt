/*
 * Shows one group of menus as a short list, with the group chosen by a DynamicLayout parcelable
 * passed in the arguments. onCreateView reads that layout before onViewCreated calls getMenus, so
 * menuGroupType and menuContainerTitle see the bundle values. MenuVm delivers grouped menus
 * through LiveData, and the observers pass the matching group to setMenu, which keeps at most four
 * items for the adapter. A tap either starts a merchant search in FilterMerchantVm or routes
 * straight away. The search result comes back through its observers, which route to a merchant, a
 * merchant list or, if nothing is found, the tapped menu itself.
 */
package com.dalbetra.brarilia.android.menu.v3

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.MerchantOffer
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import com.dalbetra.banksmart.android.core.gate.login.LoginGateHandler
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.dynamiclayout.DynamicLayout
import com.dalbetra.banksmart.android.core.vm.DataVm
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.brarilia.android.menu.FilterMerchantVm
import com.dalbetra.brarilia.android.menu.R
import com.dalbetra.brarilia.android.menu.databinding.FragmentMenuContainerV3Binding
import com.dalbetra.brarilia.android.menu.databinding.RowMenuItemV3Binding
import com.dalbetra.brarilia.android.promotions.vm.OfferPromoVm
import org.koin.android.ext.android.inject

/**
 * Open so subclasses can override the protected hooks: the recycler setup, menu loading, group
 * key, adapter binding, routing and the more-icon action.
 */
open class MenuContainerV3 : BaseFragment<FragmentMenuContainerV3Binding>() {

    protected val menuVm: MenuVm by inject()
    protected val merchantOffers: DataVm by inject()
    protected val offerPromoVm: OfferPromoVm by inject()

    private val filterMerchantVm: FilterMerchantVm by inject()
    private val menuConfig: BaseMenuConfig by inject()

    // For receiving bundle arguments
    private var dynamicLayout = DynamicLayout()
    /**
     * Set only in onMenuClicked, and read again by the merchantNotFound observer so the tapped
     * menu can still be routed after a failed search; reading it before any tap throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var openedMenu: Menu
    protected val loginGateHandler = LoginGateHandler()
    protected val paymentVm: PaymentVm by inject()

    override fun getLayoutId(): Int {
        return R.layout.fragment_menu_container_v3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this

        // Registering paymentVm lets it receive this fragment's lifecycle callbacks, alongside the
        // loading and token observers set up below.
        lifecycle.addObserver(paymentVm)

        // Initialization
        setMenuRecyclerView()

        // Bundle Arguments
        if (arguments != null) {
            // Without the key, the default DynamicLayout stays; if the key is present but holds
            // null, the !! throws.
            if (requireArguments().containsKey("DYNAMIC_LAYOUT"))
                dynamicLayout = requireArguments().getParcelable("DYNAMIC_LAYOUT")!!
        }
        return mBinding.root
    }

    protected open fun setMenuRecyclerView() {
        mBinding.menuContainerRecyclerView.setHasFixedSize(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.menuContainerRecyclerView.visibility = View.VISIBLE
        getMenus()
    }

    /***
     * Menu Container Title
     * @return Menu Title
     */
    protected fun menuContainerTitle(): String {
        // Throws NullPointerException if the passed layout has no title.
        return dynamicLayout.title!!
    }

    protected open fun setMenu(menuList: List<Menu>) {
        // The cap keeps the first four in order; for example, seven menus give indices 0 to 3, and
        // three menus are shown unchanged. subList is a view backed by menuList, not a copy.
        val subMenuList = if (menuList.size > 4) menuList.subList(0, 4) else menuList
        setUpAdapter(subMenuList)
    }

    protected open fun getMenus() {
        // No value is returned here; the menus arrive later through the groupedMenus observer,
        // keyed by this group name.
        menuVm.getProtectedMenuByGroupName(menuGroupType())
    }

    protected open fun menuGroupType(): String {
        // Serves as both the request key and the lookup key in the observers; a missing menuCode
        // throws here.
        return dynamicLayout.menuCode!!
    }

    protected open fun setUpAdapter(subMenuList: List<Menu>) {
        mBinding.menuContainerRecyclerView.adapter =
            GenericRecyclerAdapter<Menu, RowMenuItemV3Binding>(subMenuList, R.layout.row_menu_item_v3) { binding, item, _ ->
                binding.ivMenu.loadMenu(item)
                binding.ivMenu.tintMenuCompat(item) { it.tintWithActionColor() }
                binding.tvMenuName.text = item.name
                binding.root.setOnClickListener {
                    onMenuClicked(item)
                }
            }
    }

    protected fun onMenuClicked(menu: Menu) {
        openedMenu = menu
        // For "MG" menus the menu code is searched as a merchant code, and the outcome is handled
        // by the openMerchant, openMerchantList and merchantNotFound observers; every other menu
        // is routed immediately.
        if (menu.menuType == "MG") {
            filterMerchantVm.searchMerchants(menu.code)
        } else {
            routeMenu(openedMenu)
        }
    }

    protected open fun moreIconClicked(dynamicLayout: DynamicLayout) {
        val bundle = Bundle()
        bundle.putString("pageTitle", dynamicLayout.title)
        bundle.putString("code", dynamicLayout.menuCode)
        // The all-menu screen gets the same title and group code this container uses.
        Router.getInstance(requireContext(), bundle).route("ALL_MENU_V3")
    }

    override fun setupObservers() {
        menuVm.groupedMenus.observe(viewLifecycleOwner) {
            // A group that is missing or empty leaves the current adapter as it is, so a later
            // empty emission does not clear the list.
            val mapOfMenus = it[menuGroupType()]
            if (!mapOfMenus.isNullOrEmpty()) setMenu(mapOfMenus)
        }

        menuVm.publicGroupedMenus.observe(viewLifecycleOwner) {
            val mapOfMenus = it[menuGroupType()]
            if (!mapOfMenus.isNullOrEmpty()) setMenu(mapOfMenus)
        }

        // Each merchant offer becomes a Menu with only name, description and icon set, and setMenu
        // then keeps the first four. The cast is unchecked, so a data value that is not a List
        // fails with ClassCastException.
        merchantOffers.data.observe(viewLifecycleOwner) { t ->
            setMenu(
                mutableListOf<Menu>().also { menusList ->
                    (t as List<MerchantOffer>).forEach { merchantOffer ->
                        menusList.add(
                            Menu().copy(
                                _name = merchantOffer.title,
                                _description = merchantOffer.description,
                                icon = merchantOffer.image,
                            )
                        )
                    }
                }
            )
        }

        filterMerchantVm.loading.observe(viewLifecycleOwner, getLoadingObs())

        filterMerchantVm.openMerchant.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let { merchant ->
                if (menuConfig.featureMerchants.contains(merchant.code)) {
                    Router.getInstance(requireContext()).route(merchant.code)
                } else {
                    val map = hashMapOf<String, Any>(
                        "accountNumber" to "",
                        "merchant" to merchant
                    )
                    ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT").let {
                        requireContext().startActivity(
                            Intent(requireContext(), it).putExtra("data", map)
                        )
                    }
                }
            }
        }
        filterMerchantVm.openMerchantList.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let { merchantGroup ->
                Router.getInstance(requireContext())
                    .openMerchantList(merchantGroup.name, merchantGroup.merchants)
            }
        }

        filterMerchantVm.merchantNotFound.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let { toggle ->
                if (toggle) {
                    routeMenu(openedMenu)
                }
            }
        }
        paymentVm.loading.observe(viewLifecycleOwner, getLoadingObs())
        // On a successful user token, the returned path URL opens in a web view with the payment
        // title.
        paymentVm.fonepayUserTokenSuccess.observe(viewLifecycleOwner) { response ->
            Router.getInstance(requireContext()).openInWebViewMerchantAfterLogin(
                response.pathUrl,
                getString(R.string.cr_fe_pay_title_fonepay_payment)
            )
        }
        paymentVm.fonepayUserTokenFailure.observe(viewLifecycleOwner) { error ->
            NotificationUtils.errorDialog(requireContext(), error.message)
        }
    }

    override fun setupViews() {
        mBinding.menuContainerTitle.text = menuContainerTitle()

        // The more icon is shown only when the layout asks for it; otherwise it is removed with
        // GONE, not just hidden.
        if (dynamicLayout.moreIcon)
            mBinding.menuContainerIconMore.visibility = View.VISIBLE
        else
            mBinding.menuContainerIconMore.visibility = View.GONE
    }

    protected open fun routeMenu(menu: Menu) {
        // A menu with a non-empty type is routed as a whole Menu object; one with an empty type is
        // routed by its code string alone.
        if (menu.menuType.isNotEmpty()) {
            Router.getInstance(requireContext()).route(menu)
        } else {
            Router.getInstance(requireContext()).route(menu.code)
        }
    }

    override fun setupEventListeners() {
        // The click handler reads the dynamicLayout field when it fires, so it uses the layout
        // that was loaded from the arguments.
        mBinding.menuContainerIconMore.setOnClickListener { moreIconClicked(dynamicLayout) }
    }
}
