/*
 * Row view model for a promo banner that takes the image from a PromoImage and sets isTitleEmpty
 * to true. The constructor leaves bannerTitle without a value. A static helper loads an image
 * source into a view with Glide.
 */
package com.dalbetra.banksmart.android.core.vm.promobanner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.PromoImage;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import com.bumptech.glide.Glide;

public class RowLoginBannerListItemVm extends BaseVm {

    public MutableLiveData<String> image = new MutableLiveData<>();
    public MutableLiveData<String> bannerTitle = new MutableLiveData<>();
    public MutableLiveData<Boolean> isTitleEmpty = new MutableLiveData<>();

    public RowLoginBannerListItemVm(PromoImage promoImage) {
        image.setValue(promoImage.getImage());
        isTitleEmpty.setValue(true);
    }

    public static void setPromoImage(AppCompatImageView imageView, String image) {
        // Glide.with(imageView) ties the request to the lifecycle of the view's host, and the
        // image is loaded straight into the view with no placeholder.
        Glide.with(imageView).load(image).into(imageView);
    }
}
