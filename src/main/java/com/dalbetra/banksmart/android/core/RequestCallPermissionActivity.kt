/*
 * Asks for CALL_PHONE as soon as the activity is created and does the rest in the permission
 * callback, which dials only when the first result is a grant. The activity finishes after the
 * callback whatever the answer, so it lives only for the length of the system prompt.
 */
package com.dalbetra.banksmart.android.core

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

/**
 * Asks for the phone-call permission, then calls the number given as "phoneNumber"; without the
 * permission it just closes. It shows nothing of its own.
 */
class RequestCallPermissionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CALL_PHONE),
            REQUEST_CODE_CALL_PHONE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code keeps out results of other requests, and an empty grantResults array
        // (an interrupted request) counts as a refusal.
        if (requestCode == REQUEST_CODE_CALL_PHONE &&
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            // A missing extra becomes an empty string, so the call intent is then plain "tel:"
            // with no number.
            val number = intent.getStringExtra("phoneNumber").orEmpty()
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))
        }
        finish()
    }

    companion object {
        private const val REQUEST_CODE_CALL_PHONE = 12
    }
}
