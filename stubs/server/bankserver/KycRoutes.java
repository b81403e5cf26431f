/*
 * Stand-in of the bank's server: the customer's KYC update (KycRepoImpl of the app) and the lists its form is
 * built from (salutations, genders, nationalities, occupations, marital status, family relations, document types,
 * countries, provinces with their districts and municipalities, public branches).
 *
 * The form is saved in three parts (KYC_INFORMATION: personal and family, KYC_ADDRESS, KYC_DOCUMENT: the
 * document and the names of the uploaded pictures, UPLOAD_DOCUMENT) and KYC_FORWARD sends it to the bank for
 * review; KYC_STATUS tells where it stands: INCOMPLETE until every part is saved (with the share saved, as the
 * percentage `complete`), COMPLETE then, PENDING once forwarded. A
 * part that misses a required field is refused. KYC_CUSTOMER answers what was saved, prefilled from the
 * customer's record.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class KycRoutes implements Routes {

    static final String INCOMPLETE = "INCOMPLETE";
    static final String COMPLETE = "COMPLETE";
    static final String PENDING = "PENDING";
    static final String VERIFIED = "VERIFIED";

    private static final List<String> PERSONAL = List.of("salutation", "firstName", "lastName", "dob", "gender",
            "nationality", "occupation", "maritalStatus");
    private static final List<String> ADDRESS = List.of("currentProvince", "currentDistrict", "currentCity",
            "currentWardNumber", "permanentProvince", "permanentDistrict", "permanentCity", "permanentWardNumber");
    private static final List<String> DOCUMENT = List.of("documentType", "documentNumber", "issuedDate",
            "issuedDistrict");

    @Override
    public void register(BankServer server, Bank bank) {
        LoginAreaState st = LoginAreaState.of(bank);

        server.protectedRoute("KYC_STATUS", Base.BANKSMART, "v2/kyc/customer/status", r -> status(st, r.customer()));
        server.protectedRoute("CHECK_KYC_REGISTRATION_STATUS", Base.MIDDLEWARE, "v2/account/registration/status",
                r -> status(st, r.customer()));
        server.protectedRoute("KYC_CUSTOMER", Base.BANKSMART, "v2/kyc/customer", r -> customer(st, r.customer()));
        server.protectedRoute("KYC_INFORMATION", Base.BANKSMART, "v2/kyc/customer/information",
                r -> save(st, r, "personal", PERSONAL));
        server.protectedRoute("KYC_ADDRESS", Base.BANKSMART, "v2/kyc/customer/address",
                r -> save(st, r, "address", ADDRESS));
        server.protectedRoute("KYC_DOCUMENT", Base.BANKSMART, "v2/kyc/customer/document",
                r -> save(st, r, "document", DOCUMENT));
        server.protectedRoute("KYC_FORWARD", Base.BANKSMART, "v2/kyc/customer/forward", r -> {
            Map<String, Object> form = form(st, r.customer());
            for (String part : List.of("personal", "address", "document")) {
                if (!form.containsKey(part)) {
                    return J.fail("1", "Please complete your " + part + " details before sending your KYC.");
                }
            }
            st.kycStatus.put(r.customer().username, PENDING);
            return J.ok("Your KYC has been sent to the bank for review.");
        });
        server.protectedRoute("UPLOAD_DOCUMENT", Base.BANKSMART, "v2/image/upload", r -> uploaded(st, r));
        server.protectedRoute("UPLOAD_SINGLE_DOCUMENT", Base.BANKSMART, "v2/image/upload/single", r -> uploaded(st, r));
        // the app adds what the upload is for (KYC_DOCUMENT, PROFILE_IMAGE) to the route's URL
        server.protectedRoute(null, Base.BANKSMART, "v2/image/upload/{purpose}", r -> uploaded(st, r));
        server.protectedRoute(null, Base.BANKSMART, "v2/image/upload/single/{purpose}", r -> uploaded(st, r));
        server.protectedRoute("KYC_DOCUMENT_DOWNLOAD", Base.BANKSMART, "v2/kyc/customer/document/download",
                r -> Views.png(r.str("fileName", "file", "documentName")));
        server.publicRoute(null, Base.ROOT, "smartstatic/kyc/{file}", r -> Views.png(r.pathParams.get("file")));
        server.protectedRoute("KYC_DOCUMENT_SAMPLE", Base.BANKSMART, "v2/kyc/customer/document/sample",
                r -> J.ok("Document samples obtained.",
                        "documentSample", server.url() + "smartstatic/kyc/sample-document1.png",
                        "profileImageSample", server.url() + "smartstatic/kyc/sample-photo2.png",
                        "signatureSample", server.url() + "smartstatic/kyc/sample-signature3.png"));

        // the e-mail address of a customer who has none yet (onboarding's e-mail step) or changes it; the login
        // password (sent plain or as the app encrypts it) confirms it
        server.protectedRoute("CHANGE_EMAIL_ADDRESS", Base.BANKSMART, "v2/settings/change/email", r -> {
            Bank.Customer c = r.customer();
            String sent = r.str("password");
            if (!c.password.equals(sent) && !c.password.equals(Crypto.decrypt(sent))) {
                return J.fail("1", "The password you have entered is incorrect.");
            }
            String email = r.str("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return J.fail("1", "Please enter a valid e-mail address.");
            c.email = email;
            return J.ok("Your e-mail address has been set to " + email + ".");
        });

        server.publicRoute("SALUTATIONS", Base.BANKSMART, "v2/kyc/customer/salutation",
                r -> options("MR", "Mr.", "MRS", "Mrs.", "MS", "Ms."));
        server.publicRoute("GENDER", Base.BANKSMART, "v2/kyc/customer/gender",
                r -> options("MALE", "Male", "FEMALE", "Female", "OTHERS", "Others"));
        server.protectedRoute("KYC_NATIONALITY", Base.BANKSMART, "v2/kyc/customer/nationality",
                r -> options("NP", "Nepali", "IN", "Indian", "OT", "Other"));
        server.protectedRoute("KYC_OCCUPATION", Base.BANKSMART, "v2/kyc/customer/occupation",
                r -> options("SALARIED", "Salaried", "BUSINESS", "Business", "AGRICULTURE", "Agriculture",
                        "STUDENT", "Student", "RETIRED", "Retired", "OTHERS", "Others"));
        server.protectedRoute("KYC_MARITAL_STATUS", Base.BANKSMART, "v2/kyc/customer/marital-status",
                r -> options("SINGLE", "Single", "MARRIED", "Married", "DIVORCED", "Divorced", "WIDOWED", "Widowed"));
        server.protectedRoute("KYC_DOCUMENT_TYPE", Base.BANKSMART, "v2/kyc/customer/document-type",
                r -> options("CITIZENSHIP", "Citizenship", "PASSPORT", "Passport", "DRIVING_LICENSE", "Driving License"));
        server.protectedRoute("KYC_FAMILY_RELATION", Base.BANKSMART, "v2/kyc/customer/relation", r -> J.ok(
                "Relations obtained.", "relations", J.arr(
                        J.obj("code", "SINGLE", "options", J.arr(relation("FATHER", "Father"), relation("MOTHER", "Mother"),
                                relation("GRANDFATHER", "Grandfather"))),
                        J.obj("code", "MARRIED", "options", J.arr(relation("FATHER", "Father"), relation("MOTHER", "Mother"),
                                relation("GRANDFATHER", "Grandfather"), relation("SPOUSE", "Spouse"),
                                relation("FATHER_IN_LAW", "Father-in-law"))))));
        server.publicRoute("COUNTRIES", Base.BANKSMART, "v2/countries", r -> J.ok("Countries obtained.",
                "countries", J.arr(relation("NP", "Nepal"), relation("IN", "India"), relation("OT", "Other"))));
        server.protectedRoute("PROVINCE_LOCATIONS", Base.BANKSMART, "v2/location", r -> J.ok("Locations obtained.",
                "provinces", provinces()));
        server.publicRoute("PROVINCES", Base.MIDDLEWARE, "v2/provinces", r -> J.ok("Provinces obtained.",
                "data", provinces()));
        server.publicRoute("PUBLIC_BRANCH_LOCATION", Base.BANKSMART, "v2/branches", r -> J.ok("Branches obtained.",
                "branches", J.arr(branch("001", "Head Office", "Kathmandu"), branch("002", "Lalitpur Branch", "Lalitpur"),
                        branch("003", "Pokhara Branch", "Pokhara"))));
    }

    private static JsonObject relation(String value, String label) {
        return J.obj("label", label, "value", value);
    }

    private static JsonObject options(String... valueLabel) {
        JsonArray list = new JsonArray();
        for (int i = 0; i + 1 < valueLabel.length; i += 2) list.add(relation(valueLabel[i], valueLabel[i + 1]));
        return J.ok("Options obtained.", "options", list);
    }

    private static JsonObject branch(String code, String name, String location) {
        // code and name: the same list read as BANK_BRANCH_LIST (the fixed deposit form's branches)
        return J.obj("branchCode", code, "branchId", code, "branchName", name, "code", code, "name", name, "location", location,
                "latitude", "27.7", "longitude", "85.3", "contactNo", "01-4000000");
    }

    private static JsonArray provinces() {
        return J.arr(
                J.obj("provinceId", 3, "provinceCode", "3", "provinceName", "Bagmati", "districts", J.arr(
                        district(27, "Kathmandu", 3, "Kathmandu Metropolitan City", "Tokha Municipality"),
                        district(28, "Lalitpur", 3, "Lalitpur Metropolitan City", "Godawari Municipality"))),
                J.obj("provinceId", 4, "provinceCode", "4", "provinceName", "Gandaki", "districts", J.arr(
                        district(40, "Kaski", 4, "Pokhara Metropolitan City", "Annapurna Rural Municipality"))));
    }

    private static JsonObject district(int id, String name, int province, String... municipalities) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < municipalities.length; i++) {
            list.add(J.obj("municipalityCode", id + "0" + (i + 1), "municipalityName", municipalities[i]));
        }
        return J.obj("districtId", id, "districtCode", String.valueOf(id), "districtName", name,
                "provinceId", String.valueOf(province), "municipalities", list);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> form(LoginAreaState st, Bank.Customer c) {
        return st.kyc.computeIfAbsent(c.username, k -> new LinkedHashMap<>());
    }

    static String statusOf(LoginAreaState st, Bank.Customer c) {
        String status = st.kycStatus.get(c.username);
        if (status != null) return status;
        return form(st, c).keySet().containsAll(List.of("personal", "address", "document")) ? COMPLETE : INCOMPLETE;
    }

    private static JsonObject status(LoginAreaState st, Bank.Customer c) {
        String status = statusOf(st, c);
        return J.ok("KYC status obtained.", "status", status, "kycStatus", status, "kycRegistrationStatus", status,
                "customerStatus", status, "complete", form(st, c).size() * 100.0 / 3, "remarks", "", "verifiedDate", "");
    }

    @SuppressWarnings("unchecked")
    private static JsonObject save(LoginAreaState st, Request r, String part, List<String> required) {
        Bank.Customer c = r.customer();
        if (PENDING.equals(statusOf(st, c))) return J.fail("1", "Your KYC is being reviewed and can't be changed now.");
        for (String key : required) {
            if (r.str(key).isEmpty()) return J.fail("1", "Please fill in " + key + ".");
        }
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            values.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue());
        }
        form(st, c).put(part, values);
        return J.ok("Your " + part + " details have been saved.");
    }

    private static JsonObject uploaded(LoginAreaState st, Request r) {
        // the multipart body is not read part by part: the file gets a name the document part then refers to
        String name = "kyc-" + r.customer().username + "-" + st.newBookingId() + ".png";
        return J.ok("The document has been uploaded.", "fileNames", J.arr(name), "fileName", name);
    }

    @SuppressWarnings("unchecked")
    private static JsonObject customer(LoginAreaState st, Bank.Customer c) {
        Map<String, Object> form = form(st, c);
        Map<String, Object> personal = (Map<String, Object>) form.getOrDefault("personal", Map.of());
        Map<String, Object> address = (Map<String, Object>) form.getOrDefault("address", Map.of());
        Map<String, Object> document = (Map<String, Object>) form.getOrDefault("document", Map.of());
        String[] names = c.name.split(" ");
        JsonObject p = J.obj("firstName", names[0], "lastName", names.length > 1 ? names[names.length - 1] : "",
                "middleName", "", "emailAddress", c.email, "mobileNumber", c.mobile, "gender", c.gender,
                "branchCode", "001", "country", "NP", "kycCustomerFamilyList", new JsonArray());
        for (Map.Entry<String, Object> e : personal.entrySet()) p.add(e.getKey(), J.el(e.getValue()));
        JsonObject a = J.obj();
        for (Map.Entry<String, Object> e : address.entrySet()) a.add(e.getKey(), J.el(e.getValue()));
        JsonObject d = J.obj("documentImageList", new JsonArray());
        for (Map.Entry<String, Object> e : document.entrySet()) d.add(e.getKey(), J.el(e.getValue()));
        return J.ok("Customer information obtained.", "personal", p, "address", a, "document", d);
    }
}
