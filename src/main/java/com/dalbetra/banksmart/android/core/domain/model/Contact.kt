package com.dalbetra.banksmart.android.core.domain.model

/**
 * A phone-book entry: the contact's name and phone number (the suggestion list reads the number
 * as `number`).
 */
data class Contact(
    var name: String = "",
    var phone: String = ""
) {
    val number: String
        get() = phone
}
