package com.dalbetra.banksmart.android.core.domain.repository;

import as.u_2;

import com.dalbetra.banksmart.android.core.domain.model.ApiModel;

import io.reactivex.l_2;

import java.io.File;

import jq.f0_2;

/**
 * Stores a file response on the device and reports the result either as the stored File or as an
 * ApiModel.
 */
public interface SaveFileRepo {
    /**
     * Builds the destination from a prefix, suffix and folder rather than taking a ready-made
     * path.
     */
    l_2<File> storeFile(u_2<f0_2> response, String prefix, String suffix,
                        String folder);

    /**
     * Writes to a destination the caller has already chosen.
     */
    l_2<File> storeFile(u_2<f0_2> response, File dest);

    /**
     * Reports the outcome as an ApiModel instead of handing back the File.
     */
    l_2<ApiModel> saveFile(u_2<f0_2> response, String prefix, String suffix);

    l_2<ApiModel> saveFile(u_2<f0_2> response, String fileName, String extension,
                           String directory);


}
