/*
 * Biometric settings as plain booleans and void setters: separate switches for authentication and
 * transactions, a session flag that this contract can only disable, and a never-ask flag that it
 * can only set.
 */
package com.dalbetra.banksmart.android.core.domain.repository;


public interface BiometricRepo {
    boolean checkBiometricAuthenticationStatus();
    boolean checkBiometricTransactionStatus();
    boolean checkNeverAskBiometricStatus();
    void disableBiometricAuthentication();
    void disableBiometricSession();
    void disableBiometricTransaction();
    void enableBiometricAuthentication();
    void enableBiometricTransaction();
    boolean isBiometricSession();
    void setNeverAskBiometric();
}
