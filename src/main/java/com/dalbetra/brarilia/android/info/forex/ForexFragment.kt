/*
 * Shows foreign exchange rates in a RecyclerView fed by an injected ForexVm. When the view is
 * created, the view model is bound to the layout and registered as a lifecycle observer. Rate
 * details are requested once the view exists, and each non-empty forexList the view model
 * publishes replaces the list adapter. Each row gets its own RowForexVm and a currency image
 * picked from its code, and the refresh icon spins and stops through the fetchingData hooks.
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
import com.dalbetra.brarilia.android.info.databinding.FragmentForexBinding
import com.dalbetra.brarilia.android.info.databinding.RowForexListBinding
import org.koin.android.ext.android.inject
import java.util.Locale

class ForexFragment : BaseFragment<FragmentForexBinding>() {

    private val forexVm: ForexVm by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call runs first and its returned view is discarded; the fragment returns
        // mBinding.root instead.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = forexVm
        // Gives the binding a lifecycle so LiveData used in the layout updates while this fragment
        // is active.
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(forexVm)
        return mBinding.root
    }

    companion object {
        fun getInstance(): ForexFragment {
            return ForexFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_forex
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        forexVm.getForexDetails()
    }

    override fun setupObservers() {
        forexVm.apply {
            forexList.observe(this@ForexFragment, { forexList ->
                if (forexList.isNotEmpty()) {
                    mBinding.rvForexList.adapter = GenericRecyclerAdapter(
                        forexList,
                        R.layout.row_forex_list
                    ) { mBinding: RowForexListBinding, t: Forex, _ ->
                        mBinding.vm = RowForexVm(t)
                        val context = requireContext()
                        // The first three characters, lowercased, name the drawable; for example
                        // code "GBP" looks up a drawable named gbp. A code shorter than three
                        // characters makes substring throw.
                        val imageKey =
                            t.code.substring(0, 3).lowercase(Locale.ROOT)
                        val imageId =
                            context.resources.getIdentifier(
                                imageKey,
                                "drawable",
                                context.packageName
                            )
                        // getIdentifier returns 0 when no drawable has that name, so such
                        // currencies show the usd image.
                        if (imageId == 0) {
                            mBinding.imgCurrency.setImageResource(R.drawable.usd)
                        } else {
                            mBinding.imgCurrency.setImageResource(imageId)
                        }

                    }
                }

            })
            fetchingData.observe(this@ForexFragment, fetchingDataObs)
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
