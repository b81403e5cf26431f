package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.IpoDetail;

import io.reactivex.o_2;

import java.util.List;
import java.util.Map;

/**
 * Lists IPO offerings and submits IPO applications.
 */
public interface CasbaIpoRepo {

    o_2<List<IpoDetail>> getIpoDetail();

    o_2<ApiModel> applyIpo(Map<String, Object> ipoData);

    void clearData();
}
