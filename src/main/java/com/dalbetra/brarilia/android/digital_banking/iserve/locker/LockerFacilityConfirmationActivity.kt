/*
 * Builds the confirmation screen in code as a vertical LinearLayout. It has one text row for each
 * of four intent extras, followed by a submit button. No layout file or view binding is used, and
 * everything on screen is read from the starting intent.
 */
package com.dalbetra.brarilia.android.digital_banking.iserve.locker

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalbetra.banksmart.android.core.R

/**
 * Shows the chosen locker (number, size, annual rent, security deposit) before the request is
 * sent; confirming returns RESULT_OK, backing out returns RESULT_CANCELED.
 */
class LockerFacilityConfirmationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        // Each pair links a fixed label to the extra key it reads, and the rows appear in this
        // order. A key must match the caller's extra name exactly, including case.
        listOf(
            "Locker number" to "lockerNumber",
            "Locker size" to "lockersize",
            "Annual rent" to "annualrent",
            "Security deposit" to "securitydepositamount"
        ).forEach { (label, key) ->
            val row = TextView(this)
            row.text = "$label: ${intent.getStringExtra(key)}"
            layout.addView(row)
        }
        val confirm = Button(this)
        // The button label comes from the core module's R, which is the one imported here.
        confirm.text = getString(R.string.action_submit)
        confirm.setOnClickListener {
            // setResult comes before finish so the result is attached when the activity closes.
            setResult(RESULT_OK)
            finish()
        }
        layout.addView(confirm)
        // The content view is set only after every row and the button have been added.
        setContentView(layout)
    }
}
