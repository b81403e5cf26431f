package com.dalbetra.android.pdfviewer;

import com.dalbetra.manjushreefinance.R;

/** The PDF viewer's drawables, in the app's resources. */
public final class PdfDrawables {

    /** Shown in place of a PDF in layout previews. */
    public static final int flaticon_pdf_dummy = R.drawable.flaticon_pdf_dummy;

    private PdfDrawables() {
    }
}
