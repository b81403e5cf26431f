package com.dalbetra.brarilia.android.settings.changepassword

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode

/**
 * Settings screen of the menu code "CTP": changes the MPIN (transaction password) with the "CTP"
 * form, the MPIN policy shown above it.
 */
class ChangeTransactionPasswordActivity : ChangePasswordActivity() {

    override fun loadFormFields() {
        formCode = "CTP"
        setFormFields(HashMap())
    }

    override fun changePassword() {
        changePasswordVm.changeTransactionPassword(finalParams)
    }

    override fun loadPasswordPolicy() {
        passwordPolicyVm.fetchTxnPasswordPolicy()
    }

    override fun bookPaymentMode(): BookPaymentMode = BookPaymentMode.BOOK_CHANGE_TXN_PASSWORD
}
