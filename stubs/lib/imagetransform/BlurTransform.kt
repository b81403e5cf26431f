/* Stand-in for the blur transformation that the selected-security-images screen hands to Glide (package
 * imagetransform; neither in the tree nor served by a registry): blurs the picture by scaling it down by a
 * factor that grows with the radius and drawing it back up with filtering. */
package imagetransform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransform(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val factor = (radius / 4).coerceIn(1, 25)
        val small = Bitmap.createScaledBitmap(
            toTransform,
            (toTransform.width / factor).coerceAtLeast(1),
            (toTransform.height / factor).coerceAtLeast(1),
            true
        )
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("imagetransform.BlurTransform$radius".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is BlurTransform && other.radius == radius

    override fun hashCode(): Int = "imagetransform.BlurTransform".hashCode() + radius
}
