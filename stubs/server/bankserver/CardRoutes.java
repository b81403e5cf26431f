/*
 * Stand-in of the bank's server: blocking a debit card (the cards part's "card block" job: menu code CARD_BLOCK_REQ,
 * CardBlockWithCardTypeActivity, form "CARD_BLOCK_WITH_TYPE"). CARD_BLOCK_WITH_TYPE lists the reasons a card can be
 * blocked for; BOOK_CARD_BLOCK_WITH_TYPE checks that the card number is one of the customer's active cards and
 * books the request; CARD_BLOCK_MIDDLE (booking id when one was made, and the MPIN as "txnPassword") blocks the
 * card. Each customer's cards are kept here (cards(bank)); Sita holds an active debit card on her savings account.
 */
package bankserver;

import bankserver.BankServer.Base;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

final class CardRoutes implements Routes {

    /** One card of a customer. */
    static final class Card {
        final String number;
        final Bank.Customer holder;
        final String account;
        final String type;
        String status = "ACTIVE";
        String blockReason = "";

        Card(String number, Bank.Customer holder, String account, String type) {
            this.number = number;
            this.holder = holder;
            this.account = account;
            this.type = type;
        }
    }

    /** The reasons a card can be blocked for, by id. */
    static final Map<String, String> BLOCK_TYPES = new LinkedHashMap<>();

    static {
        BLOCK_TYPES.put("1", "Lost");
        BLOCK_TYPES.put("2", "Stolen");
        BLOCK_TYPES.put("3", "Damaged");
    }

    private static final class Booking {
        final String id;
        final Card card;
        final String type;
        final Instant at;

        Booking(String id, Card card, String type, Instant at) {
            this.id = id;
            this.card = card;
            this.type = type;
            this.at = at;
        }
    }

    private static final Map<Bank, Map<String, Card>> CARDS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Bank, Map<String, Booking>> BOOKINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static int seq;

    /** The cards of the bank, by card number. */
    static Map<String, Card> cards(Bank bank) {
        return CARDS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    private static Map<String, Booking> bookings(Bank bank) {
        return BOOKINGS.computeIfAbsent(bank, b -> new ConcurrentHashMap<>());
    }

    @Override
    public void register(BankServer server, Bank bank) {
        Bank.Customer sita = bank.customer("9841000001");
        if (sita != null) {
            cards(bank).put("4111110012345678", new Card("4111110012345678", sita, "0010100012345001", "VISA DEBIT"));
        }
        server.protectedRoute("CARD_BLOCK_WITH_TYPE", Base.MIDDLEWARE, "v2/block/type", r -> {
            List<Object> types = new ArrayList<>();
            BLOCK_TYPES.forEach((id, name) -> types.add(J.obj("cardBlockTypeId", id, "cardBlockType", name)));
            return J.ok("Card block types fetched.", "cardBlockTypes", J.arr(types));
        });
        server.protectedRoute("BOOK_CARD_BLOCK_WITH_TYPE", Base.MIDDLEWARE, "v2/book/card/block", r -> {
            Object found = card(bank, r);
            if (found instanceof JsonObject) return (JsonObject) found;
            String id;
            synchronized (BOOKINGS) {
                id = "CB" + (100000 + ++seq);
            }
            bookings(bank).put(id, new Booking(id, (Card) found, r.str("cardBlockTypeId"), bank.now()));
            return J.ok("Card block request booked.", "bookingId", id,
                    "bookingDate", bank.nowLocal().format(Views.DATE_TIME), "charge", "0.00", "chargeAmount", "0.00",
                    "chargeInfo", J.obj("type", "Charge", "amount", "0.00"));
        });
        server.protectedRoute("CARD_BLOCK_MIDDLE", Base.MIDDLEWARE, "v2/card/block", r -> {
            Bank.Customer c = r.customer();
            if (!LoginRoutes.mpinMatches(c, r.str("txnPassword", "mpin", "txnPin"))) {
                return J.fail("1", "The MPIN you have entered is incorrect.", "statusCode", "ITP",
                        "txnPasswordStatusCode", "ITP");
            }
            Object found = card(bank, r);
            if (found instanceof JsonObject) return (JsonObject) found;
            Card card = (Card) found;
            String bookingId = r.str("bookingId");
            if (!bookingId.isEmpty()) {
                Booking b = bookings(bank).remove(bookingId);
                if (b == null || b.card != card) return J.fail("1", "The booking " + bookingId + " was not found.");
                if (Duration.between(b.at, bank.now()).compareTo(TransferRoutes.BOOKING_VALIDITY) > 0) {
                    return J.fail("1", "The booking has expired. Please try again.");
                }
            }
            card.status = "BLOCKED";
            card.blockReason = BLOCK_TYPES.getOrDefault(r.str("cardBlockTypeId"), r.str("remarks"));
            return J.ok("Your card " + masked(card.number) + " has been blocked.");
        });
    }

    /** The customer's active card the request names (cardNumber), or the refusal. */
    private static Object card(Bank bank, Request r) {
        String number = r.str("cardNumber").replace(" ", "");
        String type = r.str("cardBlockTypeId");
        if (number.isEmpty() || type.isEmpty()) return J.fail("1", "Request parameter is missing. Please verify...");
        if (!BLOCK_TYPES.containsKey(type)) return J.fail("1", "Please select a valid card block type.");
        Card card = cards(bank).get(number);
        if (card == null || card.holder != r.customer()) {
            return J.fail("1", "The card " + masked(number) + " was not found for your profile.");
        }
        if (!"ACTIVE".equals(card.status)) return J.fail("1", "The card " + masked(number) + " is already blocked.");
        return card;
    }

    private static String masked(String number) {
        return number.length() < 8 ? number : number.substring(0, 4) + "********" + number.substring(number.length() - 4);
    }
}
