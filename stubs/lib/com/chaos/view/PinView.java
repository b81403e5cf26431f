/* Stand-in for PinView (com.chaos.view.PinView, JitPack only, not served on Maven Central): only the members
 * this project calls, written from its callers. An EditText drawn as one box per character (a dot per
 * character when the input type hides the text), at most itemCount characters. Attributes: attrs_stubs.xml. */
package com.chaos.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import com.dalbetra.manjushreefinance.R;

public class PinView extends AppCompatEditText {
    private int itemCount;
    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    private float itemRadius;
    private Drawable itemBackground;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PinView(Context context) { this(context, null); }
    public PinView(Context context, AttributeSet attrs) { this(context, attrs, android.R.attr.editTextStyle); }
    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinView, defStyleAttr, 0);
        itemCount = a.getInt(R.styleable.PinView_itemCount, 4);
        itemWidth = a.getDimensionPixelSize(R.styleable.PinView_itemWidth, Math.round(48 * density));
        itemHeight = a.getDimensionPixelSize(R.styleable.PinView_itemHeight, Math.round(48 * density));
        itemSpacing = a.getDimensionPixelSize(R.styleable.PinView_itemSpacing, Math.round(8 * density));
        itemRadius = a.getDimension(R.styleable.PinView_itemRadius, 0f);
        linePaint.setColor(a.getColor(R.styleable.PinView_lineColor, Color.GRAY));
        linePaint.setStrokeWidth(a.getDimension(R.styleable.PinView_lineWidth, density));
        a.recycle();
        linePaint.setStyle(Paint.Style.STROKE);
        setBackground(null);
        // The stub hides the cursor and draws none of its own, whereas the library's PinView draws
        // a cursor in the current box.
        setCursorVisible(false);
        setLongClickable(false);
        applyMaxLength();
    }

    private void applyMaxLength() { setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)}); }

    public int getItemCount() { return itemCount; }
    public void setItemCount(int count) { itemCount = Math.max(1, count); applyMaxLength(); requestLayout(); }
    public int getItemWidth() { return itemWidth; }
    public void setItemWidth(int width) { itemWidth = width; requestLayout(); }
    public int getItemHeight() { return itemHeight; }
    public void setItemHeight(int height) { itemHeight = height; requestLayout(); }
    public int getItemSpacing() { return itemSpacing; }
    public void setItemSpacing(int spacing) { itemSpacing = spacing; requestLayout(); }
    public float getItemRadius() { return itemRadius; }
    public void setItemRadius(int radius) { itemRadius = radius; invalidate(); }
    public void setItemBackground(Drawable background) { itemBackground = background; invalidate(); }
    public void setItemBackgroundColor(int color) { setItemBackground(new ColorDrawable(color)); }
    public void setItemBackgroundResources(int resId) { setItemBackground(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId)); }
    public void setLineColor(int color) { linePaint.setColor(color); invalidate(); }
    public void setLineWidth(int width) { linePaint.setStrokeWidth(width); invalidate(); }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + itemCount * itemWidth + Math.max(0, itemCount - 1) * itemSpacing;
        int height = getPaddingTop() + getPaddingBottom() + itemHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private boolean hidesText() {
        int variation = getInputType() & InputType.TYPE_MASK_VARIATION;
        return variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD || getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod;
    }

    @Override protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float left = getPaddingLeft(), top = getPaddingTop();
        for (int i = 0; i < itemCount; i++) {
            box.set(left, top, left + itemWidth, top + itemHeight);
            if (itemBackground != null) {
                itemBackground.setBounds((int) box.left, (int) box.top, (int) box.right, (int) box.bottom);
                itemBackground.draw(canvas);
            }
            // Every box is outlined as a rounded rectangle in one colour; the library's PinView
            // also offers line and borderless item types and can colour the current box
            // differently.
            canvas.drawRoundRect(box, itemRadius, itemRadius, linePaint);
            if (i < text.length()) {
                if (hidesText()) {
                    canvas.drawCircle(box.centerX(), box.centerY(), textPaint.getTextSize() / 3f, textPaint);
                } else {
                    float y = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
                    canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), y, textPaint);
                }
            }
            left += itemWidth + itemSpacing;
        }
    }
}
