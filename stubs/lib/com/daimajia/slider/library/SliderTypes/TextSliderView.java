/*
 * Stand-in for com.daimajia.slider.library.SliderTypes.TextSliderView (AndroidImageSlider): a
 * slide showing its image (loaded with Glide) with the description below it.
 */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(image, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView text = new TextView(context);
        text.setText(getDescription());
        layout.addView(text);
        // errorDisappear is never read here, so a failed image leaves its slide shown, unlike the
        // library.
        if (getUrl() != null && !getUrl().isEmpty()) {
            Glide.with(context).load(getUrl()).into(image);
        }
        bindClick(layout);
        return layout;
    }
}
