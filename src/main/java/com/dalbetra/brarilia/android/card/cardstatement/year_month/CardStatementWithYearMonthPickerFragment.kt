/*
 * Fragment that requests the card statement for a single month. getInstance puts its arguments in
 * place. makeParametersAndProceed ignores fromDate and sends toDate as "statementDate", together
 * with the card id and a "CARD_CARD_STATEMENT" marker, to cardVm.groupedStatement.
 * filterLastSevenDays requests the current month. setupViews hides the range filter that this
 * screen does not use.
 */
package com.dalbetra.brarilia.android.card.cardstatement.year_month

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.cardstatement.CardStatementWithFilterFragment
import com.dalbetra.brarilia.android.card.databinding.RowCardStatementGroupItemBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class CardStatementWithYearMonthPickerFragment : CardStatementWithFilterFragment() {
    companion object {
        fun getInstance(cardIdentifier: String, currencyCode: String): CardStatementWithYearMonthPickerFragment {
            val fragment = CardStatementWithYearMonthPickerFragment()
            val bundle = Bundle()
            bundle.putString("cardIdentifier", cardIdentifier)
            bundle.putString("currencyCode", currencyCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Formats the current time, in the default locale and time zone, as a four-digit year, a slash
     * and a two-digit month. If any exception is thrown, it prints the message and returns
     * "0000/00".
     */
    private fun getCurrentDateInYYMMFormat(): String {
        return try {
            val date = Date()
            val sdf = SimpleDateFormat("yyyy/MM")
            sdf.format(date)
        } catch (e: Exception) {
            println("Error occurred while formatting date: ${e.message}")
            "0000/00"
        }
    }

    /**
     * fromDate is never read, and both callers pass an empty string. The method is public so the
     * activity can forward picker results to it.
     */
    public override fun makeParametersAndProceed(fromDate: String, toDate: String) {
        val param = HashMap<String, String>()
        param["cardId"] = cardIdentifier
        param["statementDate"] = toDate
        param["CARD_CARD_STATEMENT"] = "CARD_CARD_STATEMENT"
        cardVm.groupedStatement(param)
    }

    override fun setupAmountView(item1: Statement, binding1: RowCardStatementGroupItemBinding) {
        binding1.tvAmount.text = AmountFormatUtil.amountWithCurrencyCode(item1.currencyCode, item1.amount)
        // The amount is drawn in black for every row, the same as on the transaction-history
        // screen.
        binding1.tvAmount.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
    }

    override fun setupViews() {
        super.setupViews()
        // After the base views are set up, the filter container is removed from the layout. The
        // statement list then gets a top margin of 38 through ViewUtils to take the freed space.
        mBinding.caStatementFilterContainer.visibility = View.GONE
        ViewUtils.setMargins(mBinding.llStatementContainer, 0, 38, 0, 0)
    }

    // Loads the statement of the current month instead of the last seven days
    override fun filterLastSevenDays() {
        makeParametersAndProceed("", getCurrentDateInYYMMFormat())
    }
}
