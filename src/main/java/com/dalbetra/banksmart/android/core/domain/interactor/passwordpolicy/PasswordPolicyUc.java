/*
 * Reads the password rules from PasswordPolicyRepo, either as one PasswordPolicy object or as the
 * login-password and transaction-PIN policies as separate strings, each returned as the
 * repository's Observable unchanged.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.passwordpolicy;

import com.dalbetra.banksmart.android.core.domain.model.PasswordPolicy;
import com.dalbetra.banksmart.android.core.domain.repository.PasswordPolicyRepo;

import io.reactivex.Observable;

public class PasswordPolicyUc {

    /**
     * Set once in the constructor and final, so every getter reaches the same repository instance.
     */
    private final PasswordPolicyRepo passwordPolicyRepo;

    public PasswordPolicyUc(PasswordPolicyRepo passwordPolicyRepo) {
        this.passwordPolicyRepo = passwordPolicyRepo;
    }

    public Observable<PasswordPolicy> getPasswordPolicy() {
        return passwordPolicyRepo.getPasswordPolicy();
    }

    public Observable<String> getLoginPasswordPolicy() {
        return passwordPolicyRepo.getLoginPasswordPolicy();
    }

    public Observable<String> getTransactionPinPolicy() {
        return passwordPolicyRepo.getTransactionPinPolicy();
    }
}
