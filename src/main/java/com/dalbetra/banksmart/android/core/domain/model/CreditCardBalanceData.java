/*
 * Plain holder for one credit card's balance snapshot: identifiers, card type, credit limit and
 * available limit, due and minimum payment amounts, and the active, primary and transaction flags.
 * Every field, the flags included, is a String, so callers compare or parse text. Nothing here
 * converts or checks any value.
 */
package com.dalbetra.banksmart.android.core.domain.model;

public class CreditCardBalanceData {
    /**
     * Kept as text rather than boolean, so it holds whatever value the source sent; the same is
     * true of primary and txnEnabled.
     */
    private String active;
    /**
     * Stored as a string. This class keeps no rule linking availableCreditLimit to creditLimit,
     * such as one not exceeding the other.
     */
    private String availableCreditLimit;
    private String cardAccountNumber;
    private String cardId;
    private String cardType;
    private String creditLimit;
    /**
     * dueAmount and minPaymentAmount are stored independently, with no check that the minimum is
     * not above the due amount.
     */
    private String dueAmount;
    private String minPaymentAmount;
    private String primary;
    private String txnEnabled;

    public String getActive() {
        return active;
    }

    public String getAvailableCreditLimit() {
        return availableCreditLimit;
    }

    public String getCardAccountNumber() {
        return cardAccountNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public String getMinPaymentAmount() {
        return minPaymentAmount;
    }

    public String getPrimary() {
        return primary;
    }

    public String getTxnEnabled() {
        return txnEnabled;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setAvailableCreditLimit(String availableCreditLimit) {
        this.availableCreditLimit = availableCreditLimit;
    }

    public void setCardAccountNumber(String cardAccountNumber) {
        this.cardAccountNumber = cardAccountNumber;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

    public void setMinPaymentAmount(String minPaymentAmount) {
        this.minPaymentAmount = minPaymentAmount;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void setTxnEnabled(String txnEnabled) {
        this.txnEnabled = txnEnabled;
    }
}
