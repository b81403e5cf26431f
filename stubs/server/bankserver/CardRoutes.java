/*
 * Stand-in of the bank's server: blocking a debit card (the "card block" job: menu code CARD_BLOCK_REQ,
 * CardBlockWithCardTypeActivity, form "CARD_BLOCK_WITH_TYPE"). CARD_BLOCK_WITH_TYPE lists the reasons a card can be
 * blocked for; BOOK_CARD_BLOCK_WITH_TYPE checks that the card number is one of the customer's active cards and
 * books the request; CARD_BLOCK_MIDDLE (booking id when one was made, and the MPIN as "txnPassword") blocks the
 * card. Each customer's cards are kept here (cards(bank)); Sita holds an active debit card on her savings account
 * and a 19-digit one (the length the bank's e-commerce form asks for) on her current account, and a credit card (CCI
 * answers its limit, the limit left and what she owes).
 * A new card (CARD_REQUEST, CustomCardRequestActivity): CARD_TYPE lists the card types the bank issues,
 * BOOK_CARD_REQUEST checks the type and the remarks and books the request with its issuing charge, CARD_REQUEST
 * (booking id, MPIN) records it (cardRequests(bank)). E-commerce on a card (ECOMMERCE,
 * CustomEcommerceActivationActivity): BOOK_ECOMMERCE_ACTIVATION checks that the card is the customer's and active,
 * ECOMMERCE_REGISTRATION (booking id, MPIN) enables it; the policy the app shows first is ECOMMERCE_POLICY. The
 * dashboard's "Card Services" menu holds these codes and the card block. A card's statement (CREDIT_CARD_STATEMENT:
 * CCSTMT, by cardIdentifier; CREDIT_CARD_TXN_HISTORY: CARD_TXN_HISTORY, by cardId) lists the card's transactions
 * between fromDate and toDate (yyyy-MM-dd); Sita's card made three in the last 30 days (3, 10 and 20 days ago).
 * A card captured at an ATM (ATMCardCaptureActivity, form "CARD_CAPTURE"): BOOK_ATM_CARD_CAPTURE checks the card is
 * the customer's and where and when it was captured, ATM_CARD_CAPTURE (booking id, MPIN) records the release asked.
 * A new PIN (menu code RE_PIN_REQUEST, MiddlewareRepinRequestActivity): BOOK_REPIN_REQUEST checks the account is the
 * customer's and a card on it ends with the four digits given, CARD_REPIN (booking id, MPIN) records the request.
 * A card renewal (CARD_RENEW, CardRenewRequestActivity): the terms RENEW_CARD first, BOOK_CARD_RENEW checks the card,
 * the type, the expiry date and the branch and books the renewal charge (CARD_TYPE's renewalCharge), CARD_RENEW
 * (booking id, MPIN) records it.
 * A virtual card (VIRTUAL_CARD_REQUEST, VirtualCardRequestActivity): BOOK_VIRTUAL_CARD_REQUEST checks the e-mail its
 * details go to and books the charge, VIRTUAL_CARD_REQUEST (booking id, MPIN) records it (cardRequests(bank)).
 * Stopping a debit card (menu code DS, DebitCardStopActivity, form "DS"): CARD_STOP (card number, MPIN; no booking)
 * blocks the customer's active card at once.
 * Where the bank shows the cards on My Accounts (showCardAccounts: the appconfig's ENABLE_CREDIT_CARD_ACCOUNTS and
 * DISPLAY_CARD_DETAILS), its "Cards" (CARD_LIST, CardListFragment) lists them from CCI and a card opens card services.
 * A credit card's "Pay Now" there (CCP, CreditCardPaymentActivity) is the merchant CCP that CCI names (merchantCode):
 * CCI gives the card's number (cardNo) and its minimum due, a tenth of what is owed in whole rupees; the payment (BOOK_PAYMENT, MER of
 * PaymentRoutes) takes the customer's credit card and no more than is owed, and lowers what is owed.
 * The card list (CCI) and the card settings of card services (CardServicesFragment, code CARD_SERVICES):
 * BOOK_CARD_STATUS_CHANGE books a change to the customer's card (cardId), then CARD_WEB_UNBLOCK, RESET_PIN_COUNT,
 * CARD_TRANSACTION_ENABLE or CARD_TRANSACTION_DISABLE (booking id, MPIN) makes it; CARD_WEB_BLOCK (the same path as
 * CARD_CARD_BLOCK) blocks an active card for one of the block types CARD_BLOCK_TYPE lists (cardStatus). Where the bank names its settings (the appconfig's
 * CREDIT_CARD_ACCOUNT_OPERATIONS, cardOperations(bank)), the deactivation (CREDIT_CARD_DEACTIVATE,
 * DeActivateCardActivity) books with CARD_BOOK_CARD_DEACTIVATE and CARD_DEACTIVATE (booking id, MPIN) makes it; the
 * activation of an inactive card (CARD_WEB_PIN_ACTIVATE, ActivateCardActivity) with CARD_BOOK_CARD_ACTIVATE and CARD_ACTIVATE.
 * The last ten transactions of card services (CARD_LAST_TEN_TRANSACTIONS, CardLastTenTransactionsActivity):
 * CREDIT_CARD_LAST_TEN_STATEMENT takes the card number the card list shows (masked, or whole) as cardIdentifier and
 * answers the card's newest ten transactions, oldest first (the app turns them and groups them by day). A debit on them may be paid in instalments (EMI, the
 * CONVERT_TO_EMI sheet, then form CREDIT_CARD_EMI): CREDIT_CARD_EMI_TENURE lists the tenures and the least amount
 * (EMI_MIN_AMOUNT), BOOK_CREDIT_CARD_EMI checks the card, the tenure and the amount and books the conversion,
 * CREDIT_CARD_EMI_PAYMENT (booking id, MPIN) records it (emiConversions(bank)).
 * The CCMS card block (CCMS_CARD_BLOCK, CCMSCardBlockV2Activity, the card by its cardId): CARD_CARD_BLOCK_TYPES lists
 * the reasons, CARD_BOOK_CARD_BLOCK checks the card is the customer's and active and the reason, CARD_CARD_BLOCK
 * (booking id, MPIN) blocks it. The CCMS card list (CCMS_CARDS, CcmsCardsFragment, where a CCMS action's success
 * message leads) is CCMS_CARD_LIST: the customer's debit cards, numbers masked with X, by status. Its actions
 * (CardUnblockActivity, DebitCardPinRequestFragment, CcmsCardStatusFragment) book with CCMS_BOOK_CARD_STATUS_CHANGE,
 * which names the card type alone, then CCMS_CARD_UNBLOCK, CCMS_CARD_REPIN or CCMS_CARD_REPIN_REFRESH (booking id,
 * MPIN) change the customer's debit cards in the status the change needs. A blocked card's replacement
 * (DEBIT_CARD_REPLACEMENT, CardReplacementActivity) takes a reason of CCMS_CARD_BLOCK_REASON and a collector branch,
 * books the same way and CCMS_CARD_REPLACE (booking id, MPIN, cardId) records it on the card (Card.replacement). A new CCMS debit card (CCMS_DEBIT_CARD_REQUEST,
 * CcmsDebitCardRequestActivity; CCMS_APPLY_DEBIT_CARD, ApplyDebitCardActivity): CCMS_CARD_COLLECTOR_BRANCH and
 * CCMS_DEBIT_PIN_OPTIONS fill the form, BOOK_CCMS_DEBIT_CARD_REQUEST (or, for the apply form, CCMS_BOOK_CARD_STATUS_CHANGE)
 * books it, CCMS_APPLY_DEBIT_CARD (booking id, MPIN) records it (debitCardRequests(bank)). The CCMS card statement
 * (CCMS_CARD_STATEMENT) is CARD_CARD_STATEMENT, by cardId, as CARD_TXN_HISTORY.
 * Buy now, pay later on a card purchase (CARD_BNPL_REQUEST, CardBnplRequestListActivity; CARD_BNPL_TRANSFER,
 * CardBnplTransferFormActivity): CARD_BNPL_REQUEST_LIST lists the customer's requests, newest first,
 * CARD_BNPL_TENURE_INQUIRY the tenures and the amount limits, CARD_BOOK_BNPL_TRANSFER checks the card (the bank's
 * BNPL card prefixes), the tenure, the amount and the purchase date and books the request, CARD_BNPL_TRANSFER
 * (booking id, MPIN) records it (bnplRequests(bank)); the policy shown first is CARD_BNPL_REQUEST_POLICY.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class CardRoutes implements Routes {

    /** One card of a customer. */
    public static final class Card {
        final String number;
        final Bank.Customer holder;
        final String account;
        final String type;
        public String status = "ACTIVE";
        public String blockReason = "";
        public boolean ecommerce;
        /** Where the card was captured when its release was asked for ("ATM, bank"), else empty. */
        public String releaseAsked = "";
        /** Wrong PINs entered at ATMs since the count was last reset (RESET_PIN_COUNT). */
        public int wrongPins;
        /** A new PIN was asked for (CARD_WEB_PIN_RESET). */
        public boolean pinReset;
        /** A new PIN was asked for through the re-PIN request (CARD_REPIN). */
        public boolean repinAsked;
        /** The card type and branch of its renewal when one was asked for (CARD_RENEW), else empty. */
        public String renewal = "";
        /** The reason and the branch of its replacement when one was asked for (CCMS_CARD_REPLACE), else empty. */
        public String replacement = "";
        /** Transactions on the card are turned off (CARD_TRANSACTION_DISABLE / _ENABLE). */
        public boolean txnDisabled;
        /** A credit card's limit and what is owed on it (null on a debit card). */
        public java.math.BigDecimal limit, owed;
        /** The card's transactions: {days before the bank's today, particular, amount, Dr/Cr}. */
        final List<String[]> transactions = new ArrayList<>();

        Card(String number, Bank.Customer holder, String account, String type) {
            this.number = number;
            this.holder = holder;
            this.account = account;
            this.type = type;
        }
    }

    /** The reasons a card can be blocked for, by id. */
    static final Map<String, String> BLOCK_TYPES = new LinkedHashMap<>();

    static {
        BLOCK_TYPES.put("1", "Lost");
        BLOCK_TYPES.put("2", "Stolen");
        BLOCK_TYPES.put("3", "Damaged");
    }

    /**
     * The bank's credit card payment (CCI's merchantCode, a merchant of MERCHANT): the card's number (cardNo) and an
     * amount of no more than is owed on it, its minimum due (a tenth, in whole rupees as the app's amounts take) by
 * default; paid, it lowers what is owed.
     */
    static final String CARD_PAYMENT = "CCP";

    static {
        PaymentRoutes.add(new PaymentRoutes.Merchant(401, CARD_PAYMENT, "Credit Card Payment", "BILL", "Card Number",
                "^[0-9]{16}$", 16, "100", "500000", "NUMERIC", 1));
    }

    private static final class Booking {
        final String id;
        final Card card;
        final String type;
        final Instant at;

        Booking(String id, Card card, String type, Instant at) {
            this.id = id;
            this.card = card;
            this.type = type;
            this.at = at;
        }
    }

    /** A card type the bank issues: id, name, code, currency and issuing charge. */
    static final String RENEWAL_CHARGE = "300.00";
    static final String VIRTUAL_CARD_CHARGE = "100.00";
    static final String[][] CARD_TYPES = {
            {"1", "Visa Debit Card", "VISA_DEBIT", "NPR", "500.00"},
            {"2", "Visa Prepaid Card (USD)", "VISA_PREPAID", "USD", "1000.00"},
    };

    /** A new card a customer asked for. */
    public static final class CardRequest {
        public final Bank.Customer customer;
        public final String cardType;
        public final String currency;
        public final String remarks;
        public String status = "PENDING";

        CardRequest(Bank.Customer customer, String cardType, String currency, String remarks) {
            this.customer = customer;
            this.cardType = cardType;
            this.currency = currency;
            this.remarks = remarks;
        }
    }

    private static final Map<Bank, List<CardRequest>> REQUESTS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, Map<String, Object[]>> OTHER_BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The new cards asked for at this bank, oldest first. */
    public static List<CardRequest> cardRequests(Bank bank) {
        return REQUESTS.computeIfAbsent(bank, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** How a new CCMS debit card's PIN is delivered: value, {label, message}. */
    static final Map<String, String[]> PIN_OPTIONS = new LinkedHashMap<>();

    static {
        PIN_OPTIONS.put("GREEN_PIN", new String[] {"Green PIN", "Set the PIN yourself at any of our ATMs."});
        PIN_OPTIONS.put("PIN_MAILER", new String[] {"PIN Mailer", "Collect the PIN in a sealed mailer with the card."});
    }

    /** The CCMS debit cards asked for at this bank: {mobile, account, branch, PIN option}. */
    private static final Map<Bank, List<String[]>> DEBIT_REQUESTS = Collections.synchronizedMap(new WeakHashMap<>());

    public static List<String[]> debitCardRequests(Bank bank) {
        return DEBIT_REQUESTS.computeIfAbsent(bank, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The EMI tenures: id, months, interest rate (% a year). */
    static final String[][] EMI_TENURES = {{"1", "3", "12"}, {"2", "6", "13"}, {"3", "12", "14"}};
    static final String EMI_MIN_AMOUNT = "5000.00";

    /** A card transaction turned into instalments: card number, amount, tenure id. */
    private static final Map<Bank, List<String[]>> EMIS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The EMI conversions made at this bank, oldest first: {card number, amount, tenure id}. */
    public static List<String[]> emiConversions(Bank bank) {
        return EMIS.computeIfAbsent(bank, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The BNPL tenures: id, months. */
    static final String[][] BNPL_TENURES = {{"1", "3"}, {"2", "6"}};
    static final double BNPL_MIN = 5000, BNPL_MAX = 200000;

    /** A card purchase asked to be paid later (BNPL): customer, card number, amount, months, purchase date, asked on. */
    private static final Map<Bank, List<Object[]>> BNPLS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The BNPL requests made at this bank, oldest first: {customer, card number, amount, months, txn date, requested}. */
    public static List<Object[]> bnplRequests(Bank bank) {
        return BNPLS.computeIfAbsent(bank, b -> Collections.synchronizedList(new ArrayList<>()));
    }

    /**
     * The card services' settings the bank's appconfig names (CREDIT_CARD_ACCOUNT_OPERATIONS: menu code to name, in
     * order); the app then shows these in place of its own list. Empty: the appconfig names none.
     */
    private static final Map<Bank, Map<String, String>> OPERATIONS = Collections.synchronizedMap(new WeakHashMap<>());

    public static Map<String, String> cardOperations(Bank bank) {
        return OPERATIONS.computeIfAbsent(bank, b -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** CREDIT_CARD_ACCOUNT_OPERATIONS's value (menus as JSON text, which the app parses), or null when empty. */
    static String cardOperationsConfig(Bank bank) {
        List<Object> menus = new ArrayList<>();
        cardOperations(bank).forEach((code, name) -> menus.add(J.obj("code", code, "name", name, "icon", "")));
        return menus.isEmpty() ? null : J.arr(menus).toString();
    }

    /** Banks whose appconfig lists the cards on My Accounts (ENABLE_CREDIT_CARD_ACCOUNTS) and opens a card's services there (DISPLAY_CARD_DETAILS). */
    private static final Map<Bank, Boolean> CARD_ACCOUNTS = Collections.synchronizedMap(new WeakHashMap<>());

    public static void showCardAccounts(Bank bank, boolean shown) {
        CARD_ACCOUNTS.put(bank, shown);
    }

    static boolean cardAccounts(Bank bank) {
        return CARD_ACCOUNTS.getOrDefault(bank, false);
    }

    private static final Map<Bank, Map<String, Card>> CARDS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, Map<String, Booking>> BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static int seq;

    /** The cards of the bank, by card number. */
    public static Map<String, Card> cards(Bank bank) {
        return CARDS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    private static Map<String, Booking> bookings(Bank bank) {
        return BOOKINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(BankServer server, Bank bank) {
        Bank.Customer sita = bank.customer("9841000001");
        if (sita != null) {
            Card card = new Card("4111110012345678", sita, "0010100012345001", "VISA DEBIT");
            card.transactions.add(new String[] {"3", "POS purchase Bhatbhateni Store", "2450.00", "Dr"});
            card.transactions.add(new String[] {"10", "ATM withdrawal New Road", "5000.00", "Dr"});
            card.transactions.add(new String[] {"20", "Refund Daraz order 7781", "1200.00", "Cr"});
            card.wrongPins = 3;
            cards(bank).put(card.number, card);
            // a 19-digit card, the length this bank's app asks for (AppController's card number limit)
            Card sct = new Card("6046110012345678901", sita, "0010100012345004", "SCT DEBIT");
            cards(bank).put(sct.number, sct);
        }
        if (sita != null) { // a credit card, on no account of hers: its limit, what is left and what she owes
            Card credit = new Card("5412750000004321", sita, "", "VISA CREDIT");
            credit.limit = new java.math.BigDecimal("200000.00");
            credit.owed = new java.math.BigDecimal("35250.00");
            cards(bank).put(credit.number, credit);
        }
        server.protectedRoute("CCI", Base.MIDDLEWARE, "v2/credit/card/details", r -> {
            List<Object> list = new ArrayList<>();
            cards(bank).values().stream().filter(c -> c.holder == r.customer()).sorted((a, b) -> a.number.compareTo(b.number))
                    .forEach(c -> {
                        JsonObject o = J.obj("cardId", c.number, "cardNumber", masked(c.number), "cardName", c.type,
                            "cardType", c.type.endsWith("DEBIT") ? "DEBIT" : c.limit != null ? "CREDIT" : c.type, "cardHolderName", c.holder.name,
                            "cardStatus", "ACTIVE".equals(c.status) ? "Active" : "INACTIVE".equals(c.status) ? "Inactive" : "Blocked", "accountNumber", c.account,
                            "currency", "NPR", "currencyCode", "NPR");
                        if (c.limit != null) {
                            o.addProperty("cardNo", c.number);
                            o.addProperty("minimumDue", c.owed.divide(java.math.BigDecimal.TEN, 0, java.math.RoundingMode.CEILING).toPlainString());
                            o.addProperty("creditLimit", c.limit.toPlainString());
                            o.addProperty("availableCreditLimit", c.limit.subtract(c.owed).toPlainString());
                            o.addProperty("totalOutstanding", c.owed.toPlainString());
                        }
                        list.add(o);
                    });
            return J.ok("Cards fetched.", "cardInformations", J.arr(list), "merchantCode", CARD_PAYMENT);
        });
        PaymentRoutes.RULES.put(CARD_PAYMENT, (r, amount) -> {
            Card card = cards(bank).get(PaymentRoutes.field(r, 1));
            if (card == null || card.holder != r.customer() || card.limit == null) {
                return J.fail("1", "The credit card " + masked(PaymentRoutes.field(r, 1)) + " was not found for your profile.");
            }
            if (amount.compareTo(card.owed) > 0) return J.fail("1", "You owe NPR " + Views.money(card.owed) + " on this card.");
            return null;
        });
        PaymentRoutes.PAID.put(CARD_PAYMENT, (r, amount) -> {
            Card card = cards(bank).get(PaymentRoutes.field(r, 1));
            card.owed = card.owed.subtract(amount);
        });
        server.protectedRoute("BOOK_CARD_STATUS_CHANGE", Base.CARD, "v2/card/book/status/change", r -> {
            Card card = cards(bank).get(r.str("cardId"));
            if (card == null || card.holder != r.customer()) return J.fail("1", "The card was not found for your profile.");
            return book(bank, r, new Object[] {"CARD_STATUS_CHANGE", card}, "0.00");
        });
        server.protectedRoute("CARD_WEB_UNBLOCK", Base.CARD, "v2/card/unblock", r -> statusChange(bank, r, card -> {
            if (!"BLOCKED".equals(card.status)) return "The card " + masked(card.number) + " is not blocked.";
            card.status = "ACTIVE";
            card.blockReason = "";
            return null;
        }, "has been unblocked"));
        server.protectedRoute("CARD_WEB_PIN_RESET", Base.CARD, "v2/card/pin/reset", r -> statusChange(bank, r, card -> {
            if (!"ACTIVE".equals(card.status)) return "The card " + masked(card.number) + " is not active.";
            card.pinReset = true;
            return null;
        }, "gets a new PIN: it will be sent to your registered mobile"));
        server.protectedRoute("RESET_PIN_COUNT", Base.CARD, "v2/card/pin/reset/count", r -> statusChange(bank, r, card -> {
            card.wrongPins = 0;
            return null;
        }, "may be used with its PIN again: the count of wrong PINs has been reset"));
        server.protectedRoute("CARD_BLOCK_TYPE", Base.CARD, "v2/card/status/type", r -> {
            List<Object> types = new ArrayList<>();
            BLOCK_TYPES.forEach((id, name) -> types.add(J.obj("id", id, "code", id, "value", name)));
            return J.ok("Card block types fetched.", "data", J.arr(types));
        });
        server.protectedRoute("CARD_TRANSACTION_ENABLE", Base.CARD, "v2/card/transaction/enable", r -> statusChange(bank, r,
                card -> {
                    card.txnDisabled = false;
                    return null;
                }, "takes transactions again"));
        server.protectedRoute("CARD_TRANSACTION_DISABLE", Base.CARD, "v2/card/transaction/disable", r -> statusChange(bank, r,
                card -> {
                    card.txnDisabled = true;
                    return null;
                }, "takes no transactions until they are enabled"));
        server.protectedRoute("CARD_BOOK_CARD_DEACTIVATE", Base.CARD, "v2/book/card/deactivate", r -> {
            Card card = cards(bank).get(r.str("cardId"));
            if (card == null || card.holder != r.customer()) return J.fail("1", "The card was not found for your profile.");
            return book(bank, r, new Object[] {"CARD_DEACTIVATE", card}, "0.00");
        });
        server.protectedRoute("CARD_DEACTIVATE", Base.CARD, "v2/card/deactivate", r -> {
            Object[] booked = booked(bank, r, "CARD_DEACTIVATE");
            if (booked.length == 1) return (JsonObject) booked[0];
            Card card = (Card) booked[1];
            if (!"ACTIVE".equals(card.status)) return J.fail("1", "The card " + masked(card.number) + " is not active.");
            card.status = "INACTIVE";
            return J.ok("Your card " + masked(card.number) + " has been deactivated.");
        });
        server.protectedRoute("CARD_BOOK_CARD_ACTIVATE", Base.CARD, "v2/book/card/activate", r -> {
            Card card = cards(bank).get(r.str("cardId"));
            if (card == null || card.holder != r.customer()) return J.fail("1", "The card was not found for your profile.");
            if (!"INACTIVE".equals(card.status)) return J.fail("1", "The card " + masked(card.number) + " is not inactive.");
            return book(bank, r, new Object[] {"CARD_ACTIVATE", card}, "0.00");
        });
        server.protectedRoute("CARD_ACTIVATE", Base.CARD, "v2/card/activate", r -> {
            Object[] booked = booked(bank, r, "CARD_ACTIVATE");
            if (booked.length == 1) return (JsonObject) booked[0];
            Card card = (Card) booked[1];
            card.status = "ACTIVE";
            return J.ok("Your card " + masked(card.number) + " has been activated.");
        });
        server.protectedRoute("CARD_STOP", Base.MIDDLEWARE, "v2/credit-card/block", r -> {
            if (!LoginRoutes.mpinMatches(r.customer(), r.str("txnPassword", "mpin", "txnPin"))) {
                return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP",
                        "txnPasswordStatusCode", "ITP");
            }
            String number = r.str("cardNumber").replace(" ", "");
            Card card = cards(bank).get(number);
            if (card == null || card.holder != r.customer()) {
                return J.fail("1", "The card " + masked(number) + " was not found for your profile.");
            }
            if (!"ACTIVE".equals(card.status)) return J.fail("1", "The card " + masked(number) + " is already blocked.");
            card.status = "BLOCKED";
            card.blockReason = "Stopped";
            return J.ok("Your card " + masked(number) + " has been stopped.");
        });
        server.protectedRoute("CARD_BLOCK_WITH_TYPE", Base.MIDDLEWARE, "v2/block/type", r -> {
            List<Object> types = new ArrayList<>();
            BLOCK_TYPES.forEach((id, name) -> types.add(J.obj("cardBlockTypeId", id, "cardBlockType", name)));
            return J.ok("Card block types fetched.", "cardBlockTypes", J.arr(types));
        });
        server.protectedRoute("BOOK_CARD_BLOCK_WITH_TYPE", Base.MIDDLEWARE, "v2/book/card/block", r -> {
            Object found = card(bank, r);
            if (found instanceof JsonObject) return (JsonObject) found;
            String id;
            synchronized (BOOKINGS) {
                id = "CB" + (100000 + ++seq);
            }
            bookings(bank).put(id, new Booking(id, (Card) found, r.str("cardBlockTypeId"), bank.now()));
            return J.ok("Card block request booked.", "bookingId", id,
                    "bookingDate", bank.nowLocal().format(Views.DATE_TIME), "charge", "0.00", "chargeAmount", "0.00",
                    "chargeInfo", J.obj("type", "Charge", "amount", "0.00"));
        });
        server.protectedRoute("CARD_BLOCK_MIDDLE", Base.MIDDLEWARE, "v2/card/block", r -> {
            Bank.Customer c = r.customer();
            if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
                return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP",
                        "txnPasswordStatusCode", "ITP");
            }
            Object found = card(bank, r);
            if (found instanceof JsonObject) return (JsonObject) found;
            Card card = (Card) found;
            String bookingId = r.str("bookingId");
            if (!bookingId.isEmpty()) {
                Booking b = bookings(bank).remove(bookingId);
                if (b == null || b.card != card) return J.fail("1", "The booking " + bookingId + " was not found.");
                if (Duration.between(b.at, bank.now()).compareTo(TransferRoutes.BOOKING_VALIDITY) > 0) {
                    return J.fail("1", "The booking has expired. Please try again.");
                }
            }
            card.status = "BLOCKED";
            card.blockReason = BLOCK_TYPES.getOrDefault(r.str("cardBlockTypeId"), r.str("remarks"));
            return J.ok("Your card " + masked(card.number) + " has been blocked.");
        });
        server.protectedRoute("CCMS_CARD_LIST", Base.CARD, "card/list", r -> {
            List<Object> list = new ArrayList<>();
            cards(bank).values().stream().filter(c -> c.holder == r.customer() && c.type.endsWith("DEBIT"))
                    .sorted((a, b) -> a.number.compareTo(b.number))
                    .forEach(c -> list.add(J.obj("cardId", c.number, "cardNumber", masked(c.number).replace('*', 'X'),
                            "cardName", c.type, "cardType", "DEBIT", "cardGroup", "DEBIT", "cardHolderName", c.holder.name,
                            "cardStatus", "ACTIVE".equals(c.status) ? "Card Activated" : "Card Blocked",
                            "accountNumber", c.account)));
            return J.ok("Cards fetched.", "cards", J.arr(list), "requestedCards", J.arr(new ArrayList<>()));
        });
        server.protectedRoute("CCMS_BOOK_CARD_STATUS_CHANGE", Base.CARD, "card/book/status/change",
                r -> book(bank, r, new Object[] {"CCMS_STATUS_CHANGE", r.str("type")}, "0.00"));
        server.protectedRoute("CCMS_CARD_UNBLOCK", Base.CARD, "card/unblock", r -> ccmsChange(bank, r, "BLOCKED", card -> {
            card.status = "ACTIVE";
            card.blockReason = "";
        }, "Unblocked"));
        server.protectedRoute("CCMS_CARD_REPIN", Base.CARD, "card/repin", r -> ccmsChange(bank, r, "ACTIVE",
                card -> card.wrongPins = 0, "New PIN requested"));
        server.protectedRoute("CCMS_CARD_REPIN_REFRESH", Base.CARD, "card/pin/refresh", r -> ccmsChange(bank, r, "ACTIVE",
                card -> card.wrongPins = 0, "Count of wrong PINs reset"));
        server.protectedRoute("CCMS_CARD_BLOCK_REASON", Base.CARD, "card/data/block/reasons", r -> {
            List<Object> reasons = new ArrayList<>();
            BLOCK_TYPES.forEach((id, name) -> reasons.add(J.obj("label", name, "value", id)));
            return J.ok("Card block reasons fetched.", "dataList", J.arr(reasons));
        });
        server.protectedRoute("CCMS_CARD_REPLACE", Base.CARD, "card/replace", r -> {
            Object[] booked = booked(bank, r, "CCMS_STATUS_CHANGE");
            if (booked.length == 1) return (JsonObject) booked[0];
            Card card = cards(bank).get(r.str("cardId"));
            if (card == null || card.holder != r.customer()) return J.fail("1", "The card was not found for your profile.");
            if (!"BLOCKED".equals(card.status)) return J.fail("1", "The card " + masked(card.number) + " is not blocked.");
            String reason = BLOCK_TYPES.get(r.str("cause"));
            String code = r.str("collectFromBranch");
            int index = code.matches("[0-9]{3}") ? Integer.parseInt(code) - 1 : -1;
            if (reason == null || index < 0 || index >= ServicesRoutes.BRANCHES.length) {
                return J.fail("1", "Please select the reason and the branch to collect the card from.");
            }
            String branch = ServicesRoutes.BRANCHES[index][0];
            card.replacement = reason + ", " + branch;
            return J.ok("Your request to replace the card " + masked(card.number) + " has been received. Please collect "
                    + "the new card from " + branch + ".");
        });
        server.protectedRoute("CCMS_CARD_COLLECTOR_BRANCH", Base.CARD, "card/data/branch/list", r -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ServicesRoutes.BRANCHES.length; i++) {
                list.add(J.obj("code", String.format("%03d", i + 1), "name", ServicesRoutes.BRANCHES[i][0]));
            }
            return J.ok("Branches fetched.", "branch", J.arr(list));
        });
        server.protectedRoute("CCMS_DEBIT_PIN_OPTIONS", Base.CARD, "card/data/pin/options", r -> {
            List<Object> list = new ArrayList<>();
            PIN_OPTIONS.forEach((value, o) -> list.add(J.obj("label", o[0], "value", value, "message", o[1])));
            return J.ok("PIN options fetched.", "data", J.arr(list));
        });
        server.protectedRoute("BOOK_CCMS_DEBIT_CARD_REQUEST", Base.CARD, "book/card/request/new", r -> {
            Object refusal = debitCardRequest(bank, r);
            if (refusal != null) return (JsonObject) refusal;
            return book(bank, r, new Object[] {"CCMS_DEBIT_CARD_REQUEST", r.str("type")}, "500.00");
        });
        server.protectedRoute("CCMS_APPLY_DEBIT_CARD", Base.CARD, "card/request/new", r -> {
            // booked by BOOK_CCMS_DEBIT_CARD_REQUEST, or (the apply form) by CCMS_BOOK_CARD_STATUS_CHANGE
            Object[] b = OTHER_BOOKINGS.computeIfAbsent(bank, x -> new ConcurrentHashMap<>()).get(r.str("bookingId"));
            Object[] booked = booked(bank, r, b != null && "CCMS_STATUS_CHANGE".equals(b[0]) ? "CCMS_STATUS_CHANGE"
                    : "CCMS_DEBIT_CARD_REQUEST");
            if (booked.length == 1) return (JsonObject) booked[0];
            Object refusal = debitCardRequest(bank, r);
            if (refusal != null) return (JsonObject) refusal;
            String branch = ServicesRoutes.BRANCHES[Integer.parseInt(r.str("collectFromBranch")) - 1][0];
            debitCardRequests(bank).add(new String[] {r.customer().mobile, r.str("accountNumber"), branch,
                    r.str("pinOption")});
            return J.ok("Your request for a debit card on " + r.str("accountNumber") + " has been received. Please "
                    + "collect it from " + branch + ".");
        });
        server.protectedRoute("CARD_CARD_BLOCK_TYPES", Base.CARD, "v2/card/block/types", r -> {
            List<Object> types = new ArrayList<>();
            BLOCK_TYPES.forEach((id, name) -> types.add(J.obj("label", name, "value", id)));
            return J.ok("Card block reasons fetched.", "dataList", J.arr(types));
        });
        server.protectedRoute("CARD_BOOK_CARD_BLOCK", Base.CARD, "v2/book/card/block", r -> {
            Card card = cards(bank).get(r.str("cardId"));
            if (card == null || card.holder != r.customer()) return J.fail("1", "The card was not found for your profile.");
            if (!"ACTIVE".equals(card.status)) return J.fail("1", "The card " + masked(card.number) + " is already blocked.");
            String reason = BLOCK_TYPES.get(r.str("blockType"));
            if (reason == null) return J.fail("1", "Please select a valid reason.");
            return book(bank, r, new Object[] {"CARD_CARD_BLOCK", new Object[] {card, reason}}, "0.00");
        });
        server.protectedRoute("CARD_CARD_BLOCK", Base.CARD, "v2/card/block", r -> {
            // card services' Block (CARD_WEB_BLOCK, booked by BOOK_CARD_STATUS_CHANGE) shares this path
            Object[] web = OTHER_BOOKINGS.computeIfAbsent(bank, x -> new ConcurrentHashMap<>()).get(r.str("bookingId"));
            if (web != null && "CARD_STATUS_CHANGE".equals(web[0])) return statusChange(bank, r, card -> {
                if (!"ACTIVE".equals(card.status)) return "The card " + masked(card.number) + " is not active.";
                if (!BLOCK_TYPES.containsKey(r.str("cardStatus"))) return "Please select a valid card block type.";
                card.status = "BLOCKED";
                card.blockReason = BLOCK_TYPES.get(r.str("cardStatus"));
                return null;
            }, "has been blocked");
            Object[] booked = booked(bank, r, "CARD_CARD_BLOCK");
            if (booked.length == 1) return (JsonObject) booked[0];
            Card card = (Card) ((Object[]) booked[1])[0];
            card.status = "BLOCKED";
            card.blockReason = (String) ((Object[]) booked[1])[1];
            return J.ok("Your card " + masked(card.number) + " has been blocked.");
        });
        server.protectedRoute("CARD_BNPL_TENURE_INQUIRY", Base.MIDDLEWARE, "v2/bnpl/tenure/inquiry", r -> {
            List<Object> tenures = new ArrayList<>();
            for (String[] t : BNPL_TENURES) {
                tenures.add(J.obj("id", t[0], "duration", t[1], "interval", t[1] + " Months", "intervalLabel", "Months",
                        "minAmount", String.format("%.2f", BNPL_MIN), "maxAmount", String.format("%.2f", BNPL_MAX)));
            }
            return J.ok("Tenures fetched.", "tenures", J.arr(tenures));
        });
        server.protectedRoute("CARD_BNPL_REQUEST_LIST", Base.MIDDLEWARE, "v2/bnpl/requests", r -> {
            List<Object> rows = new ArrayList<>();
            for (Object[] b : bnplRequests(bank)) {
                if (b[0] != r.customer()) continue;
                rows.add(0, J.obj("cardNumber", masked((String) b[1]), "amount", b[2], "duration", b[3] + " Months",
                        "txnDate", b[4], "requestedDate", b[5], "status", "PENDING", "currencyCode", "NPR"));
            }
            return J.ok(rows.isEmpty() ? "No requests found." : "Requests fetched.", "bnplRequest", J.arr(rows));
        });
        server.protectedRoute("CARD_BOOK_BNPL_TRANSFER", Base.MIDDLEWARE, "v2/book/bnpl/transfer", r -> {
            String number = r.str("cardNumber").replace(" ", "");
            if (!number.matches("(416213|426510)[0-9]{10}")) return J.fail("1", "Please enter a valid card number.");
            String months = null;
            for (String[] t : BNPL_TENURES) if (t[0].equals(r.str("tenure"))) months = t[1];
            if (months == null) return J.fail("1", "Please select a valid tenure.");
            double amount;
            LocalDate date;
            try {
                amount = Double.parseDouble(r.str("amount").replace(",", ""));
                date = LocalDate.parse(r.str("txnDate"));
            } catch (RuntimeException e) {
                return J.fail("1", "Please enter a valid amount and transaction date.");
            }
            if (amount < BNPL_MIN || amount > BNPL_MAX) return J.fail("1", "The amount must be within the tenure's limits.");
            if (date.isAfter(bank.today())) return J.fail("1", "The transaction date must not be in the future.");
            return book(bank, r, new Object[] {"CARD_BNPL_TRANSFER", new Object[] {r.customer(), number,
                    String.format("%.2f", amount), months, date.toString(), bank.today().toString()}}, "0.00");
        });
        server.protectedRoute("CARD_BNPL_TRANSFER", Base.MIDDLEWARE, "v2/bnpl/transfer", r -> {
            Object[] booked = booked(bank, r, "CARD_BNPL_TRANSFER");
            if (booked.length == 1) return (JsonObject) booked[0];
            Object[] request = (Object[]) booked[1];
            bnplRequests(bank).add(request);
            return J.ok("Your request to pay NPR " + request[2] + " on your card " + masked((String) request[1])
                    + " in " + request[3] + " months has been received.");
        });
        synchronized (bank) {
            bank.policies.putIfAbsent("RENEW_CARD", "<h3>Card renewal</h3><p>The renewal charge is taken from the card's "
                    + "account; collect the new card from the branch chosen.</p>");
            bank.policies.putIfAbsent("ECOMMERCE_POLICY", "<h3>E-commerce</h3><p>Online payments with your card are "
                    + "charged to its account; keep your card number and PIN secret.</p>");
            bank.policies.putIfAbsent("CARD_BNPL_REQUEST_POLICY", "<h3>Buy now, pay later</h3><p>The purchase is paid "
                    + "from your account in equal monthly parts over the tenure chosen.</p>");
            bank.policies.putIfAbsent("CREDIT_CARD_EMI_POLICY", "<h3>EMI</h3><p>The transaction is paid in monthly "
                    + "instalments with the tenure's interest; the processing fee is charged once.</p>");
            if (bank.dashboardMenus.stream().noneMatch(m -> m.code.equals("CARD_SERVICES"))) {
                bank.dashboardMenus.add(new Bank.Menu("CARD_SERVICES", "Card Services", "Cards and their services",
                        Bank.HOME_SERVICES, "mainmenu", "sidemenu")
                        .add(new Bank.Menu("CARD_REQUEST", "Card Request", "Ask for a new card", Bank.HOME_SERVICES))
                        .add(new Bank.Menu("ECOMMERCE", "E-commerce Activation", "Pay online with your card", Bank.HOME_SERVICES))
                        .add(new Bank.Menu("CARD_BLOCK_REQ", "Block Card", "Block a lost or stolen card", Bank.HOME_SERVICES))
                        .add(new Bank.Menu("DS", "Stop Debit Card", "Stop a debit card at once", Bank.HOME_SERVICES)));
            }
        }
        BankServer.Handler statement = r -> statement(bank, r);
        server.protectedRoute("CCSTMT", Base.MIDDLEWARE, "v2/credit-card/statements", statement);
        server.protectedRoute("CARD_TXN_HISTORY", Base.CARD, "v2/card/txn/history", statement);
        // the card-only customers' statement (NbCardRoutes) shares this path
        server.protectedRoute("CARD_CARD_STATEMENT", Base.CARD, "v2/card/statement", r -> cards(bank)
                .containsKey(r.str("cardIdentifier", "cardId").replace(" ", "")) ? statement(bank, r) : NbCardRoutes.statement(bank, r));
        server.protectedRoute("CREDIT_CARD_LAST_TEN_STATEMENT", Base.MIDDLEWARE, "v2/card/statements", r -> {
            Card card = shownCard(bank, r, r.str("cardIdentifier"));
            if (card == null) return J.fail("1", "The card " + r.str("cardIdentifier") + " was not found for your profile.");
            List<String[]> newest = new ArrayList<>(card.transactions);
            newest.sort((a, b) -> Integer.compare(Integer.parseInt(a[0]), Integer.parseInt(b[0])));
            List<Object> rows = new ArrayList<>();
            for (String[] t : newest.subList(0, Math.min(10, newest.size()))) {
                LocalDateTime at = bank.nowLocal().minusDays(Long.parseLong(t[0]));
                rows.add(0, J.obj("date", at.format(Views.DATE), "txnDate", at.format(Views.DATE_TIME), "particular", t[1],
                        "narration", t[1], "amount", t[2], "txnType", t[3], "currencyCode", "NPR",
                        "cardNumber", masked(card.number)));
            }
            return J.ok(rows.isEmpty() ? "No transactions found." : "Statement fetched.", "statements", J.arr(rows));
        });
        server.protectedRoute("CREDIT_CARD_EMI_TENURE", Base.MIDDLEWARE, "v2/credit/card/emi/tenure", r -> {
            List<Object> tenures = new ArrayList<>();
            for (String[] t : EMI_TENURES) {
                tenures.add(J.obj("id", t[0], "duration", t[1], "interval", "MONTH", "intervalLabel", "Months",
                        "interest", t[2], "interestRate", t[2], "tenureDescription", t[1] + " Months (" + t[2] + "%)"));
            }
            return J.ok("Tenures fetched.", "emiTenures", J.arr(tenures), "emiMinAmount", EMI_MIN_AMOUNT,
                    "emiProcessingFee", "1.00", "currency", "NPR");
        });
        server.protectedRoute("BOOK_CREDIT_CARD_EMI", Base.MIDDLEWARE, "v2/credit/card/emi/book/payment", r -> {
            Card card = shownCard(bank, r, r.str("cardNumber"));
            if (card == null) return J.fail("1", "The card was not found for your profile.");
            String[] tenure = null;
            for (String[] t : EMI_TENURES) if (t[0].equals(r.str("tenureId"))) tenure = t;
            if (tenure == null) return J.fail("1", "Please select a valid EMI tenure.");
            double amount;
            try {
                amount = Double.parseDouble(r.str("txnAmount").replace(",", ""));
            } catch (NumberFormatException e) {
                return J.fail("1", "Please enter a valid amount.");
            }
            if (amount < Double.parseDouble(EMI_MIN_AMOUNT)) {
                return J.fail("1", "The minimum amount for EMI is " + EMI_MIN_AMOUNT + ".");
            }
            return book(bank, r, new Object[] {"CREDIT_CARD_EMI", new String[] {card.number, r.str("txnAmount"), tenure[0]}},
                    String.format("%.2f", amount / 100));
        });
        server.protectedRoute("CREDIT_CARD_EMI_PAYMENT", Base.MIDDLEWARE, "v2/credit/card/emi/payment", r -> {
            Object[] booked = booked(bank, r, "CREDIT_CARD_EMI");
            if (booked.length == 1) return (JsonObject) booked[0];
            String[] emi = (String[]) booked[1];
            emiConversions(bank).add(emi);
            return J.ok("The transaction of NPR " + emi[1] + " on your card " + masked(emi[0])
                    + " has been converted to EMI.");
        });
        server.protectedRoute("CARD_TYPE", Base.MIDDLEWARE, "v2/card/type", r -> {
            List<Object> types = new ArrayList<>();
            for (String[] t : CARD_TYPES) {
                types.add(J.obj("id", t[0], "cardType", t[1], "code", t[2], "currency", t[3], "minLimit", "", "maxLimit", ""));
            }
            return J.ok("Card types fetched.", "cardTypes", J.arr(types), "renewalCharge", RENEWAL_CHARGE);
        });
        server.protectedRoute("BOOK_CARD_REQUEST", Base.MIDDLEWARE, "v2/card/book/request", r -> {
            String[] type = cardType(r.str("cardType"));
            if (type == null) return J.fail("1", "Please select a valid card type.");
            if (r.str("remarks").trim().length() < 3) return J.fail("1", "Please enter the remarks.");
            return book(bank, r, new Object[] {"CARD_REQUEST", type}, type[4]);
        });
        server.protectedRoute("CARD_REQUEST", Base.MIDDLEWARE, "v2/card/request", r -> {
            Object[] booked = booked(bank, r, "CARD_REQUEST");
            if (booked.length == 1) return (JsonObject) booked[0];
            String[] type = (String[]) booked[1];
            cardRequests(bank).add(new CardRequest(r.customer(), type[1], r.str("currency").isEmpty() ? type[3]
                    : r.str("currency"), r.str("remarks")));
            return J.ok("Your request for a " + type[1] + " has been received. Please collect the card from "
                    + r.customer().branch + ".");
        });
        server.protectedRoute("BOOK_VIRTUAL_CARD_REQUEST", Base.CARD, "v2/book/virtual/card", r -> {
            if (!r.str("emailAddress").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return J.fail("1", "Please enter a valid email address.");
            return book(bank, r, new Object[] {"VIRTUAL_CARD", r.str("emailAddress")}, VIRTUAL_CARD_CHARGE);
        });
        server.protectedRoute("VIRTUAL_CARD_REQUEST", Base.CARD, "v2/virtual/card/request", r -> {
            Object[] booked = booked(bank, r, "VIRTUAL_CARD");
            if (booked.length == 1) return (JsonObject) booked[0];
            cardRequests(bank).add(new CardRequest(r.customer(), "Virtual Card", "NPR", (String) booked[1]));
            return J.ok("Your request for a virtual card has been received. Its details will be sent to " + booked[1] + ".");
        });
        server.protectedRoute("BOOK_ECOMMERCE_ACTIVATION", Base.MIDDLEWARE, "v2/book/card/ecomm", r -> {
            Object found = ownCard(bank, r);
            if (found instanceof JsonObject) return (JsonObject) found;
            if (((Card) found).ecommerce) return J.fail("1", "E-commerce is already enabled on this card.");
            return book(bank, r, new Object[] {"ECOMMERCE", found}, "0.00");
        });
        server.protectedRoute("ECOMMERCE_REGISTRATION", Base.MIDDLEWARE, "v2/card/ecomm", r -> {
            Object[] booked = booked(bank, r, "ECOMMERCE");
            if (booked.length == 1) return (JsonObject) booked[0];
            Card card = (Card) booked[1];
            card.ecommerce = true;
            return J.ok("E-commerce has been enabled on your card " + masked(card.number) + ".");
        });
        server.protectedRoute("BOOK_ATM_CARD_CAPTURE", Base.MIDDLEWARE, "v2/card/captured/book", r -> {
            Object found = ownCard(bank, r);
            if (found instanceof JsonObject) return (JsonObject) found;
            if (r.str("bankName").trim().isEmpty() || r.str("atmLocation").trim().isEmpty()
                    || r.str("capturedDate").isEmpty()) {
                return J.fail("1", "Please enter where and when the card was captured.");
            }
            if (!((Card) found).releaseAsked.isEmpty()) return J.fail("1", "The card's release is already asked for.");
            return book(bank, r, new Object[] {"ATM_CARD_CAPTURE",
                    new Object[] {found, r.str("atmLocation") + ", " + r.str("bankName")}}, "0.00");
        });
        server.protectedRoute("ATM_CARD_CAPTURE", Base.MIDDLEWARE, "v2/card/captured", r -> {
            Object[] booked = booked(bank, r, "ATM_CARD_CAPTURE");
            if (booked.length == 1) return (JsonObject) booked[0];
            Object[] what = (Object[]) booked[1];
            Card card = (Card) what[0];
            card.releaseAsked = (String) what[1];
            return J.ok("Your request to release the card " + masked(card.number) + " captured at " + what[1]
                    + " has been received.");
        });
        server.protectedRoute("BOOK_REPIN_REQUEST", Base.MIDDLEWARE, "v2/book/card/pin/reset", r -> {
            Bank.Account account = r.customer().account(r.str("accountNumber"));
            if (account == null) return J.fail("1", "Please select one of your accounts.");
            String last4 = r.str("cardNumber");
            if (!last4.matches("[0-9]{4}") || r.str("mobileNumber").isEmpty() || r.str("email").isEmpty()) {
                return J.fail("1", "Request parameter is missing. Please verify...");
            }
            Card card = null;
            for (Card c : cards(bank).values()) {
                if (c.holder == r.customer() && c.account.equals(account.number) && c.number.endsWith(last4)) card = c;
            }
            if (card == null) return J.fail("1", "No card ending with " + last4 + " is linked to the account " + account.number + ".");
            if (!"ACTIVE".equals(card.status)) return J.fail("1", "The card " + masked(card.number) + " is not active.");
            return book(bank, r, new Object[] {"REPIN", card}, "0.00");
        });
        server.protectedRoute("BOOK_CARD_RENEW", Base.MIDDLEWARE, "v2/book/card/renew", r -> {
            Object found = ownCard(bank, r);
            if (found instanceof JsonObject) return (JsonObject) found;
            String[] type = cardType(r.str("cardType"));
            if (type == null) return J.fail("1", "Please select a valid card type.");
            if (r.str("expiryDate").isEmpty() || r.str("branchId").isEmpty()) {
                return J.fail("1", "Request parameter is missing. Please verify...");
            }
            if (!((Card) found).renewal.isEmpty()) return J.fail("1", "The card's renewal is already asked for.");
            return book(bank, r, new Object[] {"CARD_RENEW", new Object[] {found, type[1] + ", " + r.str("branchId")}},
                    RENEWAL_CHARGE);
        });
        server.protectedRoute("CARD_RENEW", Base.MIDDLEWARE, "v2/card/renew", r -> {
            Object[] booked = booked(bank, r, "CARD_RENEW");
            if (booked.length == 1) return (JsonObject) booked[0];
            Object[] what = (Object[]) booked[1];
            Card card = (Card) what[0];
            card.renewal = (String) what[1];
            return J.ok("Your request to renew the card " + masked(card.number) + " has been received.");
        });
        server.protectedRoute("CARD_REPIN", Base.MIDDLEWARE, "v2/card/pin/reset", r -> {
            Object[] booked = booked(bank, r, "REPIN");
            if (booked.length == 1) return (JsonObject) booked[0];
            Card card = (Card) booked[1];
            card.repinAsked = true;
            return J.ok("Your request for a new PIN for the card " + masked(card.number) + " has been received.");
        });
    }

    /** A change to the booked card (BOOK_CARD_STATUS_CHANGE) with the MPIN checked: the change answers a refusal or null. */
    private static JsonObject statusChange(Bank bank, Request r, java.util.function.Function<Card, String> change, String done) {
        Object[] booked = booked(bank, r, "CARD_STATUS_CHANGE");
        if (booked.length == 1) return (JsonObject) booked[0];
        Card card = (Card) booked[1];
        String refusal = change.apply(card);
        return refusal != null ? J.fail("1", refusal) : J.ok("Your card " + masked(card.number) + " " + done + ".");
    }

    /**
     * A booked CCMS card change (the request names no card, only its type): made on the customer's debit cards in the
     * status it needs, or refused when there is none.
     */
    private static JsonObject ccmsChange(Bank bank, Request r, String status, java.util.function.Consumer<Card> change,
            String done) {
        Object[] booked = booked(bank, r, "CCMS_STATUS_CHANGE");
        if (booked.length == 1) return (JsonObject) booked[0];
        List<String> changed = new ArrayList<>();
        cards(bank).values().stream().filter(c -> c.holder == r.customer() && c.type.endsWith("DEBIT")
                && status.equals(c.status)).sorted((a, b) -> a.number.compareTo(b.number)).forEach(c -> {
                    change.accept(c);
                    changed.add(masked(c.number));
                });
        if (changed.isEmpty()) return J.fail("1", "No debit card of yours may be changed so.");
        return J.ok(done + ": " + String.join(", ", changed) + ".");
    }

    /** The card's transactions between fromDate and toDate, newest first. */
    private static JsonObject statement(Bank bank, Request r) {
        String number = r.str("cardIdentifier", "cardId").replace(" ", "");
        Card card = cards(bank).get(number);
        if (card == null || card.holder != r.customer()) {
            return J.fail("1", "The card " + masked(number) + " was not found for your profile.");
        }
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(r.str("fromDate"));
            to = LocalDate.parse(r.str("toDate"));
        } catch (RuntimeException e) {
            return J.fail("1", "Please enter a valid date range.");
        }
        if (from.isAfter(to)) return J.fail("1", "From date must not be after to date.");
        List<Object> rows = new ArrayList<>();
        for (String[] t : card.transactions) {
            LocalDateTime at = bank.nowLocal().minusDays(Long.parseLong(t[0]));
            if (at.toLocalDate().isBefore(from) || at.toLocalDate().isAfter(to)) continue;
            rows.add(J.obj("date", at.format(Views.DATE), "txnDate", at.format(Views.DATE_TIME), "particular", t[1],
                    "narration", t[1], "amount", t[2], "txnType", t[3], "currencyCode", "NPR", "cardNumber", masked(number),
                    "txnTypeName", "Cr".equals(t[3]) ? "Credit" : "Debit", "txnResult", "Success"));
        }
        return J.ok(rows.isEmpty() ? "No transactions found." : "Statement fetched.", "statements", J.arr(rows));
    }

    /** A CCMS debit card request's refusal (the account is the customer's, the branch and PIN option known), or null. */
    private static Object debitCardRequest(Bank bank, Request r) {
        Bank.Account account = r.customer().account(r.str("accountNumber"));
        if (account == null) return J.fail("1", "Please select your account.");
        String branch = r.str("collectFromBranch");
        if (!branch.matches("[0-9]{3}") || Integer.parseInt(branch) < 1 || Integer.parseInt(branch) > ServicesRoutes.BRANCHES.length) {
            return J.fail("1", "Please select the branch to collect the card from.");
        }
        if (!r.str("pinOption").isEmpty() && !PIN_OPTIONS.containsKey(r.str("pinOption"))) {
            return J.fail("1", "Please select a valid PIN option.");
        }
        return null;
    }

    /** The customer's card that [shown] names, whole or masked as the card list shows it; null when none. */
    private static Card shownCard(Bank bank, Request r, String shown) {
        String number = shown.replace(" ", "");
        for (Card c : cards(bank).values()) {
            if (c.holder == r.customer() && (c.number.equals(number) || masked(c.number).equals(number))) return c;
        }
        return null;
    }

    /** The card type a request names, by id, code or name; null when the bank issues none such. */
    private static String[] cardType(String value) {
        for (String[] t : CARD_TYPES) {
            if (t[0].equals(value) || t[1].equalsIgnoreCase(value) || t[2].equalsIgnoreCase(value)) return t;
        }
        return null;
    }

    /** The customer's own active card the request names (cardNumber), or the refusal. */
    private static Object ownCard(Bank bank, Request r) {
        String number = r.str("cardNumber").replace(" ", "");
        if (!number.matches("[0-9]{16,19}")) return J.fail("1", "Please enter a valid card number.");
        Card card = cards(bank).get(number);
        if (card == null || card.holder != r.customer()) {
            return J.fail("1", "The card " + masked(number) + " was not found for your profile.");
        }
        if (!"ACTIVE".equals(card.status)) return J.fail("1", "The card " + masked(number) + " is not active.");
        return card;
    }

    /** Books a request: [kind, subject]; the booking answer carries the charge. */
    private static JsonObject book(Bank bank, Request r, Object[] what, String charge) {
        String id;
        synchronized (BOOKINGS) {
            id = "CB" + (100000 + ++seq);
        }
        OTHER_BOOKINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>())
                .put(id, new Object[] {what[0], what[1], r.customer(), bank.now()});
        return J.ok("Request booked.", "bookingId", id, "bookingDate", bank.nowLocal().format(Views.DATE_TIME),
                "charge", charge, "chargeAmount", charge, "chargeInfo", J.obj("type", "Charge", "amount", charge));
    }

    /** The booking a request of this kind names, with the MPIN checked: {refusal} or {kind, subject}. */
    private static Object[] booked(Bank bank, Request r, String kind) {
        Bank.Customer c = r.customer();
        if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
            return new Object[] {J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP",
                    "txnPasswordStatusCode", "ITP")};
        }
        String id = r.str("bookingId");
        Object[] b = OTHER_BOOKINGS.computeIfAbsent(bank, x -> new ConcurrentHashMap<>()).remove(id);
        if (b == null || !kind.equals(b[0]) || b[2] != c) {
            return new Object[] {J.fail("1", "The booking " + id + " was not found.")};
        }
        if (Duration.between((Instant) b[3], bank.now()).compareTo(TransferRoutes.BOOKING_VALIDITY) > 0) {
            return new Object[] {J.fail("1", "The booking has expired. Please try again.")};
        }
        return new Object[] {b[0], b[1]};
    }

    /** The customer's active card the request names (cardNumber), or the refusal. */
    private static Object card(Bank bank, Request r) {
        String number = r.str("cardNumber").replace(" ", "");
        String type = r.str("cardBlockTypeId");
        if (number.isEmpty() || type.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
        if (!BLOCK_TYPES.containsKey(type)) return J.fail("1", "Please select a valid card block type.");
        Card card = cards(bank).get(number);
        if (card == null || card.holder != r.customer()) {
            return J.fail("1", "The card " + masked(number) + " was not found for your profile.");
        }
        if (!"ACTIVE".equals(card.status)) return J.fail("1", "The card " + masked(number) + " is already blocked.");
        return card;
    }

    private static String masked(String number) {
        return number.length() < 8 ? number : number.substring(0, 4) + "********" + number.substring(number.length() - 4);
    }
}
