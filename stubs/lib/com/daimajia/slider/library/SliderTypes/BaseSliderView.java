/*
 * Stand-in for com.daimajia.slider.library.SliderTypes.BaseSliderView (AndroidImageSlider): one
 * slide with an image URL and a description that reports a tap. Only the members the app calls.
 */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;

public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context context;
    private String description;
    private String url;
    private boolean errorDisappear;
    private OnSliderClickListener onSliderClickListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    /** Whether a slide whose image fails to load is hidden. */
    public BaseSliderView errorDisappear(boolean disappear) {
        this.errorDisappear = disappear;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.onSliderClickListener = listener;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public boolean isErrorDisappear() {
        return errorDisappear;
    }

    protected void bindClick(View view) {
        view.setOnClickListener(v -> {
            if (onSliderClickListener != null) onSliderClickListener.onSliderClick(this);
        });
    }

    public abstract View getView();
}
