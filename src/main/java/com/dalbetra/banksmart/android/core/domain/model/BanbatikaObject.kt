/*
 * Wraps a mutable list of BanbatikaInquiry tickets, empty by default.
 */
package com.dalbetra.banksmart.android.core.domain.model

data class BanbatikaObject(
    var picnicTickets: ArrayList<BanbatikaInquiry> = arrayListOf()
)
