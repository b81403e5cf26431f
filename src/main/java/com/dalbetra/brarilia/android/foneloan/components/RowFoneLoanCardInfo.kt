/*
 * Turns one LoanDetailsApi into four LiveData strings for the card layout, all set once in init;
 * nothing here updates them later, so a changed loan needs a new instance.
 */
package com.dalbetra.brarilia.android.foneloan.components

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi

/** A fone loan's virtual card (its loan number, holder and validity) for foneloan_fragment_card_info. */
class RowFoneLoanCardInfo(loanDetailsApi: LoanDetailsApi) : BaseVm() {

    var cardNumber = MutableLiveData<String>()

    var customerName = MutableLiveData<String>()

    var validFrom = MutableLiveData<String>()

    var validTo = MutableLiveData<String>()

    init {
        cardNumber.value = loanDetailsApi.loanId
        customerName.value = loanDetailsApi.accountName
        // An empty validFrom falls back to the processed date, so a loan whose validFrom is ""
        // shows its loanProcessedDate instead; setting value this way must happen on the main
        // thread.
        validFrom.value = loanDetailsApi.validFrom.ifEmpty { loanDetailsApi.loanProcessedDate }
        validTo.value = loanDetailsApi.validThrough.ifEmpty { loanDetailsApi.maturityDate }
    }
}
