/*
 * Plain holder for one IPO offering: company name, share type, price per unit, minimum, maximum
 * and divisible units, start and end dates, its id and a status. All ten values are Strings with
 * no parsing or range checks, so callers convert prices, units and dates themselves.
 */
package com.dalbetra.banksmart.android.core.domain.model;

public class IpoDetail {
    /**
     * IpoDetail$$Parcelable reads and writes these private fields by their names as strings.
     * Renaming a field without changing those strings breaks parceling.
     */
    private String companyName;
    private String divisibleUnit;
    private String endDate;
    private String ipoId;
    /**
     * Nothing here enforces that minimumUnit is at most maximumUnit.
     */
    private String maximumUnit;
    private String minimumUnit;
    private String pricePerUnit;
    private String shareType;
    private String startDate;
    private String status;

    public String getCompanyName() {
        return companyName;
    }

    public String getDivisibleUnit() {
        return divisibleUnit;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIpoId() {
        return ipoId;
    }

    public String getMaximumUnit() {
        return maximumUnit;
    }

    public String getMinimumUnit() {
        return minimumUnit;
    }

    public String getPricePerUnit() {
        return pricePerUnit;
    }

    public String getShareType() {
        return shareType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDivisibleUnit(String divisibleUnit) {
        this.divisibleUnit = divisibleUnit;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIpoId(String ipoId) {
        this.ipoId = ipoId;
    }

    public void setMaximumUnit(String maximumUnit) {
        this.maximumUnit = maximumUnit;
    }

    public void setMinimumUnit(String minimumUnit) {
        this.minimumUnit = minimumUnit;
    }

    public void setPricePerUnit(String pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
