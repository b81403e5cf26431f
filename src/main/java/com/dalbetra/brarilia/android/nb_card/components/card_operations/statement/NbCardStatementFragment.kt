/*
 * Shows the statements of one card: onCreate reads a cardId argument and asks NbCardVm for
 * statements, and the success LiveData passes the result to setupRecyclerView. The outer list has
 * one row per NbCardStatements. Binding a row builds a fresh inner adapter, stores it in
 * rowCardStatementAdapter and fills it with six label/value lines from that statement. The inner
 * callback can render both LabelValue and LabelAmount items. The loading LiveData feeds the base
 * progress observer, a failure shows an error dialog, and the toolbar's navigation icon goes back.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_operations.statement

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.LabelAmount
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardStatementApi
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardStatements
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardVm
import com.dalbetra.brarilia.android.nb_card.databinding.FragmentNbCardStatementBinding
import com.dalbetra.brarilia.android.nb_card.databinding.ItemNbCardItemsBinding
import com.dalbetra.brarilia.android.nb_card.databinding.ItemNbCardStetementBinding
import org.koin.android.ext.android.inject

class NbCardStatementFragment : BaseFragment<FragmentNbCardStatementBinding>() {

    /**
     * Set in the initializer, so the flag is in place before any lifecycle method of BaseFragment
     * runs.
     */
    init {
        hasToolbar = true
    }

    /**
     * Replaced each time an outer row is bound, so it refers to the inner adapter of the most
     * recently bound statement row.
     */
    private lateinit var rowCardStatementAdapter: GenericRecyclerAdapter<Any, ItemNbCardItemsBinding>
    private val nbCardVm: NbCardVm by inject()
    /**
     * Stays empty when no cardId argument is given, and is sent as is in the request.
     */
    private var cardId = ""

    /**
     * Builds the rows in a fixed order, from statement date to payment due date, and passes them
     * to whatever adapter rowCardStatementAdapter holds when called.
     */
    private fun setStatementDetails(statements: NbCardStatements) {
       val rowItems = mutableListOf<Any>()
        rowItems.add(LabelValue("Statement Date", statements.statementDate))
        rowItems.add(LabelValue("Credit Limit", statements.creditLimit))
        rowItems.add(LabelValue("Total Outstanding Balance", statements.outstandingBalance))
        rowItems.add(LabelValue("Total Amount Past Due", statements.dueAmount))
        rowItems.add(LabelValue("Total Minimum Payment", statements.minimumPayment))
        rowItems.add(LabelValue("Credit Limit Payment Due Date", statements.dueDate))
        rowCardStatementAdapter.refreshData(rowItems)
    }

    private fun setupRecyclerView(nbCardStatementApi: NbCardStatementApi) {
        mBinding.rvCardStatement.adapter = GenericRecyclerAdapter(
            nbCardStatementApi.statements,
            R.layout.item_nb_card_stetement,
            RecyclerCallback { rowBinding: ItemNbCardStetementBinding, statements:NbCardStatements, _ ->
                rowCardStatementAdapter = GenericRecyclerAdapter(
                    emptyList(),
                    R.layout.item_nb_card_items,
                    RecyclerCallback { rowBinding:ItemNbCardItemsBinding, rowItem:Any, _ ->
                        rowBinding.itmLxmCdcValue.visibility = if (rowItem is LabelValue) View.VISIBLE else View.GONE
                        // The value and amount views are toggled in opposite ways, so each row
                        // shows exactly one of them. An item of any other type gets the amount
                        // view but no text from this callback.
                        rowBinding.itmLxmCdcAmount.visibility = if (rowItem is LabelValue) View.GONE else View.VISIBLE
                        if (rowItem is LabelValue) {
                            rowBinding.itmLxmCdcLabel.text = rowItem.label
                            rowBinding.itmLxmCdcValue.text = rowItem.value
                        }
                        if (rowItem is LabelAmount) {
                            rowBinding.itmLxmCdcLabel.text = rowItem.label
                            rowBinding.itmLxmCdcAmount.setPrefix(rowItem.currencyCode)
                            rowBinding.itmLxmCdcAmount.setAmount(rowItem.amount)
                        }
                    }
                )
                // Each outer row gets its own inner adapter and layout manager, rebuilt on every
                // bind of that row.
                rowBinding.rvRowCardStatement.adapter = rowCardStatementAdapter
                rowBinding.rvRowCardStatement.layoutManager = LinearLayoutManager(requireContext())
                // This must come after the field is assigned above, because
                // rowCardStatementAdapter is lateinit and reading it earlier throws
                // UninitializedPropertyAccessException.
                setStatementDetails(statements)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments != null && requireArguments().containsKey("cardId"))
            // If the key exists but maps to null, the string template yields the text "null"
            // rather than an empty id.
            cardId = "${requireArguments().getString("cardId")}"
        val param = mutableMapOf<String, String>()
        param["cardId"] = cardId
        // Sent once per fragment creation; the result is taken from cardStatementApiSuccess or
        // failure in setupObservers.
        nbCardVm.cardStatements(param)
    }


    override fun setupObservers() {
        nbCardVm.loading.observe(this, getLoadingObs())
        with(nbCardVm) {
            cardStatementApiSuccess.observe(this@NbCardStatementFragment) {
                setupRecyclerView(it)
            }
            failure.observe(this@NbCardStatementFragment) {
                NotificationUtils.errorDialogFinishActivity(requireActivity(), it!!.message)
            }
        }
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.nb_title_card_statement)
        mBinding.rvCardStatement.setHasFixedSize(true)
        mBinding.rvCardStatement.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun getLayoutId(): Int = R.layout.fragment_nb_card_statement

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed(requireActivity())
        }
    }


}
