/*
 * Shows a card's statement as a list of groups, each with its own nested list of transactions, for
 * a date range chosen through a weekly filter child fragment or a custom date dialog. The
 * arguments supply the card id and currency code, and if either key is missing the host activity
 * is finished. Every filter path turns its range into two "yyyy-MM-dd" strings and ends in
 * makeParametersAndProceed, which passes a map to the view model. The fragment observes the
 * grouped result and rebuilds the adapter from it. Subclasses may override the seven-day default,
 * the request map and the way each amount row is bound.
 */
package cardstatement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ccms.binding.CardStatementItemBinding
import app.ccms.binding.CcmsCardBinding
import app.ccms.binding.StatementGroupBinding
import com.dalbetra.banksmart.android.ccms.CCMSCardVm
import com.dalbetra.banksmart.android.ccms.RowCardStatementGroupItemVm
import com.dalbetra.banksmart.android.ccms.RowCardStatementGroupVm
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.CardStatementGroup
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.DateFilterDialog
import com.dalbetra.banksmart.android.core.view.common.DateOnlyFilterDialog
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.dalbetra.banksmart.android.core.view.filter.WeeklyFilterFragment
import org.koin.android.ext.android.inject

open class CardStatementFragment : BaseFragment<CcmsCardBinding>() {
    private val viewModel: CCMSCardVm by inject()
    /**
     * Empty until onViewCreated reads the arguments; it is sent as "cardId" in every request.
     */
    private var cardIdentifier = ""
    /**
     * Used to format each amount and passed to every item row view model, so it must be set before
     * the first result arrives.
     */
    private var currencyCode = ""

    override fun getLayoutId(): Int = R.layout.fragment_ccms_card_statement_with_filter

    override fun setupViews() {
        setupRecyclerView(mBinding.recyclerView)
        setupWeeklyFilterFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both keys must be present; a key holding null still passes this check and is read as ""
        // through the default.
        if (arguments != null && requireArguments().containsKey("cardIdentifier")
            && requireArguments().containsKey("currencyCode")
        ) {
            cardIdentifier = requireArguments().getString("cardIdentifier", "")
            currencyCode = requireArguments().getString("currencyCode", "")
        } else {
            requireActivity().finish()
        }

        // The first load is the seven-day range; a subclass can change it by overriding
        // filterLastSevenDays.
        filterLastSevenDays()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.setVm(viewModel)
        // With this fragment as lifecycle owner, LiveData bound in the layout updates the views.
        mBinding.lifecycleOwner = this
        // The view model receives this fragment's lifecycle callbacks.
        lifecycle.addObserver(viewModel)
        return mBinding.root
    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {
        viewModel.showProgress.observe(this, getShowProgressObs())
        // Each new list replaces the whole adapter through setData rather than updating the old
        // one.
        viewModel.getCardStatementGroup().observe(this) { this.onStatementGroupsChanged(it) }
        // Date-range validation messages from the view model are shown as an error dialog.
        viewModel.getDateRangeValidationError().observe(this) { showDateRangeError(it) }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun setupWeeklyFilterFragment() {
        val weeklyFilterFragment = WeeklyFilterFragment.getInstance()
        // The weekly filter is placed in frameFirst, replacing anything already there.
        childFragmentManager.beginTransaction()
            .replace(mBinding.frameFirst.id, weeklyFilterFragment)
            .commit()

        // Each of the four filters emits Event<Boolean>, and this fragment is the lifecycle owner
        // for all of their observers.
        weeklyFilterFragment.apply {
            sevenDaysFilter.observe(this@CardStatementFragment) { onSevenDaysFilterEvent(it) }
            fifteenDaysFilter.observe(this@CardStatementFragment) { onFifteenDaysFilterEvent(it) }
            oneMonthFilter.observe(this@CardStatementFragment) { onOneMonthFilterEvent(it) }
            customDateFilter.observe(this@CardStatementFragment) { onCustomDateFilterEvent(it) }
        }
    }

    private fun onCustomDateFilterEvent(event: Event<Boolean>?) {
        // Only content equal to true runs the filter; a null event, null content or false does
        // nothing.
        if (event?.getContentIfNotHandled() == true) {
            filterCustomDate()
        }
    }

    private fun onSevenDaysFilterEvent(event: Event<Boolean>?) {
        if (event?.getContentIfNotHandled() == true) {
            filterLastSevenDays()
        }
    }

    private fun onFifteenDaysFilterEvent(event: Event<Boolean>?) {
        if (event?.getContentIfNotHandled() == true) {
            filterLastFifteenDays()
        }
    }

    private fun onOneMonthFilterEvent(event: Event<Boolean>?) {
        if (event?.getContentIfNotHandled() == true) {
            filterLastOneMonth()
        }
    }

    private fun filterLastOneMonth() {
        // The three presets differ only in the start offset (-7, -15 or -30), and all of them end
        // at offset 0 in the same format.
        val fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -30)
        val toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        makeParametersAndProceed(fromDate, toDate)
    }

    private fun filterLastFifteenDays() {
        val fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -15)
        val toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        makeParametersAndProceed(fromDate, toDate)
    }

    protected open fun filterLastSevenDays() {
        val fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", -7)
        val toDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        makeParametersAndProceed(fromDate, toDate)
    }

    private fun filterCustomDate() {
        // A new dialog is created on each request and shown under DateFilterDialog's class name as
        // its tag.
        DateOnlyFilterDialog.getInstance().apply {
            show(this@CardStatementFragment.childFragmentManager, DateFilterDialog::class.java.name)
            // Here this is the dialog, so the observer is tied to the dialog's lifecycle, not to
            // the fragment's.
            requestParamsMutableLiveData.observe(this) {
                onCustomDateParamsReceived(it)
            }
        }
    }

    private fun onCustomDateParamsReceived(params: Map<*, *>) {
        // A missing key turns into the text "null", and that text is passed on unchanged.
        val fromDate = params["fromDate"].toString()
        val toDate = params["toDate"].toString()
        makeParametersAndProceed(fromDate, toDate)
    }

    /**
     * Every filter path ends here; the map always holds fromDate, toDate and cardId, and it is
     * open so a subclass can change what is sent.
     */
    protected open fun makeParametersAndProceed(fromDate: String, toDate: String) {
        val params = HashMap<String, String>()
        params["fromDate"] = fromDate
        params["toDate"] = toDate
        params["cardId"] = cardIdentifier
        viewModel.groupedStatement(params)
    }

    private fun onStatementGroupsChanged(groups: List<CardStatementGroup>) {
        setData(groups)
    }

    private fun showDateRangeError(message: String?) {
        NotificationUtils.errorDialog(requireContext(), message)
    }

    /**
     * A new adapter is built on every update; an empty list leaves the list blank.
     */
    private fun setData(list: List<CardStatementGroup>) {
        mBinding.recyclerView.adapter =
            GenericRecyclerAdapter<CardStatementGroup, StatementGroupBinding>(
                list,
                R.layout.row_ccms_card_statement_group
            )
            { binding, item, _ ->
                binding.setVm(RowCardStatementGroupVm(item))
                // Each group row holds its own nested list. Its decorator is added only once,
                // so a reused row view keeps a single decorator.
                binding.statementList.apply {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(requireContext())
                    if (itemDecorationCount == 0) addItemDecoration(ListItemDecorator(requireContext()))
                    adapter =
                        GenericRecyclerAdapter<Statement, CardStatementItemBinding>(
                            item.statements,
                            R.layout.row_ccms_card_statement_group_item
                        ) { statementBinding, statement, _ ->
                            statementBinding.vm = RowCardStatementGroupItemVm(statement, currencyCode)
                            bindStatementItemView(statement, statementBinding)
                        }
                }
            }
    }

    protected open fun bindStatementItemView(
        item: Statement,
        binding: CardStatementItemBinding
    ) {
        // A case-insensitive "Cr" or "CREDIT" counts as credit, and any other type counts as
        // debit. For example, "credit" gives "+ " before the formatted amount, while "Dr" or ""
        // gives "- ".
        val amount =
            if (item.txnType.equals("Cr", true) || item.txnType.equals(
                    "CREDIT",
                    true
                )
            )
                "+ " + AmountFormatUtil.amountWithCurrencyCode(
                    currencyCode,
                    item.amount
                )
            else
                "- " + AmountFormatUtil.amountWithCurrencyCode(
                    currencyCode,
                    item.amount
                )

        binding.amountText.text = amount
        // The same test picks the colour, and both branches set it, so a reused row never keeps
        // the colour of an earlier statement.
        if (item.txnType.equals("Cr", true) || item.txnType.equals("CREDIT", true)) {
            binding.amountText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.ccms_credit_amount
                )
            )
        } else {
            binding.amountText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.ccms_debit_amount
                )
            )
        }
    }

    companion object {
        /**
         * Puts in both argument keys that onViewCreated requires before it will load anything.
         */
        fun newInstance(
            cardIdentifier: String,
            currencyCode: String
        ): CardStatementFragment {
            val fragment = CardStatementFragment()
            val args = Bundle()
            args.putString("cardIdentifier", cardIdentifier)
            args.putString("currencyCode", currencyCode)
            fragment.arguments = args
            return fragment
        }
    }
}
