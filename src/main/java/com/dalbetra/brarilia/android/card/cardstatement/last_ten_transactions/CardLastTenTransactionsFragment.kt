/*
 * Shows a card's recent transactions as groups, each group row holding its own nested list of
 * statement rows. The card details arrive as fragment arguments set by getInstance and are copied
 * into fields in onViewCreated. A load is then requested from the shared CardVm using only the
 * card identifier. Each list emitted by cardStatementGroup rebuilds the adapters. A statement
 * row's menu opens a bottom sheet under childFragmentManager, passing that statement together with
 * this fragment's card number.
 */
package com.dalbetra.brarilia.android.card.cardstatement.last_ten_transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.CardStatementGroup
import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.brarilia.android.card.CardVm
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.banksmart.android.ccms.RowCardStatementGroupVm
import com.dalbetra.brarilia.android.card.cardstatement.RowCardStatementGroupItemVm
import com.dalbetra.brarilia.android.card.databinding.FragmentCardLastTenTransactionsBinding
import com.dalbetra.brarilia.android.card.databinding.RowCardLastStatementGroupBinding
import com.dalbetra.brarilia.android.card.databinding.RowCardLastTenStatementGroupItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class CardLastTenTransactionsFragment : BaseFragment<FragmentCardLastTenTransactionsBinding>() {

    companion object {
        /**
         * The argument keys written here must match the keys read in onViewCreated; a renamed key
         * would make those reads fall back to "".
         */
        fun getInstance(
            cardIdentifier: String,
            currencyCode: String,
            cardNumber: String,
            cardType: String
        ): CardLastTenTransactionsFragment {
            val fragment = CardLastTenTransactionsFragment()
            val bundle = Bundle()
            bundle.putString("cardIdentifier", cardIdentifier)
            bundle.putString("currencyCode", currencyCode)
            bundle.putString("cardNumber", cardNumber)
            bundle.putString("cardType", cardType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val cardVm: CardVm by inject()

    private var cardIdentifier: String = ""
    private var currencyCode: String = ""
    private var cardNumber: String = ""
    private var cardType: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = cardVm
        mBinding.lifecycleOwner = this
        // Registering cardVm as a lifecycle observer lets it react to this fragment's lifecycle
        // events, on top of being bound to the layout.
        lifecycle.addObserver(cardVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only cardIdentifier and currencyCode are required; a missing cardNumber or cardType is
        // read as "".
        if (arguments == null
            || !requireArguments().containsKey("cardIdentifier")
            || !requireArguments().containsKey("currencyCode")
        ) {
            requireActivity().finish()
        } else {
            cardIdentifier = requireArguments().getString("cardIdentifier", "")
            currencyCode = requireArguments().getString("currencyCode", "")
            cardNumber = requireArguments().getString("cardNumber", "")
            cardType = requireArguments().getString("cardType", "")
        }
        getLastTenTransactions()
    }

    override fun setupEventListeners() {

    }

    override fun setupObservers() {
        cardVm.showProgress.observe(this, getShowProgressObs())
        cardVm.cardStatementGroup.observe(this) {
            setData(it)
        }
    }

    override fun setupViews() {
        mBinding.rvCardStatements.setHasFixedSize(true)
        mBinding.rvCardStatements.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun getLastTenTransactions() {
        makeParametersAndProceed()
    }

    private fun makeParametersAndProceed() {
        // Only the identifier is sent. currencyCode is used only when formatting rows, and
        // cardType only to decide whether the menu is shown.
        val hashParams = hashMapOf("cardIdentifier" to cardIdentifier)
        cardVm.groupedLastTenStatement(hashParams)
    }

    private fun setData(data: List<CardStatementGroup>) {
        // Every emission replaces the outer adapter. Each outer row bind creates a fresh inner
        // adapter over that group's statements.
        mBinding.rvCardStatements.adapter = GenericRecyclerAdapter(
            data,
            R.layout.row_card_last_statement_group
        ) { binding: RowCardLastStatementGroupBinding,
            model: CardStatementGroup,
            _ ->
            binding.vm = RowCardStatementGroupVm(model)
            binding.rvStatements.setHasFixedSize(true)
            binding.rvStatements.layoutManager = LinearLayoutManager(requireContext())
            binding.rvStatements.adapter = GenericRecyclerAdapter(
                model.statements,
                R.layout.row_card_last_ten_statement_group_item
            ) { b: RowCardLastTenStatementGroupItemBinding,
                statement: Statement,
                _ ->
                if (ApplicationConfiguration.enableMenuInCreditCardForEmi && cardType != "PREPAID") {
                    b.menu.visibility = View.VISIBLE
                }
                b.menu.setOnClickListener {
                    val bundle = Bundle()
                    // The copy attaches this fragment's cardNumber to the statement before it is
                    // parcelled. The "data" key matches what CreditCardEmiBottomsheetFragment
                    // reads in onCreateView.
                    bundle.putParcelable("data", statement.copy(cardNumber = cardNumber))
                    // The cast throws ClassCastException if the fragment resolved for
                    // "CONVERT_TO_EMI" is not a BottomSheetDialogFragment.
                    val bottomSheetFragment =
                        AndroidUtils.getFragment(
                            requireContext(),
                            childFragmentManager,
                            "CONVERT_TO_EMI"
                        ) as BottomSheetDialogFragment
                    bottomSheetFragment.arguments = bundle
                    // showNow commits the transaction immediately instead of scheduling it.
                    bottomSheetFragment.showNow(childFragmentManager , "emi_bottom_sheet")
                }
                b.vm = RowCardStatementGroupItemVm(statement, currencyCode)
                b.tvAmount.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_card_last_ten_transactions
    }


}
