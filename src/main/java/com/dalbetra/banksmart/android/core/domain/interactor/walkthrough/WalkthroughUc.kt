/*
 * Forwards intro-screen questions and switches to WalkthroughRepo: three shouldShow checks that
 * return Boolean, three matching isDisplayed calls, and enabling or disabling all intro screens
 * together.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.walkthrough

import com.dalbetra.banksmart.android.core.domain.repository.WalkthroughRepo

class WalkthroughUc(private val walkthroughRepo: WalkthroughRepo) {

    fun shouldShowAccountsIntro(): Boolean = walkthroughRepo.shouldShowAccountsIntro()

    fun shouldShowScan2PayIntro(): Boolean = walkthroughRepo.shouldShowScan2PayIntro()

    fun shouldShowLandingScannerIntro(): Boolean = walkthroughRepo.shouldShowLandingScannerIntro()

    /**
     * These three declare no return type, so each returns whatever WalkthroughRepo's matching
     * method returns.
     */
    fun isAccountIntroDisplayed() = walkthroughRepo.isAccountIntroDisplayed()

    fun isScan2PayIntroDisplayed() = walkthroughRepo.isScan2PayIntroDisplayed()

    fun isLandingScannerIntroDisplayed() = walkthroughRepo.isLandingScannerIntroDisplayed()

    fun enableAllIntroScreen() = walkthroughRepo.enableAllIntroScreen()

    fun disableAllIntroScreen() = walkthroughRepo.disableAllIntroScreen()
}
