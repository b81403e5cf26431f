/*
 * Stand-in of the bank's server: the bank's service request forms (BrariLiaDynamicFormActivity, which the app opens for
 * a menu code that appconfig's BRARILIA_DYNAMIC_FORM_CODES lists: CODES). BRARILIA_DYNAMIC_FORM_DATA (POST code) answers
 * the code's form: its name and fields (paramOrder, label, inputtype, required Y/N, maxLength); the terms the screen
 * shows first are the bank's policy under the code (ALL_POLICIES). BRARILIA_DYNAMIC_FORM_SUBMIT (POST code and fields:
 * paramOrder, label, paramValue) refuses a required field left empty and keeps the request (Bank.serviceRequests).
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DynamicFormRoutes implements Routes {

    /** The change of the customer's address: the account (read only), the new address (required), remarks. */
    static final Map<String, JsonObject> FORMS = Map.of("ADDRESS_CHANGE_REQUEST", J.obj(
            "name", "Address Change Request",
            "fields", J.arr(
                    J.obj("paramOrder", 1, "label", "Account Number", "inputtype", "ACCOUNT_NUMBER", "required", "N"),
                    J.obj("paramOrder", 2, "label", "New Address", "inputtype", "TEXT", "required", "Y", "maxLength", 100),
                    J.obj("paramOrder", 3, "label", "Remarks", "inputtype", "TEXT", "required", "N", "maxLength", 100))));

    static final List<String> CODES = List.copyOf(FORMS.keySet());

    @Override
    public void register(BankServer server, Bank bank) {
        bank.policies.putIfAbsent("ADDRESS_CHANGE_REQUEST",
                "<p>Your address is changed in the bank's records once the branch has verified it.</p>");
        server.protectedRoute("BRARILIA_DYNAMIC_FORM_DATA", Base.MIDDLEWARE, "v2/iserve-connect/service/form/data", r -> {
            JsonObject form = FORMS.get(r.str("code"));
            if (form == null) return J.fail("1", "The service is not available.");
            return J.ok("Form obtained.", "code", r.str("code"), "name", form.get("name"), "fields", form.get("fields"));
        });
        server.protectedRoute("BRARILIA_DYNAMIC_FORM_SUBMIT", Base.MIDDLEWARE, "v2/iserve-connect/service/request", r -> {
            JsonObject form = FORMS.get(r.str("code"));
            if (form == null) return J.fail("1", "The service is not available.");
            // the app sends the fields under "fields": paramOrder, label, paramValue
            Map<String, String> values = new HashMap<>();
            if (r.body.has("fields")) for (JsonElement e : r.body.getAsJsonArray("fields")) {
                JsonObject f = e.getAsJsonObject();
                if (f.has("paramValue") && !f.get("paramValue").isJsonNull()) {
                    values.put(f.get("paramOrder").getAsString(), f.get("paramValue").getAsString());
                }
            }
            StringBuilder details = new StringBuilder();
            for (JsonElement e : form.getAsJsonArray("fields")) {
                JsonObject f = e.getAsJsonObject();
                String value = values.getOrDefault(f.get("paramOrder").getAsString(), "").trim();
                if (value.isEmpty() && "Y".equals(f.get("required").getAsString())) {
                    return J.fail("1", "Please enter " + f.get("label").getAsString() + ".");
                }
                if ("ACCOUNT_NUMBER".equals(f.get("inputtype").getAsString()) && !value.isEmpty()
                        && r.customer().account(value) == null) return J.fail("1", "The account was not found for your profile.");
                if (!value.isEmpty()) details.append(" ").append(f.get("label").getAsString()).append(": ").append(value).append(".");
            }
            JsonObject kept = r.body.deepCopy();
            kept.addProperty("username", r.customer().username);
            String reference;
            synchronized (bank.serviceRequests) {
                bank.serviceRequests.add(kept);
                reference = "SR" + (1000 + bank.serviceRequests.size());
            }
            kept.addProperty("reference", reference);
            return J.ok("Your " + form.get("name").getAsString() + " " + reference + " has been received." + details);
        });
    }
}
