/*
 * Shows a four-column grid of menu tiles taken from the launching intent's "data" bundle and
 * routes each tapped tile. Tiles of type "FP" or "TWV" ask PaymentVm for a user token and open the
 * returned path in a web view, and "MG" tiles ask FilterMerchantVm to search merchants. Its
 * observed results open one merchant, a merchant list, or fall back to routing the tapped menu
 * itself, while other tiles go straight to the Router. openedMenu and routeBundle are written on a
 * tap and read later by routeOpenedMenu, so a tile must be tapped before a merchant-not-found
 * event can route.
 */
package com.dalbetra.banksmart.android.appcore.components.list

import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.ActivityListGridWithoutCardBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.FonepayUserTokenApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.brarilia.android.menu.FilterMerchantVm
import com.dalbetra.brarilia.android.payment.databinding.RowPaymentItemBinding
import menu.AppMenuConfig
import org.koin.android.ext.android.inject

class GridActivityWithoutCardActivity :
    BaseActivity<ActivityListGridWithoutCardBinding>() {

    /**
     * Resolved on first value access, then used both for the title lookup by code and for the
     * featureMerchants check.
     */
    private val menuRepository: Lazy<AppMenuConfig> = inject()
    private lateinit var openedMenu: Menu
    /**
     * Replaced with a fresh Bundle on each non-"FP"/"TWV" tap and handed to the Router, so a route
     * only sees the current tap's account number.
     */
    private var routeBundle = Bundle()
    private var accountNumber = ""
    /**
     * Set only when the bundle lacks "pageTitle" but has "code"; onBackPressed reads it to choose
     * the back target.
     */
    private var menuCode = ""
    private var pathUrl = ""

    private val paymentVm: PaymentVm by inject()

    private val filterMerchantVm: FilterMerchantVm by inject()


    override fun setupViews() {
        handleCurvedToolBar(mBinding.crAvtListToolbarCurvedBg, mBinding.toolbar)
    }

    override fun getViewEffectedByCurvedToolbar(): View = mBinding.rvList

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener(::onNavigationClicked)
    }

    override fun getLayoutId() = com.dalbetra.banksmart.android.core.R.layout.activity_list_grid_without_card

    /**
     * Height of the curved background paired with the list's vertical offset, truncated from float
     * to int pixels.
     */
    override fun getCurveToolbarParams(): Pair<Int, Int> {
        return Pair(mBinding.crAvtListToolbarCurvedBg.root.height, mBinding.rvList.getY().toInt());
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.rvList.setHasFixedSize(true)
        // Four tiles per row.
        mBinding.rvList.layoutManager = GridLayoutManager(this, 4)

        // Without a "data" extra the activity finishes, and the return skips the setup below,
        // which relies on the bundle being present.
        if (!intent.hasExtra("data")) {
            return finish()
        }

        val bundle = intent.getBundleExtra("data")

        // Only the first matching branch runs, so with both "pageTitle" and "code" present the
        // title wins and menuCode stays empty.
        when {
            bundle!!.containsKey("pageTitle") -> {
                val pageTitle = bundle.getString("pageTitle")
                mBinding.toolbar.pageTitle.text = pageTitle
            }
            bundle.containsKey("code") -> {
                menuCode = bundle.getString("code", "");
                val menu = menuRepository.value.getMenu(bundle.getString("code", ""))

                mBinding.toolbar.pageTitle.text = menu.name
            }
        }

        // A missing "menuList" yields an empty grid rather than a failure.
        val menuList = bundle.getParcelableArrayList<Menu>("menuList") ?: listOf()

        if (bundle.containsKey("accountNumber")) {
            accountNumber = bundle.getString("accountNumber", "")
        }

        if (bundle.containsKey("pathUrl")) {
            pathUrl = bundle.getString("pathUrl", "")
        }

        mBinding.rvList.adapter =
            GenericRecyclerAdapter(
                menuList,
                com.dalbetra.brarilia.android.payment.R.layout.row_payment_item,
                ::bindMenuItem
            )
    }

    override fun setupObservers() {

        // Both view models drive the same loading observer.
        paymentVm.loading.observe(this, loadingObs)
        paymentVm.fonepayUserTokenSuccess.observe(this, ::onFonepayUserTokenSuccess)
        paymentVm.fonepayUserTokenFailure.observe(this, ::onFonepayUserTokenFailure)

        filterMerchantVm.loading.observe(this, loadingObs)
        filterMerchantVm.openMerchant.observe(this, ::onOpenMerchant)
        filterMerchantVm.openMerchantList.observe(this, ::onOpenMerchantList)
        filterMerchantVm.merchantNotFound.observe(this, ::onMenuNotFound)

    }

    private fun onNavigationClicked(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // The prefix match ignores case, so "sms_nt_topup_x" also routes to "SMS_PAY" instead of
        // closing.
        if (menuCode.startsWith("SMS_NT_TOPUP", true)) {
            Router.getInstance(this@GridActivityWithoutCardActivity).route("SMS_PAY")
        } else {
            super.onBackPressed()
        }
    }

    private fun onFonepayUserTokenSuccess(model: FonepayUserTokenApi) {
        Router.getInstance(this).openInWebViewMerchantAfterLogin(
            model.pathUrl,
            getString(com.dalbetra.brarilia.android.dashboard.R.string.cr_fe_pay_title_fonepay_payment)
        )
    }

    private fun onFonepayUserTokenFailure(model: ApiModel) {
        NotificationUtils.errorDialog(this, model.message)
    }

    /**
     * The event content is cast to a nullable Merchant, and a null result skips all handling.
     */
    private fun onOpenMerchant(event: Event<*>?) {
        (event?.contentIfNotHandled as Merchant?)?.let { merchant ->
            // open a menu if the merchant code is present in our menu list
            if (menuRepository.value.featureMerchants.contains(merchant.code)) {
                // Merchants listed in featureMerchants are routed by their code as a menu,
                // bypassing the generic payment screen.
                return Router.getInstance(this)
                    .route(merchant.code)
            }
            // The generic payment screen gets an empty account number and the merchant, packed
            // under "data".
            val model = HashMap<String, Any>()
            model["accountNumber"] = ""
            model["merchant"] = merchant
            startActivity(
                Intent(
                    this,
                    ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT")
                )
                    .apply { putExtra("data", model) })
        }
    }

    private fun onOpenMerchantList(event: Event<*>?) {
        (event?.contentIfNotHandled as MerchantGroup?)?.let { merchantGroup ->

            Router.getInstance(this)
                .openMerchantList(merchantGroup.name, merchantGroup.merchants)
        }
    }

    private fun onMenuNotFound(event: Event<*>?) {
        // Only an exact true routes; a null or false content does nothing.
        if (event?.contentIfNotHandled as Boolean? == true) {
            routeOpenedMenu()
        }
    }

    /**
     * Each tile binds name, icon and tint from its Menu and forwards taps with that same item.
     */
    private fun bindMenuItem(binding: RowPaymentItemBinding, item: Menu, list: List<*>) {
        binding.tvMenuName.text = item.name
        binding.ivMenu.loadMenu(item)
        binding.ivMenu.tintMenuCompat(item)
        binding.cvMenu.setOnClickListener { view -> onMenuItemClick(item, this, view) }
    }

    private fun onMenuItemClick(item: Menu, activity: GridActivityWithoutCardActivity, view: View) {
        // The type match is case-sensitive, so only exactly "FP" or "TWV" take the token path.
        if (item.menuType == "FP" || item.menuType == "TWV") {
            return activity.onCategoryClicked(item)
        } else {
            val routeData = HashMap<String, Any>()
            routeData["accountNumber"] = activity.accountNumber
            activity.routeBundle = Bundle()
            activity.routeBundle.putSerializable("data", routeData)
            return activity.onMenuClicked(item)
        }
    }

    //open fonepay menu
    private fun onCategoryClicked(menu: Menu) {

        val category = FonepayCategory()
        // serviceCode falls back to code when null, and pathUrl uses navLink unless it is empty;
        // for example, navLink "" with pathUrl "p" gives "p".
        val updatedCat = category.copy(
            _name = menu.name,
            code = menu.code,
            serviceCode = menu.serviceCode ?: menu.code,
            pathUrl = menu.navLink.ifEmpty { menu.pathUrl },
            menuType = menu.menuType,
        )
        paymentVm.getFonepayUserToken(updatedCat)

    }

    private fun onMenuClicked(menu: Menu) {
        // Kept so routeOpenedMenu can still route it when the merchant search later reports not
        // found.
        openedMenu = menu
        if (menu.menuType == "MG") {
            filterMerchantVm.searchMerchants(menu.code)
        } else {
            routeOpenedMenu()
        }

    }

    /**
     * A non-empty menuType routes with the whole Menu, and an empty one routes by its code string;
     * both carry routeBundle.
     */
    private fun routeOpenedMenu() {
        openedMenu.let { menuItem ->
            if (menuItem.menuType.isNotEmpty()) {
                Router.getInstance(this, routeBundle).route(menuItem)
            } else {
                Router.getInstance(this, routeBundle).route(menuItem.code)
            }
        }
    }
}
