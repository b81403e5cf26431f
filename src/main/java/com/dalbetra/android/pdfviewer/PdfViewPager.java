package com.dalbetra.android.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** Pager of a PDF's pages: a ViewPager whose subclasses (VerticalPDFViewer) set the PDF's adapter. */
public class PdfViewPager extends ViewPager {

    public PdfViewPager(Context context) {
        super(context);
    }

    public PdfViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
