/*
 * getVideoTutorial returns VideoTutorialRepo's getVideoTutorials Observable of VideoTutorialApi
 * unchanged; the method names differ in singular and plural.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.video_tutorial

import com.dalbetra.banksmart.android.core.domain.model.VideoTutorialApi
import com.dalbetra.banksmart.android.core.domain.repository.VideoTutorialRepo
import io.reactivex.Observable

class VideoTutorialUc(private val repo: VideoTutorialRepo) {

    fun getVideoTutorial(): Observable<VideoTutorialApi> = repo.getVideoTutorials()
}
