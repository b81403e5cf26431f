/*
 * Stand-in of the bank's server: locker facility (the job "locker facility request": menu code
 * LOCKER_FACILITY, LockerFacilityActivity, a Zensator dynamic form).
 * DYNAMIC_FORM (smartstatic/dynamicform.json, appconfig.json's DYNAMIC_FORM_DATA_URL) defines the dynamic forms by
 * menu code: LOCKER_FACILITY asks for the branch (codes 001… as ServicesRoutes.BRANCHES) and the locker size, and
 * its event chain is: the lockers free at that branch (LOCKERS_AVAILABLE), the choice of a locker (LOAD_FORM),
 * the confirmation, then the request (LOCKER_REQUEST).
 * LOCKERS_AVAILABLE lists the free lockers of the branch (of the size, when sent); LOCKER_REQUEST books a free
 * locker for the customer against one of their accounts and keeps the request.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class LockerRoutes implements Routes {

    /** One locker of a branch; requestedBy is set once a customer has asked for it. */
    public static final class Locker {
        public final String id;
        public final String branch;
        public final String number;
        public final String size;
        public final String annualRent;
        public final String deposit;
        public Bank.Customer requestedBy;

        Locker(String id, String branch, String number, String size, String annualRent, String deposit) {
            this.id = id;
            this.branch = branch;
            this.number = number;
            this.size = size;
            this.annualRent = annualRent;
            this.deposit = deposit;
        }
    }

    /** One locker request as the server keeps it. */
    public static final class LockerRequest {
        public final Bank.Customer customer;
        public final Locker locker;
        public final String accountNumber;

        LockerRequest(Bank.Customer customer, Locker locker, String accountNumber) {
            this.customer = customer;
            this.locker = locker;
            this.accountNumber = accountNumber;
        }
    }

    /** Per bank: its lockers and the requests made. */
    public static final class State {
        public final List<Locker> lockers = new ArrayList<>();
        public final List<LockerRequest> requests = new ArrayList<>();
        /** How many times the free lockers were looked up. */
        public int lookups;

        State() {
            // Head Office (001) has a small and a medium locker, Lalitpur (002) a small one, the others none
            lockers.add(new Locker("L1", "001", "HO-101", "SMALL", "3000", "10000"));
            lockers.add(new Locker("L2", "001", "HO-201", "MEDIUM", "5000", "15000"));
            lockers.add(new Locker("L3", "002", "LP-101", "SMALL", "2500", "10000"));
        }
    }

    private static final Map<Bank, State> STATES = new WeakHashMap<>();

    public static State state(Bank bank) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(bank, b -> new State());
        }
    }

    static String branchCode(int index) {
        return String.format("%03d", index + 1);
    }

    @Override
    public void register(BankServer server, Bank bank) {
        server.publicRoute("DYNAMIC_FORM", Base.ROOT, "smartstatic/dynamicform.json",
                r -> J.ok("Dynamic forms obtained.", "dynamicForm", J.obj("LOCKER_FACILITY", lockerForm(server))));

        server.protectedRoute("LOCKERS_AVAILABLE", Base.BANKSMART, "v2/locker/available", r -> {
            String branch = r.str("branch");
            String size = r.str("lockerSize");
            State st = state(bank);
            List<JsonObject> rows = new ArrayList<>();
            synchronized (st) {
                st.lookups++;
                for (Locker l : st.lockers) {
                    if (l.requestedBy == null && l.branch.equals(branch) && (size.isEmpty() || l.size.equals(size))) {
                        rows.add(J.obj("lockerID", l.id, "lockerNumber", l.number, "lockersize", l.size,
                                "annualrent", l.annualRent, "securitydepositamount", l.deposit));
                    }
                }
            }
            return J.ok(rows.isEmpty() ? "No lockers available." : "Lockers obtained.", "lockers", rows);
        });

        server.protectedRoute("LOCKER_REQUEST", Base.BANKSMART, "v2/locker/request", r -> {
            Bank.Customer c = r.customer();
            String accountNumber = r.str("accountNumber");
            if (c.account(accountNumber) == null) return J.fail("1", "Please choose one of your accounts.");
            String lockerId = r.str("lockerId", "lockerID");
            State st = state(bank);
            synchronized (st) {
                for (Locker l : st.lockers) {
                    if (!l.id.equals(lockerId)) continue;
                    if (l.requestedBy != null) return J.fail("1", "This locker is no longer available.");
                    l.requestedBy = c;
                    st.requests.add(new LockerRequest(c, l, accountNumber));
                    ServicesRoutes.record(bank, c, "REQUEST", "LOCKER_FACILITY", "Locker requested", "");
                    return J.ok("Your request for locker " + l.number + " has been received.");
                }
            }
            return J.fail("1", "Please choose a locker.");
        });
    }

    /** The locker form: branch and size, then the event chain its submit runs. */
    private static JsonObject lockerForm(BankServer server) {
        List<JsonObject> branches = new ArrayList<>();
        for (int i = 0; i < ServicesRoutes.BRANCHES.length; i++) {
            branches.add(J.obj("key", branchCode(i), "value", ServicesRoutes.BRANCHES[i][0]));
        }
        List<JsonObject> sizes = new ArrayList<>();
        sizes.add(J.obj("key", "SMALL", "value", "Small"));
        sizes.add(J.obj("key", "MEDIUM", "value", "Medium"));
        sizes.add(J.obj("key", "LARGE", "value", "Large"));
        String base = server.url(Base.BANKSMART);
        JsonObject request = J.obj("action", "transaction", "name", "Request locker", "api", base + "v2/locker/request");
        JsonObject confirm = J.obj("action", "confirmation", "name", "Confirm", "event", request);
        JsonObject choose = J.obj("action", "loadForm", "name", "Choose a locker", "requestCode", 5, "event", confirm);
        JsonObject available = J.obj("action", "intermediateEvent", "name", "Free lockers",
                "api", base + "v2/locker/available", "storeDataKey", "lockers", "event", choose);
        return J.obj(
                "fields", J.arr(
                        J.obj("tag", "branch", "label", "Branch", "inputType", "DROPDOWN", "required", "Y",
                                "options", branches),
                        J.obj("tag", "lockerSize", "label", "Locker size", "inputType", "DROPDOWN", "required", "Y",
                                "options", sizes),
                        J.obj("tag", "remarks", "label", "Remarks", "inputType", "TEXTAREA", "required", "N",
                                "maxLength", 100)),
                "event", available);
    }
}
