/*
 * Keeps no state beyond the repository reference: every member forwards to exactly one
 * CredentialRepo call. Only validateTxnPin builds a request, wrapping the PIN in a one-entry map
 * before sending it.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.credential;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.Credential;
import com.dalbetra.banksmart.android.core.domain.repository.CredentialRepo;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The credentials of the session (held in memory by the repository) and the remembered user
 * name, and the check of a transaction PIN with the server.
 */
public class CredentialUc {

    private final CredentialRepo credentialRepo;

    public CredentialUc(CredentialRepo credentialRepo) {
        this.credentialRepo = credentialRepo;
    }

    public Observable<Credential> getCredentials() {
        return credentialRepo.getLoginCredential();
    }

    public String getUsername() {
        return credentialRepo.getUsername();
    }

    /**
     * Reads a different repository value from getUsername, so the two are not interchangeable.
     */
    public String getLoginUsername() {
        return credentialRepo.getLoginUsername();
    }

    public void saveUsername(String username) {
        credentialRepo.storeUsername(username);
    }

    public void storeCredentials(Credential credential) {
        credentialRepo.storeLoginCredential(credential);
    }

    /**
     * The PIN travels under the key txnPassword; an empty or null PIN is put into the map as is,
     * since nothing here checks it before the call.
     */
    public Observable<ApiModel> validateTxnPin(String txnPin) {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("txnPassword", txnPin);
        return credentialRepo.validateTransactionPin(requestData);
    }

    /**
     * Delegates the clearing entirely to the repository; this class holds nothing of its own to
     * reset.
     */
    public void clearData() {
        credentialRepo.clearData();
    }
}
