/*
 * Produces ready-made FoneLoan response objects for the enrollment, eligibility, application,
 * active-loan and settlement flows by parsing fixed JSON text. Every method takes the same path:
 * concatenate a JSON string, parse it with a new Gson instance into the response model, and wrap
 * the result in a single-item Observable. The object holds no state, so methods can be called in
 * any order and each call builds a new model instance. LoanDetailsApi receives three differently
 * shaped documents (a single loan, a loan history list and an active loan), so that model's field
 * names and types decide which keys survive parsing.
 */
package com.dalbetra.brarilia.android.foneloan.core.tester

import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.brarilia.android.foneloan.core.domain.model.AccountEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.ApplyForLoanApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanEligibilityInfoApi
import com.dalbetra.brarilia.android.foneloan.core.domain.model.PartialLoanSettlementDetailsApi
import io.reactivex.Observable
import com.google.gson.Gson
/**
 * Supplies sample FoneLoan responses parsed from fixed JSON strings.
 */
object FoneLoanTester {

    /**
     * Each method returns a fixed response wrapped with Observable.just, so callers can swap it in for the
     * network call with the same reactive type.
     */
    fun receiveCvv(): Observable<ApiModel> {
        // The escaped newlines and indentation only lay out the text; Gson skips JSON whitespace
        // and binds success, message and code by matching them to field names of ApiModel.
        val jsonString = "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Cvv Received\",\n" +
                "  \"code\": 0\n" +
                "}"

        // Parsing happens when the method runs, not on subscription, so a malformed string would
        // throw a JsonSyntaxException from the method instead of arriving as onError;
        // Observable.just then emits the one parsed object and completes.
        return Observable.just(Gson().fromJson(jsonString, ApiModel::class.java))
    }

    fun accountEligibilityInfo(): Observable<AccountEligibilityInfoApi> {
        // The Y/N permission flags are quoted strings, not JSON booleans, so the model fields they
        // bind to must read strings. accountDetails and customerDetails are nested objects that
        // Gson builds through whatever types the model declares for those two names; success is
        // false in this response even though every data field is filled.
        val jsonString = "{\n" +
                "  \"success\": false,\n" +
                "  \"message\": \"Account verification completed\",\n" +
                "  \"code\": 0,\n" +
                "  \"customerStage\": \"ACTIVE_LOAN\",\n" +
                "  \"registrationId\": \"FC-1\",\n" +
                "  \"allowChangeEmail\": \"N\",\n" +
                "  \"allowResendEmail\": \"N\",\n" +
                "  \"emailAddress\": \"customer@mail.example\",\n" +
                "  \"accountDetails\": {\n" +
                "    \"accountNumber\": \"987987987\",\n" +
                "    \"accountHolderName\": \"Jane D\",\n" +
                "    \"accountType\": \"saving\",\n" +
                "    \"accountBranch\": \"Hattisar Branch\",\n" +
                "    \"loanStatusText\": \"ACTIVE\"\n" +
                "  },\n" +
                "  \"customerDetails\": {\n" +
                "    \"name\": \"Jane Doe\",\n" +
                "    \"mobileNumber\": \"9800000001\",\n" +
                "    \"address\": \"Kathmandu\",\n" +
                "    \"gender\": \"M\"\n" +
                "  }\n" +
                "}"

        return Observable.just(Gson().fromJson(jsonString, AccountEligibilityInfoApi::class.java))
    }

    fun foneLoanInitialData(): Observable<FoneLoanInitialDataV2> {

        // creditPeriod is a bare JSON number while allowedPrincipalAmount is quoted; Gson's
        // default number adapters also accept quoted numeric text, so either form can bind to a
        // numeric field.
        val jsonString = "{\n" +
                "\"creditPeriod\": 30,\n" +
                "\"allowedPrincipalAmount\": \"200000\",\n" +
                "\"termsUrl\": \"url\"\n" +
                "}"

        return Observable.just(Gson().fromJson(jsonString, FoneLoanInitialDataV2::class.java))
    }

    fun loanDetails(): Observable<LoanDetailsApi> {
        // loanId 2649345378123412 is larger than Int.MAX_VALUE (2147483647), so the field it binds
        // to must be Long, Double or String; an Int field would make Gson throw. Where amounts
        // derive from each other they agree: loanAmount 5000 minus processingFee 750 equals
        // amountReceived 4250.
        val jsonString = "{\n" +
                "  \"success\": true,\n" +
                "  \"code\": 0,\n" +
                "  \"loanId\": 2649345378123412,\n" +
                "  \"loanProcessedDate\": \"05-10-2019\",\n" +
                "  \"maturityDate\": \"06-10-2019\",\n" +
                "  \"accountNumber\": \"96506666\",\n" +
                "  \"totalIntrestAmount\": \"96.25\",\n" +
                "  \"totalPaidAmount\": \"5336.25\",\n" +
                "  \"totalAmount\": \"5336.25\",\n" +
                "  \"lateDays\": \"33\",\n" +
                "  \"validFrom\": \"28/02/20\",\n" +
                "  \"validThrough\": \"28/02/22\",\n" +
                "  \"accountName\": \"John Smith\",\n" +
                "  \"loanStatus\": \"PAID\",\n" +
                "  \"loanAmount\": \"5000\",\n" +
                "  \"processingFee\": \"750.0\",\n" +
                "  \"lateFeePaid\": \"120.0\",\n" +
                "  \"amountPaid\": \"5336.25\",\n" +
                "  \"amountReceived\": \"4250.0\",\n" +
                "  \"interestAmountPaid\": \"2.74\",\n" +
                "  \"loanPaidDate\": \"08-11-2019\",\n" +
                "  \"intrestRateRemarks\": \"\",\n" +
                "  \"lateFeeRemarks\": \"\",\n" +
                "  \"intrestAfterMaturityRemarks\": \"\",\n" +
                "  \"currencyCode\": \"NPR\",\n" +
                "  \"settlements\": [\n" +
                "    {\n" +
                "      \"paidDate\": \"08-10-2019\",\n" +
                "      \"paidAmount\": \"5336.25\",\n" +
                "      \"payableAmount\": \"5336.25\",\n" +
                "      \"remainingAmount\": \"0.0\",\n" +
                "      \"lateFee\": \"0.0\",\n" +
                "      \"interestAmount\": \"466\",\n" +
                "      \"principalAmount\": \"567800\",\n" +
                "      \"processingFeeRate\": \"1%\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"paidDate\": \"11-10-2019\",\n" +
                "      \"paidAmount\": \"336.25\",\n" +
                "      \"payableAmount\": \"533.25\",\n" +
                "      \"remainingAmount\": \"0.0\",\n" +
                "      \"lateFee\": \"0.0\",\n" +
                "      \"interestAmount\": \"466\",\n" +
                "      \"principalAmount\": \"567800\",\n" +
                "      \"processingFeeRate\": \"2%\"\n" +
                "    }\n" +
                "  ]\n" +
                "}"

        // settlements is a JSON array of two objects, so Gson fills a list in array order, one
        // element per settlement, each carrying its own processingFeeRate as a percent string.
        return Observable.just(Gson().fromJson(jsonString, LoanDetailsApi::class.java))
    }

    fun loanSettlementHistory(): Observable<LoanDetailsApi> {
        // The top level holds only success and the allLoansDetail array, with no message or code;
        // keys that LoanDetailsApi does not declare are skipped by Gson, and declared fields with
        // no key keep the value the object was created with. Only the first entry carries
        // paidDate, so the other five leave that field unset. Entries 241 and 242 carry identical
        // values apart from loanId, and both remain as separate list elements.
        val jsonString = "{\n" +
                "  \"success\": true,\n" +
                "  \"allLoansDetail\": [\n" +
                "    {\n" +
                "      \"loanId\": 227,\n" +
                "      \"loanProcessedDate\": \"05-10-2019\",\n" +
                "      \"maturityDate\": \"06-10-2019\",\n" +
                "      \"accountNumber\": \"96506666\",\n" +
                "      \"depositAmount\": \"4250.0\",\n" +
                "      \"interestAmount\": \"96.25\",\n" +
                "      \"paidAmount\": \"5336.25\",\n" +
                "      \"lateFeeAmount\": \"240.0\",\n" +
                "      \"lateByDayes\": 33,\n" +
                "      \"currencyCode\": \"NPR\",\n" +
                "      \"paidDate\": \"05-10-2019\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"loanId\": 231,\n" +
                "      \"loanProcessedDate\": \"01-10-2019\",\n" +
                "      \"maturityDate\": \"02-10-2019\",\n" +
                "      \"accountNumber\": \"96506666\",\n" +
                "      \"depositAmount\": \"25370.0\",\n" +
                "      \"interestAmount\": \"648.36\",\n" +
                "      \"paidAmount\": \"32548.36\",\n" +
                "      \"lateFeeAmount\": \"2400.0\",\n" +
                "      \"lateByDayes\": 37,\n" +
                "      \"currencyCode\": \"NPR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"loanId\": 241,\n" +
                "      \"loanProcessedDate\": \"19-11-2019\",\n" +
                "      \"maturityDate\": \"21-11-2019\",\n" +
                "      \"accountNumber\": \"900101779947125\",\n" +
                "      \"depositAmount\": \"430.0\",\n" +
                "      \"interestAmount\": \"24.28\",\n" +
                "      \"paidAmount\": \"0.0\",\n" +
                "      \"lateFeeAmount\": \"1200.0\",\n" +
                "      \"lateByDayes\": 26,\n" +
                "      \"currencyCode\": \"NPR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"loanId\": 242,\n" +
                "      \"loanProcessedDate\": \"19-11-2019\",\n" +
                "      \"maturityDate\": \"21-11-2019\",\n" +
                "      \"accountNumber\": \"900101779947125\",\n" +
                "      \"depositAmount\": \"430.0\",\n" +
                "      \"interestAmount\": \"24.28\",\n" +
                "      \"paidAmount\": \"0.0\",\n" +
                "      \"lateFeeAmount\": \"1200.0\",\n" +
                "      \"lateByDayes\": 26,\n" +
                "      \"currencyCode\": \"NPR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"loanId\": 261,\n" +
                "      \"loanProcessedDate\": \"29-11-2019\",\n" +
                "      \"maturityDate\": \"06-12-2019\",\n" +
                "      \"accountNumber\": \"900101779947125\",\n" +
                "      \"depositAmount\": \"4300.0\",\n" +
                "      \"interestAmount\": \"19.18\",\n" +
                "      \"paidAmount\": \"0.0\",\n" +
                "      \"lateFeeAmount\": \"0.0\",\n" +
                "      \"lateByDayes\": 0,\n" +
                "      \"currencyCode\": \"NPR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"loanId\": 298,\n" +
                "      \"loanProcessedDate\": \"10-12-2019\",\n" +
                "      \"maturityDate\": \"20-12-2019\",\n" +
                "      \"accountNumber\": \"900101779947126\",\n" +
                "      \"depositAmount\": \"1290.0\",\n" +
                "      \"interestAmount\": \"8.22\",\n" +
                "      \"paidAmount\": \"0.0\",\n" +
                "      \"lateFeeAmount\": \"0.0\",\n" +
                "      \"lateByDayes\": 0,\n" +
                "      \"currencyCode\": \"NPR\"\n" +
                "    }\n" +
                "  ]\n" +
                "}"

        // lateByDayes is a bare number in every entry while the money fields are quoted strings;
        // the key's spelling has to match the model's field name for the value to bind.
        return Observable.just(Gson().fromJson(jsonString, LoanDetailsApi::class.java))
    }

    fun loanEligibilityInfo(): Observable<LoanEligibilityInfoApi> {
        // The figures derive from one another: 1% of eligibleLoanAmount 50000 is the processingFee
        // 500, and 50000 − 500 gives depositAmount 49500. maturityDate here is a year-month-day
        // string with a time part, unlike the day-month-year dates in loanDetails, so anything
        // parsing it needs that pattern.
        val jsonString = "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Loan Eligibility Data Obtained Successfully\",\n" +
                "  \"code\": 0,\n" +
                "  \"eligibleLoanAmount\": \"50000\",\n" +
                "  \"requestedLoanAmount\": \"50000\",\n" +
                "  \"processingFee\": \"500\",\n" +
                "  \"depositAmount\": \"49500\",\n" +
                "  \"interestRateRemarks\": \"14% per annum\",\n" +
                "  \"maturityDate\": \"2019-11-18 11:17:55\",\n" +
                "  \"totalPayableAmount\": \"50600\",\n" +
                "  \"lateFeeRemarks\": \"Rs. 300 per 30 late days\",\n" +
                "  \"fcEligibilityId\": \"23\",\n" +
                "  \"currencyCode\": \"NPR\",\n" +
                "  \"loanTermsTemplate\": \"Loan Terms\",\n" +
                "  \"processingFeeRate\": \"1%\"\n" +
                "}"

        return Observable.just(Gson().fromJson(jsonString, LoanEligibilityInfoApi::class.java))
    }

    fun applyForLoan(): Observable<ApplyForLoanApi> {
        // loanDetails nests the same eligibility figures as loanEligibilityInfo (50000, 500,
        // 49500, 50600), and the message quotes the 49,500 depositAmount; its maturityDate is
        // date-only, without the time part.
        val jsonString = "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Congratulations, Loan amount Rs. 49,500 has been deposited to your account\",\n" +
                "  \"code\": 0,\n" +
                "  \"loanDetails\": {\n" +
                "    \"eligibleLoanAmount\": \"50000\",\n" +
                "    \"processingFee\": \"500\",\n" +
                "    \"depositAmount\": \"49500\",\n" +
                "    \"interestRateRemarks\": \"14% per annum\",\n" +
                "    \"maturityDate\": \"2019-11-18\",\n" +
                "    \"totalPayableAmount\": \"50600\",\n" +
                "    \"lateFeeRemarks\": \"Rs. 300 per 30 late days\"\n" +
                "  }\n" +
                "}"

        return Observable.just(Gson().fromJson(jsonString, ApplyForLoanApi::class.java))
    }

    fun activeLoanDetails(): Observable<LoanDetailsApi> {
        // This third shape for LoanDetailsApi sends loanId as a quoted string and lateDays as a
        // bare number, the reverse of loanDetails, so those fields must accept both forms; Gson's
        // String adapter reads a bare number as its text and its number adapters read quoted
        // digits. depositAmount 49500 is loanAmount 50000 minus processingFee 500, the 1% given by
        // processingFeeRate.
        val jsonString = "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Active loan details fetched\",\n" +
                "  \"code\": 0,\n" +
                "  \"customerStage\": \"ACTIVE_LOAN\",\n" +
                "  \"loanStatusText\": \"ACTIVE\",\n" +
                "  \"payableAmount\": \"50600\",\n" +
                "  \"remainingPayableAmount\": \"0\",\n" +
                "  \"daysLeftRemarks\": \"10 days\",\n" +
                "  \"paidAmount\": \"0\",\n" +
                "  \"maturityDate\": \"2019-11-28 11:27:44\",\n" +
                "  \"daysLateRemarks\": \"5 days\",\n" +
                "  \"lateDays\": 0,\n" +
                "  \"loanId\": \"4321123545125487\",\n" +
                "  \"validFrom\": \"28/02/20\",\n" +
                "  \"validThrough\": \"28/02/22\",\n" +
                "  \"accountName\": \"John Smith\",\n" +
                "  \"loanAmount\": \"50000\",\n" +
                "  \"depositAmount\": \"49500\",\n" +
                "  \"processingFee\": \"500\",\n" +
                "  \"interestRateRemarks\": \"interest at 14%\",\n" +
                "  \"interestAmount\": \"123\",\n" +
                "  \"loanProcessedDate\": \"2019-10-29 11:27:44\",\n" +
                "  \"lateFeeRemarks\": \"300 for 30 days\",\n" +
                "  \"lateFee\": \"300\",\n" +
                "  \"interestAfterMaturityRemarks\": \"Loan Interest at 14% \",\n" +
                "  \"realtimeTxnStatus\": \"TIMEOUT\",\n" +
                "  \"accountNumber\": \"097087986\",\n" +
                "  \"accountName\": \"Jane Doe\",\n" +
                "  \"currencyCode\": \"NPR\",\n" +
                "  \"processingFeeRate\": \"1%\"\n" +
                "}"

        // Unlike loanDetails this response carries customerStage, loanStatusText and
        // realtimeTxnStatus (TIMEOUT); these values bind only if LoanDetailsApi declares fields
        // with those names.
        return Observable.just(Gson().fromJson(jsonString, LoanDetailsApi::class.java))
    }

    fun partialLoanSettlementDetails(): Observable<PartialLoanSettlementDetailsApi> {
        // details holds two identical entries; in each, remainingAmount 46600 is payableAmount
        // 50600 minus paidAmount 4000. Dates are year-month-day without time, and each entry
        // repeats currencyCode rather than taking one from the top level.
        val jsonString = "{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"Partial Settlement Details fetched Successfully\",\n" +
                "  \"code\": 0,\n" +
                "  \"details\": [\n" +
                "    {\n" +
                "      \"paidDate\": \"2019-09-10\",\n" +
                "      \"paidAmount\": \"4000\",\n" +
                "      \"payableAmount\": \"50600\",\n" +
                "      \"remainingAmount\": \"46600\",\n" +
                "      \"lateFee\": \"300\",\n" +
                "      \"interestAmount\": \"466\",\n" +
                "      \"principalAmount\": \"567800\",\n" +
                "      \"currencyCode\": \"NPR\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"paidDate\": \"2019-09-10\",\n" +
                "      \"paidAmount\": \"4000\",\n" +
                "      \"payableAmount\": \"50600\",\n" +
                "      \"remainingAmount\": \"46600\",\n" +
                "      \"lateFee\": \"300\",\n" +
                "      \"interestAmount\": \"466\",\n" +
                "      \"principalAmount\": \"567800\",\n" +
                "      \"currencyCode\": \"NPR\"\n" +
                "    }\n" +
                "  ]\n" +
                "}"

        // Gson fills the details array into whatever collection type
        // PartialLoanSettlementDetailsApi declares, keeping both identical entries in array order.
        return Observable.just(Gson().fromJson(jsonString, PartialLoanSettlementDetailsApi::class.java))
    }
}
