package com.dalbetra.brarilia.android.foneloan.components

/**
 * What the FoneLoan dashboard asks of the activity that hosts it (FoneLoanDashboardFragment casts its
 * context to this): show the app's walkthrough.
 */
interface FoneLoanEvent {
    fun showWalkthrough()
}
