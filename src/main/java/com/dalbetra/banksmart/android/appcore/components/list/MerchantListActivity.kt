/*
 * Shows a list of merchant menus passed in the launching intent's "data" bundle and sends a tapped
 * row to a merchant screen. onCreate reads the title, the Menu list and the account number, then
 * binds each row so that a click calls openMerchant with that row's merchant. For a logged-in
 * user, openMerchant tries four destinations in a fixed order and takes the first match: the
 * configured merchant codes, then feature merchants, then data package merchants, then the generic
 * merchant payment screen. A logged-out user goes to the login gate instead. accountNumber, set in
 * onCreate, is the shared state that every logged-in route reads at tap time.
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

class MerchantListActivity : ListActivity() {
    private val loginGateHandler = LoginGateHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the "data" extra there is nothing to list, so the else branch finishes the
        // activity right away.
        if (intent.hasExtra("data")) {
            val data = intent.getBundleExtra("data")!!
            // "pageTitle" wins over "code": with both keys present, for example pageTitle "Bills"
            // and some code, the toolbar shows "Bills", no menu lookup happens and menuCode keeps
            // its inherited value.
            if (data.containsKey("pageTitle")) {
                mBinding.toolbar.pageTitle.text = data.getString("pageTitle")
            } else if (data.containsKey("code")) {
                // The !! throws if "code" is present but mapped to null.
                menuCode = data.getString("code")!!
                val menu = menuRepository.getMenu(menuCode)
                mBinding.toolbar.pageTitle.text = menu.name
            }
            // A missing "menuList" gives an empty adapter, so the screen shows an empty list
            // rather than crashing.
            val menuList = data.getParcelableArrayList<Menu>("menuList") ?: emptyList()
            // accountNumber is only overwritten when the key exists; otherwise it keeps the value
            // it already had.
            if (data.containsKey("accountNumber"))
                accountNumber = data.getString("accountNumber")!!
            mBinding.rvList.adapter = GenericRecyclerAdapter(
                menuList, R.layout.row_list_item
            ) { binding: RowListItemBinding, menu: Menu, _: List<Menu> ->
                binding.vm = RowListVm(menu)
                binding.ivListItem.loadMenu(menu)
                // Both the tint and the click below read menu.merchant, so each Menu in the list
                // is expected to carry its merchant.
                binding.ivListItem.tintMenuCompat(menu) { it.tintMenu(menu.merchant.code) }
                // The lambda captures the row's merchant at bind time, so the click opens the
                // merchant that was bound to that row.
                binding.crRowItemCard.setOnClickListener { openMerchant(menu.merchant) }
            }
        } else
            finish()
    }

    private fun openMerchant(merchant: Merchant) {
        if (LoginSession.isUserLoggedIn()) {
            //If user login, routes to the screens

            val featureMerchants = menuRepository.featureMerchants
            // forEach is inline, so the return inside the lambda leaves openMerchant itself; the
            // first matching code routes and skips every later check.
            ApplicationConfiguration.getDishHomeMerchants().forEach {
                if (it == merchant.code) {
                    val data = Bundle().apply {
                        putParcelable(
                            "menuData",
                            Menu(name = merchant.name, icon = merchant.icon, code = merchant.code)
                        )
                        putString("accountNumber", accountNumber)
                    }
                    // The destination activity is looked up from the merchant's own code and
                    // receives the Menu under "menuData".
                    Router.getInstance(this, data)
                        .upTo(ApplicationConfiguration.getActivityFromCode(merchant.code))
                    return
                }
            }

            // Because of the order, a code that is both in the configured list and a feature
            // merchant takes the route above, not this one.
            if (featureMerchants.contains(merchant.code)) {
                //Feature merchants are routed by their merchant code
                val data = HashMap<String, Any?>()
                data.put("accountNumber", accountNumber)
                val mBundle = Bundle()
                // The HashMap goes in as a Serializable under "data", so the receiver must read it
                // with getSerializable rather than as a Bundle.
                mBundle.putSerializable("data", data)
                val router = Router.getInstance(this, mBundle)
                router.route(merchant.code)
                return
            }

            val dataPackMerchantCode = menuRepository.dataPackageMerchants
            if (dataPackMerchantCode.contains(merchant.code)) {
                val bundle = Bundle()
                bundle.putParcelable(
                    "DATA_PACKAGE_MENU",
                    Menu(name = merchant.name, icon = merchant.icon, code = merchant.code)
                )
                bundle.putString("accountNumber", accountNumber)

                // All data package merchants share one list screen, resolved from the fixed code
                // "DATA_PACK_LIST". The merchant reaches it only through the "DATA_PACKAGE_MENU"
                // Menu.
                Router.getInstance(this, bundle)
                    .upTo(ApplicationConfiguration.getActivityFromCode("DATA_PACK_LIST"))
                return
            }

            // This is the fallback for any merchant that matched none of the three lists. The map
            // is attached with putExtra under "data", the same key this activity itself reads on
            // launch.
            val data = HashMap<String, Any>().apply {
                put("accountNumber", accountNumber)
                put("merchant", merchant)
            }
            startActivity(Intent(this, ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT"))
                    .putExtra("data", data))
        } else {
            //If user is not logged in, opt for gate in terms of menu

            val menu = Menu(
                name = merchant.name,
                description = merchant.description,
                code = merchant.code,
                icon = merchant.icon,
                hasTint = merchant.hasTint,
                menuType = "M",
                merchant = merchant
            )
            // The gate carries a full Menu with menuType "M" so the login handler can resume this
            // merchant after sign-in.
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
