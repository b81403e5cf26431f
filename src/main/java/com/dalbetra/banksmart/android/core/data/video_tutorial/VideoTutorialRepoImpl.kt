/*
 * Loads the video tutorial list by getting the VIDEO_TUTORIAL route URL and passing it to
 * Endpoint.getVideoTutorials.
 */
package com.dalbetra.banksmart.android.core.data.video_tutorial

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.model.VideoTutorialApi
import com.dalbetra.banksmart.android.core.domain.repository.VideoTutorialRepo
import com.dalbetra.banksmart.android.core.router.RouteProvider

import io.reactivex.Observable

class VideoTutorialRepoImpl(
        private val endpoint: Endpoint,
        private val routeProvider: RouteProvider
) : VideoTutorialRepo {
    override fun getVideoTutorials(): Observable<VideoTutorialApi> {
        // There is no take(1); a new fetch starts for every route the provider emits.
        return routeProvider.getUrl("VIDEO_TUTORIAL")
                .flatMap { endpoint.getVideoTutorials(it.url) }
    }
}
