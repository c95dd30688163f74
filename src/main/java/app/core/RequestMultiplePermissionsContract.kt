/*
 * Describes a permission request for a result flow. It builds the request-permissions intent,
 * answers without asking when possible, and turns the returned extras into a map from permission
 * to granted flag.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * a [ResultContract] to request permissions
 */
class RequestMultiplePermissionsContract : ResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent = createIntent(input)

    override fun getSynchronousResult(context: Context, input: Array<String>):
        Result<Map<String, Boolean>>? {
        // An empty request completes at once with an empty map. If every permission is already
        // held, each one maps to true. Otherwise null means there is no synchronous answer.
        if (input.isEmpty()) return Result(emptyMap())
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            val grantedMap = input.associateWith { true }
            return Result(grantedMap)
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun parseResult(resultCode: Int, intent: Intent?)
        : Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null)
            return emptyMap()
        // Names and grant codes are paired by position, and zip stops at the shorter array. For
        // example, three names with two codes give a two-entry map, and a duplicate name keeps its
        // last result.
        val result = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        return permissions.asList().zip(result).toMap()
    }

    companion object {
        /** @suppress */
        fun createIntent(input: Array<String>) =
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }
}
