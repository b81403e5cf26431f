/*
 * Shows a card's statement for a date range picked on an English-date or a Nepali-date tab, and
 * lists the entries that come back. The card id and currency code arrive as fragment arguments.
 * setupViews builds the two date tabs and setupObservers wires the view model's LiveData.
 * makeServerRequest turns the selected tab's dates into a request on CardVm. Results come back
 * through the creditCardStatements LiveData to setData, which rebuilds the list and toggles the
 * filter panel. The first request goes out once the English date fragment reports that its view is
 * loaded.
 */
package com.dalbetra.brarilia.android.card.cardstatement

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.date.DateFragment
import com.dalbetra.banksmart.android.core.view.datepicker.NepaliDatePickerFragment
import com.dalbetra.brarilia.android.card.CardVm
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.databinding.FragmentCardStatementBinding
import com.dalbetra.brarilia.android.card.databinding.RowCardStatementListItemsBinding
import com.dalbetra.brarilia.android.card.vm.RowCardFullStatementVm
import com.rensavik.dateconverter.DateConverter
import org.koin.android.ext.android.inject
import java.text.ParseException
import java.util.Date

open class CardStatementFragment : BaseFragment<FragmentCardStatementBinding>() {

    protected val cardVm: CardVm by inject()
    protected lateinit var dateFragment: DateFragment
    private lateinit var nepaliDatePickerFragment: NepaliDatePickerFragment
    /**
     * Filled from the arguments in onViewCreated and sent as the card key with each statement
     * request.
     */
    protected var cardIdentifier = ""
    /**
     * Not sent to the server; it is only passed to each row's view model for display.
     */
    protected var currencyCode = ""

    /**
     * Tracks whether the filter panel is shown; each expand or contract call flips it at once,
     * before its animation ends.
     */
    private var isExpanded = false

    /**
     * Hides the filter panel. The view animates to its resting position at full opacity and is set
     * to GONE only when that animation ends.
     */
    private fun contractSearchView() {
        with(mBinding) {
            llFilterContainer.animate()
                .translationY(0F)
                .alpha(1F)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        llFilterContainer.visibility = View.GONE
                    }
                })
            isExpanded = !isExpanded
        }
    }

    /**
     * Shows the filter panel with the same 300 ms animation as contractSearchView, leaving the
     * view VISIBLE when the animation ends.
     */
    private fun expandSearchView() {
        with(mBinding) {
            llFilterContainer
                .animate()
                .translationY(0F)
                .alpha(1F)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        llFilterContainer.visibility = View.VISIBLE
                    }
                })
            isExpanded = !isExpanded
        }
    }

    private fun onBtnFilterClick() {
        if(isExpanded) {
            contractSearchView()
        } else {
            expandSearchView()
        }
    }

    private fun setData(list: List<Statement>) {
        // Every delivered result flips the filter panel, so an open panel closes and a closed one
        // opens.
        onBtnFilterClick()
        // An empty result clears the previous adapter, so no rows from an earlier search stay
        // visible.
        if (list.isNotEmpty()) {
            mBinding.rvCardStatement.adapter = GenericRecyclerAdapter(
                list,
                R.layout.row_card_statement_list_items
            ) { rowListItemBinding: RowCardStatementListItemsBinding, item: Statement, _ ->
                Logger.debug("Adapter Set Called")
                // Each row gets its own view model, which pairs the entry with this fragment's
                // currency code.
                rowListItemBinding.vm = RowCardFullStatementVm(item, currencyCode)
            }
        } else {
            mBinding.rvCardStatement.adapter = null
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_card_statement
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = cardVm
        // Making the fragment the lifecycle owner lets LiveData bound in the layout update the
        // views.
        mBinding.lifecycleOwner = this
        // Registers the view model for this fragment's lifecycle events.
        lifecycle.addObserver(cardVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, or without either key, the host activity is closed; the cast requires
        // the context to be an Activity.
        arguments?.run {
            if (containsKey("cardIdentifier") && containsKey("currencyCode")) {
                cardIdentifier = getString("cardIdentifier", "")
                currencyCode = getString("currencyCode", "")
            } else (requireContext() as Activity).finish()
        } ?: (requireContext() as Activity).finish()
    }

    override fun setupEventListeners() {
        with(mBinding) {
            btnSearch.setOnClickListener { makeServerRequest() }
            tvFilterView.setOnClickListener { onBtnFilterClick() }
        }
    }

    override fun setupObservers() {
        with(cardVm) {
            showProgress.observe(this@CardStatementFragment, getShowProgressObs())
            loading.observe(this@CardStatementFragment, getLoadingObs())
            failure.observe(this@CardStatementFragment, getFailureObs())
            error.observe(this@CardStatementFragment, getErrorObs())
            creditCardStatements.observe(this@CardStatementFragment, Observer {
                setData(it)
            })
        }
        // dateFragment is lateinit and assigned in setupViews, so setupViews must run before this
        // line. The first statement request fires when that tab's view is loaded.
        dateFragment.viewLoaded.observe(this) {
            makeServerRequest()
        }
    }

    override fun setupViews() {
        with(mBinding.rvCardStatement) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }
        dateFragment = DateFragment.getInstance()
        nepaliDatePickerFragment = NepaliDatePickerFragment.getInstance()
        // Tab order matters: index 0 is the English date picker and index 1 the Nepali one, and
        // makeServerRequest relies on this.
        val titles = mutableListOf<TitleFragment>()
        titles.add(TitleFragment(getString(R.string.title_english_date), dateFragment))
        titles.add(TitleFragment(getString(R.string.title_nepali_date), nepaliDatePickerFragment))
        with(mBinding.vpCardStatement) {
            adapter = GenericViewPagerAdapter(childFragmentManager, titles)
        }
        with(mBinding.tabCardStatement) {
            setupWithViewPager(mBinding.vpCardStatement)
        }
    }

    protected open fun makeServerRequest() {
        try {
            val fromDate: Date
            val toDate: Date
            // Index 1 is the Nepali tab added second in setupViews; any other index reads the
            // English date fragment.
            if (mBinding.vpCardStatement.currentItem == 1) {
                // Nepali date tab: convert the picked dates to English calendar dates
                with(DateConverter()) {
                    val fromEngDate = getEnglishDate(nepaliDatePickerFragment.datePickerVm.startNepaliModel)
                    val toEngDate = getEnglishDate(nepaliDatePickerFragment.datePickerVm.endNepaliModel)
                    // The converted dates are formatted as "MMM dd, yyyy" and parsed back with
                    // DateUtils.dateFormat, so both tabs' dates go through the same parser before
                    // validation.
                    fromDate = DateUtils.dateFormat.parse(DateUtils.getFormattedDate("MMM dd, yyyy", fromEngDate.time))!!
                    toDate = DateUtils.dateFormat.parse(DateUtils.getFormattedDate("MMM dd, yyyy", toEngDate.time))!!
                }
            } else {
                // The English tab keeps its dates as strings in DateVm, and they are parsed here.
                fromDate = DateUtils.dateFormat.parse(this@CardStatementFragment.dateFragment.dateVm.fromDate.value!!)!!
                toDate = DateUtils.dateFormat.parse(this@CardStatementFragment.dateFragment.dateVm.toDate.value!!)!!
            }
            // An invalid range only shows a toast; no request is sent.
            if (!validateDate(fromDate, toDate)) {
                return
            }
            // The server gets both dates as yyyy-MM-dd text plus the card id; the currency code is
            // not sent.
            val params = hashMapOf<String, Any>().apply {
                put("fromDate", DateUtils.getFormattedDate("yyyy-MM-dd", fromDate))
                put("toDate", DateUtils.getFormattedDate("yyyy-MM-dd", toDate))
                put("cardIdentifier", cardIdentifier)
            }
            // Results arrive later through creditCardStatements, which is observed in
            // setupObservers.
            cardVm.fetchCreditCardStatements(params)
        } catch (pe: ParseException) {
            Logger.error(pe)
            NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_date_parsing))
        }
    }

    /**
     * First rejects a start later than the end, then a start or end later than the current moment;
     * equal dates pass. For example, a start one day after the end fails the first check, while a
     * start and end that are both today pass both checks.
     */
    protected fun validateDate(fromDate: Date, toDate: Date): Boolean {
        if (fromDate.after(toDate)) {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_date_selection),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        if (fromDate.after(Date()) || toDate.after(Date())) {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_future_date_selection),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        return true
    }

    companion object {

        /**
         * Stores the two values under the keys that onViewCreated requires; a fragment created
         * without them closes its activity.
         */
        fun getInstance(cardIdentifier: String, currencyCode: String): CardStatementFragment {
            val fragment = CardStatementFragment()
            fragment.arguments = Bundle().apply {
                putString("cardIdentifier", cardIdentifier)
                putString("currencyCode", currencyCode)
            }
            return fragment
        }

    }

}
