/*
 * Carries a message, a list of relation options and a success flag; only the flag has a setter, so
 * the message and list stay as parsed or at their defaults.
 */
package com.dalbetra.banksmart.android.core.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Relation options response; the relation list starts from CollectionsKt.emptyList() rather than null.
 */
public final class RelationInfoApi {
    private String message = "";
    private final List<LabelValue> relation = CollectionsKt.emptyList();
    @SerializedName("success")
    @Expose()
    private boolean isSuccess;

    public final String getMessage() {
        return this.message;
    }

    public final List<LabelValue> getRelation() {
        return this.relation;
    }

    public final boolean isSuccess() {
        return this.isSuccess;
    }

    /**
     * Lets code mark the result as failed or succeeded after parsing.
     */
    public final void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
