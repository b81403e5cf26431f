package com.dalbetra.banksmart.android.core.domain.repository;

import as.u_2;

import com.dalbetra.banksmart.android.core.worker.FileDownloadWorker;

import io.reactivex.l_2;

import java.util.Map;

import jq.f0_2;

/**
 * Document downloads returning l_2 streams of u_2-wrapped f0_2 bodies.
 */
public abstract interface DownloadRepo {
    public abstract l_2<u_2<f0_2>> downloadDocument(String url, Map<String, ? extends Object> params);

    /**
     * Overload picks the source by DownloadType rather than an explicit URL.
     */
    public abstract l_2<u_2<f0_2>> downloadDocument(Map<String, ? extends Object> params, FileDownloadWorker.DownloadType downloadType);
}
