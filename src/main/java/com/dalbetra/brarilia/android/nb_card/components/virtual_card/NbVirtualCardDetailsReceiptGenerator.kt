/*
 * Draws a single-page PDF receipt with a virtual card's number, CVV and expiry date, and writes it
 * to destinationFile. createPdf subscribes to createPdfAndSave, which builds the document inside
 * flatMap, so nothing is drawn until subscription. createPdfAndSave sets canvas and pageWidth
 * before it calls getCardDetails, which draws onto that shared canvas and so must run after them.
 * The boolean write result is turned into the file path, or into an empty string on failure.
 */
package com.dalbetra.brarilia.android.nb_card.components.virtual_card

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseReceiptGenerator
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.PdfStatement
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.view.receipt.ReceiptUtility
import com.dalbetra.brarilia.android.nb_card.core.domain.model.NbCardDetailsApi

import io.reactivex.Single

import java.io.File
import java.io.FileOutputStream

class NbVirtualCardDetailsReceiptGenerator(
    override var context: Context,
    private val nbCardDetailsApi: NbCardDetailsApi
) : BaseReceiptGenerator() {


    /**
     * This is the left margin. Lines end at pageWidth - pageStart, so on the 1200-wide page they
     * span x 50 to 1150.
     */
    private val pageStart = 50f
    private val titleLevel = 415f
    private val descriptionStart = 370f
    private val withdrawStart = 670f
    private val depositStart = 970f

    private val contentHeight = 35f

    private var pageWidth: Int = 0

    private val pdfStatementList: List<PdfStatement> = ArrayList()
    private lateinit var pdfDocumentInfo: PdfDocument.PageInfo
    private lateinit var pdfDocumentPage: PdfDocument.Page
    private lateinit var canvas: Canvas
    /**
     * Created in createPdfAndSave; it is nullable, so the let block there draws the separator
     * lines only when it is set.
     */
    private var paint: Paint? = null
    private var bodyPaint: Paint? = null
    private var hasMultiplePage: Boolean = false

    private fun createPdfAndSave(): Single<Boolean> {
        // Each subscription makes a new PdfDocument and resets the shared drawing fields, so the
        // same generator can be run again.
        return Single.just<Any>(nbCardDetailsApi)
            .flatMap {
                val pdfDocument = PdfDocument()
                hasMultiplePage = false
                paint = Paint()
                // The page is fixed at 1200 by 2400 points as page number 1; every coordinate used
                // below assumes this size.
                pdfDocumentInfo = PdfDocument.PageInfo.Builder(1200, 2400, 1).create()
                pdfDocumentPage = pdfDocument.startPage(pdfDocumentInfo)
                this.canvas = pdfDocumentPage.canvas
                pageWidth = pdfDocumentPage.info.pageWidth

                val header: Bitmap = ReceiptUtility.getHeaderImage(500, 90)
                canvas.drawBitmap(header, 40f, 30f, paint)
                header.recycle()

                // Separator lines at y 200, 300 and 700 bracket the title drawn at y 250 and the
                // three rows drawn at y 400 to 600.
                paint?.let {
                    it.style = Paint.Style.STROKE
                    it.strokeWidth = 5f
                    it.color = ApplicationConfiguration.primaryColor

                    // line under header
                    canvas.drawLine(pageStart, 200f, pageWidth - pageStart, 200f, it)

                    // line under title
                    canvas.drawLine(pageStart, 300f, pageWidth - pageStart, 300f, it)

                    // line at the bottom
                    canvas.drawLine(pageStart, 700f, pageWidth - pageStart, 700f, it)
                }

                getCardDetails(nbCardDetailsApi)


                // The page has to be finished before writeTo, and pdfDocument is closed afterwards
                // whether or not the write succeeded.
                pdfDocument.finishPage(pdfDocumentPage)
                val f = File(destinationFile)
                var written = false
                try {
                    // A write failure is logged and yields false, so createPdf returns an empty
                    // string.
                    FileOutputStream(f).use { pdfDocument.writeTo(it) }
                    written = true
                } catch (e: Exception) {
                    Logger.error(e)
                }

                pdfDocument.close()
                Single.just(written)
            }
    }

    /**
     * Draws the title and three label/value rows 100 units apart. Labels start at x 50 and values
     * at x 800, and a null field is shown as N/A.
     */
    private fun getCardDetails(nbCardDetailsApi: NbCardDetailsApi) {
        val cardNumber: String? = nbCardDetailsApi.cardNumber
        val cvv: String? = nbCardDetailsApi.cvv
        val cardExpiryDate: String? = nbCardDetailsApi.cardExpiryDate

        val headerPaint = Paint()
        headerPaint.typeface = Typeface.DEFAULT_BOLD
        headerPaint.color = context.resources.getColor(R.color.black)
        headerPaint.textSize = 30f

        canvas.drawText("Virtual Card Details Information", pageStart, 250f, headerPaint)

        val tablePaint = Paint()
        tablePaint.textSize = 30f

        canvas.drawText("Card Number:", pageStart, 400f, tablePaint)
        canvas.drawText(cardNumber ?: "N/A", 800f, 400f, tablePaint)

        canvas.drawText("CVV:", pageStart, 500f, tablePaint)
        canvas.drawText(cvv ?: "N/A", 800f, 500f, tablePaint)

        canvas.drawText("Card Expiry Date:", pageStart, 600f, tablePaint)
        canvas.drawText(cardExpiryDate ?: "N/A", 800f, 600f, tablePaint)

    }

    override fun createPdf(): Single<String> {
        return createPdfAndSave()
            .map {
                if (it) destinationFile else ""
            }
    }

    override fun generateReceipt(): Single<String> {
        return super.generateReceipt()
    }

    companion object {
        /**
         * Builds a new generator on each call; no instance is cached.
         */
        fun getInstance(
            context: Context, nbCardDetailsApi: NbCardDetailsApi
        ): NbVirtualCardDetailsReceiptGenerator {
            return NbVirtualCardDetailsReceiptGenerator(context, nbCardDetailsApi)
        }
    }
}
