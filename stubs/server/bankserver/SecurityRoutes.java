/*
 * Stand-in of the bank's server: security questions and security images (SecurityQuestionsRepoImpl of the app).
 * The bank offers questions, or in image mode (Bank.securityQuestionMode "IMAGE") pictures of which the customer
 * picks three; the customer's answers or picks are kept (LoginAreaState) and asked again in forgot password
 * (ForgotPasswordRoutes). A customer without them (Customer.hasSecurityQuestion false) is asked to set them after
 * login; setting them takes the login password.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SecurityRoutes implements Routes {

    /** How many pictures a customer picks in image mode. */
    static final int IMAGES_TO_PICK = 3;

    @Override
    public void register(BankServer server, Bank bank) {
        LoginAreaState st = LoginAreaState.of(bank);
        seed(bank, st);
        // the dashboard's way to the customer's own questions or pictures: More, Settings (AccountsRoutes' group)
        synchronized (bank) {
            bank.dashboardMenus.stream().filter(m -> m.code.equals("MORE_SETTINGS")).findFirst().ifPresent(settings -> {
                if (settings.submenus.stream().noneMatch(m -> m.code.equals("VIEW_SELECTED_SECURITY_QUESTION"))) {
                    settings.add(new Bank.Menu("VIEW_SELECTED_SECURITY_QUESTION", "My Security Questions", "The questions you have set", "ACCOUNT_MORE"))
                            .add(new Bank.Menu("VIEW_SECURITY_IMAGE", "My Security Images", "The pictures you have picked", "ACCOUNT_MORE"));
                }
            });
        }

        server.publicRoute("SECURITY_QUESTIONS", Base.BANKSMART, "v2/security/questions",
                r -> offered(server, bank, st));
        server.publicRoute(null, Base.ROOT, "smartstatic/security/{file}", r -> Views.png(r.pathParams.get("file")));

        server.protectedRoute("POST_SECURITY_ANSWERS", Base.BANKSMART, "v2/security/questions/answer",
                r -> setAnswers(bank, st, r));
        // a customer's own questions without answers: after login, or in forgot password by its activation token
        server.publicRoute("USER_SELECTED_SECURITY_QUESTIONS", Base.BANKSMART, "v2/security/questions/user/question",
                r -> {
                    Bank.Customer c = customerOf(bank, st, r);
                    if (c == null) return J.fail("111", "Your session has expired. Please start again.");
                    return chosen(server, bank, st, c, false);
                });
        server.protectedRoute("USER_SELECTED_SECURITY_QUESTIONS_ANSWERS", Base.BANKSMART, "v2/security/questions/user",
                r -> {
                    String mpin = r.str("mpin", "txnPassword", "pin");
                    if (!mpin.isEmpty() && !LoginRoutes.mpinMatches(r.customer(), mpin)) {
                        return J.fail("1", "The MPIN you have entered is incorrect.", "resultCode", "ITP");
                    }
                    return chosen(server, bank, st, r.customer(), true);
                });
        server.protectedRoute("SECURITY_ANSWERS_ENABLED", Base.BANKSMART, "v2/security/questions/enabled",
                r -> J.ok("Security questions are enabled.", "enabled", r.customer().hasSecurityQuestion));
    }

    private static void seed(Bank bank, LoginAreaState st) {
        String[] questions = {"What is the name of your first school?", "In which city were you born?",
                "What is your favourite food?", "What is the name of your first pet?",
                "What is your mother's maiden name?", "Who was your childhood hero?"};
        for (int i = 0; i < questions.length; i++) st.questions.put(String.valueOf(i + 1), questions[i]);
        String[] images = {"Mountain", "River", "Temple", "Tiger", "Rhododendron", "Yak", "Boat", "Drum", "Kite"};
        for (int i = 0; i < images.length; i++) st.images.put(String.valueOf(i + 1), images[i]);
        Map<String, String> sita = new LinkedHashMap<>();
        sita.put("1", "Shanti School");
        sita.put("2", "Pokhara");
        sita.put("3", "Momo");
        st.answers.put("9841000001", sita);
        st.chosenImages.put("9841000001", new ArrayList<>(List.of("2", "5", "7")));
    }

    /** The security answers [username] has set (question id → answer), for tests; empty when none. */
    public static Map<String, String> answers(Bank bank, String username) {
        Map<String, String> mine = LoginAreaState.of(bank).answers.get(username);
        return mine == null ? Map.of() : Map.copyOf(mine);
    }

    /** The security images [username] has picked (image ids), for tests; empty when none. */
    public static List<String> chosenImages(Bank bank, String username) {
        List<String> mine = LoginAreaState.of(bank).chosenImages.get(username);
        return mine == null ? List.of() : List.copyOf(mine);
    }

    static boolean imageMode(Bank bank) {
        return "IMAGE".equalsIgnoreCase(bank.securityQuestionMode);
    }

    /** The customer of the session, or of the forgot password flow named by its activation token. */
    static Bank.Customer customerOf(Bank bank, LoginAreaState st, Request r) {
        if (r.session != null) return r.session.customer;
        String token = r.header("Authorization");
        Bank.Session s = bank.session(token.startsWith("Bearer ") ? token.substring(7) : token);
        if (s != null) return s.customer;
        LoginAreaState.Flow f = st.flow(r.str("activationToken"));
        return f == null || !f.otpVerified ? null : bank.customer(f.username);
    }

    private static JsonObject offered(BankServer server, Bank bank, LoginAreaState st) {
        JsonArray list = new JsonArray();
        if (imageMode(bank)) {
            for (String id : st.images.keySet()) list.add(item(id, imageUrl(server, id), ""));
            return J.ok("Security images obtained.", "questions", list, "count", IMAGES_TO_PICK);
        }
        for (Map.Entry<String, String> e : st.questions.entrySet()) list.add(item(e.getKey(), e.getValue(), ""));
        return J.ok("Security questions obtained.", "questions", list, "count", IMAGES_TO_PICK);
    }

    private static JsonObject chosen(BankServer server, Bank bank, LoginAreaState st, Bank.Customer c,
                                     boolean withAnswers) {
        JsonArray list = new JsonArray();
        if (imageMode(bank) && withAnswers) {
            // the customer's own pictures (the screen that shows them after login)
            List<String> picked = st.chosenImages.get(c.username);
            if (picked == null || picked.isEmpty()) return J.fail("1", "You have not set your security images.");
            for (String id : picked) list.add(item(id, imageUrl(server, id), ""));
            return J.ok("Security images obtained.", "questions", list, "count", list.size());
        }
        if (imageMode(bank)) {
            // the customer is shown every picture and must pick out the chosen ones
            for (String id : st.images.keySet()) list.add(item(id, imageUrl(server, id), ""));
            return J.ok("Security images obtained.", "questions", list, "count", IMAGES_TO_PICK);
        }
        Map<String, String> mine = st.answers.get(c.username);
        if (mine == null || mine.isEmpty()) return J.fail("1", "You have not set your security questions.");
        for (Map.Entry<String, String> e : mine.entrySet()) {
            list.add(item(e.getKey(), st.questions.get(e.getKey()), withAnswers ? e.getValue() : ""));
        }
        return J.ok("Security questions obtained.", "questions", list, "count", list.size());
    }

    private static JsonObject item(String id, String question, String answer) {
        return J.obj("questionId", id, "question", question, "answer", answer, "enabled", true);
    }

    static String imageUrl(BankServer server, String id) {
        return server.url() + "smartstatic/security/" + id + ".png";
    }

    /** The answers sent: question (or picture) id → answer. */
    static Map<String, String> answersOf(Request r) {
        Map<String, String> out = new LinkedHashMap<>();
        JsonElement e = r.body.get("securityQuestionAnswer");
        if (e == null || !e.isJsonArray()) e = r.body.get("questions");
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement x : e.getAsJsonArray()) {
            if (!x.isJsonObject()) continue;
            JsonObject o = x.getAsJsonObject();
            String id = o.has("questionId") ? o.get("questionId").getAsString() : o.has("id") ? o.get("id").getAsString() : "";
            String answer = o.has("answer") && !o.get("answer").isJsonNull() ? o.get("answer").getAsString() : "";
            if (!id.isEmpty()) out.put(id, answer.trim());
        }
        return out;
    }

    private static JsonObject setAnswers(Bank bank, LoginAreaState st, Request r) {
        Bank.Customer c = r.customer();
        String password = r.str("password");
        if (!password.isEmpty() && !password.equals(c.password) && !c.password.equals(Crypto.decrypt(password))) {
            return J.fail("1", "The password you have entered is incorrect.");
        }
        Map<String, String> answers = answersOf(r);
        if (imageMode(bank)) {
            if (answers.size() != IMAGES_TO_PICK || !st.images.keySet().containsAll(answers.keySet())) {
                return J.fail("1", "Please select " + IMAGES_TO_PICK + " images.");
            }
            st.chosenImages.put(c.username, new ArrayList<>(answers.keySet()));
        } else {
            if (answers.size() < IMAGES_TO_PICK || !st.questions.keySet().containsAll(answers.keySet())) {
                return J.fail("1", "Please answer " + IMAGES_TO_PICK + " different questions.");
            }
            for (String a : answers.values()) {
                if (a.replaceAll("[^A-Za-z]", "").length() < 3) {
                    return J.fail("1", "Each answer must contain at least 3 letters.");
                }
            }
            st.answers.put(c.username, answers);
        }
        c.hasSecurityQuestion = true;
        return J.ok(imageMode(bank) ? "Your security images have been saved." : "Your security questions have been saved.");
    }
}
