package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The success flag, message and video list default to false, "" and empty when absent.
 */
data class VideoTutorialApi(
        @c_2("success")
        val isSuccess : Boolean = false,
        @c_2("message")
        val message : String = "",
        @c_2("videos")
        val videos : List<VideoTutorial> = emptyList(),

        ){
    /**
     * These fields have no defaults, so each one must be supplied.
     */
    data class VideoTutorial(
            @c_2("title")
            val title : String,
            @c_2("description")
            val description : String,
            @c_2("link")
            val link : String,

    )
}
