/*
 * Shows up to six saved smart payments as a four-column grid of icon tiles, and opens a payment
 * screen when a tile is tapped. The fragment injects SmartPaymentVm, binds it to the layout and
 * asks it for payments once the view exists. The list then arrives through the smartPaymentList
 * LiveData and goes to processResponse, which builds the adapter. Progress, loading, failure and
 * error streams are wired to observers inherited from BaseFragment.
 */
package com.dalbetra.brarilia.android.payment.smartpayment.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.SmartPayment
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.payment.SmartPaymentVm
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.FragmentSmartPaymentGridBinding
import com.dalbetra.brarilia.android.payment.databinding.RowSmartPaymentItemGridBinding
import org.koin.android.ext.android.inject

open class SmartPaymentGridFragment : BaseFragment<FragmentSmartPaymentGridBinding>() {

    private val smartPaymentVm: SmartPaymentVm by inject()

    override fun getLayoutId(): Int = R.layout.fragment_smart_payment_grid

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by the base call is discarded; mBinding.root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.apply {
            vm = smartPaymentVm
            // Lets LiveData expressions in the layout refresh along with this fragment's
            // lifecycle.
            lifecycleOwner = this@SmartPaymentGridFragment
        }
        // The view model receives this fragment's lifecycle events from here on.
        lifecycle.addObserver(smartPaymentVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only starts the load; rows are built later, when smartPaymentList emits in
        // setupObservers.
        smartPaymentVm.getSmartPayments()
    }

    override fun setupViews() {
        mBinding.rvSmartPayments.setHasFixedSize(true)
        // Four columns, so six tiles lay out as a row of four and a row of two.
        mBinding.rvSmartPayments.layoutManager = GridLayoutManager(
            requireContext(),
            4
        )
    }

    override fun setupObservers() {
        smartPaymentVm.showProgress.observe(this, showProgressObs)
        smartPaymentVm.loading.observe(this, loadingObs)
        smartPaymentVm.failure.observe(this, failureObs)
        smartPaymentVm.error.observe(this, errorObs)
        smartPaymentVm.removeSuccessResponse.observe(this) {
            NotificationUtils.showInfo(requireContext(), it.message)
        }
        // Tied to viewLifecycleOwner, unlike the observers above, which use the fragment itself as
        // owner.
        smartPaymentVm.smartPaymentList.observe(viewLifecycleOwner) { list ->
            processResponse(list)
        }
    }

    override fun setupEventListeners() {
    }

    /**
     * The loading text is swapped for the container before the empty check, so a null or empty
     * list still reveals the container and keeps whatever adapter was set before. Each non-empty
     * emission installs a new adapter.
     */
    protected fun processResponse(it: List<SmartPayment>?) {
        mBinding.clContainer.visibility = View.VISIBLE
        mBinding.tvLoading.visibility = View.GONE
        if (it.isNullOrEmpty()) return
        // The grid shows at most six payments
        val list = if (it.size > 6) it.subList(0, 6) else it
        // For 9 payments, subList(0, 6) gives a view of the first six items, not a copy.
        mBinding.rvSmartPayments.adapter = GenericRecyclerAdapter(
            list,
            layoutId = R.layout.row_smart_payment_item_grid
        ) { binding: RowSmartPaymentItemGridBinding, item: SmartPayment, _ ->
            binding.apply {
                tvMenuName.text = item.paymentName
                // Glide loads the payment icon into the tile's image view.
                Glide.with(requireContext()).load(item.icon).into(ivMenu)
                cvMenu.setOnClickListener {
                    // The item is passed twice: as a Parcelable under smartPayment, and inside a
                    // serializable map under data. Router then opens the activity that
                    // ApplicationConfiguration maps to the given code.
                    val data = hashMapOf<String, Any>("smartPayment" to item)
                    val bundle = Bundle().apply {
                        putParcelable("smartPayment", item)
                        putSerializable("data", data)
                    }
                    Router.getInstance(requireContext(), bundle).upTo(
                        ApplicationConfiguration.getActivityFromCode(
                            "SMF"
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Returns a new fragment on each call, with no arguments.
         */
        fun getInstance() = SmartPaymentGridFragment()
    }
}
