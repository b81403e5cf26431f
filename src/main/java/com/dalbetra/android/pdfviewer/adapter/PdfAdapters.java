/*
 * The PDF pager's adapter, with a stand-in for its page renderer: android.graphics.pdf.PdfRenderer draws pages with
 * the native pdfium, which the host (Robolectric) lacks, so each page is a placeholder that names its number. The
 * page count is the PDF's own: the /Count of the page tree that its trailer's /Root names.
 */
package com.dalbetra.android.pdfviewer.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalbetra.manjushreefinance.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PdfAdapters {

    private PdfAdapters() {
    }

    /** The pages of a PDF in the app's assets: set the file, then create() reads it. */
    public static class PdfPagerAdapter extends PagerAdapter {

        private final Context context;
        private String assetFileName;
        private int pageCount;

        public PdfPagerAdapter(Context context) {
            this.context = context;
        }

        public void setAssetFileName(String assetFileName) {
            this.assetFileName = assetFileName;
        }

        /** The renderer's count of pages kept drawn beside the current one; the stand-in draws none. */
        public void setOffscreenPageLimit(int offscreenPageLimit) {
        }

        public PdfPagerAdapter create() {
            try (InputStream in = context.getAssets().open(assetFileName)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                pageCount = pageCount(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the PDF " + assetFileName, e);
            }
            return this;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TextView page = new TextView(context);
            page.setGravity(Gravity.CENTER);
            page.setText(context.getString(R.string.pdf_page_placeholder, position + 1));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
            container.removeView((View) page);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
            return view == page;
        }
    }

    /** The number of pages of a PDF: its catalog's page tree's /Count. */
    static int pageCount(String pdf) {
        String trailer = pdf.substring(Math.max(0, pdf.lastIndexOf("trailer")));
        String catalog = object(pdf, find(trailer, "/Root\\s+(\\d+)\\s+\\d+\\s+R"));
        String pages = object(pdf, find(catalog, "/Pages\\s+(\\d+)\\s+\\d+\\s+R"));
        return Integer.parseInt(find(pages, "/Count\\s+(\\d+)"));
    }

    private static String object(String pdf, String number) {
        return find(pdf, "(?s)(?<!\\d)" + number + "\\s+\\d+\\s+obj(.*?)endobj");
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        if (!m.find()) throw new IllegalStateException("not a PDF page tree: no " + regex);
        return m.group(1);
    }
}
