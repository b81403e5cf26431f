/*
 * Holds share type labels in mixed case: IPO and FPO are upper-case, while the other two are
 * lower-case words, so matching with String.equals must use these exact cases.
 */
package com.dalbetra.brarilia.android.asba.core.constants;

public final class AsbaShareType {

    public static final AsbaShareType INSTANCE = new AsbaShareType();
    public static final String IPO = "IPO";
    public static final String FPO = "FPO";
    public static final String RIGHT_SHARE = "right share";
    public static final String DEBENTURES = "debentures";

    private AsbaShareType() {
    }
}
