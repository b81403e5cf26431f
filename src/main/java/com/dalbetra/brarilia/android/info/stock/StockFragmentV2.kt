/*
 * Same stock rate screen as StockFragment, but bound to the fragment_stock_v2 layout. onCreateView
 * attaches StockVm to the binding and to the fragment lifecycle. onViewCreated requests the stock
 * details, and the two fetching hooks start and stop rotating ivRefresh. Because the fetch sits in
 * onViewCreated, a recreated view loads the data again.
 */
package com.dalbetra.brarilia.android.info.stock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.utils.AnimationUtils
import com.dalbetra.brarilia.android.info.R
import com.dalbetra.brarilia.android.info.databinding.FragmentStockV2Binding
import org.koin.android.ext.android.inject

class StockFragmentV2 : BaseFragment<FragmentStockV2Binding>() {
    private val stockVm: StockVm by inject()

    companion object {
        // Builds a fresh fragment on each call; no arguments bundle is set.
        fun getInstance(): StockFragmentV2 {
            return StockFragmentV2()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding!!.vm = stockVm
        mBinding!!.lifecycleOwner = this
        lifecycle.addObserver(stockVm)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stockVm.getStockDetails()
    }

    /**
     * Rotation and stopping each use their own AnimationUtils instance on the same ivRefresh view.
     */
    override fun fetchingData() {
        AnimationUtils(requireContext()).rotateView(mBinding!!.ivRefresh)
    }

    override fun fetchingDataFinished() {
        val mAnim = AnimationUtils(requireContext())
        mAnim.stopRotate(mBinding!!.ivRefresh)
    }

    override fun setupViews() {

    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {

        // The base class's fetchingDataObs observer watches the view model's loading flag, with
        // the fragment as lifecycle owner.
        stockVm.fetchingData.observe(this, fetchingDataObs)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_stock_v2
    }
}
