/*
 * Turns one digital cheque record into display-ready LiveData values for a list row, all set once
 * in the constructor. Besides copying the amount (currency-formatted), sender, code and status, it
 * derives a pending flag, a coarse cash status and two reformatted dates, and nothing is
 * recomputed later.
 */
package com.dalbetra.brarilia.android.digital_banking.digitalcheque

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.domain.model.DigitalChequesDetail
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.vm.BaseVm

import java.text.ParseException

class RowDigitalChequeVm(
    digitalChequesDetail: DigitalChequesDetail,
    forceNotPending: Boolean,
) : BaseVm() {

    private val failureStatus = arrayOf(
            "FAILED",
            "STOPPED"
    )

    val successStatus = arrayOf(
            "ENCASHED",
            "VERIFIED"
    )

    val amount = MutableLiveData<String>()
    val senderName = MutableLiveData<String>()
    val code = MutableLiveData<String>()
    val status = MutableLiveData<String>()
    val cashStatus = MutableLiveData<String>()
    val issueDate = MutableLiveData<String>()
    val expiryDate = MutableLiveData<String>()
    val pending = MutableLiveData<Boolean>()

    init {
        amount.value = AmountFormatUtil.formatAmountWithCurrencyCode(digitalChequesDetail.amount)
        senderName.value = digitalChequesDetail.senderName
        code.value = digitalChequesDetail.code
        status.value = digitalChequesDetail.status
        // pending is true only if forceNotPending is false, the cheque is not a received one, and
        // status equals "pending" ignoring case, so "Pending" on a sent cheque gives true.
        if (forceNotPending) {
            pending.value = false
        } else {
            if (digitalChequesDetail.isReceivedCheque) {
                pending.value = false
            } else {
                pending.value = digitalChequesDetail.status.equals("pending", ignoreCase = true)
            }
        }
        // Matching here is exact and case-sensitive: "ENCASHED" becomes "SUCCESS" and "STOPPED"
        // becomes "FAILURE", while "encashed" or "PENDING" pass through unchanged.
        cashStatus.value = when (digitalChequesDetail.status) {
            in successStatus -> {
                "SUCCESS"
            }
            in failureStatus -> {
                "FAILURE"
            }
            else -> {
                digitalChequesDetail.status
            }
        }
        // Both dates are parsed from yyyy-MM-dd HH:mm:ss and shown as MMM dd, yyyy. If issueDate
        // fails to parse, expiryDate is left unset too, because the catch skips the rest of the
        // block.
        try {
            issueDate.value = DateUtils.getFormattedDate(
                "MMM dd, yyyy",
                DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss").parse(digitalChequesDetail.issueDate)!!
            )
            expiryDate.value = "Expires on " + DateUtils.getFormattedDate(
                "MMM dd, yyyy",
                DateUtils.getDateFormat("yyyy-MM-dd HH:mm:ss").parse(digitalChequesDetail.expiryDate)!!
            )
        } catch (e: ParseException) {
        }
    }

}
