/*
 * Shows the details of a collector transaction as a list of label and value rows. The record is
 * read once from the shared EsewaRemitVm when the view is created. onViewCreated builds six rows
 * in a fixed order: sender name, sender country, receiver name, receiver country, receiving amount
 * and PIN. It then hands them to a GenericRecyclerAdapter that binds each row's label and value.
 * setupViews gives the RecyclerView its linear layout manager, and the event and observer hooks
 * are empty, so the list does not change after that first read.
 */
package com.dalbetra.brarilia.android.remit.esewaremit

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentEsewaRemitCollectorBinding
import com.dalbetra.banksmart.android.core.databinding.RowEsewaRemitCollectorBinding
import com.dalbetra.banksmart.android.core.domain.model.CollectorTxnCheckApi
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.brarilia.android.remit.EsewaRemitVm
import com.dalbetra.brarilia.android.remit.R
import org.koin.android.ext.android.inject

class EsewaRemitCollectorFragment : BaseFragment<FragmentEsewaRemitCollectorBinding>() {

    protected val esewaRemitVm: EsewaRemitVm by inject()
    /**
     * Stays null when the view model has no record, and then no rows are built at all.
     */
    private var collectorTxnCheckApi : CollectorTxnCheckApi ?= null
    companion object {
        fun getInstance() = EsewaRemitCollectorFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectorTxnCheckApi = esewaRemitVm.getEsewaRemitInformation()
        // If the view model returns null, this block is skipped, so the container is not made
        // visible here and the list gets no adapter.
        collectorTxnCheckApi?.let {
            val listConfirmationData : ArrayList<LabelValue> = ArrayList()
            listConfirmationData.add(LabelValue(requireContext().resources.getString(R.string.label_sender_name), it.senderName))
            listConfirmationData.add(LabelValue(requireContext().resources.getString(R.string.label_sender_country), it.senderCountry))
            listConfirmationData.add(LabelValue(requireContext().resources.getString(R.string.label_receiver_name), it.receiverName))
            listConfirmationData.add(LabelValue(requireContext().resources.getString(R.string.label_receiver_country), it.receiverCountry))
            listConfirmationData.add(LabelValue(requireContext().resources.getString(R.string.label_receiving_amount), it.payoutAmount))
            // The PIN goes through a string template so that it is shown as text.
            listConfirmationData.add(LabelValue(requireContext().resources.getString(R.string.label_pin_number_ext), "${it.pinNo}"))
            // The container is only made visible once there is data to show.
            mBinding.flMainContainer.visibility = View.VISIBLE
            mBinding.rvEsewaRemit.adapter = GenericRecyclerAdapter(
                    listConfirmationData,
                    R.layout.row_esewa_remit_collector,
                    RecyclerCallback<RowEsewaRemitCollectorBinding, LabelValue> { binding, item, listItem ->
                        binding.confirmationLabel.text = item.label
                        // Each row layout gets the label on one side and the value on the other,
                        // taken from the matching LabelValue.
                        binding.confirmationDesc.text = item.value
                    })
        }
    }

    override fun setupEventListeners() {

    }

    override fun setupViews() {
        mBinding.rvEsewaRemit.apply {
            // The row count is fixed once the adapter is set, since the list is built a single
            // time.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun setupObservers() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_esewa_remit_collector
}
