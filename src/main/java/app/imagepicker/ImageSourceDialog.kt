/*
 * Builds and shows a dialog that asks whether an image should come from the camera or the gallery,
 * sending every exit to one result listener. Picking an option yields its provider, while the
 * negative button or a cancel yields null. Any dismissal also reaches the optional dismiss
 * callback.
 */
package app.imagepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dalbetra.manjushreefinance.R
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.github.dhaval2404.imagepicker.listener.DismissListener as PickerDismissListener
import com.github.dhaval2404.imagepicker.listener.ResultListener

object ImageSourceDialog {

    fun show(
        context: Context,
        listener: ResultListener<ImageProvider>,
        dismissCallback: PickerDismissListener?
    ) {
        val binding = LayoutInflater.from(context).inflate(R.layout.image_source_dialog, null)

        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.title)
            .setView(binding)
            .setOnCancelListener(CancelListener(listener))
            .setNegativeButton(R.string.negative, NegativeClickListener(listener))
            .setOnDismissListener(DismissListener(dismissCallback))
            .show()
        // The option clicks are wired after show() because each handler needs the built dialog so
        // it can dismiss it. If either view id is absent from the layout, the !! throws.
        binding.findViewById<View>(R.id.cameraOption)!!
            .setOnClickListener(CameraClickListener(listener, dialog))
        binding.findViewById<View>(R.id.galleryOption)!!
            .setOnClickListener(GalleryClickListener(listener, dialog))
    }


}
