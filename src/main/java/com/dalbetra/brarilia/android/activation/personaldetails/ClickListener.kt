package com.dalbetra.brarilia.android.activation.personaldetails

/**
 * The two answers of the pre-confirmation sheet of a customer without an account.
 */
interface ClickListener {
    fun onCancel()
    fun onContinue()
}
