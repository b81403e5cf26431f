/*
 * Keeps one persisted boolean per intro screen in shared preferences, where true means the intro
 * should still be shown. A missing key reads as true, so each intro shows until its matching mark
 * method writes false. enableAllIntroScreen rewrites all three flags to true, and
 * disableAllIntroScreen marks all three as seen by calling the mark methods.
 */
package com.dalbetra.banksmart.android.core.data.walkthrough;

import android.content.SharedPreferences;

import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.repository.WalkthroughRepo;

public class WalkthroughRepoImpl extends RepoImpl implements WalkthroughRepo {
    private final SharedPreferences mSharedPreferences;


    /**
     * Preference keys; renaming one makes the stored flag unreachable, so that intro would show
     * again.
     */
    private static final String ACCOUNT_WALKTHROUGH = "accounts_walkthrough";
    private static final String LANDING_SCANNER_WALKTHROUGH = "landing_scanner_walkthrough";
    private static final String SCAN2PAY_WALKTHROUGH = "scan2pay_walkthrough";


    public WalkthroughRepoImpl(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }


    @Override
    public void isLandingScannerIntroDisplayed() {
        // Despite the query-style name, this writes false, recording the intro as seen; apply
        // updates the in-memory preferences at once and writes to disk in the background.
        mSharedPreferences.edit().putBoolean(LANDING_SCANNER_WALKTHROUGH, false).apply();
    }

    @Override
    public void isAccountIntroDisplayed() {
        mSharedPreferences.edit().putBoolean(ACCOUNT_WALKTHROUGH, false).apply();
    }

    @Override
    public void isScan2PayIntroDisplayed() {
        mSharedPreferences.edit().putBoolean(SCAN2PAY_WALKTHROUGH, false).apply();
    }

    @Override
    public boolean shouldShowLandingScannerIntro() {
        // The default of true covers first launch, when no value has been written yet.
        return mSharedPreferences.getBoolean(LANDING_SCANNER_WALKTHROUGH, true);
    }

    @Override
    public boolean shouldShowAccountsIntro() {
        return mSharedPreferences.getBoolean(ACCOUNT_WALKTHROUGH, true);
    }

    @Override
    public boolean shouldShowScan2PayIntro() {
        return mSharedPreferences.getBoolean(SCAN2PAY_WALKTHROUGH, true);
    }

    @Override
    public void enableAllIntroScreen() {
        mSharedPreferences.edit().putBoolean(LANDING_SCANNER_WALKTHROUGH, true).apply();
        mSharedPreferences.edit().putBoolean(ACCOUNT_WALKTHROUGH, true).apply();
        mSharedPreferences.edit().putBoolean(SCAN2PAY_WALKTHROUGH, true).apply();
    }

    @Override
    public void disableAllIntroScreen() {
        isLandingScannerIntroDisplayed();
        isAccountIntroDisplayed();
        isScan2PayIntroDisplayed();
    }
}
