/*
 * Forwards activation calls to DigipassRepo: reading the activation detail, checking the status
 * and activating with a request map. All three return a DigipassActivationDetail observable, so
 * callers handle one result type whichever step they call.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.digipass;

import com.dalbetra.banksmart.android.core.domain.DigipassActivationDetail;
import com.dalbetra.banksmart.android.core.domain.repository.DigipassRepo;

import java.util.Map;

import io.reactivex.Observable;

public class DigipassUc {

    private final DigipassRepo digipassRepo;

    public DigipassUc(DigipassRepo digipassRepo) {
        this.digipassRepo = digipassRepo;
    }

    public Observable<DigipassActivationDetail> getDigipassActivationDetail() {
        return digipassRepo.getDigipassActivationDetail();
    }

    public Observable<DigipassActivationDetail> checkDigipassStatus() {
        return digipassRepo.checkDigipassStatus();
    }

    /**
     * requestData goes to the repository untouched; the caller chooses its keys.
     */
    public Observable<DigipassActivationDetail> activateDigipass(Map<String, Object> requestData) {
        return digipassRepo.activateDigipass(requestData);
    }
}
