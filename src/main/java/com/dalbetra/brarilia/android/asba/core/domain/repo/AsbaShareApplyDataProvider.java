/*
 * Declares three calls, apply, re-apply and edited apply, that each take a request map and emit
 * the generic ApiModel rather than an ASBA-specific model.
 */
package com.dalbetra.brarilia.android.asba.core.domain.repo;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;

import io.reactivex.Observable;

import java.util.Map;

public interface AsbaShareApplyDataProvider {

    Observable<ApiModel> shareApply(Map<String, Object> body);

    Observable<ApiModel> shareReApply(Map<String, Object> body);

    Observable<ApiModel> editedShareApply(Map<String, Object> body);
}
