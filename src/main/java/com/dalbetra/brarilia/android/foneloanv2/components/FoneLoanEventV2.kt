package com.dalbetra.brarilia.android.foneloanv2.components

/**
 * What the FoneLoan v2 screens ask of the activity that hosts them: show the app's walkthrough.
 */
interface FoneLoanEventV2 {
    fun showWalkthroughV2()
}
