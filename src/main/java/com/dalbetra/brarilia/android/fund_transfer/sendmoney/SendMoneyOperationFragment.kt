/*
 * Shows the send-money options of the SEND_MONEY_OPERATIONS menu group as a list of cards and
 * sends each tap to the right screen. onCreateView reads an optional account number from the
 * arguments and asks menuVm for the group. The groupedMenus observer then builds the adapter. Each
 * card's menuType picks one of three paths: a user-token request on paymentVm, a merchant search
 * on filterMerchantVm, or routeSendMoneyOperationsMenu. The asynchronous results come back through
 * the LiveData observers in setupObservers, which open web views, merchant screens or error
 * dialogs. openedMenu and crossBorderMenu carry the tapped menu from the click to a later
 * observer, so each must be set before that observer fires.
 */
package com.dalbetra.brarilia.android.fund_transfer.sendmoney

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.zensator.core.navigation.Navigator
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.databinding.FragmentSendMoneyOperationBinding
import com.dalbetra.brarilia.android.fund_transfer.databinding.RowSendMoneyOperationBinding
import com.dalbetra.brarilia.android.fund_transfer.sendmoney.sheet_nav.FundTransferChannelSelectionBS
import com.dalbetra.brarilia.android.menu.FilterMerchantVm
import com.dalbetra.brarilia.android.settings.vm.preference.PreferenceVm

import org.koin.android.ext.android.inject

/**
 * Built through getInstance so the account number arrives in the arguments. The dependencies below
 * come from Koin through by inject, so each is resolved lazily on first use.
 */
class SendMoneyOperationFragment : BaseFragment<FragmentSendMoneyOperationBinding>() {



    protected val menuVm: MenuVm by inject()
    private val locationUc by inject<LocationUc>()
    private val paymentVm by inject<PaymentVm>()
    private val filterMerchantVm by inject<FilterMerchantVm>()
    private val menuConfig by inject<BaseMenuConfig>()
    private val preferenceVm by inject<PreferenceVm>()
    /**
     * Assigned only in the "MG" click branch and read by routeMenu when the merchant search finds
     * nothing; reading it before any such tap would throw, as it is lateinit.
     */
    private lateinit var openedMenu: Menu
    /**
     * Assigned only in the CROSS_BORDER_FT branch, just before crossBorderStatus is called; the
     * crossBorderEnabled observer reads it to build its route.
     */
    private lateinit var crossBorderMenu: Menu

    /**
     * The same key is used to request the menus and to pick this group out of the grouped map.
     */
    private val GROUP_CODE = "SEND_MONEY_OPERATIONS"
    /**
     * Empty means no account was given. The route methods add it to their payloads only when
     * non-empty, while the merchant intent sends it as it stands.
     */
    private var accountNumber = ""

    override fun getLayoutId() = R.layout.fragment_send_money_operation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The key is optional; without it accountNumber stays empty.
        if (arguments != null && requireArguments().containsKey("accountNumber")) {
            accountNumber = requireArguments().getString("accountNumber")!!
        }
        // Only starts the load; the menus arrive later through groupedMenus in setupObservers.
        menuVm.getMenusByGroupCode(GROUP_CODE)
        return mBinding.root
    }

    override fun setupEventListeners() {

    }

    override fun setupViews() {
        mBinding.rvSendMOneyOperation.apply {
            // The list is vertical, and fixed size lets RecyclerView skip re-measuring itself when
            // items change.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }
    }


    override fun setupObservers() {
        // The map holds menus per group code. Only this fragment's group is used, and a missing or
        // empty group leaves the container as the layout sets it.
        menuVm.groupedMenus.observe(this) {
            it[GROUP_CODE]?.apply {
                if (isNotEmpty()) {
                    mBinding.sendMoneyOperationContainer.visibility = View.VISIBLE
                    // A new adapter is built on each emission, so the whole list is replaced
                    // rather than updated.
                    mBinding.rvSendMOneyOperation.adapter =
                        GenericRecyclerAdapter(
                            this,
                            R.layout.row_send_money_operation
                        ) { binding: RowSendMoneyOperationBinding, item: Menu, _ ->
                            binding.fgSdMnDbWalletTitle.text = item.name
                            binding.fgSdMnDbWalletBody.text = item.description
                            binding.fgSdMnDbWalletImg.apply {
                                loadMenu(item)
                            }
                            binding.fgSdMnDbWalletImg.tintMenuCompat(item) {
                                it.tintWithActionColor()
                            }
                            binding.fgSdMnDbWalletCard.setOnClickListener {
                                // "FP" requests a user token, "MG" searches merchants by the menu
                                // code, and any other type, including an empty one, is split by
                                // code in routeSendMoneyOperationsMenu.
                                when (item.menuType) {
                                    "FP" -> {
                                        onCategoryClicked(item)
                                    }
                                    "MG" -> {
                                        // Stored before the search because the result comes back
                                        // later through merchantNotFound, which then routes this
                                        // menu.
                                        openedMenu = item
                                        filterMerchantVm.searchMerchants(item.code)
                                    }
                                    else -> {
                                        routeSendMoneyOperationsMenu(item)
                                    }
                                }
                            }
                        }
                }
            }
        }

        preferenceVm.loading.observe(this, getLoadingObs())
        // Fires after crossBorderStatus reports the feature enabled. With location permission and
        // location services on, the location is saved and the cross-border code is routed. With
        // permission but services off, an error dialog is shown. Without permission, the Router
        // asks for it and is given the menu code.
        preferenceVm.crossBorderEnabled.observe(this) {
            val share = PermissionUtils.hasLocationPermission(requireContext())

            if (share) {
                val isLocationEnabledLast = CommonUtils.isLocationEnabledFromSettings(
                    requireContext()
                )
                if (isLocationEnabledLast) {
                    // Runs before routing; any failure inside it is only logged, so the route
                    // still happens.
                    saveLocationIfLocationPermissionGranted()
                    Router.getInstance(requireContext()).route(crossBorderMenu.code)
                } else {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.cr_label_to_use_this_feature_please_enable_location_services_from_settings)
                    )
                }
            } else {
                Router.getInstance(requireContext())
                    .openRequestLocationPermission(crossBorderMenu.code)
            }
        }

        preferenceVm.crossBorderDisabled.observe(this) {
            // The fragment class is put under the route key in a copy of the fragment map, and
            // that copy is set before route is called below, so the key is in the map when the
            // Router looks it up.
            SendMoneyCrossBorderDisabledFragment.getInstance().let {
                val newMap = config
                    .fragmentMap
                    .toMutableMap()
                newMap["SEND_MONEY_CROSS_BORDER_DISABLED"] =
                    it::class.java
                ApplicationConfiguration.setFragmentMap(newMap)
            }
            // The bundle carries the title, description and second-action text for that screen,
            // and is handed to the Router with the route.
            Bundle().apply {
                putString("REQUEST_SUCCESS_TITLE", "Feature Disabled")
                putString(
                    "REQUEST_SUCCESS_DESCRIPTION",
                    "To proceed with cross-border find transfer, you need to enable feature. Without enabling feature, the transaction cannot be completed."
                )
                putString("REQUEST_SUCCESS_ACTION_TWO_TEXT", "Enable Feature")
                // Inside apply, this is the Bundle, not the fragment.
                Router.getInstance(requireContext(), this).route(
                    "SEND_MONEY_CROSS_BORDER_DISABLED"
                )

            }

        }
        preferenceVm.crossBorderException.observe(this) {
            NotificationUtils.errorDialog(
                requireContext(),
                it.message
            )
        }

        // Each view model's loading flag drives the same loading observer from the base class.
        paymentVm.loading.observe(this, getLoadingObs())
        // Answers the token request made in onCategoryClicked by opening the returned pathUrl in a
        // web view.
        paymentVm.fonepayUserTokenSuccess.observe(this) {
            Router.getInstance(
                requireContext()
            ).openInWebViewMerchantAfterLogin(
                it.pathUrl,
                getString(R.string.cr_fe_pay_title_fonepay_payment)
            )
        }
        paymentVm.fonepayUserTokenFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }

        filterMerchantVm.loading.observe(this, getLoadingObs())
        // Acts only when contentIfNotHandled yields a value; a null event or null content does
        // nothing.
        filterMerchantVm.openMerchant.observe(this) {
            it?.contentIfNotHandled?.apply {

                // Codes listed in menuConfig.featureMerchants have their own route. Any other
                // merchant opens the MERCHANT_PAYMENT activity with the account number and the
                // merchant in one map under "data".
                if (menuConfig.featureMerchants.contains(code)) {
                    Router.getInstance(
                        requireContext()
                    ).route(code)
                } else {
                    // Captured because inside the Intent's apply block, this refers to the Intent.
                    val merchant = this
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT")
                    ).apply {
                        // The accountNumber given to this fragment is sent here, or "" when none
                        // was given.
                        putExtra("data", hashMapOf("accountNumber" to this@SendMoneyOperationFragment.accountNumber, "merchant" to merchant))
                    }.also {
                        requireContext().startActivity(it)
                    }
                }
            }
        }

        // Opens the list screen with the result's name and merchants.
        filterMerchantVm.openMerchantList.observe(this) {
            it?.contentIfNotHandled?.apply {
                Router.getInstance(requireContext()).openMerchantList(name, merchants)
            }
        }

        // Only true routes; false is ignored. The fallback is to route the tapped MG menu itself,
        // through openedMenu.
        filterMerchantVm.merchantNotFound.observe(this) {
            it?.contentIfNotHandled?.apply {
                if (this) {
                    routeMenu()
                }
            }
        }
    }

    /**
     * Builds the category from the menu. The link is navLink, or pathUrl when navLink is empty.
     * The service code falls back to the menu code when serviceCode is null: code "X" with a null
     * serviceCode gives serviceCode "X". The token result arrives in fonepayUserTokenSuccess or
     * fonepayUserTokenFailure.
     */
    private fun onCategoryClicked(category: Menu) {
        FonepayCategory(
            category.name,
            category.code,
            category.navLink.ifEmpty { category.pathUrl },
            serviceCode = category.serviceCode ?: category.code
        ).also {
            paymentVm.getFonepayUserToken(it)
        }
    }

    /**
     * Called only from the merchantNotFound observer. A non-empty menuType routes the whole Menu
     * object, and an empty one routes by code alone.
     */
    private fun routeMenu() {
        if (openedMenu.menuType.isNotEmpty()) {
            Router.getInstance(requireContext()).route(openedMenu)
        } else {
            Router.getInstance(requireContext()).route(openedMenu.code)

        }

    }

    /**
     * Receives menus whose type is neither FP nor MG. CROSS_BORDER_FT asks for the feature status
     * and leaves the rest to the preference observers. NPS_TRANSFER routes with the menu icon.
     * OBFTNPS, OBFT and SBFT open the channel sheet, and OBFTCIPS goes through the wallet check.
     * Any other code is routed directly.
     */
    private fun routeSendMoneyOperationsMenu(menu: Menu) {
        when (menu.code) {
            "CROSS_BORDER_FT" -> {
                // Must be set before crossBorderStatus, since the observers it triggers read this
                // field.
                crossBorderMenu = menu
                preferenceVm.crossBorderStatus()
            }
            "NPS_TRANSFER" -> {
                // The icon goes into a map under "data", and that map is put under "data" again in
                // the bundle.
                HashMap<String, Any>()
                    .apply { put("data", menu.icon) }
                    .also {
                        val bundle = Bundle().apply {
                            putSerializable("data", it)
                        }
                        Router.getInstance(
                            requireContext(),
                            bundle
                        ).route(menu.code)
                    }
                return
            }
            "OBFTNPS" -> {
                showChannelServicesSheet("OBFTNPS")
            }
            "OBFT" -> {
                showChannelServicesSheet("OBFT")
            }
            "SBFT" -> {
                showChannelServicesSheet("SBFT")
            }
            "OBFTCIPS" -> {
                routeToConnectIPS()
            }
            else -> Router.getInstance(requireContext()).route(menu.code)
        }
    }

    /**
     * Wallet users go to the account-upgrade flow through a MODSIGN Navigator; every other user
     * routes to CONNECT_IPS with no bundle. The same upgrade branch starts each route method
     * below.
     */
    private fun routeToConnectIPS() {
        if (LoginSession.isWalletUser()) {
            // The upgrade page URL is modSignUrl followed by a fixed JSON path.
            Navigator(
                "MODSIGN",
                title = resources.getString(com.dalbetra.brarilia.android.fund_transfer.R.string.title_upgrade_account),
               url = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json" ,
            ).also {
                navigationProvider.navigate(it)
            }
        } else
            Router.getInstance(requireContext()).route("CONNECT_IPS")
    }

    /**
     * For non-wallet users the map holds accountNumber only when it is non-empty, so an empty map
     * is sent when no account was given. It goes into the bundle under "data" as a Serializable.
     */
    private fun routeToNpsUsingAccountNumber() {
        if (LoginSession.isWalletUser()) {
            Navigator(
                "MODSIGN",
                title = resources.getString(com.dalbetra.brarilia.android.fund_transfer.R.string.title_upgrade_account),
               url = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json" ,
            ).also {
                navigationProvider.navigate(it)
            }
        } else {
            val map = hashMapOf<String, Any>()
                .apply {
                    if (accountNumber.isNotEmpty()) {
                        put("accountNumber", accountNumber)
                    }
                }
            val bundle = Bundle().apply {
                putSerializable("data", map)
            }
            Router.getInstance(
                requireContext(),
                bundle
            ).route("NPS_USING_ACCOUNT_NUMBER")
        }
    }

    /**
     * Same payload as the account-number route, sent to NPS_USING_MOBILE_NUMBER.
     */
    private fun routeToNpsUsingMobileNumber() {
        if (LoginSession.isWalletUser()) {
            Navigator(
                "MODSIGN",
                title = resources.getString(com.dalbetra.brarilia.android.fund_transfer.R.string.title_upgrade_account),
                url = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json",
            ).also {
                navigationProvider.navigate(it)
            }
        } else {
            val map = hashMapOf<String, Any>()
                .apply {
                    if (accountNumber.isNotEmpty()) {
                        put("accountNumber", accountNumber)
                    }
                }
            val bundle = Bundle().apply {
                putSerializable("data", map)
            }
            Router.getInstance(
                requireContext(),
                bundle
            ).route("NPS_USING_MOBILE_NUMBER")
        }
    }

    /**
     * Other-bank routes send only the optional accountNumber, with no transferType or serviceCode.
     */
    private fun routeToOtherBankUsingAccountTransfer() {
        if (LoginSession.isWalletUser()) {
            Navigator(
                "MODSIGN",
                title = resources.getString(com.dalbetra.brarilia.android.fund_transfer.R.string.title_upgrade_account),
                url =  ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json",
            ).also {
                navigationProvider.navigate(it)
            }
        } else {
            val map = hashMapOf<String, Any>()
                .apply {
                    if (accountNumber.isNotEmpty()) {
                        put("accountNumber", accountNumber)
                    }
                }
            val bundle = Bundle().apply {
                putSerializable("data", map)
            }
            Router.getInstance(
                requireContext(),
                bundle
            ).route("FUND_TRANSFER_DIFF_BANK_ACCOUNT_TRANSFER")
        }

    }

    /**
     * Same payload as the other-bank account route, sent to FUND_TRANSFER_DIFF_BANK_MOBILE_NUMBER.
     */
    private fun routeToOtherBankUsingMobileNumber() {
        if (LoginSession.isWalletUser()) {
            Navigator(
                "MODSIGN",
                title = resources.getString(com.dalbetra.brarilia.android.fund_transfer.R.string.title_upgrade_account),
                url = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json",
            ).also {
                navigationProvider.navigate(it)
            }
        } else {
            val map = hashMapOf<String, Any>()
                .apply {
                    if (accountNumber.isNotEmpty()) {
                        put("accountNumber", accountNumber)
                    }
                }
            val bundle = Bundle().apply {
                putSerializable("data", map)
            }
            Router.getInstance(
                requireContext(),
                bundle
            ).route("FUND_TRANSFER_DIFF_BANK_MOBILE_NUMBER")
        }
    }

    /**
     * Unlike the other-bank routes, the same-bank map always carries transferType and serviceCode,
     * here ACCOUNT_TRANSFER, plus accountNumber when one was given.
     */
    private fun routeToSameBankAccountTransfer() {
        if (LoginSession.isWalletUser()) {
            Navigator(
                "MODSIGN",
                title = resources.getString(com.dalbetra.brarilia.android.fund_transfer.R.string.title_upgrade_account),
                url = ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json",
            ).also {
                navigationProvider.navigate(it)
            }
        } else {
            val map = hashMapOf<String, Any>()
                .apply {
                    put("transferType", "sameBank")
                    put("serviceCode", "ACCOUNT_TRANSFER")
                    if (accountNumber.isNotEmpty()) {
                        put("accountNumber", accountNumber)
                    }
                }
            val bundle = Bundle().apply {
                putSerializable("data", map)
            }
            Router.getInstance(
                requireContext(),
                bundle
            ).route("FUND_TRANSFER_SAME_BANK_ACCOUNT_TRANSFER")
        }
    }

    /**
     * The mobile-number choice for same-bank transfers routes to
     * FUND_TRANSFER_SAME_BANK_MOBILE_NUMBER with serviceCode FONEPAY_DIRECT and the same optional
     * accountNumber.
     */
    private fun routeToSameBankFonepayDirect() {
        if (LoginSession.isWalletUser()) {
            Navigator(
                "MODSIGN",
                title = resources.getString(com.dalbetra.brarilia.android.fund_transfer.R.string.title_upgrade_account),
                url =  ApplicationConfiguration.modSignUrl + "upgrade_account/upgrade_account.json",
            ).also {
                navigationProvider.navigate(it)
            }
        } else {
            val map = hashMapOf<String, Any>()
                .apply {
                    put("transferType", "sameBank")
                    if (accountNumber.isNotEmpty()) {
                        put("accountNumber", accountNumber)
                    }
                    put("serviceCode", "FONEPAY_DIRECT")
                }
            val bundle = Bundle().apply {
                putSerializable("data", map)
            }
            Router.getInstance(
                requireContext(),
                bundle
            ).route("FUND_TRANSFER_SAME_BANK_MOBILE_NUMBER")
        }


    }

    /**
     * Called only after the permission and location-services checks pass. It reads the passive
     * provider's last known fix, which can be null when none is cached; the !! then throws, and
     * the catch logs it, so nothing is saved.
     */
    private fun saveLocationIfLocationPermissionGranted() {
        try {
            val mLocationManager =
                ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location: Location? // get the last known location from the location manager
                = mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            // update user's location
            locationUc.saveCurrentLocation(location!!.latitude, location.longitude)
            val addressModel = CommonUtils.fetchCurrentAddress(
                requireContext(),
                location.latitude,
                location.longitude
            )
            // The coordinates are saved first, so a failure in fetchCurrentAddress leaves them
            // saved without an address.
            locationUc.saveCurrentAddress(addressModel)

        } catch (ex: java.lang.Exception) {
            Logger.error(ex)
        }
    }

    /**
     * The sheet reports the chosen channel through this callback. The code picks the group of
     * routes, and the choice, compared ignoring case, picks the account-number or mobile-number
     * route. Any other choice does nothing.
     */
    private fun showChannelServicesSheet(code: String) {
        FundTransferChannelSelectionBS(code) {
            when (code) {
                "OBFTNPS" -> {
                    if (it.equals("ACCOUNT_NUMBER", true)) {
                        routeToNpsUsingAccountNumber()
                    } else if (it.equals("MOBILE_NUMBER", true)) {
                        routeToNpsUsingMobileNumber()
                    }
                }
                "OBFT" -> {
                    if (it.equals("ACCOUNT_NUMBER", true)) {
                        routeToOtherBankUsingAccountTransfer()
                    } else if (it.equals("MOBILE_NUMBER", true)) {
                        routeToOtherBankUsingMobileNumber()
                    }
                }
                "SBFT" -> {
                    if (it.equals("ACCOUNT_NUMBER", true)) {
                        routeToSameBankAccountTransfer()
                    } else if (it.equals("MOBILE_NUMBER", true)) {
                        routeToSameBankFonepayDirect()
                    }
                }
            }
        }.show(childFragmentManager, "personalize_qr_option")
    }

    companion object {
        /**
         * Stores the account number under the same key onCreateView reads; an empty string is
         * passed on as it stands.
         */
        fun getInstance(accountNumber: String): SendMoneyOperationFragment {
            val bundle = Bundle()
            bundle.putString("accountNumber", accountNumber)
            val sendMoneyOperationFragment = SendMoneyOperationFragment()
            sendMoneyOperationFragment.arguments = bundle
            return sendMoneyOperationFragment
        }
    }
}
