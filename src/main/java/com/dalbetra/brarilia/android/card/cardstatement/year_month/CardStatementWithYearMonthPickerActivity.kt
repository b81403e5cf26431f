/*
 * Card statement screen where the user picks a single month instead of a date range.
 * getIntentDataAndAttachFragment reads the card identifier and currency code from the intent,
 * closes the screen if they are missing, and keeps a reference to the fragment it attaches. The
 * toolbar button is given a filter icon in setupViews, and setupEventListeners makes it open a
 * month-year picker. Each value the picker emits goes to the kept fragment's
 * makeParametersAndProceed as the second argument, with an empty first argument.
 */
package com.dalbetra.brarilia.android.card.cardstatement.year_month

import android.os.Bundle
import android.view.View

import com.dalbetra.banksmart.android.core.view.MonthYearPickerDialog
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.cardstatement.CardStatementWithFilterActivity

class CardStatementWithYearMonthPickerActivity : CardStatementWithFilterActivity() {

    /**
     * Kept so picker results can reach the fragment. It stays null when the activity finished for
     * lack of data, and the safe call then drops results.
     */
    var cardStatementWithYearMonthPickerFragment: CardStatementWithYearMonthPickerFragment? = null

    private fun openYearMonthDatePicker() {
        val bundle = Bundle()
        // The dialog is set up through bundle keys: past months can be picked and future ones are
        // disabled.
        bundle.putString("DATE_PICKER_DIALOG_TITLE", getString(R.string.fe_cd_label_card_stmt_date))
        bundle.putBoolean("DISABLE_PAST_DATE", false)
        bundle.putBoolean("DISABLE_FUTURE_DATE", true)
        val monthYearPickerDialog = MonthYearPickerDialog.getInstance(bundle)
        monthYearPickerDialog.show(supportFragmentManager, MonthYearPickerDialog::class.java.name)

        // Each value emitted by selectedDate is sent as the statement date. The from date is left
        // empty because only one month is requested.
        monthYearPickerDialog.selectedDate.observe(this) {
            cardStatementWithYearMonthPickerFragment?.makeParametersAndProceed("", it)
        }
    }

    override fun getIntentDataAndAttachFragment() {
        // As on the history screen, a missing "data" extra ends the activity before any fragment
        // is created.
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")
            val data = bundle!!.getSerializable("data") as Map<String, Any>
            cardIdentifier = data["cardIdentifier"].toString()
            currencyCode = data["currencyCode"].toString()
        } else {
            finish()
            return
        }

        cardStatementWithYearMonthPickerFragment =
                CardStatementWithYearMonthPickerFragment.getInstance(cardIdentifier, currencyCode)

        supportFragmentManager.beginTransaction()
                .replace(mBinding.caFlStatementWithFilter.id, cardStatementWithYearMonthPickerFragment!!)
                .commit()
    }

    override fun setupEventListeners() {
        // The super call runs first so the base listeners stay in place. Only the toolbar button's
        // click is added here.
        super.setupEventListeners()
        mBinding.toolbar.btnLogout.setOnClickListener {
            openYearMonthDatePicker()
        }
    }

    override fun setupViews() {
        val progressBar = mBinding.toolbar.progressBar
        makeActionProgressBar(progressBar)

        mBinding.toolbar.pageTitle.text = getString(R.string.title_card_statement)
        val incCurveToolbarBinding = mBinding.caStatementToolbarView
        val toolbarBinding = mBinding.toolbar

        handleCurvedToolBar(incCurveToolbarBinding, toolbarBinding)
        // The button is hidden by default in the shared toolbar, so it is made visible here and
        // given the filter icon that its click handler matches.
        mBinding.toolbar.btnLogout.setVisibility(View.VISIBLE)
        mBinding.toolbar.btnLogout.setImageResource(R.drawable.ic_filter)
    }
}
