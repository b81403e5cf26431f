/*
 * Turns JSON text written into the code into loan domain objects, with no input read from
 * anywhere. Each function passes a string literal to a newly built Gson, which maps it by field
 * name onto the requested model class, and wraps the result with Observable.just. Parsing happens
 * when the function is called, before anything subscribes. A malformed literal or a type mismatch
 * therefore throws straight to the caller rather than arriving through onError. The functions
 * share no state and can be called in any order or repeatedly, and each call parses its text again
 * and yields a new object.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.tester

import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.ApplyForLoanApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.DashboardLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.EMIPeriodsV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.FoneLoanInitialDataV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanEligibilityInfoApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.LoanTypesApi
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PastLoansApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PaymentRecordApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.QRLoanEligibilityInfoApiV2

import io.reactivex.Observable
import com.google.gson.Gson
/**
 * Declared as a Kotlin object, so there is a single instance and its functions are called as
 * FoneLoanTesterV2.name(). It holds no fields, so calls made from different threads cannot affect
 * one another through it.
 */
object FoneLoanTesterV2 {
    /**
     * Initial loan configuration, in which every value, including the amounts and the Y flag, is
     * sent as a JSON string. The model's property types decide whether Gson keeps each value as
     * text or converts it, for example "30" into a number.
     */
    fun foneLoanInitialData(): Observable<FoneLoanInitialDataV2> {
        // A default Gson uses property names as JSON keys with no naming policy, so each key here
        // must match a property name or its SerializedName annotation. JSON keys that match no
        // property are skipped while reading.
        val response = Gson().fromJson("""
            {
                            "creditPeriod": "30" ,
                            "allowedPrincipalAmount": "200000" ,
                            "termsUrl": "url" , 
                            "hasEMILoanConfiguration": "Y" , 
                            "emiMinimumLoanAmount": "500" , 
                            "minimumLoanAmount": "500"
                            }
        """.trimIndent(), FoneLoanInitialDataV2::class.java)
        // Observable.just holds this one parsed instance and gives it to each subscriber, followed
        // by completion. Every subscriber of the returned Observable therefore shares the same
        // object, and a change made to it by one subscriber is seen by later ones.
        return Observable.just(response)

    }

    /**
     * Dashboard summary whose amounts, dates and countdowns already arrive as display text, such
     * as "NPR 15,023.45", "May 25, 2021" or "8D left". A consumer can show them as they are, but
     * must strip the prefix and separators before treating any of them as a number.
     */
    fun dashboardLoanDetails(): Observable<DashboardLoanDetailsApiV2> {
        // The body nests customerDetail, virtualCard and loanDetail under data, one level below
        // success and message. The model needs matching nested classes for Gson to fill these
        // blocks.
        val response = Gson().fromJson("""
            {
              "success": true,
              "message": "Dashboard detail fetched successfully",
              "data": {
                "customerDetail": {
                  "status": "ACTIVE",
                  "hasLoanHistory": "Y"
                },
                "virtualCard": {
                  "bankName": "Sample Finance Co.",
                  "loanNumber": "1036007933030059",
                  "cvv": "1234",
                  "customerName": "SAMPLE CARDHOLDER",
                  "validFrom": "25/04/21",
                  "validThru": "25/07/21"
                },
                "loanDetail": {
                  "totalOutstanding": "NPR 15,023.45",
                  "emiAmount": "NPR 5,158.80",
                  "nextDueDate": "May 25, 2021",
                  "daysLeftForNextEMI": "8D left",
                  "loanAmount": "NPR 15,023.45",
                  "totalPayableAmount": "NPR 15,023.45",
                  "currentEmiPeriod": "1 of 3",
                  "overdueAmount": "NPR 12,240.80",
                  "overdueDays": "2D OVERDUE",
                  "isEmi": "Y",
                  "isQRTransaction": "Y"
                }
              }
            }
        """.trimIndent(),DashboardLoanDetailsApiV2::class.java)
        // Emission happens synchronously on the subscribing thread, unless the caller applies
        // subscribeOn or observeOn.
        return Observable.just(response)
    }

    /**
     * Tenure options for an EMI loan. loanTenures gives the selectable tenures as strings, and
     * loanTenureResponse gives one quote per tenure. Only the quotes for tenures 3 and 18 contain
     * monthlyEMI, so code reading that property must handle its absence on the other two entries.
     */
    fun emiPeriods(requestData: Map<String, Any?>): Observable<EMIPeriodsV2> {
        // Gson keeps JSON array order when filling a list property, so the quotes come out as
        // tenures 1, 3, 9 and 18 in that sequence.
        val response = Gson().fromJson("""
            {
              "success": true,
              "message": "Active loan details fetched",
              "code": "0",
               "loanTenures": [
                  "1",
                  "2",
                  "3",
                  "4"
              ],
              "loanTenureResponse": [
                {
                  "loanAmount": "30000",
                  "loanTenure": "1",
                  "interestRate": "15%",
                  "totalPayableAmountOnMaturity": "30369.9"
                },
                {
                  "loanAmount": "30000",
                  "loanTenure": "3",
                  "interestRate": "15%",
                  "totalPayableAmountOnMaturity": "30369.9",
                  "monthlyEMI": "10200"
                },
                {
                  "loanAmount": "30000",
                  "loanTenure": "9",
                  "interestRate": "15%",
                  "totalPayableAmountOnMaturity": "30369.9"
                },
                {
                  "loanAmount": "30000",
                  "loanTenure": "18",
                  "interestRate": "15%",
                  "totalPayableAmountOnMaturity": "30369.9",
                  "monthlyEMI": "10200"
                }
              ]
            }
        """.trimIndent(),EMIPeriodsV2::class.java)

        // All four quotes share the loan amount 30000, the 15% rate and the maturity total
        // 30369.9; only the tenure and the presence of monthlyEMI differ between them.
        return Observable.just(response)

    }

    /**
     * Catalogue of loan types. Each entry pairs display text, a name and a description, with a
     * short code: oneMonth, emiLoan, qrEMI or all.
     */
    fun getLoantypes(): Observable<LoanTypesApi> {
        // The list sits at data.loanTypeList, so Gson fills it only if the model has a data object
        // holding a list property with that name.
        val response = Gson().fromJson("""
            {
              "success": true,
              "message": "Loan Type fetched successfully",
              "data": {
              "loanTypeList": [
                {
                  "name": "1 Month Loan",
                  "description": "This is a 1 month loan",
                  "code": "oneMonth"
                },
                {
                  "name": "EMI Loan",
                  "description": "This is a EMI loan",
                  "code": "emiLoan"
                },
                {
                  "name": "EMI Loan via QR",
                  "description": "This is a 1 month loan",
                  "code": "qrEMI"
                },
                {
                  "name": "All (default)",
                  "description": "This is a 1 month loan",
                  "code": "all"
                }
              ]
              }
            }
        """.trimIndent(), LoanTypesApi::class.java)

        // The entries keep their written order, so the code all is the last element of the parsed
        // list.
        return Observable.just(response)
    }

    /**
     * Eligibility quote made of three parts: a top-level EMI summary, a nested
     * thirdPartyLoanDetails block, and emiLoanSchedules keyed by year.
     */
    fun loanEligibilityInfo(requestData: Map<String, Any?>): Observable<LoanEligibilityInfoApiV2> {
        // The third-party figures follow a 1% processing fee: 1% of the 50000 requested is 500,
        // and 50000 minus 500 gives the 49500 depositAmount. code is the number 0 at the top level
        // but the string "0" inside thirdPartyLoanDetails. Each model's declared type decides how
        // Gson reads it, and Gson's string adapter also accepts a bare number.
        val response = Gson().fromJson("""
            {
              "success": true,
              "message": "Loan Eligibility Data Obtained Successfully",
              "code": 0,
              "isEMI": "Y",
              "monthlyEMI": "10000",
              "totalInterestAmount": "500",
              "loanAmountForEMI": "500",
              "creditLimitForEMI": "500",
              "thirdPartyLoanDetails": {
                "success": true,
                "message": "Third Party loan details fetched",
                "code": "0",
                "eligibleLoanAmount": "50000",
                "requestedLoanAmount": "50000",
                "processingFee": "500",
                "depositAmount": "49500",
                "interestRateRemarks": "14% per annum",
                "maturityDate": "2019-11-18",
                "totalPayableAmount": "50600",
                "lateFeeRemarks": "Rs. 300 per 30 late days",
                "fcEligibilityId": "42",
                "currencyCode": "NPR",
                "processingFeeRate": "1%",
                "loanTermsTemplate": "test",
                "loanTermsVersion": "1",
                "enableMonthlyInterestRate": true,
                "monthlyInterestRate": "1.67",
                "monthlyInterestRateRemark": "1.67% per month",
                "lienAmount": "5000",
                "fixedDepositAccountNumber": "111111111111",
                "eligibleParameter": "Fixed deposit"
              },
              "emiLoanSchedules": {
              "2021": [
                {
                  "installmentNumber": "1",
                  "emiDate": "Mar 21, 2021",
                  "beginningBalance": "4500",
                  "emiAmount": "1525.07",
                  "principalAmount": "1488",
                  "interestAmount": "37.5",
                  "endingBalance": "3000.01"
                },
                {
                  "installmentNumber": "2",
                  "emiDate": "Apr 21, 2021",
                  "beginningBalance": "4700",
                  "emiAmount": "1550.07",
                  "principalAmount": "1488",
                  "interestAmount": "10.5",
                  "endingBalance": "5000.01"
                },
                {
                  "installmentNumber": "2",
                  "emiDate": "Apr 21, 2021",
                  "beginningBalance": "4700",
                  "emiAmount": "1550.07",
                  "principalAmount": "1488",
                  "interestAmount": "10.5",
                  "endingBalance": "5000.01"
                },
                {
                  "installmentNumber": "2",
                  "emiDate": "Apr 21, 2021",
                  "beginningBalance": "4700",
                  "emiAmount": "1550.07",
                  "principalAmount": "1488",
                  "interestAmount": "10.5",
                  "endingBalance": "5000.01"
                },
                {
                  "installmentNumber": "3",
                  "emiDate": "May 21, 2021",
                  "beginningBalance": "4600",
                  "emiAmount": "1530.07",
                  "principalAmount": "1488",
                  "interestAmount": "30.5",
                  "endingBalance": "4000.01"
                }
              ],
              "2022": [
                {
                  "installmentNumber": "1",
                  "emiDate": "Mar 21, 2022",
                  "beginningBalance": "4500",
                  "emiAmount": "1525.07",
                  "principalAmount": "1488",
                  "interestAmount": "37.5",
                  "endingBalance": "3000.01"
                },
                {
                  "installmentNumber": "2",
                  "emiDate": "Apr 21, 2022",
                  "beginningBalance": "4700",
                  "emiAmount": "1550.07",
                  "principalAmount": "1488",
                  "interestAmount": "10.5",
                  "endingBalance": "5000.01"
                },
                {
                  "installmentNumber": "2",
                  "emiDate": "Apr 21, 2022",
                  "beginningBalance": "4700",
                  "emiAmount": "1550.07",
                  "principalAmount": "1488",
                  "interestAmount": "10.5",
                  "endingBalance": "5000.01"
                },
                {
                  "installmentNumber": "3",
                  "emiDate": "May 21, 2022",
                  "beginningBalance": "4600",
                  "emiAmount": "1530.07",
                  "principalAmount": "1488",
                  "interestAmount": "30.5",
                  "endingBalance": "4000.01"
                }
              ]
              }
            }
        """.trimIndent(), LoanEligibilityInfoApiV2::class.java)

        // emiLoanSchedules is a JSON object whose keys are year strings, each holding an array of
        // instalment rows. It fits a map from year to a list of rows, and the rows within a year
        // keep their written order.
        return Observable.just(response)

    }

    /**
     * Result of account verification. It holds the customer stage, Y/N permission flags for the
     * email, a nested accountDetails block with EMI month options, and a nested customerDetails
     * block.
     */
    fun accountEligibilityInfo(): Observable<AccountEligibilityInfoApiV2> {
        // hasLoanHistory is a JSON boolean here, while allowChangeEmail and the other flags are
        // Y/N strings. If a Y/N string were read into a Boolean property, Gson's boolean adapter
        // would apply Boolean.parseBoolean and turn "Y" into false. Those flags therefore suit
        // String properties on this default Gson.
        val response = Gson().fromJson("""
            {
              "success": true,
              "message": "Account verification completed",
              "code": 0,
              "customerStage": "ACTIVE_LOAN",
              "registrationId": "FC-1",
              "hasLoanHistory": true,
              "allowChangeEmail": "N",
              "allowResendEmail": "N",
              "emailAddress": "customer@mail.example",
              "isQRTransaction": "Y",
              "interestRate": "14% per annum",
              "accountDetails": {
                "accountNumber": "111122223333",
                "accountHolderName": "Sample Holder",
                "accountType": "Saving Account",
                "accountBranch": "Hattisar Branch",
                "loanStatusText": "OVERDUE",
                "eligibleLoanAmount": "100000",
                "isEMIEligible": "Y",
                "emiMonths": [
                  "1",
                  "2",
                  "3",
                  "4"
              ]
              },
              "customerDetails": {
                "name": "Sample Customer",
                "mobileNumber": "9800000000",
                "address": "Kathmandu",
                "gender": "M"
              }
            }
        """.trimIndent(),AccountEligibilityInfoApiV2::class.java)
        // emiMonths lists 1 to 4 as strings inside accountDetails, separately from the tenure list
        // that emiPeriods returns.
        return Observable.just(response)
    }

    /**
     * Past loans, held under data.loanHistoryList. Each row carries preformatted text such as "3
     * INSTALLMENTS" and "Mar 28, 2021". The first three rows share one loanNumber, so code keyed
     * on loanNumber must expect duplicates.
     */
    fun pastLoanHistory(): Observable<PastLoansApiV2> {
        // loanAmount is a plain decimal string like "18543.0" without the NPR prefix, so it can be
        // parsed as a number directly, unlike the dashboard amounts.
        val response = Gson().fromJson("""
            {
              "success": true,
              "message": "Loan history fetched successfully",
              "data": {
              "loanHistoryList": [
                {
                  "loanApplyDate": "Mar 28, 2021",
                  "loanAmount": "18543.0",
                  "installments": "3 INSTALLMENTS",
                  "loanType": "1 Month Loan",
                  "loanNumber": "1234567890"
                },
                {
                  "loanApplyDate": "Mar 28, 2021",
                  "loanAmount": "18543.0",
                  "installments": "3 INSTALLMENTS",
                  "loanType": "1 Month Loan",
                  "loanNumber": "1234567890"
                },
                {
                  "loanApplyDate": "Mar 28, 2021",
                  "loanAmount": "18543.0",
                  "installments": "3 INSTALLMENTS",
                  "loanType": "EMI Loan",
                  "loanNumber": "1234567890"
                },
                {
                  "loanApplyDate": "Mar 28, 2021",
                  "loanAmount": "18543.0",
                  "installments": "6 INSTALLMENTS",
                  "loanType": "EMI Loan",
                  "loanNumber": "1234567891"
                },
                {
                  "loanApplyDate": "Mar 28, 2021",
                  "loanAmount": "18543.0",
                  "installments": "18 INSTALLMENTS",
                  "loanType": "EMI Loan",
                  "loanNumber": "1234567892"
                }
              ]
              }
            }
        """.trimIndent(),PastLoansApiV2::class.java)
        // Five rows are emitted in written order: two of type 1 Month Loan followed by three of
        // type EMI Loan.
        return Observable.just(response)
    }

    /**
     * Loan application result. The message already contains the deposited sum as text, and
     * loanDetails carries it as depositAmount: the 50000 eligible amount minus the 500
     * processingFee gives 49500, which the message shows as Rs. 49,500.
     */
    fun applyForLoan(requestData: Map<String, Any?>): Observable<ApplyForLoanApiV2> {
        val response = Gson().fromJson("""
            {
              "success": true,
              "message": "Congratulations, Loan amount Rs. 49,500 has been deposited to your account",
              "code": 0,
              "loanDetails": {
                "eligibleLoanAmount": "50000",
                "processingFee": "500",
                "depositAmount": "49500",
                "interestRateRemarks": "14% per annum",
                "maturityDate": "2019-11-18",
                "totalPayableAmount": "50600",
                "lateFeeRemarks": "Rs. 300 per 30 late days"
              }
            }
        """.trimIndent(),ApplyForLoanApiV2::class.java)
        return Observable.just(response)
    }

    /**
     * The QR application path returns the same body as applyForLoan into the same
     * ApplyForLoanApiV2 model, so a consumer can handle both results with one code path.
     */
    fun qrLoanApply(requestData: Map<String, Any?>): Observable<ApplyForLoanApiV2> {
        val response = Gson().fromJson("""
            {
              "success": true,
              "message": "Congratulations, Loan amount Rs. 49,500 has been deposited to your account",
              "code": 0,
              "loanDetails": {
                "eligibleLoanAmount": "50000",
                "processingFee": "500",
                "depositAmount": "49500",
                "interestRateRemarks": "14% per annum",
                "maturityDate": "2019-11-18",
                "totalPayableAmount": "50600",
                "lateFeeRemarks": "Rs. 300 per 30 late days"
              }
            }
        """.trimIndent(),ApplyForLoanApiV2::class.java)
        return Observable.just(response)
    }

    /**
     * QR eligibility check, with its result fields nested under a single data object.
     * emailVerified is a JSON boolean and eligibleLoanAmount a numeric string, and customerStage
     * is NO_LOAN here, compared with ACTIVE_LOAN in accountEligibilityInfo.
     */
    fun qrLoanEligibility(requestData: Map<String, Any?>): Observable<QRLoanEligibilityInfoApiV2> {
        val response = Gson().fromJson("""
            {
              "success": true,
              "message": "Customer Eligibility checked successfully",
              "data": {
                "title": "Success",
                "imagePath": "",
                "emailVerified": true,
                "customerStage": "NO_LOAN",
                "accountScheme": "Current",
                "email": "test@mail.example",
                "eligibleLoanAmount": "10000",
                "accountNumber": "900101779947197"
              }
            }
        """.trimIndent(),QRLoanEligibilityInfoApiV2::class.java)
        // data here is one object, not an array, so the model's data property must be a single
        // nested class.
        return Observable.just(response)
    }

    /**
     * Details of a finished loan with status PAID. It uses the same layout as activeLoanDetails
     * but is parsed into PastLoanDetailsApiV2, and its settled rows also carry a paidDate.
     */
    fun pastLoanHistoryDetails(): Observable<PastLoanDetailsApiV2> {
        // In the chart block, remainingAmount 19555.79 matches totalPayableAmount, which is
        // written as "19,555.79". The amount already paid is paidPrincipal plus paidInterest:
        // 7960.14 + 5422.02 = 13382.16.
        val response = Gson().fromJson("""
            {
              "success": true,
              "message": "Active/Overdue Loan Details fetched successfully",
              "data": {
                "virtualCard": {
                  "bankName": "Sample Finance Co.",
                  "loanNumber": "1036007933030059",
                  "cvv": "1234",
                  "customerName": "SAMPLE CARDHOLDER",
                  "validFrom": "25/04/21",
                  "validThru": "25/07/21"
                },
                "chart": {
                  "paidPrincipal": "7960.14",
                  "paidInterest": "5422.02",
                  "remainingAmount": "19555.79"
                },
                "accountNumber": "900101779947169",
                "accountName": "Foneloan Account",
                "branchName": "KTM Branch",
                "totalPayableAmount": "19,555.79",
                "loanApplyDate": "Apr 01, 2021",
                "loanAmount": "NPR 12,000.00",
                "interestRate": "12.0% per annum",
                "penaltyInterestRate": "15.0% per annum",
                "lateFee": "NPR 500.00 per 30 late days",
                "isEmi": "Y",
                "isQRTransaction": "Y",
                "status": "PAID",
                "totalOutstanding": "NPR 30,500.00",
                "loanAdministrationFee": "NPR 5,185.00",
                "overdueAmount": "NPR 15,023.45",
                "emiAmount": "NPR 4,080.27",
                "currentEmiPeriod": "1 of 3",
                "provision": "As your loan EMI liability",
                "paymentTo": "Bhatbhani Super Market",
                "loanPaymentBy": "Sample Remit",
                "schedules": {
                  "paidPrinciple": "NPR 0.0",
                  "paidInterest": "NPR 0.0",
                  "paidInterest": "NPR 500.0"
                },
              "schedules": {
              "remaining": [
                {
                  "emiPaymentDate": "Jun 25, 2021",
                  "payableAmount": "NPR 4,933.44",
                  "principalAmount": "NPR 4,933.44",
                  "interestAmount": "NPR 4,93.44",
                  "balanceAmount": "NPR 44,933.44",
                  "status": "ACTIVE"
                },
                {
                  "emiPaymentDate": "Jun 25, 2021",
                  "payableAmount": "NPR 4,933.44",
                  "principalAmount": "NPR 4,933.44",
                  "interestAmount": "NPR 4,93.44",
                  "balanceAmount": "NPR 44,933.44",
                  "status": "ACTIVE"
                },
                {
                  "emiPaymentDate": "Jun 25, 2021",
                  "payableAmount": "NPR 4,933.44",
                  "principalAmount": "NPR 4,933.44",
                  "interestAmount": "NPR 4,93.44",
                  "balanceAmount": "NPR 44,933.44",
                  "status": "ACTIVE"
                }
              ],
              "settled": [
                {
                  "emiPaymentDate": "Jun 25, 2021",
                  "paidDate": "Jun 25, 2021",
                  "paidAmount": "NPR 4,933.44",
                  "status": "PAID"
                },
                {
                  "emiPaymentDate": "July 25, 2021",
                  "paidDate": "Jun 25, 2021",
                  "paidAmount": "NPR 5,933.44",
                  "status": "PAID"
                },
                {
                  "emiPaymentDate": "Aug 25, 2021",
                  "paidDate": "Jun 25, 2021",
                  "paidAmount": "NPR 3,933.44",
                  "status": "PAID"
                },
                {
                  "emiPaymentDate": "Sep 25, 2021",
                  "paidDate": "Jun 25, 2021",
                  "paidAmount": "NPR 4,933.44",
                  "status": "PAID"
                },
                {
                  "emiPaymentDate": "Jun 25, 2021",
                  "paidDate": "Jun 25, 2021",
                  "paidAmount": "NPR 4,933.44",
                  "status": "PAID"
                }
              ]
              }
              }
            }
        """.trimIndent(),PastLoanDetailsApiV2::class.java)
        return Observable.just(response)
    }

    /**
     * Active loan details with status ACTIVE. Here totalPayableAmount carries the NPR prefix,
     * while the chart values stay plain decimal strings, so only the chart figures convert to
     * numbers without stripping text first.
     */
    fun activeLoanDetails(): Observable<LoanDetailsApiV2> {
        // schedules.remaining holds upcoming rows with payable, principal, interest and balance
        // amounts. schedules.settled holds paid rows with only a date, an amount and a status.
        val response = Gson().fromJson("""
            {
              "success": true,
              "message": "Active/Overdue Loan Details fetched successfully",
              "data": {
                "virtualCard": {
                  "bankName": "Sample Finance Co.",
                  "loanNumber": "1036007933030059",
                  "cvv": "1234",
                  "customerName": "SAMPLE CARDHOLDER",
                  "validFrom": "25/04/21",
                  "validThru": "25/07/21"
                },
                "chart": {
                  "paidPrincipal": "7960.14",
                  "paidInterest": "5422.02",
                  "remainingAmount": "19555.79"
                },
                "accountNumber": "900101779947169",
                "accountName": "Foneloan Account",
                "branchName": "KTM Branch",
                "totalPayableAmount": "NPR 19,555.79",
                "loanApplyDate": "Apr 01, 2021",
                "loanAmount": "NPR 12,000.00",
                "interestRate": "12.0% per annum",
                "penaltyInterestRate": "15.0% per annum",
                "lateFee": "NPR 500.00 per 30 late days",
                "isEmi": "Y",
                "isQRTransaction": "Y",
                "status": "ACTIVE",
                "totalOutstanding": "NPR 30,500.00",
                "loanAdministrationFee": "NPR 5,185.00",
                "overdueAmount": "NPR 15,023.45",
                "emiAmount": "NPR 4,080.27",
                "currentEmiPeriod": "1 of 3",
                "provision": "As your loan EMI liability",
                "paymentTo": "Bhatbhani Super Market",
                "loanPaymentBy": "Sample Remit",
                "schedules": {
                  "paidPrinciple": "0.0",
                  "paidInterest": "0.0",
                  "paidInterest": "500.0"
                },
              "schedules": {
              "remaining": [
                {
                  "emiPaymentDate": "Jun 25, 2021",
                  "payableAmount": "NPR 4,933.44",
                  "principalAmount": "NPR 4,933.44",
                  "interestAmount": "NPR 4,93.44",
                  "balanceAmount": "NPR 44,933.44",
                  "status": "ACTIVE"
                },
                {
                  "emiPaymentDate": "Jun 25, 2021",
                  "payableAmount": "NPR 4,933.44",
                  "principalAmount": "NPR 4,933.44",
                  "interestAmount": "NPR 4,93.44",
                  "balanceAmount": "NPR 44,933.44",
                  "status": "ACTIVE"
                },
                {
                  "emiPaymentDate": "Jun 25, 2021",
                  "payableAmount": "NPR 4,933.44",
                  "principalAmount": "NPR 4,933.44",
                  "interestAmount": "NPR 4,93.44",
                  "balanceAmount": "NPR 44,933.44",
                  "status": "ACTIVE"
                }
              ],
              "settled": [
                {
                  "emiPaymentDate": "Jun 25, 2021",
                  "paidAmount": "NPR 4,933.44",
                  "status": "PAID"
                },
                {
                  "emiPaymentDate": "July 25, 2021",
                  "paidAmount": "NPR 5,933.44",
                  "status": "PAID"
                },
                {
                  "emiPaymentDate": "Aug 25, 2021",
                  "paidAmount": "NPR 3,933.44",
                  "status": "PAID"
                },
                {
                  "emiPaymentDate": "Sep 25, 2021",
                  "paidAmount": "NPR 4,933.44",
                  "status": "PAID"
                },
                {
                  "emiPaymentDate": "Jun 25, 2021",
                  "paidAmount": "NPR 4,933.44",
                  "status": "PAID"
                }
              ]
              }
              }
            }
        """.trimIndent(),LoanDetailsApiV2::class.java)
        // As in every function here, a syntax error in the literal would make fromJson throw
        // JsonSyntaxException at call time, before Observable.just runs.
        return Observable.just(response)
    }

    /**
     * Payment records not yet settled: a list of individual payments, a summary split into late
     * fee, penalty interest, interest and principal, and the loanNumber under data.
     */
    fun notSettledPaymentRecords(): Observable<PaymentRecordApiV2> {
        // The summary parts add up to each record's netPaidAmount: principal 2,500.00 plus
        // interest 0.41 plus zero fees gives 2,500.41. httpStatus arrives as the text OK,
        // alongside the success boolean.
        val response = Gson().fromJson("""
            {
              "httpStatus": "OK",
              "success": true,
              "message": "Successfully fetched payment records.",
              "data": {
                "paymentRecords": [
                  {
                    "paidAt": "May 26, 2021",
                    "loanSettlementSyncNumber": "1234",
                    "netPaidAmount": "NPR 2,500.41"
                  },
                  {
                    "paidAt": "May 26, 2021",
                    "loanSettlementSyncNumber": "1234",
                    "netPaidAmount": "NPR 2,500.41"
                  },{
                    "paidAt": "May 26, 2021",
                    "loanSettlementSyncNumber": "1234",
                    "netPaidAmount": "NPR 2,500.41"
                  },{
                    "paidAt": "May 26, 2021",
                    "loanSettlementSyncNumber": "1234",
                    "netPaidAmount": "NPR 2,500.41"
                  }
                ],
                "paymentRecordSummary": {
                  "lateFee": "NPR 0.00",
                  "penaltyInterest": "NPR 0.00",
                  "interest": "NPR 0.41",
                  "principal": "NPR 2,500.00"
                },
                "loanNumber": "1234"
              }
            }
        """.trimIndent(),PaymentRecordApiV2::class.java)
        return Observable.just(response)
    }

    /**
     * Detail view of one unsettled payment. The record holds its own paid breakdown and an
     * outstanding figure instead of a separate summary block.
     */
    fun notSettledDetailPaymentRecords(): Observable<PaymentRecordApiV2> {
        // This literal is passed without trimIndent and contains blank lines, which does no harm
        // because JSON ignores whitespace between tokens. The breakdown sums to the net amount:
        // late fee 500.00 plus principal 5,000.00 gives 5,500.00.
        val response = Gson().fromJson("""  {

            "httpStatus": "OK",

            "success": true,

            "message": "Successfully fetched payment record details.",

            "data": {

            "paymentRecords": [

                        {

            "paidAt": "Apr 26, 2021",

            "netPaidAmount": "NPR 5,500.00",

            "outstanding": "NPR 8.22",

            "paid": {

            "lateFee": "NPR 500.00",

            "penaltyInterest": "NPR 0.00",

            "interest": "NPR 0.00",

            "principal": "NPR 5,000.00"

                        }

                      }]

                     }

                 }""",PaymentRecordApiV2::class.java)
        return Observable.just(response)
    }

    /**
     * Settled payment records. Each row nests a paid breakdown, and the summary beside the list
     * repeats those same figures, because this body holds a single payment of 2,500.41.
     */
    fun settledPaymentRecords(): Observable<PaymentRecordApiV2> {
        // There is no loanNumber under data in this body, unlike notSettledPaymentRecords, so Gson
        // writes nothing to that property on this parse.
        val response = Gson().fromJson("""
            {

                       "httpStatus": "OK",
                       "success": true,
                       "message": "Successfully fetched payment records.",
                       "data": {
                       "paymentRecords": [{
                       "paidAt": "May 26, 2021",
                       "loanSettlementSyncNumber": "1",
                       "netPaidAmount": "NPR 2,500.41",
                       "paid": {
                       "lateFee": "NPR 0.00",
                       "penaltyInterest": "NPR 0.00",
                       "interest": "NPR 0.41",
                       "principal": "NPR 2,500.00"
                           }
                           }],
                       "paymentRecordSummary": {
                       "lateFee": "NPR 0.00",
                       "penaltyInterest": "NPR 0.00",
                       "interest": "NPR 0.41",
                       "principal": "NPR 2,500.00"
                           }
                         }

                        }
        """.trimIndent(),PaymentRecordApiV2::class.java)
        return Observable.just(response)
    }

    /**
     * Detail of a settled payment. The body matches notSettledDetailPaymentRecords field for
     * field, apart from whitespace, so both functions produce equal data.
     */
    fun settledDetailPaymentRecords(): Observable<PaymentRecordApiV2> {
        // The raw string is not trimmed, and the JSON reader skips the spaces before the opening
        // brace.
        val response = Gson().fromJson("""  {

           "httpStatus": "OK",

          "success": true,

          "message": "Successfully fetched payment record details.",

          "data": {

          "paymentRecords": [{

          "paidAt": "Apr 26, 2021",

          "netPaidAmount": "NPR 5,500.00",

          "outstanding": "NPR 8.22",

          "paid": {

          "lateFee": "NPR 500.00",

          "penaltyInterest": "NPR 0.00",

          "interest": "NPR 0.00",

          "principal": "NPR 5,000.00"

                     }

                  }]

               }

             }""",PaymentRecordApiV2::class.java)
        return Observable.just(response)
    }

    /**
     * Quote for settling a loan early. Unlike most bodies here, the amounts are JSON numbers
     * rather than formatted strings. paymentToken is carried through as an opaque string.
     */
    fun prePaymentInquiry(): Observable<PrepaymentApiV2> {
        // totalAmount is the sum of chargeableAmount and prePayCharge: 15200.43 + 15400.43 =
        // 30600.86. chargeableAmount also equals currentLoanDetails.remainingAmount, and the fee
        // is described by the pair chargedByFeeType FLAT_RATE and chargedByFeeValue 10.0.
        val response = Gson().fromJson("""
            {
                "success": true,
                "message": "Settle Now applicable to requested Loan.",
                "code": 0,
                "httpStatus": "OK",
                "data": {
                    "accountNumber": "9800000001",
                    "principalAmount": 0.0,
                    "interestAmount": 0.0,
                    "lateFee": 0.0,
                    "penaltyInterest": 0.0,
                    "overdueInterest": 0.0,
                    "chargeableAmount": 15200.43,
                    "prePayCharge": 15400.43,
                    "chargedByFeeType": "FLAT_RATE",
                    "chargedByFeeValue": 10.0,
                    "totalAmount": 30600.86,
                    "currencyCode" : "NPR.",
                    "paymentToken": "PAYMENT_TOKEN_PLACEHOLDER",
                    "currentLoanDetails": {
                        "loanApplyDate": "Jan 23,2022",
                        "loanAmount": 15000.0,
                        "loanAdministrationFee": 450.0,
                        "remainingAmount": 15200.43,
                        "paidAmount": 0.0
                    }
                }
            }
        """.trimIndent(),PrepaymentApiV2::class.java)
        // If the model holds these amounts as Double, values such as 15200.43 keep binary
        // floating-point rounding, so showing them as currency needs formatting to two decimal
        // places.
        return Observable.just(response)
    }

    /**
     * Settlement receipt written as an expression body. The parse runs as the argument of
     * Observable.just, so it still happens at call time and not on subscription. The paid parts
     * add up: principal 3360.81 plus interest 48.87 gives paidRemainingAmount 3409.68, and adding
     * the 100.0 prepayment fee gives 3509.68, the total quoted in the message. status is a nested
     * object with a name and a description, not a plain string.
     */
    fun prePaymentSettlement(): Observable<PrepaymentApiV2> = Observable.just(
        Gson().fromJson(
            """
            {
                "success": true,
                "message": "Your payment of NPR 3,509.68 has been received and your loan has been settled.",
                "code": 0,
                "httpStatus": "OK",
                "statusCode" : "SUCCESS",
                "data": {
                    "paidPrincipleAmount": 3360.81,
                    "paidInterestAmount": 48.87,
                    "paidLateFee": 0.0,
                    "paidPenaltyInterest": 0.0,
                    "paidOverdueInterest": 0.0,
                    "paidRemainingAmount": 3409.68,
                    "paidPrePaymentFee": 100.0,
                    "paidTotalAmount": 3509.68,
                    "loanNumber": "1037000189457521",
                    "chargedByFeeType": "FLAT_RATE",
                    "chargedByFeeValue": 100.0,
                    "status": {
                        "name": "SUCCESSFUL" , 
                        "description": "SUCCESSFUL"
                    } ,
                    "title": "Payment Successful" 
                }
            }
            """.trimIndent(), PrepaymentApiV2::class.java
        )
    )

}
