package com.dalbetra.banksmart.android.core.domain.repository

import com.dalbetra.banksmart.android.core.domain.model.VideoTutorialApi
import io.reactivex.Observable

interface VideoTutorialRepo {
    fun getVideoTutorials(): Observable<VideoTutorialApi>
}
