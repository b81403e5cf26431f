/*
 * Builds a successful password-policy model in memory and emits it once. It holds a three-line
 * login rule text joined by newline characters and a separate transaction rule. Login keypads are
 * "alphanumeric" and MPIN keypads are "numeric", for both the new and old entry.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.PasswordPolicy;

import io.reactivex.Observable;

public final class PasswordPolicyTester {
    private PasswordPolicyTester(){}

    public static Observable<PasswordPolicy> test(){
        PasswordPolicy passwordPolicy = new PasswordPolicy();
        passwordPolicy.setSuccess(true);
        passwordPolicy.setMessage("Password policy obtained successfully");
        passwordPolicy.setPasswordPolicy("Password must be 7 characters\n" +
                "Pincode must contain 3 alphabets in first three index\n" +
                "Pincode must contain 4 numbers in last four index");
        passwordPolicy.setLoginKeypad("alphanumeric");
        passwordPolicy.setLoginOldKeypad("alphanumeric");
        passwordPolicy.setTxnPasswordPolicy("Pincode must be 4 characters");
        passwordPolicy.setMpinKeypad("numeric");
        passwordPolicy.setMpinOldKeypad("numeric");

        return Observable.just(passwordPolicy);
    }
}
