package com.dalbetra.banksmart.android.core.domain.repository;

import ip.w_2;

/**
 * Tracks which intro screens are still due to be shown and lets all of them be switched on or off
 * together.
 */
public interface WalkthroughRepo {

    boolean shouldShowAccountsIntro();

    boolean shouldShowScan2PayIntro();

    boolean shouldShowLandingScannerIntro();

    w_2 isAccountIntroDisplayed();

    w_2 isLandingScannerIntroDisplayed();

    w_2 isScan2PayIntroDisplayed();

    /**
     * Affects every intro screen at once, not just one.
     */
    void disableAllIntroScreen();

    void enableAllIntroScreen();
}
