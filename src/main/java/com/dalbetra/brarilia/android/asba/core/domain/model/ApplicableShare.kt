/*
 * Describes one share entry, with nullable numeric ids and text fields that default to empty
 * strings.
 */
package com.dalbetra.brarilia.android.asba.core.domain.model

data class ApplicableShare(
    val id: Int? = null,
    val companyId: Int? = null,
    val companyName: String = "",
    val description: String = "",
    val asbaApplicantFormId: String = "",
    val shareType: String = ""
)
