package com.dalbetra.banksmart.android.core.domain.repository;

import as.u_2;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;

import io.reactivex.l_2;

import java.util.Map;

import jq.f0_2;

/**
 * Account-holder data operations; both email calls take the request fields as a map.
 */
public interface UserDataRepo {
    l_2<u_2<f0_2>> fetchFile();

    l_2<ApiModel> changeEmailAddress(Map<String, ?> body);

    l_2<ApiModel> resendEmailVerification(Map<String, ?> body);
}
