/*
 * Row view model exposing a quick merchant's label and photo source. It extends ViewModel directly
 * rather than BaseVm. The static setImage either loads the source as a URL or, if it is not a
 * valid URL, looks it up as a drawable resource name.
 */
package com.dalbetra.banksmart.android.core.vm.quickmerchant;

import android.content.Context;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalbetra.banksmart.android.core.domain.model.QuickMerchant;
import com.dalbetra.banksmart.android.core.utils.Logger;

import com.bumptech.glide.Glide;

public class RowQuickMerchantVm extends ViewModel {

    public MutableLiveData<String> label = new MutableLiveData<>();
    public MutableLiveData<String> imageUrl = new MutableLiveData<>();

    public RowQuickMerchantVm(QuickMerchant quickMerchant) {
        label.setValue(quickMerchant.getLabel());
        imageUrl.setValue(quickMerchant.getProfilePhotoUrl());
    }

    public static void setImage(ImageView imageView, String source){
        Context context = imageView.getContext();
        if(URLUtil.isValidUrl(source)) {
            Glide.with(context).load(source).into(imageView);
        } else {
            // not a URL: treat the source as the name of a drawable resource
            try {
                // getIdentifier looks the name up among this app's drawables, and boxing it as an
                // Integer makes Glide treat it as a resource id. Any exception is logged and
                // swallowed, leaving the view unchanged.
                Glide.with(imageView.getContext())
                        .load(Integer.valueOf(context.getResources().getIdentifier(source, "drawable", context.getPackageName())))
                        .into(imageView);
            }catch (Exception e){
                Logger.error(e);
            }
        }
    }
}
