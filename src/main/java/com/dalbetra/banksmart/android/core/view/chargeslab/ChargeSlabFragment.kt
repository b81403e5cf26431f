/*
 * Shows a list of interbank transfer charge slabs. onCreateView binds the Koin-injected
 * ChargeSlabVm to the layout and registers it as an observer of the fragment lifecycle, and
 * onViewCreated then calls chargeSlab() to start the request. Loading updates go to the base
 * class's loadingObs. Each ibftCharge emission reveals the container and attaches a new adapter
 * that wraps every IbftCharge in its own RowChargeSlabVm.
 */
package com.dalbetra.banksmart.android.core.view.chargeslab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentChargeSlabBinding
import com.dalbetra.banksmart.android.core.databinding.RowChargeSlabBinding
import com.dalbetra.banksmart.android.core.domain.model.IbftCharge
import com.dalbetra.banksmart.android.core.vm.chargeslab.ChargeSlabVm
import com.dalbetra.banksmart.android.core.vm.chargeslab.RowChargeSlabVm

import org.koin.android.ext.android.inject

class ChargeSlabFragment : BaseFragment<FragmentChargeSlabBinding>() {

    private val chargeSlabVm: ChargeSlabVm by inject()

    override fun setupViews() {
        mBinding.rvChargeSlab.setHasFixedSize(true)
        mBinding.rvChargeSlab.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun setupObservers() {
        chargeSlabVm.loading.observe(this, loadingObs)
        chargeSlabVm.ibftChargeSuccess.observe(
            this, { charges ->
                mBinding.llChargeSlab.visibility = View.VISIBLE
                // A fresh adapter is built on every emission, so each result replaces the previous
                // list instead of adding to it.
                mBinding.rvChargeSlab.adapter = GenericRecyclerAdapter(charges, R.layout.row_charge_slab) { binding: RowChargeSlabBinding, ibftCharge: IbftCharge, _: List<IbftCharge> ->
                    binding.vm = RowChargeSlabVm(ibftCharge)
                }
            }
        )
    }

    override fun setupEventListeners() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call comes first, and mBinding is used only after it.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = chargeSlabVm
        // Setting the lifecycle owner lets LiveData bound in the layout push updates to the views.
        mBinding.lifecycleOwner = this
        // The view model receives the fragment's lifecycle events.
        lifecycle.addObserver(chargeSlabVm)
        return mBinding.root
    }

    override fun getLayoutId(): Int = R.layout.fragment_charge_slab

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is issued once the view exists, so its results reach the observers
        // registered for this fragment.
        chargeSlabVm.chargeSlab()
    }

    companion object {

        fun getInstance(): ChargeSlabFragment {
            return ChargeSlabFragment()
        }

    }

}
