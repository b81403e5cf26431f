/*
 * One call emits the whole PasswordPolicy, and six others each emit a single String covering
 * policies and current or old keypads.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.PasswordPolicy;
import io.reactivex.Observable;

public interface PasswordPolicyRepo {
    Observable<PasswordPolicy> getPasswordPolicy();
    Observable<String> getLoginPasswordPolicy();
    Observable<String> getTransactionPinPolicy();
    Observable<String> getLoginKeypad();
    Observable<String> getMpinKeypad();
    Observable<String> getOldLoginKeypad();
    Observable<String> getOldMpinKeypad();
}
