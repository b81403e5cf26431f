/*
 * Holds one history entry as it arrives from JSON. @Parcelize makes it Parcelable so it can be put
 * into a Bundle or Intent. Every parameter has a default, so Kotlin generates a no-argument
 * constructor that Gson can use, and keys missing from the JSON keep their empty defaults. Amounts
 * and dates stay raw strings and are never parsed here.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * If Gson is built with excludeFieldsWithoutExposeAnnotation, the unannotated fields (iconUrl,
 * currencyCode, bankName, the nested details and the rest) are skipped. iconUrl maps to the "icon"
 * key, and PaymentDetails and TransferDetails must be parcelable too.
 */
@Parcelize
data class InvoiceHistory(
    @Expose
    @SerializedName("transactionDate")
    val transactionDate: String = "",

    @Expose
    @SerializedName("channel")
    val channel: String = "",

    @Expose
    @SerializedName("paymentAttribute")
    val paymentAttribute: String = "",

    @Expose
    @SerializedName("merchantName")
    val merchantName: String = "",

    @Expose
    @SerializedName("txnAmount")
    val txnAmount: String = "",

    @Expose
    @SerializedName("initiator")
    val initiator: String = "",

    @Expose
    @SerializedName("remarks")
    val remarks: String = "",

    @Expose
    @SerializedName("serviceType")
    val serviceType: String = "",

    @Expose
    @SerializedName("description")
    val description: String = "",

    @Expose
    @SerializedName("invoice")
    val invoice: String = "",

    @Expose
    @SerializedName("fromAccount")
    val fromAccount: String = "",

    @Expose
    @SerializedName("toAccount")
    val toAccount: String = "",

    val currencyCode: String = "",

    @SerializedName("icon")
    val iconUrl: String = "",

    val bankName: String = "",
    val receiverName: String = "",
    val txnName: String = "",
    val status : String = "",
    val allowRepayment : String = "",
    val paymentDetails: PaymentDetails = PaymentDetails(),
    val transferDetails: TransferDetails = TransferDetails(),

    val invoiceId :String = ""

) : Parcelable
