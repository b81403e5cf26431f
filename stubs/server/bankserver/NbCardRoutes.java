/*
 * Stand-in of the bank's server: the card-only customers' module (nb_card, NbCardRouteProvider's paths on the base
 * that appconfig's NB_CARD_URL names, here the card base). A card-only customer has cards and no bank account: his
 * login answers primaryAccount "CARD" and the app opens his card home (NB_CARD_HOME). Bikash (9841000031,
 * Bikash@123) holds a prepaid Visa card (NPR 15,000.00, three transactions in the last 20 days) and a credit
 * Mastercard (NPR 100,000.00 limit, NPR 12,500.00 due). Routes: the card list with its faces (NB_CARD_DETAIL_LIST),
 * one card's details and balance (NB_CARD_DETAIL), its transactions between fromDate and toDate
 * (NB_CARD_MINI_STATEMENT), a credit card's statements (NB_CARD_STATEMENT); the card operations, each a request that
 * sends an OTP by SMS and answers a challenge token, then a confirm with that token and the OTP: green PIN
 * (NB_CARD_CHECK_GREEN_PIN, a 4-digit greenPin; NB_CARD_CONFIRM_GREEN_PIN sets it), PIN reset (NB_PIN_RESET_*: a new
 * PIN), activate and deactivate (NB_ACTIVATE_CARD_*, NB_DEACTIVATE_CARD for both steps), remove
 * (NB_REMOVE_CARD_*), add (NB_ADD_CARD_*: a 16-digit card number and its expiry). The module's cardless withdrawal
 * (CLW; its initial data, booking and withdrawal with the MPIN) debits a bank customer's account under the bank's
 * cardless bounds and charge and keeps the ATM code in CardlessRoutes.withdrawals. Virtual cards (USD; Sita, 9841000001,
 * holds NBC1003 with USD 50.00): the initial data (fee NPR 500, top-up charge NPR 100, USD 10 to 1,000), applying (a
 * PAN number and its uploaded picture; the fee), top-up (USD at the selling rate plus the charge, from an account)
 * and reload (back to an account at the buying rate), each booked, then done with the MPIN.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class NbCardRoutes implements Routes {

    /** A card of a card-only customer. */
    public static final class NbCard {
        public final String id;
        public final String number;
        public final Bank.Customer holder;
        public final String group;
        public final String type;
        public final String scheme;
        public final String layout;
        public final String expiry;
        public String appType = "PHYSICAL";
        public String status = "Active";
        public String pin = "0000";
        public String greenPin = "";
        public boolean removed;
        public java.math.BigDecimal balance;
        public java.math.BigDecimal creditLimit;
        public java.math.BigDecimal due = java.math.BigDecimal.ZERO;
        /** {days before the bank's today, particular, amount, Dr/Cr}. */
        public final List<String[]> transactions = new ArrayList<>();

        NbCard(String id, String number, Bank.Customer holder, String group, String type, String scheme, String layout,
               String expiry) {
            this.id = id;
            this.number = number;
            this.holder = holder;
            this.group = group;
            this.type = type;
            this.scheme = scheme;
            this.layout = layout;
            this.expiry = expiry;
        }
    }

    /** A request waiting for its OTP: what it does once confirmed. */
    private static final class Challenge {
        final Bank.Customer customer;
        final String kind;
        final NbCard card;
        final Map<String, String> data;

        Challenge(Bank.Customer customer, String kind, NbCard card, Map<String, String> data) {
            this.customer = customer;
            this.kind = kind;
            this.card = card;
            this.data = data;
        }
    }

    private static final Map<Bank, Map<String, NbCard>> CARDS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, Map<String, Challenge>> CHALLENGES = Collections.synchronizedMap(new WeakHashMap<>());
    private static int seq;

    /** The card-only customers' cards of the bank, by card id, in the order they were issued. */
    public static Map<String, NbCard> cards(Bank bank) {
        return CARDS.computeIfAbsent(bank, b -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private static Map<String, Challenge> challenges(Bank bank) {
        return CHALLENGES.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(BankServer server, Bank bank) {
        synchronized (bank) {
            if (bank.customer("9841000031") == null) {
                Bank.Customer bikash = bank.addCustomer("9841000031", "Bikash@123", "4321", "9841000031",
                        "Bikash Shrestha", "bikash.shrestha@mail.example");
                bikash.cardOnly = true;
                NbCard prepaid = new NbCard("NBC1001", "4111110098765432", bikash, "PREPAID", "Visa Prepaid Card", "VISA",
                        "layout2", "12/28");
                prepaid.balance = new java.math.BigDecimal("15000.00");
                prepaid.transactions.add(new String[] {"2", "POS purchase Big Mart", "1850.00", "Dr"});
                prepaid.transactions.add(new String[] {"9", "ATM withdrawal Durbarmarg", "4000.00", "Dr"});
                prepaid.transactions.add(new String[] {"20", "Card load at branch", "10000.00", "Cr"});
                NbCard credit = new NbCard("NBC1002", "5222220011112222", bikash, "CREDIT", "Mastercard Credit Card",
                        "MASTER", "layout1", "06/27");
                credit.creditLimit = new java.math.BigDecimal("100000.00");
                credit.due = new java.math.BigDecimal("12500.00");
                credit.balance = credit.creditLimit.subtract(credit.due);
                cards(bank).put(prepaid.id, prepaid);
                cards(bank).put(credit.id, credit);
                NbCard virtual = new NbCard("NBC1003", "4000120034005600", bank.customer("9841000001"), "PREPAID",
                        "Visa Virtual Card", "VISA", "layout3", "05/29");
                virtual.appType = "VIRTUAL";
                virtual.balance = new java.math.BigDecimal("50.00");
                cards(bank).put(virtual.id, virtual);
            }
        }
        server.protectedRoute("NB_CARD_DETAIL_LIST", Base.CARD, "v2/card/list/detail", r -> {
            List<Object> list = new ArrayList<>();
            for (NbCard c : owned(bank, r.customer())) {
                list.add(J.obj("cardId", c.id, "cardNumber", masked(c.number), "cardHolderName", c.holder.name,
                        "cardType", c.type, "cardGroup", c.group, "cardStatus", c.status, "cardExpiryDate", c.expiry,
                        "layout", c.layout, "schemeCode", c.scheme, "cardAppType", c.appType, "currencyCode", currency(c)));
            }
            return J.ok(list.isEmpty() ? "You have no cards yet." : "Cards fetched.", "cards", J.arr(list));
        });
        server.protectedRoute("NB_CARD_DETAIL", Base.CARD, "v2/card/detail", r -> {
            Object found = card(bank, r);
            if (found instanceof JsonObject) return (JsonObject) found;
            NbCard c = (NbCard) found;
            boolean isCredit = "CREDIT".equals(c.group);
            JsonObject balance = J.obj("currencyCode", currency(c), "availableBalance", amt(c.balance));
            if (isCredit) {
                balance = J.obj("currencyCode", "NPR", "availableBalance", amt(c.balance),
                        "dueAmount", amt(c.due), "creditLimit", amt(c.creditLimit),
                        "availableCreditLimit", amt(c.balance), "availableCashLimit",
                        amt(c.balance.min(new java.math.BigDecimal("20000.00"))), "lastPaidDate", "", "lastPaidAmount", "0.00");
            }
            return J.ok("Card details fetched.", "cardId", c.id, "cardNumber", masked(c.number), "maskedCardNumber",
                    masked(c.number), "cardHolderName", c.holder.name, "cardScheme", c.scheme, "cardGroup", c.group,
                    "cardType", c.type, "cardStatus", c.status, "cardExpiryDate", c.expiry, "mobileNumber", c.holder.mobile,
                    "emailAddress", c.holder.email, "currencyCode", currency(c), "layout", c.layout, "schemeCode", c.scheme,
                    "cardAppType", c.appType, "nextPaymentDate", isCredit ? bank.today().plusDays(15).toString() : "",
                    "balance", balance);
        });
        server.protectedRoute("NB_CARD_MINI_STATEMENT", Base.CARD, "v2/card/transaction/history", r -> {
            Object found = card(bank, r);
            if (found instanceof JsonObject) return (JsonObject) found;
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
            for (String[] t : ((NbCard) found).transactions) {
                LocalDateTime at = bank.nowLocal().minusDays(Long.parseLong(t[0]));
                if (at.toLocalDate().isBefore(from) || at.toLocalDate().isAfter(to)) continue;
                rows.add(J.obj("date", at.toLocalDate().toString(), "txnDate", at.format(Views.DATE_TIME),
                        "particular", t[1], "amount", t[2], "txnType", t[3], "currencyCode", "NPR"));
            }
            return J.ok(rows.isEmpty() ? "No transactions found." : "Transactions fetched.", "statements", J.arr(rows));
        });
        // NB_CARD_STATEMENT's path is the CCMS card statement's too: CardRoutes serves it and hands the card-only
        // customers' cards to statement below

        request(server, bank, "NB_CARD_CHECK_GREEN_PIN", "v2/card/green/pin/request", "GREEN_PIN");
        confirm(server, bank, "NB_CARD_CONFIRM_GREEN_PIN", "v2/card/green/pin/confirm");
        request(server, bank, "NB_PIN_RESET_REQUEST", "v2/card/reset/pin/request", "PIN_RESET");
        confirm(server, bank, "NB_PIN_RESET_CONFIRM", "v2/card/reset/pin/confirm");
        request(server, bank, "NB_ACTIVATE_CARD_REQUEST", "v2/card/activate/request", "ACTIVATE");
        confirm(server, bank, "NB_ACTIVATE_CARD_CONFIRM", "v2/card/activate/confirm");
        request(server, bank, "NB_REMOVE_CARD_REQUEST", "v2/card/remove/request", "REMOVE");
        confirm(server, bank, "NB_REMOVE_CARD_CONFIRM", "v2/card/remove");
        request(server, bank, "NB_ADD_CARD_REQUEST", "v2/card/add/request", "ADD");
        confirm(server, bank, "NB_ADD_CARD_CONFIRM", "v2/card/add");
        // the module's cardless withdrawal (CLW): the bank's bounds and charge (CardlessRoutes), booked, then paid
        // with the MPIN; no route code, as the module names these paths itself
        server.protectedRoute(null, Base.CARD, "v2/cardless/initialData", r -> J.ok("Cardless withdrawal data fetched.",
                "cardlessMinAmount", CardlessRoutes.MIN.toPlainString(), "cardlessMaxAmount", CardlessRoutes.MAX.toPlainString(),
                "cardlessDivisibleBy", CardlessRoutes.STEP.toPlainString(), "chargeAmount", CardlessRoutes.CHARGE.toPlainString()));
        server.protectedRoute(null, Base.CARD, "v2/cardless/book/withdraw", r -> {
            Bank.Account a = r.customer().account(r.str("accountNumber"));
            if (a == null) return J.fail("1", "Please select your account.");
            java.math.BigDecimal amount;
            try {
                amount = new java.math.BigDecimal(r.str("amount"));
            } catch (NumberFormatException e) {
                return J.fail("1", "Please enter a valid amount.");
            }
            if (amount.compareTo(CardlessRoutes.MIN) < 0 || amount.compareTo(CardlessRoutes.MAX) > 0
                    || amount.remainder(CardlessRoutes.STEP).signum() != 0) {
                return J.fail("1", "The amount must be between NPR 500 and NPR 25,000, in multiples of 500.");
            }
            if (a.balance.compareTo(amount.add(CardlessRoutes.CHARGE)) < 0) return J.fail("1", "Insufficient balance.");
            String id;
            synchronized (CHALLENGES) {
                id = "NBCLW" + (100000 + ++seq);
            }
            challenges(bank).put(id, new Challenge(r.customer(), "CLW", null, Map.of("accountNumber", a.number,
                    "amount", amount.toPlainString())));
            String c = CardlessRoutes.CHARGE.toPlainString();
            return J.ok("Request booked.", "bookingId", id, "charge", c, "chargeAmount", c);
        });
        server.protectedRoute(null, Base.CARD, "v2/cardless/withdraw", r -> {
            if (!LoginRoutes.mpinMatches(r.customer(), r.str("txnPassword", "mpin", "txnPin"))) {
                return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
            }
            Challenge b = challenges(bank).remove(r.str("bookingId"));
            if (b == null || b.customer != r.customer() || !"CLW".equals(b.kind)) return J.fail("1", "The booking was not found.");
            Bank.Account a = b.customer.account(b.data.get("accountNumber"));
            java.math.BigDecimal amount = new java.math.BigDecimal(b.data.get("amount"));
            if (a.balance.compareTo(amount.add(CardlessRoutes.CHARGE)) < 0) return J.fail("1", "Insufficient balance.");
            String code = String.format("%06d", new java.util.Random().nextInt(1_000_000));
            bank.post(a, bank.nowLocal().withNano(0), "DR", amount, "Cardless withdrawal", r.str("remarks"));
            bank.post(a, bank.nowLocal().withNano(0), "DR", CardlessRoutes.CHARGE, "Cardless withdrawal charge", "");
            CardlessRoutes.withdrawals(bank).add(new CardlessRoutes.Withdrawal(a, amount, code));
            return J.ok("Your cardless withdrawal of NPR " + amount.setScale(2) + " is ready. Use the code " + code
                    + " at any of our ATMs within 24 hours.");
        });
        // virtual cards: applied for, topped up in USD from an account and reloaded back to one, each booked and
        // done with the MPIN
        server.protectedRoute(null, Base.CARD, "v2/card/virtual/initialData", r -> J.ok("Virtual card data fetched.",
                "virtualRegistrationFeeAmount", amt(VC_FEE), "virtualCardTopUpCharge", amt(VC_TOPUP_CHARGE),
                "virtualCardMaxTopUpAmount", "1000", "virtualCardMinTopUpAmount", "10"));
        server.protectedRoute(null, Base.CARD, "v2/card/virtual/book/apply", r -> {
            if (!r.str("panNumber").matches("[0-9]{9,10}")) return J.fail("1", "Please enter a valid PAN number.");
            if (r.str("panImage").isEmpty()) return J.fail("1", "Please upload your PAN document.");
            return book(bank, r, "VC_APPLY", null, VC_FEE);
        });
        server.protectedRoute(null, Base.CARD, "v2/card/virtual/book/topup", r -> {
            Object found = card(bank, r);
            if (found instanceof JsonObject) return (JsonObject) found;
            java.math.BigDecimal usd = usd(r);
            if (usd == null || usd.compareTo(java.math.BigDecimal.TEN) < 0 || usd.compareTo(new java.math.BigDecimal("1000")) > 0) {
                return J.fail("1", "The top-up amount must be between USD 10 and USD 1,000.");
            }
            return book(bank, r, "VC_TOPUP", (NbCard) found, usd.multiply(rate(3)).add(VC_TOPUP_CHARGE));
        });
        server.protectedRoute(null, Base.CARD, "v2/card/virtual/book/reload", r -> {
            Object found = card(bank, r);
            if (found instanceof JsonObject) return (JsonObject) found;
            java.math.BigDecimal usd = usd(r);
            if (usd == null || usd.signum() <= 0 || usd.compareTo(((NbCard) found).balance) > 0) {
                return J.fail("1", "The amount must not be more than the card's balance.");
            }
            return book(bank, r, "VC_RELOAD", (NbCard) found, java.math.BigDecimal.ZERO);
        });
        server.protectedRoute(null, Base.CARD, "v2/card/virtual/apply/confirm", r -> paid(bank, r, "VC_APPLY"));
        server.protectedRoute(null, Base.CARD, "v2/card/virtual/topup", r -> paid(bank, r, "VC_TOPUP"));
        server.protectedRoute(null, Base.CARD, "v2/card/virtual/reload", r -> paid(bank, r, "VC_RELOAD"));
        // deactivation has one route: the request, then the same route with the OTP
        BankServer.Handler deactivateRequest = requestHandler(bank, "DEACTIVATE");
        BankServer.Handler deactivateConfirm = confirmHandler(bank);
        server.protectedRoute("NB_DEACTIVATE_CARD", Base.CARD, "v2/card/deactivate/request",
                r -> r.str("otpCode").isEmpty() ? deactivateRequest.handle(r) : deactivateConfirm.handle(r));
    }

    private static void request(BankServer server, Bank bank, String code, String path, String kind) {
        server.protectedRoute(code, Base.CARD, path, requestHandler(bank, kind));
    }

    private static void confirm(BankServer server, Bank bank, String code, String path) {
        server.protectedRoute(code, Base.CARD, path, confirmHandler(bank));
    }

    /** Checks the request, sends the OTP and answers the challenge token the confirm must bring back. */
    private static BankServer.Handler requestHandler(Bank bank, String kind) {
        return r -> {
            Bank.Customer customer = r.customer();
            NbCard c = null;
            Map<String, String> data = new LinkedHashMap<>();
            if ("ADD".equals(kind)) {
                String number = r.str("cardNumber").replace(" ", "");
                if (!number.matches("[0-9]{16}")) return J.fail("1", "Please enter a valid 16 digit card number.");
                if (r.str("expiryDate").isEmpty()) return J.fail("1", "Please enter the card's expiry date.");
                for (NbCard other : cards(bank).values()) {
                    if (other.number.equals(number) && !other.removed) return J.fail("1", "The card is already added.");
                }
                data.put("cardNumber", number);
                data.put("expiryDate", r.str("expiryDate"));
            } else {
                Object found = card(bank, r);
                if (found instanceof JsonObject) return found;
                c = (NbCard) found;
                if ("GREEN_PIN".equals(kind)) {
                    if (!r.str("greenPin").matches("[0-9]{4}")) return J.fail("1", "Please enter a 4 digit PIN.");
                    data.put("greenPin", r.str("greenPin"));
                }
                if ("ACTIVATE".equals(kind) && "Active".equals(c.status)) return J.fail("1", "The card is already active.");
                if ("DEACTIVATE".equals(kind) && !"Active".equals(c.status)) return J.fail("1", "The card is not active.");
            }
            String token;
            synchronized (CHALLENGES) {
                token = "NBCH" + (100000 + ++seq);
            }
            challenges(bank).put(token, new Challenge(customer, kind, c, data));
            bank.sendOtp(customer, "NB_CARD_" + kind);
            return J.ok("An OTP has been sent to " + customer.maskedMobile() + ".", "challengeToken", token);
        };
    }

    /** The OTP of the challenge checked, the operation done. */
    private static BankServer.Handler confirmHandler(Bank bank) {
        return r -> {
            Challenge ch = challenges(bank).get(r.str("challengeToken"));
            if (ch == null || ch.customer != r.customer()) return J.fail("1", "The request was not found. Please try again.");
            if (!bank.verifyOtp(ch.customer, "NB_CARD_" + ch.kind, r.str("otpCode"))) {
                return J.fail("1", "The OTP you have entered is incorrect.");
            }
            challenges(bank).remove(r.str("challengeToken"));
            NbCard c = ch.card;
            switch (ch.kind) {
                case "GREEN_PIN":
                    c.greenPin = ch.data.get("greenPin");
                    c.pin = c.greenPin;
                    return J.ok("The green PIN of your card " + masked(c.number) + " has been set.");
                case "PIN_RESET":
                    c.pin = String.valueOf(1000 + new java.util.Random().nextInt(9000));
                    return J.ok("The PIN of your card " + masked(c.number) + " has been reset.");
                case "ACTIVATE":
                    c.status = "Active";
                    return J.ok("Your card " + masked(c.number) + " has been activated.");
                case "DEACTIVATE":
                    c.status = "Inactive";
                    return J.ok("Your card " + masked(c.number) + " has been deactivated.");
                case "REMOVE":
                    c.removed = true;
                    return J.ok("Your card " + masked(c.number) + " has been removed.");
                default:
                    String id;
                    synchronized (CHALLENGES) {
                        id = "NBC" + (2000 + ++seq);
                    }
                    NbCard added = new NbCard(id, ch.data.get("cardNumber"), ch.customer, "DEBIT", "Visa Debit Card",
                            "VISA", "layout3", ch.data.get("expiryDate"));
                    added.balance = java.math.BigDecimal.ZERO;
                    cards(bank).put(id, added);
                    return J.ok("Your card " + masked(added.number) + " has been added.");
            }
        };
    }

    private static final java.math.BigDecimal VC_FEE = new java.math.BigDecimal("500.00");
    private static final java.math.BigDecimal VC_TOPUP_CHARGE = new java.math.BigDecimal("100.00");

    /** The bank's USD rate in NPR: column 2 buying, 3 selling (OtherRoutes.FOREX). */
    private static java.math.BigDecimal rate(int column) {
        return new java.math.BigDecimal(OtherRoutes.FOREX.get(0)[column]);
    }

    private static java.math.BigDecimal usd(Request r) {
        try {
            return new java.math.BigDecimal(r.str("amount").replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Books a virtual card request on the account it names, which must bear [npr]. */
    private static JsonObject book(Bank bank, Request r, String kind, NbCard card, java.math.BigDecimal npr) {
        Bank.Account a = r.customer().account(r.str("accountNumber"));
        if (a == null) return J.fail("1", "Please select your account.");
        if (a.balance.compareTo(npr) < 0) return J.fail("1", "Insufficient balance.");
        String id;
        synchronized (CHALLENGES) {
            id = "NBVC" + (100000 + ++seq);
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("accountNumber", a.number);
        data.put("npr", npr.toPlainString());
        data.put("amount", r.str("amount").replace(",", ""));
        challenges(bank).put(id, new Challenge(r.customer(), kind, card, data));
        return J.ok("Request booked.", "bookingId", id, "charge", amt(npr), "chargeAmount", amt(npr));
    }

    /** The booking of [kind] the request names done, with the MPIN checked. */
    private static JsonObject paid(Bank bank, Request r, String kind) {
        if (!LoginRoutes.mpinMatches(r.customer(), r.str("txnPassword", "mpin", "txnPin"))) {
            return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP", "txnPasswordStatusCode", "ITP");
        }
        Challenge b = challenges(bank).get(r.str("bookingId"));
        if (b == null || b.customer != r.customer() || !kind.equals(b.kind)) return J.fail("1", "The booking was not found.");
        challenges(bank).remove(r.str("bookingId"));
        Bank.Account a = b.customer.account(b.data.get("accountNumber"));
        java.math.BigDecimal npr = new java.math.BigDecimal(b.data.get("npr"));
        java.math.BigDecimal usd = new java.math.BigDecimal(b.data.get("amount").isEmpty() ? "0" : b.data.get("amount"));
        if (a.balance.compareTo(npr) < 0) return J.fail("1", "Insufficient balance.");
        switch (kind) {
            case "VC_APPLY":
                bank.post(a, bank.nowLocal().withNano(0), "DR", npr, "Virtual card issuance fee", "");
                String id;
                synchronized (CHALLENGES) {
                    id = "NBC" + (2000 + ++seq);
                }
                NbCard c = new NbCard(id, String.format("4000%012d", seq), b.customer, "PREPAID", "Visa Virtual Card",
                        "VISA", "layout3", bank.today().plusYears(3).format(java.time.format.DateTimeFormatter.ofPattern("MM/yy")));
                c.appType = "VIRTUAL";
                c.balance = java.math.BigDecimal.ZERO;
                cards(bank).put(id, c);
                return J.ok("Your virtual card " + masked(c.number) + " has been issued.");
            case "VC_TOPUP":
                bank.post(a, bank.nowLocal().withNano(0), "DR", npr, "Virtual card top-up " + masked(b.card.number), "");
                b.card.balance = b.card.balance.add(usd);
                return J.ok("USD " + amt(usd) + " has been loaded to your virtual card " + masked(b.card.number) + ".");
            default:
                if (usd.compareTo(b.card.balance) > 0) return J.fail("1", "The amount must not be more than the card's balance.");
                b.card.balance = b.card.balance.subtract(usd);
                bank.post(a, bank.nowLocal().withNano(0), "CR", usd.multiply(rate(2)).setScale(2, java.math.RoundingMode.HALF_UP),
                        "Virtual card reload " + masked(b.card.number), "");
                return J.ok("USD " + amt(usd) + " of your virtual card has been reloaded to your account.");
        }
    }

    private static String currency(NbCard c) {
        return "VIRTUAL".equals(c.appType) ? "USD" : "NPR";
    }

    private static List<NbCard> owned(Bank bank, Bank.Customer customer) {
        List<NbCard> out = new ArrayList<>();
        synchronized (cards(bank)) {
            for (NbCard c : cards(bank).values()) if (c.holder == customer && !c.removed) out.add(c);
        }
        return out;
    }

    /** A credit card's statements (NB_CARD_STATEMENT). */
    static JsonObject statement(Bank bank, Request r) {
        Object found = card(bank, r);
        if (found instanceof JsonObject) return (JsonObject) found;
        NbCard c = (NbCard) found;
        if (!"CREDIT".equals(c.group)) return J.fail("1", "Statements are issued for credit cards only.");
        LocalDate date = bank.today().withDayOfMonth(1);
        return J.ok("Statements fetched.", "statements", J.arr(J.obj("statementDate", date.toString(),
                "creditLimit", amt(c.creditLimit), "outstandingBalance", amt(c.due),
                "dueAmount", "0.00", "minimumPayment", amt(c.due.divide(new java.math.BigDecimal("10"))),
                "dueDate", date.plusDays(20).toString())));
    }

    /** The customer's card the request names (cardId), or the refusal. */
    private static Object card(Bank bank, Request r) {
        NbCard c = cards(bank).get(r.str("cardId"));
        if (c == null || c.holder != r.customer() || c.removed) return J.fail("1", "The card was not found for your profile.");
        return c;
    }

    private static String amt(java.math.BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static String masked(String number) {
        return number.substring(0, 4) + "********" + number.substring(number.length() - 4);
    }
}
