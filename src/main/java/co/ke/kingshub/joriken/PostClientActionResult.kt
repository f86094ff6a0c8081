/*
 * Shows okMsg on an ok response, else the server "error" or a fallback, in a long toast.
 */
package co.ke.kingshub.joriken

import android.widget.Toast
import org.json.JSONObject

internal class PostClientActionResult(
    private val manager: AdminConsoleManager,
    private val res: JSONObject?,
    private val okMsg: String,
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(
            manager.activity,
            if (res != null && res.optBoolean("ok")) okMsg else (res?.optString("error", null) ?: "Action failed."),
            Toast.LENGTH_LONG
        ).show()
        // The client list reloads only while the "clients" tab is current.
        if (manager.currentTab == "clients") manager.loadClients()
    }
}
