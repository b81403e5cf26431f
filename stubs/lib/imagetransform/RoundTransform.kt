/* Stand-in for the rounded-corner transformation that the selected-security-images screen hands to Glide
 * (package imagetransform; neither in the tree nor served by a registry): draws the picture inset by the
 * margin with corners of the given radius. */
package imagetransform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RoundTransform(private val radius: Int, private val margin: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val rect = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        Canvas(result).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("imagetransform.RoundTransform$radius,$margin".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is RoundTransform && other.radius == radius && other.margin == margin

    override fun hashCode(): Int = "imagetransform.RoundTransform".hashCode() + radius * 31 + margin
}
