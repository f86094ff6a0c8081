/*
 * Reports the outcome of creating a project from a request in a long toast, with an error
 * fallback.
 */
package co.ke.kingshub.joriken

import android.widget.Toast
import org.json.JSONObject

internal class ProjectCreatedResult(private val manager: AdminConsoleManager, private val res: JSONObject?) : () -> Unit {
    override fun invoke() {
        Toast.makeText(
            manager.activity,
            if (res != null && res.optBoolean("ok")) "Project created!" else (res?.optString("error", null) ?: "Could not convert."),
            Toast.LENGTH_LONG
        ).show()
        // Requests reload whatever the outcome, so the shown list follows the server.
        manager.loadRequests()
    }
}
