package com.dalbetra.banksmart.android.core.domain.model.ccms

import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CCMSDebitCard(
    var ccmsDebitCard: CCMSCardListApi.Card = CCMSCardListApi.Card(),
    var bankAccountInformation: BankAccountInformation = BankAccountInformation()
) : Parcelable {
    /**
     * The card and its account under the short names the card screens read.
     */
    val card: CCMSCardListApi.Card
        get() = ccmsDebitCard

    val account: BankAccountInformation
        get() = bankAccountInformation
}
