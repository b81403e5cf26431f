package com.dalbetra.banksmart.android.core.view.common

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer

/**
 * The date filter sheet with only the from and to dates: no account to choose, so the params it
 * gives (requestParamsMutableLiveData) hold just fromDate and toDate.
 */
class DateOnlyFilterDialog : DateFilterDialog() {

    companion object {
        fun getInstance() = DateOnlyFilterDialog()
    }

    override fun getBankAccountNumberListObserver(): Observer<List<String>> = Observer { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.crDtChFromAccountGroup.visibility = View.GONE
    }
}
