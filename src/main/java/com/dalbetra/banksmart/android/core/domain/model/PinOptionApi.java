/*
 * Carries a message, a list of label-value options and a success flag, exposed only through
 * getters; Gson reads the JSON key "success" into isSuccess.
 */
package com.dalbetra.banksmart.android.core.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class PinOptionApi {
    /**
     * Starts as an empty string, as data starts as an empty ArrayList.
     */
    private final String message = "";
    private final List<LabelValue> data = new ArrayList<>();
    @SerializedName("success")
    @Expose()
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
