/*
 * Renders a currency prefix and an amount as one text, drawing the prefix at 70% size through a
 * span. Each setter stores its value, turning null into empty, and re-renders at once. Setting the
 * prefix and then the amount therefore renders twice, and the second render wins.
 */
package com.dalbetra.banksmart.android.core.view.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An amount after its currency prefix, the prefix drawn smaller: "NPR 1,000.00". The amount is
 * shown as it is given (callers format it).
 */
public class AmountView extends AppCompatTextView {

    private String prefix = "";
    private String amount = "";

    public AmountView(Context context) {
        super(context);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix == null ? "" : prefix;
        render();
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount == null ? "" : amount;
        render();
    }

    private void render() {
        // With no prefix, the amount is shown alone, with no leading space and no span.
        if (prefix.isEmpty()) {
            setText(amount);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(prefix + " " + amount);
        // The span covers only the prefix characters, e.g. 0 to 3 for "NPR", so the space and the
        // amount stay full size.
        text.setSpan(new RelativeSizeSpan(0.7f), 0, prefix.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
