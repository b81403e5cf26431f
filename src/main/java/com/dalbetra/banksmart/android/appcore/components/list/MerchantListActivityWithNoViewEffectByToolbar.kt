/*
 * Shows a list of merchant menus from the intent's "data" bundle on the
 * ListActivityWithNoViewEffectByToolbar base and routes a tapped row to a merchant screen.
 * onCreate sets the title, the Menu list and accountNumber, and binds each row's click to
 * openMerchant. For a logged-in user, openMerchant checks, in order, the configured merchant
 * codes, feature merchants, data package merchants, then falls back to merchant payment. Only that
 * final payment route carries accountNumber; the earlier routes send either the merchant as a Menu
 * or nothing. A logged-out user is handed to the login gate.
 */
package com.dalbetra.banksmart.android.appcore.components.list

import android.content.Intent
import android.os.Bundle

import com.zensator.core.gate.ZensatorGate
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.databinding.RowListItemBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.gate.GateType
import com.dalbetra.banksmart.android.core.gate.login.LoginGateHandler
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.list.RowListVm

class MerchantListActivityWithNoViewEffectByToolbar : ListActivityWithNoViewEffectByToolbar() {
    private val loginGateHandler = LoginGateHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no "data" extra the activity finishes at once, since it has nothing to show.
        if (intent.hasExtra("data")) {
            val data = intent.getBundleExtra("data")!!
            // "pageTitle" takes priority; "code" is only used to look up the menu name when no
            // title is given.
            if (data.containsKey("pageTitle")) {
                mBinding.toolbar.pageTitle.text = data.getString("pageTitle")
            } else if (data.containsKey("code")) {
                menuCode = data.getString("code")!!
                val menu = menuRepository.getMenu(menuCode)
                mBinding.toolbar.pageTitle.text = menu.name
            }
            // A missing list leaves the adapter empty, not null.
            val menuList = data.getParcelableArrayList<Menu>("menuList") ?: emptyList()
            // Without the key, accountNumber keeps its inherited value, which the payment fallback
            // still sends.
            if (data.containsKey("accountNumber"))
                accountNumber = data.getString("accountNumber")!!
            mBinding.rvList.adapter = GenericRecyclerAdapter(
                menuList, R.layout.row_list_item
            ) { binding: RowListItemBinding, menu: Menu, _: List<Menu> ->
                binding.vm = RowListVm(menu)
                binding.ivListItem.loadMenu(menu)
                // Each row needs menu.merchant, both for the tint code and for the click target.
                binding.ivListItem.tintMenuCompat(menu) { it.tintMenu(menu.merchant.code) }
                binding.crRowItemCard.setOnClickListener { openMerchant(menu.merchant) }
            }
        } else
            finish()
    }

    private fun openMerchant(merchant: Merchant) {
        if (LoginSession.isUserLoggedIn()) {
            val featureMerchants = menuRepository.featureMerchants

            // The return in this inline forEach exits openMerchant, so the first code match ends
            // all routing.
            ApplicationConfiguration.getDishHomeMerchants().forEach {
                if (it == merchant.code) {
                    val data = Bundle().apply {
                        putParcelable(
                            "menuData",
                            Menu(name = merchant.name, icon = merchant.icon, code = merchant.code)
                        )
                    }
                    // The bundle holds only "menuData"; the target activity comes from the
                    // merchant's code.
                    Router.getInstance(this, data)
                        .upTo(ApplicationConfiguration.getActivityFromCode(merchant.code))
                    return
                }
            }

            // This check comes after the configured list, so a code in both lists never reaches
            // this branch.
            if (featureMerchants.contains(merchant.code)) {
                //Feature merchants are routed by their merchant code
                val router = Router.getInstance(this)
                // Router is created without a bundle here, so the feature route gets no account
                // number or merchant data.
                router.route(merchant.code)
                return
            }

            val dataPackMerchantCode = menuRepository.dataPackageMerchants
            // The data package list is resolved from the fixed "DATA_PACK_LIST" code and gets the
            // merchant only as a Menu.
            if (dataPackMerchantCode.contains(merchant.code)) {
                val bundle = Bundle()
                bundle.putParcelable(
                    "DATA_PACKAGE_MENU",
                    Menu(name = merchant.name, icon = merchant.icon, code = merchant.code)
                )

                Router.getInstance(this, bundle)
                    .upTo(ApplicationConfiguration.getActivityFromCode("DATA_PACK_LIST"))
                return
            }

            // The fallback for every other merchant carries both accountNumber and the Merchant in
            // a HashMap extra named "data".
            val data = HashMap<String, Any>().apply {
                put("accountNumber", accountNumber)
                put("merchant", merchant)
            }
            startActivity(Intent(this, ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT"))
                .putExtra("data", data))
        } else {
            // A logged-out user gets a Menu built from the merchant with menuType "M" for the login
            // gate.
            val menu = Menu(
                name = merchant.name,
                description = merchant.description,
                code = merchant.code,
                icon = merchant.icon,
                hasTint = merchant.hasTint,
                menuType = "M",
                merchant = merchant
            )
            // The gate type, code, name and Menu are passed so the handler can deal with this
            // merchant.
            loginGateHandler.handle(
                this,
                ZensatorGate(
                    GateType.LOGIN.type,
                    menu.code,
                    menu.name,
                    menu
                )
            )
        }

    }
}
