/*
 * Keeps biometric settings. Login, transaction and never-ask flags are persisted in shared
 * preferences, and a session flag is held only in memory on this object. Each persisted flag reads
 * false until a method writes it, and writes use apply, so they are saved asynchronously. The
 * session flag lasts as long as this instance and is never reset here.
 */
package com.dalbetra.banksmart.android.core.data.biometrics;

import android.content.SharedPreferences;

import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.repository.BiometricRepo;

public class BiometricRepoImpl extends RepoImpl implements BiometricRepo {

    /**
     * Set to true by disableBiometricSession and returned by isBiometricSession. A true value
     * means the session was disabled, whatever the getter's name suggests.
     */
    private boolean disableBiometricSession;

    public BiometricRepoImpl(SharedPreferences mSharedPreferences) {
        this.mSharedPreferences = mSharedPreferences;
    }

    @Override
    public boolean checkBiometricAuthenticationStatus() {
        return mSharedPreferences.getBoolean("bio_auth_status", false);
    }

    @Override
    public boolean checkBiometricTransactionStatus() {
        return mSharedPreferences.getBoolean("bio_txn_status", false);
    }

    @Override
    public boolean checkNeverAskBiometricStatus() {
        return mSharedPreferences.getBoolean("bio_ask_never", false);
    }

    @Override
    public void disableBiometricAuthentication() {
        mSharedPreferences.edit().putBoolean("bio_auth_status", false).apply();
    }

    @Override
    public void disableBiometricSession() {
        disableBiometricSession = true;
    }

    @Override
    public void disableBiometricTransaction() {
        mSharedPreferences.edit().putBoolean("bio_txn_status", false).apply();
    }

    @Override
    public void enableBiometricAuthentication() {
        mSharedPreferences.edit().putBoolean("bio_auth_status", true).apply();
    }

    @Override
    public void enableBiometricTransaction() {
        mSharedPreferences.edit().putBoolean("bio_txn_status", true).apply();
    }

    @Override
    public boolean isBiometricSession() {
        return disableBiometricSession;
    }

    @Override
    public void setNeverAskBiometric() {
        // Only this method writes the never-ask key, and it only sets it to true; nothing in this
        // class clears it.
        mSharedPreferences.edit().putBoolean("bio_ask_never", true).apply();
    }
}
