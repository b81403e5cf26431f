/*
 * Implements the Matisse picker's ImageEngine with Glide, so the picker's grid and preview load
 * images through Glide. Each method builds one request for the URI, resizes it with override,
 * center-crops it and loads it into the ImageView. Full images and GIFs get high priority.
 * Thumbnails decode as a static bitmap and show the placeholder until loaded.
 */
package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.ImageEngine

class MyGlideEngine : ImageEngine {

    /**
     * asGif keeps the animation, and the frames are cropped to exactly resizeX by resizeY.
     */
    override fun loadGifImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri
    ) {
        Glide.with(context)
            .asGif()
            .load(uri)
            .apply(
                RequestOptions()
                    .override(resizeX, resizeY)
                    .priority(Priority.HIGH)
                    .centerCrop()
            )
            .into(imageView)
    }

    /**
     * asBitmap shows only a still frame, cropped to a square resize by resize thumbnail.
     */
    override fun loadGifThumbnail(
        context: Context,
        resize: Int,
        placeholder: Drawable,
        imageView: ImageView,
        uri: Uri
    ) {
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .apply(
                RequestOptions()
                    .override(resize, resize)
                    .centerCrop()
                    .placeholder(placeholder)
            )
            .into(imageView)
    }

    /**
     * Same sizing and priority as loadGifImage, but Glide chooses the decoder from the content.
     */
    override fun loadImage(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri
    ) {
        Glide.with(context)
            .load(uri)
            .apply(
                RequestOptions()
                    .override(resizeX, resizeY)
                    .priority(Priority.HIGH)
                    .centerCrop())
            .into(imageView)
    }

    /**
     * Same as loadGifThumbnail: a square still bitmap with the placeholder shown while loading.
     */
    override fun loadThumbnail(
        context: Context,
        resize: Int,
        placeholder: Drawable,
        imageView: ImageView,
        uri: Uri
    ) {
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .apply(
                RequestOptions()
                    .override(resize, resize)
                    .centerCrop()
                    .placeholder(placeholder)
            )
            .into(imageView)
    }

    /**
     * Always returns false, so any caller that consults it treats animated GIFs as unsupported.
     */
    fun supportAnimatedGif(): Boolean {
        return false
    }

}
