/*
 * Holds one loan eligibility reply, filled from JSON by Gson and passed between Android components
 * as a Parcelable. writeToParcel puts every property into the Parcel in a fixed order, and
 * CREATOR.createFromParcel reads the values back in that same order. The Parcel carries no field
 * names, so any field added, removed or moved in one method must be changed at the same spot in
 * the other. Nested models write and read themselves inline. The nullable map and list each start
 * with a 0/1 presence marker and then their sizes.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.domain.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so Kotlin also gives a no-argument constructor. A
 * JSON reply that leaves out a key therefore keeps that default; for example, a reply with no
 * depositAmount key leaves it as "N/A". Only isSuccess is renamed, from the JSON key "success";
 * the other keys match the property names.
 */
data class LoanEligibilityInfoApiV2(
    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val code: String = "",
    val eligibleLoanAmount: String = "",
    val requestedLoanAmount: String = "",
    val totalPayableAmount: String = "",
    val fcEligibilityId: String = "",
    val loanId: String = "",
    val loanAmount: String = "",
    val depositAmount: String = "N/A",
    val accountHolderName: String = "",
    val accountBranch: String = "",
    val accountNumber: String = "",
    val accountType: String = "",
    val processingFee: String = "",
    val processingFeeRate: String = "",
    val interestRateRemarks: String = "",
    val loanProcessedDate: String = "",
    val maturityDate: String = "",
    val payableAmount: String = "",
    val lateFeeRemarks: String = "",
    val currencyCode: String = "",
    val loanTermsVersion: String = "",
    val loanTermsTemplate: String = "",
    val thirdPartyLoanDetails: ThirdPartyLoanDetailsV2 = ThirdPartyLoanDetailsV2(),
    val isEMI: String = "",
    val monthlyEMI: String = "",
    val totalInterestAmount: String = "",
    val emiLoanSchedules: Map<String, List<EMILoanScheduleDetailsV2>>? = null,
    var emiLoanScheduleListDetailList: List<EMILoanScheduleListDetailV2>? = null,
    val loanAmountForEMI: String = "",
    val creditLimitForEMI: String = "",
    val penaltyInterestRate: String = "",
    val emailVerified: Boolean = false,
    val emailVerification: String = "",
    val emailVerificationInfoTitle: String = "",
    val emailVerificationInfoMsg: String = "",
) : Parcelable {

    // Each write here is paired by position with a read in createFromParcel. For example, the 24th
    // value written, loanTermsTemplate, must also be the 24th value read, or every later field
    // gets the wrong value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel has no boolean write used here, so the flag is stored as the int 1 or 0 and read
        // back as readInt() != 0.
        out.writeInt(if (isSuccess) 1 else 0)
        out.writeString(message)
        out.writeString(code)
        out.writeString(eligibleLoanAmount)
        out.writeString(requestedLoanAmount)
        out.writeString(totalPayableAmount)
        out.writeString(fcEligibilityId)
        out.writeString(loanId)
        out.writeString(loanAmount)
        out.writeString(depositAmount)
        out.writeString(accountHolderName)
        out.writeString(accountBranch)
        out.writeString(accountNumber)
        out.writeString(accountType)
        out.writeString(processingFee)
        out.writeString(processingFeeRate)
        out.writeString(interestRateRemarks)
        out.writeString(loanProcessedDate)
        out.writeString(maturityDate)
        out.writeString(payableAmount)
        out.writeString(lateFeeRemarks)
        out.writeString(currencyCode)
        out.writeString(loanTermsVersion)
        out.writeString(loanTermsTemplate)

        // write nested object (it must implement Parcelable)
        thirdPartyLoanDetails.writeToParcel(out, flags)
        // isEMI is a String, not a Boolean, so it is written as a string and not as a 1/0 int like
        // isSuccess.
        out.writeString(isEMI)
        out.writeString(monthlyEMI)
        out.writeString(totalInterestAmount)

        // ---------- emiLoanSchedules: Map<String, List<EMILoanScheduleDetailsV2>>? ----------
        val map = emiLoanSchedules
        // The marker tells the reader whether a map follows. Example layout for two keys, the
        // first with 3 schedules: 1, 2, key1, 3, three schedule objects, key2, its count, its
        // objects.
        if (map == null) {
            out.writeInt(0) // null marker
        } else {
            out.writeInt(1)
            out.writeInt(map.size)
            // Entries are written in the map's own iteration order. The reader rebuilds them into
            // a LinkedHashMap, which keeps that order on the way back.
            for ((key, list) in map) {
                out.writeString(key)
                out.writeInt(list.size)
                for (item in list) {
                    // each item must be Parcelable
                    item.writeToParcel(out, flags)
                }
            }
        }

        // ---------- emiLoanScheduleListDetailList: List<EMILoanScheduleListDetailV2>? ----------
        val emiList = emiLoanScheduleListDetailList
        // Same layout as the map above without keys: 0 for null, or 1 followed by the count and
        // then each item written inline.
        if (emiList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(emiList.size)
            for (item in emiList) {
                // item must be Parcelable
                item.writeToParcel(out, flags)
            }
        }

        // remaining strings / boolean
        out.writeString(loanAmountForEMI)
        out.writeString(creditLimitForEMI)
        out.writeString(penaltyInterestRate)
        // Stored as a 1/0 int, the same way as isSuccess at the start.
        out.writeInt(if (emailVerified) 1 else 0)
        out.writeString(emailVerification)
        out.writeString(emailVerificationInfoTitle)
        out.writeString(emailVerificationInfoMsg)
    }

    // Returning 0 declares that the parcel content holds no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that the platform looks
    // up when it rebuilds this type from a Parcel.
    companion object CREATOR : Parcelable.Creator<LoanEligibilityInfoApiV2> {

        /**
         * The suppression covers the cast at the end, which turns the LinkedHashMap with String?
         * keys into the declared Map<String, List<...>>? type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LoanEligibilityInfoApiV2 {
            val isSuccess = parcel.readInt() != 0
            // Each !! throws NullPointerException if the string read back is null. The writer only
            // writes the non-null String properties, so a matching writer and reader never hit
            // this.
            val message = parcel.readString()!!
            val code = parcel.readString()!!
            val eligibleLoanAmount = parcel.readString()!!
            val requestedLoanAmount = parcel.readString()!!
            val totalPayableAmount = parcel.readString()!!
            val fcEligibilityId = parcel.readString()!!
            val loanId = parcel.readString()!!
            val loanAmount = parcel.readString()!!
            val depositAmount = parcel.readString()!!
            val accountHolderName = parcel.readString()!!
            val accountBranch = parcel.readString()!!
            val accountNumber = parcel.readString()!!
            val accountType = parcel.readString()!!
            val processingFee = parcel.readString()!!
            val processingFeeRate = parcel.readString()!!
            val interestRateRemarks = parcel.readString()!!
            val loanProcessedDate = parcel.readString()!!
            val maturityDate = parcel.readString()!!
            val payableAmount = parcel.readString()!!
            val lateFeeRemarks = parcel.readString()!!
            val currencyCode = parcel.readString()!!
            val loanTermsVersion = parcel.readString()!!
            val loanTermsTemplate = parcel.readString()!!

            // nested model: must implement Parcelable with CREATOR
            val thirdPartyLoanDetails = parcelableCreator<ThirdPartyLoanDetailsV2>().createFromParcel(parcel)

            // Reading goes on right after the nested object has taken its own values from the
            // Parcel, so its reader must take exactly as many values as its writer wrote.
            val isEMI = parcel.readString()!!
            val monthlyEMI = parcel.readString()!!
            val totalInterestAmount = parcel.readString()!!

            // ---------- read emiLoanSchedules: Map<String, List<EMILoanScheduleDetailsV2>> ----------
            val hasMap = parcel.readInt() != 0
            // A 0 marker gives null, which matches the writer's null branch. Any other value means
            // a size and entries follow.
            val schedulesMap: LinkedHashMap<String?, ArrayList<EMILoanScheduleDetailsV2>>? = if (!hasMap) null
            else {
                val mapSize = parcel.readInt()
                // mapSize is used only as a starting capacity. The loop below still reads every
                // entry.
                val resultMap = LinkedHashMap<String?, ArrayList<EMILoanScheduleDetailsV2>>(mapSize)
                for (i in 0 until mapSize) {
                    // readString returns a nullable type, which is why the map is built with
                    // String? keys before the final cast.
                    val key = parcel.readString()
                    val listSize = parcel.readInt()
                    val innerList = ArrayList<EMILoanScheduleDetailsV2>(listSize)
                    // Exactly listSize items must be read here. Reading fewer or more would shift
                    // every value that follows, starting with the next key.
                    for (j in 0 until listSize) {
                        // each element must be Parcelable (EMILoanScheduleDetailsV2.CREATOR)
                        innerList.add(EMILoanScheduleDetailsV2.CREATOR.createFromParcel(parcel))
                    }
                    // Keys come from a map on the writer side, so each is unique and no entry is
                    // overwritten here.
                    resultMap[key] = innerList
                }
                resultMap
            }

            // ---------- read emiLoanScheduleListDetailList: List<EMILoanScheduleListDetailV2>? ----------
            val hasList = parcel.readInt() != 0
            // Mirrors the writer: 0 gives null; otherwise a count follows and then that many
            // items.
            val emiListDetail: ArrayList<EMILoanScheduleListDetailV2>? = if (!hasList) null
            else {
                val size = parcel.readInt()
                val resultList = ArrayList<EMILoanScheduleListDetailV2>(size)
                for (i in 0 until size) {
                    resultList.add(EMILoanScheduleListDetailV2.CREATOR.createFromParcel(parcel))
                }
                resultList
            }

            val loanAmountForEMI = parcel.readString()!!
            val creditLimitForEMI = parcel.readString()!!
            val penaltyInterestRate = parcel.readString()!!
            val emailVerified = parcel.readInt() != 0
            val emailVerification = parcel.readString()!!
            val emailVerificationInfoTitle = parcel.readString()!!
            val emailVerificationInfoMsg = parcel.readString()!!

            // Named arguments tie each value to its property, so the order of this call does not
            // matter. Only the read order above must match the writer.
            return LoanEligibilityInfoApiV2(
                isSuccess = isSuccess,
                message = message,
                code = code,
                eligibleLoanAmount = eligibleLoanAmount,
                requestedLoanAmount = requestedLoanAmount,
                totalPayableAmount = totalPayableAmount,
                fcEligibilityId = fcEligibilityId,
                loanId = loanId,
                loanAmount = loanAmount,
                depositAmount = depositAmount,
                accountHolderName = accountHolderName,
                accountBranch = accountBranch,
                accountNumber = accountNumber,
                accountType = accountType,
                processingFee = processingFee,
                processingFeeRate = processingFeeRate,
                interestRateRemarks = interestRateRemarks,
                loanProcessedDate = loanProcessedDate,
                maturityDate = maturityDate,
                payableAmount = payableAmount,
                lateFeeRemarks = lateFeeRemarks,
                currencyCode = currencyCode,
                loanTermsVersion = loanTermsVersion,
                loanTermsTemplate = loanTermsTemplate,
                thirdPartyLoanDetails = thirdPartyLoanDetails,
                isEMI = isEMI,
                monthlyEMI = monthlyEMI,
                totalInterestAmount = totalInterestAmount,
                emiLoanSchedules = schedulesMap as Map<String, List<EMILoanScheduleDetailsV2>>?,
                emiLoanScheduleListDetailList = emiListDetail,
                loanAmountForEMI = loanAmountForEMI,
                creditLimitForEMI = creditLimitForEMI,
                penaltyInterestRate = penaltyInterestRate,
                emailVerified = emailVerified,
                emailVerification = emailVerification,
                emailVerificationInfoTitle = emailVerificationInfoTitle,
                emailVerificationInfoMsg = emailVerificationInfoMsg,
            )
        }

        /**
         * Used by the platform to create typed arrays when a collection of these objects is
         * unparcelled. Its slots start as null.
         */
        override fun newArray(size: Int): Array<LoanEligibilityInfoApiV2?> {
            return arrayOfNulls(size)
        }
    }
}
