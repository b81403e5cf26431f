/*
 * Builds a Material card in code around a vertical, horizontally centred column of two text views:
 * a bold 16sp title over a 14sp body. Text reaches them only through the setters, which also hide
 * a view whose text is null or empty, so a card with only one line shows no blank gap.
 */
package com.dalbetra.banksmart.android.core.view.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * The card a list shows when it has nothing to show: a title and a line of explanation below it.
 */
public class EmptyCardView extends MaterialCardView {

    private final TextView titleView;
    private final TextView bodyView;

    public EmptyCardView(Context context) {
        this(context, null);
    }

    public EmptyCardView(Context context, AttributeSet attrs) {
        // Both shorter constructors end here with the Material card style attribute as the
        // default, so a card made in code gets the same theme styling as one inflated from XML.
        this(context, attrs, com.google.android.material.R.attr.materialCardViewStyle);
    }

    public EmptyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is 16dp in pixels, truncated, used on every side; at density 2.0 it is 32px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        bodyView = new TextView(context);
        bodyView.setGravity(Gravity.CENTER);
        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        content.addView(titleView);
        content.addView(bodyView);
        addView(content);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // Null or zero-length text sets the view to GONE, so it takes no space; any other text
        // makes it visible again, so the same card can be reused with or without a title.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public CharSequence getBody() {
        return bodyView.getText();
    }

    public void setBody(CharSequence body) {
        bodyView.setText(body);
        bodyView.setVisibility(body == null || body.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
