package com.dalbetra.banksmart.android.core.formbuilder.dynamicform.zensator

/**
 * Field types the app adds to the Zensator ones; FROM_ACCOUNT chooses among the customer's
 * payable primary accounts.
 */
enum class AppFieldType {
    FROM_ACCOUNT;

    fun getFieldType(): String = name
}
