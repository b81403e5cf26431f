/*
 * Plain holder for a discount result: the amount, any commission with its type, the total, and the
 * success and hasCommission flags. Amounts are kept as strings, so callers must parse them before
 * doing arithmetic. Nothing here checks that totalAmount matches amount plus commission.
 */
package com.dalbetra.banksmart.android.core.domain.model;

public class BookDiscount {
    private String amount;
    private String commission;
    private String commissionType;
    /**
     * Both booleans default to false, so an object that was never filled in reads as unsuccessful
     * and without commission.
     */
    private boolean hasCommission;
    private boolean success;
    private String totalAmount;

    public String getAmount() {
        return amount;
    }

    public String getCommission() {
        return commission;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public boolean isHasCommission() {
        return hasCommission;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    public void setHasCommission(boolean hasCommission) {
        this.hasCommission = hasCommission;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
