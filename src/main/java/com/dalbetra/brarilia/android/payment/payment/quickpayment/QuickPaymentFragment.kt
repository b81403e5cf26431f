/*
 * Shows up to six quick payments loaded by SmartPaymentVm and opens the payment screen for a
 * tapped one. onCreateView registers the view model as a lifecycle observer and builds an empty
 * adapter, onViewCreated requests the payments, and setupObservers fills the adapter and sets the
 * empty state through visibilityManagementVM.hasData. Search text supplied by the host drives the
 * Filter, which matches payment names case-insensitively against the cached list of at most six
 * items and pushes the matches into the same adapter.
 */
package com.dalbetra.brarilia.android.payment.payment.quickpayment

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
import com.dalbetra.banksmart.android.core.domain.model.SmartPayment
import com.dalbetra.banksmart.android.core.extensions.loadUrl
import com.dalbetra.banksmart.android.core.extensions.tintMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.base.BasePaymentFragment
import com.dalbetra.banksmart.android.core.vm.payment.SmartPaymentVm
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.RowPaymentItemBinding
import org.koin.android.ext.android.inject

class QuickPaymentFragment() : BasePaymentFragment(), Filterable {
    private val smartPaymentVm: SmartPaymentVm by inject()

    private var genericRecyclerAdapter: GenericRecyclerAdapter<SmartPayment, RowPaymentItemBinding>? =
        null

    /**
     * Holds the truncated copy that filtering searches, so a search never finds items beyond the
     * first six.
     */
    private var smartPaymentList: List<SmartPayment> = arrayListOf()

    /**
     * Set only by the secondary constructor; the no-argument constructor leaves it empty.
     */
    private var accountNumber: String = ""

    override fun setEmptyViews() {
        mBinding.tvCardNoDataFoundText.text = getString(R.string.no_quick_payments)
        mBinding.tvCardNoDataFoundSubText.setText(R.string.no_quick_sub)
        mBinding.imgCardNoDataFound.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_empty_folder,
                requireContext().theme
            )
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        // Lets the view model receive this fragment's lifecycle events.
        lifecycle.addObserver(smartPaymentVm)
        // Building the adapter with an empty list here makes it non-null before the observer and
        // the filter refresh it.
        setUpAdapter(arrayListOf())
        return mBinding.root
    }

    private fun setUpAdapter(list: List<SmartPayment>) {
        mBinding.rvPaymentItem.run {
            visibility = View.VISIBLE
            genericRecyclerAdapter =
                GenericRecyclerAdapter(list, R.layout.row_payment_item) { binding, item, _ ->
                    binding.ivMenu.loadUrl(item.icon)
                    binding.ivMenu.tintMenuCompat(item.hasTint) {
                        it.tintMenu(item.merchantCode)
                    }
                    binding.tvMenuName.text = item.paymentName

                    binding.cvMenu.setOnClickListener {
                        // The tapped item is passed twice: as a Parcelable under "smartPayment"
                        // and, with the account number, inside a serializable HashMap under
                        // "data".
                        val bundle = Bundle().apply {
                            putParcelable("smartPayment", item)
                        }
                        val data = hashMapOf<String, Any>().apply {
                            put("smartPayment", item)
                            put("accountNumber", accountNumber)
                        }
                        bundle.putSerializable("data", data)
                        Router.getInstance(requireContext(),bundle).upTo(ApplicationConfiguration.getActivityFromCode("SMF"))
                    }
                }
            (mBinding.rvPaymentItem).adapter = genericRecyclerAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        smartPaymentVm.getSmartPayments()
    }

    override fun setupObservers() {
        smartPaymentVm.smartPaymentList.observe(this) {
            mBinding.rvPaymentItem.hideShimmerAdapter()
            // A null or empty result sets hasData to false and skips the refresh, so the adapter
            // keeps whatever rows it already had.
            visibilityManagementVM.hasData.value = it.isNullOrEmpty().not()
            if (it.isNullOrEmpty().not()) {
                var list: List<SmartPayment> = it

                //show only 6 items.
                smartPaymentList = it.toList()
                // With 10 payments, both the displayed list and the cached list become the first
                // 6; with 4, both keep all 4.
                if (list.size > 6) {
                    list = it.subList(0, 6)
                    smartPaymentList = smartPaymentList.subList(0, 6)
                }
                genericRecyclerAdapter!!.refreshData(list)
            }
        }
    }

    override fun getFilter(): Filter {
        return quickPaymentListFiltered
    }

    private val quickPaymentListFiltered: Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val filteredList = arrayListOf<SmartPayment>()
            // An empty or null query returns the whole cached list, restoring the unfiltered rows.
            if (charSequence.isNullOrEmpty()) {
                filteredList.addAll(smartPaymentList)
            } else {
                // Trimming drops leading and trailing characters up to space, so "  Water "
                // becomes "water" and matches a payment named "Water Bill".
                val filterPattern = charSequence.toString().lowercase().trim { it <= ' ' }
                smartPaymentList.forEach { item ->
                    item.paymentName.lowercase().let {
                        if (it.contains(filterPattern)) {
                            filteredList.add(item)
                        }
                    }

                }
            }
            return FilterResults().apply {
                this.count = filteredList.size
                this.values = filteredList
            }
        }

        override fun publishResults(charSequence: CharSequence?, results: FilterResults) {
            // When nothing matches, count is 0, so only hasData is set to false and the adapter
            // keeps its previous rows behind the empty view.
            if (results.values != null && results.count != 0) {
                val filteredList = arrayListOf<SmartPayment>()
                filteredList.addAll(results.values as List<SmartPayment>)
                visibilityManagementVM.hasData.value = filteredList.isNullOrEmpty().not()
                if (filteredList.isNullOrEmpty().not())
                    genericRecyclerAdapter?.refreshData(filteredList)
            } else {
                visibilityManagementVM.hasData.value = false
            }
        }
    }

    companion object {
        fun getInstance(
            searchText: MutableLiveData<String>,
            accountNumber: String
        ): QuickPaymentFragment {
            return QuickPaymentFragment(searchText, accountNumber)
        }
    }

    constructor(searchText: MutableLiveData<String>, accountNumber: String) : this() {
        this.accountNumber = accountNumber
        // Observing with the fragment as owner delivers text only while it is at least started;
        // earlier changes are filtered once the adapter exists.
        searchText.observe(this) {
            //filter only once the adapter has been created.
            if (genericRecyclerAdapter != null)
                filter.filter(it)
        }

    }
}
