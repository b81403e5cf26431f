package app.imagepicker

import android.content.DialogInterface
import pickermodel.ImageSource
import pickerlisteners.ResultListener

internal class CancelListener(
    private val listener: ResultListener<ImageSource>
) : DialogInterface.OnCancelListener {

    /**
     * A cancel is reported as a null result, the same as tapping the negative button.
     */
    override fun onCancel(dialog: DialogInterface?) {
        listener.onResult(null)
    }
}
