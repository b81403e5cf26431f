/*
 * Stand-in of the bank's server: the bank it starts with. Customers (username = mobile number, password, MPIN),
 * their savings, fixed-deposit and loan accounts with transactions dated back from a given day, and the content
 * the app shows before and after login (menus, products, banners, policies, languages, contact details).
 * Credentials for tests are listed in stubs/server/README.md.
 */
package bankserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

final class Seed {

    private Seed() {
    }

    static void fill(Bank bank, LocalDate today) {
        customers(bank, today);
        content(bank);
    }

    private static void customers(Bank bank, LocalDate today) {
        // 1. account holder with savings, fixed deposit and loan; a statement history of about three months
        Bank.Customer sita = bank.addCustomer("9841000001", "Sita@1234", "1234", "9841000001", "Sita Sharma",
                "sita.sharma@mail.example");
        sita.gender = "Female";
        sita.address = "Lalitpur";
        Bank.Account saving = bank.openAccount(sita, "0010100012345001", Bank.AccountKind.SAVINGS,
                "Normal Saving Account", "SA001", "NPR", "48500.00", "6.50");
        Bank.Account fd = bank.openAccount(sita, "0010200012345002", Bank.AccountKind.FIXED_DEPOSIT,
                "Fixed Deposit 1 Year", "FD012", "NPR", "0.00", "9.50");
        fd.openDate = today.minusDays(120);
        fd.tenureMonths = 12;
        fd.maturityDate = fd.openDate.plusMonths(12);
        Bank.Account loan = bank.openAccount(sita, "0010300012345003", Bank.AccountKind.LOAN,
                "Home Loan", "LN005", "NPR", "-2500000.00", "11.50");
        loan.sanctionedAmount = new BigDecimal("2500000.00");
        loan.emiAmount = new BigDecimal("32500.00");
        loan.nextDueDate = today.withDayOfMonth(1).plusMonths(1).plusDays(4);

        bank.post(fd, at(fd.openDate, 11, 0), "CR", money("500000"), "Fixed deposit opened", "Transfer from savings");
        for (int m = 3; m >= 1; m--) {
            LocalDate first = today.minusMonths(m).withDayOfMonth(1);
            bank.post(saving, at(first.plusDays(1), 9, 15), "CR", money("85000"), "Salary credit", "Monthly salary");
            bank.post(saving, at(first.plusDays(4), 10, 30), "DR", money("32500"), "EMI transfer to " + loan.number, "Home loan EMI");
            bank.post(loan, at(first.plusDays(4), 10, 30), "CR", money("32500"), "EMI received from " + saving.number, "Home loan EMI");
            bank.post(saving, at(first.plusDays(9), 14, 5), "DR", money("2150.75"), "NEA electricity bill", "Bill payment");
            bank.post(saving, at(first.plusDays(13), 18, 40), "DR", money("500"), "Mobile topup 9841000001", "Topup");
            bank.post(saving, at(first.plusDays(20), 12, 0), "DR", money("10000"), "ATM cash withdrawal", "ATM");
        }
        bank.post(saving, at(today.minusDays(3), 16, 20), "DR", money("1250"), "Fonepay QR payment", "Groceries");
        bank.post(saving, at(today.minusDays(1), 11, 45), "CR", money("5000"), "Fund transfer from 0010100012346001", "Rent share");

        // 2. login OTP switched on
        Bank.Customer ram = bank.addCustomer("9841000002", "Ram@12345", "2468", "9841000002", "Ram Thapa",
                "ram.thapa@mail.example");
        ram.loginOtp = true;
        Bank.Account ramSaving = bank.openAccount(ram, "0010100012346001", Bank.AccountKind.SAVINGS,
                "Normal Saving Account", "SA001", "NPR", "20000.00", "6.50");
        bank.post(ramSaving, at(today.minusDays(40), 10, 0), "CR", money("15000"), "Cash deposit", "Branch deposit");
        bank.post(ramSaving, at(today.minusDays(1), 11, 45), "DR", money("5000"), "Fund transfer to 0010100012345001", "Rent share");

        // 3. locked customer
        Bank.Customer hari = bank.addCustomer("9841000003", "Hari@1234", "1357", "9841000003", "Hari Karki",
                "hari.karki@mail.example");
        hari.locked = true;
        bank.openAccount(hari, "0010100012347001", Bank.AccountKind.SAVINGS, "Normal Saving Account", "SA001", "NPR",
                "7500.00", "6.50");

        // 4. registered on another device: logging in from a new one leads to device reset
        Bank.Customer gita = bank.addCustomer("9841000004", "Gita@1234", "8642", "9841000004", "Gita Rai",
                "gita.rai@mail.example");
        gita.gender = "Female";
        gita.devices.add("registered-device-of-gita");
        bank.openAccount(gita, "0010100012348001", Bank.AccountKind.SAVINGS, "Normal Saving Account", "SA001", "NPR",
                "64000.00", "6.50");

        // 5. has not accepted the terms and conditions yet
        Bank.Customer maya = bank.addCustomer("9841000005", "Maya@1234", "9753", "9841000005", "Maya Gurung",
                "maya.gurung@mail.example");
        maya.gender = "Female";
        maya.policyAccepted = false;
        bank.openAccount(maya, "0010100012349001", Bank.AccountKind.SAVINGS, "Normal Saving Account", "SA001", "NPR",
                "12000.00", "6.50");
    }

    private static void content(Bank bank) {
        // before login: the login screen's bottom bar and its "more" page
        bank.publicMenus.add(new Bank.Menu("LOGIN_HOME", "Home", "Login", "LOGIN_BOTTOM", "mainmenu"));
        bank.publicMenus.add(new Bank.Menu("LOGIN_PAYMENT", "Payments", "Pay without login", "LOGIN_BOTTOM", "mainmenu"));
        bank.publicMenus.add(new Bank.Menu("LOGIN_SCANTO_PAY", "Scan & Pay", "Scan a QR code to pay", "LOGIN_BOTTOM", "mainmenu"));
        bank.publicMenus.add(new Bank.Menu("LOGIN_PRODUCTS", "Products", "Our products", "LOGIN_BOTTOM", "mainmenu"));
        bank.publicMenus.add(new Bank.Menu("LOGIN_MORE", "More", "More services", "LOGIN_BOTTOM", "mainmenu"));
        bank.publicMenus.add(new Bank.Menu("LOGIN_MORE_OTHERS", "More", "Other services", "LOGIN_MORE", "mainmenu")
                .add(new Bank.Menu("EXCHANGE", "Exchange Rates", "Today's exchange rates", "LOGIN_MORE"))
                .add(new Bank.Menu("CUSTOMER_CARE", "Customer Care", "Contact the bank", "LOGIN_MORE"))
                .add(new Bank.Menu("BRANCHES_ATM", "Branches & ATM", "Find a branch or an ATM", "LOGIN_MORE")));

        // after login: the dashboard
        bank.dashboardMenus.add(new Bank.Menu("ACCOUNT_HOME", "Home", "Dashboard", "ACCOUNT_BOTTOM", "mainmenu"));
        bank.dashboardMenus.add(new Bank.Menu("FRAGMENT_MY_ACCOUNT", "My Accounts", "Balances of your accounts", "ACCOUNT_BOTTOM", "mainmenu"));
        // the middle item (position 2) is the dashboard's scan button (HomeActivity's FAB, page 2 of its pager)
        bank.dashboardMenus.add(new Bank.Menu("SCAN2PAY", "Scan", "Scan a QR code to pay", "ACCOUNT_BOTTOM", "mainmenu"));
        bank.dashboardMenus.add(new Bank.Menu("ACCOUNT_PAYMENTS", "Payments", "Pay bills and merchants", "ACCOUNT_BOTTOM", "mainmenu"));
        bank.dashboardMenus.add(new Bank.Menu("ACCOUNT_MORE", "More", "More services", "ACCOUNT_BOTTOM", "mainmenu"));
        // the home tab (DashboardFragmentVariantWithFoneLoan): BANKING as one row, by its code, which the initial
        // data's DASHBOARD_DYNAMIC_VIEW_MENUS names (StartRoutes); then each menu of group DASHBOARD_MORE_SERVICES
        // (DynamicViewMenuGroupFragment) as a titled grid of its submenus
        bank.dashboardMenus.add(new Bank.Menu("BANKING", "Banking", "Accounts and statements", "ACCOUNT_DASHBOARD", "mainmenu", "sidemenu")
                .add(new Bank.Menu("STVIEW", "Statement", "Account statement by date", "ACCOUNT_DASHBOARD"))
                .add(new Bank.Menu("CHEQUE_BOOK_REQUEST", "Cheque Book Request", "Request a new cheque book", "ACCOUNT_DASHBOARD")));
        bank.dashboardMenus.add(new Bank.Menu("ACCOUNT_TRANSFER_MENU", "Transfers", "Send money", Bank.HOME_SERVICES, "mainmenu", "sidemenu")
                .add(new Bank.Menu("ATAT", "Bank or Mobile Transfer", "To another bank's account or a mobile number", Bank.HOME_SERVICES))
                .add(new Bank.Menu("IFT", "Fund Transfer", "To another account of the bank", Bank.HOME_SERVICES))
                .add(new Bank.Menu("FT", "Bank Transfer", "To an account of another bank", Bank.HOME_SERVICES)));
        bank.dashboardMenus.add(new Bank.Menu("BILL_PAYMENTS", "Pay Bills", "Top-up, data packs and bills", Bank.HOME_SERVICES, "mainmenu")
                .add(new Bank.Menu("MERCHANT_TOP_UP", "Topup & Data Packs", "Mobile top-up and data packs", Bank.HOME_SERVICES))
                .add(new Bank.Menu("NEA", "Electricity Bill", "NEA electricity bills", Bank.HOME_SERVICES)));
        bank.dashboardMenus.add(new Bank.Menu("BANK_SERVICES", "Services", "Bank services", Bank.HOME_SERVICES, "mainmenu")
                .add(new Bank.Menu("FDT", "Fixed Deposit", "Open a fixed deposit", Bank.HOME_SERVICES))
                .add(new Bank.Menu("MAKE_APPOINTMENT", "Branch Appointment", "Book a visit to a branch", Bank.HOME_SERVICES))
                .add(new Bank.Menu("LOCKER_FACILITY", "Locker Facility", "Request a locker", Bank.HOME_SERVICES))
                .add(new Bank.Menu("ADDRESS_CHANGE_REQUEST", "Address Change", "Change your address with the bank", Bank.HOME_SERVICES)));

        bank.products.add(new Bank.Offer(1, "SAVING", "Normal Saving Account", "A saving account with 6.5% interest and a free debit card."));
        bank.products.add(new Bank.Offer(2, "SAVING", "Senior Citizen Saving", "Higher interest for customers above 60 years."));
        bank.products.add(new Bank.Offer(3, "DEPOSIT", "Fixed Deposit 1 Year", "9.5% interest, paid quarterly."));
        bank.products.add(new Bank.Offer(4, "LOAN", "Home Loan", "Up to 70% of the property value, up to 20 years."));
        bank.products.add(new Bank.Offer(5, "LOAN", "Auto Loan", "Finance for new and used vehicles."));
        bank.banners.add(new Bank.Offer(11, "SERVICE", "Mobile Banking", "Bank anywhere, any time."));
        bank.banners.add(new Bank.Offer(12, "SERVICE", "Fixed Deposit", "Open a fixed deposit from the app."));
        bank.videoTutorials.add(new Bank.Offer(21, "VIDEO", "Activate mobile banking", "Register the app with your account and mobile number."));
        bank.videoTutorials.add(new Bank.Offer(22, "VIDEO", "Reset your password", "Set a new password when you cannot log in."));
        bank.videoTutorials.add(new Bank.Offer(23, "VIDEO", "Send money", "Transfer to an account of this bank or another."));

        bank.policies.put("TERMS_AND_CONDITIONS", "<h3>Terms and Conditions</h3><p>By using mobile banking you agree to keep your password and MPIN secret.</p>");
        bank.policies.put("PRIVACY_POLICY", "<h3>Privacy Policy</h3><p>The bank keeps your data only to provide its services.</p>");
        bank.policies.put("ACTIVATION_SECURITY_TIPS", "<h3>Security Tips</h3><p>Never share your OTP, password or MPIN with anyone.</p>");
        bank.policies.put("CHANGE_COUNTRY_POLICY", "<p>Using the app from another country may limit some services.</p>");
        bank.policies.put("CARD_REQUEST_DISCLAIMER", "<p>A card is delivered to the branch you choose within 7 working days.</p>");
        bank.policies.put("BALANCE_CERTIFICATE_DISCLAIMER", "<p>A charge of NPR 100 applies to each balance certificate.</p>");
        bank.policies.put("KYC_POLICY", "<p>Keep your KYC details up to date.</p>");

        bank.languages.put("en", "English");
        bank.languages.put("ne", "Nepali");

        bank.banks.put(Bank.BANK_CODE, Bank.BANK_NAME);
        bank.banks.put("HIMANPKA", "Himal Bank");
        bank.banks.put("KUMBNPKA", "Kumari Commercial Bank");
        bank.banks.put("SIDDNPKA", "Siddhartha Development Bank");

        bank.contactDetails.add("01-4400000");
        bank.contactDetails.add("9801000000");
    }

    private static LocalDateTime at(LocalDate day, int hour, int minute) {
        return LocalDateTime.of(day, LocalTime.of(hour, minute));
    }

    private static BigDecimal money(String s) {
        return new BigDecimal(s).setScale(2);
    }
}
