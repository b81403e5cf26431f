/*
 * Statement calls split into loan and non-loan variants: the get methods take no input, the
 * refresh methods take a String-valued request map, and both return FullStatementApi streams.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.FullStatementApi;
import io.reactivex.Observable;
import java.util.Map;

public interface FullStatementRepo {
    /**
     * Returns nothing, so callers get no signal when clearing ends.
     */
    void clearData();
    Observable<FullStatementApi> getLoanStatement();
    Observable<FullStatementApi> getStatement();
    Observable<FullStatementApi> refreshLoanStatement(Map<String, String> requestData);
    Observable<FullStatementApi> refreshStatement(Map<String, String> requestData);
    /**
     * Takes Object values, unlike the String-only maps the refresh methods accept.
     */
    Observable<ApiModel> sendInEmail(Map<String, Object> data);
}
