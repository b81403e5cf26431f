/*
 * Draws a one-page 1200 by 1600 PDF payment receipt from invoiceList key/value rows and the
 * contact and footer text of InitialData, then writes it to destinationFile. createPdf runs
 * createPdfAndSave, which sets up the shared canvas, paints and page bounds. It then draws the
 * header image and title and calls container, getBody and getFooter in that order, because those
 * helpers read the fields it has just assigned. container and getBody must use the same row
 * heights (70, 140 or 210) so that each row's text falls inside its grid lines.
 */
package com.dalbetra.banksmart.android.core.view.receipt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseReceiptGenerator
import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.domain.model.Invoice
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream

class TransactionReceiptGenerator(
    override val context: Context,
    private val initialDataUc: InitialDataUc,
    private val appConfig: AppConfig
) : BaseReceiptGenerator() {

    /**
     * These fields are assigned only inside createPdfAndSave, and the helpers read them with !!,
     * so the helpers work only after that setup.
     */
    private var canvas: Canvas? = null
    private var paint: Paint? = null
    private var titlePaint: Paint? = null
    private var pdfDocument: PdfDocument? = null
    private var pdfDocumentInfo: PdfDocument.PageInfo? = null
    private var pdfDocumentPage: PdfDocument.Page? = null
    /**
     * These are x bounds of the page content and the running text baseline. yStart is reset to 270
     * on each run and then advanced by getBody.
     */
    private var pageStart: Float = 0f
    private var pageEnd: Float = 0f
    private var pageMid: Float = 0f
    private var yStart: Float = 0f

    /**
     * Delegates to the base generator unchanged.
     */
    override fun generateReceipt(invoices: List<Invoice>): Single<String?> {
        return super.generateReceipt(invoices)

    }

    private fun createPdfAndSave(): Single<Boolean> {
        // Only the first InitialData emission is used, and firstOrError fails the Single if the
        // stream completes without one.
        return initialDataUc.execute().firstOrError()
            .flatMap { initialData ->
                if (initialData.isSuccess) {
                    pdfDocument = PdfDocument()
                    paint = Paint()

                    pdfDocumentInfo = PdfDocument.PageInfo.Builder(1200, 1600, 1).create()
                    pdfDocumentPage = pdfDocument!!.startPage(pdfDocumentInfo)
                    canvas = pdfDocumentPage!!.canvas

                    pageStart = 100f
                    yStart = 270f
                    pageEnd = 1150f
                    pageMid = 600f


                    // The configured brand size is used only when both texts are non-empty. A
                    // non-numeric text makes toInt throw inside flatMap, which fails the Single.
                    val bitmap: Bitmap = if (ApplicationConfiguration.brandHeightInStatementReceiptAndTransactionReceipt.length > 0 &&
                        ApplicationConfiguration.brandWidthInStatementReceiptAndTransactionReceipt.length > 0
                    ) {
                        ReceiptUtility.getHeaderImage(
                            ApplicationConfiguration.brandWidthInStatementReceiptAndTransactionReceipt.toInt(),
                            ApplicationConfiguration.brandHeightInStatementReceiptAndTransactionReceipt.toInt()
                        )
                    } else {
                        ReceiptUtility.getHeaderImage(500, 90)
                    }

                    // Centers the image by integer division: a 500-wide image gives (1200 - 500) /
                    // 2 = 350.
                    val left = (canvas!!.width - bitmap.width) / 2

                    canvas!!.drawBitmap(bitmap, left.toFloat(), 50f, paint)
                    // The bitmap is recycled right after drawing and must not be used again.
                    bitmap.recycle()
                    paint!!.strokeWidth = 5f
                    paint!!.color = context.resources.getColor(R.color.black)

                    // The 2-unit stroke paint draws the grid and footer rules, while paint
                    // (30-unit text) is used for the body text.
                    val p = Paint() //Horizontal Line
                    p.strokeWidth = 2f
                    p.color = context.resources.getColor(R.color.black)
                    p.style = Paint.Style.STROKE

                    paint!!.textSize = 30f

                    titlePaint = Paint()
                    titlePaint!!.textSize = 40f
                    titlePaint!!.typeface = Typeface.DEFAULT_BOLD
                    titlePaint!!.color = context.resources.getColor(R.color.black)
                    titlePaint!!.textAlign = Paint.Align.CENTER
                    // With CENTER alignment, x = 600 is the middle of the title text, and its
                    // baseline is at y = 230.
                    canvas!!.drawText(
                        context.getString(R.string.cr_payment_receipt),
                        pageMid,
                        230f,
                        titlePaint!!
                    )

                    container(canvas!!, p)
                    getBody()
                    getFooter(
                        canvas!!,
                        p,
                        initialData
                    )



                    // The page must be finished before writeTo, and close runs whether or not the
                    // write succeeded.
                    pdfDocument!!.finishPage(pdfDocumentPage)

                    val pathToSave = destinationFile
                    val file = File(pathToSave)
                    // A write failure is printed and reported as unsuccessful.
                    val saved = try {
                        FileOutputStream(file).use { pdfDocument!!.writeTo(it) }
                        true
                    } catch (e: Exception) {
                        println("This is exception" + e.message)
                        false
                    }
                    pdfDocument!!.close()
                    Single.just(saved)
                } else {
                    // An unsuccessful InitialData yields false without creating a document.
                    Single.just(false)
                }
            }
    }

    private fun container(canvas: Canvas, paint: Paint) {
        var cR: Float
        cR = 270f

        // Each row adds its height to cR and draws the row's bottom rule. For example, rows with
        // longest texts of 10, 40 and 70 characters put rules at 340, 480 and 690.
        for (i: Invoice in invoiceList) {


            val (key, value) = i

            // Row height grows in 70-unit steps by text length: up to 28 characters is one line
            // (70), up to 56 is two (140), anything longer is three (210). A row whose key and
            // value are both empty gets one line.
            var hLineLength = when {
                key.length > 0 || value.length > 0 -> {

                    when {
                        key.length > 56 || value.length > 56 -> 210f

                        key.length > 28 || value.length > 28 -> 140f

                        else -> 70f
                    }
                }

                else -> 70f
            }

            cR += hLineLength

            canvas.drawLine(pageStart, cR, pageEnd, cR, paint)
        }

        // The outer box spans from the grid top at 270 to the last rule, and the vertical line at
        // pageMid splits it into a key column (100 to 600) and a value column (600 to 1150).
        canvas.drawRect(
            pageStart,
            270f,
            pageEnd,
            cR,
            paint
        )

        canvas.drawLine(pageMid, 270f, pageMid, cR, paint)

    }

    private fun getBody() {

        // The first baseline is 45 below the grid top, at 315. yStart then grows by the same
        // heights as in container, so each row's text sits 45 below its top rule.
        yStart += 45f

        for (i: Invoice in invoiceList) {

            val (key, value) = i

            canvas!!.drawText(
                key,
                pageStart + 20f,
                yStart,
                paint!!
            )

            yStart += when {
                // The value is cut into 28-character slices 70 apart. Because the test also checks
                // the key, a long key alone makes a tall row, and the later slices of a short
                // value are empty.
                key.length > 56 || value.length > 56 -> {

                    canvas?.drawText(value.take(28), pageMid + 20f, yStart, paint!!)
                    canvas?.drawText(value.drop(28).take(28), pageMid + 20, yStart + 70f, paint!!)
                    canvas?.drawText(value.drop(56), pageMid + 20f, yStart + 70f + 70f, paint!!)

                    210f
                }

                // For example, a 40-character value prints 28 characters and then the remaining 12
                // on the next line.
                key.length > 28 || value.length > 28 -> {
                    canvas?.drawText(value.take(28), pageMid + 20f, yStart, paint!!)
                    canvas?.drawText(value.drop(28), pageMid + 20, yStart + 70f, paint!!)

                    140f
                }

                else -> {

                    canvas?.drawText(value, pageMid + 20f, yStart, paint!!)
                    70f
                }
            }

        }

    }

    /**
     * A contact text longer than 71 characters is split at 71 into lines at 1500 and 1550, with a
     * rule at 1460. A shorter contact is one line at 1550 with a rule at 1500.
     */
    private fun getFooter(canvas: Canvas, paint: Paint, initial: InitialData) {

        val contactPaint: Paint?
        val infoPaint: Paint?

        contactPaint = Paint()
        contactPaint!!.textSize = 40f
        contactPaint!!.typeface = Typeface.DEFAULT_BOLD
        contactPaint!!.color = context.resources.getColor(R.color.black)
        contactPaint!!.textAlign = Paint.Align.CENTER

        infoPaint = Paint()
        infoPaint!!.textSize = 30f
        infoPaint!!.color = context.resources.getColor(R.color.black)
        infoPaint!!.textAlign = Paint.Align.CENTER
        var yFC: Float = 1500f
        var yFPackageTypes: Float = 1430f
        var isMultiLineContact = false

        if (initial.invoiceContact.length > 71) {
            yFC = 1500f
            yFPackageTypes = 1430f
            isMultiLineContact = true
        } else {
            yFC = 1550f
            yFPackageTypes = 1470f
            isMultiLineContact = false
        }

        // yFC is below 1550 only in the multi-line contact case, where substring(0, 71) is in
        // range because the length exceeds 71.
        if (yFC < 1550) {
            canvas.drawText(initial.invoiceContact.substring(0, 71), pageMid, yFC, infoPaint!!)
            canvas.drawText(
                initial.invoiceContact.substring(71, initial.invoiceContact.length),
                pageMid,
                yFC + 50,
                infoPaint!!
            )
            canvas.drawLine(pageStart, yFC - 40f, pageEnd, yFC - 40f, paint!!)
        } else {
            canvas.drawText(initial.invoiceContact, pageMid, yFC, infoPaint!!)
            canvas.drawLine(pageStart, 1500f, pageEnd, 1500f, paint!!)
        }

        // A footer longer than 58 characters moves 50 up, from 1470 to 1420 or from 1430 to 1380,
        // and that move is what selects the two-line branches below.
        var isLargeFooter = initial.invoiceFooter.length > 58

        if (isLargeFooter) {
            yFPackageTypes = if (yFPackageTypes == 1470f) {
                1420f
            } else {
                yFPackageTypes - 50
            }
        }

        // The two-line footer splits at 65 characters and uses a smaller 35-unit text; a footer of
        // 59 to 65 characters leaves the second line empty.
        if (isMultiLineContact) {
            // The thresholds 1430 and 1470 equal the starting positions, so only a lowered footer
            // takes the split branch. For example, an 80-character contact with a 70-character
            // footer prints the footer at 1380 and 1430 above the contact at 1500 and 1550.
            if (yFPackageTypes < 1430) {
                contactPaint!!.textSize = 35f
                canvas.drawText(
                    initial.invoiceFooter.take(65),
                    pageMid,
                    yFPackageTypes,
                    contactPaint!!
                )

                canvas.drawText(
                    initial.invoiceFooter.drop(65),
                    pageMid,
                    yFPackageTypes + 50,
                    contactPaint!!
                )

            } else {
                canvas.drawText(
                    initial.invoiceFooter,
                    pageMid,
                    yFPackageTypes,
                    contactPaint!!
                )

            }
        } else {
            if (yFPackageTypes < 1470) {
                contactPaint!!.textSize = 35f
                canvas.drawText(
                    initial.invoiceFooter.take(65),
                    pageMid,
                    yFPackageTypes,
                    contactPaint!!
                )

                canvas.drawText(
                    initial.invoiceFooter.drop(65),
                    pageMid,
                    yFPackageTypes + 50,
                    contactPaint!!
                )

            } else {
                canvas.drawText(
                    initial.invoiceFooter,
                    pageMid,
                    yFPackageTypes,
                    contactPaint!!
                )

            }
        }

    }

    /**
     * A failed save or unsuccessful initial data gives an empty path instead of an error, while
     * errors from loading the data still fail the Single.
     */
    override fun createPdf(): Single<String> =
        createPdfAndSave().map { saved ->
            if (saved) destinationFile else ""
        }
}
