/*
 * Plain holder for the values of a device reset request: username, login and transaction
 * passwords, the device id, its details and OS type, an app registration id and a date, all as
 * Strings.
 */
package com.dalbetra.banksmart.android.core.domain.model;

public class ResetDevice {
    private String appRegistrationId;
    /**
     * A plain String, so its format is whatever the caller sets.
     */
    private String date;
    private String deviceDetail;
    private String deviceId;
    private String osType;
    /**
     * Both passwords are held and returned as ordinary Strings, stored exactly as set.
     */
    private String password;
    private String txnPassword;
    private String username;

    public String getAppRegistrationId() {
        return appRegistrationId;
    }

    public String getDate() {
        return date;
    }

    public String getDeviceDetail() {
        return deviceDetail;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOsType() {
        return osType;
    }

    public String getPassword() {
        return password;
    }

    public String getTxnPassword() {
        return txnPassword;
    }

    public String getUsername() {
        return username;
    }

    public void setAppRegistrationId(String appRegistrationId) {
        this.appRegistrationId = appRegistrationId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeviceDetail(String deviceDetail) {
        this.deviceDetail = deviceDetail;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTxnPassword(String txnPassword) {
        this.txnPassword = txnPassword;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
