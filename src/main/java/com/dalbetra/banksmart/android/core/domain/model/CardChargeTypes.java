/*
 * Plain holder for one card charge entry: an id, a charge type and an amount. All three are
 * strings with no parsing or checks, and all are null until set.
 */
package com.dalbetra.banksmart.android.core.domain.model;

public class CardChargeTypes {

    private String amount;
    private String chargeType;
    private String id;

    public String getAmount() {
        return amount;
    }

    public String getChargeType() {
        return chargeType;
    }

    public String getId() {
        return id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setId(String id) {
        this.id = id;
    }
}
