/*
 * Card statement fragment that asks for transaction history over a date range. getInstance puts
 * the card identifier and currency code into the fragment's arguments. makeParametersAndProceed
 * turns the chosen dates into a request map and passes it to cardVm.groupedStatement.
 * setupAmountView shows each row's amount with its currency code.
 */
package com.dalbetra.brarilia.android.card.cardstatement.txn_history

import android.os.Bundle

import androidx.core.content.ContextCompat

import com.dalbetra.banksmart.android.core.domain.model.Statement
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.cardstatement.CardStatementWithFilterFragment
import com.dalbetra.brarilia.android.card.databinding.RowCardStatementGroupItemBinding

import java.util.HashMap

class CardTxnHistoryWithFilterFragment : CardStatementWithFilterFragment() {

    companion object {

        /**
         * The argument keys match the values the activity read from its intent.
         */
        fun getInstance(cardIdentifier: String, currencyCode: String): CardTxnHistoryWithFilterFragment {
            val fragment = CardTxnHistoryWithFilterFragment()
            val bundle = Bundle()
            bundle.putString("cardIdentifier", cardIdentifier)
            bundle.putString("currencyCode", currencyCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Both dates pass through unchanged. The "CARD_TXN_HISTORY" entry, whose key and value are the
     * same, tags the request type alongside the card id and the range.
     */
    override fun makeParametersAndProceed(fromDate: String, toDate: String) {
        val param = HashMap<String, String>()
        param["fromDate"] = fromDate
        param["toDate"] = toDate
        param["cardId"] = cardIdentifier
        param["CARD_TXN_HISTORY"] = "CARD_TXN_HISTORY"
        cardVm.groupedStatement(param)
    }

    override fun setupAmountView(item1: Statement, binding1: RowCardStatementGroupItemBinding) {
        binding1.tvAmount.text = AmountFormatUtil.amountWithCurrencyCode(item1.currencyCode, item1.amount)
        // Every row is shown in black, whatever the amount.
        binding1.tvAmount.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
    }
}
