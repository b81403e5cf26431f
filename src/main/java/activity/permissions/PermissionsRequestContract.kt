/*
 * Bridges a multi-permission request through the Activity Result API. The launcher calls
 * getSynchronousResult first. Only when it returns null is the system request intent from
 * createIntent launched, and the returned intent is later handed to parseResult, which turns it
 * into a map from permission name to granted flag.
 */
package activity.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class PermissionsRequestContract : ActivityResultContract<Array<out String>, Map<String, Boolean>>() {

    companion object {
        fun createRequestIntent(input: Array<out String>): Intent =
            Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
                .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, input)
    }

    override fun createIntent(context: Context, input: Array<out String>) = createRequestIntent(input)

    override fun getSynchronousResult(
        context: Context,
        input: Array<out String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map, so no system dialog is shown.
        if (input.isEmpty()) return SynchronousResult(emptyMap())
        input.forEach {
            if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                // One permission not yet granted is enough to need the dialog, and null tells the
                // launcher to send the intent.
                return null
            }
        }
        val grantedMap = input.associate { it to true }
        return SynchronousResult(grantedMap)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled or failed request yields an empty map, not a map of false values.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS)
        val grantResults =
            intent.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)
        return if (grantResults != null && permissions != null) {
            val grantResultsBoolean = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
            // Names and results are paired by position. zip stops at the shorter list, and a
            // repeated name keeps its last result.
            permissions.filterNotNull().zip(grantResultsBoolean).toMap()
        } else {
            emptyMap()
        }
    }
}
