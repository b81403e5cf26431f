/*
 * Holds 33 string codes as compile-time constants, and each value is identical to its field name.
 * The class cannot be instantiated from outside and exposes one shared INSTANCE, though every code
 * is static and can be read without it.
 */
package com.dalbetra.brarilia.android.nb_card.core.router;

/**
 * The class is final and its constructor is private, so INSTANCE is the only object of this type
 * that can exist; it carries no state of its own.
 */
public final class NbCardRouteCodeConfig {

    /**
     * Created during class initialisation, before any caller can read it.
     */
    public static final NbCardRouteCodeConfig INSTANCE = new NbCardRouteCodeConfig();

    /**
     * All 33 values are currently distinct; giving two fields the same text would make them
     * indistinguishable once passed around as plain strings.
     */
    public static final String NB_CARD_DETAIL = "NB_CARD_DETAIL";
    public static final String NB_CARD_ACTIVATION = "NB_CARD_ACTIVATION";

    public static final String NB_CARD_ACTIVATION_PASSWORD = "NB_CARD_ACTIVATION_PASSWORD";
    public static final String NB_CARD_ACTIVATION_REQUEST = "NB_CARD_ACTIVATION_REQUEST";

    public static final String NB_DEACTIVATE_CARD = "NB_DEACTIVATE_CARD";
    public static final String NB_CARD_ACTIVATION_TOKEN = "NB_CARD_ACTIVATION_TOKEN";
    public static final String NB_CARD_CHECK_GREEN_PIN = "NB_CARD_CHECK_GREEN_PIN";

    public static final String NB_CARD_CONFIRM_GREEN_PIN = "NB_CARD_CONFIRM_GREEN_PIN";
    public static final String NB_CARD_STATEMENT = "NB_CARD_STATEMENT";

    public static final String NB_PIN_RESET_REQUEST = "NB_PIN_RESET_REQUEST";
    public static final String NB_PIN_RESET_CONFIRM = "NB_PIN_RESET_CONFIRM";

    public static final String NB_CARD_REGISTRATION_REQUEST = "NB_CARD_REGISTRATION_REQUEST";

    /**
     * Changing a value here changes the code sent or compared wherever the constant is used, even
     * though the field name stays the same.
     */
    public static final String NB_VIRTUAL_CARD_DETAILS = "NB_VIRTUAL_CARD_DETAILS";
    public static final String NB_VIRTUAL_CARD_RELOAD = "NB_VIRTUAL_CARD_RELOAD";
    public static final String NB_VIRTUAL_CARD_RELOAD_BOOK = "NB_VIRTUAL_CARD_RELOAD_BOOK";
    public static final String NB_CARD_MINI_STATEMENT = "NB_CARD_MINI_STATEMENT";

    public static final String NB_CARD_VALIDATE_PASSWORD = "NB_CARD_VALIDATE_PASSWORD";
    public static final String NB_ADD_CARD_REQUEST = "NB_ADD_CARD_REQUEST";
    public static final String NB_ADD_CARD_CONFIRM = "NB_ADD_CARD_CONFIRM";

    public static final String NB_REMOVE_CARD_REQUEST = "NB_REMOVE_CARD_REQUEST";
    public static final String NB_REMOVE_CARD_CONFIRM = "NB_REMOVE_CARD_CONFIRM";
    public static final String NB_CARD_ACTIVATION_STATUS = "NB_CARD_ACTIVATION_STATUS";
    public static final String NB_ACTIVATE_CARD_REQUEST = "NB_ACTIVATE_CARD_REQUEST";
    public static final String NB_ACTIVATE_CARD_CONFIRM = "NB_ACTIVATE_CARD_CONFIRM";
    public static final String NB_CARD_VIRTUAL_CARD_INITIAL_DATA = "NB_CARD_VIRTUAL_CARD_INITIAL_DATA";
    public static final String NB_CARD_VIRTUAL_CARD_APPLY_BOOK = "NB_CARD_VIRTUAL_CARD_APPLY_BOOK";
    public static final String NB_CARD_VIRTUAL_CARD_APPLY_CONFIRM = "NB_CARD_VIRTUAL_CARD_APPLY_CONFIRM";
    public static final String NB_CARD_VIRTUAL_CARD_TOPUP_BOOK = "NB_CARD_VIRTUAL_CARD_TOPUP_BOOK";
    public static final String NB_CARD_VIRTUAL_CARD_TOPUP_CONFIRM = "NB_CARD_VIRTUAL_CARD_TOPUP_CONFIRM";
    public static final String NB_CARD_DETAIL_LIST = "NB_CARD_DETAIL_LIST";

    /**
     * These three are the only codes without the NB_ prefix.
     */
    public static final String CARDLESS_WITHDRAW = "CARDLESS_WITHDRAW";
    public static final String CARDLESS_WITHDRAW_BOOK = "CARDLESS_WITHDRAW_BOOK";
    public static final String CARDLESS_INITIALDATA = "CARDLESS_INITIALDATA";


    /**
     * Blocks instantiation outside the class, leaving INSTANCE as the single object.
     */
    private NbCardRouteCodeConfig() {
    }

}
