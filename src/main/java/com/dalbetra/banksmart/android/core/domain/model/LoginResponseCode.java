/*
 * Holds the login response code 300 as a static constant; the private constructor blocks outside
 * instantiation.
 */
package com.dalbetra.banksmart.android.core.domain.model;

public final class LoginResponseCode {
    public static final LoginResponseCode INSTANCE = new LoginResponseCode();
    public static final int CODE_300 = 300;

    private LoginResponseCode() {
    }
}
