/*
 * Shows foreign exchange rates with its own row layout and a fixed block of notes under the list.
 * ForexVm is injected, bound to the layout and added as a lifecycle observer in onCreateView. Rate
 * details are requested in onViewCreated. Every non-empty forexList the view model emits replaces
 * the adapter, and each row receives a RowForexVm and a currency image chosen from its code.
 * setupViews fills the notes container, and the fetchingData hooks start and stop the spin of the
 * refresh icon.
 */
package com.dalbetra.brarilia.android.info.forex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.InputNoteItemBinding
import com.dalbetra.banksmart.android.core.domain.model.Forex
import com.dalbetra.banksmart.android.core.utils.AnimationUtils
import com.dalbetra.banksmart.android.core.vm.forex.RowForexVm
import com.dalbetra.brarilia.android.info.R
import com.dalbetra.brarilia.android.info.databinding.FragmentForexV2Binding
import com.dalbetra.brarilia.android.info.databinding.RowForexListV2Binding
import org.koin.android.ext.android.inject
import java.util.Locale

class ForexFragmentV2 : BaseFragment<FragmentForexV2Binding>() {

    private val forexVm: ForexVm by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class is called before mBinding is used; the view it returns is ignored in
        // favour of mBinding.root.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = forexVm
        // Making the fragment the binding's lifecycle owner lets layout expressions follow
        // LiveData changes.
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(forexVm)
        return mBinding.root
    }

    companion object {
        fun getInstance(): ForexFragmentV2 {
            return ForexFragmentV2()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_forex_v2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        forexVm.getForexDetails()
    }

    override fun setupObservers() {
        forexVm.apply {
            forexList.observe(this@ForexFragmentV2, { forexList ->
                if (forexList.isNotEmpty()) {
                    mBinding.rvForexList.adapter = GenericRecyclerAdapter(
                        forexList,
                        R.layout.row_forex_list_v2
                    ) { mBinding: RowForexListV2Binding, t: Forex, _ ->
                        mBinding.vm = RowForexVm(t)
                        val context = requireContext()
                        // Builds the drawable name from the first three characters, lowercased, so
                        // code "EUR" would look for eur; a code under three characters makes
                        // substring throw.
                        val imageKey =
                            t.code.substring(0, 3).lowercase(Locale.ROOT)
                        val imageId =
                            context.resources.getIdentifier(
                                imageKey,
                                "drawable",
                                context.packageName
                            )
                        // A result of 0 means no drawable has that name, and the usd image is
                        // shown instead.
                        if (imageId == 0) {
                            mBinding.imgCurrency.setImageResource(R.drawable.usd)
                        } else {
                            mBinding.imgCurrency.setImageResource(imageId)
                        }

                    }
                }

            })
            fetchingData.observe(this@ForexFragmentV2, fetchingDataObs)
        }
    }

    override fun setupEventListeners() {

    }

    private fun setupNotes() {
        // Splitting on the newline gives three note strings, each shown on its own line.
        val notes =
            "Rates applicable on Foreign Currency Cash Buying\nCash denomination less than 50 - Cash Buy Rate\nCash denomination 50 or above - Non Cash Buy Rate".split(
                "\n".toRegex()
            ).toTypedArray()
        notes.forEach {
            // Inflated with no parent and not attached, so each note view is added to
            // llNoteContainer only by the addView call below.
            val binding: InputNoteItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(requireContext()),
                R.layout.input_note_item,
                null,
                false
            )
            binding.tvNote.text = it
            mBinding.llNoteContainer.addView(binding.root)
        }
    }

    override fun setupViews() {
        mBinding.rvForexList.setHasFixedSize(true)
        mBinding.rvForexList.layoutManager = LinearLayoutManager(requireContext())
        // The notes are added each time setupViews runs, after the list is configured.
        setupNotes()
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
