/*
 * Tracks whether three walkthrough intros should still appear, storing one boolean per intro in
 * SharedPreferences. The is...Displayed methods write false, disableAllIntroScreen calls all
 * three, and enableAllIntroScreen writes true. The shouldShow methods read the flags and default
 * to true.
 */
package com.dalbetra.brarilia.android.login.data.walkthrough

import android.content.SharedPreferences
import com.dalbetra.banksmart.android.core.domain.repository.WalkthroughRepo

class WalkthroughRepoImpl(private val sharedPreferences: SharedPreferences) : WalkthroughRepo {

    companion object {
        private const val ACCOUNT_WALKTHROUGH = "accounts_walkthrough"
        private const val LANDING_SCANNER_WALKTHROUGH = "landing_scanner_walkthrough"
        private const val SCAN2PAY_WALKTHROUGH = "scan2pay_walkthrough"
    }

    /**
     * Each call commits its own separate edit instead of one batched edit.
     */
    override fun disableAllIntroScreen() {
        isLandingScannerIntroDisplayed()
        isAccountIntroDisplayed()
        isScan2PayIntroDisplayed()
    }

    override fun enableAllIntroScreen() {
        // apply updates the in-memory values at once, so shouldShow calls see true immediately
        // even before the disk write finishes.
        sharedPreferences.edit().putBoolean(LANDING_SCANNER_WALKTHROUGH, true).apply()
        sharedPreferences.edit().putBoolean(ACCOUNT_WALKTHROUGH, true).apply()
        sharedPreferences.edit().putBoolean(SCAN2PAY_WALKTHROUGH, true).apply()
    }

    /**
     * Writes false and returns Unit; it reads nothing.
     */
    override fun isAccountIntroDisplayed() =
            sharedPreferences.edit().putBoolean(ACCOUNT_WALKTHROUGH, false).apply()

    override fun isLandingScannerIntroDisplayed() =
            sharedPreferences.edit().putBoolean(LANDING_SCANNER_WALKTHROUGH, false).apply()

    override fun isScan2PayIntroDisplayed() =
            sharedPreferences.edit().putBoolean(SCAN2PAY_WALKTHROUGH, false).apply()

    /**
     * A key that was never written reads as true, so the intro shows until it is marked.
     */
    override fun shouldShowAccountsIntro() =
            sharedPreferences.getBoolean(ACCOUNT_WALKTHROUGH, true)

    override fun shouldShowLandingScannerIntro() =
            sharedPreferences.getBoolean(LANDING_SCANNER_WALKTHROUGH, true)

    override fun shouldShowScan2PayIntro() =
            sharedPreferences.getBoolean(SCAN2PAY_WALKTHROUGH, true)
}
