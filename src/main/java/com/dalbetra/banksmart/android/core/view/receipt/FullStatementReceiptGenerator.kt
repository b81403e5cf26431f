/*
 * Renders a bank account's full statement as a PDF and saves it to the base class's
 * destinationFile. createPdf calls createPdfAndSave, which zips customer info, statement, account
 * details and the account list into one map, then draws the logo, the account summary
 * (getUserBody) and the column titles onto the first page. getPdfStatementList fills the shared
 * pdfStatementList with the opening balance, the entries and the closing balance, and
 * getStatementBody draws those rows, recursing onto new pages as each one fills. The canvas, page,
 * page-info and pageWidth fields are shared by these methods, so the first page must be started
 * and stored before getUserBody and getStatementBody run.
 */
package com.dalbetra.banksmart.android.core.view.receipt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.text.format.DateFormat

import androidx.core.content.ContextCompat

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseReceiptGenerator
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.fullstatement.FullStatementAccountDetailsUc
import com.dalbetra.banksmart.android.core.domain.interactor.fullstatement.FullStatementUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.PdfStatement
import com.dalbetra.banksmart.android.core.utils.Logger

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File
import java.io.FileOutputStream
import java.util.Date

/**
 * The paint, canvas, page and paging fields hold per-run drawing state that each createPdfAndSave
 * call overwrites, so overlapping runs on one instance share it.
 */
class FullStatementReceiptGenerator(override val context: Context,
                                    private val fullStatementUc: FullStatementUc,
                                    private val fullStatementAccountDetailsUc: FullStatementAccountDetailsUc,
                                    private val customerInfoUc: CustomerInfoUc,
                                    private val applicationConfiguration: ApplicationConfiguration,
                                    private val bankAccountUc: BankAccountUc) : BaseReceiptGenerator() {
    private lateinit var paint: Paint
    private lateinit var canvas: Canvas
    private lateinit var pdfDocumentInfo: PdfDocument.PageInfo
    private lateinit var pdfDocumentPage: PdfDocument.Page
    private var pageWidth: Int = 0
    /**
     * Tells getStatementBody whether to open a new page; false means it draws on the header page
     * already started by createPdfAndSave.
     */
    private var hasMultiplePage: Boolean = false
    /**
     * Rows to draw, rebuilt by getPdfStatementList on each run and read by getStatementBody.
     */
    private val pdfStatementList = mutableListOf<PdfStatement>()
    private lateinit var bodyPaint: Paint

    /**
     * Column x positions on the 1200-wide page, 240 apart: date at 20, description at 240, debit
     * at 480, credit at 720, balance at 960.
     */
    private val pageStart = 20f
    private val descriptionStart = 240f
    /**
     * Vertical step for each wrapped description line, and the offset of the first footer row.
     */
    private val contentHeight = 35f
    private val withdrawStart = 480f
    private val depositStart = 720f
    private val balanceStart = 960f

    /**
     * Baseline of the column heading row, between the separators at 415 and 505; the two-line
     * transaction/date heading sits at 445 and 475.
     */
    private val titleLevel = 460f

    /**
     * Emits true only when a successful, non-empty statement was drawn and written to
     * destinationFile; emits false for an empty or failed statement or a failed write.
     */
    private fun createPdfAndSave(): Single<Boolean> {
        return Observable.zip(customerInfoUc.getCustomerInfo(),
                fullStatementUc.getStatement(),
                fullStatementAccountDetailsUc.getAccountDetails(),
                bankAccountUc.getAllBankAccountList(),
                io.reactivex.functions.Function4<LoginApi, FullStatementApi, Map<String, String>, List<BankAccountInformation>, Map<String, Any>> { loginData, fullStatement, accountDetails, accounts ->
                    val statementMap = hashMapOf<String, Any>()
                    // An empty map is the signal, checked in flatMap, that there is nothing to
                    // print.
                    if (!fullStatement.isSuccess || fullStatement.statements.isEmpty()) return@Function4 statementMap

                    statementMap["loginData"] = loginData
                    statementMap["fullStatements"] = fullStatement
                    // The details map must hold accountNumber, fromDate and toDate; a missing key
                    // throws here, and the Single ends in an error instead of false.
                    statementMap["accountNumber"] = accountDetails["accountNumber"]!!
                    statementMap["account"] = accounts
                    // The holder name defaults to the customer name and is replaced by the
                    // matching account's holder name when that name is non-empty; the account
                    // number match ignores case.
                    var finalAccountHolderName = loginData.customerName
                    if (loginData.bankAccounts.isNotEmpty()) {
                        for (bankAccountInformation in loginData.bankAccounts) {
                            if (bankAccountInformation.accountNumber.equals(accountDetails["accountNumber"], true)) {
                                if (bankAccountInformation.accountHolderName.isNotEmpty())
                                    finalAccountHolderName = bankAccountInformation.accountHolderName
                                break
                            }
                        }
                    }
                    statementMap["accountHolderName"] = finalAccountHolderName
                    statementMap["fromDate"] = accountDetails["fromDate"]!!
                    statementMap["toDate"] = accountDetails["toDate"]!!
                    return@Function4 statementMap
                }).firstOrError()
                .flatMap { statement ->
                    if (statement.isEmpty()) {
                        return@flatMap Single.just(false)
                    }

                    val loginApi = statement["loginData"] as LoginApi
                    val fullStatement = statement["fullStatements"] as FullStatementApi
                    val accountNumber = statement["accountNumber"] as String
                    val accountHolderName = statement["accountHolderName"] as String
                    val fromDate = statement["fromDate"] as String
                    val toDate = statement["toDate"] as String
                    val bankAccounts = statement["account"] as List<BankAccountInformation>

                    val pdfDocument = PdfDocument()
                    // Reset because the field outlives a run; if it were left true from an earlier
                    // multi-page statement, getStatementBody would start a new page instead of
                    // using the header page.
                    hasMultiplePage = false

                    paint = Paint()

                    // Every page is 1200 by 2400 points, and the layout coordinates below assume
                    // this size.
                    pdfDocumentInfo = PdfDocument.PageInfo.Builder(1200, 2400, 1).create()
                    pdfDocumentPage = pdfDocument.startPage(pdfDocumentInfo)

                    val canvas = pdfDocumentPage.canvas
                    // getUserBody draws through the field, so the field must be set before that
                    // call.
                    this.canvas = canvas

                    pageWidth = pdfDocumentPage.info.pageWidth

                    // The logo size comes from the configuration strings, parsed with toInt, when
                    // both are set, and is otherwise 500 by 90; drawn at y 30, the default logo
                    // ends at 120, above the first separator at 150.
                    val bitmap = if (ApplicationConfiguration.brandHeightInStatementReceiptAndTransactionReceipt.isNotEmpty() && ApplicationConfiguration.brandWidthInStatementReceiptAndTransactionReceipt.isNotEmpty()) {
                        ReceiptUtility.getHeaderImage(ApplicationConfiguration.brandWidthInStatementReceiptAndTransactionReceipt.toInt(), ApplicationConfiguration.brandHeightInStatementReceiptAndTransactionReceipt.toInt())
                    } else {
                        ReceiptUtility.getHeaderImage(500, 90)
                    }
                    val topImagePadding = 30f
                    canvas.drawBitmap(bitmap, 40f, topImagePadding, paint)

                    bitmap.recycle()
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = 5f
                    paint.color = applicationConfiguration.primaryColor
                    // Primary-colored separators: at 150 below the logo, and at 415 and 505
                    // framing the column heading band.
                    canvas.drawLine(pageStart, 150f, pageWidth - pageStart, 150f, paint)

                    canvas.drawLine(pageStart, 415f, pageWidth - pageStart, 415f, paint)
                    canvas.drawLine(pageStart, 505f, pageWidth - pageStart, 505f, paint)

                    getUserBody(loginApi, accountNumber, fullStatement.openingBalance, fullStatement.closingBalance, fromDate, toDate, accountHolderName, bankAccounts)

                    // A fresh local Paint draws the headings filled, bold and black rather than
                    // with the stroked primary-color paint set up above.
                    val paint = Paint()
                    paint.typeface = Typeface.DEFAULT_BOLD
                    paint.color = ContextCompat.getColor(context, R.color.black)
                    paint.textSize = 30f

                    canvas.drawText(context.getString(R.string.cr_transaction), pageStart, titleLevel - 15f, paint)
                    canvas.drawText(context.getString(R.string.cr_date), pageStart, titleLevel + 15f, paint)

                    canvas.drawText(context.getString(R.string.cr_description), descriptionStart, titleLevel, paint)
                    canvas.drawText(context.getString(R.string.cr_debit), withdrawStart, titleLevel, paint)
                    canvas.drawText(context.getString(R.string.cr_credit), depositStart, titleLevel, paint)
                    canvas.drawText(context.getString(R.string.cr_balance), balanceStart, titleLevel, paint)

                    // Must run before getStatementBody, which reads only pdfStatementList.
                    getPdfStatementList(fullStatement, accountNumber, bankAccounts)

                    // Starts at row 0 on the open header page; on success getStatementBody
                    // finishes every page it draws, including the last, so the document can then
                    // be written.
                    getStatementBody(fullStatement, 0, 1, pdfDocument)

                    // The write error is logged. A failure here emits false, so
                    // createPdf returns an empty string instead of a path.
                    val destinationFile = this.destinationFile
                    val file = File(destinationFile!!)

                    var written = false
                    try {
                        FileOutputStream(file).use { pdfDocument.writeTo(it) }
                        written = true
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                    pdfDocument.close()

                    return@flatMap Single.just(written)
                }
    }

    /**
     * Builds the rows in this order: opening balance, each entry in reverse order, then closing
     * balance. The currency code comes from the first account whose number matches exactly; with
     * no match it stays empty.
     */
    private fun getPdfStatementList(statement: FullStatementApi, accountNumber: String, bankAccounts: List<BankAccountInformation>) {
        var currency = ""
        for (bankAccount in bankAccounts) {
            if (bankAccount.accountNumber == accountNumber) {
                currency = bankAccount.currencyCode
                break
            }
        }
        pdfStatementList.clear()
        // The opening row's balance text is the currency, a dot, a space and the balance, e.g.
        // "USD. 100.00".
        pdfStatementList.add(PdfStatement("", "", context.getString(R.string.opening_balance), "", "", "$currency. ${statement.openingBalance}", 0))

        // Statements are listed from the last entry to the first
        var index = 0
        // Example with three entries: i runs 3, 2, 1, so statements[2] gets index 1 and
        // statements[0] gets index 3.
        for (i in statement.statements.size downTo 1) {
            index += 1
            val entity = statement.statements[i - 1]

            // For a Dr entry the amount is passed in the first amount position and "-" in the
            // second; for Cr it is the reverse. Both checks ignore case, and any other type gives
            // "-" in both positions.
            pdfStatementList.add(PdfStatement(entity.date,
                    "",
                    entity.particular,
                    if (entity.txnType.equals("Dr", true)) entity.amount else "-",
                    if (entity.txnType.equals("Cr", true)) entity.amount else "-",
                    entity.balance, index))
        }
        // The index is the list size plus one, taken before the add: three entries plus the
        // opening row give 4, so the closing row gets 5.
        pdfStatementList.add(PdfStatement("", "", context.getString(R.string.closing_balance), "", "", "$currency ${statement.closingBalance}", pdfStatementList.size + 1))
    }

    /**
     * Draws rows from startFrom on the current page. It then either recurses onto a fresh page or,
     * after the last row, draws the footer and finishes the page. Returns the y reached on the
     * last page drawn.
     */
    private fun getStatementBody(api: FullStatementApi, startFrom: Int, pageCount: Int, pdfDocument: PdfDocument): Float {
        var bodyHeight = 0f
        var startIndex = 0
        try {
            bodyPaint = Paint()
            bodyPaint.color = context.resources.getColor(R.color.black)
            bodyPaint.textSize = 30f

            // The first page continues below the heading band at 545; continuation pages are new
            // pages with no header, so their rows start at 200.
            if (!hasMultiplePage) {
                bodyHeight = 545f
            } else {
                pdfDocumentInfo = PdfDocument.PageInfo.Builder(1200, 2400, 1).create()
                pdfDocumentPage = pdfDocument.startPage(pdfDocumentInfo)

                bodyHeight = 200f
            }
            pageWidth = pdfDocumentInfo.pageWidth

            val canvas = pdfDocumentPage.canvas

            for (index in startFrom until pdfStatementList.size) {
                // startIndex points past the row being drawn, so a page break resumes with the
                // next row.
                startIndex = index + 1
                val entity = pdfStatementList[index]
                canvas.drawText(entity.transactionDate, pageStart, bodyHeight, bodyPaint)
                canvas.drawText(entity.withdraw, withdrawStart, bodyHeight, bodyPaint)
                canvas.drawText(entity.deposit, depositStart, bodyHeight, bodyPaint)
                canvas.drawText(entity.balance, balanceStart, bodyHeight, bodyPaint)

                // Wrap the description into lines of at most 10 characters
                val descriptionArray = arrayListOf<String>()

                var start = 0
                val step = 10
                // Example: a 25-character description gives the chunks 0-10, 10-20 and 20-25,
                // three lines that advance bodyHeight by 105; an empty description draws nothing
                // and adds no height.
                while (start < entity.description.length) {
                    val end = start + step
                    descriptionArray.add(entity.description.substring(start, minOf(end, entity.description.length)))
                    start = end
                }

                for (textLine in descriptionArray) {
                    canvas.drawText(textLine, descriptionStart, bodyHeight, bodyPaint)
                    bodyHeight += contentHeight
                }
                // Continue the remaining entries on a new page once this one is full
                if (bodyHeight > 2200) {
                    // The check runs after the whole row is drawn, so a row that crosses 2200
                    // stays on this page and the next call starts at the following row.
                    this.hasMultiplePage = true
                    pdfDocument.finishPage(pdfDocumentPage)
                    // Only the final call draws the footer, and this return passes its height back
                    // up.
                    return getStatementBody(api, startIndex, pageCount + 1, pdfDocument)
                }
                // A 20-point gap between rows: a row at 545 with three lines ends at 650, and the
                // next row starts at 670.
                bodyHeight += 20
            }
            // Footer lines at bodyHeight, +60 and +120 frame the total-records row at +35 and the
            // generation-date row at +95; the values sit at three quarters of the page width, x
            // 900.
            bodyHeight += 100f
            canvas.drawText(context.getString(R.string.cr_total_records), pageStart, bodyHeight + contentHeight, bodyPaint)
            // Counts API entries only, not the opening and closing rows.
            canvas.drawText(api.statements.size.toString(), (pageWidth / 4f) * 3f, bodyHeight + contentHeight, bodyPaint)
            canvas.drawText(context.getString(R.string.cr_report_generated_on), pageStart, bodyHeight + 95f, bodyPaint)
            canvas.drawText(DateFormat.format("MMMM d, yyyy ", Date().time).toString(), (pageWidth / 4f) * 3f, bodyHeight + 95f, bodyPaint)

            bodyPaint.strokeWidth = 3f

            canvas.drawLine(pageStart, bodyHeight + 60f, pageWidth - pageStart, bodyHeight + 60f, bodyPaint)
            canvas.drawLine(pageStart, bodyHeight, pageWidth - pageStart, bodyHeight, bodyPaint)
            canvas.drawLine(pageStart, bodyHeight + 120f, pageWidth - pageStart, bodyHeight + 120f, bodyPaint)

            pdfDocument.finishPage(pdfDocumentPage)
        } catch (e: Exception) {
            // Errors are logged and not rethrown, so createPdfAndSave still goes on to the write
            // step.
            Logger.error(e)
        }
        return bodyHeight
    }

    /**
     * Draws the account summary onto the shared canvas between the separators at 150 and 415,
     * using the pageWidth set earlier. Name, number, interest rate and currency go in the left
     * value column at x 300, and the opening and closing balances on the right at x 700.
     */
    private fun getUserBody(loginApi: LoginApi, accountNumber: String?, openingBalance: String?, closingBalance: String?, fromDate: String?, toDate: String?, accountName: String, bankAccount: List<BankAccountInformation>) {
        var currency = ""
        for (bankAccount in bankAccount) {
            if (bankAccount.accountNumber == accountNumber) {
                currency = bankAccount.currencyCode
                break
            }
        }
        val paint = Paint()
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.color = context.resources.getColor(R.color.black)
        paint.textSize = 30f

        canvas.drawText(context.getString(R.string.cr_electronic_account_statement), 50f, 190f, paint)
        canvas.drawText("From $fromDate To $toDate", (pageWidth / 2f) + 100f, 190f, paint)

        val regularPaint = Paint()
        regularPaint.textSize = 30f

        canvas.drawText(context.getString(R.string.cr_account_name), 50f, 240f, regularPaint)

        // Names with more than two words are split over two lines
        val names = accountName.split(" ".toRegex()).toTypedArray()
        // Example: "Alpha Beta Gamma Delta" draws "Alpha Beta" at 240 and "Gamma Delta " at 270;
        // the two-line name pushes the account number, interest and currency rows down by 35.
        val isHavingTypography = names.count() > 2
        if (isHavingTypography) {
            canvas.drawText(names[0] + " " + names[1], pageWidth / 4f, 240f, regularPaint)
            val stringBuilder = StringBuilder()
            for (i in 2 until names.count()) {
                stringBuilder.append(names[i]).append(" ")
            }
            canvas.drawText(stringBuilder.toString(), pageWidth / 4f, 270f, regularPaint)
        } else {
            canvas.drawText(accountName, pageWidth / 4f, 240f, regularPaint)
        }

        canvas.drawText(context.getString(R.string.cr_account_number), 50f, if (isHavingTypography) 310f else 275f, regularPaint)
        canvas.drawText(accountNumber ?: context.getString(R.string.cr_na), pageWidth / 4f, if (isHavingTypography) 310f else 275f, regularPaint)

        canvas.drawText(context.getString(R.string.opening_balance), (pageWidth / 2f) + 100f, 240f, regularPaint)
        canvas.drawText(context.getString(R.string.closing_balance), (pageWidth / 2f) + 100f, 340f, regularPaint)

        // Each balance prints the currency and the value on separate lines; a null balance prints
        // only the not-available text.
        if (openingBalance != null) {
            canvas.drawText("$currency.", (pageWidth / 2f) + 100f, 275f, regularPaint)
            canvas.drawText(openingBalance, (pageWidth / 2f) + 100f, 305f, regularPaint)
        } else {
            canvas.drawText(context.getString(R.string.cr_na), (pageWidth / 2f) + 100f, 275f, regularPaint)
        }

        if (closingBalance != null) {
            canvas.drawText("$currency.", (pageWidth / 2f) + 100f, 370f, regularPaint)
            canvas.drawText(closingBalance, (pageWidth / 2f) + 100f, 400f, regularPaint)
        } else {
            canvas.drawText(context.getString(R.string.cr_na), (pageWidth / 2f) + 100f, 370f, regularPaint)
        }

        canvas.drawText(context.getString(R.string.cr_interest_rate), 50f, if (isHavingTypography) 345f else 310f, regularPaint)
        canvas.drawText(context.getString(R.string.cr_currency_code), 50f, if (isHavingTypography) 380f else 345f, regularPaint)
        // Values come from the first exactly matching account. The interest rate is skipped when
        // empty, and with no match only the labels appear.
        for (bankAccountInformation in bankAccount) {
            if (bankAccountInformation.accountNumber == accountNumber) {
                if (bankAccountInformation.interestRate.isNotEmpty()) {
                    canvas.drawText(bankAccountInformation.interestRate, pageWidth / 4f, if (isHavingTypography) 345f else 310f, regularPaint)
                }
                canvas.drawText(bankAccountInformation.currencyCode, pageWidth / 4f, if (isHavingTypography) 380f else 345f, regularPaint)
                break
            }
        }
    }

    /**
     * Maps the save result to the destination path on success, or to an empty string otherwise.
     */
    override fun createPdf(): Single<String> {
        return createPdfAndSave().map {
            if (it) destinationFile
            else ""
        }
    }
}
