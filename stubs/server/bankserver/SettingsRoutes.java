/*
 * Stand-in of the bank's server: the customer's preferences (the "user preferences" job: fragment
 * code USER_PREFERENCE_FRAGMENT, UserPreferenceFragment). SETTINGS_PREFERENCE_OPTIONS lists the preference
 * categories with each option's input type (TOGGLE: "Y"/"N"; DROPDOWN: one of its options) and the customer's
 * current value; SETTINGS_PREFERENCE_REQUEST ("code", "value") checks the value against the option and keeps it.
 * The alert language (the preference list, PREFERENCE_SETTINGS): ALERT_LANGUAGE_LIST,
 * SETTINGS_PREFERENCE_STATUS (the current one's code), ALERT_LANGUAGE_CHANGE ("language": en or np). Cross-border
 * payments (CROSS_BORDER settings): the CROSS_BORDER category's consent (a country code of CROSS_BORDER_COUNTRY_LIST,
 * DigitalBankingRoutes) and its switch. RESEND_EMAIL_VERIFICATION mails the link again to an unverified address.
 */
package bankserver;

import bankserver.BankServer.Base;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class SettingsRoutes implements Routes {

    /** One preference option: code, label, input type, the values it takes, the value it starts with. */
    private static final class Option {
        final String category;
        final String code;
        final String label;
        final String inputType;
        final List<String> values;
        final String initial;

        Option(String category, String code, String label, String inputType, List<String> values, String initial) {
            this.category = category;
            this.code = code;
            this.label = label;
            this.inputType = inputType;
            this.values = values;
            this.initial = initial;
        }
    }

    /** Category code → name. */
    private static final Map<String, String> CATEGORIES = new LinkedHashMap<>();
    private static final List<Option> OPTIONS = new ArrayList<>();

    static {
        CATEGORIES.put("NOTIFICATION", "Notifications");
        CATEGORIES.put("ALERT", "Alerts");
        OPTIONS.add(new Option("NOTIFICATION", "EMAIL_ALERT", "Email alerts", "TOGGLE", List.of("Y", "N"), "N"));
        OPTIONS.add(new Option("NOTIFICATION", "SMS_ALERT", "SMS alerts", "TOGGLE", List.of("Y", "N"), "Y"));
        OPTIONS.add(new Option("ALERT", "ALERT_LANGUAGE", "Alert language", "DROPDOWN",
                List.of("English", "Nepali"), "English"));
        // cross-border payments (CrossBorderPreferenceSettingsActivity): the consent names the country it is
        // given for (empty: none yet), then the feature is switched on or off
        CATEGORIES.put("CROSS_BORDER", "Cross Border Payments");
        OPTIONS.add(new Option("CROSS_BORDER", "CREATE_CROSS_BORDER_CONSENT", "Cross border consent", "DROPDOWN",
                List.of("", "IN", "CN"), ""));
        OPTIONS.add(new Option("CROSS_BORDER", "TOGGLE_CROSS_BORDER_CONSENT", "Cross border payments", "TOGGLE",
                List.of("Y", "N"), "N"));
    }

    /** Alert language code → the ALERT_LANGUAGE option's value. */
    private static final Map<String, String> ALERT_LANGUAGES = new LinkedHashMap<>(Map.of("en", "English"));

    static {
        ALERT_LANGUAGES.put("np", "Nepali");
    }

    private static final Map<Bank, Map<Bank.Customer, Map<String, String>>> VALUES =
            Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<String, String> values(Bank bank, Bank.Customer c) {
        synchronized (VALUES) {
            return VALUES.computeIfAbsent(bank, b -> new WeakHashMap<>()).computeIfAbsent(c, k -> {
                Map<String, String> m = Collections.synchronizedMap(new LinkedHashMap<>());
                for (Option o : OPTIONS) m.put(o.code, o.initial);
                return m;
            });
        }
    }

    /** The customer's current value of the preference [code]. */
    public static String preference(Bank bank, Bank.Customer c, String code) {
        return values(bank, c).get(code);
    }

    @Override
    public void register(BankServer server, Bank bank) {
        server.protectedRoute("SETTINGS_PREFERENCE_OPTIONS", Base.BANKSMART, "v2/settings/preference/options", r -> {
            Map<String, String> mine = values(bank, r.customer());
            List<Object> categories = new ArrayList<>();
            CATEGORIES.forEach((code, name) -> {
                List<Object> options = new ArrayList<>();
                for (Option o : OPTIONS) {
                    if (!o.category.equals(code)) continue;
                    List<Object> choices = new ArrayList<>();
                    if (o.inputType.equals("DROPDOWN")) for (String v : o.values) choices.add(J.obj("label", v, "value", v));
                    options.add(J.obj("code", o.code, "label", o.label, "inputType", o.inputType,
                            "value", mine.get(o.code), "options", J.arr(choices)));
                }
                categories.add(J.obj("categoryCode", code, "categoryName", name, "preferenceOption", J.arr(options)));
            });
            return J.ok("Preferences obtained.", "preference", J.arr(categories));
        });
        server.protectedRoute("SETTINGS_PREFERENCE_REQUEST", Base.BANKSMART, "v2/settings/preference", r -> {
            String code = r.str("code");
            String value = r.str("value");
            Option option = null;
            for (Option o : OPTIONS) if (o.code.equals(code)) option = o;
            if (option == null) return J.fail("1", "The preference " + code + " was not found.");
            if (!option.values.contains(value)) return J.fail("1", "Please select a valid value for " + option.label + ".");
            values(bank, r.customer()).put(code, value);
            return J.ok("Your preference has been updated.");
        });
        // the language of the alerts sent to the customer (PreferenceSettingsFragment): the choices by code, the
        // customer's current one (SETTINGS_PREFERENCE_STATUS), and its change; kept as the ALERT_LANGUAGE option
        server.protectedRoute("ALERT_LANGUAGE_LIST", Base.BANKSMART, "v2/settings/alert/language/list", r -> {
            List<Object> lang = new ArrayList<>();
            ALERT_LANGUAGES.forEach((code, name) -> lang.add(J.obj("code", code, "name", name, "icon", "")));
            return J.ok("Languages obtained.", "lang", J.arr(lang));
        });
        server.protectedRoute("SETTINGS_PREFERENCE_STATUS", Base.BANKSMART, "v2/settings/preference/status", r -> {
            String name = values(bank, r.customer()).get("ALERT_LANGUAGE");
            String code = "";
            for (Map.Entry<String, String> e : ALERT_LANGUAGES.entrySet()) if (e.getValue().equals(name)) code = e.getKey();
            return J.ok("Preference status obtained.", "status", "Y", "alertLanguage", code);
        });
        server.protectedRoute("ALERT_LANGUAGE_CHANGE", Base.BANKSMART, "v2/settings/alert/language/change", r -> {
            String name = ALERT_LANGUAGES.get(r.str("language"));
            if (name == null) return J.fail("1", "Please choose a language.");
            values(bank, r.customer()).put("ALERT_LANGUAGE", name);
            return J.ok("Alerts will be sent in " + name + ".");
        });
        // the e-mail address's verification (EMAIL_VERIFIED_STATUS on the home): one more mail with the link
        server.protectedRoute("RESEND_EMAIL_VERIFICATION", Base.BANKSMART, "v2/settings/email/resend/verify", r -> {
            Bank.Customer c = r.customer();
            if (c.emailVerified) return J.fail("1", "Your e-mail address is already verified.");
            c.verificationMails++;
            return J.ok("A verification link has been sent to " + c.email + ".");
        });
    }
}
