package com.dalbetra.banksmart.android.core.view.error_handler

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.R

/**
 * Full-screen error page opened for a result (request code 1010) when the app can't reach its
 * server: extra "is_server_error" picks the message, "should_exit" finishes the app on back.
 * Retry returns RESULT_OK with "retry_request", which the caller answers by fetching again.
 */
class ErrorHandlerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error_handler)
        val container = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as LinearLayout
        val isServerError = intent.getBooleanExtra("is_server_error", false)
        container.gravity = Gravity.CENTER
        container.addView(TextView(this).apply {
            text = getString(
                if (isServerError) R.string.error_server_unreachable else R.string.error_no_connection
            )
            gravity = Gravity.CENTER
        })
        container.addView(Button(this).apply {
            text = getString(R.string.retry)
            setOnClickListener {
                setResult(Activity.RESULT_OK, Intent().putExtra("retry_request", true))
                finish()
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (intent.getBooleanExtra("should_exit", false)) {
            setResult(Activity.RESULT_CANCELED)
            finishAffinity()
        } else {
            super.onBackPressed()
        }
    }
}
