/*
 * Contract for fetching the list of video tutorials as an RxJava Observable.
 */
package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.VideoTutorialApi;
import io.reactivex.Observable;

public interface VideoTutorialRepo {
    Observable<VideoTutorialApi> getVideoTutorials();
}
