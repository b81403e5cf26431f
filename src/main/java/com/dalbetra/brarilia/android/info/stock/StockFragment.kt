/*
 * Displays stock rate figures from StockVm through data binding and spins a refresh icon while
 * data loads. onCreateView binds the view model and makes the fragment the binding's lifecycle
 * owner, so LiveData changes reach the layout. It also registers the view model on the fragment
 * lifecycle. onViewCreated then starts the fetch, so the fetch runs again every time the view is
 * recreated.
 */
package com.dalbetra.brarilia.android.info.stock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.utils.AnimationUtils
import com.dalbetra.brarilia.android.info.R
import com.dalbetra.brarilia.android.info.databinding.FragmentStockBinding
import org.koin.android.ext.android.inject

class StockFragment : BaseFragment<FragmentStockBinding>() {
    private val stockVm: StockVm by inject()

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


    override fun setupViews() {

    }


    override fun fetchingData() {
        // A new AnimationUtils is built on each call. Stopping uses a separate instance but acts
        // on the same ivRefresh view.
        AnimationUtils(requireContext()).rotateView(mBinding!!.ivRefresh)
    }

    override fun fetchingDataFinished() {
        val mAnim = AnimationUtils(requireContext())
        mAnim.stopRotate(mBinding!!.ivRefresh)
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {

        stockVm.fetchingData.observe(this, fetchingDataObs)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_stock
    }

    companion object {

        /**
         * Returns a new fragment on every access rather than a cached one.
         */
        val instance: StockFragment
            get() = StockFragment()
    }

}
