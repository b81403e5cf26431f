/*
 * One parameterless method that emits a list of IpsCharges as an Observable.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.IpsCharges;
import io.reactivex.Observable;
import java.util.List;

public interface IpsChargesRepo {
    Observable<List<IpsCharges>> getIpsCharges();
}
