/*
 * Reports a null provider for the negative button. AlertDialog closes itself after a button click,
 * so no dismiss call is made here.
 */
package app.imagepicker

import android.content.DialogInterface
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.github.dhaval2404.imagepicker.listener.ResultListener

internal class NegativeClickListener(
    private val listener: ResultListener<ImageProvider>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener.onResult(null)
    }
}
