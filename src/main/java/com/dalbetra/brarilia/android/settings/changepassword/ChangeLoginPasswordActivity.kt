package com.dalbetra.brarilia.android.settings.changepassword

import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode

/**
 * Settings screen of the menu code "CP": changes the login password with the "CP" form (current,
 * new and confirmed password), the login password policy shown above it.
 */
class ChangeLoginPasswordActivity : ChangePasswordActivity() {

    override fun loadFormFields() {
        formCode = "CP"
        setFormFields(HashMap())
    }

    override fun changePassword() {
        changePasswordVm.changeLoginPassword(finalParams)
    }

    override fun loadPasswordPolicy() {
        passwordPolicyVm.getLoginPasswordPolicy()
    }

    override fun bookPaymentMode(): BookPaymentMode = BookPaymentMode.BOOK_CHANGE_PASSWORD
}
