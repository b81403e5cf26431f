package com.dalbetra.banksmart.android.core.config

/**
 * Per-app feature switches, registered once in Koin (`single { AppConfig() }`) and read by the
 * screens that show or hide the optional parts: list icons, charge slabs, transaction limits, the
 * statement PDF icon, the OTP resend timer and the new activation flow.
 */
open class AppConfig {

    var isDisplayIconInList: Boolean = true

    var isEnabledChargeSlabs: Boolean = false

    var isEnabledTxnLimit: Boolean = false

    /**
     * The statement screens show the PDF download in the toolbar; a screen turns it off with
     * pdfIconInToolbar(false).
     */
    var isPdfIconInToolbar: Boolean = true

    var resendOTPCodeTimeInSeconds: Int = 30

    /** The fixed deposit transfer's terms page (FDT_TAC); an app that shows those terms sets it. */
    var fdtTermsAndConditionUrl: String = ""

    fun pdfIconInToolbar(enable: Boolean) {
        isPdfIconInToolbar = enable
    }

    open fun isEnableNewActivationFlow(): Boolean = false
}
