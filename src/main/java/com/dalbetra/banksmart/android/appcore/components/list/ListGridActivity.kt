/*
 * Shows a four-column grid of menu entries taken from the launching intent's "data" bundle, and
 * sends each tap down one of three paths. FP and TWV entries ask paymentVm for a user token, and
 * its success observer opens the returned path in a web view. MG entries start a merchant search
 * in filterMerchantVm, whose events route a feature merchant, open a merchant payment screen, show
 * a merchant list, or fall back to routing the stored openedMenu. Other entries are routed
 * directly. onCreate fills accountNumber and menuCode from the bundle, and the later click routing
 * and back handling read them.
 */
package com.dalbetra.banksmart.android.appcore.components.list

import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityListGridBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.menu.FilterMerchantVm
import com.dalbetra.brarilia.android.payment.databinding.RowPaymentItemBinding
import menu.AppMenuConfig
import org.koin.android.ext.android.inject

class ListGridActivity : BaseActivity<ActivityListGridBinding>() {

    /**
     * Supplies the toolbar title for a "code" entry, and the featureMerchants set that decides how
     * a resolved merchant is opened.
     */
    protected val menuRepository: AppMenuConfig by inject()

    private val paymentVm: PaymentVm by inject()

    private val filterMerchantVm: FilterMerchantVm by inject()

    /**
     * Stays empty unless the bundle carries "accountNumber"; it is copied into the route bundle of
     * every tap that is not FP or TWV.
     */
    private var accountNumber = ""
    /**
     * Set only when the title comes from the "code" branch; onBackPressed compares it with
     * SMS_NT_TOPUP.
     */
    private var menuCode: String = ""
    private var pathUrl: String = ""

    /**
     * Assigned only in onMenuClicked, so routeOpenedMenu needs at least one non-category tap to
     * have happened first.
     */
    private lateinit var openedMenu: Menu
    /**
     * Replaced on each non-category tap, so a routing that comes later through merchantNotFound
     * still carries the account number from the tap that started the search.
     */
    private var routeBundle: Bundle = Bundle()

    /**
     * Pairs the curved background's measured height with the list's vertical position; both read
     * zero before layout has run.
     */
    override fun getCurveToolbarParams(): Pair<Int, Int> = Pair(
        mBinding.crAvtListToolbarCurvedBg.root.height,
        mBinding.rvList.y.toInt()
    )

    override fun getViewEffectedByCurvedToolbar(): View = mBinding.rvList

    override fun getLayoutId(): Int = R.layout.activity_list_grid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(mBinding) {
            rvList.setHasFixedSize(true)
            rvList.layoutManager = GridLayoutManager(this@ListGridActivity, 4)
        }

        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")
            // pageTitle takes priority: a bundle with both "pageTitle" and "code" shows the given
            // title and leaves menuCode empty, so the SMS_NT_TOPUP back override never applies.
            when {
                bundle!!.containsKey("pageTitle") -> mBinding.toolbar.pageTitle.text =
                    bundle.getString("pageTitle")
                bundle.containsKey("code") -> {
                    menuCode = bundle.getString("code", "")
                    mBinding.toolbar.pageTitle.text =
                        menuRepository.getMenu(bundle.getString("code", "")).name
                }
            }

            // A missing "menuList" yields an empty list rather than null, so the grid simply shows
            // nothing.
            val menuList = bundle.getParcelableArrayList<Menu>("menuList").orEmpty()

            if (bundle.containsKey("accountNumber")) {
                accountNumber = bundle.getString("accountNumber", "")
            }

            if (bundle.containsKey("pathUrl")) {
                pathUrl = bundle.getString("pathUrl", "")
            }

            mBinding.rvList.adapter =
                GenericRecyclerAdapter(menuList, R.layout.row_payment_item) { b: RowPaymentItemBinding, item: Menu, _ ->
                    with(b) {
                        tvMenuName.text = item.name
                        ivMenu.loadMenu(item)
                        ivMenu.tintMenuCompat(item)
                        cvMenu.setOnClickListener {
                            // Category entries skip routeBundle and openedMenu entirely; their
                            // result arrives through the fonepayUserTokenSuccess/Failure
                            // observers.
                            if (item.menuType == "FP" || item.menuType == "TWV") {
                                onCategoryClicked(item)
                            } else {
                                val mapP: HashMap<String, Any> = HashMap()
                                mapP["accountNumber"] = accountNumber
                                routeBundle = Bundle()
                                routeBundle.putSerializable("data", mapP)
                                onMenuClicked(item)
                            }
                        }
                    }
                }
        } else {
            // Without a "data" extra there is nothing to show, so the screen closes at once.
            finish()
        }
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun setupViews() {
        handleCurvedToolBar(mBinding.crAvtListToolbarCurvedBg, mBinding.toolbar)
    }

    override fun setupObservers() {
        paymentVm.loading.observe(this, getLoadingObs())

        // Opens the path carried by the token result, not the one sent in the request, under the
        // payment title string.
        paymentVm.fonepayUserTokenSuccess.observe(this) {
            Router.getInstance(this)
                .openInWebViewMerchantAfterLogin(it.pathUrl, getString(R.string.cr_fe_pay_title_fonepay_payment))
        }
        paymentVm.fonepayUserTokenFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }

        with(filterMerchantVm) {
            loading.observe(this@ListGridActivity, getLoadingObs())
            openMerchant.observe(this@ListGridActivity) {
                it?.getContentIfNotHandled()?.let {
                    // Feature merchants are routed by code alone; any other merchant opens the
                    // MERCHANT_PAYMENT activity with an empty account number, not the field read
                    // from the bundle.
                    if (menuRepository.featureMerchants.contains(it.code)) {
                        Router.getInstance(this@ListGridActivity).route(it.code)
                    } else {
                        val map = HashMap<String, Any?>()
                        map["accountNumber"] = ""
                        map["merchant"] = it
                        val intent = Intent(
                            this@ListGridActivity,
                            ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT")
                        )
                        intent.putExtra("data", map)
                        startActivity(intent)
                    }
                }
            }
            openMerchantList.observe(this@ListGridActivity) {
                it?.getContentIfNotHandled()?.let {
                    Router.getInstance(this@ListGridActivity)
                        .openMerchantList(it.name, it.merchants)
                }
            }
            merchantNotFound.observe(this@ListGridActivity) {
                it?.getContentIfNotHandled()?.let {
                    // Only a true value falls back to routing the menu that started the search.
                    if (it) routeOpenedMenu()
                }
            }
        }
    }

    private fun onCategoryClicked(menu: Menu) {
        val merchant = FonepayCategory()
        // navLink is preferred; when it is empty, the menu's pathUrl is sent as pathUrl instead.
        val token =
            menu.navLink.ifEmpty { menu.pathUrl }
        // A null serviceCode falls back to the menu code, so a menu with code "X" and no
        // serviceCode sends serviceCode "X".
        paymentVm.getFonepayUserToken(
            merchant.copy(
                _name = menu.name,
                code = menu.code,
                pathUrl = token,
                serviceCode = menu.serviceCode ?: menu.code,
                menuType = menu.menuType
            )
        )
    }

    private fun onMenuClicked(menu: Menu) {
        openedMenu = menu
        // MG menus resolve through an asynchronous merchant search; the filterMerchantVm observers
        // finish the navigation.
        if (openedMenu.menuType == "MG") {
            filterMerchantVm.searchMerchants(openedMenu.code)
        } else {
            routeOpenedMenu()
        }
    }

    private fun routeOpenedMenu() {
        // Menus with a type are routed as whole objects; menus with an empty type are routed by
        // their code string.
        if (openedMenu.menuType.isNotEmpty()) {
            Router.getInstance(this, routeBundle).route(openedMenu)
        } else {
            Router.getInstance(this, routeBundle).route(openedMenu.code)
        }
    }

    override fun onBackPressed() {
        // The comparison ignores case, so "sms_nt_topup" also redirects back to SMS_PAY instead of
        // closing.
        if (menuCode.equals("SMS_NT_TOPUP", true)) {
            Router.getInstance(this).route("SMS_PAY")
        } else {
            super.onBackPressed()
        }
    }

}
