/*
 * Shows the menus passed in the launching intent's "data" bundle as a recycler list and routes
 * each tapped row. Rows of type FP or TWV ask PaymentVm for a Fonepay user token and open the
 * returned path in a merchant web view. MG rows first search merchants through FilterMerchantVm,
 * and other rows go straight to the Router. The last other row tapped is kept in openedMenu, with
 * its extras in pendingExtras, so a later merchantNotFound result can still route it. When enabled
 * and a pathUrl is given, HTML fetched by HTMLContentVm is shown in a web view container.
 */
package com.dalbetra.banksmart.android.appcore.components.list

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.webkit.URLUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.manjushreefinance.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.databinding.ActivityListBinding
import com.dalbetra.banksmart.android.core.databinding.RowListItemBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import com.dalbetra.banksmart.android.core.vm.list.RowListVm
import com.dalbetra.brarilia.android.menu.FilterMerchantVm
import menu.AppMenuConfig
import org.koin.android.ext.android.inject

open class ListActivity : BaseActivity<ActivityListBinding>() {

    /**
     * Resolves a menu code to its Menu for the title and supplies the featureMerchants codes
     * checked when a merchant is opened.
     */
    protected val menuRepository: AppMenuConfig by inject()
    private val appConfig: AppConfig by inject()
    private val htmlContentVm: HTMLContentVm by inject()

    /**
     * Empty unless the bundle has accountNumber; it is copied into the extras of every non-Fonepay
     * row tap.
     */
    protected var accountNumber = ""
    /**
     * Set only when the bundle has no pageTitle but has code; onBackPressed checks its prefix.
     */
    protected var menuCode = ""
    private var pathUrl = ""

    private val paymentVm: PaymentVm by inject()
    private val filterMerchantVm: FilterMerchantVm by inject()
    /**
     * Assigned in onMenuClicked before any routing; routeOpenedMenu reads it, so a row must have
     * been tapped first.
     */
    private lateinit var openedMenu: Menu
    /**
     * Rebuilt on each non-Fonepay tap as a bundle holding a serializable map under "data", then
     * handed to the Router.
     */
    private var pendingExtras: Bundle = Bundle()

    override fun getLayoutId(): Int = R.layout.activity_list

    override fun setupViews() {
        handleCurvedToolBar(mBinding.crAvtListToolbarCurvedBg, mBinding.toolbar)
    }

    override fun getViewEffectedByCurvedToolbar(): View? = mBinding.rvList

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.rvList.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ListActivity)
        }
        // Without a data bundle there is nothing to list, so the activity finishes.
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")!!
            // pageTitle takes precedence: when it is present, code is ignored and menuCode stays
            // empty, so the SMS top-up back handling never applies.
            if (bundle.containsKey("pageTitle")) {
                mBinding.toolbar.pageTitle.text = bundle.getString("pageTitle")
            } else if (bundle.containsKey("code")) {
                menuCode = bundle.getString("code", "")
                val menu = menuRepository.getMenu(bundle.getString("code", ""))
                mBinding.toolbar.pageTitle.text = menu.name
            }
            // A missing menuList gives an empty list instead of failing.
            val menuList = bundle.getParcelableArrayList<Menu>("menuList") ?: listOf()
            if (bundle.containsKey("accountNumber")) {
                accountNumber = bundle.getString("accountNumber", "")
            }
            if (bundle.containsKey("pathUrl")) {
                pathUrl = bundle.getString("pathUrl", "")
            }

            mBinding.rvList.run {
                adapter = GenericRecyclerAdapter(
                    menuList,
                    R.layout.row_list_item
                ) { binding: RowListItemBinding, item: Menu, _ ->
                    binding.vm = RowListVm(item)
                    loadMenuIcon(item, binding)
                    binding.crRowItemCard.setOnClickListener {
                        // Fonepay and TWV menus open through a Fonepay user token
                        if (item.menuType != "FP" && item.menuType != "TWV") {
                            // The map is built at tap time, so it holds the accountNumber current
                            // at that moment.
                            val data = HashMap<String, Any>()
                            data["accountNumber"] = accountNumber
                            pendingExtras = Bundle().apply { putSerializable("data", data) }
                            onMenuClicked(item)
                        } else {
                            onCategoryClicked(item)
                        }
                    }
                }
            }
            // Needs both the global flag and a non-empty pathUrl; the content arrives later
            // through htmlContentSuccess.
            if (ApplicationConfiguration.enableWebViewInListMenusView && pathUrl.isNotEmpty()) {
                mBinding.webViewContainer.run {
                    visibility = View.VISIBLE
                    setBackgroundColor(Color.TRANSPARENT)
                }
                htmlContentVm.getContentPolicy(pathUrl)
            }
        } else {
            finish()
        }
    }

    /**
     * All three view models feed their loading state into the same loadingObs.
     */
    override fun setupObservers() {
        htmlContentVm.run {
            loading.observe(this@ListActivity, loadingObs)
            htmlContentSuccess.observe(this@ListActivity) {
                it?.contentIfNotHandled?.let { content ->
                    mBinding.webViewContainer.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
                }
            }
            htmlContentFailure.observe(this@ListActivity) {
                it?.contentIfNotHandled?.let {
                    val errMsg = getString(R.string.error_processing_request)
                    // Any content failure is reported with the generic request error text, not the
                    // failure's own message.
                    NotificationUtils.errorDialogActivityFinish(this@ListActivity, errMsg)
                }
            }
        }

        paymentVm.also {
            it.loading.observe(this@ListActivity, loadingObs)
            // The token response supplies the pathUrl, which is opened under the Fonepay payment
            // title.
            it.fonepayUserTokenSuccess.observe(this@ListActivity) { data ->
                Router.getInstance(this).openInWebViewMerchantAfterLogin(
                    data.pathUrl,
                    getString(
                        com.dalbetra.brarilia.android.dashboard.R.string.cr_fe_pay_title_fonepay_payment
                    )
                )
            }
            it.fonepayUserTokenFailure.observe(this@ListActivity) { error ->
                NotificationUtils.errorDialog(this, error.message)
            }
        }

        filterMerchantVm.run {
            loading.observe(this@ListActivity, loadingObs)
            openMerchant.observe(this@ListActivity) {
                it?.contentIfNotHandled?.let { merchant ->
                    if (menuRepository.featureMerchants.contains(merchant.code)) {
                        Router.getInstance(this@ListActivity).route(merchant.code)
                    } else {
                        Intent(
                            this@ListActivity,
                            ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT")
                        ).also {
                            val data = HashMap<String, Any>()
                            data["accountNumber"] = ""
                            data["merchant"] = merchant
                            it.putExtra("data", data)
                            startActivity(it)
                        }
                    }
                }
            }
            openMerchantList.observe(this@ListActivity) {
                it?.contentIfNotHandled?.let { merchantGroup ->
                    Router.getInstance(this@ListActivity)
                        .openMerchantList(merchantGroup.name, merchantGroup.merchants)
                }
            }
            merchantNotFound.observe(this@ListActivity) {
                it?.contentIfNotHandled?.let { isNotFound ->
                    if (isNotFound) {
                        routeOpenedMenu()
                    }
                }
            }
        }
    }

    /**
     * The path is navLink when it is non-empty, else pathUrl; for example, an empty navLink with
     * pathUrl "p" sends "p". A null serviceCode falls back to the menu code.
     */
    private fun onCategoryClicked(menu: Menu) {
        paymentVm.getFonepayUserToken(
            FonepayCategory(
                _name = menu.name,
                pathUrl = if (menu.navLink.isEmpty()) menu.pathUrl else menu.navLink,
                code = menu.code,
                serviceCode = menu.serviceCode ?: menu.code,
                menuType = menu.menuType
            )
        )
    }

    /**
     * Only MG menus go through the merchant search, whose result comes back later through
     * openMerchant, openMerchantList or merchantNotFound.
     */
    private fun onMenuClicked(menu: Menu) {
        openedMenu = menu
        if (menu.menuType == "MG") {
            filterMerchantVm.searchMerchants(menu.code)
        } else {
            routeOpenedMenu()
        }
    }

    /**
     * A menu with a non-empty menuType is routed as a Menu object, otherwise by its code alone;
     * both paths pass pendingExtras.
     */
    private fun routeOpenedMenu() {
        if (openedMenu.menuType.isNotEmpty()) {
            Router.getInstance(this, pendingExtras).route(openedMenu)
        } else {
            Router.getInstance(this, pendingExtras).route(openedMenu.code)
        }
    }

    /**
     * Open so subclasses can change icon loading. The icon loads only when list icons are enabled
     * and item.icon is a non-empty valid URL; otherwise nothing is loaded here.
     */
    protected open fun loadMenuIcon(item: Menu, binding: RowListItemBinding) {
        if (appConfig.isDisplayIconInList && item.icon.isNotEmpty() && URLUtil.isValidUrl(item.icon)) {
            binding.ivListItem.loadMenu(item, R.drawable.home_menu_ic_list_default)
        }
    }

    /**
     * Gives the curved background's height and the list's y position, truncated to whole pixels,
     * to the base class.
     */
    override fun getCurveToolbarParams(): Pair<Int, Int> {
        return Pair(
            mBinding.crAvtListToolbarCurvedBg.root.height,
            mBinding.rvList.y.toInt()
        )
    }

    override fun onBackPressed() {
        // The SMS top-up list goes back to the SMS payment menu
        if (menuCode.startsWith("SMS_NT_TOPUP", true))
            Router.getInstance(this).route("SMS_PAY")
        else super.onBackPressed()
    }

}
