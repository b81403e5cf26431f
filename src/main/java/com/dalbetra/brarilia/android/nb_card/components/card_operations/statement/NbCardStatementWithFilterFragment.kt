/*
 * Shows a card's statements grouped into CardStatementGroup entries for a chosen date range. A
 * WeeklyFilterFragment child posts one-shot events for seven days, fifteen days, one month or a
 * custom range. Each handler builds fromDate/toDate strings, and makeParametersAndProceed adds
 * cardId and calls groupedStatement on NbCardVm. The cardStatementGroup LiveData then rebuilds a
 * two-level list, one row per group with its own inner list of Statement rows. The seven-day range
 * is requested as soon as the view is created.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_operations.statement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.ccms.RowCardStatementGroupVm
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.CardStatementGroup
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.view.common.DateFilterDialog
import com.dalbetra.banksmart.android.core.view.common.DateOnlyFilterDialog
import com.dalbetra.banksmart.android.core.view.filter.WeeklyFilterFragment
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardVm
import com.dalbetra.brarilia.android.nb_card.core.vm.RowNbCardStatementGroupItemVm
import com.dalbetra.brarilia.android.nb_card.databinding.FragmentNbCardStatementWithFilterBinding
import com.dalbetra.brarilia.android.nb_card.databinding.RowNbCardStatementGroupBinding
import com.dalbetra.brarilia.android.nb_card.databinding.RowNbCardStatementGroupItemBinding
import org.koin.android.ext.android.inject

class NbCardStatementWithFilterFragment :
    BaseFragment<FragmentNbCardStatementWithFilterBinding>() {

    private val nbCardVm: NbCardVm by inject()

    /**
     * Set from the arguments in onViewCreated and included in every request that
     * makeParametersAndProceed builds.
     */
    private var cardId : String = ""

    /**
     * Each call adds another observer to the new dialog's LiveData for that dialog's lifecycle;
     * the chosen range is sent as "fromDate"/"toDate" strings, and an absent key becomes the text
     * "null".
     */
    private fun filterCustomDate() {
        val customDialog = DateOnlyFilterDialog.getInstance()
        customDialog.show(childFragmentManager, DateFilterDialog::class.java.name)
        customDialog.requestParamsMutableLiveData.observe(customDialog) { params ->
            makeParametersAndProceed(params["fromDate"].toString(), params["toDate"].toString())
        }
    }
    /**
     * Each preset pairs getFormattedDate at a negative offset, as fromDate, with offset 0, as
     * toDate, both in yyyy-MM-dd. The presets differ only in that offset.
     */
    private fun filterLastFifteenDays() {
        makeParametersAndProceed(
            DateUtils.getFormattedDate("yyyy-MM-dd", -15),
            DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        )
    }

    private fun filterLastOneMonth() {
        makeParametersAndProceed(
            DateUtils.getFormattedDate("yyyy-MM-dd", -30),
            DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        )
    }

    private fun filterLastSevenDays() {
        makeParametersAndProceed(
            DateUtils.getFormattedDate("yyyy-MM-dd", -7),
            DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        )
    }

    private fun makeParametersAndProceed(fromDate: String, toDate: String) {
        // A new map is built for each request, so no parameter carries over from one filter to the
        // next.
        val params: HashMap<String, String> = HashMap()
        params["fromDate"] = fromDate
        params["toDate"] = toDate
        params["cardId"] = cardId
        nbCardVm.groupedStatement(params)
    }

    /**
     * Replaces the outer adapter on every result rather than updating it. Each bound group row
     * gets a RowCardStatementGroupVm and a new inner adapter over statementGroup.statements, so
     * rebinding a recycled row rebuilds its inner list.
     */
    private fun setData(statementMonths: List<CardStatementGroup>) {
        mBinding.rvCardStatements.adapter = GenericRecyclerAdapter(
            statementMonths,
            R.layout.row_nb_card_statement_group,
            RecyclerCallback { binding: RowNbCardStatementGroupBinding, statementGroup: CardStatementGroup, _ ->
                binding.vm = RowCardStatementGroupVm(statementGroup)
                binding.rvStatements.setHasFixedSize(true)
                binding.rvStatements.layoutManager = LinearLayoutManager(requireContext())
                binding.rvStatements.adapter = GenericRecyclerAdapter(
                    statementGroup.statements,
                    R.layout.row_nb_card_statement_group_item,
                    RecyclerCallback { binding: RowNbCardStatementGroupItemBinding, statement: Statement, _ ->
                        binding.vm = RowNbCardStatementGroupItemVm(statement, statement.currencyCode)
                    }
                )
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = nbCardVm
        // With the fragment as lifecycle owner, LiveData bound in the layout updates the views
        // only while the fragment is active.
        mBinding.lifecycleOwner = this
        // Registers nbCardVm to receive this fragment's lifecycle events.
        lifecycle.addObserver(nbCardVm)
        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a cardId the hosting activity is finished. filterLastSevenDays runs after either
        // branch, so the first request goes out with whatever cardId holds at that point.
        if (arguments != null && requireArguments().containsKey("cardId"))
            cardId = requireArguments().getString("cardId", "")
        else
            requireActivity().finish()
        filterLastSevenDays()
    }

    override fun setupObservers() {
        nbCardVm.showProgress.observe(this, getShowProgressObs())
        nbCardVm.cardStatementGroup.observe(this) {
            setData(it)
        }
    }


    override fun setupViews() {
        mBinding.rvCardStatements.setHasFixedSize(true)
        mBinding.rvCardStatements.layoutManager = LinearLayoutManager(requireContext())
        // The filter fragment is observed right away, even though commit only schedules the
        // transaction.
        val filterFragment = WeeklyFilterFragment.getInstance()
        childFragmentManager.beginTransaction()
            .replace(mBinding.caStatementFilterContainer.id, filterFragment)
            .commit()
        filterFragment.sevenDaysFilter.observe(this) { event: Event<Boolean>? ->
            if (event != null) {
                // contentIfNotHandled is read once per emission, and only a non-null true runs the
                // filter. The same check guards the other three filter observers.
                val contentIfNotHandled = event.contentIfNotHandled
                if (contentIfNotHandled != null && contentIfNotHandled) {
                    filterLastSevenDays()
                }
            }
        }
        filterFragment.fifteenDaysFilter.observe(this) { event: Event<Boolean>? ->
            if (event != null) {
                val contentIfNotHandled = event.contentIfNotHandled
                if (contentIfNotHandled != null && contentIfNotHandled) {
                    filterLastFifteenDays()
                }
            }
        }
        filterFragment.oneMonthFilter.observe(this) { event: Event<Boolean>? ->
            if (event != null) {
                val contentIfNotHandled = event.contentIfNotHandled
                if (contentIfNotHandled != null && contentIfNotHandled) {
                    filterLastOneMonth()
                }
            }
        }
        filterFragment.customDateFilter.observe(this) { event: Event<Boolean>? ->
            if (event != null) {
                val contentIfNotHandled = event.contentIfNotHandled
                if (contentIfNotHandled != null && contentIfNotHandled) {
                    filterCustomDate()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_nb_card_statement_with_filter

    /**
     * Left empty because filter choices arrive through the child fragment's LiveData observed in
     * setupViews.
     */
    override fun setupEventListeners() {

    }

    companion object {
        /**
         * Stores cardId under the "cardId" key, which is the key onViewCreated reads.
         */
        fun getInstance(cardId:String): NbCardStatementWithFilterFragment {
            val args = Bundle()
            args.putString("cardId",cardId)
            val fragment = NbCardStatementWithFilterFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
