/*
 * Carries a water bill inquiry result parsed by Gson; the JSON key "success" fills isSuccess,
 * while every other field takes the JSON key of the same name.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and keys absent
 * from the JSON keep these empty values.
 */
data class KhanepaniBillInquiryDetailsApi(

    @SerializedName("success")
    val isSuccess: Boolean = false,
    val message: String = "",
    val resultCode: String = "",
    val resultDescription: String = "",
    val requestId: String = "",
    val mobileNumber: String = "",
    val totalDue: String = "",
    val amount: String = "",
    val serviceCharge: String = "",
    val currentMonthFine: String = "",
    val currentMonthDiscount: String = "",
    val customerName: String = "",
    val customerCode: String = "",
    val totalCreditSalesAmount: String = "",
    val totalAdvanceAmount: String = "",
    val previousDues: String = "",
    val currentMonthDues: String = "",
    val address: String = "",
    val meterNo: String = "",
)
