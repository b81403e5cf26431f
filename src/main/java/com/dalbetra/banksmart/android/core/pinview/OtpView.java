/*
 * Draws its own row of digit boxes in place of the EditText's text. Each setter asks for a new
 * layout or a redraw. onMeasure sizes the view to the boxes plus padding. For each character
 * typed, onDraw paints its box with a dot, or with the digit itself once hideShowText has cleared
 * the hidden flag.
 */
package com.dalbetra.banksmart.android.core.pinview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a PIN or a one-time code: one box per digit ({@link #setItemCount}), each box
 * {@link #getItemWidth()} by {@link #getItemHeight()} with {@link #getItemSpacing()} between
 * them, drawn with the item background. The digits are hidden (a dot each) until
 * {@link #hideShowText()} shows them.
 */
public class OtpView extends AppCompatEditText {

    /**
     * Four boxes unless setItemCount changes it; the same count caps how many characters can be
     * typed.
     */
    private int itemCount = 4;
    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    private Drawable itemBackground;
    private boolean hidden = true;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are given in dp and stored in pixels: at density 2.0 a box is 80 by 96 px, with 16
        // px between boxes.
        float density = getResources().getDisplayMetrics().density;
        itemWidth = (int) (40 * density);
        itemHeight = (int) (48 * density);
        itemSpacing = (int) (8 * density);
        // Numeric input with the password variation; whether the digits show is decided in onDraw.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
        applyLength();
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        applyLength();
        // The measured width depends on the count, so the layout must be redone; the new length
        // filter replaces the old one.
        requestLayout();
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        requestLayout();
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        requestLayout();
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        requestLayout();
    }

    public void setItemBackground(Drawable background) {
        this.itemBackground = background;
        invalidate();
    }

    /**
     * Whether the digits are hidden.
     */
    public boolean passwordInputType() {
        return hidden;
    }

    /**
     * Hides the digits if they are shown, shows them if they are hidden.
     */
    public void hideShowText() {
        hidden = !hidden;
        invalidate();
    }

    /**
     * setFilters replaces every filter set before, so only this length limit remains: input beyond
     * itemCount characters is dropped.
     */
    private void applyLength() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four 40 px boxes with 8 px gaps give 4*40 + 3*8 = 184 px before padding; max keeps a
        // count of zero from adding a negative gap.
        int width = itemCount * itemWidth + Math.max(0, itemCount - 1) * itemSpacing
                + getPaddingLeft() + getPaddingRight();
        int height = itemHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact size from the parent win and caps the wanted size at an
        // at-most limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * super.onDraw is never called, so the EditText's own text is not drawn; the boxes below are
     * the whole picture.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        textPaint.setColor(getCurrentTextColor());
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < itemCount; i++) {
            box.set(left, top, left + itemWidth, top + itemHeight);
            if (itemBackground != null) {
                itemBackground.setBounds(box);
                itemBackground.draw(canvas);
            } else {
                canvas.drawRect(box, boxPaint);
            }
            if (i < text.length()) {
                String digit = hidden ? "\u2022" : String.valueOf(text.charAt(i));
                // ascent is negative, so subtracting half of descent plus ascent puts the baseline
                // where the glyphs sit centred in the box.
                float y = box.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(digit, box.exactCenterX(), y, textPaint);
            }
            left += itemWidth + itemSpacing;
        }
    }
}
