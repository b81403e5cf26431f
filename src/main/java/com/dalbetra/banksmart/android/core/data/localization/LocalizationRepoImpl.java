/*
 * Stores two language flags as booleans in SharedPreferences: whether the locale has been
 * activated, and whether Nepali is the chosen language. Both read as false until written, so a
 * fresh install reports English with the locale not activated.
 */
package com.dalbetra.banksmart.android.core.data.localization;

import android.content.SharedPreferences;

import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.repository.LocalizationRepo;

public class LocalizationRepoImpl extends RepoImpl implements LocalizationRepo {

    private static final String IS_NEPALI_LANGUAGE = "is_nepali_language";
    private static final String LOCALE_ACTIVATION = "locale_activation";

    public LocalizationRepoImpl(SharedPreferences sharedPreferences) {
        this.mSharedPreferences = sharedPreferences;
    }

    @Override
    public boolean isLocaleActivated() {
        return mSharedPreferences.getBoolean(LOCALE_ACTIVATION, false);
    }

    @Override
    public boolean isNepaliLanguage() {
        return mSharedPreferences.getBoolean(IS_NEPALI_LANGUAGE, false);
    }

    @Override
    public void setEnglishLanguage() {
        // Writes use apply(), which updates the in-memory preferences at once and saves them to
        // disk asynchronously. A read straight after a write therefore already sees the new value.
        mSharedPreferences.edit().putBoolean(IS_NEPALI_LANGUAGE, false).apply();
    }

    @Override
    public void setLocaleActivation(boolean activation) {
        mSharedPreferences.edit().putBoolean(LOCALE_ACTIVATION, activation).apply();
    }

    @Override
    public void setNepaliLanguage() {
        mSharedPreferences.edit().putBoolean(IS_NEPALI_LANGUAGE, true).apply();
    }
}
