package com.dalbetra.brarilia.android.linked_account.link_account_vc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.view.common.LabelValueLayout

/**
 * A row of a transaction-limit page: its label and value; with [isAmount] the value is an amount, shown formatted
 * (a count is shown as it is).
 */
data class LabelValueAmount(
    val label: String,
    val value: String,
    val isAmount: Boolean = true
)

/** One page of FeatureTransactionBS: the limits of a platform or of one feature, a row each. */
class FeatureLimitFragment(private val rows: List<LabelValueAmount> = emptyList()) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LabelValueLayout(requireContext())
        rows.forEach { row ->
            list.addData { label, value ->
                label.text = row.label
                value.text = if (row.isAmount) AmountFormatUtil.formatAmount(row.value) else row.value
            }
        }
        return NestedScrollView(requireContext()).apply { addView(list) }
    }
}
