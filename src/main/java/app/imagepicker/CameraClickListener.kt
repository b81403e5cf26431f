/*
 * Reports the camera choice to the result listener, then closes the dialog the option sits in.
 * Reporting first means the result arrives before any dismiss callback.
 */
package app.imagepicker

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.github.dhaval2404.imagepicker.listener.ResultListener

internal class CameraClickListener(
    private val listener: ResultListener<ImageProvider>,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        listener.onResult(ImageProvider.CAMERA)
        dialog.dismiss()
    }
}
