package app.imagepicker

import android.content.DialogInterface
import pickermodel.ImageSource
import pickerlisteners.ResultListener

internal class NegativeClickListener(
    private val listener: ResultListener<ImageSource>
) : DialogInterface.OnClickListener {

    /**
     * The negative button is reported as null, so the listener sees it exactly like a cancel.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener.onResult(null)
    }
}
