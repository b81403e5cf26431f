/* Stand-in for Matisse (com.zhihu.matisse, not served on Maven Central): only the members this project
 * calls, written from its callers. The selection is handed on to the system's own picker
 * (ACTION_GET_CONTENT for the chosen MIME types); the result is read back from its intent. */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp"),
    MPEG("video/mpeg"), MP4("video/mp4");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) { this.mimeTypeName = mimeTypeName; }

    public String getMimeTypeName() { return mimeTypeName; }

    public static Set<MimeType> of(MimeType type, MimeType... rest) { return EnumSet.of(type, rest); }

    public static Set<MimeType> ofImage() { return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP); }

    public static Set<MimeType> ofVideo() { return EnumSet.of(MPEG, MP4); }

    public static Set<MimeType> ofAll() { return EnumSet.allOf(MimeType.class); }

    @Override public String toString() { return mimeTypeName; }
}
