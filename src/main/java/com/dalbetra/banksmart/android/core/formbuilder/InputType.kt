package com.dalbetra.banksmart.android.core.formbuilder

import android.text.InputType as TextInputType

/**
 * Keyboard types of the password and PIN fields, chosen by the keypad the password policy names
 * ("numeric" or "alphanumeric"), as InputFilters chooses their filters.
 */
object InputType {
    private const val NUMERIC_PASSWORD = TextInputType.TYPE_CLASS_NUMBER or TextInputType.TYPE_NUMBER_VARIATION_PASSWORD
    private const val TEXT_PASSWORD = TextInputType.TYPE_CLASS_TEXT or TextInputType.TYPE_TEXT_VARIATION_PASSWORD

    private fun passwordInputType(keypad: String?): Int =
        if (keypad.equals("numeric", true)) NUMERIC_PASSWORD else TEXT_PASSWORD

    fun getLoginInputType(keypad: String?): Int = passwordInputType(keypad)

    fun getOldLoginInputType(keypad: String?): Int = passwordInputType(keypad)

    fun getTxnPinInputType(keypad: String?): Int = passwordInputType(keypad)

    fun getOldTxnPinInputType(keypad: String?): Int = passwordInputType(keypad)
}
