/*
 * The caller's rows travel to this screen in the fragment arguments as a parcelable list.
 * setupViews reads them back and binds each one through GenericRecyclerAdapter as a
 * RowConfirmationVm on row_confirmation. The two buttons only post true to their events; the
 * fragment itself takes no further action.
 */
package com.dalbetra.banksmart.android.core.view.confirmation

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentConfirmationBinding
import com.dalbetra.banksmart.android.core.databinding.RowConfirmationBinding
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.SingleLiveEvent
import com.dalbetra.banksmart.android.core.vm.confirmation.RowConfirmationVm

/**
 * The confirmation step of a form: lists the entered values (title and value rows) and raises
 * [confirmationConfirm] or [confirmationCancel]; the host decides what follows.
 */
class ConfirmationFragment : BaseFragment<FragmentConfirmationBinding>() {

    val confirmationConfirm = SingleLiveEvent<Boolean>()
    val confirmationCancel = SingleLiveEvent<Boolean>()

    companion object {
        // getInstance and setupViews both use this key, so it must stay the same in both for the
        // list to arrive.
        private const val CONFIRMATION_LIST = "confirmationList"

        fun getInstance(listConfirmationData: List<ConfirmationModel>): ConfirmationFragment {
            return ConfirmationFragment().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because Bundle stores parcelable lists
                    // only as ArrayList; each ConfirmationModel must be Parcelable for this.
                    putParcelableArrayList(CONFIRMATION_LIST, ArrayList(listConfirmationData))
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_confirmation

    override fun setupViews() {
        // If there are no arguments or no list under the key, the screen shows no rows instead of
        // failing.
        val list = arguments?.getParcelableArrayList<ConfirmationModel>(CONFIRMATION_LIST) ?: arrayListOf()
        mBinding.crFcnList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.crFcnList.adapter =
            GenericRecyclerAdapter<ConfirmationModel, RowConfirmationBinding>(
                list,
                R.layout.row_confirmation
            ) { binding, model, _ ->
                binding.vm = RowConfirmationVm(model)
            }
    }

    override fun setupObservers() {}

    override fun setupEventListeners() {
        // Each tap posts true again, so a double tap raises the event twice. Only the host's
        // observer decides what confirming or cancelling does.
        mBinding.crFcnConfirm.setOnClickListener {
            confirmationConfirm.value = true
        }
        mBinding.crFcnCancel.setOnClickListener {
            confirmationCancel.value = true
        }
    }
}
