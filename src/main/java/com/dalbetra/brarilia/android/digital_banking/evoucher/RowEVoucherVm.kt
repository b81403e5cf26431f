/*
 * Turns one EVoucherDetails into display strings for a voucher row, all computed once in the init
 * block and not updated afterwards. The amount is formatted, the deposit mode becomes a fixed
 * remark and the deposit date is reformatted. The pending flag is true for rows whose status reads
 * pending in any letter case.
 */
package com.dalbetra.brarilia.android.digital_banking.evoucher

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.EVoucherDetails
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import java.text.SimpleDateFormat
import java.util.Locale

class RowEVoucherVm(eVoucherDetails: EVoucherDetails) : BaseVm() {

    private val accountNumber = MutableLiveData<String>()
    val amount = MutableLiveData<String>()
    val depositedBy = MutableLiveData<String>()
    val mobileNumber = MutableLiveData<String>()
    val depositTypeRemarks = MutableLiveData<String>()
    val issueDate = MutableLiveData<String>()
    val status = MutableLiveData<String>()
    val code = MutableLiveData<String>()

    val pending = MutableLiveData<Boolean>()

    init {
        accountNumber.value = eVoucherDetails.accountNumber
        amount.value = AmountFormatUtil.formatAmount(eVoucherDetails.depositAmount)
        depositedBy.value = eVoucherDetails.depositedBy
        mobileNumber.value = eVoucherDetails.mobileNumber
        code.value = eVoucherDetails.code

        // Only a mode equal to CASH, ignoring case, gives the cash remark; any other value,
        // unknown ones included, shows the cheque remark.
        depositTypeRemarks.value =
            if (eVoucherDetails.depositMode.equals("CASH", ignoreCase = true))
                "Deposit In Cash"
            else
                "Deposit In Cheque"

        issueDate.value = formatDate(eVoucherDetails.depositDate)
        status.value = eVoucherDetails.status

        pending.value = eVoucherDetails.status.equals("pending", ignoreCase = true)
    }

    /**
     * Parses text in the pattern yyyy-MM-dd HH:mm:ss with the US locale and passes the parsed date
     * to DateUtils with the pattern MMM dd, yyyy. If parsing or formatting throws, the error is
     * logged and the input string is returned as it was.
     */
    private fun formatDate(dateStr: String): String {
        var date = dateStr
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        try {
            date = DateUtils.getFormattedDate(
                "MMM dd, yyyy", dateFormat.parse(date)
            )
        } catch (e: Exception) {
            Logger.error(e)
        }
        return date
    }


}
