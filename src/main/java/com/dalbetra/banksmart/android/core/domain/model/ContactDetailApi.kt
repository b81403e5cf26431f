/*
 * Carries a list of contact detail strings, empty by default, extending ApiModel.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class ContactDetailApi(val contactDetails: List<String> = emptyList()) : ApiModel()
