/*
 * Shows one tab's list of digital cheques, lets the user stop a cheque from a row's popup menu,
 * and reloads the list on swipe-to-refresh. getInstance stores the list and the non-account-holder
 * flag in arguments, and onViewCreated reads them back and calls setupList. The container may also
 * call setupList before the view exists. In that case setupList only saves the list into
 * arguments, and onViewCreated renders it later. The nonAccountHolder flag picks which view model
 * call is used for refresh and for stop, and it is also passed into each row's view model.
 */
package com.dalbetra.brarilia.android.digital_banking.digitalcheque

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.DigitalChequesDetail
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.FragmentDigitalChequeBinding
import com.dalbetra.brarilia.android.digital_banking.databinding.RowDigitalChequeBinding
import org.koin.android.ext.android.inject

class DigitalChequeFragment : BaseFragment<FragmentDigitalChequeBinding>() {

    /**
     * Set only from arguments in onViewCreated, so it is false until then and also when the flag
     * key is missing.
     */
    private var nonAccountHolder: Boolean = false

    private val digitalChequeVm: DigitalChequeVm by inject()

    override fun getLayoutId(): Int {
        return R.layout.fragment_digital_cheque
    }

    override fun setupEventListeners() {
        // The refresh spinner is turned off in setupList when new data arrives, not in this
        // listener.
        mBinding.swipeRefresh.setOnRefreshListener {
            if (nonAccountHolder) {
                digitalChequeVm.refreshNonAccountHolder()
            } else {
                digitalChequeVm.refresh()
            }
        }
    }

    override fun setupViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read only when the list key exists. The earlier null check keeps the
        // forced non-null unwrap from failing.
        if (arguments != null && arguments?.containsKey(DIGITAL_CHEQUE_DETAILS)!!) {
            nonAccountHolder = arguments?.getBoolean(DIGITAL_CHEQUE_NON_ACCOUNT_HOLDER, false) ?: false
            setupList(arguments?.getParcelableArrayList(DIGITAL_CHEQUE_DETAILS))
        }
    }


    fun setupList(digitalChequesDetailList: List<DigitalChequesDetail>?) {
        // Before the view exists the binding cannot be touched. The list is therefore saved in
        // arguments, with a Bundle created if there is none and a null list stored as an empty
        // one, and onViewCreated shows it later.
        if (view == null) {
            (arguments ?: Bundle().also { arguments = it })
                .putParcelableArrayList(DIGITAL_CHEQUE_DETAILS, ArrayList(digitalChequesDetailList.orEmpty()))
            return
        }
        if (mBinding.swipeRefresh.isRefreshing)
            mBinding.swipeRefresh.isRefreshing = false
        // Null and empty lists are treated alike: both hide the recycler and show the empty text.
        if (digitalChequesDetailList.isNullOrEmpty()) {
            mBinding.rvDigitalCheque.visibility = View.GONE
            mBinding.tvEmpty.visibility = View.VISIBLE
        } else {
            mBinding.rvDigitalCheque.visibility = View.VISIBLE
            mBinding.tvEmpty.visibility = View.GONE
            // A new adapter is created on every update. The row lambda attaches a row view model,
            // the stop menu and a status chip to each row.
            mBinding.rvDigitalCheque.adapter = GenericRecyclerAdapter<DigitalChequesDetail, RowDigitalChequeBinding>(
                digitalChequesDetailList,
                R.layout.row_digital_cheque
            ) { rvBinding, data, _ ->
                rvBinding.vm = RowDigitalChequeVm(data, nonAccountHolder)

                rvBinding.menu.setOnClickListener {
                    PopupMenu(requireContext(), it).apply {
                        setOnMenuItemClickListener { item ->
                            when (item.itemId) {
                                R.id.stop -> {
                                    // The stop request carries only the cheque id under the
                                    // chequeId key, and the flag decides which view model call
                                    // sends it.
                                    val request = HashMap<String, Any>().apply {
                                        put("chequeId", data.chequeId)
                                    }
                                    if (nonAccountHolder)
                                        digitalChequeVm.digitalChequeStopNonAccountHolder(request)
                                    else
                                        digitalChequeVm.digitalChequeStop(request)
                                }
                            }
                            // Every menu click is reported as handled, including items other than
                            // stop.
                            true
                        }
                        inflate(R.menu.menu_stop_e_cash)
                        show()
                    }
                }

                // Several statuses share one chip. For example, VERIFIED and CASHED both use the
                // cashed chip, and STOPPED and FAILED both use the canceled chip. Any status not
                // listed leaves the row's background unchanged.
                when (data.status) {
                    "ENCASHED", "VERIFIED", "CASHED" -> {
                        rvBinding.btnDigitalChequeStatus.background =
                            ResourcesCompat.getDrawable(
                                resources, R.drawable.chip_voucher_cashed, null
                            )
                    }
                    "STOPPED", "FAILED" -> {
                        rvBinding.btnDigitalChequeStatus.background =
                            ResourcesCompat.getDrawable(
                                resources, R.drawable.chip_voucher_canceled, null
                            )
                    }
                    "PENDING" -> {
                        rvBinding.btnDigitalChequeStatus.background =
                            ResourcesCompat.getDrawable(
                                resources, R.drawable.chip_voucher_pending, null
                            )
                    }
                    "REJECTED" -> {
                        rvBinding.btnDigitalChequeStatus.background =
                            ResourcesCompat.getDrawable(
                                resources, R.drawable.chip_voucher_rejected, null
                            )
                    }
                }
            }
        }
    }

    override fun setupObservers() {
        digitalChequeVm.loading.observe(this, loadingObs)
        // Stop outcomes are shown as dialogs using the message of the emitted value, and that
        // value may be null.
        digitalChequeVm.digitalChequeStopSuccess.observe(this) {
            NotificationUtils.successDialog(requireContext(), it?.message)
        }
        digitalChequeVm.digitalChequeStopFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it?.message)
        }
    }

    companion object {
        private const val DIGITAL_CHEQUE_DETAILS = "DIGITAL_CHEQUE_DETAILS"
        private const val DIGITAL_CHEQUE_NON_ACCOUNT_HOLDER = "DIGITAL_CHEQUE_NON_ACCOUNT_HOLDER"
        /**
         * Copies the list into an ArrayList so it can be stored as a parcelable list in the
         * bundle, next to the non-account-holder flag.
         */
        fun getInstance(
            digitalChequesDetailList: List<DigitalChequesDetail>,
            nonAccountHolder: Boolean
        ): DigitalChequeFragment {
            return DigitalChequeFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(DIGITAL_CHEQUE_DETAILS, ArrayList(digitalChequesDetailList))
                    putBoolean(DIGITAL_CHEQUE_NON_ACCOUNT_HOLDER, nonAccountHolder)
                }
            }
        }
    }

}
