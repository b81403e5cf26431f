/*
 * Shows merchants as a searchable grid in which each merchant group gets a full-width header
 * followed by its merchants. The view model's merchant-group response is flattened into gridItems,
 * and that same list instance backs both the adapter and the text filter. Typing in the search
 * view runs the filter, which hands its matches back to the adapter and sets hasData. A tap is
 * routed by merchant code to one of several screens, and a FonepayCategory tap asks the view model
 * for a token. setupViews must run before the observer, the span lookup and the search listener
 * touch the adapter or the filter.
 */
package com.dalbetra.brarilia.android.payment.payment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.Merchant
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.view.common.ListItemFilter
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.quickmenu.QuickMenuVm
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.FragmentPaymentBinding

import org.koin.android.ext.android.inject

import java.util.Locale

open class PaymentFragment : BaseFragment<FragmentPaymentBinding>() {

    protected val paymentVm: PaymentVm by inject()
    private val quickMenuVm: QuickMenuVm by inject()
    private val menuConfig by inject<BaseMenuConfig>()

    /**
     * Assigned in setupViews; setupEventListeners calls filter.filter on every keystroke, so it
     * must not run before setupViews.
     */
    protected lateinit var filter: ListItemFilter<PaymentGridItem>

    /**
     * One shared list: the observer rewrites it in place, so the adapter and the filter see the
     * same contents without being rebuilt.
     */
    protected val gridItems = arrayListOf<PaymentGridItem>()
    /**
     * Set in setupViews and dereferenced with !! by the observer, the filter callback and the span
     * lookup.
     */
    protected var paymentGridAdapter: PaymentGridAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = paymentVm
        mBinding.lifecycleOwner = this
        // Registers the view model as a lifecycle observer, so it receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(paymentVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Goes through the open hook, so a subclass can load a different merchant source without
        // changing this flow.
        fetchPayment()
    }

    override fun setupObservers() {
        paymentVm.showProgress.observe(this, showProgressObs)
        // An empty response leaves the previous grid in place. Otherwise, two groups with 3 and 2
        // merchants become 7 items: header, 3 items, header, 2 items.
        paymentVm.merchantGroupResponse.observe(this) { merchantGroups ->
            if (merchantGroups.isNotEmpty()) {
                gridItems.clear()
                for (merchantGroup in merchantGroups) {
                    gridItems.add(PaymentGridItem(merchantGroup.name, null, PaymentGridItem.Type.HEADER))
                    for (merchant in merchantGroup.merchants) {
                        gridItems.add(PaymentGridItem(null, merchant, PaymentGridItem.Type.ITEM))
                    }
                }
                paymentGridAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun setupViews() {
        // Reaches the SearchView's inner text field by AppCompat's id; if it is not found, the
        // styling below is skipped.
        val paymentSearchView =
            mBinding.pmtPmtSearchEditText.findViewById(androidx.appcompat.R.id.search_src_text) as TextView?
        paymentSearchView?.apply {
            setTextAppearance(
                requireContext(),
                ResourceUtils.getResolvedThemeAttribute(
                    requireContext(),
                    R.attr.textAppearanceSubtitle1
                )
            )
            setHintTextColor(
                ResourceUtils.getColor(
                    requireContext(),
                    R.color.material_on_surface_disabled
                )
            )
        }

        filter = ListItemFilter(gridItems, object : ListItemFilter.FilterCallback<PaymentGridItem> {
            override fun getPredicate(item: PaymentGridItem, pattern: String): Boolean {
                // Header items carry no merchant and never match
                val merchant = item.merchant as Merchant?
                if (item.type == PaymentGridItem.Type.ITEM && merchant != null) {
                    // Only the merchant name is lowercased here, with Locale.ROOT so the result
                    // does not depend on the device language; the pattern is used as received.
                    if (merchant.name.lowercase(Locale.ROOT).contains(pattern)) {
                        return true
                    }
                }
                return false
            }

            override fun publishResults(items: List<PaymentGridItem>) {
                paymentGridAdapter!!.refreshData(items)
                // hasData turns false when the filter returns nothing, which lets bound views
                // react to an empty search.
                paymentVm.hasData.value = !items.isEmpty()
            }

        })

        paymentGridAdapter = PaymentGridAdapter(gridItems, object :
            PaymentGridAdapter.PaymentItemClickListener {
            // The checks run in a fixed order: DishHome codes, then feature merchants, then
            // data-package merchants, then the generic payment screen. A code on more than one
            // list takes the first matching path, and a tap on any type other than Merchant or
            // FonepayCategory is ignored.
            override fun onClick(item: Any) {
                if (item is Merchant) {
                    val featureMerchants = menuConfig.featureMerchants
                    // A DishHome code opens the activity registered under the merchant's own code,
                    // with a Menu built from the merchant under "menuData".
                    ApplicationConfiguration.getDishHomeMerchants().forEach {
                        if (it == item.code) {
                            val bundle = Bundle()
                            bundle.putParcelable(
                                "menuData",
                                Menu(code = item.code, name = item.name, icon = item.icon)
                            )
                            Router.getInstance(requireContext(), bundle)
                                .upTo(ApplicationConfiguration.getActivityFromCode(item.code))
                            return
                        }
                    }
                    // A feature merchant is handed to the Router by its code without a bundle.
                    if (featureMerchants.contains(item.code)) {
                        Router.getInstance(requireContext())
                            .route(item.code)
                        return
                    } else {
                        // A data-package merchant always goes to DATA_PACK_LIST, with the chosen
                        // merchant passed as a Menu under DATA_PACKAGE_MENU.
                        if (menuConfig.dataPackageMerchants.contains(item.code)) {
                            val bundle = Bundle()
                            bundle.putParcelable(
                                "DATA_PACKAGE_MENU",
                                Menu(code = item.code, name = item.name, icon = item.icon)
                            )
                            Router.getInstance(requireContext(), bundle)
                                .upTo(ApplicationConfiguration.getActivityFromCode("DATA_PACK_LIST"))
                            return
                        }
                        // HashMap is Serializable, so putExtra stores the whole map, with the
                        // Merchant under "merchant", as one extra.
                        val map = HashMap<String, Any>()
                        map["merchant"] = item
                        val intent = Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("MERCHANT_PAYMENT")
                        )
                        intent.putExtra("data", map)
                        requireContext().startActivity(intent)
                        return
                    }
                } else if (item is FonepayCategory) {
                    paymentVm.getFonepayUserToken(item)
                }
            }

        })
        val layoutManager = GridLayoutManager(
            requireContext(),
            ApplicationConfiguration.getGridMenuSpanCount()
        )
        // A header fills the whole row and a merchant takes one span; with a span count of 4, each
        // header stands alone and merchants sit 4 to a row. This relies on the adapter's view
        // types equalling the Type ordinals.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (paymentGridAdapter!!.getItemViewType(position)) {
                    PaymentGridItem.Type.HEADER.ordinal -> layoutManager.spanCount
                    PaymentGridItem.Type.ITEM.ordinal -> 1
                    else -> 1
                }
            }
        })
        mBinding.pmtPmtRecyclerView.adapter = paymentGridAdapter
        mBinding.pmtPmtRecyclerView.layoutManager = layoutManager
    }

    override fun setupEventListeners() {
        mBinding.pmtPmtSearchEditText.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves a submit to SearchView's default handling, because filtering
            // already happens as the text changes.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Filters on every change, so clearing the text runs the filter again with an empty
            // pattern; returning false leaves SearchView's default handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                filter.filter(newText)
                return false
            }
        })
    }

    protected open fun fetchPayment() {
        paymentVm.fetchMerchantApi()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_payment
    }

    /**
     * Hands the search view to the base class's curved-toolbar handling.
     */
    override fun getViewEffectedByCurvedToolbar(): View {
        return mBinding.pmtPmtSearchEditText
    }

    companion object {
        fun getInstance() = PaymentFragment()

        /**
         * Stores the account number, null included, under the "accountNumber" argument key.
         */
        fun getInstance(accountNumber: String?): PaymentFragment {
            val paymentFragment = PaymentFragment()
            val bundle = Bundle()
            bundle.putString("accountNumber", accountNumber)
            paymentFragment.arguments = bundle
            return paymentFragment
        }
    }
}
