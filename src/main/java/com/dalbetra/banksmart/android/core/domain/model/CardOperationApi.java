/*
 * Extends ApiModel with a list of CardType entries for card operations; the list stays null until
 * setCardOperationTypes is called.
 */
package com.dalbetra.banksmart.android.core.domain.model;

import java.util.List;

public class CardOperationApi extends ApiModel {
    private List<CardType> cardOperationTypes;

    public List<CardType> getCardOperationTypes() {
        return cardOperationTypes;
    }

    public void setCardOperationTypes(List<CardType> cardOperationTypes) {
        this.cardOperationTypes = cardOperationTypes;
    }
}
