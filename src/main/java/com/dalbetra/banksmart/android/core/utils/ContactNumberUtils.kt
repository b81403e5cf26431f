/*
 * Normalises raw phone strings to bare digits and checks them against two digit patterns;
 * ContactFetcher uses both to key and filter contacts.
 */
package com.dalbetra.banksmart.android.core.utils

object ContactNumberUtils {

    fun getStrippedPhoneNumber(phoneNumber: String): String {
        var cleanedNumber = phoneNumber.replace("[^\\d]".toRegex(), "")
        if (cleanedNumber.startsWith("977")) {
            cleanedNumber = cleanedNumber.removePrefix("977")
        }
        if(cleanedNumber.startsWith("0")){
            cleanedNumber = cleanedNumber.removePrefix("0")
        }
        return cleanedNumber
    }

    fun isValidPhoneNumber(phoneNumber: String?): Boolean {
        // Passes if either pattern matches according to CommonUtils.validateRegex; a null argument
        // throws at phoneNumber!!.
        return CommonUtils.validateRegex("[9]([8|7|6]{1})([4|6]{1}|[0|1|2|8]|[5])[0-9]{7}",phoneNumber!!) || CommonUtils.validateRegex("[1-9]{1}[0-9]{7}", phoneNumber)
    }



}
