/*
 * Shows one searchable list that combines merchant groups and Fonepay categories, loaded through
 * PaymentVm. onViewCreated requests the data. The success observer registered in setupObservers
 * stores the combined list in fonepayQuickMergedPayments and pushes it into the adapter, which
 * onCreateView creates empty. The Filter narrows that stored list whenever the search LiveData
 * given to the constructor changes. Tapping a merchant group opens a merchant list or handles a
 * single merchant, and tapping a category asks for a user token whose success observer opens a web
 * view. Logged-out users pass through LoginGateHandler, and visibilityManagementVM.hasData tracks
 * whether anything can be shown.
 */
package com.dalbetra.brarilia.android.payment.payment.mergerpayment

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
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.extensions.loadUrl
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.extensions.tintMerchantGroup
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import com.dalbetra.banksmart.android.core.gate.GateType
import com.dalbetra.banksmart.android.core.gate.login.LoginGateHandler
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.base.BasePaymentFragment
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.quickmenu.QuickMenuVm
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.RowPaymentItemBinding

import org.koin.android.ext.android.inject

import java.util.Locale

/*
* Merged two tabs(Merchant and fonepay/quick menu) of payment feature
* */
class MergedPaymentFragment : BasePaymentFragment, Filterable {
    /* Menu Config to get configured merchants and services */
    private val menuConfig: BaseMenuConfig by inject()
    /**
     * Holds the full, unfiltered list of MerchantGroup and FonepayCategory items. The filter
     * always searches this list, so narrowing a search never loses items. Until the first success
     * response it is empty, so a search before then finds nothing and sets hasData to false.
     */
    private var fonepayQuickMergedPayments: MutableList<Any> = mutableListOf()
    /**
     * Null until setUpAdapter runs in onCreateView. The search observer checks it so that text
     * arriving before the view exists is not filtered.
     */
    private var genericRecyclerAdapter: GenericRecyclerAdapter<Any, RowPaymentItemBinding>? =
            null
    private val paymentVm: PaymentVm by inject()
    private val quickMenuVm: QuickMenuVm by inject()

    private val loginGateHandler = LoginGateHandler()

    companion object {
        @JvmStatic
        fun getInstance(searchText: MutableLiveData<String>): MergedPaymentFragment {
            // Delegates to the constructor that wires up the search text.
            return MergedPaymentFragment(searchText)
        }
    }

    /**
     * Fragments rebuilt through this no-argument constructor receive no search LiveData, so no
     * search observer is registered for them.
     */
    constructor() : super()

    constructor(searchText: MutableLiveData<String>) : super() {
        // The fragment itself is the lifecycle owner here, and registration happens at
        // construction. Each new value reruns the filter against the full list.
        searchText.observe(this) {
            if (genericRecyclerAdapter != null) {
                filter.filter(it)
            }
        }
    }

    /**
     * Function to route menu
     */

    private fun handleMenuRouting(menu: Menu) {
        // Wraps the menu in a LOGIN-type ZensatorGate that carries the menu's code and name, plus
        // the menu itself, for the gate handler.
        loginGateHandler.handle(
            requireContext(), ZensatorGate(
                GateType.LOGIN.type,
                menu.code, menu.name, menu
            )
        )
    }

    /**
     * Matching is case-insensitive and uses substrings. Only MerchantGroup and FonepayCategory
     * items can match a non-empty query; items of any other type are dropped.
     */
    private val filteredPayments: Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val filteredList = ArrayList<Any>()

            // A null or empty query returns the whole stored list unchanged.
            if (charSequence.isNullOrEmpty()) {
                filteredList.addAll(fonepayQuickMergedPayments)
            } else {
                // The query is lowercased with Locale.ROOT and trimmed of leading and trailing
                // characters up to and including space. For example, "  Water " becomes "water".
                val filterPattern = charSequence.toString().lowercase(Locale.ROOT).trim { it <= ' ' }
                fonepayQuickMergedPayments.forEach {
                    // A group matches on its own name or on any merchant's name. The break adds
                    // the group only once. For example, a group "Utilities" containing "Water
                    // Board" matches "water" through the merchant and appears once.
                    if (it is MerchantGroup) {
                        if (it.name.lowercase(Locale.ROOT).contains(filterPattern)) {
                            filteredList.add(it)
                        } else {
                            for (merchants in it.merchants) {
                                if (merchants.name.lowercase(Locale.ROOT).contains(filterPattern)) {
                                    filteredList.add(it)
                                    break
                                }

                            }
                        }
                    } else if (it is FonepayCategory) {
                        // A category matches only on its own name.
                        if (it.getName().lowercase(Locale.ROOT).contains(filterPattern)) {
                            filteredList.add(it)
                        }
                    }
                }
            }

            val filterResults = FilterResults()
            filterResults.count = filteredList.size
            filterResults.values = filteredList
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Only a non-empty result refreshes the adapter. When nothing matches, hasData becomes
            // false and the adapter keeps its previous rows, so hiding them is left to hasData.
            if (results.values != null && results.count != 0) {
                val merchantAndService: ArrayList<Any> = ArrayList<Any>()
                merchantAndService.clear()
                merchantAndService.addAll(results.values as List<Any>)
                visibilityManagementVM.hasData.value = !merchantAndService.isEmpty()
                if (merchantAndService.isNotEmpty()) genericRecyclerAdapter?.refreshData(
                    merchantAndService
                )
            } else {
                visibilityManagementVM.hasData.value = false
            }
        }
    }

    override fun getFilter(): Filter {
        return filteredPayments
    }

    private fun onMerchantIconClick(merchantGroup: MerchantGroup) {
        // The merchant list opens only when the group is flagged as having children and holds more
        // than one merchant. Otherwise the group must hold at least one merchant, and the first
        // one is saved and handled directly.
        if (merchantGroup.isHasChildren && merchantGroup.merchants.size > 1) {
            Router.getInstance(requireContext())
                    .openMerchantList(merchantGroup.name, merchantGroup.merchants)
        } else {
            val merchant = merchantGroup.merchants[0]
            quickMenuVm.saveMerchant(merchant)
            handleMerchant(merchant)
        }
    }

    private fun onCategoryClicked(category: FonepayCategory) {
        if (LoginSession.isUserLoggedIn()) {
            paymentVm.getFonepayUserToken(category)
        } else {
            // Logged-out users go through the login gate with a Menu built from the category,
            // tagged with menu type "FP"; logged-in users fetch a Fonepay token, and its
            // success observer opens the web view.
            handleMenuRouting(
                Menu(
                    code = category.code,
                    pathUrl = category.pathUrl,
                    name = category.getName(),
                    serviceCode = category.serviceCode,
                    icon = category.pngIcon,
                    menuType = "FP"
                )
            )
        }
    }

    private fun handleMerchant(merchant: Merchant) {
        if (LoginSession.isUserLoggedIn()) {
            // For logged-in users, merchant codes listed in featureMerchants are routed by code
            // through Router. All other merchants open the activity mapped to "MERCHANT_PAYMENT".
            if (menuConfig.featureMerchants.contains(merchant.code)) {
                Router.getInstance(requireContext()).route(merchant.code)
            } else {
                // The activity receives this map under the "data" extra, with an accountNumber
                // entry and the merchant object.
                val dataMap = HashMap<String, Any>()
                dataMap["accountNumber"] = ""
                dataMap["merchant"] = merchant
                val intent = Intent(
                    requireContext(),
                    ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT")
                )
                intent.putExtra("data", dataMap)
                requireContext().startActivity(intent)
            }
        } else {
            // Logged-out users are sent through the login gate with a Menu built from the
            // merchant, tagged with menu type "M".
            handleMenuRouting(
                Menu(
                    code = merchant.code,
                    icon = merchant.icon,
                    pathUrl = merchant.icon,
                    name = merchant.name,
                    description = merchant.description,
                    merchant = merchant,
                    hasTint = merchant.hasTint,
                    menuType = "M"
                )
            )
        }
    }

    private fun setUpAdapter(merchantAndFonepay: List<Any>) {
        // Binds each row according to the item's runtime type. Items that are neither a category
        // nor a merchant group leave the row as it was inflated.
        genericRecyclerAdapter = GenericRecyclerAdapter(
                merchantAndFonepay,
                R.layout.row_payment_item, callback = RecyclerCallback<RowPaymentItemBinding, Any>
        { binding, item, listItems ->
            if (item is FonepayCategory) {
                // A category with a PNG icon is always tinted with the action color. Otherwise
                // imageUrl is loaded and tinted only if it contains "tint_".
                if (item.pngIcon.isNotEmpty()) {
                    binding.ivMenu.loadUrl(item.pngIcon)
                    binding.ivMenu.tintWithActionColor()
                } else {
                    binding.ivMenu.loadUrl(item.imageUrl)
                    if (item.imageUrl.contains("tint_")) {
                        binding.ivMenu.tintWithActionColor()
                    } else {
                        // Clearing the filter stops a reused row from keeping the tint of a
                        // previously bound item.
                        binding.ivMenu.colorFilter = null
                    }
                }
                binding.tvMenuName.text = item.getName()
                binding.cvMenu.setOnClickListener { onCategoryClicked(item) }
            } else if (item is MerchantGroup) {
                binding.ivMenu.loadUrl(item.icon)
                // Whether the group is tinted depends on hasTint. The lambda applies the
                // group-specific tint.
                binding.ivMenu.tintMenuCompat(item.hasTint) {
                    it.tintMerchantGroup(
                            item
                    )
                }
                // Sets the offer ribbon from the group's offerText, given the card, the chip, the
                // item and the current list.
                setRibbonForItem(
                        binding.cvMenu,
                        binding.offerChip,
                        item.offerText,
                        item,
                        listItems
                )
                binding.tvMenuName.text = item.name
                binding.cvMenu.setOnClickListener { onMerchantIconClick(item) }
            }
        })
        mBinding.rvPaymentItem.adapter = genericRecyclerAdapter
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Makes the binding follow this fragment's lifecycle.
        mBinding.lifecycleOwner = this
        // Registers paymentVm as an observer of this fragment's lifecycle events.
        lifecycle.addObserver(paymentVm)
        // The adapter starts empty so that later data and searches can refresh it. The success
        // observer's non-null assertion on the adapter relies on this step.
        setUpAdapter(mutableListOf())
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Overrides only the top padding to 16dp and passes the container's existing left, right
        // and bottom padding back in as the other padding values.
        mBinding.flPaymentContainer.setPadding(
                mBinding.flPaymentContainer.paddingLeft,
                16.dp(requireContext()),
                mBinding.flPaymentContainer.paddingRight,
                mBinding.flPaymentContainer.paddingBottom
        )
        // Starts loading. Results arrive through the success and failure observers in
        // setupObservers.
        paymentVm.getFonepayQuickPayments()
    }

    override fun setEmptyViews() {
        // The empty state uses a fixed title, a string-resource subtitle and an empty-folder
        // image.
        mBinding.tvCardNoDataFoundText.text = "No Fonepay/Quick Payments Available"
        mBinding.tvCardNoDataFoundSubText.setText(R.string.no_quick_sub)
        mBinding.imgCardNoDataFound.setImageDrawable(
                ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_empty_folder
                )
        )
    }

    override fun setupObservers() {
        // Hides the shimmer placeholder and then lists merchant groups before categories. Both
        // lists must be present because of the non-null assertions. hasData is true if either list
        // has items; for example, 0 groups and 3 categories gives true. The new list replaces the
        // stored one but does not reapply the current search text.
        paymentVm.fonepayQuickPaymentsSuccess.observe(viewLifecycleOwner) {
            mBinding.rvPaymentItem.hideShimmerAdapter()
            var fonepayCategories: MutableList<Any> = mutableListOf()
            fonepayCategories.addAll(it.merchantApi?.merchantGroups!!)
            fonepayCategories.addAll(it.fonepayCategoryApi?.categories!!)
            visibilityManagementVM.hasData.value = !(it.merchantApi?.merchantGroups!!.isEmpty() &&
                    it.fonepayCategoryApi?.categories!!.isEmpty())
            fonepayQuickMergedPayments = fonepayCategories
            genericRecyclerAdapter!!.refreshData(fonepayCategories)
        }
        paymentVm.fonepayQuickPaymentsFailure.observe(viewLifecycleOwner) {
            // The failure value is a Boolean, and hasData is set to its negation.
            visibilityManagementVM.hasData.value = !it
        }
        setupTokenObservers()
    }

    private fun setupTokenObservers() {
        // Both token observers use the fragment, not the view, as lifecycle owner. On success, the
        // token response's pathUrl opens in a web view titled with the Fonepay payment string.
        paymentVm.fonepayUserTokenSuccess.observe(this) {
            Router.getInstance(requireContext())
                    .openInWebViewMerchantAfterLogin(
                            it.pathUrl,
                            getString(R.string.fe_pay_title_fonepay_payment)
                    )
        }
        paymentVm.fonepayUserTokenFailure.observe(this) {
            // Shows the failure's message in an error dialog.
            NotificationUtils.errorDialog(requireContext(), it.message)
        }
    }
}
