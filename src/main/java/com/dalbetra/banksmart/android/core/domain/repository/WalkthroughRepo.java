/*
 * Declares per-screen checks for whether three intro screens should show, calls to record each as
 * displayed, and switches that disable or enable all of them.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import kotlin.Unit;

public interface WalkthroughRepo {

    boolean shouldShowAccountsIntro();

    boolean shouldShowScan2PayIntro();

    boolean shouldShowLandingScannerIntro();

    Unit isAccountIntroDisplayed();

    Unit isLandingScannerIntroDisplayed();

    Unit isScan2PayIntroDisplayed();

    void disableAllIntroScreen();

    void enableAllIntroScreen();
}
