/*
 * Builds six quick-merchant entries in memory from three parallel arrays of labels, merchant
 * addresses and profile image addresses, and emits the list once through an Observable.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.QuickMerchant;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class QuickMerchantTester {

    private QuickMerchantTester(){

    }

    public static Observable<List<QuickMerchant>> test(){
        List<QuickMerchant> quickMerchantList = new ArrayList<>();

        String[] quickLabels = {"QFX", "Airlines", "NEA Payment", "NTC", "World Link", "Subisu"};
        String[] merchantUrls = {"https://www.qfxcinemas.com", "http://www.nepalairlines.com.np",
                "http://www.nea.org.np/", "https://www.ntc.net.np/", "https://worldlink.com.np/", "http://subisu.net.np/"};
        // Several positions share the same image address, so different merchants can show the same
        // picture.
        String[] profileUrls = {"https://i1.wp.com/cdn.ganthan.com/img/qfx-cinema-pokhara-cinaplax.jpg?fit=640%2C387&ssl=1",
                "https://worldlink.com.np/images/reffer_offer/website-banner.jpg",
                "http://construction-nepal.com/wp-content/uploads/2018/02/Nepal_electricity_authority.png",
                "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSCFHYEa4IteXy915clAk3y2Un4bb6BZ2d5-m6xR2d6wSHxtBKHnw",
                "https://worldlink.com.np/images/reffer_offer/website-banner.jpg",
                "https://worldlink.com.np/images/reffer_offer/website-banner.jpg"};
        // Index i picks the same position from all three arrays, so the arrays must stay the same
        // length and in step. The loop bound 6 is fixed, so a shorter array throws
        // ArrayIndexOutOfBoundsException and any extra elements are ignored.
        for(int i = 0; i < 6; i++){
            QuickMerchant quickMerchant = new QuickMerchant();
            quickMerchant.setLabel(quickLabels[i]);
            quickMerchant.setMerchantUrl(merchantUrls[i]);
            quickMerchant.setProfilePhotoUrl(profileUrls[i]);
            quickMerchantList.add(quickMerchant);
        }
        return Observable.just(quickMerchantList);

    }

}
