/*
 * Shows a card's statements for a chosen date range as a list of groups, each with its own nested
 * list of transactions. Arguments supply the card identifier and currency code, and onViewCreated
 * reads them and requests the last seven days. A child WeeklyFilterFragment sends events that
 * choose seven, fifteen or thirty days back, or open a date dialog. Each of these paths ends in
 * makeParametersAndProceed, which passes a fromDate/toDate/cardIdentifier map to CardVm. The view
 * model's cardStatementGroup LiveData then drives setData, which rebuilds the outer adapter and
 * binds each row's inner adapter.
 */
package com.dalbetra.brarilia.android.card.cardstatement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.CardStatementGroup
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.view.common.DateFilterDialog
import com.dalbetra.banksmart.android.core.view.common.DateOnlyFilterDialog
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.dalbetra.banksmart.android.core.view.filter.WeeklyFilterFragment
import com.dalbetra.brarilia.android.card.CardVm
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.banksmart.android.ccms.RowCardStatementGroupVm
import com.dalbetra.brarilia.android.card.databinding.FragmentCardStatementWithFilterBinding
import com.dalbetra.brarilia.android.card.databinding.RowCardStatementGroupBinding
import com.dalbetra.brarilia.android.card.databinding.RowCardStatementGroupItemBinding
import org.koin.android.ext.android.inject

open class CardStatementWithFilterFragment :
    BaseFragment<FragmentCardStatementWithFilterBinding>() {

    protected val cardVm: CardVm by inject()

    companion object {
        // Stores the arguments under "cardIdentifier" and "currencyCode", the same keys
        // onViewCreated checks for; if only one side is renamed, the host activity is finished.
        fun getInstance(
            cardIdentifier: String,
            currencyCode: String
        ): CardStatementWithFilterFragment {
            val fragment = CardStatementWithFilterFragment()
            val args = Bundle()
            args.putString("cardIdentifier", cardIdentifier)
            args.putString("currencyCode", currencyCode)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Empty until onViewCreated copies it from the arguments; it is sent as the "cardIdentifier"
     * request parameter.
     */
    protected var cardIdentifier: String = ""

    /**
     * Empty until read from the arguments; every amount formatter in the rows receives it.
     */
    protected var currencyCode: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_card_statement_with_filter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = this.cardVm
        mBinding.lifecycleOwner = this
        // cardVm is both bound to the layout as vm and registered as an observer of this
        // fragment's lifecycle.
        lifecycle.addObserver(cardVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both keys must be present; if the arguments are null or either key is missing, the host
        // activity is finished. The seven-day request below runs in every case.
        arguments?.let {
            if (it.containsKey("cardIdentifier")) {
                if (it.containsKey("currencyCode")) {
                    cardIdentifier = it.getString("cardIdentifier", "")
                    currencyCode = it.getString("currencyCode", "")
                } else {
                    requireActivity().finish()
                }
            } else {
                requireActivity().finish()
            }
        } ?: requireActivity().finish()
        // Initial load: seven days back through today, before the user touches the filter.
        filterLastSevenDays()
    }

    override fun setupEventListeners() {

    }

    /**
     * Each emission of a group list replaces the outer adapter rather than updating it, so all
     * rows are rebuilt. Each row gets a RowCardStatementGroupVm and a nested adapter over that
     * group's statements.
     */
    protected open fun setData(cardStatementGroups: List<CardStatementGroup>) {
        mBinding.rvCardStatements.adapter = GenericRecyclerAdapter(
            cardStatementGroups,
            R.layout.row_card_statement_group
        ) { binding: RowCardStatementGroupBinding, item: CardStatementGroup, _ ->
            binding.vm = RowCardStatementGroupVm(item)
            // The inner list's layout manager is set on every bind; its decoration is added only
            // once, so a reused row keeps a single decorator.
            binding.rvStatements.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                if (itemDecorationCount == 0) addItemDecoration(ListItemDecorator(requireContext()))
                adapter = GenericRecyclerAdapter(
                    item.statements,
                    R.layout.row_card_statement_group_item,
                    RecyclerCallback<RowCardStatementGroupItemBinding, Statement> { binding1, item1, _ ->
                        binding1.vm = RowCardStatementGroupItemVm(item1, currencyCode)
                        // Amount text and colour are set first, so a "FAIL" result below can
                        // override the colour with black.
                        setupAmountView(item1, binding1)
                        // An empty txnResult leaves the badge as the layout defines it. "SUCCESS"
                        // in any case hides the badge. Any other value shows it with the failure
                        // background. For example, "PENDING" shows the failure badge, and "fail"
                        // shows the failure badge and also turns the amount black.
                        if (item1.txnResult.isNotEmpty()) {
                            if (item1.txnResult.equals("SUCCESS", true)) {
                                binding1.tvTxnStatus.background = ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.badge_bg_success
                                )
                                binding1.tvTxnStatus.visibility = View.GONE
                            } else {
                                binding1.tvTxnStatus.visibility = View.VISIBLE
                                binding1.tvTxnStatus.background = ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.badge_bg_failure
                                )
                            }
                            if (item1.txnResult.equals("FAIL", true)) {
                                binding1.tvAmount.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.black
                                    )
                                )
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Only a txnType of "Cr" or "CREDIT", ignoring case, counts as credit, so empty or unknown
     * types are shown as debits. A debit gets a "- " prefix and the debit_amount colour, and a
     * credit gets "+ " and credit_amount. For example, txnType "cr" gives "+ " followed by the
     * formatted amount.
     */
    protected open fun setupAmountView(
        item1: Statement,
        binding1: RowCardStatementGroupItemBinding
    ) {
        binding1.tvAmount.text = if (
            !item1.txnType.equals("Cr", true) &&
            !item1.txnType.equals("CREDIT", true)
        ) "- ${AmountFormatUtil.amountWithCurrencyCode(currencyCode, item1.amount)}" else
            "+ ${AmountFormatUtil.amountWithCurrencyCode(currencyCode, item1.amount)}"
        if (
            !item1.txnType.equals("Cr", true) &&
            !item1.txnType.equals("CREDIT", true)
        ) {
            binding1.tvAmount.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.debit_amount
                )
            )
        } else {
            binding1.tvAmount.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.credit_amount
                )
            )
        }
    }

    /**
     * Progress updates go to the base fragment's progress observer, and every cardStatementGroup
     * emission is passed to setData.
     */
    override fun setupObservers() {
        cardVm.showProgress.observe(this, getShowProgressObs())
        cardVm.cardStatementGroup.observe(this, {
            setData(it)
        })
    }

    override fun setupViews() {
        mBinding.rvCardStatements.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }
        // The filter fragment is placed in the container with replace. Its LiveData fields are
        // observed on this same instance, so only its events start requests.
        val filterFragment = WeeklyFilterFragment.getInstance()
        childFragmentManager
            .beginTransaction()
            .replace(mBinding.caStatementFilterContainer.id, filterFragment)
            .commit()
        filterFragment.sevenDaysFilter.observe(this, {
            // Each event is unwrapped with getContentIfNotHandled, and only a true value starts a
            // request.
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    filterLastSevenDays()
                }
            }
        })
        filterFragment.fifteenDaysFilter.observe(this, {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    filterLastFifteenDays()
                }
            }
        })
        filterFragment.oneMonthFilter.observe(this, {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    filterLastOneMonth()
                }
            }
        })
        filterFragment.customDateFilter.observe(this, {
            it?.getContentIfNotHandled()?.let {
                if (it) {
                    filterCustomDate()
                }
            }
        })
    }

    /**
     * DateUtils.getFormattedDate turns a day offset into a "yyyy-MM-dd" string, so -7 and 0 give
     * seven days back through today. The method is open so that a subclass can change the initial
     * range.
     */
    protected open fun filterLastSevenDays() {
        makeParametersAndProceed(
            DateUtils.getFormattedDate(
                "yyyy-MM-dd",
                -7
            ),
            DateUtils.getFormattedDate(
                "yyyy-MM-dd",
                0
            )
        )
    }

    private fun filterLastFifteenDays() {
        makeParametersAndProceed(
            DateUtils.getFormattedDate("yyyy-MM-dd", -15),
            DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        )
    }

    /**
     * "One month" is a fixed 30-day offset, not a calendar month.
     */
    private fun filterLastOneMonth() {
        makeParametersAndProceed(
            DateUtils.getFormattedDate("yyyy-MM-dd", -30),
            DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        )
    }

    /**
     * A new dialog is created on each call, and its requestParamsMutableLiveData is observed with
     * the dialog as lifecycle owner. The map values are placed in string templates, so a missing
     * key becomes the text "null".
     */
    private fun filterCustomDate() {
        with(DateOnlyFilterDialog.getInstance()) {
            show(this@CardStatementWithFilterFragment.childFragmentManager, DateFilterDialog::class.java.name)
            requestParamsMutableLiveData.observe(this, {
                makeParametersAndProceed("${it["fromDate"]}", "${it["toDate"]}")
            })
        }
    }

    /**
     * Every filter path ends here. The map is passed to cardVm.groupedStatement, and results come
     * back through the cardStatementGroup observer set in setupObservers.
     */
    protected open fun makeParametersAndProceed(
        fromDate: String,
        toDate: String,
    ) {
        val params = HashMap<String, String>()
        params["fromDate"] = fromDate
        params["toDate"] = toDate
        params["cardIdentifier"] = cardIdentifier
        cardVm.groupedStatement(params)
    }
}
