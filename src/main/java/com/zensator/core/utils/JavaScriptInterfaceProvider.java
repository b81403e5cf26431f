/*
 * Contract for a JavaScript bridge that takes base64 or blob-URL data from web content, stores a
 * PDF from base64 text, and exposes the resulting File.
 */
package com.zensator.core.utils;

import java.io.File;

import org.jetbrains.annotations.Nullable;

public interface JavaScriptInterfaceProvider {
    void convertBase64StringToPdfAndStoreIt(@Nullable String base64PDf);

    String getBase64StringFromBlobUrl(@Nullable String blobUrl);

    void getBase64FromBlobData(@Nullable String blobData);

    File getFile();
}
