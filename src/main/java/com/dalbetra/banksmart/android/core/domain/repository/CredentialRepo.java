/*
 * Credential contract that mixes a remote check, validateTransactionPin, with local reads and
 * writes: the login credential comes back through an Observable, while usernames are read and
 * stored directly.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.Credential;
import io.reactivex.Observable;
import java.util.Map;

public interface CredentialRepo {
    Observable<ApiModel> validateTransactionPin(Map<String, String> requestData);
    void clearData();
    Observable<Credential> getLoginCredential();
    String getLoginUsername();
    String getUsername();
    void storeLoginCredential(Credential credential);
    void storeUsername(String username);
}
