/*
 * One cheque book leaf option: an id paired with a leaf count held as a string, which callers
 * parse if they need a number.
 */
package com.dalbetra.banksmart.android.core.domain.model;

public class ChequeBookRequestLeaves {

    private String id;
    private String leaves;

    public String getId() {
        return id;
    }

    public String getLeaves() {
        return leaves;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeaves(String leaves) {
        this.leaves = leaves;
    }
}
