/*
 * Row view model for a merchant group that copies its name, description and icon source into
 * LiveData. It also has a static helper that loads an icon into an image view with Glide. While
 * the icon loads, the helper shows a placeholder. When the icon arrives it removes any tint; when
 * loading fails it tints the view.
 */
package com.dalbetra.banksmart.android.core.vm.payment;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.domain.model.MerchantGroup;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class RowPaymentListGroupVm extends BaseVm {

    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<String> description = new MutableLiveData<>();
    public MutableLiveData<String> image = new MutableLiveData<>();

    public RowPaymentListGroupVm(MerchantGroup merchantGroup) {
        title.setValue(merchantGroup.getName());
        description.setValue(merchantGroup.getDescription());
        image.setValue(merchantGroup.getIcon());
    }

    public static void setImageViewResource(final AppCompatImageView imageView, String imageSource) {
        // A null or empty source returns without touching the view, so the view keeps whatever
        // drawable it already had.
        if (TextUtils.isEmpty(imageSource)) return;
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_payments_64_4);
        Glide.with(imageView)
                .applyDefaultRequestOptions(options)
                .load(imageSource)
                .into(new ViewTarget<AppCompatImageView, Drawable>(imageView) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Clearing the filter removes a tint left by an earlier failed load on the
                        // same view; without it the real icon would be multiplied by the accent
                        // colour.
                        imageView.clearColorFilter();
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                        // When the request is cleared, the view falls back to the placeholder
                        // drawable it is given.
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the placeholder is shown and tinted with the accent colour,
                        // so a broken icon still matches the theme.
                        imageView.setImageDrawable(errorDrawable);
                        imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    }
                });
    }
}
