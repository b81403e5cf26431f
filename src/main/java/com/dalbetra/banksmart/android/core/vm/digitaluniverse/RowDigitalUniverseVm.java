/*
 * Holds the title and icon of one DigitalUniverse item for a list row, and provides a static
 * helper that puts an image into an ImageView. The helper treats its string as a web address when
 * URLUtil.isValidUrl accepts it and loads it with Glide. Otherwise it looks up a drawable of that
 * name in the app's package and loads that resource id.
 */
package com.dalbetra.banksmart.android.core.vm.digitaluniverse;

import android.content.Context;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalbetra.banksmart.android.core.domain.model.DigitalUniverse;
import com.dalbetra.banksmart.android.core.utils.Logger;

import com.bumptech.glide.Glide;

public class RowDigitalUniverseVm extends ViewModel {

    public MutableLiveData<String> label = new MutableLiveData<>();
    public MutableLiveData<String> icon = new MutableLiveData<>();

    /**
     * Title and icon are read once here; this row model keeps those two values and no reference to
     * the DigitalUniverse object.
     */
    public RowDigitalUniverseVm(DigitalUniverse digitalUniverse) {
        label.b(digitalUniverse.getTitle());
        icon.b(digitalUniverse.getIcon());

    }

    /**
     * @param imageView imageview that shows the image
     * @param url       image url, or else the name of a drawable resource
     */
    public static void setImageInformation(ImageView imageView, String url) {
        Context context = imageView.getContext();
        if (URLUtil.isValidUrl(url)) {
            Glide.with(context).load(url).into(imageView);
        } else {
            // getIdentifier returns 0 when no drawable has that name, and that id is still handed
            // to Glide. Any exception thrown in this branch is logged and not passed to the
            // caller.
            try {
                Glide.with(imageView.getContext())
                        .load(Integer.valueOf(context.getResources().getIdentifier(url, "drawable", context.getPackageName())))
                        .into(imageView);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }
}
