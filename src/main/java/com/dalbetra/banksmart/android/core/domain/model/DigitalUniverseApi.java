/*
 * Wraps the list of DigitalUniverse entries under a single data field, which is null until set.
 */
package com.dalbetra.banksmart.android.core.domain.model;

import java.util.List;

public class DigitalUniverseApi {

    private List<DigitalUniverse> data;

    public List<DigitalUniverse> getData() {
        return data;
    }

    public void setData(List<DigitalUniverse> data) {
        this.data = data;
    }
}
