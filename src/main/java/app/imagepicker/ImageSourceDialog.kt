package app.imagepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dalbetra.manjushreefinance.R.string as DialogStrings
import com.dalbetra.manjushreefinance.R.layout as LayoutIds
import com.dalbetra.manjushreefinance.R.id as ViewIds
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.github.dhaval2404.imagepicker.listener.DismissListener as PickerDismissListener
import com.github.dhaval2404.imagepicker.listener.ResultListener

/**
 * Reports the chosen image source to the listener, or null when the dialog is cancelled or the
 * negative button is tapped.
 */
object ImageSourceDialog {

    fun show(
        context: Context,
        listener: ResultListener<ImageProvider>,
        dismissCallback: PickerDismissListener?
    ) {
        val binding = LayoutInflater.from(context).inflate(LayoutIds.image_source_dialog, null)

        val dialog = AlertDialog.Builder(context)
            .setTitle(DialogStrings.title)
            .setView(binding)
            .setOnCancelListener(CancelListener(listener))
            .setNegativeButton(DialogStrings.negative, NegativeClickListener(listener))
            .setOnDismissListener(DismissListener(dismissCallback))
            .show()
        // Option listeners are attached after show() because each needs the created dialog so it
        // can dismiss it.
        binding.findViewById<View>(ViewIds.cameraOption)!!
            .setOnClickListener(CameraClickListener(listener, dialog))
        binding.findViewById<View>(ViewIds.galleryOption)!!
            .setOnClickListener(GalleryClickListener(listener, dialog))
    }


}
