/*
 * Maps a transfer amount to a fixed fee string using inclusive upper bounds.
 */
package com.dalbetra.banksmart.android.core.utils

object IbftChargeSlabs {

    fun getTransferFees(amount: String): String {
        // Commas are removed before parsing, so "1,500" becomes 1500.0 and gives "20"; non-numeric
        // text throws NumberFormatException.
        val amt = amount.replace(",", "").toFloat()
        // Amounts above 50000 give "N/A".
        return when {
            amt <=1000 -> {
                "10"
            }
            amt <=10000 ->{
                "20"
            }
            amt <=20000 ->{
                "30"
            }
            amt <=30000 ->{
                "40"
            }
            amt <=40000 ->{
                "50"
            }
            amt <=50000 ->{
                "60"
            }
            else -> {
                "N/A"
            }
        }
    }

}
