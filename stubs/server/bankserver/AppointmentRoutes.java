/*
 * Stand-in of the bank's server: branch appointments (the digital banking job "make an appointment":
 * menu code MAKE_APPOINTMENT, MakeAppointmentRequestActivity, form "MAKE_APPOINTMENT").
 * PREFERRED_DEPARTMENT lists the departments a customer may ask to visit; MAKE_APPOINTMENT (POST) checks the
 * branch code against the bank's branches (ServicesRoutes.BRANCHES, codes 001…), the purpose, the department and
 * the preferred date and time (preferredDate "yyyy-MM-dd HH:mm:ss" as AppointmentVm merges them; not past, not a
 * Saturday, inside banking hours) and books a pending appointment;
 * APPOINTMENTS (GET, same path) lists the customer's appointments; CANCEL_APPOINTMENT/{id} cancels a pending one.
 * A privilege customer's booking (PRIVILEGE_BOOK_APPOINTMENT, BookPrivilegeAppointmentFormActivity: appointmentType
 * PRIVILEGE, typeOfVisit BANK or HOME) names one of the customer's accounts instead of a branch: the visit is held at
 * that account's branch, for what its comment (description) says.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class AppointmentRoutes implements Routes {

    /** Department value → label. */
    static final Map<String, String> DEPARTMENTS = new LinkedHashMap<>();

    static {
        DEPARTMENTS.put("CSD", "Customer Service");
        DEPARTMENTS.put("LOAN", "Loan");
        DEPARTMENTS.put("REMIT", "Remittance");
    }

    /** Banking hours: the times an appointment may take. */
    static final LocalTime OPENS = LocalTime.of(10, 0);
    static final LocalTime CLOSES = LocalTime.of(17, 0);

    static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One booked appointment. */
    public static final class Appointment {
        public final String id;
        public final String branch;
        public final String purpose;
        public final LocalDateTime at;
        final String person;
        public final String department;
        public String status = "PENDING";
        /** BANK (a branch visit) or HOME (the bank visits the customer: privilege customers). */
        public String visit = "BANK";

        Appointment(String id, String branch, String purpose, LocalDateTime at, String person, String department) {
            this.id = id;
            this.branch = branch;
            this.purpose = purpose;
            this.at = at;
            this.person = person;
            this.department = department;
        }
    }

    private static final Map<Bank, Map<Bank.Customer, List<Appointment>>> BOOKED = new WeakHashMap<>();

    /** The customer's appointments, oldest first. */
    public static List<Appointment> appointments(Bank bank, Bank.Customer c) {
        synchronized (BOOKED) {
            return BOOKED.computeIfAbsent(bank, b -> new WeakHashMap<>()).computeIfAbsent(c, x -> new ArrayList<>());
        }
    }

    @Override
    public void register(BankServer server, Bank bank) {
        server.protectedRoute("PREFERRED_DEPARTMENT", Base.BANKSMART, "v2/schedule/appointments/preferred/department",
                r -> {
                    List<JsonObject> rows = new ArrayList<>();
                    DEPARTMENTS.forEach((value, label) -> rows.add(J.obj("label", label, "value", value)));
                    return J.ok("Departments obtained.", "departments", rows);
                });

        server.protectedRoute("MAKE_APPOINTMENT", Base.BANKSMART, "v2/schedule/appointments", r -> {
            Bank.Customer c = r.customer();
            List<Appointment> list = appointments(bank, c);
            if (r.method.equalsIgnoreCase("GET")) {
                List<JsonObject> rows = new ArrayList<>();
                synchronized (list) {
                    for (Appointment a : list) rows.add(view(a));
                }
                return J.ok(rows.isEmpty() ? "No appointments found." : "Appointments obtained.", "appointments", rows);
            }
            String branch = r.str("branch");
            String purpose = r.str("purposeOfVisit").trim();
            // a privilege customer's visit (PRIVILEGE_BOOK_APPOINTMENT) names no branch: its "visit purpose" is one of
            // the customer's accounts, whose branch takes the visit, and its comment says what the visit is for
            if (branch.isEmpty() && r.str("appointmentType").equals("PRIVILEGE")) {
                Bank.Account account = c.account(purpose);
                if (account == null) return J.fail("1", "Please choose one of your accounts.");
                branch = account.branchCode;
                purpose = r.str("description").trim();
            }
            if (branchName(branch) == null) return J.fail("1", "Please choose a branch.");
            if (purpose.isEmpty()) return J.fail("1", "Please tell us the purpose of your visit.");
            String department = r.str("preferredDepartment");
            if (!department.isEmpty() && !DEPARTMENTS.containsKey(department)) {
                return J.fail("1", "Please choose a department.");
            }
            // AppointmentVm sends the picked date and time merged ("yyyy-MM-dd HH:mm:ss") in preferredDate
            String when = r.str("preferredDate").trim();
            String[] parts = when.split(" ", 2);
            LocalDate day = date(parts[0]);
            LocalTime time = time(parts.length > 1 ? parts[1] : r.str("preferredTimeOnly", "preferredTime"));
            if (day == null || time == null) return J.fail("1", "Please choose the date and time of your visit.");
            if (day.getDayOfWeek() == DayOfWeek.SATURDAY) return J.fail("1", "The bank is closed on Saturdays.");
            if (time.isBefore(OPENS) || time.isAfter(CLOSES)) {
                return J.fail("1", "Please choose a time between 10:00 AM and 5:00 PM.");
            }
            LocalDateTime at = LocalDateTime.of(day, time);
            if (at.isBefore(bank.nowLocal())) return J.fail("1", "Please choose a time that has not passed.");
            Appointment a;
            synchronized (list) {
                a = new Appointment(String.valueOf(list.size() + 1), branch, purpose, at, r.str("preferredPerson"),
                        department);
                if (r.str("typeOfVisit").equalsIgnoreCase("HOME")) a.visit = "HOME";
                list.add(a);
            }
            ServicesRoutes.record(bank, c, "REQUEST", "MAKE_APPOINTMENT", "Appointment booked", "");
            return J.ok("Your appointment at " + branchName(branch) + " on " + at.format(STORED)
                    + " has been booked.", "appointmentId", a.id);
        });

        server.protectedRoute("CANCEL_APPOINTMENT", Base.BANKSMART, "v2/schedule/appointments/cancel/{id}", r -> {
            List<Appointment> list = appointments(bank, r.customer());
            synchronized (list) {
                for (Appointment a : list) {
                    if (a.id.equals(r.pathParams.get("id"))) {
                        if (!a.status.equals("PENDING")) return J.fail("1", "This appointment can no longer be cancelled.");
                        a.status = "CANCELLED";
                        return J.ok("Your appointment has been cancelled.");
                    }
                }
            }
            return J.fail("1", "No such appointment.");
        });
    }

    private static JsonObject view(Appointment a) {
        return J.obj("id", a.id, "appointmentId", a.id, "purposeOfVisit", a.purpose, "branch", a.branch,
                "appointmentDate", a.at.format(STORED), "preferredPerson", a.person,
                "preferredDepartment", DEPARTMENTS.getOrDefault(a.department, ""), "status", a.status,
                "typeOfVisit", a.visit);
    }

    /** The branch of that code (ServicesRoutes' branches are numbered 001, 002, …), or null. */
    static String branchName(String code) {
        try {
            int i = Integer.parseInt(code);
            return i >= 1 && i <= ServicesRoutes.BRANCHES.length ? ServicesRoutes.BRANCHES[i - 1][0] : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static LocalDate date(String s) {
        for (String p : new String[]{"yyyy-MM-dd", "yyyy/MM/dd", "dd-MM-yyyy", "dd/MM/yyyy", "MMM dd, yyyy", "dd MMM yyyy"}) {
            try {
                return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern(p, Locale.ENGLISH));
            } catch (Exception ignored) {
                // next pattern
            }
        }
        return null;
    }

    private static LocalTime time(String s) {
        for (String p : new String[]{"HH:mm", "H:mm", "hh:mm a", "h:mm a", "HH:mm:ss"}) {
            try {
                return LocalTime.parse(s.trim().toUpperCase(Locale.ENGLISH), DateTimeFormatter.ofPattern(p, Locale.ENGLISH));
            } catch (Exception ignored) {
                // next pattern
            }
        }
        return null;
    }
}
