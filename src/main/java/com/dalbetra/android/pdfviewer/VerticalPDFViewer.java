/*
 * Shows a PDF asset in a pager, loaded from a path passed to the constructor or from the
 * assetFileName layout attribute. Both routes end in loadPdf, which builds the page adapter and
 * installs it.
 */
package com.dalbetra.android.pdfviewer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dalbetra.android.pdfviewer.adapter.PdfAdapters;
import com.dalbetra.manjushreefinance.R;

public class VerticalPDFViewer extends PdfViewPager {

    protected Context context;

    public VerticalPDFViewer(Context context, String path) {
        super(context);
        // Set before any load, because loadFromAsset and readAttributes read this field, not the
        // argument.
        this.context = context;
        loadFromAsset(path);
    }

    protected void loadFromAsset(String path) {
        loadPdf(context, path);
    }

    protected void readAttributes(AttributeSet attrs) {
        // In the layout editor a static drawable stands in and no PDF loads.
        if (isInEditMode()) {
            setBackgroundResource(R.drawable.flaticon_pdf_dummy);
            return;
        }

        if (attrs != null) {

            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.VerticalPDFViewer);
            String path = arr.getString(R.styleable.VerticalPDFViewer_assetFileName);
            // A missing or empty attribute leaves the pager without an adapter.
            if (path != null && path.length() > 0) {
                loadPdf(context, path);
            }
            arr.recycle();
        }
    }


    public VerticalPDFViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    protected void loadPdf(Context context, String path) {
        PdfAdapters.PdfPagerAdapter adapter = new PdfAdapters.PdfPagerAdapter(context);
        adapter.setAssetFileName(path);
        // Copies the pager's current offscreen limit into the adapter.
        adapter.setOffscreenPageLimit(getOffscreenPageLimit());
        setAdapter(adapter.create());
    }
}
