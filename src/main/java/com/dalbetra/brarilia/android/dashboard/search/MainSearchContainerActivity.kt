/*
 * Lets the user search the app's menus and open the one they pick. On start it focuses the search
 * field, shows the keyboard and asks SearchVm for every menu; after that, each change to the query
 * asks SearchVm for a filtered list. Both lists come back through LiveData observers and go
 * through refreshAdapterData, which labels each menu with its channel and switches between the
 * result list and the empty view. Tapping a row routes in one of several ways: to a merchant
 * screen, to a data-package list, to a Fonepay token request whose result opens a web view, or to
 * the Router's general route. setupViews must build searchAdapter before any observed list reaches
 * refreshAdapterData.
 */
package com.dalbetra.brarilia.android.dashboard.search

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.ActivityMainSearchContainerBinding
import com.dalbetra.brarilia.android.dashboard.databinding.RowSearchResultBinding
import org.koin.android.ext.android.inject

class MainSearchContainerActivity : BaseActivity<ActivityMainSearchContainerBinding>() {
    private val searchVm: SearchVm by inject()
    protected val paymentVm: PaymentVm by inject()

    protected val menuConfig: BaseMenuConfig by inject()
    private val menuResultList = mutableListOf<Menu>()
    /**
     * Built in setupViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var searchAdapter: GenericRecyclerAdapter<Menu, RowSearchResultBinding>
    override fun getLayoutId(): Int
        =
            R.layout.activity_main_search_container

    /**
     * Results do not come back from this method; the menus loaded here arrive later through the
     * allMenuList observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.searchView.run {
            requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 0 asks for the keyboard with no extra show flags.
            imm.showSoftInput(mBinding.searchView, 0)
        }
        // Loading every menu up front fills the list before the user types anything.
        searchVm.getAllMenus()

    }

    override fun setupObservers() {
        searchVm.loading.observe(this, getLoadingObs())
        // The full list and the filtered list both feed the same method, so whichever emits last
        // decides what is shown.
        searchVm.allMenuList.observe(this) { refreshAdapterData(it) }
        searchVm.filteredMenuList.observe(this) {
            refreshAdapterData(it)
        }
        // A Fonepay or TWV row tap ends here on success, and the returned pathUrl opens in the
        // merchant web view.
        paymentVm.fonepayUserTokenSuccess.observe(this) {
            Router.getInstance(this).openInWebViewMerchantAfterLogin(
                it.pathUrl,
                getString(R.string.dhb_search_title_fonepay_payment)
            )
        }
        paymentVm.fonepayUserTokenFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
    }

    private fun refreshAdapterData(list: List<Menu>) {
        // menuResultList keeps the labelled copies for the duplicate-name check in the row
        // binder. tempList carries the labelled copies that are actually shown.
        menuResultList.clear()
        val tempList = mutableListOf<Menu>()
        list.forEach {
            // The match is case-sensitive here, unlike the click handler's equals(…, true). A menu
            // of type "FP" gets the Fonepay label, while any other type, including an empty one,
            // gets the mobile banking label.
            if (it.menuType == "MG" || it.menuType == "M") {
                tempList.add(
                    it.copy(
                        menuVia = getString(R.string.cr_srch_value_via_merchants)
                    )
                )
            } else if (it.menuType == "FP") {
                tempList.add(
                    it.copy(
                        menuVia = getString(R.string.cr_srch_value_via_fonepay)
                    )
                )
            } else {
                tempList.add(
                    it.copy(
                        menuVia = getString(R.string.cr_srch_value_via_mobile_banking)
                    )
                )
            }
        }
        // This is filled before the adapter refresh so the row binder compares against the new
        // result, not the previous one.
        menuResultList.addAll(tempList)
        // On an empty result the adapter is not refreshed, so its old rows stay in it but are
        // hidden behind the empty view.
        if (tempList.isNotEmpty()) {
            mBinding.emptyView.visibility = View.GONE
            with(mBinding) {
                recyclerview.visibility = View.VISIBLE
                searchAdapter.refreshData(tempList)
            }

        } else {
            mBinding.emptyView.visibility = View.VISIBLE
            with(mBinding) {
                recyclerview.visibility = View.GONE
            }
        }
    }

    override fun setupViews() {
        handleCurvedToolBar(mBinding.crAvtCntCurvedToolbarBg, mBinding.toolbar)

        mBinding.toolbar.myToolbar.run {
            navigationIcon = null
        }
        searchAdapter =
            GenericRecyclerAdapter(emptyList(), R.layout.row_search_result,
                callback = { binding, item, _ ->
                    binding.dhbSearchResultIcon.loadMenu(item, R.drawable.bank_logo_small)
                    binding.dhbSearchResultIcon.tintMenuCompat(item) {
                        // The codes "EC" and "ESEWA", in any case, get a fixed green filter at
                        // alpha 100 instead of the theme's menu icon tint.
                        if (item.code.equals("EC", true) || item.code.equals("ESEWA", true)) {
                            it.setColorFilter(Color.argb(100, 65, 161, 36))
                        } else {
                            it.tintMenu(item, R.attr.menuIconColor)
                        }
                    }
                    binding.dhbSearchResultName.text = item.name
                    if (menuResultList.any { it.name == item.name && it.menuVia != item.menuVia }) {
                        binding.dhbSearchResultVia.visibility = View.VISIBLE
                        binding.dhbSearchResultVia.text = item.menuVia
                    } else binding.dhbSearchResultVia.visibility = View.GONE

                    binding.root.setOnClickListener {
                        // This check runs first. A code listed in dishHomeMerchants opens the
                        // activity mapped to that code, passing a reduced Menu under "menuData";
                        // the return skips every later branch.
                        ApplicationConfiguration.dishHomeMerchants.forEach {
                            if (it == item.code) {
                                val bundle = Bundle()
                                bundle.putParcelable(
                                    "menuData",
                                    Menu(
                                        code = item.code,
                                        name = item.name,
                                        icon = item.icon,
                                    )
                                )
                                Router.getInstance(this, bundle)
                                    .upTo(
                                        ApplicationConfiguration.getActivityFromCode(
                                            item.code
                                        )
                                    )
                                return@setOnClickListener
                            }
                        }
                        // Data-package merchants all open the activity mapped to "DATA_PACK_LIST"
                        // rather than one mapped to their own code.
                        if (menuConfig.dataPackageMerchants.contains(item.code)) {
                            val bundle = Bundle()
                            bundle.putParcelable(
                                "DATA_PACKAGE_MENU",
                                Menu(
                                    code = item.code,
                                    name = item.name,
                                    icon = item.icon,
                                )
                            )
                            Router.getInstance(
                                this,
                                bundle
                            ).upTo(
                                ApplicationConfiguration.getActivityFromCode(
                                    "DATA_PACK_LIST"
                                )
                            )
                            return@setOnClickListener
                        }
                        // FP rows pass their own fonepayCategory. TWV rows build one, using
                        // navLink when it is non-empty and pathUrl otherwise, and falling back to
                        // code when serviceCode is null. In both cases the outcome arrives through
                        // the fonepayUserToken observers.
                        if (item.menuType.equals("FP", true)) {
                            paymentVm.getFonepayUserToken(item.fonepayCategory)
                        } else if (item.menuType.equals("TWV", true)) {
                            paymentVm.getFonepayUserToken(
                                FonepayCategory()
                                    .copy(
                                        _name = item.name,
                                        code = item.code,
                                        pathUrl = item.navLink.ifEmpty {
                                            item.pathUrl
                                        },
                                        serviceCode = item.serviceCode ?: item.code,
                                        menuType = item.menuType
                                    )
                            )
                        } else {
                            // A row with a menu type is routed as a whole Menu; one without a type
                            // is routed by code alone.
                            if (item.menuType.isNotEmpty()) {
                                Router.getInstance(this@MainSearchContainerActivity)
                                    .route(item)
                            } else
                                Router.getInstance(this@MainSearchContainerActivity)
                                    .route(item.code)
                        }

                    }
                })
        mBinding.recyclerview.run {
            adapter = searchAdapter
            layoutManager = LinearLayoutManager(this@MainSearchContainerActivity)
        }
    }

    /**
     * The filtered list comes back through the filteredMenuList observer, not as a return value.
     */
    private fun getFilteredMenus(filterQuery: String) {
        searchVm.getFilteredMenuList(filterQuery)
    }

    override fun setupEventListeners() {
        mBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView's default behaviour.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke starts a new filter request; a null text sends nothing.
                newText?.let { getFilteredMenus(it) }
                return true
            }

        })
    }
}
