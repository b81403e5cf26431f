/*
 * Reshapes labelled contact groups so each output model holds exactly one value.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ContactDetails(val contact: List<ContactModel> = emptyList()) {

    // Flattens every contact entry into its own ContactModel, one value per label
    val contacts: MutableList<ContactModel>
        get() {
            // Built fresh on each read; editing it leaves contact unchanged.
            val contactModels: MutableList<ContactModel> = mutableListOf()

            if (contact.isNotEmpty()) {
                // Label "Phone" with ["111", "222"] yields ("Phone", ["111"]) and ("Phone",
                // ["222"]); an empty list yields nothing.
                contact.forEach { contactModel ->
                    contactModel.contactList.forEach { contact ->
                        contactModels.add(
                            ContactModel(
                                label = contactModel.label,
                                contactList = mutableListOf(contact)
                            )
                        )
                    }
                }
            }

            return contactModels
        }
}
