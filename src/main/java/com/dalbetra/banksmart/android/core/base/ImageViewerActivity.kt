package com.dalbetra.banksmart.android.core.base

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the image whose URI the starting intent carries as its data, full screen.
 */
class ImageViewerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(this).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageURI(intent.data)
            setOnClickListener { finish() }
        }
        setContentView(imageView)
    }
}
