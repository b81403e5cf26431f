/*
 * Holds an activation warning and the page that should show it; the three checks compare that page
 * name to the companion constants, ignoring case.
 */
package com.dalbetra.banksmart.android.core.domain.model

class ActivationWarningMessage {
    var message: String? = null
    var messageToBeShownIn: String? = null
        get() {
            // A null page is stored as empty, so the getter never returns null and none of the
            // checks match.
            if (field == null) {
                field = ""
            }
            return field
        }

    fun messageInAccountNumberPage() = messageToBeShownIn.equals(ACCOUNT_NUMBER_PAGE, true)
    fun messageInCitizenShipPage() = messageToBeShownIn.equals(CITIZENSHIP_PAGE, true)
    fun messageInDobPage() = messageToBeShownIn.equals(DOB_PAGE, true)

    companion object {
        const val ACCOUNT_NUMBER_PAGE = "ACCOUNT_NUMBER_PAGE"
        const val DOB_PAGE = "DOB_PAGE"
        const val CITIZENSHIP_PAGE = "CITIZENSHIP_PAGE"
    }
}
