/* Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack only, not served on Maven Central):
 * only the members this project calls, written from its callers; a plain chart, no gestures. */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

/** Entries with a label, colours and the value drawing settings; keeps its x and y range. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mEntries;
    private String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean visible = true;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private boolean highlightEnabled = true;
    private ValueFormatter valueFormatter;
    /**
     * The size is kept as given, while MPAndroidChart's setter converts it from dp to pixels.
     */
    private float valueTextSize = 17f;
    private Typeface valueTypeface;
    private int valueTextColor = Color.BLACK;
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;

    public DataSet(List<T> entries, String label) {
        this.mEntries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public abstract DataSet<T> copy();

    protected void copy(DataSet<?> target) {
        target.colors = new ArrayList<>(colors);
        target.visible = visible;
        target.drawValues = drawValues;
        target.drawIcons = drawIcons;
        target.highlightEnabled = highlightEnabled;
        target.valueFormatter = valueFormatter;
        target.valueTextSize = valueTextSize;
        target.valueTypeface = valueTypeface;
        target.valueTextColor = valueTextColor;
    }

    protected List<T> copyEntries() {
        List<T> list = new ArrayList<>();
        // These are the same entry objects, so a copy shares its entries with this set, while
        // MPAndroidChart copies each entry.
        for (T e : mEntries) list.add(e);
        return list;
    }

    @Override public void calcMinMax() {
        mYMax = -Float.MAX_VALUE; mYMin = Float.MAX_VALUE; mXMax = -Float.MAX_VALUE; mXMin = Float.MAX_VALUE;
        // setEntries(null) makes this loop throw, while MPAndroidChart returns early on a null or
        // empty list.
        for (T e : mEntries) calcMinMax(e);
    }

    protected void calcMinMax(T e) {
        if (e == null) return;
        mYMin = Math.min(mYMin, e.getY()); mYMax = Math.max(mYMax, e.getY());
        mXMin = Math.min(mXMin, e.getX()); mXMax = Math.max(mXMax, e.getX());
    }

    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public T getEntryForIndex(int index) { return mEntries.get(index); }
    @Override public List<T> getEntries() { return mEntries; }
    public void setEntries(List<T> entries) { mEntries = entries; calcMinMax(); }
    public List<T> getValues() { return mEntries; }
    public void setValues(List<T> values) { setEntries(values); }
    @Override public boolean addEntry(T entry) {
        if (entry == null) return false;
        calcMinMax(entry);
        return mEntries.add(entry);
    }
    @Override public void clear() { mEntries.clear(); calcMinMax(); }
    @Override public float getYMin() { return mYMin; }
    @Override public float getYMax() { return mYMax; }
    @Override public float getXMin() { return mXMin; }
    @Override public float getXMax() { return mXMax; }
    @Override public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }

    @Override public int getColor() { return colors.get(0); }
    @Override public int getColor(int index) { return colors.get(index % colors.size()); }
    @Override public List<Integer> getColors() { return colors; }
    public void setColor(int color) { colors = new ArrayList<>(); colors.add(color); }
    /**
     * The list is copied here, while MPAndroidChart keeps the caller's list, so its later changes
     * show up there.
     */
    public void setColors(List<Integer> colors) { this.colors = new ArrayList<>(colors); }
    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int c : colors) this.colors.add(c);
    }

    @Override public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    @Override public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean isDrawIconsEnabled() { return drawIcons; }
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
    @Override public boolean isHighlightEnabled() { return highlightEnabled; }
    @Override public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    @Override public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    /**
     * This is null until a formatter is set, while MPAndroidChart then returns its default
     * formatter.
     */
    @Override public ValueFormatter getValueFormatter() { return valueFormatter; }
    @Override public void setValueTextSize(float size) { valueTextSize = size; }
    @Override public float getValueTextSize() { return valueTextSize; }
    @Override public void setValueTypeface(Typeface typeface) { valueTypeface = typeface; }
    public Typeface getValueTypeface() { return valueTypeface; }
    @Override public void setValueTextColor(int color) { valueTextColor = color; }
    public int getValueTextColor() { return valueTextColor; }
}
