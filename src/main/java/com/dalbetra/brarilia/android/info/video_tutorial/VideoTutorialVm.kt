/*
 * Loads the video tutorial list through VideoTutorialUc and publishes the outcome as LiveData.
 * Loading, the list, and errors are published separately for the list fragment to observe.
 */
package com.dalbetra.brarilia.android.info.video_tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.video_tutorial.VideoTutorialUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.VideoTutorialApi
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoTutorialVm(private val videoTutorialUc: VideoTutorialUc) : BaseVm() {

    private val _videoTutorials = MutableLiveData<List<VideoTutorialApi.VideoTutorial>>()
    val videoTutorials: LiveData<List<VideoTutorialApi.VideoTutorial>> = _videoTutorials

    fun fetchTutorialVideos() {
        // Set before subscribing so the spinner shows at once. Both the success and failure
        // callbacks reset it to false.
        loading.value = true
        // The call runs on the io scheduler and results are delivered on the main thread, which
        // the .value setters below require. The subscription is kept in disposables.
        disposables.add(videoTutorialUc.getVideoTutorial()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = false
                // A reply that arrives but is not successful has its message wrapped in a new
                // ApiModel, so the fragment handles it like a thrown error.
                if (it.isSuccess) {
                    _videoTutorials.value = it.videos
                } else {
                    error.value = ApiModel().apply {
                        message = it.message
                    }
                }

            }, {
                loading.value = false
                error.value = getErrorMessage(it)
            }))
    }

}
