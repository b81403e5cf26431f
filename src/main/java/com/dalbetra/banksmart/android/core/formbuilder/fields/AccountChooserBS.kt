/*
 * Shows bank accounts in a bottom sheet and reports the one the user taps. getLayoutView creates
 * the RecyclerView and stores it in _listView. setupViews then reaches it through listView, so
 * setupViews must run after getLayoutView. Each row shows the account type, a primary marker and
 * the account number. Tapping a row passes that account to onSelected and then closes the sheet.
 */
package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.banksmart.android.core.databinding.RowFromAccountNoInfoChooserBinding
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation

class AccountChooserBS(
    private val bankAccounts: List<BankAccountInformation>,
    private val onSelected: (BankAccountInformation) -> Unit
) : BaseBottomSheet() {

    /**
     * Stays null until getLayoutView runs, and nothing here clears it.
     */
    private var _listView: RecyclerView? = null

    override fun getLayoutView(): View {
        _listView = RecyclerView(requireContext()).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        }
        return listView
    }

    override fun setupViews() {
        listView.setHasFixedSize(true)
        listView.layoutManager = LinearLayoutManager(requireContext())
        listView.adapter = GenericRecyclerAdapter<BankAccountInformation, RowFromAccountNoInfoChooserBinding>(
            bankAccounts,
            R.layout.row_from_account_no_info_chooser
        ) { rwFaNic, item, _ ->
            rwFaNic.rwFaNicType.text = item.accountType
            // INVISIBLE rather than GONE keeps the marker's layout space reserved on non-primary
            // rows.
            rwFaNic.rwFaNicPrimaryType.visibility =
                if (item.isAccountPrimary) View.VISIBLE else View.INVISIBLE
            rwFaNic.rwFaNicAccountNumberValue.text = item.accountNumber
            // onSelected runs before dismiss, so the callback fires while the sheet is still
            // showing.
            rwFaNic.rwFaNicRoot.setOnClickListener {
                onSelected(item)
                dismiss()
            }
        }
    }

    override fun getTitleRes(): String = getString(R.string.title_bottomsheet_accounts)

    /**
     * Throws NullPointerException if read before getLayoutView has set the backing field.
     */
    private val listView: RecyclerView
        get() = _listView!!
}
