/*
 * Turns one ContactModel into the title and the contact text shown in a single bank-info row.
 */
package com.dalbetra.banksmart.android.core.vm.bankinfo

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.ContactModel

class RowBankInfoVm(contactModel: ContactModel) {

    val contactTitle = MutableLiveData<String>()
    val contactNumber = MutableLiveData<String>()

    init {
        contactTitle.value = contactModel.label
        val contactNumberListDisplay = ArrayList<String>(contactModel.contactList)
        // Email rows show only the first entry; an empty contactList with an "email" label shows
        // an empty string.
        if (contactModel.label.lowercase().contains("email")) {
            contactNumber.value = contactNumberListDisplay.firstOrNull() ?: ""
        } else if (contactModel.contactList.isEmpty()) {
            // The label check ignores case, so only non-email labels reach this branch; the
            // placeholder is written "Ph : N/A", with a space before the colon.
            contactNumber.value = "Ph : N/A"
        } else {
            // Each number gets its own "Ph: " prefix, so ["123", "456"] becomes "Ph: 123, Ph: 456"
            // and a single number gives "Ph: 123".
            val builder = StringBuilder()
            for ((count, singleNumber) in contactNumberListDisplay.withIndex()) {
                if (count == 0) {
                    builder.append("Ph: ").append(singleNumber)
                } else
                    builder.append(", ").append("Ph: ").append(singleNumber)
            }
            contactNumber.value = builder.toString()
        }
    }

}
