/*
 * Stand-in of the bank's server: the digital banking areas. E-vouchers (a deposit slip
 * filled in the app, cashed at a branch): GET_VOUCHER lists the customer's vouchers whose deposit date lies within
 * fromDate / toDate, CREATE_VOUCHER books one (the cash counted, note by note, must cover the deposit amount; the
 * account must be one of the bank's), CANCEL_VOUCHER/{id} cancels a pending one, VOUCHER_OPTIONS the purposes and
 * sources of funds, UTILITY_DATA the banks and currencies the form offers. Cheques: CHQ_DETAIL lists the cheque
 * books of one of the customer's accounts, with each leaf's status (U unpaid, P paid, S stopped); CHQ_STOP stops an
 * unpaid leaf. Missed-call banking: BANK_MISSCALL_BANKING the numbers to call. Net trading assets: NET_TRADING_ASSET
 * keeps a declaration against one of the customer's loan accounts. Dispute reports: DISPUTE_REPORT_LIST the
 * customer's disputes raised within creationFrom / creationTo; DISPUTE_TYPE and DISPUTE_LODGE_POST lodge one (or, for
 * a statement row's "Report a problem", the row's transaction, tranId); CMPDET the complaint categories. Digital cheques: DIGITAL_CHEQUE_ISSUE_LIST /
 * DIGITAL_CHEQUE_RECEIVE_LIST the cheques the customer wrote / was written, DIGITAL_CHEQUE_STOP (chequeId) stops a
 * pending one its writer chose. Digipass: DIGIPASS_ACTIVATION_DETAIL gives the customer's token (serial number,
 * activation code), DIGIPASS_ACTIVATION activates it given the 6-digit code it shows (derivationCode),
 * DIGIPASS_ACTIVATION_STATUS tells its state. Sita (9841000001) is seeded with two vouchers, a cheque book on her
 * savings account, two disputes, a digital cheque to and from Ram and a digipass (serial 1234567890, activation code
 * 654321). Scheme transfer (iServe): ISERVE_TO_SCHEME the savings schemes other than the account's (schemeCode),
 * ISERVE_SCHEME_TRANSFER_CONFIRMATION keeps the request for one of the customer's accounts. The terms these requests
 * show first are added to the bank's policies. Cross-border: CROSS_BORDER_COUNTRY_LIST, P2P_VPA_INQUIRY (the
 * customer's payment address, username@bank code, on the account AccountsRoutes.vpa names, or none). Cheque book request: CR (v2/cheque/requests)
 * keeps a POSTed request (one of the customer's accounts, a branch, 10/25/50 leaves); a GET lists the customer's.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class DigitalBankingRoutes implements Routes {

    /** An e-voucher of a customer. */
    public static final class Voucher {
        public final String id;
        public final String code;
        public final Bank.Customer customer;
        public final String depositMode;
        public final String accountNumber;
        public final String accountName;
        public final BigDecimal depositAmount;
        public final BigDecimal totalAmount;
        public final String depositedBy;
        public final String mobileNumber;
        public final LocalDateTime depositDate;
        public String status = "PENDING";

        Voucher(String id, Bank.Customer customer, String depositMode, String accountNumber, String accountName,
                BigDecimal depositAmount, BigDecimal totalAmount, String depositedBy, String mobileNumber,
                LocalDateTime depositDate) {
            this.id = id;
            this.code = "EV" + (1000 + Integer.parseInt(id));
            this.customer = customer;
            this.depositMode = depositMode;
            this.accountNumber = accountNumber;
            this.accountName = accountName;
            this.depositAmount = depositAmount;
            this.totalAmount = totalAmount;
            this.depositedBy = depositedBy;
            this.mobileNumber = mobileNumber;
            this.depositDate = depositDate;
        }
    }

    /** One cheque leaf of a book. */
    public static final class Leaf {
        public final String number;
        public String status;

        Leaf(String number, String status) {
            this.number = number;
            this.status = status;
        }
    }

    /** Per bank: vouchers, cheque books by account, declarations, disputes. */
    static final class State {
        final List<Voucher> vouchers = new ArrayList<>();
        final Map<String, List<Leaf>> leaves = new java.util.HashMap<>();
        final Map<String, LocalDate> booksIssued = new java.util.HashMap<>();
        final List<JsonObject> declarations = new ArrayList<>();
        final List<JsonObject> disputes = new ArrayList<>();
        final List<DigitalCheque> digitalCheques = new ArrayList<>();
        final List<JsonObject> schemeTransfers = new ArrayList<>();
        /** Cheque book requests: the customer and the ChequeBook row (accountNumber, requestedDate, noOfLeaves, status). */
        final List<Map.Entry<Bank.Customer, JsonObject>> bookRequests = new ArrayList<>();
        /** Digipass tokens by customer: serial number, activation code, active (Y/N). */
        final Map<Bank.Customer, String[]> tokens = new WeakHashMap<>();
    }

    /** The disputes kept (seeded and lodged), each with the customer's username. */
    public static List<JsonObject> disputes(Bank bank) {
        State st = state(bank);
        synchronized (st) {
            return new ArrayList<>(st.disputes);
        }
    }

    /** The customer's digipass token (serial number, activation code, active Y/N), or null. */
    public static String[] token(Bank bank, Bank.Customer c) {
        State st = state(bank);
        synchronized (st) {
            return st.tokens.get(c);
        }
    }

    /** The cheque book requests made (accountNumber, requestedDate, noOfLeaves, status, branchCode), oldest first. */
    public static List<JsonObject> chequeBookRequests(Bank bank) {
        State st = state(bank);
        synchronized (st) {
            List<JsonObject> out = new ArrayList<>();
            for (var e : st.bookRequests) out.add(e.getValue());
            return out;
        }
    }

    /** A digital cheque: written by one customer to another, cashed or stopped before it expires. */
    public static final class DigitalCheque {
        public final String id;
        public final Bank.Customer from;
        public final Bank.Customer to;
        public final BigDecimal amount;
        public final LocalDate issued;
        public String status = "PENDING";

        DigitalCheque(String id, Bank.Customer from, Bank.Customer to, BigDecimal amount, LocalDate issued) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.amount = amount;
            this.issued = issued;
        }
    }

    /** All digital cheques of the bank, oldest first. */
    public static List<DigitalCheque> digitalCheques(Bank bank) {
        State st = state(bank);
        synchronized (st) {
            return new ArrayList<>(st.digitalCheques);
        }
    }

    private static final Map<Bank, State> STATES = new WeakHashMap<>();

    static State state(Bank bank) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(bank, b -> new State());
        }
    }

    /** The customer's vouchers, oldest first. */
    public static List<Voucher> vouchers(Bank bank, Bank.Customer c) {
        List<Voucher> out = new ArrayList<>();
        State st = state(bank);
        synchronized (st) {
            for (Voucher v : st.vouchers) if (v.customer == c) out.add(v);
        }
        return out;
    }

    /** The leaves of the account's cheque book (empty when it has none). */
    public static List<Leaf> leaves(Bank bank, String account) {
        State st = state(bank);
        synchronized (st) {
            return st.leaves.getOrDefault(account, List.of());
        }
    }

    /** The net trading asset declarations kept. */
    public static List<JsonObject> declarations(Bank bank) {
        State st = state(bank);
        synchronized (st) {
            return new ArrayList<>(st.declarations);
        }
    }

    /** The bank's savings schemes a customer may move an account to: code, name. */
    static final String[][] SCHEMES = {
            {"SA001", "Normal Saving Account"}, {"SA002", "Premium Saving Account"}, {"SA003", "Senior Citizen Saving Account"}};

    /** The scheme transfer requests kept (the request's fields). */
    public static List<JsonObject> schemeTransfers(Bank bank) {
        State st = state(bank);
        synchronized (st) {
            return new ArrayList<>(st.schemeTransfers);
        }
    }

    /**
     * The dashboard's ways to these screens: a "Digital Banking" grid on the home tab, three more entries in the
     * home tab's "Services" (Seed's BANK_SERVICES), and five in More's "Settings" (AccountsRoutes' MORE_SETTINGS).
     */
    static void menus(Bank bank) {
        synchronized (bank) {
            if (bank.dashboardMenus.stream().anyMatch(m -> m.code.equals("DIGITAL_BANKING"))) return;
            bank.dashboardMenus.add(new Bank.Menu("DIGITAL_BANKING", "Digital Banking", "Vouchers, cheques and tokens",
                    Bank.HOME_SERVICES, "mainmenu", "sidemenu")
                    .add(new Bank.Menu("EVOUCHER", "E-Voucher", "Deposit vouchers", Bank.HOME_SERVICES))
                    .add(new Bank.Menu("CHQ_DETAIL", "Cheque Details", "Your cheque book's leaves", Bank.HOME_SERVICES))
                    .add(new Bank.Menu("DIGITAL_CHEQUE", "Digital Cheque", "Cheques written and received", Bank.HOME_SERVICES))
                    .add(new Bank.Menu("DIGIPASS", "Digipass", "Your soft token", Bank.HOME_SERVICES))
                    .add(new Bank.Menu("SCHEME_TRANSFER", "Scheme Transfer", "Move your account to another scheme", Bank.HOME_SERVICES))
                    .add(new Bank.Menu("CASH_DEPOSIT", "Cash Deposit", "Deposit cash at a branch", Bank.HOME_SERVICES))
                    .add(new Bank.Menu("CHEQUE_DEPOSIT", "Cheque Deposit", "Deposit a cheque at a branch", Bank.HOME_SERVICES))
                    .add(new Bank.Menu("NET_TRADING_ASSET", "Net Trading Asset", "Declare your trading assets", Bank.HOME_SERVICES))
                    .add(new Bank.Menu("MISS_CALL_BANKING", "Miss Call Banking", "Bank by a missed call", Bank.HOME_SERVICES)));
            bank.dashboardMenus.stream().filter(m -> m.code.equals("BANK_SERVICES")).findFirst().ifPresent(services -> services
                    .add(new Bank.Menu("MY_APPOINTMENTS", "My Appointments", "Your branch visits", Bank.HOME_SERVICES))
                    .add(new Bank.Menu("PRIVILEGE_APPOINTMENTS", "Privilege Appointments", "Visits of privilege customers", Bank.HOME_SERVICES))
                    .add(new Bank.Menu("ECALC", "EMI Calculator", "Monthly instalment of a loan", Bank.HOME_SERVICES)));
            bank.dashboardMenus.stream().filter(m -> m.code.equals("MORE_SETTINGS")).findFirst().ifPresent(settings -> settings
                    .add(new Bank.Menu("PREFERENCE_SETTINGS", "Alert Preferences", "The language of your alerts", "ACCOUNT_MORE"))
                    .add(new Bank.Menu("CHANGE_LANGUAGE", "Change Language", "The app's language", "ACCOUNT_MORE"))
                    .add(new Bank.Menu("CROSS_BORDER", "Cross-border Payments", "Your consent for payments abroad", "ACCOUNT_MORE"))
                    .add(new Bank.Menu("DISPUTE_REPORTS", "Dispute Reports", "Disputes you have raised", "ACCOUNT_MORE"))
                    .add(new Bank.Menu("ACTIVITY_DEVICE_LOG", "Device Log", "Your logins by device", "ACCOUNT_MORE")));
        }
    }

    @Override
    public void register(BankServer server, Bank bank) {
        seed(bank);
        menus(bank);
        // the terms the app shows before these requests (SINGLE_POLICY)
        bank.policies.putIfAbsent("SCHEME_TRANSFER", "<p>Moving your account to another scheme changes its interest rate and minimum balance.</p>");
        bank.policies.putIfAbsent("CASH_DEPOSIT", "<p>Cash is deposited at the branch you choose.</p>");
        bank.policies.putIfAbsent("EVOUCHER_POLICY", "<p>An e-voucher is valid on the deposit date it names.</p>");
        bank.policies.putIfAbsent("FD_POLICY", "<p>A fixed deposit closed before maturity earns interest at a lower rate.</p>");
        // scheme transfer (iServe): the schemes other than the account's own, and the request
        server.protectedRoute("ISERVE_TO_SCHEME", Base.MIDDLEWARE, "v2/iserve-connect/service/form/data/scheme", r -> {
            List<JsonObject> schemes = new ArrayList<>();
            for (String[] sc : SCHEMES) if (!sc[0].equals(r.str("schemeCode"))) schemes.add(J.obj("label", sc[1], "value", sc[0]));
            return J.ok("Schemes obtained.", "schemes", schemes);
        });
        server.protectedRoute("ISERVE_SCHEME_TRANSFER_CONFIRMATION", Base.MIDDLEWARE, "v2/iserve-connect/service/request/scheme", r -> {
            Bank.Account a = r.customer().account(r.str("accountNumber"));
            if (a == null) return J.fail("1", "The account was not found for your profile.");
            String to = null;
            for (String[] sc : SCHEMES) if (sc[0].equals(r.str("newSchemeCode"))) to = sc[1];
            if (to == null) return J.fail("1", "Please choose a scheme.");
            JsonObject req = r.body.deepCopy();
            req.addProperty("username", r.customer().username);
            State st = state(bank);
            synchronized (st) {
                st.schemeTransfers.add(req);
            }
            return J.ok("Your request to move account " + a.number + " to " + to + " has been received.");
        });
        server.protectedRoute("VOUCHER_OPTIONS", Base.BANKSMART, "v2/evoucher/options", r -> J.ok("Options obtained.",
                "purpose", labels("Savings", "Business", "Salary"), "source", labels("Salary", "Business", "Others")));
        server.protectedRoute("UTILITY_DATA", Base.BANKSMART, "v2/utility/data", r -> J.ok("Utility data obtained.",
                "banks", J.arr(J.obj("code", Bank.BANK_CODE, "name", Bank.BANK_NAME)),
                "currencyCodes", J.arr(J.obj("code", "NPR", "name", "Nepalese Rupee"))));
        server.protectedRoute("GET_VOUCHER", Base.BANKSMART, "v2/evoucher/list", r -> {
            LocalDate from = date(r.str("fromDate")), to = date(r.str("toDate"));
            List<JsonObject> rows = new ArrayList<>();
            for (Voucher v : vouchers(bank, r.customer())) {
                LocalDate day = v.depositDate.toLocalDate();
                if (from != null && day.isBefore(from) || to != null && day.isAfter(to)) continue;
                rows.add(view(v));
            }
            return J.ok(rows.isEmpty() ? "No vouchers found." : "Vouchers obtained.", "responses", rows);
        });
        server.protectedRoute("CANCEL_VOUCHER", Base.BANKSMART, "v2/evoucher/cancel/{id}", r -> {
            for (Voucher v : vouchers(bank, r.customer())) {
                if (!v.id.equals(r.pathParams.get("id"))) continue;
                if (!v.status.equals("PENDING")) return J.fail("1", "Only a pending voucher can be cancelled.");
                v.status = "CANCELLED";
                return J.ok("Your e-voucher " + v.code + " has been cancelled.");
            }
            return J.fail("1", "No such voucher.");
        });
        server.protectedRoute("CREATE_VOUCHER", Base.BANKSMART, "v2/evoucher", r -> create(bank, r));

        server.protectedRoute("CHQ_DETAIL", Base.MIDDLEWARE, "v2/cheque/details", r -> {
            Bank.Account a = r.customer().account(r.str("accountNumber"));
            if (a == null) return J.fail("1", "The account was not found for your profile.");
            List<Leaf> leaves = leaves(bank, a.number);
            if (leaves.isEmpty()) return J.fail("1", "No cheque book has been issued for this account.");
            List<JsonObject> details = new ArrayList<>();
            synchronized (leaves) {
                for (Leaf l : leaves) {
                    details.add(J.obj("chequeNo", l.number, "chequeStatusCode", l.status, "chequeStatus",
                            l.status.equals("U") ? "Unpaid" : l.status.equals("P") ? "Paid" : "Stopped"));
                }
            }
            State st = state(bank);
            return J.ok("Cheque details obtained.", "cheques", J.arr(J.obj(
                    "chequeIssuedDate", st.booksIssued.get(a.number).format(Views.DATE),
                    "chequeBeginNumber", leaves.get(0).number, "chequeEndNumber", leaves.get(leaves.size() - 1).number,
                    "chequeDetails", details)));
        });
        server.protectedRoute("CHQ_STOP", Base.MIDDLEWARE, "v2/cheque/stop", r -> {
            Bank.Account a = r.customer().account(r.str("accountNumber"));
            if (a == null) return J.fail("1", "The account was not found for your profile.");
            for (Leaf l : leaves(bank, a.number)) {
                if (!l.number.equals(r.str("chequeNumber"))) continue;
                if (!l.status.equals("U")) return J.fail("1", "Cheque " + l.number + " can no longer be stopped.");
                l.status = "S";
                return J.ok("Cheque " + l.number + " has been stopped.");
            }
            return J.fail("1", "No such cheque in this account's cheque book.");
        });

        // Cheque book request (CR, AppController's CHEQUE_BOOK_REQUEST): a POST asks for a book of 10, 25 or 50 leaves
        // for one of the customer's accounts, to be collected at a branch; a GET (CHEQUE_REQUEST) lists the requests.
        server.protectedRoute("CR", Base.BANKSMART, "v2/cheque/requests", r -> {
            State st = state(bank);
            if (r.method.equalsIgnoreCase("GET")) {
                List<JsonObject> rows = new ArrayList<>();
                synchronized (st) {
                    for (var e : st.bookRequests) if (e.getKey() == r.customer()) rows.add(e.getValue());
                }
                return J.ok("Cheque book requests obtained.", "chequeBooks", rows);
            }
            Bank.Account a = r.customer().account(r.str("accountNumber"));
            if (a == null) return J.fail("1", "The account was not found for your profile.");
            if (r.str("branchCode").isEmpty()) return J.fail("1", "Please select the delivery branch.");
            if (!List.of("10", "25", "50").contains(r.str("noOfLeaves"))) return J.fail("1", "Please choose the number of leaves.");
            JsonObject row = J.obj("accountNumber", a.number, "requestedDate", bank.today().format(Views.DATE),
                    "noOfLeaves", r.str("noOfLeaves"), "status", "REQUESTED", "branchCode", r.str("branchCode"));
            synchronized (st) {
                st.bookRequests.add(Map.entry(r.customer(), row));
            }
            return J.ok("Your request for a cheque book of " + r.str("noOfLeaves") + " leaves for " + a.number + " has been received.");
        });

        server.publicRoute("BANK_MISSCALL_BANKING", Base.MIDDLEWARE, "v2/miscall/number", r -> J.ok("Numbers obtained.",
                "miscallDetail", J.arr(J.obj("headerType", 1, "name", "Balance inquiry", "number", ""),
                        J.obj("headerType", 0, "name", "NTC", "number", "9801000100"),
                        J.obj("headerType", 0, "name", "Ncell", "number", "9811000100"),
                        J.obj("headerType", 1, "name", "Mini statement", "number", ""),
                        J.obj("headerType", 0, "name", "NTC", "number", "9801000200"))));

        server.protectedRoute("NET_TRADING_ASSET", Base.MIDDLEWARE, "v2/trading/asset/add", r -> {
            Bank.Account loan = r.customer().account(r.str("loanAccNumber"));
            if (loan == null || loan.kind != Bank.AccountKind.LOAN) {
                return J.fail("1", "The loan account " + r.str("loanAccNumber") + " was not found for your profile.");
            }
            JsonObject d = r.body.deepCopy();
            d.addProperty("username", r.customer().username);
            State st = state(bank);
            synchronized (st) {
                st.declarations.add(d);
            }
            return J.ok("Your net trading asset declaration for loan " + loan.number + " has been received.");
        });

        server.protectedRoute("DIGITAL_CHEQUE_ISSUE_LIST", Base.BANKSMART, "v2/digital/cheque/issues",
                r -> digitalChequeList(bank, r, true));
        server.protectedRoute("DIGITAL_CHEQUE_RECEIVE_LIST", Base.BANKSMART, "v2/digital/cheque/receive/list",
                r -> digitalChequeList(bank, r, false));
        server.protectedRoute("DIGITAL_CHEQUE_STOP", Base.BANKSMART, "v2/digital/cheque/stop", r -> {
            for (DigitalCheque d : digitalCheques(bank)) {
                if (!d.id.equals(r.str("chequeId"))) continue;
                if (d.from != r.customer()) return J.fail("1", "Only the cheque's writer can stop it.");
                if (!d.status.equals("PENDING")) return J.fail("1", "This cheque can no longer be stopped.");
                d.status = "STOPPED";
                return J.ok("Digital cheque " + d.id + " has been stopped.");
            }
            return J.fail("1", "No such cheque.");
        });

        // digipass tokens: the customer's token is activated with its serial number and activation code
        server.protectedRoute("DIGIPASS_ACTIVATION_DETAIL", Base.MIDDLEWARE, "v2/digipass/activation/detail", r -> {
            String[] t = token(bank, r.customer());
            return t == null ? J.fail("1", "No digipass has been issued to you.")
                    : J.ok(t[2].equals("Y") ? "Your digipass is active." : "Your digipass is not active yet.", "serialKey", t[0],
                    "activationCode", t[1]);
        });
        server.protectedRoute("DIGIPASS_ACTIVATION_STATUS", Base.MIDDLEWARE, "v2/digipass/check/status", r -> {
            String[] t = token(bank, r.customer());
            return t != null && t[2].equals("Y") ? J.ok("Your digipass is active.") : J.fail("1", "Your digipass is not active.");
        });
        server.protectedRoute("DIGIPASS_ACTIVATION", Base.MIDDLEWARE, "v2/digipass/activation", r -> {
            String[] t = token(bank, r.customer());
            if (t == null) return J.fail("1", "No digipass has been issued to you.");
            // the serial number and activation code the form shows (from the detail) must be the token's
            if (r.has("serialNumber") && !t[0].equals(r.str("serialNumber"))) return J.fail("1", "No digipass of that serial number has been issued to you.");
            if (r.has("activationCode") && !t[1].equals(r.str("activationCode"))) return J.fail("1", "The activation code does not match the digipass.");
            if (!r.str("derivationCode").matches("[0-9]{6}")) return J.fail("1", "Please enter the 6-digit code the digipass shows.");
            t[2] = "Y";
            return J.ok("Your digipass " + t[0] + " is now active.", "serialKey", t[0]);
        });

        // cross-border payments: the countries a consent may name, and the customer's payment address (VPA)
        server.protectedRoute("CROSS_BORDER_COUNTRY_LIST", Base.BANKSMART, "v2/cross-border/country/list", r -> J.ok(
                "Countries obtained.", "countryList", J.arr(J.obj("name", "India", "code", "IN", "currencyCode", "INR", "icon", ""),
                        J.obj("name", "China", "code", "CN", "currencyCode", "CNY", "icon", ""))));
        server.protectedRoute("P2P_VPA_INQUIRY", Base.MIDDLEWARE, "v2/vpa/inquiry", r -> {
            Bank.Customer c = r.customer();
            Bank.Account primary = c.accounts.isEmpty() ? null : c.accounts.get(0);
            if (primary == null) return J.fail("1", "You have no account to link a payment address to.");
            String[] vpa = AccountsRoutes.vpa(bank, c); // none yet: the app's P2P onboarding makes one (AccountsRoutes)
            if (vpa == null) return J.fail("1", "You have no payment address yet.", "customerId", c.id);
            return J.ok("Payment address obtained.", "customerId", c.id,
                    "vpaInquiry", J.obj("vpaId", vpa[0], "accountNumber", vpa[1]));
        });

        server.protectedRoute("DISPUTE_REPORT_LIST", Base.MIDDLEWARE, "v2/dispute/list", r -> {
            LocalDate from = date(r.str("creationFrom")), to = date(r.str("creationTo"));
            List<JsonObject> rows = new ArrayList<>();
            State st = state(bank);
            synchronized (st) {
                for (JsonObject d : st.disputes) {
                    if (!d.get("username").getAsString().equals(r.customer().username)) continue;
                    LocalDate made = date(d.get("creationDate").getAsString());
                    if (from != null && made.isBefore(from) || to != null && made.isAfter(to)) continue;
                    JsonObject row = d.deepCopy();
                    row.remove("username");
                    rows.add(row);
                }
            }
            return J.ok(rows.isEmpty() ? "No disputes found." : "Disputes obtained.", "disputes", rows);
        });
        // Dispute lodge: the types, then a dispute on one of the customer's accounts, for a transaction of the last
        // MAX_DISPUTE_TXN_DAYS_INTERVAL (60) days; it joins the reports as under review.
        server.protectedRoute("DISPUTE_TYPE", Base.MIDDLEWARE, "v2/dispute/types", r -> J.ok("Dispute types obtained.",
                "disputeTypeResponses", J.arr(J.obj("code", "ATM", "description", "ATM cash not dispensed"),
                        J.obj("code", "POS", "description", "POS double debit"),
                        J.obj("code", "ONLINE", "description", "Online payment not received"))));
        // the complaint categories (CMPDET) the report form's category field offers (DISPUTE_LODGE's form loads them)
        server.publicRoute("CMPDET", Base.BANKSMART, "v2/complain/categories", r -> J.ok("Complain categories obtained.",
                "categories", J.arr(J.obj("id", 1, "name", "Transaction problem", "shortName", "STMT"),
                        J.obj("id", 2, "name", "Card problem", "shortName", "CARD"),
                        J.obj("id", 3, "name", "Other", "shortName", "OTHER"))));
        server.protectedRoute("DISPUTE_LODGE_POST", Base.MIDDLEWARE, "v2/dispute/lodge", r -> {
            Bank.Account a = r.customer().account(r.str("accountNumber"));
            if (a == null) return J.fail("1", "Please choose one of your accounts.");
            String type = r.str("disputeType");
            LocalDate txnDate = date(r.str("txnDate"));
            // "Report a problem" on a statement row (CMP, DisputeLodgeReportFormActivity) names no type but the row's
            // transaction (tranId), one of the account's on that day: a dispute of the statement, its reference the id
            String tranId = r.str("tranId");
            if (type.isEmpty() && txnDate != null
                    && bank.statement(a, txnDate, txnDate).stream().anyMatch(t -> t.id.equals(tranId))) type = "STATEMENT";
            if (!List.of("ATM", "POS", "ONLINE", "STATEMENT").contains(type)) return J.fail("1", "Please select a valid dispute type.");
            if (txnDate == null || txnDate.isAfter(bank.today()) || txnDate.isBefore(bank.today().minusDays(60))) {
                return J.fail("1", "Only transactions of the last 60 days can be disputed.");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.str("amount").replace(",", ""));
            } catch (NumberFormatException e) {
                return J.fail("1", "Invalid amount.");
            }
            State st = state(bank);
            synchronized (st) {
                st.disputes.add(J.obj("username", r.customer().username, "accountNumber", a.number, "channelName", type,
                        "txnDate", txnDate.format(Views.DATE), "txnAmount", Views.money(amount), "disputeAmount",
                        Views.money(amount), "currency", "NPR", "creationDate", bank.today().format(Views.DATE),
                        "stage", "UNDER REVIEW", "imageUrl", "", "refNumber", r.str("refNumber", "tranId")));
            }
            return J.ok("Your dispute has been lodged; its reference is " + r.str("refNumber", "tranId") + ".");
        });
    }

    private static JsonObject digitalChequeList(Bank bank, Request r, boolean issued) {
        List<JsonObject> rows = new ArrayList<>();
        for (DigitalCheque d : digitalCheques(bank)) {
            if ((issued ? d.from : d.to) != r.customer()) continue;
            rows.add(J.obj("chequeId", d.id, "code", "DC" + d.id, "senderName", issued ? d.to.name : d.from.name,
                    "amount", Views.money(d.amount), "issueDate", d.issued.format(Views.DATE),
                    "expiryDate", d.issued.plusMonths(3).format(Views.DATE), "status", d.status));
        }
        return J.ok(rows.isEmpty() ? "No cheques found." : "Cheques obtained.", "digitalCheques", rows);
    }

    private static void seed(Bank bank) {
        Bank.Customer sita = bank.customer("9841000001");
        if (sita == null) return;
        State st = state(bank);
        LocalDateTime now = bank.nowLocal().withNano(0);
        synchronized (st) {
            st.vouchers.add(new Voucher("1", sita, "CASH", "0010100012345001", sita.name, new BigDecimal("5000.00"),
                    new BigDecimal("5000.00"), sita.name, sita.mobile, now.plusDays(2).withHour(11).withMinute(0)));
            Voucher cashed = new Voucher("2", sita, "CHEQUE", "0010100012345001", sita.name, new BigDecimal("12000.00"),
                    new BigDecimal("12000.00"), sita.name, sita.mobile, now.plusDays(1).withHour(12).withMinute(0));
            cashed.status = "CASHED";
            st.vouchers.add(cashed);
            List<Leaf> book = new ArrayList<>();
            for (int i = 1; i <= 10; i++) book.add(new Leaf(String.valueOf(1000100 + i), i <= 2 ? "P" : "U"));
            st.leaves.put("0010100012345001", book);
            st.booksIssued.put("0010100012345001", bank.today().minusMonths(2));
            st.disputes.add(J.obj("username", sita.username, "accountNumber", "0010100012345001",
                    "channelName", "ATM", "txnDate", bank.today().minusDays(12).format(Views.DATE), "txnAmount", "5000.00",
                    "disputeAmount", "5000.00", "currency", "NPR", "creationDate", bank.today().minusDays(10).format(Views.DATE),
                    "stage", "UNDER REVIEW", "imageUrl", ""));
            st.disputes.add(J.obj("username", sita.username, "accountNumber", "0010100012345001",
                    "channelName", "POS", "txnDate", bank.today().minusDays(25).format(Views.DATE), "txnAmount", "1200.00",
                    "disputeAmount", "1200.00", "currency", "NPR", "creationDate", bank.today().minusDays(20).format(Views.DATE),
                    "stage", "CLOSED", "imageUrl", ""));
            st.tokens.put(sita, new String[]{"1234567890", "654321", "N"});
            Bank.Customer ram = bank.customer("9841000002");
            if (ram != null) {
                st.digitalCheques.add(new DigitalCheque("501", sita, ram, new BigDecimal("2500.00"), bank.today().minusDays(3)));
                st.digitalCheques.add(new DigitalCheque("502", ram, sita, new BigDecimal("1800.00"), bank.today().minusDays(1)));
            }
        }
    }

    private static JsonObject create(Bank bank, Request r) {
        Bank.Customer c = r.customer();
        String mode = r.str("depositMode").toUpperCase();
        if (!mode.equals("CASH") && !mode.equals("CHEQUE")) return J.fail("1", "Please choose how you deposit.");
        Bank.Account account = bank.account(r.str("accountNumber"));
        if (account == null) return J.fail("1", "The account " + r.str("accountNumber") + " was not found.");
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("depositAmount").replace(",", ""));
        } catch (NumberFormatException e) {
            return J.fail("1", "Please enter the deposit amount.");
        }
        if (amount.signum() <= 0) return J.fail("1", "Please enter the deposit amount.");
        BigDecimal total = BigDecimal.ZERO;
        String list = mode.equals("CASH") ? "cashDeposit" : "chequeDeposit";
        JsonElement items = r.body.get(list);
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (mode.equals("CASH")) {
                    BigDecimal count = new BigDecimal(str(o, "cashCount"));
                    BigDecimal note = new BigDecimal(str(o, "amountDenomination"));
                    total = total.add(count.multiply(note.signum() < 0 ? BigDecimal.ONE : note));
                } else {
                    total = total.add(new BigDecimal(str(o, "amount", "chequeAmount").replace(",", "")));
                }
            }
        }
        if (total.compareTo(amount) < 0) {
            return J.fail("1", "The " + (mode.equals("CASH") ? "cash counted" : "cheques") + " (NPR "
                    + Views.money(total) + ") do not cover the deposit amount of NPR " + Views.money(amount) + ".");
        }
        LocalDateTime when = bank.nowLocal().withNano(0);
        LocalDate day = date(r.str("depositDate"));
        if (day != null) when = day.atTime(when.toLocalTime());
        State st = state(bank);
        Voucher v;
        synchronized (st) {
            v = new Voucher(String.valueOf(st.vouchers.size() + 1), c, mode, account.number,
                    r.str("accountName").isEmpty() ? account.holder.name : r.str("accountName"), amount, total,
                    r.str("depositedBy", "depositorByName").isEmpty() ? c.name : r.str("depositedBy", "depositorByName"),
                    r.str("mobileNumber").isEmpty() ? c.mobile : r.str("mobileNumber"), when);
            st.vouchers.add(v);
        }
        return J.ok("Your e-voucher " + v.code + " of NPR " + Views.money(amount) + " has been created. Show it at the branch.",
                "invoiceId", v.code);
    }

    private static String str(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && !o.get(k).isJsonNull()) return o.get(k).getAsString();
        return "0";
    }

    private static JsonObject view(Voucher v) {
        return J.obj("id", v.id, "code", v.code, "depositMode", v.depositMode, "accountNumber", v.accountNumber,
                "accountName", v.accountName, "depositAmount", Views.money(v.depositAmount),
                "totalAmount", Views.money(v.totalAmount), "returnAmount", Views.money(v.totalAmount.subtract(v.depositAmount)),
                "depositedBy", v.depositedBy, "mobileNumber", v.mobileNumber, "branchName", "Head Office",
                "depositDate", v.depositDate.format(Views.DATE_TIME), "status", v.status);
    }

    private static List<JsonObject> labels(String... names) {
        List<JsonObject> out = new ArrayList<>();
        for (String n : names) out.add(J.obj("label", n, "value", n));
        return out;
    }

    private static LocalDate date(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
