/*
 * Passes every dialog dismissal, however it happens, to the optional picker dismiss callback; a
 * null callback makes it do nothing.
 */
package app.imagepicker

import android.content.DialogInterface
import com.github.dhaval2404.imagepicker.listener.DismissListener as PickerDismissListener

internal class DismissListener(
    private val dismissCallback: PickerDismissListener?
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        dismissCallback?.onDismiss()
    }
}
