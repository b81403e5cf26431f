/*
 * Each limits tab builds its view in code. It reads the CustomerProfileDetailApi from its
 * arguments and hands its txnLimits to limitRows. limitRows adds one label and value row to a
 * LabelValueLayout for each of four pairs, in a fixed order, and wraps the result in a
 * NestedScrollView. The internet banking tab calls the same function with the same field, so
 * changing limitRows changes both tabs.
 */
package com.dalbetra.brarilia.android.dashboard.profile.mylimits

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.dalbetra.banksmart.android.core.domain.model.CustomerProfileDetailApi
import com.dalbetra.banksmart.android.core.domain.model.TxnLimits
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.view.common.LabelValueLayout
import com.dalbetra.brarilia.android.dashboard.R

/** My limits' mobile banking tab (MyLimitsActivity): the limits of the customer's profile, a row each. */
class MobileBankingLimitFragment : Fragment() {

    /**
     * Read from the arguments on each access; the !! throws when the key is missing.
     */
    private val customerDetail: CustomerProfileDetailApi
        get() = requireArguments().getParcelable("customerDetail")!!

    companion object {
        /**
         * Storing the detail as a fragment argument is what lets a re-created tab find it again.
         */
        fun getInstance(customerDetail: CustomerProfileDetailApi) =
            MobileBankingLimitFragment().apply { arguments = bundleOf("customerDetail" to customerDetail) }
    }

    /**
     * The container is not used; the returned view is attached by the fragment framework.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        limitRows(requireContext(), customerDetail.txnLimits)
}

/** A limits tab's rows: the count per day as it is, the amounts formatted. */
internal fun limitRows(context: Context, limits: TxnLimits): View {
    // One LabelValueLayout holds every row, because the NestedScrollView below accepts only a
    // single direct child.
    val list = LabelValueLayout(context)
    // The pairs pair a string resource with the text to show. They are applied in list order, so
    // the rows appear as count, per-transaction, per-day and per-month.
    listOf(
        R.string.li_ac_transaction_count_per_day to limits.txnCountPerDay,
        R.string.li_ac_amount_limit_per_transaction to AmountFormatUtil.formatAmount(limits.amountLimitPerTxn),
        R.string.li_ac_transaction_amount_per_day to AmountFormatUtil.formatAmount(limits.txnAmountPerDay),
        R.string.li_ac_transaction_amount_per_month to AmountFormatUtil.formatAmount(limits.txnAmountPerMonth)
    ).forEach { (name, amount) ->
        list.addData { label, value ->
            label.text = context.getString(name)
            // The value is set as it was computed above, with no further formatting at this point.
            value.text = amount
        }
    }
    // The scroll wrapper lets the rows scroll when they are taller than the tab.
    return NestedScrollView(context).apply { addView(list) }
}
