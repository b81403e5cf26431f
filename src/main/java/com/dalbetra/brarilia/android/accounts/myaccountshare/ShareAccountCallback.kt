package com.dalbetra.brarilia.android.accounts.myaccountshare

/**
 * The actions of the share-account tabs: share the details as text, share the QR code, or cancel.
 */
interface ShareAccountCallback {
    fun shareDetails()
    fun shareQrCode()
    fun cancel()
}
