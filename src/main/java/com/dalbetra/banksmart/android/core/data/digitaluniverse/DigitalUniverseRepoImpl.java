/*
 * Loads the DigitalUniverse items from the address stored under "url" in the application
 * configuration's URL map. The first non-empty result is kept in a field, and later calls return
 * it without a request. An empty or missing data list returns an empty list and leaves the field
 * empty, so the next call asks the server again.
 */
package com.dalbetra.banksmart.android.core.data.digitaluniverse;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.data.base.RepoImpl;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.model.DigitalUniverse;
import com.dalbetra.banksmart.android.core.domain.repository.DigitalUniverseRepo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DigitalUniverseRepoImpl extends RepoImpl implements DigitalUniverseRepo {
    /**
     * The field starts as an empty list, which the check in getDigitalUniverse treats the same as
     * nothing loaded.
     */
    private List<DigitalUniverse> digitalUniverses = new ArrayList<>();

    public DigitalUniverseRepoImpl(Endpoint mEndpoint, ApplicationConfiguration mApplicationConfiguration) {
        this.mEndpoint = mEndpoint;
        this.mApplicationConfiguration = mApplicationConfiguration;
    }

    @Override
    public Observable<List<DigitalUniverse>> getDigitalUniverse() {
        if(digitalUniverses != null && !digitalUniverses.isEmpty()) {
            return Observable.b((digitalUniverses));
        }

        // String.valueOf turns whatever is stored under "url" into the text used as the request
        // address.
        return mEndpoint.getDigitalUniverse(String.valueOf(mApplicationConfiguration.getMapUrl().get("url")))
                .e(digitalUniverseApi -> {
                    if(digitalUniverseApi.getData() != null && !digitalUniverseApi.getData().isEmpty()) {
                        digitalUniverses = digitalUniverseApi.getData();
                        return digitalUniverses;
                    }
                    // A new empty list is returned here rather than the field. The field therefore
                    // stays empty, and the next call fetches again.
                    return new ArrayList<>();
                });
    }
}
