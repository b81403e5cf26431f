package com.dalbetra.banksmart.android.core.worker;

import as.u_2;

import io.reactivex.l_2;

import jq.f0_2;

/**
 * Retrofit-style source of a file download, chosen by download type.
 */
public interface FileDownloadInterface {
    l_2<u_2<f0_2>> downloadFile(FileDownloadWorker.DownloadType downloadType);
}
