/*
 * Pairs one label with its list of contact strings.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ContactModel(
    val label: String = "",
    val contactList: List<String> = emptyList()
)
