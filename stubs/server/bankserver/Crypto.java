/*
 * Stand-in of the bank's server: undoes what the app's StandardEncryption (core/helper) does to the fields it
 * encrypts (login username, password and device id; the reset-device request's username, password and device id).
 * The scheme is the app's: AES/CBC/PKCS5Padding with the app's key and IV (UTF-8 bytes of "bsm-app-key-2024" and
 * "bsm-app-iv-00001"), the result in standard Base64 without line breaks. This is the only place that knows it.
 */
package bankserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {

    private Crypto() {
    }

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "bsm-app-key-2024".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "bsm-app-iv-00001".getBytes(StandardCharsets.UTF_8);

    /** The app's encrypt(), for tests and tools that need to build a request as the app does. */
    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text of an encrypted field, or null when it isn't one. */
    public static String decrypt(String value) {
        if (value == null) return null;
        String s = value.replaceAll("\\s", "");
        if (s.isEmpty()) return null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            String text = new String(cipher.doFinal(Base64.getDecoder().decode(s)), StandardCharsets.UTF_8);
            for (char ch : text.toCharArray()) if (Character.isISOControl(ch) || ch == '\uFFFD') return null;
            return text;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The candidates for an encrypted username: the app may put the country calling code (digits, "+" removed)
     * in front of the encrypted text, so the text is tried whole and without a leading code of one to three digits.
     */
    public static List<String> usernameCandidates(String value) {
        List<String> out = new ArrayList<>();
        if (value == null) return out;
        String whole = decrypt(value);
        if (whole != null) out.add(whole);
        for (int n = 1; n <= 3 && n < value.length(); n++) {
            if (!Character.isDigit(value.charAt(n - 1))) break;
            String rest = decrypt(value.substring(n));
            if (rest != null) out.add(rest);
        }
        return out;
    }
}
