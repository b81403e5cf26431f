package com.dalbetra.banksmart.android.core.utils

/**
 * Contact-reading state shared by the process: set once ContactFetcher has read the device's contacts in this run
 * (a list served from the cache is then refreshed in the background only until that first read).
 */
object ContactOperation {
    var isContactFetched = false
}
