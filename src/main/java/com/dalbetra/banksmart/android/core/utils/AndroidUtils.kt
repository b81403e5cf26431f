/*
 * Offers stateless helpers for Android UI and intent chores. They build a fragment from a menu
 * code, show "N/A" for blank text and open the app's store page. They also show an update dialog
 * whose buttons either open the store or close the app's activities. The rest adjust view margins
 * in dp and read the "data" bundle extra.
 */
package com.dalbetra.banksmart.android.core.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration

object AndroidUtils {
    
    /**
     * A menu code with no mapping passes an empty class name, which the fragment factory cannot
     * load, so instantiate throws.
     */
    fun getFragment(context: Context, fragmentManager: FragmentManager, menuCode: String): Fragment {
        return fragmentManager.fragmentFactory.instantiate(
            context.classLoader,
            ApplicationConfiguration.getFragmentFromCode(menuCode)?.name ?: "")
    }

    fun handleAndSetEmptyText(textView: TextView, value: String?) {
        // Both null and "" show "N/A"; whitespace-only values are shown as given.
        if (value.isNullOrEmpty()) {
            textView.text = "N/A"
        } else {
            textView.text = value
        }
    }

    fun intentToPlayStore(context: Context) {
        val packageName = context.packageName
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            ContextCompat.startActivity(context, intent, Bundle())
        } catch (e: ActivityNotFoundException) {
            // No app can handle the Play Store link; ignored
        }
    }

    fun updateApplicationDialogWithPositiveAndNegativeInformation(
        activity: Activity, title: String, message: String,
        positiveMessage: String, negativeMessage: String
    ) {
        // Positive dismisses and opens the store page; negative dismisses and calls
        // finishAffinity, closing this activity and those below it in the task.
        AlertDialogUtils.dialogWithTitleAndMessage(activity, title, message)
                .setPositiveButton(positiveMessage) { dialogInterface: DialogInterface, i: Int ->
                    dialogInterface.dismiss()
                    intentToPlayStore(activity)
                }
                .setNegativeButton(negativeMessage) { dialogInterface: DialogInterface, i: Int ->
                    dialogInterface.dismiss()
                    activity.finishAffinity()
                }
                .show()
    }

    fun updateViewMargin(target: View, leftDp: Int, topDp: Int, rightDp: Int, bottomDp: Int) {
        val layoutParams = target.layoutParams as ViewGroup.MarginLayoutParams
        // -1 keeps the current margin (already in px); any other value is converted from dp. For
        // example, (v, -1, 8, -1, -1) changes only the top margin. The cast throws if the view's
        // params are not MarginLayoutParams.
        layoutParams.setMargins(if (leftDp == -1) layoutParams.leftMargin else Converter.dpToPx(target.context, leftDp),
                if (topDp == -1) layoutParams.topMargin else Converter.dpToPx(target.context, topDp),
                if (rightDp == -1) layoutParams.rightMargin else Converter.dpToPx(target.context, rightDp),
                if (bottomDp == -1) layoutParams.bottomMargin else Converter.dpToPx(target.context, bottomDp))
        // Assigning the params back is what makes the view apply the new margins.
        target.layoutParams = layoutParams
    }

    fun getDataBundle(intent: Intent): Bundle? {
        return intent.getBundleExtra("data")
    }

    /**
     * True for any extra under "data", even one that getDataBundle cannot read as a Bundle.
     */
    fun hasDataBundle(intent: Intent): Boolean {
        return intent.hasExtra("data")
    }
}
