/*
 * Lists recent payments in a RecyclerView, lets them be filtered by name and opens the screen for
 * a tapped merchant. onCreateView attaches an empty adapter and registers RecentPaymentVm as a
 * lifecycle observer, and onViewCreated then asks the view model for data. setupObservers stores
 * each non-empty list in recentPaymentDetailsFiltered and pushes it to the adapter. Search text
 * passed to the secondary constructor goes through recentPaymentFilter, which always matches
 * against that stored list and publishes results to the adapter and
 * visibilityManagementVM.hasData. A row tap checks dish-home merchants, then feature merchants,
 * then data-package merchants, and otherwise falls back to the MENU_MERCHANT activity, passing
 * accountNumber each time.
 */
package com.dalbetra.brarilia.android.payment.payment.recentpayment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.RecentPaymentDetails
import com.dalbetra.banksmart.android.core.extensions.loadUrl
import com.dalbetra.banksmart.android.core.extensions.tintMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.base.BasePaymentFragment
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.RowPaymentItemBinding
import org.koin.android.ext.android.inject
import java.util.Locale

open class RecentPaymentFragment : BasePaymentFragment, Filterable {
    /**
     * Stays null until setUpAdapter runs in onCreateView, so the search observer checks it before
     * filtering.
     */
    private var genericRecyclerAdapter: GenericRecyclerAdapter<RecentPaymentDetails, RowPaymentItemBinding>? = null
    private val recentPaymentVm: RecentPaymentVm by inject()
    /**
     * Holds the full list from the last non-empty emission, not a filtered one, so each query
     * searches every payment instead of narrowing the previous result.
     */
    private var recentPaymentDetailsFiltered: MutableList<RecentPaymentDetails> = mutableListOf()
    /**
     * Set to true only when the view model emits an empty list.
     */
    var noRecentPayments = MutableLiveData<Boolean>()
    private var accountNumber: String = ""

    /**
     * Leaves accountNumber empty and installs no search observer, so this instance never filters.
     */
    constructor()

    constructor(searchText: MutableLiveData<String>, accountNumber: String) : super() {
        this.accountNumber = accountNumber
        // The fragment is the lifecycle owner, so search updates are delivered only while it is at
        // least started.
        searchText.observe(this) {
            if (genericRecyclerAdapter != null) {
                filter.filter(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        // Lets the view model receive this fragment's lifecycle events.
        lifecycle.addObserver(recentPaymentVm)
        // Starts with an empty list, so rows appear only after setupObservers refreshes the
        // adapter.
        setUpAdapter(mutableListOf())
        return mBinding.root
    }




    private fun setUpAdapter(listItems: MutableList<RecentPaymentDetails>) {
        genericRecyclerAdapter =
            GenericRecyclerAdapter(listItems, R.layout.row_payment_item) { binding, item, listItems ->
                with(binding) {
                    ivMenu.loadUrl(item.icon)

                    ivMenu.tintMenuCompat(item.hasTint) { viewItem ->
                        viewItem.tintMenu(item.code)
                    }
                    tvMenuName.text = item.getName()
                    // The whole list is passed along with the item, together with the card and
                    // chip, to decide how the offer ribbon is shown.
                    setRibbonForItem(cvMenu, offerChip, item.getOfferText(), item, listItems)

                    cvMenu.setOnClickListener {
                        val menu = Menu(
                            name = item.getName(),
                            menuGroup = item.groupCode,
                            code = item.code,
                            icon = item.icon
                        )

                        // Dish-home merchants are checked first. A match opens the activity mapped
                        // from the item code, with a Menu that has no group, and the return skips
                        // the `when` below.
                        for (data in ApplicationConfiguration.dishHomeMerchants) {
                            if (data == item.code) {
                                Bundle().also {
                                    it.putParcelable(
                                        "menuData",
                                        Menu(
                                            name = item.getName(),
                                            code = item.code,
                                            icon = item.icon
                                        )
                                    )
                                    it.putString("accountNumber", accountNumber)
                                    Router.getInstance(requireContext(), it)
                                        .upTo(
                                            ApplicationConfiguration.getActivityFromCode(
                                                item.code
                                            )
                                        )
                                }
                                return@setOnClickListener
                            }
                        }
                        when {
                            // Feature merchants are routed by code, with the account number inside
                            // a HashMap stored under "data".
                            ApplicationConfiguration.getmBaseMenuConfig().featureMerchants.contains(menu.code) -> {
                                val map = hashMapOf<String, String>()
                                map["accountNumber"] = accountNumber

                                Bundle().also {
                                    it.putSerializable("data", map)
                                    Router.getInstance(requireContext(), it)
                                        .route(menu.code)
                                }
                            }

                            // Data-package merchants always open the DATA_PACK_LIST activity, with
                            // the menu stored under "DATA_PACKAGE_MENU".
                            ApplicationConfiguration.getmBaseMenuConfig().dataPackageMerchants.contains(
                                item.code
                            ) -> {
                                Bundle().also {
                                    it.putParcelable("DATA_PACKAGE_MENU", menu)
                                    it.putString("accountNumber", accountNumber)
                                    Router.getInstance(requireContext(), it)
                                        .upTo(
                                            ApplicationConfiguration.getActivityFromCode(
                                                "DATA_PACK_LIST"
                                            )
                                        )
                                }
                            }
                            else -> {
                                // Every other code starts the MENU_MERCHANT activity directly with
                                // intent extras, without going through Router.
                                Intent(
                                    requireContext(), ApplicationConfiguration
                                        .getActivityFromCode("MENU_MERCHANT")
                                ).also {
                                    it.putExtra("data", menu)
                                    it.putExtra("accountNumber", accountNumber)
                                    startActivity(it)
                                }
                            }
                        }
                    }
                }
            }

        mBinding.rvPaymentItem.adapter = genericRecyclerAdapter

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only starts the fetch; the results arrive through the observer set up in setupObservers.
        recentPaymentVm.recentPayments()
    }

    override fun setEmptyViews() {
        mBinding.tvCardNoDataFoundText.text = getString(R.string.no_recent_payments)
        mBinding.tvCardNoDataFoundSubText.setText(R.string.label_not_made_any_payments)
        mBinding.imgCardNoDataFound.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_empty_folder,
                requireContext().theme
            )
        )
    }

    override fun setupEventListeners() {
        super.setupEventListeners()
        mBinding.btnNoDataFound.setOnClickListener {

            // Routes to "MER" directly; the dashboard subclass replaces this listener.
            Router.getInstance(requireContext()).route(
                "MER"
            )
        }
    }

    override fun doesItemSupportRibbon(item: Any?): Boolean {
        // Expects a RecentPaymentDetails; any other value, including null, fails this cast.
        val items = item as RecentPaymentDetails
        return !items.getOfferText().isNullOrEmpty()
    }

    override fun getFilter(): Filter {
        return recentPaymentFilter
    }

    /**
     * Android's Filter calls performFiltering on a worker thread and publishResults on the main
     * thread, so only publishResults touches LiveData and the adapter.
     */
    private val recentPaymentFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredList: MutableList<RecentPaymentDetails> = ArrayList()
            // A null or empty query returns a copy of the whole stored list, which restores every
            // row.
            if (constraint == null || constraint.isEmpty()) {
                filteredList.addAll(recentPaymentDetailsFiltered)

            } else {
                // The query is lower-cased and stripped of leading and trailing control or space
                // characters, so "  Ele " becomes "ele" and matches a name like "Electricity".
                val filterPattern = constraint.toString().lowercase(Locale.ROOT).trim { it <= ' ' }
                for (details in recentPaymentDetailsFiltered) {
                    details.getName().lowercase(Locale.ROOT).apply {
                        if (contains(filterPattern)) {
                            filteredList.add(details)
                        }
                    }
                }
            }
            val results = FilterResults()
            results.count = filteredList.size
            results.values = filteredList
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // With no match, only hasData is set to false, and the adapter keeps its current rows.
            if (results.values == null || results.count == 0) {
                visibilityManagementVM.hasData.value = false
            } else {
                val filterableProfileList: MutableList<RecentPaymentDetails> = ArrayList()
                filterableProfileList.addAll(results.values as List<RecentPaymentDetails>)

                // This is always true here, because count was above zero.
                visibilityManagementVM.hasData.value = filterableProfileList.isNotEmpty()

                if (filterableProfileList.isNotEmpty())
                    genericRecyclerAdapter!!.refreshData(filterableProfileList)
            }
        }

    }

    override fun setupObservers() {
        recentPaymentVm.recentPaymentDetailsList.observe(this) {
            when {
                // An empty emission only raises noRecentPayments; the shimmer stays and the stored
                // list is left unchanged.
                it.isEmpty() -> {
                    noRecentPayments.value = true
                }
                else -> {
                    mBinding.rvPaymentItem.hideShimmerAdapter()
                    visibilityManagementVM.hasData.value = it.isNotEmpty()

                    if (it.isNotEmpty()) {
                        // Keeps a copy for recentPaymentFilter to search later.
                        recentPaymentDetailsFiltered = it.toMutableList()
                        genericRecyclerAdapter?.refreshData(it)
                        // A hook that subclasses can override; the dashboard leaves it empty.
                        setupRecyclerViewMargin(it)
                    }

                }
            }
        }
    }

    companion object {
        /**
         * Builds the searchable variant that is tied to an account number.
         */
        fun getInstance(searchText: MutableLiveData<String>, accountNumber: String) =
            RecentPaymentFragment(searchText, accountNumber)
    }
}
