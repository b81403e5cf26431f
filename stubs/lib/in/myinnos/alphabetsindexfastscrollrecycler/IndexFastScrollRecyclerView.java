/* Stand-in for AlphabetIndex Fast Scroll RecyclerView (in.myinnos.alphabetsindexfastscrollrecycler, JitPack only,
 * not served on Maven Central): only the members this project calls, written from its callers. A RecyclerView
 * with an index bar on its right edge: the sections of an adapter that implements SectionIndexer; touching a
 * letter scrolls to its section. */
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;
import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private boolean indexBarVisible = true;
    private float transparentValue = 0.6f;
    private boolean scrolling;

    public IndexFastScrollRecyclerView(Context context) { this(context, null); }
    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.BLACK);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public void setIndexBarVisibility(boolean shown) { indexBarVisible = shown; invalidate(); }

    /** The bar's opacity, 0 (clear) to 1. */
    public void setIndexBarTransparentValue(float value) { transparentValue = Math.max(0f, Math.min(1f, value)); invalidate(); }

    /**
     * The int is used as the colour value itself, unlike the library, whose int overloads of
     * setIndexBarColor and setIndexBarTextColor take a colour resource id and look it up. A caller
     * that passes a resource id such as R.color.x here gets that id's number painted as an ARGB
     * colour.
     */
    public void setIndexBarColor(int color) { barPaint.setColor(color); invalidate(); }

    public void setIndexBarTextColor(int color) { textPaint.setColor(color); invalidate(); }

    private Object[] sections() {
        Adapter<?> adapter = getAdapter();
        if (!(adapter instanceof SectionIndexer)) return null;
        Object[] sections = ((SectionIndexer) adapter).getSections();
        return sections == null || sections.length == 0 ? null : sections;
    }

    @Override public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        if (!indexBarVisible || sections == null) return;
        float density = getResources().getDisplayMetrics().density;
        float width = 20 * density, margin = 5 * density;
        bar.set(getWidth() - width - margin, margin, getWidth() - margin, getHeight() - margin);
        barPaint.setAlpha(Math.round(255 * transparentValue));
        canvas.drawRoundRect(bar, 5 * density, 5 * density, barPaint);
        float step = bar.height() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), bar.centerX(), bar.top + step * i + step / 2 + textPaint.getTextSize() / 3, textPaint);
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        Object[] sections = sections();
        if (indexBarVisible && sections != null) {
            boolean inBar = bar.contains(event.getX(), event.getY());
            if (event.getAction() == MotionEvent.ACTION_DOWN && inBar) scrolling = true;
            if (scrolling) {
                int section = (int) ((event.getY() - bar.top) / (bar.height() / sections.length));
                section = Math.max(0, Math.min(sections.length - 1, section));
                int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
                LayoutManager lm = getLayoutManager();
                if (lm != null && position >= 0) lm.scrollToPosition(position);
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) scrolling = false;
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
