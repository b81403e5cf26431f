/*
 * Stand-in of the bank's server: how the bank's objects look in the answers, with the field names of the app's
 * model classes (BankAccountInformation, Statement, Menu, OfferImage, …) so Gson fills them. Shared by the areas.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;

public final class Views {

    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Views() {
    }

    public static String money(BigDecimal v) {
        return v == null ? "" : v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** An account as BankAccountInformation; without balances for the "accounts without balance" list. */
    public static JsonObject account(Bank bank, Bank.Account a, boolean withBalance) {
        JsonObject o = J.obj(
                "accountNumber", a.number,
                "accountAlias", a.alias,
                "accountName", a.holder.name,
                "accountHolderName", a.holder.name,
                "accountType", a.typeName,
                "accountTypeCode", a.typeCode,
                "accountCategory", a.kind.name(),
                "currencyCode", a.currency,
                "interestRate", a.interestRate.toPlainString(),
                "branchCode", a.branchCode,
                "branchName", a.branchName,
                "accountBranch", a.branchName,
                "primary", a.primary ? "Y" : "N",
                "recordId", a.primary ? "Y" : "N",
                "txnEnabled", a.txnEnabled(),
                // debits and credits allowed (the transfer screens list the accounts with both)
                "accountTxn", a.txnEnabled(),
                "accountCreditTxn", a.txnEnabled(),
                "allowOwnAccountFcyDebitTxn", a.txnEnabled() && !"NPR".equals(a.currency),
                "accountStatus", "ACTIVE",
                "dormancy", "N",
                "noDebit", a.txnEnabled() ? "N" : "Y",
                "mobileNumber", a.holder.mobile,
                "maskingEnabled", false);
        if (withBalance) {
            o.addProperty("availableBalance", money(a.balance));
            o.addProperty("ledgerBalance", money(a.balance));
            // the bank holds no amounts and clears every cheque at once: available = ledger
            o.addProperty("holdBalance", money(BigDecimal.ZERO));
            o.addProperty("unrealizedCheque", money(BigDecimal.ZERO));
            o.addProperty("balanceType", "AVAILABLE");
            o.addProperty("balanceSynced", "Y");
            o.addProperty("balanceDate", bank.nowLocal().format(DATE_TIME));
        }
        if (a.kind == Bank.AccountKind.FIXED_DEPOSIT && a.openDate != null) {
            BigDecimal principal = a.balance;
            long days = ChronoUnit.DAYS.between(a.openDate, bank.today());
            BigDecimal accrued = principal.multiply(a.interestRate).multiply(BigDecimal.valueOf(days))
                    .divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
            o.addProperty("openEffectiveDate", a.openDate.format(DATE));
            o.addProperty("maturityDate", a.maturityDate.format(DATE));
            o.addProperty("depositPeriodMonths", String.valueOf(a.tenureMonths));
            o.addProperty("principalAmount", money(principal));
            o.addProperty("depositAmount", money(principal));
            o.addProperty("accruedInterest", money(accrued));
            o.addProperty("daysTillMaturity", String.valueOf(ChronoUnit.DAYS.between(bank.today(), a.maturityDate)));
        }
        if (a.kind == Bank.AccountKind.LOAN) {
            o.addProperty("outstandingAmount", money(a.balance.negate()));
            if (a.sanctionedAmount != null) o.addProperty("sanctionedAmount", money(a.sanctionedAmount));
            if (a.emiAmount != null) o.addProperty("emiAmount", money(a.emiAmount));
            if (a.nextDueDate != null) o.addProperty("nextDemandDate", a.nextDueDate.format(DATE));
        }
        return o;
    }

    /** A fixed deposit as FixedDepositInformation. */
    public static JsonObject fixedDeposit(Bank bank, Bank.Account a) {
        JsonObject o = account(bank, a, true);
        return J.obj(
                "customerID", a.holder.id,
                "accountNumber", a.number,
                "accountName", a.holder.name,
                "accountType", a.typeName,
                "depositPeriodMonths", String.valueOf(a.tenureMonths),
                "openEffectiveDate", o.get("openEffectiveDate"),
                "maturityDate", o.get("maturityDate"),
                "depositAmount", o.get("depositAmount"),
                "principalAmount", o.get("principalAmount"),
                "rate", a.interestRate.toPlainString(),
                "interestRate", a.interestRate.toPlainString(),
                "accuredInterest", o.get("accruedInterest"),
                "frequency", "QUARTERLY",
                "branchName", a.branchName,
                "currencyCode", a.currency,
                "type", a.typeCode);
    }

    /** A transaction as a Statement row. */
    public static JsonObject txn(Bank.Account a, Bank.Txn t) {
        return J.obj(
                "tranId", t.id,
                "txnId", t.id,
                "date", t.at.toLocalDate().format(DATE),
                "txnDate", t.at.format(DATE_TIME),
                "amount", money(t.amount),
                "txnType", t.type,
                "txnTypeName", t.debit() ? "Debit" : "Credit",
                "particular", t.particular,
                "narration", t.particular,
                "remarks", t.remarks,
                "balance", money(t.balanceAfter),
                "currencyCode", a.currency,
                "txnResult", "SUCCESS");
    }

    public static JsonArray txns(Bank.Account a, List<Bank.Txn> list) {
        JsonArray out = new JsonArray();
        for (Bank.Txn t : list) out.add(txn(a, t));
        return out;
    }

    /** A menu as the app's Menu. */
    public static JsonObject menu(Bank.Menu m, int id) {
        JsonArray subs = new JsonArray();
        int i = 1;
        for (Bank.Menu s : m.submenus) subs.add(menu(s, id * 100 + i++));
        return J.obj(
                "id", id,
                "menuId", id,
                "code", m.code,
                "name", m.name,
                "description", m.description,
                "unicodeName", m.name,
                "unicodeDescription", m.description,
                "icon", "",
                "visible", m.visible,
                "assigned", true,
                "menuType", m.submenus.isEmpty() ? (m.group.endsWith("_BOTTOM") ? "D" : "F") : "MG",
                "menuGroup", m.group,
                "navLink", "/",
                "position", J.arr(m.positions),
                "androidVersion", "1.0.0",
                "submenus", subs);
    }

    public static JsonArray menus(List<Bank.Menu> menus) {
        JsonArray out = new JsonArray();
        int id = 1;
        for (Bank.Menu m : menus) out.add(menu(m, id++));
        return out;
    }

    /** A product or banner as OfferImage / BannerService; images are served by this server. */
    public static JsonObject offer(BankServer server, Bank.Offer o) {
        String image = server.url() + "smartstatic/banners/" + o.id + ".png";
        return J.obj(
                "id", o.id,
                "name", o.name,
                "type", o.type,
                "description", o.description,
                "shortDescription", o.description,
                "image", image,
                "imagePath", image,
                "webImagePath", image,
                "mobileImagePath", image,
                "actionButtonName", "Learn More",
                "url", "");
    }

    /** Parses a date as the app sends it (yyyy-MM-dd, also yyyy/MM/dd, dd-MM-yyyy, with or without a time). */
    public static LocalDate parseDate(String s) {
        if (s == null) return null;
        String v = s.trim();
        if (v.length() > 10) v = v.substring(0, 10);
        for (String p : new String[]{"yyyy-MM-dd", "yyyy/MM/dd", "dd-MM-yyyy", "dd/MM/yyyy"}) {
            try {
                return LocalDate.parse(v, DateTimeFormatter.ofPattern(p));
            } catch (RuntimeException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /** A plain solid picture for a banner, a product or a profile (its colour from the digits of its name), so image views have something. */
    public static BankServer.Reply png(String file) throws IOException {
        int id = 0;
        try {
            id = Integer.parseInt(file.replaceAll("\\D", ""));
        } catch (NumberFormatException ignored) {
            // any other name gets the first colour
        }
        Color[] colours = {new Color(0x1565C0), new Color(0x2E7D32), new Color(0xEF6C00), new Color(0x6A1B9A),
                new Color(0xC62828), new Color(0x00838F)};
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(colours[Math.abs(id) % colours.length]);
        g.fillRect(0, 0, 64, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new BankServer.Reply(200, "image/png", out.toByteArray());
    }
}
