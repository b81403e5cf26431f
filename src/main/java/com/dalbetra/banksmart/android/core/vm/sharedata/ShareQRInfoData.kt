package com.dalbetra.banksmart.android.core.vm.sharedata

import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.LoginApi

/**
 * What ShareAccountVm gathers before building the share info: the customer's info, the screen
 * width the QR is sized for, the primary account found and the accounts to choose from.
 */
data class ShareQRInfoData(
    val customerInfoData: LoginApi,
    val width: Int,
    val primaryBankAccount: BankAccountInformation,
    val listAccounts: List<BankAccountInformation>
)
