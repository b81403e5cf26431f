package com.dalbetra.banksmart.android.core.formbuilder.fields

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import com.dalbetra.banksmart.android.core.utils.Converter
import com.google.android.material.chip.Chip

/**
 * The view of a saved-recipient field: a title and one chip per saved recipient. Setting
 * accountsFilter to an option's tag (a service code) shows only the recipients of that service;
 * "ALL" or an empty filter shows every recipient.
 */
@SuppressLint("ViewConstructor")
class SavedRecipientFormField(
    context: Context,
    title: String,
    private val accounts: List<LinkedAccount>,
    private val onFilterChanged: (List<LinkedAccount>) -> Unit,
    private val onRecipientSelected: (LinkedAccount) -> Unit
) : LinearLayout(context) {

    private val chipRow = LinearLayout(context).apply { orientation = HORIZONTAL }

    var accountsFilter: String = ""
        set(value) {
            field = value
            showAccounts()
        }

    init {
        orientation = VERTICAL
        tag = this
        addView(AppCompatTextView(context).apply { text = title })
        addView(HorizontalScrollView(context).apply { addView(chipRow) })
        showAccounts()
    }

    fun filteredAccounts(): List<LinkedAccount> =
        if (accountsFilter.isEmpty() || accountsFilter.equals("ALL", true)) accounts
        else accounts.filter { it.serviceCode.equals(accountsFilter, true) }

    private fun showAccounts() {
        chipRow.removeAllViews()
        val shown = filteredAccounts()
        shown.forEach { account ->
            chipRow.addView(Chip(context).apply {
                id = R.id.saved_recipient_item
                text = account.accountHolderName.ifEmpty { account.accountNumber }
                setOnClickListener { onRecipientSelected(account) }
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginEnd = Converter.dpToPx(context, 8)
            })
        }
        visibility = if (shown.isEmpty()) View.GONE else View.VISIBLE
        onFilterChanged(shown)
    }
}
