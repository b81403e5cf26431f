package com.dalbetra.banksmart.android.core.base

import android.content.Context
import android.os.Environment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import io.reactivex.Single
import java.io.File

/**
 * Base of the PDF receipt generators. A subclass draws its document in [createPdf], writes it to
 * [destinationFile] and emits that path (an empty string when nothing was written).
 */
abstract class BaseReceiptGenerator {

    abstract val context: Context

    /** The key/value rows of the receipt being generated. */
    protected var invoiceList: List<Invoice> = listOf()

    /** The file the current receipt is written to; a new name is chosen for each generation. */
    var destinationFile: String = ""
        protected set

    protected abstract fun createPdf(): Single<String>

    open fun generateReceipt(invoices: List<Invoice>): Single<String?> {
        invoiceList = invoices
        return generateReceipt().map { it }
    }

    open fun generateReceipt(): Single<String> {
        return Single.defer {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/" +
                    ApplicationConfiguration.receiptDirectory + System.currentTimeMillis() + ".pdf"
            File(path).parentFile?.mkdirs()
            destinationFile = path
            createPdf()
        }
    }
}
