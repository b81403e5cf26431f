/*
 * Contract for fetching country codes with their images, each Observable item being a whole
 * ArrayList.
 */
package com.dalbetra.banksmart.android.core.domain.repository.countrycodewithimage;

import com.dalbetra.banksmart.android.core.domain.model.CountryCodeWithImage;
import io.reactivex.Observable;
import java.util.ArrayList;

public interface CountryCodeWithImageRepo {
    Observable<ArrayList<CountryCodeWithImage>> countryCodeWithImage();
}
