/*
 * Reports a project update outcome in a short toast, then reloads the project list.
 */
package co.ke.kingshub.joriken

import android.widget.Toast
import org.json.JSONObject

internal class ProjectUpdateResult(private val manager: AdminConsoleManager, private val res: JSONObject?) : () -> Unit {
    override fun invoke() {
        Toast.makeText(
            manager.activity,
            if (res != null && res.optBoolean("ok")) "Project updated!" else (res?.optString("error", null) ?: "Update failed."),
            Toast.LENGTH_SHORT
        ).show()
        // The reload runs on failure too, not only after success.
        manager.loadProjects()
    }
}
