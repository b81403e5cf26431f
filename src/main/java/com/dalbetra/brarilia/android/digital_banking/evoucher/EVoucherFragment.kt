/*
 * Shows a list of e-vouchers handed in at creation, or an empty-state text when that list is null
 * or empty. getInstance stores a copy of the vouchers in the arguments bundle, and onViewCreated
 * reads them back and binds each one to a row that has an amount, icons and a popup menu. The
 * row's cancel entry, the pull-to-refresh listener and the observers all share one injected view
 * model. setupObservers shows cancel results as success or error dialogs, stops the spinner when a
 * list arrives and requests a load.
 */
package com.dalbetra.brarilia.android.digital_banking.evoucher

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.EVoucherDetails
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.FragmentEvoucherBinding
import com.dalbetra.brarilia.android.digital_banking.databinding.RowEvoucherV2Binding
import org.koin.android.ext.android.inject

class EVoucherFragment : BaseFragment<FragmentEvoucherBinding>() {

    companion object {
        private const val EVOUCHER_DETAILS = "EVOUCHER_DETAILS"
        fun getInstance(eVoucherDetails: List<EVoucherDetails>): EVoucherFragment {
            val fragment = EVoucherFragment()
            val bundle = Bundle()
            // The list is copied into an ArrayList because putParcelableArrayList takes an
            // ArrayList. The cast on the next line depends on this copy, and later changes to the
            // caller's list do not reach the bundle.
            val list: List<EVoucherDetails> = ArrayList(eVoucherDetails)
            bundle.putParcelableArrayList(EVOUCHER_DETAILS, list as ArrayList<out Parcelable?>)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setupViews() {
    }

    /**
     * Koin resolves this lazily on first access. The observers, the refresh listener and every
     * row's cancel action use this same instance.
     */
    private val eVoucherVm: EVoucherVm by inject()

    override fun setupObservers() {
        eVoucherVm.run {
            loading.observe(this@EVoucherFragment, loadingObs)
            cancelVoucherSuccess.observe(this@EVoucherFragment) {
                NotificationUtils.successDialog(requireContext(), it.message)
            }
            cancelVoucherFailure.observe(this@EVoucherFragment) {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
            // The activity makes the pages anew from each reloaded list, so a page's list arriving
            // ends a pull's spinner, which the new page would otherwise restore from the old one.
            allVoucherList.observe(this@EVoucherFragment) { mBinding.swipeRefresh.isRefreshing = false }
            // The load is requested only after the observers above are attached.
            getAllVouchers()
        }
    }

    override fun getLayoutId() = R.layout.fragment_evoucher

    override fun setupEventListeners() {
        mBinding.swipeRefresh.setOnRefreshListener {
            // The spinner started by this pull is cleared by the allVoucherList observer.
            eVoucherVm.refresh();
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If arguments are missing or lack the key, both views keep the visibility the layout
        // gives them.
        arguments?.let {
            if (it.containsKey(EVOUCHER_DETAILS)) {
                val data = it.getParcelableArrayList<EVoucherDetails>(EVOUCHER_DETAILS);
                // The key can hold a null list. Null and empty are treated the same: the empty
                // text shows and the list is hidden.
                if (data.isNullOrEmpty()) {
                    mBinding.tvEmpty.visibility = View.VISIBLE
                    mBinding.rvEVoucher.visibility = View.GONE
                } else {
                    mBinding.rvEVoucher.visibility = View.VISIBLE
                    mBinding.tvEmpty.visibility = View.GONE
                    // The adapter is built from the list read here, so it does not change when the
                    // view model later loads a new list.
                    mBinding.rvEVoucher.adapter = GenericRecyclerAdapter(data,
                        R.layout.row_evoucher_v2,
                        RecyclerCallback<RowEvoucherV2Binding, EVoucherDetails> { binding, model, position ->
                            binding.vm = RowEVoucherVm(model)
                            binding.dbRwEvhV2Amount.text = ViewUtils.getAmountSpannable(requireContext(),model.depositAmount)
                            // The depositor name gets an 18x18 phone icon and the issued date gets
                            // a 16x16 clock icon, both tinted with the disabled on-surface colour.
                            ViewUtils.setTextViewDrawableStart(
                                binding.dbRwEvhV2DepositorName,
                                R.drawable.ic_phone_android_16,
                                18,
                                18,
                                ResourceUtils.getColor(requireContext(), R.color.material_on_surface_disabled)
                            )
                            ViewUtils.setTextViewDrawableStart(
                                binding.dbRwEvhV2IssuedDate,
                                R.drawable.ic_time_16,
                                16,
                                16,
                                ResourceUtils.getColor(requireContext(), R.color.material_on_surface_disabled)
                            )
                            // A new PopupMenu is built on every click and anchored to the tapped
                            // view.
                            binding.dbRwEvhV2MoreMenu.setOnClickListener {
                                val popupMenu = PopupMenu(
                                    requireContext(),
                                    it,
                                )
                                popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
                                    when (menuItem.itemId) {
                                        R.id.cancel -> {
                                            // The voucher's id is sent with an empty map. The
                                            // outcome appears through the cancelVoucherSuccess or
                                            // cancelVoucherFailure dialogs.
                                            eVoucherVm.cancelVoucher(model.id, HashMap())
                                        }
                                    }
                                    // Returning true marks every menu item as handled, not just
                                    // cancel.
                                    true
                                }
                                popupMenu.inflate(R.menu.menu_cancel_evoucher)
                                popupMenu.show()
                            };

                        })
                    mBinding.rvEVoucher.addItemDecoration(ListItemDecorator(requireContext(), true))
                }
            }
        }
    }
}
