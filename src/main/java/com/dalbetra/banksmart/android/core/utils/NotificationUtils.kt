/*
 * Builds and shows modal alert dialogs, toasts and a download notification channel for the app's
 * screens. The private error and success builders fill a shared dialog layout from
 * AlertDialogUtils with a title and message, then return a non-cancelable AlertDialog.Builder. The
 * public show methods add one or two buttons to that builder. Each button dismisses the dialog and
 * then runs a follow-up: finishing the activity, routing through Router, or calling a
 * DialogCallBack or a lambda. Most methods replace a null message with successMessage or
 * failureMessage, and the object holds no mutable state beyond these two fixed strings.
 */
package com.dalbetra.banksmart.android.core.utils

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.helper.DialogCallBack
import com.dalbetra.banksmart.android.core.router.Router

/**
 * Util class for showing dialog and toast throughout the application.
 */
object NotificationUtils {
    /**
     * Fallback text for success dialogs given a null message; it is a hard-coded literal rather
     * than a string resource, so it does not change with the device locale.
     */
    val successMessage = "Operation completed successfully"
    /**
     * Fallback for null messages in errorDialog and in the lambda form of errorDialogWithCallback.
     */
    val failureMessage = "Something went wrong"

    /**
     * Puts the error title and the message into the shared layout and returns a builder for the
     * caller to finish with buttons. setCancelable(false) stops back presses and outside taps from
     * closing the dialog, so the button added later is the only way out.
     */
    private fun getErrorDialog(
        context: Context,
        message: String,
    ): AlertDialog.Builder {
        val binding = AlertDialogUtils.getDialogViewBinding(context).apply {
            tvTitle.setText(R.string.title_error)
            tvMessage.text = message
        }
        return AlertDialog.Builder(context)
            .setView(binding.root)
            .setCancelable(false)
    }

    /**
     * A call with only context and message resolves to this overload rather than the titled one
     * below, because Kotlin prefers the candidate that needs no default arguments.
     */
    private fun getSuccessDialog(
        context: Context,
        message: String,
    ): AlertDialog.Builder {
        val binding = AlertDialogUtils.getDialogViewBinding(context).apply {
            tvTitle.setText(R.string.title_success)
            tvMessage.text = message
        }
        return AlertDialog.Builder(context)
            .setView(binding.root)
            .setCancelable(false)
    }

    /**
     * Same layout as above but with a caller-chosen title string resource; used by the public
     * methods that accept a title parameter.
     */
    private fun getSuccessDialog(
        context: Context,
        message: String,
        title: Int = R.string.title_success,
    ): AlertDialog.Builder {
        val binding = AlertDialogUtils.getDialogViewBinding(context).apply {
            tvTitle.setText(title)
            tvMessage.text = message
        }
        return AlertDialog.Builder(context)
            .setView(binding.root)
            .setCancelable(false)
    }

    fun errorDialog(context: Context, message: String?, onClose: (() -> Unit)? = null) {
        // onClose runs before the dialog is dismissed, and only when a callback was supplied.
        getErrorDialog(context, message ?: failureMessage)
            .setPositiveButton(context.getString(R.string.label_ok)) { dialog, _ ->
                onClose?.invoke()
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Differs from errorDialogFinishActivity only in the button label, action_done instead of
     * label_ok; both close the dialog before finishing the activity.
     */
    fun errorDialogActivityFinish(activity: Activity, message: String) {
        getErrorDialog(activity, message)
            .setPositiveButton(activity.getString(R.string.action_done)) { d, _ -> d.dismiss(); activity.finish() }
            .show()
    }

    fun errorDialogClearStack(context: Context, message: String, next: Class<out AppCompatActivity>?) {
        getErrorDialog(context, message)
            .setPositiveButton(context.getString(R.string.label_ok)) { d, _ ->
                d.dismiss()
                // The dialog is dismissed before next is handed to Router's upToClearTask, so it
                // is not left on screen during navigation.
                Router.getInstance(context).upToClearTask(next)
            }
            .show()
    }

    fun errorDialogFinishActivity(activity: Activity, message: String) {
        getErrorDialog(activity, message)
            .setPositiveButton(activity.getString(R.string.label_ok)) { d, _ ->
                d.dismiss()
                activity.finish()
            }
            .show()
    }

    /**
     * The button label defaults to action_cancel, yet pressing it still routes to next; callers
     * that want another label pass buttonTitle.
     */
    fun errorDialogOpenActivity(context: Context, message: String, next: Class<out AppCompatActivity>?, buttonTitle: Int = R.string.action_cancel) {
        getErrorDialog(context, message)
            .setPositiveButton(context.getString(buttonTitle)) { d, _ ->
                d.dismiss()
                Router.getInstance(context).upTo(next)
            }
            .show()
    }

    fun errorDialogWithCallback(context: Context, message: String, dialogCallBack: DialogCallBack) {
        getErrorDialog(context, message)
            .setPositiveButton(context.getString(R.string.action_done)) { d, _ ->
                d.dismiss()
                // Done maps to dismissButtonClick on the callback; okButtonClick is never called
                // from this dialog.
                dialogCallBack.dismissButtonClick()
            }
            .show()
    }

    /**
     * The same dialog, with the done button running [onDone].
     */
    fun errorDialogWithCallback(context: Context, message: String?, onDone: () -> Unit) {
        // Accepts a nullable message and falls back to failureMessage, whereas the DialogCallBack
        // overload requires non-null text.
        getErrorDialog(context, message ?: failureMessage)
            .setPositiveButton(context.getString(R.string.action_done)) { d, _ ->
                d.dismiss()
                onDone()
            }
            .show()
    }

    /**
     * Wraps the report-dispute layout without adding any buttons, so the caller must add buttons
     * or wire controls on that view, since the dialog cannot be cancelled by back press.
     */
    fun getDisputeDialog(context: Context): AlertDialog.Builder {
        val binding = AlertDialogUtils.getReportDisputeDialog(context)
        return AlertDialog.Builder(context)
            .setView(binding.root)
            .setCancelable(false)
    }

    /**
     * Uses the app name as the title and passes the message through unchanged; no fallback
     * replaces a null value here.
     */
    fun getInfoDialog(
        context: Context,
        message: String?,
    ): AlertDialog.Builder {
        val binding = AlertDialogUtils.getDialogViewBinding(context).apply {
            tvTitle.setText(R.string.app_name)
            tvMessage.text = message
        }
        return AlertDialog.Builder(context)
            .setView(binding.root)
            .setCancelable(false)
    }

    fun infoDialog(context: Context, message: String?) {
        getInfoDialog(context, message)
            .setPositiveButton(context.getString(R.string.label_ok)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun infoDialogActivityFinish(activity: Activity, message: String?) {
        getInfoDialog(activity, message)
            .setPositiveButton(activity.getString(R.string.label_ok)) { dialog, _ ->
                dialog.dismiss()
                activity.finish()
            }
            .show()
    }

    fun initializeNotificationChannel(context: Context) {
        // NotificationChannel exists only from API 26 (Android O); on older devices the method
        // does nothing, because notifications there need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val description = context.getString(R.string.notification_download_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            // The channel ID is read from a string resource so code posting download notifications
            // can use the same value; the user-visible name is the literal download.
            val channel = NotificationChannel(
                context.getString(R.string.notification_download_channel_id),
                "download",
                importance
            )
            channel.description = description
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Uses the builder's own title and message instead of the shared layout. The exit button
     * cancels the dialog and finishes the activity, and setCancelable(false) leaves that button as
     * the only way to close it.
     */
    fun showCloneAppInfoDialog(activity: Activity) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("")
        builder.setMessage(activity.getString(R.string.cr_error_clone_app_msg))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.dialog_exit_app),
                        DialogInterface.OnClickListener { dialog, id ->
                            dialog.cancel()
                            activity.finish()
                        })
        val alert = builder.create()
        alert.show()
    }

    fun successDialog(context: Context, message: String?) {
        getSuccessDialog(context, message ?: successMessage)
            .setPositiveButton(context.getString(R.string.action_done)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun successDialogActivityFinish(activity: Activity, message: String?) {
        getSuccessDialog(activity, message ?: successMessage)
            .setPositiveButton(activity.getString(R.string.action_done)) { dialog, _ ->
                dialog.dismiss()
                activity.finish()
            }
            .show()
    }

    /**
     * title has a default but comes before required parameters, so callers that skip it must name
     * the later arguments. The positive button calls okButtonClick and the negative one calls
     * dismissButtonClick, each after dismissing.
     */
    fun successDialogCallback(
            context: Context,
            message: String?,
            title: Int = R.string.title_success,
            positiveButtonText: String,
            negativeButtonText: String,
            dialogCallBack: DialogCallBack,
    ) {
        getSuccessDialog(context, message ?: successMessage, title)
            .setPositiveButton(positiveButtonText) { dialog, _ ->
                dialog.dismiss()
                dialogCallBack.okButtonClick()
            }
            .setNegativeButton(negativeButtonText) { dialog, _ ->
                dialog.dismiss()
                dialogCallBack.dismissButtonClick()
            }
            .show()
    }

    fun successDialogClearStack(context: Context, message: String?, next: Class<out AppCompatActivity>?) {
        // A null message is not replaced with successMessage here, unlike in the other success
        // methods.
        getSuccessDialog(context, message ?: "")
            .setPositiveButton(context.getString(R.string.action_done)) { dialog, _ ->
                dialog.dismiss()
                Router.getInstance(context).upToClearTask(next)
            }
            .show()
    }

    fun successDialogOpenActivity(context: Context, message: String, next: Class<out AppCompatActivity>?) {
        getSuccessDialog(context, message)
            .setPositiveButton(context.getString(R.string.action_done)) { dialog, _ ->
                dialog.dismiss()
                Router.getInstance(context).upTo(next)
            }
            .show()
    }

    /**
     * Done maps to dismissButtonClick. A call with exactly context, message and callback resolves
     * here rather than to the titled overload further down.
     */
    fun successDialogWithCallback(context: Context, message: String?, dialogCallBack: DialogCallBack) {
        getSuccessDialog(context, message ?: successMessage)
            .setPositiveButton(context.getString(R.string.action_done)) { dialog, _ ->
                dialog.dismiss()
                dialogCallBack.dismissButtonClick()
            }
            .show()
    }

    /**
     * Titled variant; a call with only activity and message goes to the two-parameter
     * successDialogActivityFinish above.
     */
    fun successDialogActivityFinish(activity: Activity, message: String?, title: Int = R.string.title_success) {
        getSuccessDialog(activity, message ?: successMessage, title)
            .setPositiveButton(activity.getString(R.string.action_done)) { dialog, _ ->
                dialog.dismiss()
                activity.finish()
            }
            .show()
    }

    /**
     * data is passed to Router.getInstance together with context. A call without a Bundle resolves
     * to the overload above, which builds the Router from context alone.
     */
    fun successDialogOpenActivity(context: Context, message: String, next: Class<out AppCompatActivity>?, data: Bundle = Bundle()) {
        getSuccessDialog(context, message)
            .setPositiveButton(context.getString(R.string.action_done)) { dialog, _ ->
                dialog.dismiss()
                Router.getInstance(context, data).upTo(next)
            }
            .show()
    }

    fun successDialogWithCallback(context: Context, message: String?, title: Int = R.string.title_success, dialogCallBack: DialogCallBack) {
        getSuccessDialog(context, message ?: successMessage, title)
            .setPositiveButton(context.getString(R.string.action_done)) { dialog, _ ->
                dialog.dismiss()
                dialogCallBack.dismissButtonClick()
            }
            .show()
    }

    /**
     * The same dialog, with the done button running [onDone].
     */
    fun successDialogWithCallback(context: Context, message: String?, title: Int = R.string.title_success, onDone: () -> Unit) {
        // A trailing-lambda call such as successDialogWithCallback(ctx, msg) { ... } lands here,
        // with the lambda bound to onDone and title left at its default.
        getSuccessDialog(context, message ?: successMessage, title)
            .setPositiveButton(context.getString(R.string.action_done)) { dialog, _ ->
                dialog.dismiss()
                onDone()
            }
            .show()
    }

    fun showErrorInfo(context: Context, message: String?) {
        // Short-duration toast; behaves the same as showInfo.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showInfo(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showLongErrorInfo(context: Context, message: String?) {
        // Long-duration counterpart of showErrorInfo; behaves the same as showLongInfo.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun showLongInfo(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
