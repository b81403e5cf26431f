package com.dalbetra.banksmart.android.core.domain.model

import android.net.Uri
import java.io.InputStream

/**
 * A file picked for upload: its name, a stream of its bytes and where it came from; tag is the form field it\nbelongs to.
 */
data class Attachment(
    var name: String = "",
    var inputStream: InputStream? = null,
    var uri: Uri? = null,
    var tag: String? = null
)
