package com.dalbetra.banksmart.android.core.view.receipt

import android.graphics.Bitmap
import android.graphics.Canvas
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

/**
 * Helpers shared by the receipt generators.
 */
object ReceiptUtility {

    /**
     * The brand header of a receipt: the configured receipt icon drawn to fill a bitmap of the
     * given size (left blank when no icon is configured). The caller recycles it after drawing.
     */
    @JvmStatic
    fun getHeaderImage(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        ApplicationConfiguration.receiptIcon?.let { icon ->
            val canvas = Canvas(bitmap)
            icon.setBounds(0, 0, width, height)
            icon.draw(canvas)
        }
        return bitmap
    }
}
