package com.dalbetra.android.pdfviewer;

import com.dalbetra.manjushreefinance.R;

/** The PDF viewer's layout attributes (attrs_other.xml's VerticalPDFViewer), in the app's resources. */
public final class PdfViewerAttributes {

    public static final int[] VerticalPDFViewer = R.styleable.VerticalPDFViewer;
    public static final int VerticalPDFViewer_assetFileName = R.styleable.VerticalPDFViewer_assetFileName;

    private PdfViewerAttributes() {
    }
}
