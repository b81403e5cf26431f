/*
 * Holds five camelCase string constants, unlike the upper-case codes in the sibling classes,
 * behind a private constructor and a single static INSTANCE. As compile-time constants, they are
 * inlined wherever they are read.
 */
package com.dalbetra.brarilia.android.asba.core.constants;

public final class AsbaApiConstants {

    public static final AsbaApiConstants INSTANCE = new AsbaApiConstants();

    public static final String ASBA_APPLICANT_FORM_ID = "asbaApplicantFormId";
    public static final String CRN_NUMBER = "crnNumber";
    public static final String DEMAT_NUMBER = "dematNumber";
    public static final String APPLIED_KITTA = "appliedKitta";
    public static final String COMPANY_ID = "companyId";

    private AsbaApiConstants() {
    }
}
