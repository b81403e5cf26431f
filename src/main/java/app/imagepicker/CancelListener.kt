/*
 * Turns a cancelled dialog into a null provider for the result listener, so the caller still
 * receives a result when nothing was chosen.
 */
package app.imagepicker

import android.content.DialogInterface
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.github.dhaval2404.imagepicker.listener.ResultListener

internal class CancelListener(
    private val listener: ResultListener<ImageProvider>
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        listener.onResult(null)
    }
}
