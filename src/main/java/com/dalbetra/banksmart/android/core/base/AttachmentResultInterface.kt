package com.dalbetra.banksmart.android.core.base

import com.dalbetra.banksmart.android.core.domain.model.Attachment

/**
 * Gets the attachments once they are compressed (compressAttachmentAndProceed).
 */
fun interface AttachmentResultInterface {
    fun onAttachmentCompressed(attachments: List<Attachment>)
}
