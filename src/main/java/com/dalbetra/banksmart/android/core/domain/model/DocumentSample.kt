/*
 * Three sample texts for a document, a profile image and a signature.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class DocumentSample(
    var documentSample: String = "",
    var profileImageSample: String = "",
    var signatureSample: String = ""
)
