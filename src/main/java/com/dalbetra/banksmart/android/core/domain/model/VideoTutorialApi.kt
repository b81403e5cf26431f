/*
 * Maps a video tutorial response with Gson, each key named explicitly; the outer fields default to
 * false, empty text or an empty list.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

data class VideoTutorialApi(
        @SerializedName("success")
        val isSuccess : Boolean = false,
        @SerializedName("message")
        val message : String = "",
        @SerializedName("videos")
        val videos : List<VideoTutorial> = emptyList(),

        ){
    /**
     * Unlike the outer class, these fields have no default values.
     */
    data class VideoTutorial(
            @SerializedName("title")
            val title : String,
            @SerializedName("description")
            val description : String,
            @SerializedName("link")
            val link : String,

    )
}
