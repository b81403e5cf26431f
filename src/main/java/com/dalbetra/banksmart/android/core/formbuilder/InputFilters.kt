/*
 * Builds arrays of Android InputFilter for form fields by pairing a few private character filters
 * with LengthFilter caps for each kind of field. Android runs the filters in array order on every
 * edit. A filter returning null keeps the typed or pasted text, and one returning an empty string
 * drops the whole insertion. The password and PIN factories choose filters from a config string,
 * while the amount factory checks the full text the edit would produce.
 */
package com.dalbetra.banksmart.android.core.formbuilder

import android.text.InputFilter

object InputFilters {

    /**
     * Rejects the whole inserted chunk if any character in it is a space character, so pasting "12
     * 34" inserts nothing rather than "1234".
     */
    val restrictSpaceFilter = InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            if (Character.isSpaceChar(source[i])) return@InputFilter ""
        }
        null
    }

    private val restrictSpecialCharacterAndSpaceFilter = InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            if (Character.isSpaceChar(source[i]) || !source[i].isLetterOrDigit()) {
                return@InputFilter ""
            }
        }
        null
    }

    private val numericOnlyFilter = InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            // Character.isDigit accepts any Unicode decimal digit, not only 0-9, and a single
            // non-digit drops the entire insertion.
            if (Character.isDigit(source[i])) continue else return@InputFilter ""
        }
        null
    }

    // Only text inserted at the very start of the field may not begin with a zero
    private val disallowZeroAtBeginning = InputFilter { source, start, end, _, dstart, _ ->
        if(dstart == 0 && Regex("^0").containsMatchIn(source.subSequence(start, end).toString())){
            ""
        } else {
            // Edits at later positions, and deletions (which have an empty source), are kept.
            null
        }
    }

    fun getLandlineFilter(): Array<InputFilter> {
        val filters = ArrayList<InputFilter>()
        // Landline entry allows no zero typed at position 0 and at most 8 characters.
        filters.add(disallowZeroAtBeginning)
        filters.add(InputFilter.LengthFilter(8))
        return filters.toTypedArray()
    }

    fun getLoginPasswordFilter(passwordTypeConfig: String?): Array<InputFilter> {
        val filters = ArrayList<InputFilter>()
        // Only "numeric" adds the digit-only filter; "alphanumeric", null and any other value get
        // just the 20-character cap.
        return when {
            passwordTypeConfig == "alphanumeric" -> {
                filters.add(InputFilter.LengthFilter(20))
                filters.toTypedArray()
            }
            passwordTypeConfig == "numeric" -> {
                filters.add(numericOnlyFilter)
                filters.add(InputFilter.LengthFilter(20))
                filters.toTypedArray()
            }
            else -> {
                filters.add(InputFilter.LengthFilter(20))
                filters.toTypedArray()
            }
        }
    }


    /*
    * Password filters
    * */
    fun getOldLoginPasswordFilter(passwordTypeConfig: String?): Array<InputFilter> {
        val filters = ArrayList<InputFilter>()
        // Same choice as getLoginPasswordFilter: only "numeric" restricts the characters, and
        // every branch caps the length at 20.
        return when {
            passwordTypeConfig == "alphanumeric" -> {
                filters.add(InputFilter.LengthFilter(20))
                filters.toTypedArray()
            }
            passwordTypeConfig == "numeric" -> {
                filters.add(numericOnlyFilter)
                filters.add(InputFilter.LengthFilter(20))
                filters.toTypedArray()
            }
            else -> {
                filters.add(InputFilter.LengthFilter(20))
                filters.toTypedArray()
            }
        }
    }


    fun getOldTxnPinFilter(passwordTypeConfig: String?): Array<InputFilter> {
        val filters = ArrayList<InputFilter>()
        // PIN variant of the same rule, capped at 4 characters, where only "numeric" limits input
        // to digits.
        return when {
            passwordTypeConfig == "alphanumeric" -> {
                filters.add(InputFilter.LengthFilter(4))
                filters.toTypedArray()
            }
            passwordTypeConfig == "numeric" -> {
                filters.add(numericOnlyFilter)
                filters.add(InputFilter.LengthFilter(4))
                filters.toTypedArray()
            }
            else -> {
                filters.add(InputFilter.LengthFilter(4))
                filters.toTypedArray()
            }
        }
    }

    fun getOtherBankAccountFilter(): Array<InputFilter> {
        val filters = ArrayList<InputFilter>()
        // Account numbers reject spaces and allow at most 25 characters; getSameBankAccountFilter
        // returns an identical setup.
        filters.add(restrictSpaceFilter)
        filters.add(InputFilter.LengthFilter(25))
        return filters.toTypedArray()
    }

    fun getSameBankAccountFilter(): Array<InputFilter> {
        val filters = ArrayList<InputFilter>()
        filters.add(restrictSpaceFilter)
        filters.add(InputFilter.LengthFilter(25))
        return filters.toTypedArray()
    }

    fun getTxnPinFilter(passwordConfig: String?): Array<InputFilter> {
        val filters = ArrayList<InputFilter>()
        return when {
            passwordConfig == "alphanumeric" -> {
                filters.add(InputFilter.LengthFilter(4))
                filters.toTypedArray()
            }
            passwordConfig == "numeric" -> {
                filters.add(numericOnlyFilter)
                filters.add(InputFilter.LengthFilter(4))
                filters.toTypedArray()
            }
            else -> {
                filters.add(InputFilter.LengthFilter(4))
                filters.toTypedArray()
            }
        }
    }

    fun getUsernameFilter(): Array<InputFilter> {
        val filters = ArrayList<InputFilter>()
        // Username is digits only, at most 10 characters.
        filters.add(numericOnlyFilter)
        filters.add(InputFilter.LengthFilter(10))
        return filters.toTypedArray()
    }

    fun restrictMoreThanTwoDecimalDigitsAmountInputFilter(): Array<InputFilter> {
        val filters = ArrayList<InputFilter>()
        // Matches one or more digits, optionally followed by a dot and up to two digits: "12",
        // "12." and "12.34" match, while ".5" and "12.345" do not.
        val amountRegex = "^[0-9]+(\\.[0-9]{0,2})?$".toRegex()
        filters.add(
                InputFilter { source, start, end, dest, dstart, dend ->
                    val input = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length).toString()
                    if (amountRegex.matches(input)){
                        null
                    }else{
                        ""
                    }
                }
        )
        return filters.toTypedArray()
    }


}
