/*
 * Tag service contract: list all services, request and confirm a link, read link details and
 * status, each as an Observable of its own response type, plus clearData with no result.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagAllServicesApi;
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagLinkDetailApi;
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagLinkRequestApi;
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagStatusApi;
import io.reactivex.Observable;
import java.util.Map;

public interface FoneTagRepo {
    Observable<FoneTagAllServicesApi> foneTagAllServices();
    /**
     * Confirming and requesting a link both emit the same FoneTagLinkRequestApi type.
     */
    Observable<FoneTagLinkRequestApi> foneTagConfirmRequest(Map<String, Object> requestData);
    Observable<FoneTagLinkDetailApi> foneTagLinkDetails(Map<String, Object> requestData);
    Observable<FoneTagLinkRequestApi> foneTagLinkRequest(Map<String, Object> requestData);
    Observable<FoneTagStatusApi> foneTagStatus(Map<String, Object> requestData);
    void clearData();
}
