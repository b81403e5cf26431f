/*
 * Shows foreign exchange rates in a RecyclerView using the fragment_forex_v3 layout and the
 * row_forex_list row layout. The injected ForexVm is bound to the layout and observes this
 * fragment's lifecycle. It is asked for rate details after the view is created. Whenever it emits
 * a non-empty forexList, a new adapter is built in which each row gets a RowForexVm and a currency
 * image looked up by code. The refresh icon rotates and stops in the fetchingData and
 * fetchingDataFinished hooks.
 */
package com.dalbetra.brarilia.android.info.forex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.Forex
import com.dalbetra.banksmart.android.core.utils.AnimationUtils
import com.dalbetra.banksmart.android.core.vm.forex.RowForexVm
import com.dalbetra.brarilia.android.info.R
import com.dalbetra.brarilia.android.info.databinding.FragmentForexV3Binding
import com.dalbetra.brarilia.android.info.databinding.RowForexListBinding
import org.koin.android.ext.android.inject
import java.util.Locale

class ForexFragmentV3 : BaseFragment<FragmentForexV3Binding>() {

    private val forexVm: ForexVm by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass call comes first; its return value is unused and mBinding.root is
        // returned.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = forexVm
        // Without a lifecycle owner, LiveData referenced from the layout would not update the
        // views.
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(forexVm)
        return mBinding.root
    }

    companion object {
        fun getInstance(): ForexFragmentV3 {
            return ForexFragmentV3()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_forex_v3
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        forexVm.getForexDetails()
    }

    override fun setupObservers() {
        forexVm.apply {
            forexList.observe(this@ForexFragmentV3, { forexList ->
                if (forexList.isNotEmpty()) {
                    mBinding.rvForexList.adapter = GenericRecyclerAdapter(
                        forexList,
                        R.layout.row_forex_list
                    ) { mBinding: RowForexListBinding, t: Forex, _ ->
                        mBinding.vm = RowForexVm(t)
                        val context = requireContext()
                        // Lowercases the first three characters to form a resource name, for
                        // example "JPY" becomes jpy; codes shorter than three characters make
                        // substring throw.
                        val imageKey =
                            t.code.substring(0, 3).lowercase(Locale.ROOT)
                        val imageId =
                            context.resources.getIdentifier(
                                imageKey,
                                "drawable",
                                context.packageName
                            )
                        // getIdentifier gives 0 for an unknown name, so a row without a matching
                        // drawable falls back to usd.
                        if (imageId == 0) {
                            mBinding.imgCurrency.setImageResource(R.drawable.usd)
                        } else {
                            mBinding.imgCurrency.setImageResource(imageId)
                        }

                    }
                }

            })
            fetchingData.observe(this@ForexFragmentV3, fetchingDataObs)
        }
    }

    override fun setupEventListeners() {

    }

    override fun setupViews() {
        mBinding.rvForexList.setHasFixedSize(true)
        mBinding.rvForexList.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun fetchingData() {
        AnimationUtils(requireContext())
            .rotateView(mBinding.ivRefresh)
    }

    override fun fetchingDataFinished() {
        AnimationUtils(requireContext())
            .stopRotate(mBinding.ivRefresh)
    }
}
