/*
 * Shows merchant groups from PaymentVm in a recycler list, narrows them by search text, and routes
 * a tapped group to the right payment screen. The full list lives in merchantGroup, and the
 * adapter shows either that list or the output of the filter. The adapter is built in
 * onCreateView, and the search observer filters only once that adapter exists. A tap on a group
 * with several merchants opens a merchant list. A single merchant goes to its dashboard route or
 * the merchant payment activity when the user is logged in, and through the login gate otherwise.
 */
package com.dalbetra.brarilia.android.payment.payment.fonpepaypayment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.zensator.core.gate.ZensatorGate
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.extensions.loadUrl
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.extensions.tintMerchantGroup
import com.dalbetra.banksmart.android.core.gate.GateType
import com.dalbetra.banksmart.android.core.gate.login.LoginGateHandler
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.base.BasePaymentFragment
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.quickmenu.QuickMenuVm
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.RowPaymentItemBinding
import org.koin.android.ext.android.inject
import java.util.Locale

class FonepayPaymentFragment : BasePaymentFragment,
        Filterable {

    private val menuConfig: BaseMenuConfig by inject()
    private val paymentVm: PaymentVm by inject()
    private val quickMenuVm: QuickMenuVm by inject()

    /**
     * Full, unfiltered groups from the last non-empty response; the filter always searches this
     * list, never the adapter's current rows.
     */
    private var merchantGroup: List<MerchantGroup> = ArrayList()
    private var genericRecyclerAdapter: GenericRecyclerAdapter<MerchantGroup, RowPaymentItemBinding>? = null
    /**
     * Stays empty unless the two-argument constructor is used; it is forwarded to the merchant
     * list and both logged-in payment routes.
     */
    private var accountNumber = ""
    private val loginGateHandler = LoginGateHandler()


    constructor() : super()

    /**
     * Each search text emitted by the shared LiveData reruns the filter, observed with this
     * fragment as lifecycle owner; the null check keeps filtering from starting before
     * setUpAdapter has created the adapter.
     */
    constructor(searchText: MutableLiveData<String>, accountNumber: String) : super() {
        this.accountNumber = accountNumber
        searchText.observe(this) {
            if (genericRecyclerAdapter != null) {
                getFilter().filter(it)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(
            searchText: MutableLiveData<String>,
            accountNumber: String
        ): FonepayPaymentFragment {
            return FonepayPaymentFragment(searchText, accountNumber)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(paymentVm)
        // An empty adapter is attached at once, so later responses and filter results only need
        // refreshData on it.
        setUpAdapter(mutableListOf())
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.paymentVm.fetchMerchantApi()
    }

    override fun setEmptyViews() {
        mBinding.tvCardNoDataFoundText.text = getString(R.string.no_quick_payments)
        mBinding.tvCardNoDataFoundSubText.setText(R.string.no_quick_sub)
        mBinding.imgCardNoDataFound.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_empty_folder)
        )
    }

    override fun setupObservers() {
        // An empty response hides the shimmer and flags no data, but keeps both merchantGroup and
        // the adapter's rows as they were.
        paymentVm.merchantGroupResponse.observe(this, {
            mBinding.rvPaymentItem.hideShimmerAdapter()
            visibilityManagementVM.hasData.value = it.isNotEmpty()
            if (it.isNotEmpty()) {
                this.merchantGroup = it.toMutableList()
                genericRecyclerAdapter?.refreshData(it)
            }
        })
    }


    override fun doesItemSupportRibbon(item: Any?): Boolean {
        // A ribbon is shown only for groups with non-empty offerText; every adapter item is
        // assumed to be a MerchantGroup.
        return (item as MerchantGroup).offerText.isNotEmpty()
    }

    private fun setUpAdapter(list: MutableList<MerchantGroup>) {
        // Each row binds the group's icon with optional tint, its offer ribbon, its name and a
        // click handler for the whole card.
        genericRecyclerAdapter = GenericRecyclerAdapter(
                items = list,
                layoutId = R.layout.row_payment_item,
                callback = { binder: RowPaymentItemBinding, item: MerchantGroup, listItems ->
                    binder.ivMenu.loadUrl(item.icon)
                    binder.ivMenu.tintMenuCompat(item.hasTint) {
                        it.tintMerchantGroup(item)
                    }
                    setRibbonForItem(binder.cvMenu, binder.offerChip, item.offerText, item, listItems)
                    binder.tvMenuName.text = item.name
                    binder.cvMenu.setOnClickListener {
                        onMerchantIconClick(item)
                    }
                }
        )
        mBinding.rvPaymentItem.adapter = genericRecyclerAdapter
    }

    private fun onMerchantIconClick(merchantGroup: MerchantGroup) {
        // Only a group flagged as having children and holding two or more merchants opens the
        // list; any other group uses its first merchant, so the group must hold at least one.
        if (merchantGroup.isHasChildren && merchantGroup.merchants.size > 1) {
            Router.getInstance(requireContext())
                    .openMerchantList(merchantGroup.name, merchantGroup.merchants, accountNumber)
        } else {
            val merchant = merchantGroup.merchants[0]
            // The merchant is saved to the quick menu before routing, whatever the login state.
            this.quickMenuVm.saveMerchant(merchant)
            handleMerchant(merchant)
        }
    }

    private fun handleMerchant(merchant: Merchant) {
        if (LoginSession.isUserLoggedIn()) { //Logged In
            // A merchant whose code is among the feature merchants is routed by that code, with
            // the account number in a serializable map under "data".
            if (menuConfig.featureMerchants.contains(merchant.code)) { //Added to Dashboard
                val bundle = HashMap<String, Any>()
                bundle["accountNumber"] = accountNumber
                val dataBundle = Bundle()
                dataBundle.putSerializable("data", bundle)
                Router.getInstance(requireContext(), dataBundle).route(merchant.code)
            } else { //Not Added to Dashboard
                // Other merchants open the activity registered for "MERCHANT_PAYMENT", passing the
                // merchant and account number as one map extra.
                val bundleData = HashMap<String, Any?>()
                bundleData["accountNumber"] = ""
                bundleData["merchant"] = merchant
                bundleData["accountNumber"] = accountNumber
                val intent = Intent(requireContext(),
                        ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT"))
                intent.putExtra("data", bundleData)
                requireContext().startActivity(intent)
            }
        } else { //Not Logged In
            // The merchant is wrapped in a menu item so it can pass through the login gate
            handleMenuRouting(
                    Menu(
                            name = merchant.name,
                            description = merchant.description,
                            code = merchant.code,
                            icon = merchant.icon,
                            hasTint = merchant.hasTint,
                            menuType = "M",
                            merchant = merchant
                    )
            )
        }
    }

    override fun getFilter(): Filter = filteredMerchant

    private val filteredMerchant: Filter = object : Filter() {
        // An empty or null query returns every group. Otherwise the query is lowercased and
        // trimmed, and a group matches if its name or any merchant's name contains it; break adds
        // each group at most once. For example, "ele" keeps a group named "Electricity" and also a
        // group "Utilities" holding a merchant "NEA Electricity".
        override fun performFiltering(input: CharSequence?): FilterResults {
            val filteredList = mutableListOf<MerchantGroup>()
            if (input == null || input.isEmpty()) {
                filteredList.addAll(merchantGroup)
            } else {
                // Trimming with it <= ' ' strips spaces and control characters from both ends, not
                // just whitespace.
                val filterPattern = input.toString().lowercase(Locale.ROOT).trim { it <= ' ' }
                for (menu in merchantGroup) {
                    val groupName = menu.name.lowercase(Locale.ROOT)
                    if (groupName.contains(filterPattern)) {
                        filteredList.add(menu)
                    } else {
                        for (merchant in menu.merchants) {
                            val merchantName = merchant.name.lowercase(Locale.ROOT)
                            if (merchantName.contains(filterPattern)) {
                                filteredList.add(menu)
                                break
                            }
                        }
                    }
                }
            }
            val filterResults = FilterResults()
            filterResults.count = filteredList.size
            filterResults.values = filteredList
            return filterResults
        }

        override fun publishResults(
                charSequence: CharSequence?,
                filterResults: FilterResults) {
            // With no matches only the empty state is shown, so the adapter still holds the rows
            // from the previous refresh.
            if (filterResults.values != null && filterResults.count != 0) {
                val list = mutableListOf<MerchantGroup>()
                list.clear()
                list.addAll(filterResults.values as List<MerchantGroup>)
                visibilityManagementVM.hasData.value = list.isNotEmpty()
                if (list.isNotEmpty()) {
                    genericRecyclerAdapter?.refreshData(list)
                }
            } else {
                visibilityManagementVM.hasData.value = false
            }
        }
    }

    /**
     * A LOGIN gate carries the menu's code, name and the menu itself, so the handler can continue
     * to that menu after login.
     */
    private fun handleMenuRouting(menu: Menu) {
        this.loginGateHandler.handle(
                requireContext(),
                ZensatorGate(GateType.LOGIN.type, menu.code, menu.name, menu)
        )
    }

}
