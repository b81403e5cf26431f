package com.dalbetra.banksmart.android.core.helper;

import com.dalbetra.banksmart.android.core.utils.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the credentials the app sends (user name, passwords, device id) with the app's own
 * Base64 (core.utils.Base64), the scheme the bank's server decodes; decrypt undoes encrypt.
 * Both return null for null.
 */
public final class StandardEncryption {

    private StandardEncryption() {
    }

    public static String encrypt(String plainText) {
        return plainText == null ? null : Base64.INSTANCE.encode(plainText);
    }

    public static String decrypt(String encryptedText) {
        return encryptedText == null ? null
                : new String(Base64.INSTANCE.decode(encryptedText), StandardCharsets.UTF_8);
    }
}
