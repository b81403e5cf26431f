package com.dalbetra.banksmart.android.core.domain.model;

import an.a_2;
import an.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * PIN option response with a message, a label-value list and a success flag.
 */
public final class PinOptionApi {
    private final String message = "";
    /**
     * Starts as an empty list, so callers can iterate without a null check when nothing was filled
     * in.
     */
    private final List<LabelValue> data = new ArrayList<>();
    @c_2("success")
    @a_2()
    private boolean isSuccess;

    public final List<LabelValue> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isSuccess() {
        return this.isSuccess;
    }
}
