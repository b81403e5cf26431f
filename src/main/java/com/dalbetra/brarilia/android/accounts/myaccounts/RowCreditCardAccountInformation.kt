/*
 * Turns one CreditCardInformation into observable display fields for a card row. init copies most
 * values across, formats the two limits with AmountFormatUtil, and derives block, green-PIN and
 * payable flags plus a space-grouped card number. The card object is kept so that
 * setBalanceVisibility can later switch three fields between their real values and fixed masks.
 * Every other field keeps what init gave it.
 */
package com.dalbetra.brarilia.android.accounts.myaccounts

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.helper.toEffectiveDouble
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.vm.BaseVm

class RowCreditCardAccountInformation(
    private val creditCard: CreditCardInformation
) : BaseVm() {

    val cardType = MutableLiveData<String>()
    val cardHolderName = MutableLiveData<String>()
    val cardNumber = MutableLiveData<String>()
    val displayCardNumber = MutableLiveData<String>()
    val availableCreditLimit = MutableLiveData<String>()
    val availableCashLimit = MutableLiveData<String>()
    val totalDue = MutableLiveData<String>()
    val minimumDue = MutableLiveData<String>()
    val remainingDays = MutableLiveData<String>()
    val dueDate = MutableLiveData<String>()
    val lastPayed = MutableLiveData<String>()
    val detailDate = MutableLiveData<String>()
    val creditLimit = MutableLiveData<String>()
    val lastPaymentDetail = MutableLiveData<String>()
    val remainingDue = MutableLiveData<String>()
    val cardNo = MutableLiveData<String>()
    val currencyCode = MutableLiveData<String>()
    val cardPayable = MutableLiveData<Boolean>()
    val cardName = MutableLiveData<String>()
    val customCardNumber = MutableLiveData<String>()
    val accountNumber = MutableLiveData<String>()
    val expDate = MutableLiveData<String>()
    val cardStatus = MutableLiveData<String>()
    /**
     * Both flags are written only in init, from cardStatus, and nothing here changes them
     * afterwards.
     */
    val cardBlockVisibility = MutableLiveData<Boolean>()
    val cardGreenPinVisibility = MutableLiveData<Boolean>()


    init {
        cardType.value = creditCard.cardType
        cardHolderName.value = creditCard.cardHolderName
        cardNumber.value = creditCard.cardNumber
        displayCardNumber.value = creditCard.displayCardNumber
        availableCreditLimit.value = AmountFormatUtil.formatAmount(creditCard.availableCreditLimit)
        availableCashLimit.value = AmountFormatUtil.formatAmount(creditCard.availableCashLimit)
        // totalDue is shown with toString, not through AmountFormatUtil as the two limits are.
        totalDue.value = creditCard.totalDue.toString()
        minimumDue.value = creditCard.minimumDue
        remainingDays.value = creditCard.dueInfo
        dueDate.value = creditCard.dueDate
        lastPayed.value = creditCard.lastPaymentDate
        detailDate.value = creditCard.detailDate
        creditLimit.value = creditCard.creditLimit
        remainingDue.value = creditCard.remainingDue
        cardNo.value = creditCard.cardNo
        lastPaymentDetail.value = creditCard.lastPaymentDetail
        currencyCode.value = creditCard.currencyCode
        cardStatus.value = creditCard.cardStatus

        // Status is matched case-insensitively against three values. For example, "blocked" sets
        // cardBlockVisibility true and cardGreenPinVisibility false, while "green pin" sets both
        // true because the green-PIN values appear in both checks. Any other status, including an
        // empty one, gives false for both.
        if (creditCard.cardStatus.equals("BLOCKED", ignoreCase = true) ||
            creditCard.cardStatus.equals("G-pin", ignoreCase = true) ||
            creditCard.cardStatus.equals("Green PIN", ignoreCase = true)
        ) {
            cardBlockVisibility.value = true
        } else {
            cardBlockVisibility.value = false
        }

        if (creditCard.cardStatus.equals("G-pin", ignoreCase = true) ||
            creditCard.cardStatus.equals("Green PIN", ignoreCase = true)
        ) {
            cardGreenPinVisibility.value = true
        } else {
            cardGreenPinVisibility.value = false
        }

        // The card is payable only when the toEffectiveDouble value of minimumDue is strictly
        // greater than zero, so zero gives false.
        if (creditCard.minimumDue.toEffectiveDouble() > 0) {
            cardPayable.value = true
        } else {
            cardPayable.value = false
        }

        cardName.value = creditCard.cardName

        // Card number grouped in blocks of four digits
        val groupedCardNumber = StringBuilder("")

        // A space goes before every index that is a non-zero multiple of four. So
        // "1234567812345678" becomes "1234 5678 1234 5678", a ten-character number gives "1234
        // 5678 12", and an empty card number gives an empty string.
        for (i in 0 until creditCard.cardNumber.length) {
            if (i != 0 && i % 4 == 0) {
                groupedCardNumber.append(" ")
            }
            groupedCardNumber.append(creditCard.cardNumber[i])
        }

        customCardNumber.value = groupedCardNumber.toString()
        accountNumber.value = creditCard.accountNumber
        expDate.value = creditCard.expiryDate
    }

    /**
     * true restores the three fields from the held card exactly as init set them, and false
     * replaces them with fixed placeholder text. Calls can repeat in any order, and the remaining
     * fields are untouched either way.
     */
    fun setBalanceVisibility(visible: Boolean) {
        if (visible) {
            availableCreditLimit.value = AmountFormatUtil.formatAmount(creditCard.availableCreditLimit)
            totalDue.value = creditCard.totalDue.toString()
            displayCardNumber.value = creditCard.displayCardNumber
        } else {
            availableCreditLimit.value = "XXX.XX"
            totalDue.value = "XXX.XX"
            displayCardNumber.value = "XXXXXXXXXXXXXX"
        }
    }
}
