/*
 * Stand-in of the bank's server: what the login areas (activation, self-registration, forgot password,
 * security questions and images, first login, renewal, QR login, KYC) keep beside the Bank: the bank's customers
 * that have no mobile banking yet, the flows in progress (by the token each handed out), the security answers and
 * images the customers chose, and their KYC forms. One state per Bank, so every server keeps its own.
 */
package bankserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

final class LoginAreaState {

    private static final Map<Bank, LoginAreaState> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Login password policy, as PSWPOLICY tells it: 8 characters or more with a letter, a digit and a symbol. */
    static final Pattern PASSWORD_POLICY = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)(?=.*[^A-Za-z\\d]).{8,}$");
    /** MPIN policy: 4 digits. */
    static final Pattern MPIN_POLICY = Pattern.compile("^\\d{4}$");

    /** A customer of the bank (an account holder) who has not activated mobile banking yet. */
    static final class Prospect {
        final String mobile;
        final String name;
        final String email;
        final String accountNumber;
        final LocalDate dateOfBirth;
        final String citizenshipId;
        final String accountType;
        final String openingBalance;

        Prospect(String mobile, String name, String email, String accountNumber, LocalDate dateOfBirth,
                 String citizenshipId, String accountType, String openingBalance) {
            this.mobile = mobile;
            this.name = name;
            this.email = email;
            this.accountNumber = accountNumber;
            this.dateOfBirth = dateOfBirth;
            this.citizenshipId = citizenshipId;
            this.accountType = accountType;
            this.openingBalance = openingBalance;
        }
    }

    /** One activation, self-registration or forgot password in progress, found by the token it handed out. */
    static final class Flow {
        final String token;
        final String username;
        /** REG_AC_HOLDER (has an account), REG_NO_AC (new customer), or for forgot password the customer's kind. */
        final String userType;
        boolean otpVerified;
        boolean detailsVerified;
        boolean answersVerified;
        String password;
        String mpin;
        int wrongDetails;
        final Map<String, Object> details = new LinkedHashMap<>();

        Flow(String token, String username, String userType) {
            this.token = token;
            this.username = username;
            this.userType = userType;
        }
    }

    /** A charge booked for renewing an expired subscription (BOOK_ACCOUNT_RENEWAL_CHARGE). */
    static final class Renewal {
        final String bookingId;
        final Bank.Customer customer;
        final java.math.BigDecimal amount;

        Renewal(String bookingId, Bank.Customer customer, java.math.BigDecimal amount) {
            this.bookingId = bookingId;
            this.customer = customer;
            this.amount = amount;
        }
    }

    /** A web login waiting for the customer's approval in the app (the QR code the web page shows). */
    static final class QrLogin {
        final String qrCode;
        final String channel;
        Bank.Customer customer;
        String status = "PENDING";

        QrLogin(String qrCode, String channel) {
            this.qrCode = qrCode;
            this.channel = channel;
        }
    }

    final Map<String, Prospect> prospects = new ConcurrentHashMap<>();
    final Map<String, Flow> flows = new ConcurrentHashMap<>();
    /** The security questions the bank offers: id → question. */
    final Map<String, String> questions = new LinkedHashMap<>();
    /** The security images the bank offers: id → name (the picture is served at smartstatic/security/{id}.png). */
    final Map<String, String> images = new LinkedHashMap<>();
    /** Each customer's answers: username → (question id → answer). */
    final Map<String, Map<String, String>> answers = new ConcurrentHashMap<>();
    /** Each customer's chosen security images: username → image ids. */
    final Map<String, List<String>> chosenImages = new ConcurrentHashMap<>();
    /** Each customer's KYC form: username → field → value, and its status. */
    final Map<String, Map<String, Object>> kyc = new ConcurrentHashMap<>();
    final Map<String, String> kycStatus = new ConcurrentHashMap<>();
    final Map<String, Renewal> renewals = new ConcurrentHashMap<>();
    final Map<String, QrLogin> qrLogins = new ConcurrentHashMap<>();
    /** Device resets booked (BOOK_RESET_DEVICE): the new device's id → the customer it is to be bound to. */
    final Map<String, Bank.Customer> deviceResets = new ConcurrentHashMap<>();
    /** Wallet registrations: username → the wallet's details. */
    final Map<String, Map<String, Object>> wallets = new ConcurrentHashMap<>();
    /** E-mail addresses and profile pictures set during onboarding: username → value. */
    final Map<String, byte[]> profileImages = new ConcurrentHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int bookingSeq = 5000;

    static LoginAreaState of(Bank bank) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(bank, b -> new LoginAreaState());
        }
    }

    String newToken() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    synchronized String newBookingId() {
        return "BK" + (++bookingSeq);
    }

    Flow flow(String token) {
        return token == null || token.isEmpty() ? null : flows.get(token);
    }

    Flow startFlow(String username, String userType) {
        Flow f = new Flow(newToken(), username, userType);
        flows.put(f.token, f);
        return f;
    }

    List<String> chosenImages(String username) {
        return chosenImages.getOrDefault(username, new ArrayList<>());
    }
}
