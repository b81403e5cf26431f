/*
 * Shows a searchable list of Fonepay payment categories and opens the one the user picks.
 * onCreateView attaches an empty adapter, and onViewCreated asks PaymentVm for the categories. The
 * categories observer keeps a full copy in fonepayCategories and refreshes the adapter with it.
 * Search text passed to the secondary constructor drives the Filter, which narrows that full copy
 * by name and pushes the matches into the same adapter. For logged-in users, a click asks for a
 * user token, and the token observers open the web view or show an error.
 */
package com.dalbetra.brarilia.android.payment.payment.fonepay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.zensator.core.gate.ZensatorGate
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.FonepayUserTokenApi
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadUrl
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import com.dalbetra.banksmart.android.core.gate.GateType
import com.dalbetra.banksmart.android.core.gate.login.LoginGateHandler
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.base.BasePaymentFragment
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.RowPaymentItemBinding

import org.koin.android.ext.android.inject

open class FonepayCategoriesFragment() : BasePaymentFragment(), Filterable {

    protected val paymentVm: PaymentVm by inject()
    /**
     * Stays null until onCreateView calls setUpAdapter. The search observer checks for null, while
     * the data observer and publishResults assert it with !!.
     */
    private var genericRecyclerAdapter: GenericRecyclerAdapter<FonepayCategory, RowPaymentItemBinding>? =
        null
    /**
     * Holds the unfiltered list from the last non-empty load. Filtering always starts from this
     * copy, so narrowing the adapter never loses categories for a later, wider query.
     */
    private var fonepayCategories = mutableListOf<FonepayCategory>()
    private val loginGateHandler = LoginGateHandler()

    /**
     * Only instances built through this constructor react to search text. An instance made with
     * the no-arg constructor has no search observer.
     */
    constructor(searchText: MutableLiveData<String>) : this() {
        searchText.observe(this, Observer {
            // Text that arrives before the adapter exists is dropped rather than filtered.
            if (genericRecyclerAdapter != null) {
                filter.filter(it)
            }
        })
    }

    companion object {
        fun getInstance(searchText: MutableLiveData<String>): FonepayCategoriesFragment {
            return FonepayCategoriesFragment(searchText)
        }
    }

    /**
     * Wraps the menu in a login-type gate keyed by its code and name, and lets LoginGateHandler
     * decide where to route.
     */
    private fun handleMenuRouting(menu: Menu) {
        loginGateHandler.handle(
            requireContext(),
            ZensatorGate(GateType.LOGIN.type, menu.code, menu.name, menu)
        )
    }

    /**
     * The row binder prefers pngIcon and always tints it. Otherwise it loads imageUrl and tints it
     * only when the value starts with "tint_". In every other case it clears colorFilter, because
     * recycled rows could still carry the tint of an earlier item.
     */
    private fun setUpAdapter(fonepayCategories: MutableList<FonepayCategory>) {
        genericRecyclerAdapter = GenericRecyclerAdapter(
            fonepayCategories, R.layout.row_payment_item
        ) { binding, item, _ ->
            if (item.pngIcon.isNotEmpty()) {
                binding.ivMenu.loadUrl(item.pngIcon)
                binding.ivMenu.tintWithActionColor()
            } else {
                binding.ivMenu.loadUrl(item.imageUrl)
                if (item.imageUrl.startsWith("tint_")) {
                    binding.ivMenu.tintWithActionColor()
                } else {
                    binding.ivMenu.colorFilter = null
                }
            }
            binding.tvMenuName.text = item.getName()
            binding.cvMenu.setOnClickListener {
                onCategoryClicked(item)
            }
        }

        mBinding.rvPaymentItem.adapter = genericRecyclerAdapter
    }

    protected open fun onCategoryClicked(item: FonepayCategory) {
        // Logged-in users fetch a token first, and the web view opens from the token success
        // observer. Others go through the login gate with a menu built from the category, marked
        // with menuType "FP" and no submenus.
        if (LoginSession.isUserLoggedIn()) {
            paymentVm.getFonepayUserToken(item)
        } else {
            // Starts from a default Menu and copies in only the category fields the gate needs.
            Menu().let { menu: Menu ->
                handleMenuRouting(
                    menu.copy(
                        menuName = item.getName(),
                        code = item.code,
                        pathUrl = item.pathUrl,
                        icon = item.pngIcon,
                        serviceCode = item.serviceCode,
                        menuType = "FP",
                        submenus = emptyList(),
                    )
                )
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding.lifecycleOwner = this
        // Registers paymentVm as a lifecycle observer of this fragment.
        lifecycle.addObserver(paymentVm)
        // Starts with an empty list so the adapter exists before either the data or the filter
        // uses it.
        setUpAdapter(ArrayList())

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paymentVm.getFonepayCategories();
    }

    override fun setEmptyViews() {
        mBinding.tvCardNoDataFoundText.text = getString(R.string.no_fonepay_payments)
        mBinding.tvCardNoDataFoundSubText.setText(R.string.no_fonepay_sub)
        mBinding.imgCardNoDataFound.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_empty_folder,
                requireContext().theme
            )
        )
    }

    override fun setupObservers() {
        paymentVm.fonepayCategories.observe(this, Observer {
            mBinding.rvPaymentItem.hideShimmerAdapter()
            // hasData follows whether the latest load is empty. An empty load returns early,
            // leaving both fonepayCategories and the adapter rows as they were.
            visibilityManagementVM.hasData.value = !it.isEmpty()

            if (it.isEmpty()) {
                return@Observer
            }

            fonepayCategories = it.toMutableList();
            genericRecyclerAdapter!!.refreshData(it)

        })

        setupTokenObservers()
    }

    protected open fun setupTokenObservers() {
        paymentVm.fonepayUserTokenSuccess.observe(this, Observer { fonepayUserTokenApi: FonepayUserTokenApi ->
            Router.getInstance(requireContext()).openInWebViewMerchantAfterLogin(
                fonepayUserTokenApi.pathUrl,
                getString(R.string.fe_pay_title_fonepay_payment)
            )
        })

        paymentVm.fonepayUserTokenFailure.observe(this, Observer { model: ApiModel ->
            NotificationUtils.errorDialog(requireContext(), model.message)
        })
    }

    /**
     * Example: the query "  Water " is trimmed to "water" and matches "Water Supply" and "Drinking
     * water". Only leading and trailing characters at or below a space are removed; inner spaces
     * stay in the pattern.
     */
    private val filteredFonpayCategories: Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val filteredList: MutableList<FonepayCategory> = ArrayList<FonepayCategory>()
            // A null or empty query returns every stored category, which restores the full list.
            if (charSequence.isNullOrEmpty()) {
                filteredList.addAll(fonepayCategories)
            } else {
                // remove whitespaces and convert into lower case
                val filterPattern = charSequence.toString().trim { it <= ' ' }.lowercase()

                for (items in fonepayCategories) {
                    // Matching is a case-insensitive substring test on getName() only.
                    val itemName: String = items.getName().lowercase()
                    if (itemName.contains(filterPattern)) filteredList.add(
                        items
                    )
                }
            }
            val results = FilterResults()
            results.count = filteredList.size
            results.values = filteredList
            return results
        }

        override fun publishResults(
            charSequence: CharSequence?,
            results: FilterResults
        ) {
            // With zero matches, only hasData is set to false; the adapter keeps showing its
            // previous rows.
            if (results.values != null && results.count != 0) {
                // change also the adapter

                val rvData = mutableListOf<FonepayCategory>().apply {
                    this.clear()
                    this.addAll(results.values as List<FonepayCategory>)
                }

                visibilityManagementVM.hasData.value = rvData.isNotEmpty()

                if (rvData.isNotEmpty()) {
                    genericRecyclerAdapter!!.refreshData(rvData)
                }
            } else {
                visibilityManagementVM.hasData.value = false
            }
        }
    }

    /**
     * Returns the same Filter instance on every call.
     */
    override fun getFilter(): Filter {
        return filteredFonpayCategories
    }

}
