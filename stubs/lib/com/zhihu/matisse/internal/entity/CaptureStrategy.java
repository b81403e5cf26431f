/* Stand-in for Matisse (com.zhihu.matisse, not served on Maven Central): only the members this project
 * calls, written from its callers. The selection is handed on to the system's own picker
 * (ACTION_GET_CONTENT for the chosen MIME types); the result is read back from its intent. */
package com.zhihu.matisse.internal.entity;

/** Where a captured photo goes: public storage or not, and the FileProvider authority. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority) { this(isPublic, authority, null); }

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
