/*
 * Lists every saved smart payment in a vertical scrolling list. Each row either opens the payment
 * screen or, after a Yes/No confirmation, asks the view model to delete that payment. As in the
 * grid variant, it injects SmartPaymentVm, binds it to the layout, requests payments after the
 * view is created and builds the adapter in processResponse when smartPaymentList emits. Scroll
 * direction is reported through showFABButton. A successful removal shows the response message
 * through the removeSuccessResponse observer.
 */
package com.dalbetra.brarilia.android.payment.smartpayment.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.SmartPayment
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.payment.SmartPaymentVm
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.FragmentSmartPaymentBinding
import com.dalbetra.brarilia.android.payment.databinding.RowSmartPaymentBinding
import com.dalbetra.banksmart.android.core.vm.smartpayment.RowSmartPaymentVm
import org.koin.android.ext.android.inject

open class SmartPaymentListFragment : BaseFragment<FragmentSmartPaymentBinding>() {

    val smartPaymentVm: SmartPaymentVm by inject()
    /**
     * Emits Event(true) when the list scrolls back toward its top and Event(false) when it scrolls
     * down. It is public, and nothing in this class observes it.
     */
    val showFABButton = SingleLiveEvent<Event<Boolean>>()

    override fun getLayoutId(): Int = R.layout.fragment_smart_payment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.apply {
            vm = smartPaymentVm
            lifecycleOwner = this@SmartPaymentListFragment
        }
        // The view model receives this fragment's lifecycle events; the view returned by the base
        // call is ignored in favour of mBinding.root.
        lifecycle.addObserver(smartPaymentVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only triggers the load; rows are built when smartPaymentList emits.
        smartPaymentVm.getSmartPayments()
    }

    override fun setupViews() {
        mBinding.rvSmartPayments.setHasFixedSize(true)
        mBinding.rvSmartPayments.layoutManager = LinearLayoutManager(
            requireContext()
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
        // Uses the fragment as owner, so each emission delivered while the fragment is at least
        // started rebuilds the adapter.
        smartPaymentVm.smartPaymentList.observe(this) { list ->
            processResponse(list)
        }
    }

    override fun setupEventListeners() {
        mBinding.rvSmartPayments.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy is the vertical change for this scroll step: negative means moving up,
                // positive means moving down, and a zero change emits nothing.
                when {
                    dy < 0 -> {
                        showFABButton.value = Event(true)
                    }
                    dy > 0 -> {
                        showFABButton.value = Event(false)
                    }
                }
            }
        })
        // Tapping this card routes to the screen registered for SAVE_PAYMENT_MENU, without a
        // bundle.
        mBinding.cvNoInvoiceHistoryFound.setOnClickListener {
            Router.getInstance(requireContext()).route("SAVE_PAYMENT_MENU")
        }
    }

    /**
     * Open, so subclasses can change how rows are built. Unlike the grid, there is no cap on the
     * item count. Null or empty input still hides the loading text and shows the container, then
     * leaves the old adapter in place.
     */
    protected open fun processResponse(it: List<SmartPayment>?) {
        mBinding.clContainer.visibility = View.VISIBLE
        mBinding.tvLoading.visibility = View.GONE
        if (it.isNullOrEmpty()) return
        mBinding.rvSmartPayments.adapter = GenericRecyclerAdapter(
            it,
            layoutId = R.layout.row_smart_payment
        ) { binding: RowSmartPaymentBinding, item: SmartPayment, _ ->
            binding.apply {
                // RowSmartPaymentVm wraps the item for the row layout's bindings.
                vm = RowSmartPaymentVm(item)
                // Uses the same bundle shape as the grid: the item as a Parcelable, plus a
                // serializable map under data, sent to the activity mapped from the code.
                paymentDetailsContainer.setOnClickListener {
                    val data =
                        hashMapOf<String, Any>("smartPayment" to item)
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
                // Deletion always goes through the confirmation dialog first.
                btnRemoveSmartPayment.setOnClickListener {
                    showConfirmationDialog(item.paymentName, item.id)
                }
            }
        }
    }

    /**
     * The view model takes the id as a string inside a map, so id 42 is sent as {id="42"}. Success
     * is reported back through removeSuccessResponse.
     */
    private fun removeSmartPayment(id: Int) {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        smartPaymentVm.removeSmartPayment(map)
    }

    /**
     * The dialog is not cancelable, so a back press or an outside tap does not close it. Only Yes,
     * which removes the payment, or No closes it. A null paymentName is passed to the format
     * string as is.
     */
    protected fun showConfirmationDialog(paymentName: String?, id: Int) {
        val dialogViewBinding =
            AlertDialogUtils.getDialogViewBinding(requireContext())

        dialogViewBinding.tvTitle.setText(R.string.title_delete_payment)
        dialogViewBinding.tvMessage.text =
            getString(R.string.msg_delete_smart_payment, paymentName)

        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogViewBinding.root)
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                removeSmartPayment(id)
                dialog.dismiss()
            }.setNegativeButton(R.string.action_no) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    companion object {
        /**
         * Returns a new instance on each call, without arguments.
         */
        fun getInstance() = SmartPaymentListFragment()
    }
}
