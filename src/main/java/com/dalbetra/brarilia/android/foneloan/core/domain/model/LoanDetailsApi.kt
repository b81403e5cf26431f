/*
 * Holds one loan's details as read from a JSON response and passes them between Android components
 * as a Parcelable. Gson fills the fields from JSON, with the "success" key mapped to isSuccess.
 * writeToParcel flattens every field into a Parcel in one fixed sequence. The CREATOR companion
 * reads them back in exactly that sequence to rebuild an equal instance. Both settlement lists are
 * stored as a count followed by each element's own parcel data, so the writer and the reader must
 * stay in step field by field.
 */
package com.dalbetra.brarilia.android.foneloan.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.model.LoanInformationDetails
import com.google.gson.annotations.SerializedName
/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * An instance built that way holds the retry message, "N/A" for processingFeeRate, "0" for
 * totalLateFeeAmount, false flags, and empty strings and lists.
 */
class LoanDetailsApi(
	@field:SerializedName("success")
	val isSuccess: Boolean = false,
	val message: String = "We could not process your request now. Try Again!",
	val code: String = "",
	val customerStage: String = "",
	val payableAmount: String = "",
	val paidAmount: String = "",
	val maturityDate: String = "",
	val daysLateRemarks: String = "",
	val daysLeftRemarks: String = "",
	val lateDays: String = "",
	val loanId: String = "",
	val loanAmount: String = "",
	val depositAmount: String = "",
	val processingFees: String = "",
	val interestRateRemarks: String = "",
	val interestAmount: String = "",
	val loanProcessedDate: String = "",
	val lateFeeRemarks: String = "",
	val lateFee: String = "",
	val interestAfterMaturityRemarks: String = "",
	val loanStatusText: String = "",
	val realtimeTxnStatus: String = "",
	val accountNumber: String = "",
	val accountName: String = "",
	val totalInterestAmount: String = "",
	val totalAmount: String = "",
	val lateFeePaid: String = "",
	val amountPaid: String = "",
	val amountReceived: String = "",
	val interestAmountPaid: String = "",
	val loanPaidDate: String = "",
	val totalPaidAmount: String = "",
	val currencyCode: String = "",
	val remainingPayableAmount: String = "",
	val processingFeeRate: String = "N/A",
	val isShowProgressBar: Boolean = false,
	val isLoanSettlementAmbiguous: Boolean = false,
	val totalPayableOnMaturity: String = "",
	val ambiguousAmount: String = "",
	val ambiguousDate: String = "",
	val ambiguousTime: String = "",
	val totalLateFeeAmount: String = "0",
	val settlements: List<LoanSettlementDetails> = mutableListOf(),
	val allLoansDetail: List<LoanSettlementDetails> = mutableListOf(),
	val validFrom: String = "",
	val validThrough: String = "",
	val cvv: String = "",
) : LoanInformationDetails, Parcelable {
  // Returns a fixed tag for the LoanInformationDetails contract, the same for every instance
  // whatever its field values.
  override fun loanType(): String {
	return "FONELOAN_ACTIVE_LOAN"
  }

  // Zero means the parcel carries no file descriptors; only strings, ints and nested settlement
  // data are written.
  override fun describeContents(): Int {
	return 0
  }

  // The write sequence here is the parcel format. Adding, removing or moving a field needs the
  // same change at the matching read in createFromParcel, or every later field is read from the
  // wrong position.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
	// Booleans are written as ints, 1 for true and 0 for false, and the reader treats any nonzero
	// int as true.
	parcel.writeInt(if (isSuccess) 1 else 0)
	parcel.writeString(message)
	parcel.writeString(code)
	parcel.writeString(customerStage)
	parcel.writeString(payableAmount)
	parcel.writeString(paidAmount)
	parcel.writeString(maturityDate)
	parcel.writeString(daysLateRemarks)
	parcel.writeString(daysLeftRemarks)
	parcel.writeString(lateDays)
	parcel.writeString(loanId)
	parcel.writeString(loanAmount)
	parcel.writeString(depositAmount)
	parcel.writeString(processingFees)
	parcel.writeString(interestRateRemarks)
	parcel.writeString(interestAmount)
	parcel.writeString(loanProcessedDate)
	parcel.writeString(lateFeeRemarks)
	parcel.writeString(lateFee)
	parcel.writeString(interestAfterMaturityRemarks)
	parcel.writeString(loanStatusText)
	parcel.writeString(realtimeTxnStatus)
	parcel.writeString(accountNumber)
	parcel.writeString(accountName)
	parcel.writeString(totalInterestAmount)
	parcel.writeString(totalAmount)
	parcel.writeString(lateFeePaid)
	parcel.writeString(amountPaid)
	parcel.writeString(amountReceived)
	parcel.writeString(interestAmountPaid)
	parcel.writeString(loanPaidDate)
	parcel.writeString(totalPaidAmount)
	parcel.writeString(currencyCode)
	parcel.writeString(remainingPayableAmount)
	parcel.writeString(processingFeeRate)
	parcel.writeInt(if (isShowProgressBar) 1 else 0)
	parcel.writeInt(if (isLoanSettlementAmbiguous) 1 else 0)
	parcel.writeString(totalPayableOnMaturity)
	parcel.writeString(ambiguousAmount)
	parcel.writeString(ambiguousDate)
	parcel.writeString(ambiguousTime)
	parcel.writeString(totalLateFeeAmount)
	// Each list is written as its size followed by its elements, so the reader knows how many
	// element records to consume. For two settlements this writes 2 and then two records.
	parcel.writeInt(settlements.size)
	// Each element writes itself with its own writeToParcel, so its layout must match what
	// LoanSettlementDetails.CREATOR reads.
	settlements.forEach { it.writeToParcel(parcel, flags) }
	parcel.writeInt(allLoansDetail.size)
	allLoansDetail.forEach { it.writeToParcel(parcel, flags) }
	parcel.writeString(validFrom)
	parcel.writeString(validThrough)
	parcel.writeString(cvv)
  }

  // Android finds this object through the static CREATOR field when unparcelling, and naming the
  // companion CREATOR makes Kotlin emit that field.
  companion object CREATOR : Parcelable.Creator<LoanDetailsApi> {
	override fun createFromParcel(parcel: Parcel): LoanDetailsApi {
	  val isSuccess = parcel.readInt() != 0
	  // readString is called once per string field, in the order the fields were written. The
	  // non-null assertion throws if a slot holds null.
	  val message = parcel.readString()!!
	  val code = parcel.readString()!!
	  val customerStage = parcel.readString()!!
	  val payableAmount = parcel.readString()!!
	  val paidAmount = parcel.readString()!!
	  val maturityDate = parcel.readString()!!
	  val daysLateRemarks = parcel.readString()!!
	  val daysLeftRemarks = parcel.readString()!!
	  val lateDays = parcel.readString()!!
	  val loanId = parcel.readString()!!
	  val loanAmount = parcel.readString()!!
	  val depositAmount = parcel.readString()!!
	  val processingFees = parcel.readString()!!
	  val interestRateRemarks = parcel.readString()!!
	  val interestAmount = parcel.readString()!!
	  val loanProcessedDate = parcel.readString()!!
	  val lateFeeRemarks = parcel.readString()!!
	  val lateFee = parcel.readString()!!
	  val interestAfterMaturityRemarks = parcel.readString()!!
	  val loanStatusText = parcel.readString()!!
	  val realtimeTxnStatus = parcel.readString()!!
	  val accountNumber = parcel.readString()!!
	  val accountName = parcel.readString()!!
	  val totalInterestAmount = parcel.readString()!!
	  val totalAmount = parcel.readString()!!
	  val lateFeePaid = parcel.readString()!!
	  val amountPaid = parcel.readString()!!
	  val amountReceived = parcel.readString()!!
	  val interestAmountPaid = parcel.readString()!!
	  val loanPaidDate = parcel.readString()!!
	  val totalPaidAmount = parcel.readString()!!
	  val currencyCode = parcel.readString()!!
	  val remainingPayableAmount = parcel.readString()!!
	  val processingFeeRate = parcel.readString()!!
	  val isShowProgressBar = parcel.readInt() != 0
	  val isLoanSettlementAmbiguous = parcel.readInt() != 0
	  val totalPayableOnMaturity = parcel.readString()!!
	  val ambiguousAmount = parcel.readString()!!
	  val ambiguousDate = parcel.readString()!!
	  val ambiguousTime = parcel.readString()!!
	  val totalLateFeeAmount = parcel.readString()!!
	  // The size read here decides how many settlement records follow. With 2, the loop runs for i
	  // = 0 and 1, and the next int read is allLoansDetail's size.
	  val settlementsSize = parcel.readInt()
	  val settlements = mutableListOf<LoanSettlementDetails>()
	  for (i in 0 until settlementsSize) {
		settlements.add(LoanSettlementDetails.CREATOR.createFromParcel(parcel))
	  }
	  val allLoansDetailSize = parcel.readInt()
	  val allLoansDetail = mutableListOf<LoanSettlementDetails>()
	  for (i in 0 until allLoansDetailSize) {
		allLoansDetail.add(LoanSettlementDetails.CREATOR.createFromParcel(parcel))
	  }
	  // These three strings are read last because writeToParcel writes them after both lists.
	  val validFrom = parcel.readString()!!
	  val validThrough = parcel.readString()!!
	  val cvv = parcel.readString()!!
	  // Arguments are passed by position, so their order must follow the constructor's parameter
	  // order. Swapping two String arguments would still compile but would put values in the wrong
	  // fields.
	  return LoanDetailsApi(
		isSuccess,
		message,
		code,
		customerStage,
		payableAmount,
		paidAmount,
		maturityDate,
		daysLateRemarks,
		daysLeftRemarks,
		lateDays,
		loanId,
		loanAmount,
		depositAmount,
		processingFees,
		interestRateRemarks,
		interestAmount,
		loanProcessedDate,
		lateFeeRemarks,
		lateFee,
		interestAfterMaturityRemarks,
		loanStatusText,
		realtimeTxnStatus,
		accountNumber,
		accountName,
		totalInterestAmount,
		totalAmount,
		lateFeePaid,
		amountPaid,
		amountReceived,
		interestAmountPaid,
		loanPaidDate,
		totalPaidAmount,
		currencyCode,
		remainingPayableAmount,
		processingFeeRate,
		isShowProgressBar,
		isLoanSettlementAmbiguous,
		totalPayableOnMaturity,
		ambiguousAmount,
		ambiguousDate,
		ambiguousTime,
		totalLateFeeAmount,
		settlements,
		allLoansDetail,
		validFrom,
		validThrough,
		cvv,
	)
	}

	/**
	 * Parcel calls this when unparcelling arrays of this type. The slots start null and are filled
	 * by the caller.
	 */
	override fun newArray(size: Int): Array<LoanDetailsApi?> {
	  return arrayOfNulls(size)
	}
  }
}
