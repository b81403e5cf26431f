/*
 * Loads contact details as a ContactDetailApi, taking no input.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ContactDetailApi;
import io.reactivex.Observable;

public interface ContactDetailRepo {
    Observable<ContactDetailApi> getContactDetails();
}
