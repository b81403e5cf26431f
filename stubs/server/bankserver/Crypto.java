/*
 * Stand-in of the bank's server: undoes what the app's StandardEncryption does to the fields it encrypts
 * (login username, password and device id; the reset-device request's username, password and device id).
 * The scheme is the one the app uses for them: Base64 of the UTF-8 text (core/utils/Base64, which also breaks
 * long output into lines). This is the only place that knows it.
 */
package bankserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class Crypto {

    private Crypto() {
    }

    /** The app's encrypt(), for tests and tools that need to build a request as the app does. */
    public static String encrypt(String plain) {
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    /** The plain text of an encrypted field, or null when it isn't one. */
    public static String decrypt(String value) {
        if (value == null) return null;
        String s = value.replaceAll("\\s", "");
        if (s.isEmpty()) return null;
        try {
            byte[] b = Base64.getDecoder().decode(s);
            String text = new String(b, StandardCharsets.UTF_8);
            for (char ch : text.toCharArray()) if (Character.isISOControl(ch) || ch == '\uFFFD') return null;
            return text;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The candidates for an encrypted username: the app may put the country calling code (digits, "+" removed)
     * in front of the encrypted text, so the text is tried whole and without a leading code of one to three digits.
     * The fingerprint login sends the username as the app kept it after a password login (already encrypted, with
     * that code), encrypted once more: so each plain text found is tried again the same way.
     */
    public static List<String> usernameCandidates(String value) {
        List<String> out = candidates(value);
        for (String c : new ArrayList<>(out)) out.addAll(candidates(c));
        return out;
    }

    private static List<String> candidates(String value) {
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
